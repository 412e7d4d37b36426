// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Hashtable;
import java.util.Vector;

import com.calnera.jdl.bosClientTaskSt;

/**
 * The stand-in's MQL interpreter: runs commands against the store as the session's context user.
 * Commands end at a ';' or at the end of the text; '#' at the start of a line begins a comment.
 */
public class Mql
{
	private static final String KINDS = " vault person role group attribute type relationship policy format program form ";

	private Store _store;
	private Session _session;
	private Vector<String> _tokens;
	private int _pos;

	public Mql(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	/** Runs the commands of the text; returns their non-empty results, one after the other. */
	public String run(String text) throws Exception
	{
		StringBuffer result = new StringBuffer();
		for (Vector<String> command : commands(text)) {
			_tokens = command;
			_pos = 0;
			String r = command();
			if (r.length() > 0) result.append(result.length() > 0 ? "\n" : "").append(r);
		}
		return result.toString();
	}

	private String command() throws Exception
	{
		String verb = next().toLowerCase();
		String what = has() ? next().toLowerCase() : "";
		// This stub always answers CaseSensitive=On, whereas the server reports its actual
		// case-sensitivity setting.
		if (verb.equals("print") && what.equals("system") && has() && next().equalsIgnoreCase("casesensitive")) return end("CaseSensitive=On");
		if (verb.equals("set") && what.equals("context")) return setContext();
		if (verb.equals("print") && what.equals("context")) return printContext();
		if (verb.equals("add") && what.equals("task")) return Activity.add(_store, _session, new Vector<String>(_tokens.subList(_pos, _tokens.size())));
		if (verb.equals("temp") && what.equals("query") && has() && next().equalsIgnoreCase("bus")) return query();
		if (what.equals("bus")) {
			if (verb.equals("add")) return addOrModify(true);
			if (verb.equals("modify")) return addOrModify(false);
			if (verb.equals("delete")) return delete();
			if (verb.equals("print")) return printBus();
			if (verb.equals("connect")) return connect(true);
			if (verb.equals("disconnect")) return connect(false);
			if (verb.equals("expand")) return expand();
			if (verb.equals("promote")) return promote(1);
			if (verb.equals("demote")) return promote(-1);
		}
		if (verb.equals("client")) return client(what);
		if (KINDS.indexOf(" " + what + " ") >= 0) {
			if (verb.equals("add")) return addAdmin(what);
			if (verb.equals("list")) return list(what);
			if (verb.equals("print")) return printAdmin(what);
		}
		// Only the commands matched above are known to this stub, so other commands that MQL
		// accepts, such as modify or delete of a type, person or policy, end in this exception.
		throw new Exception("Unknown command '" + String.join(" ", _tokens) + "'");
	}

	// ---- context

	private String setContext() throws Exception
	{
		String user = null, password = "", vault = "";
		while (has()) {
			String k = next();
			if (is(k, "user")) user = next();
			else if (is(k, "password")) password = next();
			else if (is(k, "vault")) vault = next();
			else unknown(k);
		}
		if (user == null) throw new Exception("set context needs a user");
		_session.setContext(_store, user, password, "", vault, null);
		return "";
	}

	private String printContext() throws Exception
	{
		StringBuffer b = new StringBuffer("context");
		prop(b, "user", _session.user()._name);
		prop(b, "vault", _session._vault._name);
		if (_session._role.length() > 0) prop(b, "role", _session._role);
		return end(b.toString());
	}

	// ---- administrative objects

	private String addAdmin(String kind) throws Exception
	{
		String name = next();
		AdminObject o;
		if (kind.equals("person")) o = new Person(name);
		else if (kind.equals("attribute")) o = new AttributeType(name);
		else if (kind.equals("type")) o = new BusinessType(name);
		else if (kind.equals("relationship")) o = new RelationshipType(name);
		else if (kind.equals("policy")) o = new Policy(name);
		else if (kind.equals("program")) o = new Program(name);
		else if (kind.equals("form")) o = new Form(name);
		else o = new AdminObject(name);
		while (has()) {
			String k = next();
			if (is(k, "description")) o._description = next();
			else if (o instanceof Person) addPerson((Person) o, k);
			else if (o instanceof AttributeType) addAttribute((AttributeType) o, k);
			else if (o instanceof BusinessType) addType((BusinessType) o, k);
			else if (o instanceof RelationshipType) addRelationship((RelationshipType) o, k);
			else if (o instanceof Policy) addPolicy((Policy) o, k);
			else if (o instanceof Program) addProgram((Program) o, k);
			else if (o instanceof Form && is(k, "type")) types(((Form) o)._types);
			else if (o instanceof Form && is(k, "field")) field(((Form) o)._frame, true);
			else unknown(k);
		}
		if (o instanceof AttributeType && ((AttributeType) o)._default != null)
			((AttributeType) o)._default = ((AttributeType) o).check(((AttributeType) o)._default);
		table(kind).add(o);
		return "";
	}

	private void addPerson(Person p, String k) throws Exception
	{
		if (is(k, "password")) p._password = next();
		else if (is(k, "vault")) p._vault = _store._vaults.find(next());
		else if (is(k, "admin")) p._admin = true;
		else if (is(k, "assign")) {
			String what = next();
			if (is(what, "role")) p._roles.addElement(_store._roles.find(next())._name);
			else if (is(what, "group")) p._groups.addElement(_store._groups.find(next())._name);
			else unknown(what);
		}
		else unknown(k);
	}

	private void addAttribute(AttributeType a, String k) throws Exception
	{
		if (is(k, "type")) {
			a._kind = next().toLowerCase();
			if ((" " + String.join(" ", AttributeType.KINDS) + " ").indexOf(" " + a._kind + " ") < 0)
				throw new Exception("Attribute type '" + a._kind + "' is not known");
		}
		else if (is(k, "default")) a._default = next();
		else if (is(k, "multiline")) a._multiline = true;
		else if (is(k, "range")) {
			if (!next().equals("=")) throw new Exception("range needs '=' and a value");
			a._choices.addElement(next());
		}
		else unknown(k);
	}

	private void addType(BusinessType t, String k) throws Exception
	{
		if (is(k, "derived")) t._derived = _store._types.find(next());
		else if (is(k, "attribute")) t._attributes.addElement(_store._attributes.find(next()));
		else if (is(k, "abstract")) t._abstract = true;
		else unknown(k);
	}

	private void addRelationship(RelationshipType r, String k) throws Exception
	{
		if (is(k, "attribute")) r._attributes.addElement(_store._attributes.find(next()));
		else if (is(k, "from") || is(k, "to")) {
			String what = next();
			if (is(what, "type")) types(is(k, "from") ? r._fromTypes : r._toTypes);
			else if (is(what, "meaning") && is(k, "from")) r._fromMeaning = next();
			else if (is(what, "meaning")) r._toMeaning = next();
			else unknown(what);
		}
		else unknown(k);
	}

	private void addPolicy(Policy p, String k) throws Exception
	{
		if (is(k, "type")) types(p._types);
		else if (is(k, "format")) for (String f : next().split(",")) p._formats.addElement(_store._formats.find(f.trim()));
		else if (is(k, "sequence")) p._sequence = next();
		else if (is(k, "state")) p._states.addElement(next());
		else if (is(k, "signature") && p._states.size() > 0) {
			String state = p._states.lastElement();
			if (p._signatures.get(state) == null) p._signatures.put(state, new Vector<String>());
			p._signatures.get(state).addElement(next());
		}
		else unknown(k);
	}

	/** code C, type T[,T] (a method of those types), wizard, frame NAME (of a wizard) and its fields. */
	private void addProgram(Program p, String k) throws Exception
	{
		if (is(k, "code")) p._code = next();
		else if (is(k, "type")) types(p._types);
		else if (is(k, "wizard")) p._wizard = true;
		else if (is(k, "frame")) p._frames.addElement(new Frame(next()));
		else if (is(k, "field") && p._frames.size() > 0) field(p._frames.lastElement(), false);
		else unknown(k);
	}

	/** field label TEXT, field text NAME, field attribute NAME, and on a form field BASIC (type, name, revision, ..., description). */
	private void field(Frame frame, boolean form) throws Exception
	{
		String kind = next().toLowerCase();
		if (form && Frame.BASICS.indexOf(" " + kind + " ") >= 0) frame._fields.addElement(new String[] {"basic", kind});
		else if (kind.equals("label") || kind.equals("text")) frame._fields.addElement(new String[] {kind, next()});
		else if (kind.equals("attribute")) frame._fields.addElement(new String[] {kind, _store._attributes.find(next())._name});
		else unknown(kind);
	}

	/** Adds the types of the next argument, a comma separated list. */
	private void types(Vector<BusinessType> types) throws Exception
	{
		for (String t : next().split(",")) types.addElement(_store._types.find(t.trim()));
	}

	private String list(String kind) throws Exception
	{
		String pattern = has() ? next() : "*";
		StringBuffer b = new StringBuffer();
		for (AdminObject o : table(kind).list())
			if (Where.match(pattern, o._name)) b.append(b.length() > 0 ? "\n" : "").append(o._name);
		return end(b.toString());
	}

	private String printAdmin(String kind) throws Exception
	{
		AdminObject o = table(kind).find(next());
		StringBuffer b = new StringBuffer(kind + " " + o._name);
		prop(b, "description", o._description);
		if (o instanceof Person) {
			Person p = (Person) o;
			prop(b, "vault", p._vault == null ? "" : p._vault._name);
			for (String r : p._roles) prop(b, "assign role", r);
			for (String g : p._groups) prop(b, "assign group", g);
			prop(b, "admin", String.valueOf(p._admin));
		} else if (o instanceof AttributeType) {
			AttributeType a = (AttributeType) o;
			prop(b, "type", a._kind);
			if (a._default != null) prop(b, "default", a._default);
			for (String c : a._choices) prop(b, "range =", c);
			prop(b, "multiline", String.valueOf(a._multiline));
		} else if (o instanceof BusinessType) {
			BusinessType t = (BusinessType) o;
			if (t._derived != null) prop(b, "derived", t._derived._name);
			prop(b, "abstract", String.valueOf(t._abstract));
			for (AttributeType a : t.allAttributes()) prop(b, "attribute", a._name);
		} else if (o instanceof RelationshipType) {
			RelationshipType r = (RelationshipType) o;
			for (BusinessType t : r._fromTypes) prop(b, "from type", t._name);
			for (BusinessType t : r._toTypes) prop(b, "to type", t._name);
			prop(b, "from meaning", r._fromMeaning);
			prop(b, "to meaning", r._toMeaning);
			for (AttributeType a : r._attributes) prop(b, "attribute", a._name);
		} else if (o instanceof Policy) {
			Policy p = (Policy) o;
			for (BusinessType t : p._types) prop(b, "type", t._name);
			for (AdminObject f : p._formats) prop(b, "format", f._name);
			prop(b, "sequence", p._sequence);
			for (String s : p._states) {
				prop(b, "state", s);
				for (String g : p.signatures(s)) prop(b, "  signature", g);
			}
		} else if (o instanceof Program) {
			Program p = (Program) o;
			for (BusinessType t : p._types) prop(b, "type", t._name);
			if (p._wizard) prop(b, "wizard", "");
			for (Frame f : p._frames) {
				prop(b, "frame", f._name);
				for (String[] field : f._fields) prop(b, "  field", field[0] + " " + field[1]);
			}
			b.append("\n  code\n").append(p._code);
		} else if (o instanceof Form) {
			for (BusinessType t : ((Form) o)._types) prop(b, "type", t._name);
			for (String[] field : ((Form) o)._frame._fields) prop(b, "field", field[0].equals("basic") ? field[1] : field[0] + " " + field[1]);
		}
		return end(b.toString());
	}

	@SuppressWarnings("unchecked")
	private Table<AdminObject> table(String kind)
	{
		Table<?> t;
		if (kind.equals("vault")) t = _store._vaults;
		else if (kind.equals("person")) t = _store._persons;
		else if (kind.equals("role")) t = _store._roles;
		else if (kind.equals("group")) t = _store._groups;
		else if (kind.equals("attribute")) t = _store._attributes;
		else if (kind.equals("type")) t = _store._types;
		else if (kind.equals("relationship")) t = _store._relationshipTypes;
		else if (kind.equals("policy")) t = _store._policies;
		else if (kind.equals("format")) t = _store._formats;
		else if (kind.equals("form")) t = _store._forms;
		else t = _store._programs;
		return (Table<AdminObject>) t;
	}

	// ---- tasks for the client

	/**
	 * client notice|warning|error|appl TEXT; client checkin bus T N R format F file PATH [unlock]
	 * [append]; client checkout bus T N R format F file NAME dir DIR [lock]: queues the task for
	 * the client, to be handed over with the call's answer or at the next getClientTask.
	 */
	private String client(String what) throws Exception
	{
		// In the order of the client's reason codes, from 1.
		String[] reasons = {"appl", "warning", "error", "notice", "checkin", "checkout"};
		int reason = java.util.Arrays.asList(reasons).indexOf(what) + 1;
		if (reason == 0) unknown(what);
		String data;
		if (reason < 5) data = next();
		else {
			_session.user();
			if (!is(next(), "bus")) throw new Exception("Expected 'bus'");
			BusinessObject o = _store.object(next(), next(), next());
			data = "type \"" + o._type._name + "\" name \"" + o._name + "\" rev \"" + o._revision + "\"";
			while (has()) {
				String k = next().toLowerCase();
				if (k.equals("format") || k.equals("file") || k.equals("dir")) data += " " + k + " \"" + next() + "\"";
				else if (k.equals("unlock") || k.equals("append") || k.equals("lock")) data += " " + k + " true";
				else unknown(k);
			}
		}
		bosClientTaskSt task = new bosClientTaskSt();
		task.reason = reason;
		task.taskData = data;
		_session._tasks.addElement(task);
		return end("");
	}

	// ---- business objects

	/** add bus T N R policy P vault V [ATTR VALUE]... [description D] [owner O]; modify also takes name, revision, type. */
	private String addOrModify(boolean add) throws Exception
	{
		Person user = _session.user();
		String name = next(), revision;
		BusinessObject o = null;
		BusinessType type;
		if (add) {
			type = _store._types.find(name);
			name = next();
			revision = next();
		} else {
			o = _store.object(name, next(), next());
			type = o._type;
			name = o._name;
			revision = o._revision;
		}
		Policy policy = add ? null : o._policy;
		AdminObject vault = add ? _session._vault : o._vault;
		Person owner = add ? user : o._owner;
		String description = add ? "" : o._description;
		Vector<String[]> values = new Vector<String[]>();
		while (has()) {
			String k = next();
			if (is(k, "policy")) policy = _store._policies.find(next());
			else if (is(k, "vault")) vault = _store._vaults.find(next());
			else if (is(k, "description")) description = next();
			else if (is(k, "owner")) owner = _store._persons.find(next());
			else if (!add && is(k, "name")) name = next();
			else if (!add && is(k, "revision")) revision = next();
			else if (!add && is(k, "type")) type = _store._types.find(next());
			else values.addElement(new String[] {k, next()});
		}
		if (policy == null) throw new Exception("A policy is required");
		_store.check(type, name, revision, policy, o);
		Vector<AttributeType> allowed = type.allAttributes();
		Hashtable<String, String> attributes = (o == null ? new BusinessObject() : o).attributesOf(type);
		for (String[] v : values) attributes.put(v[0], attribute(allowed, v[0], "type '" + type._name + "'").check(v[1]));
		if (add) {
			o = new BusinessObject();
			o._id = _store.newId();
			_store._objects.addElement(o);
		}
		if (policy != o._policy) o._current = policy._states.size() > 0 ? policy._states.firstElement() : "";
		o._type = type;
		o._name = name;
		o._revision = revision;
		o._policy = policy;
		o._vault = vault;
		o._owner = owner;
		o._description = description;
		o._attributes = attributes;
		o.history(user, add ? "create" : "modify");
		if (add) o._originated = o._modified;
		return "";
	}

	/** The attribute of that name among the allowed ones; throws when it is not one of them. */
	private AttributeType attribute(Vector<AttributeType> allowed, String name, String on) throws Exception
	{
		AttributeType a = _store._attributes.find(name);
		if (!allowed.contains(a)) throw new Exception("Attribute '" + name + "' is not on " + on);
		return a;
	}

	private String delete() throws Exception
	{
		_session.user();
		BusinessObject o = _store.object(next(), next(), next());
		end("");
		_store.remove(o);
		return "";
	}

	private String printBus() throws Exception
	{
		_session.user();
		BusinessObject o = _store.object(next(), next(), next());
		StringBuffer b = new StringBuffer("business object " + o);
		prop(b, "type", o._type._name);
		prop(b, "name", o._name);
		prop(b, "revision", o._revision);
		prop(b, "vault", o._vault._name);
		prop(b, "policy", o._policy._name);
		prop(b, "owner", o._owner._name);
		prop(b, "current", o._current);
		prop(b, "description", o._description);
		prop(b, "originated", BusinessObject.format(o._originated));
		prop(b, "modified", BusinessObject.format(o._modified));
		for (AttributeType a : o._type.allAttributes()) b.append("\n  attribute[" + a._name + "] = " + o._attributes.get(a._name));
		return end(b.toString());
	}

	/** connect (or disconnect) bus T N R relationship REL to T N R. */
	private String connect(boolean connect) throws Exception
	{
		Person user = _session.user();
		BusinessObject from = _store.object(next(), next(), next());
		if (!is(next(), "relationship")) throw new Exception("Expected 'relationship'");
		RelationshipType type = _store._relationshipTypes.find(next());
		if (!is(next(), "to")) throw new Exception("Expected 'to'");
		BusinessObject to = _store.object(next(), next(), next());
		end("");
		if (connect) Relationship.connect(_store, user, type, from, to);
		else {
			Relationship found = null;
			for (Relationship r : _store._relationships) if (r._type == type && r._from == from && r._to == to) { found = r; break; }
			if (found == null) throw new Exception("No relationship '" + type._name + "' from '" + from + "' to '" + to + "'");
			found.disconnect(_store, user);
		}
		return "";
	}

	private String expand() throws Exception
	{
		_session.user();
		BusinessObject o = _store.object(next(), next(), next());
		StringBuffer b = new StringBuffer();
		for (Relationship r : _store._relationships) {
			if (r._from == o) b.append(b.length() > 0 ? "\n" : "").append("1 " + r._type._name + " to " + r._to);
			if (r._to == o) b.append(b.length() > 0 ? "\n" : "").append("1 " + r._type._name + " from " + r._from);
		}
		return end(b.toString());
	}

	/** Moves the object one state along its policy: step 1 promotes, -1 demotes. */
	private String promote(int step) throws Exception
	{
		Person user = _session.user();
		BusinessObject o = _store.object(next(), next(), next());
		end("");
		o.promote(user, step);
		return "";
	}

	/** temp query bus T N R [vault V] [owner O] [where EXPR]; a type pattern matches derived types too. */
	private String query() throws Exception
	{
		_session.user();
		String type = next(), name = next(), revision = next(), vault = "*", owner = "*";
		Where where = null;
		while (has()) {
			String k = next();
			if (is(k, "vault")) vault = next();
			else if (is(k, "owner")) owner = next();
			else if (is(k, "where")) where = new Where(_store, next());
			else unknown(k);
		}
		StringBuffer b = new StringBuffer();
		for (BusinessObject o : _store._objects) {
			if (o.matches(type, name, revision, vault, owner, true) && (where == null || where.matches(o)))
				b.append(b.length() > 0 ? "\n" : "").append(o.toString());
		}
		return b.toString();
	}

	// ---- tokens

	private boolean has()
	{
		return _pos < _tokens.size();
	}

	private String next() throws Exception
	{
		if (!has()) throw new Exception("Missing argument in '" + String.join(" ", _tokens) + "'");
		return _tokens.elementAt(_pos++);
	}

	private static boolean is(String token, String keyword)
	{
		return token.equalsIgnoreCase(keyword);
	}

	private static void unknown(String token) throws Exception
	{
		throw new Exception("Keyword '" + token + "' is not known here");
	}

	/** Returns the result once all arguments are used; throws on one left over. */
	private String end(String result) throws Exception
	{
		if (has()) unknown(_tokens.elementAt(_pos));
		return result;
	}

	private static void prop(StringBuffer b, String key, String value)
	{
		b.append("\n  ").append(key).append(value.length() > 0 ? " " + value : "");
	}

	/** Splits the text into commands of arguments; "..." and '...' quote an argument. */
	private static Vector<Vector<String>> commands(String text) throws Exception
	{
		Vector<Vector<String>> commands = new Vector<Vector<String>>();
		Vector<String> command = new Vector<String>();
		int i = 0, n = text.length();
		boolean lineStart = true;
		while (i < n) {
			char c = text.charAt(i);
			if (c == '\n') lineStart = true;
			if (Character.isWhitespace(c)) { i++; continue; }
			if (c == '#' && lineStart) {
				while (i < n && text.charAt(i) != '\n') i++;
				continue;
			}
			lineStart = false;
			if (c == ';') {
				if (command.size() > 0) commands.addElement(command);
				command = new Vector<String>();
				i++;
				continue;
			}
			StringBuffer token = new StringBuffer();
			while (i < n && !Character.isWhitespace(text.charAt(i)) && text.charAt(i) != ';') {
				char q = text.charAt(i);
				if (q == '"' || q == '\'') {
					int close = text.indexOf(q, i + 1);
					if (close < 0) throw new Exception("Missing closing quote");
					token.append(text, i + 1, close);
					i = close + 1;
				} else {
					token.append(q);
					i++;
				}
			}
			command.addElement(token.toString());
		}
		if (command.size() > 0) commands.addElement(command);
		return commands;
	}
}
