package com.calnera.jdl;

/**
 * A frame of a form or wizard: name, size, colours ("#rrggbb", or null for none), the message to
 * show, the index of the field that takes the focus, where the frame stands in its sequence, and
 * its fields.
 */
public class bosFrameSt {
	public String name;
	public double width;
	public double height;
	public String foreground;
	public String background;
	public String message;
	public int focusField;
	public boolean first;
	public boolean last;
	/** A status frame ends the wizard with a result; an empty frame ends it with nothing to show. */
	public boolean status;
	public boolean empty;
	/** The answer to a step that failed validation: the client keeps the frame it shows. */
	public boolean same;
	public bosFrameFieldSt[] fields;
}
