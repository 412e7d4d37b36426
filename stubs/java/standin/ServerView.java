// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.lang.reflect.Field;

import com.calnera.jdl.*;

/**
 * The stand-in's bosView calls on one view of the context person (the designation is not used):
 * a view keeps the visuals it was saved with, by name and active flag, and gives them with their
 * present settings.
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

	private bosAllVisualsSt mine() throws Exception
	{
		return Visuals.of(_session.user());
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public boolean exists() throws Exception
	{
		synchronized (_store) {
			return Visuals.find(mine().views, _name) != null;
		}
	}
	public void Create(bosAllVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			bosVisualSt view = new bosVisualSt();
			view.name = _name;
			mine().views = Visuals.add(mine().views, view, "View");
			_session.user()._views.put(_name, Visuals.copyAll(visuals));
		}
	}
	public void Remove() throws Exception
	{
		synchronized (_store) {
			mine().views = Visuals.remove(mine().views, _name, "View");
			_session.user()._views.remove(_name);
		}
	}
	public void rename(String newName) throws Exception
	{
		synchronized (_store) {
			Visuals.rename(mine().views, _name, newName, "View");
			_session.user()._views.put(newName, _session.user()._views.remove(_name));
		}
	}
	public void createCopy(String newName) throws Exception
	{
		synchronized (_store) {
			bosVisualSt view = new bosVisualSt();
			view.name = newName;
			mine().views = Visuals.add(mine().views, view, "View");
			_session.user()._views.put(newName, Visuals.copyAll(saved()));
		}
	}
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

	/**
	 * The view's visuals that the person still has, with their present settings and the view's
	 * active flags; with inactive, also those the view keeps inactive.
	 */
	public bosAllVisualsSt getDefaultVisuals(boolean inactive) throws Exception
	{
		synchronized (_store) {
			bosAllVisualsSt saved = saved(), all = Visuals.copyAll(mine()), st = new bosAllVisualsSt();
			for (Field f : bosAllVisualsSt.class.getFields()) {
				Object[] present = (Object[]) f.get(all), kept = (Object[]) f.get(saved), shown = (Object[]) java.lang.reflect.Array.newInstance(f.getType().getComponentType(), 0);
				for (int i = 0; kept != null && !f.getName().equals("views") && !f.getName().equals("roles") && i < kept.length; i++) {
					Object record = Visuals.find(present, Visuals.name(kept[i]));
					boolean active = kept[i].getClass().getField("active").getBoolean(kept[i]);
					if (record == null || !(active || inactive)) continue;
					record.getClass().getField("active").setBoolean(record, active);
					shown = Visuals.add(shown, record, "Visual");
				}
				f.set(st, shown);
			}
			return st;
		}
	}
	public void setVisuals(bosAllVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			saved();
			_session.user()._views.put(_name, Visuals.copyAll(visuals));
		}
	}
	public bosStringSt[] list(boolean p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
	public void set_name(String p0) throws Exception { throw NotServed.error(); }
	public String get_name() throws Exception { throw NotServed.error(); }
	public void set_description(String p0) throws Exception { throw NotServed.error(); }
	public String get_description() throws Exception { throw NotServed.error(); }
	public void set_icon(byte[] p0) throws Exception { throw NotServed.error(); }
	public byte[] get_icon() throws Exception { throw NotServed.error(); }

	/** The visuals the view was saved with; throws when there is no such view. */
	private bosAllVisualsSt saved() throws Exception
	{
		Visuals.get(mine().views, _name, "View");
		return _session.user()._views.get(_name);
	}
}
