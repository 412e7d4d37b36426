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
	public Table<Form> _forms = new Table<Form>("Form");
	public Vector<BusinessObject> _objects = new Vector<BusinessObject>();
	public Vector<Relationship> _relationships = new Vector<Relationship>();
	public FileStore _files = new FileStore();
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

	/** The business object of that id; throws when there is none. */
	public BusinessObject object(String id) throws Exception
	{
		for (BusinessObject o : _objects) if (o._id.equals(id)) return o;
		throw new Exception("Business object '" + id + "' does not exist");
	}

	/** The relationship of that id; throws when there is none. */
	public Relationship relationship(String id) throws Exception
	{
		for (Relationship r : _relationships)
			if (r._id.equals(id)) return r;
		throw new Exception("Relationship '" + id + "' does not exist");
	}

	/** Throws unless an object of type, name and revision under the policy may be, other than self; its name may not be empty. */
	public void check(BusinessType type, String name, String revision, Policy policy, BusinessObject self) throws Exception
	{
		if (name == null || name.length() == 0) throw new Exception("Business object name is empty");
		if (type._abstract) throw new Exception("Type '" + type._name + "' is abstract");
		if (!type.isOneOf(policy._types)) throw new Exception("Policy '" + policy._name + "' does not govern type '" + type._name + "'");
		BusinessObject other = findObject(type._name, name, revision);
		if (other != null && other != self) throw new Exception("Business object '" + other + "' already exists");
	}

	/** Adds a new object owned by the user, in the policy's first state, its attributes at their initial values. */
	public BusinessObject create(Person user, BusinessType type, String name, String revision, Policy policy, AdminObject vault) throws Exception
	{
		check(type, name, revision, policy, null);
		BusinessObject o = new BusinessObject();
		o._id = newId();
		o._type = type;
		o._name = name;
		o._revision = revision;
		o._policy = policy;
		o._vault = vault;
		o._owner = user;
		o._current = policy._states.size() > 0 ? policy._states.firstElement() : "";
		o._attributes = o.attributesOf(type);
		o.history(user, "create");
		o._originated = o._modified;
		_objects.addElement(o);
		return o;
	}

	/** Deletes the object with its relationships and takes it out of its revision chain. */
	public void remove(BusinessObject o)
	{
		for (int i = _relationships.size() - 1; i >= 0; i--) {
			Relationship r = _relationships.elementAt(i);
			if (r._from == o || r._to == o) _relationships.removeElementAt(i);
		}
		if (o._previous != null) o._previous._next = o._next;
		if (o._next != null) o._next._previous = o._previous;
		_objects.removeElement(o);
	}
}
