// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Vector;

import com.calnera.jdl.bosClientTaskSt;

/**
 * What the stand-in keeps for one MatrixSession: the context person, vault and role.
 */
public class Session
{
	public Person _person;
	public AdminObject _vault;
	public String _role = "";
	/** The tasks for the client that calls queued, handed over at the next getClientTask. */
	public Vector<bosClientTaskSt> _tasks = new Vector<bosClientTaskSt>();
	/** The context object that set this context, if one did. */
	private Object _owner;

	/**
	 * Checks person, password, vault and role, makes them the context and returns the vault in
	 * force: the given one, else the person's default vault, else the first vault.
	 */
	public String setContext(Store store, String user, String password, String role, String vault, Object owner) throws Exception
	{
		Person person = store._persons.find(user);
		if (!person._password.equals(password == null ? "" : password)) throw new Exception("Password is not valid");
		AdminObject v = vault == null || vault.equals("") ? person._vault : store._vaults.find(vault);
		if (v == null) v = store._vaults.list().firstElement();
		if (role != null && !role.equals("") && !person._roles.contains(role))
			throw new Exception("Person '" + user + "' is not assigned to role '" + role + "'");
		_person = person;
		_vault = v;
		_role = role == null ? "" : role;
		_owner = owner;
		return v._name;
	}

	/** Ends the context if the given object set it. */
	public void clear(Object owner)
	{
		if (_owner != owner) return;
		_person = null;
		_vault = null;
		_role = "";
		_owner = null;
	}

	/** The context person; throws when no context is set. */
	public Person user() throws Exception
	{
		if (_person == null) throw new Exception("No context is set");
		return _person;
	}
}
