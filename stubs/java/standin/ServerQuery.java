// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Collections;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosQuery calls, on its store: the context person's saved queries, and finding
 * business objects by type, name, revision, owner and vault patterns and a where clause.
 */
public class ServerQuery implements bosQuery
{
	private Store _store;
	private Session _session;

	public ServerQuery(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public bosStringSt[] list(MatrixSession session) throws Exception
	{
		synchronized (_store) {
			return names(_session.user()._queries);
		}
	}

	/** The names of the table, sorted. */
	static bosStringSt[] names(Hashtable<String, ?> table)
	{
		Vector<String> names = new Vector<String>(table.keySet());
		Collections.sort(names);
		bosStringSt[] list = new bosStringSt[names.size()];
		for (int i = 0; i < list.length; i++) {
			list[i] = new bosStringSt();
			list[i].value = names.elementAt(i);
		}
		return list;
	}

	public bosQuerySt open(MatrixSession session, String queryName) throws Exception
	{
		synchronized (_store) {
			return copy(query(queryName));
		}
	}

	public void Create(MatrixSession session, String queryName) throws Exception
	{
		synchronized (_store) {
			if (_session.user()._queries.get(queryName) != null) throw new Exception("Query '" + queryName + "' already exists");
			_session.user()._queries.put(queryName, new bosQuerySt());
		}
	}

	/** Saves the patterns under the name, in place of those saved before. */
	public void update(MatrixSession session, String queryName, bosQuerySt querySt) throws Exception
	{
		synchronized (_store) {
			_session.user()._queries.put(queryName, copy(querySt));
		}
	}

	public void Remove(MatrixSession session, String queryName) throws Exception
	{
		synchronized (_store) {
			query(queryName);
			_session.user()._queries.remove(queryName);
		}
	}

	/**
	 * The business objects that match all patterns of the query and its where clause, at most its
	 * object limit when that is above 0; a type pattern matches derived types too when the query
	 * expands types. With a search text, only those with a file, in a format the search format
	 * matches, that holds the text.
	 */
	public bosBusinessObjectReturnSt evaluate(MatrixSession session, String queryName, bosActiveVisualsSt visuals, bosQuerySt q) throws Exception
	{
		synchronized (_store) {
			_session.user();
			Where where = q.whereExpression == null || q.whereExpression.trim().length() == 0 ? null : new Where(_store, q.whereExpression);
			Vector<bosBusinessObjectSt> found = new Vector<bosBusinessObjectSt>();
			for (BusinessObject o : _store._objects) {
				if (q.objectLimit > 0 && found.size() >= q.objectLimit) break;
				if (o.matches(q.typePattern, q.namePattern, q.revisionPattern, q.vaultPattern, q.ownerPattern, q.expandType)
						&& (where == null || where.matches(o))
						&& (q.searchText == null || q.searchText.length() == 0 || _store._files.holds(o._id, q.searchFormat, q.searchText)))
					found.addElement(ServerBusinessObject.record(_store, o, visuals));
			}
			bosBusinessObjectReturnSt r = new bosBusinessObjectReturnSt();
			r.objects = found.toArray(new bosBusinessObjectSt[found.size()]);
			r.clientTasks = new bosClientTaskSt[0];
			return r;
		}
	}

	/** True when the text matches one of the comma separated patterns; an empty list matches all. */
	static boolean matches(String patterns, String text)
	{
		if (patterns == null || patterns.trim().length() == 0) return true;
		for (StringTokenizer t = new StringTokenizer(patterns, ","); t.hasMoreTokens(); )
			if (Where.match(t.nextToken().trim(), text)) return true;
		return false;
	}

	/** The context person's query of that name; throws when there is none. */
	private bosQuerySt query(String queryName) throws Exception
	{
		bosQuerySt q = _session.user()._queries.get(queryName);
		if (q == null) throw new Exception("Query '" + queryName + "' does not exist");
		return q;
	}

	private static bosQuerySt copy(bosQuerySt q)
	{
		bosQuerySt c = new bosQuerySt();
		c.typePattern = q.typePattern;
		c.namePattern = q.namePattern;
		c.revisionPattern = q.revisionPattern;
		c.ownerPattern = q.ownerPattern;
		c.vaultPattern = q.vaultPattern;
		c.whereExpression = q.whereExpression;
		c.expandType = q.expandType;
		c.objectLimit = q.objectLimit;
		c.queryTrigger = q.queryTrigger;
		c.searchText = q.searchText;
		c.searchFormat = q.searchFormat;
		return c;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }
	public void rename(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosSelectObjectsDataSt evaluateSelect(MatrixSession p0, String p1, bosQuerySt p2, bosStringSt[] p3) throws Exception { throw NotServed.error(); }
	public bosQuerySetSt evaluateIntoSet(MatrixSession p0, String p1, bosQuerySt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectReturnSt evaluateIntoNamedSet(MatrixSession p0, String p1, bosQuerySt p2, boolean p3, String p4, short p5, short p6, short p7, bosActiveVisualsSt p8) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }
}
