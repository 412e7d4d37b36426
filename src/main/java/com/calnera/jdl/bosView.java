/*
 * Declares view operations under bosBaseObject rather than bosErrorObject. Apart from
 * setStackTrace(session, flag), no method takes a session or a view name. Members are handled in
 * five parallel groups: tool sets, tables, object tips, filters and visual cues. Each group has
 * add, sub, activate and get methods, and each get method takes an inactive flag.
 */
package com.calnera.jdl;

public interface bosView extends bosBaseObject {
  
  public void setStackTrace(String flag) throws Exception; 
  public void setStackTrace(MatrixSession session, String flag) throws Exception;
  public String getStackTrace() throws Exception;
  public boolean getOriginTrace() throws Exception;
  public boolean exists() throws Exception;
  /**
   * Takes a bosAllVisualsSt, the same type that setVisuals accepts and getDefaultVisuals returns.
   */
  public void Create(bosAllVisualsSt allVisuals) throws Exception;
  public void Remove() throws Exception;  
  public void rename(String new_name) throws Exception;
  public void createCopy(String new_name) throws Exception;
  public void addToolSet(String name) throws Exception;
  public void subToolSet(String name) throws Exception;
  /**
   * Each activate method pairs a member name with a boolean, unlike add and sub, which take only
   * the name.
   */
  public void activateToolSet(String name, boolean active) throws Exception;
  public bosToolSetSt [] getToolSets(boolean inactive) throws Exception;
  public void addTable(String name) throws Exception;
  public void subTable(String name) throws Exception;
  public void activateTable(String name, boolean active) throws Exception;
  public bosTableSt [] getTables(boolean inactive) throws Exception;
  public void addObjectTip(String name) throws Exception;
  public void subObjectTip(String name) throws Exception;
  public void activateObjectTip(String name, boolean active) throws Exception;
  public bosVisualSt [] getObjectTips(boolean inactive) throws Exception;
  public void addFilter(String name) throws Exception;
  public void subFilter(String name) throws Exception;
  public void activateFilter(String name, boolean active) throws Exception;
  public bosFilterSt [] getFilters(boolean inactive) throws Exception;
  public void addVisualCue(String name) throws Exception;
  public void subVisualCue(String name) throws Exception;
  public void activateVisualCue(String name, boolean active) throws Exception;
  /**
   * Object tips and visual cues both come back as bosVisualSt arrays, while tool sets, tables and
   * filters each have their own element type.
   */
  public bosVisualSt [] getVisualCues(boolean inactive) throws Exception;
  public bosAllVisualsSt getDefaultVisuals(boolean inactive) throws Exception;
  public void setVisuals(bosAllVisualsSt allVisuals) throws Exception;
  /**
   * Takes two flags, inactive and admin, and returns names as bosStringSt entries.
   */
  public bosStringSt [] list(boolean inactive, boolean admin) throws Exception;

}
