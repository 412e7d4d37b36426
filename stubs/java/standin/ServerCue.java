// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * The stand-in's bosCue calls: the context person's visual cues, by name (the vault is not used).
 */
public class ServerCue implements bosCue
{
	private Store _store;
	private Session _session;

	public ServerCue(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	private bosAllVisualsSt mine() throws Exception
	{
		return Visuals.of(_session.user());
	}

	/** Throws unless the stand-in reads the where clause. */
	private void check(bosCueAttrbSt attributes) throws Exception
	{
		if (attributes != null) Visuals.checkWhere(_store, attributes.wherePattern);
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public bosCueAttrbSt open(MatrixSession matrixSession, String name, String vault) throws Exception
	{
		synchronized (_store) {
			return Visuals.copy(Visuals.get(mine().cues, name, "Visual cue").attributes);
		}
	}
	public void update(MatrixSession matrixSession, String name, String vault, bosCueAttrbSt attributes) throws Exception
	{
		synchronized (_store) {
			bosVisualCueSt record = Visuals.get(mine().cues, name, "Visual cue");
			check(attributes);
			record.attributes = attributes;
		}
	}
	public void Remove(MatrixSession matrixSession, String name, String vault) throws Exception
	{
		synchronized (_store) {
			mine().cues = Visuals.remove(mine().cues, name, "Visual cue");
		}
	}
	public void rename(MatrixSession matrixSession, String name, String vault, String newName) throws Exception
	{
		synchronized (_store) {
			Visuals.rename(mine().cues, name, newName, "Visual cue");
		}
	}
	public bosStringSt[] list(MatrixSession p0, boolean p1) throws Exception { throw NotServed.error(); }
	public void Create(MatrixSession matrixSession, String name, String vault, bosVisualCueSt visual) throws Exception
	{
		synchronized (_store) {
			bosVisualCueSt record = Visuals.copy(visual);
			record.name = name;
			check(record.attributes);
			mine().cues = Visuals.add(mine().cues, record, "Visual cue");
		}
	}
	/** Copies the cue under the new name (the second argument is not used). */
	public bosVisualCueSt createCopy(MatrixSession matrixSession, String name, String type, String newName) throws Exception
	{
		synchronized (_store) {
			bosVisualCueSt record = Visuals.copy(Visuals.get(mine().cues, name, "Visual cue"));
			record.name = newName;
			mine().cues = Visuals.add(mine().cues, record, "Visual cue");
			return Visuals.copy(record);
		}
	}
	public boolean exists(MatrixSession matrixSession, String name, String vault) throws Exception
	{
		synchronized (_store) {
			return Visuals.find(mine().cues, name) != null;
		}
	}
	public bosVisualCueSt getVisualCue(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public void setVisualCue(MatrixSession p0, bosVisualCueSt p1) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}
