package com.calnera.jdl;

/**
 * A workspace's visuals: views, filters, cues, tips, tables, tool sets and roles.
 */
public class bosAllVisualsSt {
	public bosVisualSt[] views;
	public bosFilterSt[] filters;
	public bosVisualCueSt[] cues;
	public bosTipSt[] tips;
	public bosTableSt[] tables;
	public bosToolSetSt[] toolSets;
	public bosVisualSt[] roles;
}
