// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosView calls, on its store.
 */
public class ServerView implements bosView
{
	private Store _store;
	private Session _session;
	private String _name;
	private String _designation;

	public ServerView(Store store, Session session, String name, String designation)
	{
		_store = store;
		_session = session;
		_name = name;
		_designation = designation;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public boolean exists() throws Exception { throw NotServed.error(); }
	public void Create(bosAllVisualsSt p0) throws Exception { throw NotServed.error(); }
	public void Remove() throws Exception { throw NotServed.error(); }
	public void rename(String p0) throws Exception { throw NotServed.error(); }
	public void createCopy(String p0) throws Exception { throw NotServed.error(); }
	public void addToolSet(String p0) throws Exception { throw NotServed.error(); }
	public void subToolSet(String p0) throws Exception { throw NotServed.error(); }
	public void activateToolSet(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosToolSetSt[] getToolSets(boolean p0) throws Exception { throw NotServed.error(); }
	public void addTable(String p0) throws Exception { throw NotServed.error(); }
	public void subTable(String p0) throws Exception { throw NotServed.error(); }
	public void activateTable(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosTableSt[] getTables(boolean p0) throws Exception { throw NotServed.error(); }
	public void addObjectTip(String p0) throws Exception { throw NotServed.error(); }
	public void subObjectTip(String p0) throws Exception { throw NotServed.error(); }
	public void activateObjectTip(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosVisualSt[] getObjectTips(boolean p0) throws Exception { throw NotServed.error(); }
	public void addFilter(String p0) throws Exception { throw NotServed.error(); }
	public void subFilter(String p0) throws Exception { throw NotServed.error(); }
	public void activateFilter(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosFilterSt[] getFilters(boolean p0) throws Exception { throw NotServed.error(); }
	public void addVisualCue(String p0) throws Exception { throw NotServed.error(); }
	public void subVisualCue(String p0) throws Exception { throw NotServed.error(); }
	public void activateVisualCue(String p0, boolean p1) throws Exception { throw NotServed.error(); }
	public bosVisualSt[] getVisualCues(boolean p0) throws Exception { throw NotServed.error(); }
	public bosAllVisualsSt getDefaultVisuals(boolean p0) throws Exception { throw NotServed.error(); }
	public void setVisuals(bosAllVisualsSt p0) throws Exception { throw NotServed.error(); }
	public bosStringSt[] list(boolean p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception { throw NotServed.error(); }
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception { throw NotServed.error(); }
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception { throw NotServed.error(); }
}
