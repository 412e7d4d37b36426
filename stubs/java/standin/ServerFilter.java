// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosFilter calls: the context person's filters, by name (the vault is not used).
 */
public class ServerFilter implements bosFilter
{
	private Store _store;
	private Session _session;

	public ServerFilter(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	private bosAllVisualsSt mine() throws Exception
	{
		return Visuals.of(_session.user());
	}

	/** Throws unless the stand-in reads the where clause. */
	private void check(bosFilterAttrbSt attributes) throws Exception
	{
		if (attributes != null) Visuals.checkWhere(_store, attributes.wherePattern);
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosFilterAttrbSt open(MatrixSession matrixSession, String name, String vault) throws Exception
	{
		synchronized (_store) {
			return Visuals.copy(Visuals.get(mine().filters, name, "Filter").attributes);
		}
	}
	public void update(MatrixSession matrixSession, String name, String vault, bosFilterAttrbSt attributes) throws Exception
	{
		synchronized (_store) {
			bosFilterSt record = Visuals.get(mine().filters, name, "Filter");
			check(attributes);
			record.attributes = attributes;
		}
	}
	public void Remove(MatrixSession matrixSession, String name, String vault) throws Exception
	{
		synchronized (_store) {
			mine().filters = Visuals.remove(mine().filters, name, "Filter");
		}
	}
	public void rename(MatrixSession matrixSession, String name, String vault, String newName) throws Exception
	{
		synchronized (_store) {
			Visuals.rename(mine().filters, name, newName, "Filter");
		}
	}
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession matrixSession, String name, String vault, bosFilterSt visual) throws Exception
	{
		synchronized (_store) {
			bosFilterSt record = Visuals.copy(visual);
			record.name = name;
			check(record.attributes);
			mine().filters = Visuals.add(mine().filters, record, "Filter");
		}
	}
	/** Copies the filter under the new name (the second argument is not used). */
	public bosFilterSt createCopy(MatrixSession matrixSession, String name, String type, String newName) throws Exception
	{
		synchronized (_store) {
			bosFilterSt record = Visuals.copy(Visuals.get(mine().filters, name, "Filter"));
			record.name = newName;
			mine().filters = Visuals.add(mine().filters, record, "Filter");
			return Visuals.copy(record);
		}
	}
	public boolean exists(MatrixSession matrixSession, String name, String vault) throws Exception
	{
		synchronized (_store) {
			return Visuals.find(mine().filters, name) != null;
		}
	}
	public bosFilterSt getFilter(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setFilter(MatrixSession p0, bosFilterSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}
