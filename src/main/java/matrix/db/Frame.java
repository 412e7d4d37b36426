package matrix.db;

import java.awt.Color;

import com.calnera.jdl.bosFrameSt;

/**
 * A frame of a form or of a wizard program: its fields, size and colours, the message it brings
 * and where it stands in the wizard's sequence of frames.
 */
public class Frame
{
    private bosFrameSt _frame;
    private FrameFieldList _fields = new FrameFieldList();

    Frame(bosFrameSt frame)
    {
        _frame = frame;
        for (int i = 0; frame.fields != null && i < frame.fields.length; i++)
            _fields.addElement(new FrameField(frame.fields[i]));
    }

    public String getName()
    {
        return _frame.name;
    }

    public FrameFieldList getFields()
    {
        return _fields;
    }

    public double getWidth()
    {
        return _frame.width;
    }

    public double getHeight()
    {
        return _frame.height;
    }

    public Color getForeground()
    {
        return BusinessObject.color(_frame.foreground);
    }

    public Color getBackground()
    {
        return BusinessObject.color(_frame.background);
    }

    /**
     * The index among the fields of the one that takes the focus.
     */
    public int getFocusField()
    {
        return _frame.focusField;
    }

    /**
     * The message to show the user with the frame, or null.
     */
    public String getMessage()
    {
        return _frame.message;
    }

    public boolean isFirstFrame()
    {
        return _frame.first;
    }

    public boolean isLastFrame()
    {
        return _frame.last;
    }

    public boolean isStatusFrame()
    {
        return _frame.status;
    }

    public boolean isEmptyFrame()
    {
        return _frame.empty;
    }

    /**
     * The step failed validation and the frame on screen stays.
     */
    public boolean isSameFrame()
    {
        return _frame.same;
    }
}
