// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosTip calls: the context person's tips, by name (the designation is not used).
 */
public class ServerTip implements bosTip
{
	private Store _store;
	private Session _session;

	public ServerTip(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	private bosAllVisualsSt mine() throws Exception
	{
		return Visuals.of(_session.user());
	}

	/** Throws unless the stand-in reads the where clause and the expression. */
	private void check(bosTipAttrbSt attributes) throws Exception
	{
		if (attributes == null) return;
		Visuals.checkWhere(_store, attributes.wherePattern);
		Visuals.checkExpression(_store, attributes.expression);
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosTipAttrbSt open(MatrixSession matrixSession, String name, String designation) throws Exception
	{
		synchronized (_store) {
			return Visuals.copy(Visuals.get(mine().tips, name, "Tip").attributes);
		}
	}
	public void update(MatrixSession matrixSession, String name, String designation, bosTipAttrbSt attributes) throws Exception
	{
		synchronized (_store) {
			bosTipSt record = Visuals.get(mine().tips, name, "Tip");
			check(attributes);
			record.attributes = attributes;
		}
	}
	public void Remove(MatrixSession matrixSession, String name, String designation) throws Exception
	{
		synchronized (_store) {
			mine().tips = Visuals.remove(mine().tips, name, "Tip");
		}
	}
	public void rename(MatrixSession matrixSession, String name, String designation, String newName) throws Exception
	{
		synchronized (_store) {
			Visuals.rename(mine().tips, name, newName, "Tip");
		}
	}
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession matrixSession, String name, String designation, bosTipSt visual) throws Exception
	{
		synchronized (_store) {
			bosTipSt record = Visuals.copy(visual);
			record.name = name;
			check(record.attributes);
			mine().tips = Visuals.add(mine().tips, record, "Tip");
		}
	}
	/** Copies the tip under the new name, the second argument. */
	public bosTipSt createCopy(MatrixSession matrixSession, String name, String newName, String designation) throws Exception
	{
		synchronized (_store) {
			bosTipSt record = Visuals.copy(Visuals.get(mine().tips, name, "Tip"));
			record.name = newName;
			mine().tips = Visuals.add(mine().tips, record, "Tip");
			return Visuals.copy(record);
		}
	}
	public boolean exists(MatrixSession matrixSession, String name, String designation) throws Exception
	{
		synchronized (_store) {
			return Visuals.find(mine().tips, name) != null;
		}
	}
	public bosTipSt getTip(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setTip(MatrixSession p0, bosTipSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}
