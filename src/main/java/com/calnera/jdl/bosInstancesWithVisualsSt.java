package com.calnera.jdl;

/**
 * Cues, tips and filtering of each instance, in the order of bosInstancesSt.
 */
public class bosInstancesWithVisualsSt {
	public bosInstancesWithCuesSt cues;
	public bosInstancesWithTipsSt tips;
	public bosInstancesWithFiltersSt filters;
}
