// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.IdentityHashMap;
import java.util.Vector;

import com.calnera.jdl.MatrixSession;

/**
 * The in-memory store of the stand-in, one per program run; its schema comes from standin/schema.mql.
 */
public class Store
{
	private static Store _store;

	public Table<AdminObject> _vaults = new Table<AdminObject>("Vault");
	public Table<Person> _persons = new Table<Person>("Person");
	public Table<AdminObject> _roles = new Table<AdminObject>("Role");
	public Table<AdminObject> _groups = new Table<AdminObject>("Group");
	public Table<AttributeType> _attributes = new Table<AttributeType>("Attribute");
	public Table<BusinessType> _types = new Table<BusinessType>("Type");
	public Table<RelationshipType> _relationshipTypes = new Table<RelationshipType>("Relationship");
	public Table<Policy> _policies = new Table<Policy>("Policy");
	public Table<AdminObject> _formats = new Table<AdminObject>("Format");
	public Table<Program> _programs = new Table<Program>("Program");
	public Vector<BusinessObject> _objects = new Vector<BusinessObject>();
	public Vector<Relationship> _relationships = new Vector<Relationship>();
	/** Sessions by the identity of their MatrixSession. */
	private IdentityHashMap<MatrixSession, Session> _sessions = new IdentityHashMap<MatrixSession, Session>();
	private int _nextId = 1;

	/** The store of this run, made and filled from the schema on first use. */
	public static synchronized Store get() throws Exception
	{
		if (_store == null) {
			Store store = new Store();
			InputStream in = Store.class.getResourceAsStream("/standin/schema.mql");
			if (in == null) throw new Exception("standin/schema.mql is not on the class path");
			try (in) {
				new Mql(store, new Session()).run(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new Exception("standin/schema.mql: " + e.getMessage());
			}
			_store = store;
		}
		return _store;
	}

	public synchronized void register(MatrixSession matrixSession)
	{
		_sessions.put(matrixSession, new Session());
	}

	public synchronized Session session(MatrixSession matrixSession) throws Exception
	{
		Session session = _sessions.get(matrixSession);
		if (session == null) throw new Exception("Session is not initialized");
		return session;
	}

	public String newId()
	{
		return String.valueOf(_nextId++);
	}

	/** The business object of that type, name and revision, or null. */
	public BusinessObject findObject(String type, String name, String revision)
	{
		for (BusinessObject o : _objects)
			if (o._type._name.equals(type) && o._name.equals(name) && o._revision.equals(revision)) return o;
		return null;
	}

	/** The business object of that type, name and revision; throws when there is none. */
	public BusinessObject object(String type, String name, String revision) throws Exception
	{
		BusinessObject o = findObject(type, name, revision);
		if (o == null) throw new Exception("Business object '" + type + " " + name + " " + revision + "' does not exist");
		return o;
	}
}
