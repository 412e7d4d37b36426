package com.calnera.jdl;

/**
 * The visuals in effect for a call: the active filters, cues and tips with their settings.
 */
public class bosActiveVisualsSt {
	public bosFilterSt[] filters;
	public bosVisualCueSt[] cues;
	public bosTipSt[] tips;
}
