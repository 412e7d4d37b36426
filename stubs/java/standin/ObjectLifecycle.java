// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's calls on relationships, lifecycle states, signatures and access of business objects, for ServerBusinessObject.
 */
public class ObjectLifecycle
{
	/** The access names the server knows; the owner of an object has them all. */
	static final String[] ACCESS = {
		"read", "modify", "delete", "checkout", "checkin", "lock", "unlock", "freeze", "thaw",
		"changeowner", "create", "promote", "demote", "enable", "disable", "override", "schedule",
		"revise", "changename", "changetype", "changepolicy", "changevault", "fromconnect",
		"toconnect", "fromdisconnect", "todisconnect", "viewform", "modifyform", "execute", "grant",
		"revoke", "show"
	};

	/** A state scheduled within this many days and not reached yet is near. */
	private static final long NEAR_DAYS = 7;

	/** Connects the object to the other one with the type, as its from end when from is set. */
	static bosRelationshipReturnSt connect(Store store, Session session, MatrixSession matrixSession, String id, bosActiveVisualsSt visuals, String type, boolean from, String other) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			BusinessObject o = store.object(id), to = store.object(other);
			Relationship r = Relationship.connect(store, user, store._relationshipTypes.find(type), from ? o : to, from ? to : o);
			bosRelationshipReturnSt st = new bosRelationshipReturnSt();
			st.relationship = ServerRelationship.record(store, r, visuals);
			st.clientTasks = new bosClientTaskSt[0];
			return st;
		}
	}

	static bosClientTaskSt[] disconnect(Store store, Session session, MatrixSession p0, String p1, String p2, boolean p3, String p4) throws Exception { throw NotServed.error(); }
	static bosClientTaskSt[] disconnectRelID(Store store, Session session, MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	static bosRelationshipReturnSt dropConnect(Store store, Session session, MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, boolean p4, String p5, String p6) throws Exception { throw NotServed.error(); }

	static bosClientTaskSt[] promote(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		synchronized (store) {
			store.object(id).promote(session.user(), 1);
			return new bosClientTaskSt[0];
		}
	}

	static bosClientTaskSt[] demote(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		synchronized (store) {
			store.object(id).promote(session.user(), -1);
			return new bosClientTaskSt[0];
		}
	}

	/** Overrides the promotion rights of the current state: promotion from it goes even to a disabled state. */
	static bosClientTaskSt[] override(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			BusinessObject o = store.object(id);
			if (!o._overridden.contains(o._current)) o._overridden.addElement(o._current);
			o.history(user, "override " + o._current);
			return new bosClientTaskSt[0];
		}
	}

	/** Allows promotion to the state again. */
	static bosClientTaskSt[] enable(Store store, Session session, MatrixSession matrixSession, String id, String state) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			BusinessObject o = state(store, id, state);
			o._disabled.removeElement(state);
			o.history(user, "enable " + state);
			return new bosClientTaskSt[0];
		}
	}

	/** Stops promotion to the state. */
	static bosClientTaskSt[] disable(Store store, Session session, MatrixSession matrixSession, String id, String state) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			BusinessObject o = state(store, id, state);
			if (!o._disabled.contains(state)) o._disabled.addElement(state);
			o.history(user, "disable " + state);
			return new bosClientTaskSt[0];
		}
	}

	static bosClientTaskSt[] approve(Store store, Session session, MatrixSession matrixSession, String id, String signature, String comment) throws Exception
	{
		return sign(store, session, id, signature, comment, "approve");
	}

	static bosClientTaskSt[] ignore(Store store, Session session, MatrixSession matrixSession, String id, String signature, String comment) throws Exception
	{
		return sign(store, session, id, signature, comment, "ignore");
	}

	static bosClientTaskSt[] reject(Store store, Session session, MatrixSession matrixSession, String id, String signature, String comment) throws Exception
	{
		return sign(store, session, id, signature, comment, "reject");
	}

	/** Signs the signature that the current state asks for, the way given, by the context user with the comment. */
	private static bosClientTaskSt[] sign(Store store, Session session, String id, String signature, String comment, String how) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			BusinessObject o = store.object(id);
			if (!o._policy.signatures(o._current).contains(signature))
				throw new Exception("State '" + o._current + "' of '" + o + "' asks for no signature '" + signature + "'");
			bosSignatureSt st = signature(o, o._current, signature);
			st.signed = true;
			st.signer = user._name;
			st.comment = comment == null ? "" : comment;
			st.approved = how.equals("approve");
			st.rejected = how.equals("reject");
			st.ignored = how.equals("ignore");
			o._signed.put(o._current + "\n" + signature, st);
			o.history(user, how + " " + signature);
			return new bosClientTaskSt[0];
		}
	}

	/** Schedules the state for the date, yyyy-MM-dd with or without HH:mm:ss; an empty date takes the schedule away. */
	static bosClientTaskSt[] schedule(Store store, Session session, MatrixSession matrixSession, String id, String state, String date) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			BusinessObject o = state(store, id, state);
			String d = date == null ? "" : date.trim();
			if (d.length() == 0) o._scheduled.remove(state);
			else {
				if (date(d) == null) throw new Exception("Date '" + date + "' is not valid: use yyyy-MM-dd or yyyy-MM-dd HH:mm:ss");
				o._scheduled.put(state, d);
			}
			o.history(user, "schedule " + state + " " + d);
			return new bosClientTaskSt[0];
		}
	}

	/** The access the context user has to the object: all for its owner, else what was granted to the user. */
	static bosStringSt[] stateAccess(Store store, Session session, MatrixSession matrixSession, String id, String state) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			return strings(access(state(store, id, state), user));
		}
	}

	/** The names of the access the person has to the object: all for its owner, else what was granted to the person. */
	public static Vector<String> access(BusinessObject o, Person person)
	{
		Vector<String> names = new Vector<String>();
		for (String a : ACCESS) {
			boolean granted = o._owner == person;
			for (bosAccessDelegationSt g : o._grants)
				for (int i = 0; !granted && g.grantee.equals(person._name) && i < g.access.length; i++) granted = g.access[i].value.equals(a);
			if (granted) names.addElement(a);
		}
		return names;
	}

	/** The policy's states with the object's data: current, disabled, overridden, schedule, date reached and branch to the next. */
	static bosStateSt[] states(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		synchronized (store) {
			session.user();
			BusinessObject o = store.object(id);
			Vector<String> states = o._policy._states;
			int current = states.indexOf(o._current);
			Date now = new Date();
			bosStateSt[] sts = new bosStateSt[states.size()];
			for (int i = 0; i < sts.length; i++) {
				String name = states.elementAt(i);
				bosStateSt st = sts[i] = new bosStateSt();
				st.name = name;
				st.current = i == current;
				st.disabled = o._disabled.contains(name);
				st.enabled = !st.disabled;
				st.overridden = o._overridden.contains(name);
				Date reached = i > current ? null : o._reached.get(name) != null ? o._reached.get(name) : o._originated;
				st.actualDate = reached == null ? "" : BusinessObject.format(reached);
				st.scheduledDate = o._scheduled.get(name) == null ? "" : o._scheduled.get(name);
				Date scheduled = date(st.scheduledDate);
				st.late = scheduled != null && (reached != null ? reached : now).after(scheduled);
				st.near = scheduled != null && reached == null && !st.late && scheduled.getTime() - now.getTime() < NEAR_DAYS * 24 * 3600 * 1000;
				st.branches = new bosStringSt[0];
				if (i + 1 < sts.length) {
					st.branches = strings(new Vector<String>(states.subList(i + 1, i + 2)));
					if (i == current) st.nextBranch = states.elementAt(i + 1);
					if (i < current) st.takenBranch = states.elementAt(i + 1);
				}
			}
			return sts;
		}
	}

	/** The signatures asked for on the way from the one state to the other, the next one; each as it was signed. */
	static bosSignatureSt[] signatures(Store store, Session session, MatrixSession matrixSession, String id, String from, String to) throws Exception
	{
		synchronized (store) {
			session.user();
			BusinessObject o = state(store, id, from);
			Vector<String> states = o._policy._states;
			int i = states.indexOf(from);
			Vector<String> names = i + 1 < states.size() && states.elementAt(i + 1).equals(to) ? o._policy.signatures(from) : new Vector<String>();
			bosSignatureSt[] sts = new bosSignatureSt[names.size()];
			for (int j = 0; j < sts.length; j++) sts[j] = signature(o, from, names.elementAt(j));
			return sts;
		}
	}

	/**
	 * The relationships of the object down to the number of levels (0 for all), depth first, each
	 * taken once; with an object where clause, only those whose far object meets it; each filtered
	 * as well when a relationship filter leaves out its direction.
	 */
	static bosExpansionSt expand(Store store, Session session, MatrixSession matrixSession, String id, short levels, String objectWhere, String relationshipWhere, short option, boolean flag, bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (store) {
			session.user();
			if (relationshipWhere != null && relationshipWhere.trim().length() > 0) throw new Exception("Relationship where clauses are not served by the stand-in");
			Where where = objectWhere == null || objectWhere.trim().length() == 0 ? null : new Where(store, objectWhere);
			Vector<Object[]> found = new Vector<Object[]>();
			expand(store, store.object(id), 1, levels, where, found);
			bosExpansionSt st = new bosExpansionSt();
			st.relationships = new bosRelationshipSt[found.size()];
			st.levels = new short[found.size()];
			st.from = new boolean[found.size()];
			for (int i = 0; i < found.size(); i++) {
				Object[] f = found.elementAt(i);
				st.relationships[i] = ServerRelationship.record(store, (Relationship) f[0], visuals);
				st.levels[i] = ((Integer) f[1]).shortValue();
				st.from[i] = ((Boolean) f[2]).booleanValue();
				st.relationships[i].filtered = st.relationships[i].filtered || Visuals.filtered(visuals, st.from[i]);
			}
			return st;
		}
	}

	/** Adds each relationship of the object not found yet, {relationship, level, whether the object is its from end}, and what lies below it. */
	private static void expand(Store store, BusinessObject o, int level, int levels, Where where, Vector<Object[]> found) throws Exception
	{
		for (Relationship r : new Vector<Relationship>(store._relationships)) {
			if (r._from != o && r._to != o) continue;
			boolean taken = false;
			for (Object[] f : found) taken = taken || f[0] == r;
			BusinessObject far = r._from == o ? r._to : r._from;
			if (taken || (where != null && !where.matches(far))) continue;
			found.addElement(new Object[] {r, Integer.valueOf(level), Boolean.valueOf(r._from == o)});
			if (levels == 0 || level < levels) expand(store, far, level + 1, levels, where, found);
		}
	}

	/** Grants each access to its grantee on each object, by the context user; it takes the place of the user's grant to that grantee. */
	static bosClientTaskSt[] grant(Store store, Session session, MatrixSession matrixSession, String[] ids, bosAccessDelegationSt[] grants) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			for (String id : ids) {
				BusinessObject o = store.object(id);
				for (bosAccessDelegationSt g : grants) {
					Person grantee = store._persons.find(g.grantee);
					for (int i = o._grants.size() - 1; i >= 0; i--)
						if (o._grants.elementAt(i).grantor.equals(user._name) && o._grants.elementAt(i).grantee.equals(grantee._name)) o._grants.removeElementAt(i);
					bosAccessDelegationSt st = new bosAccessDelegationSt();
					st.grantor = user._name;
					st.grantee = grantee._name;
					st.access = g.access == null ? new bosStringSt[0] : g.access.clone();
					st.signature = g.signature;
					o._grants.addElement(st);
					o.history(user, "grant " + grantee._name);
				}
			}
			return new bosClientTaskSt[0];
		}
	}

	/** Takes every grant off each object. */
	static bosClientTaskSt[] revokeAll(Store store, Session session, MatrixSession matrixSession, String[] ids) throws Exception
	{
		synchronized (store) {
			Person user = session.user();
			for (String id : ids) {
				BusinessObject o = store.object(id);
				o._grants.removeAllElements();
				o.history(user, "revoke");
			}
			return new bosClientTaskSt[0];
		}
	}

	static bosAccessDelegationSt[] getAccessAll(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		synchronized (store) {
			session.user();
			Vector<bosAccessDelegationSt> grants = store.object(id)._grants;
			return grants.toArray(new bosAccessDelegationSt[grants.size()]);
		}
	}

	static bosStringSt[] getGrantees(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		return names(store, session, id, true);
	}

	static bosStringSt[] getGrantors(Store store, Session session, MatrixSession matrixSession, String id) throws Exception
	{
		return names(store, session, id, false);
	}

	/** The grantees, or grantors, of the object's grants, each once. */
	private static bosStringSt[] names(Store store, Session session, String id, boolean grantees) throws Exception
	{
		synchronized (store) {
			session.user();
			Vector<String> names = new Vector<String>();
			for (bosAccessDelegationSt g : store.object(id)._grants) {
				String name = grantees ? g.grantee : g.grantor;
				if (!names.contains(name)) names.addElement(name);
			}
			return strings(names);
		}
	}

	/** The object, once it is known that its policy has the state. */
	private static BusinessObject state(Store store, String id, String state) throws Exception
	{
		BusinessObject o = store.object(id);
		if (!o._policy._states.contains(state)) throw new Exception("Policy '" + o._policy._name + "' has no state '" + state + "'");
		return o;
	}

	/** The signature of the state as it was signed, or a new record of it unsigned. */
	private static bosSignatureSt signature(BusinessObject o, String state, String name)
	{
		bosSignatureSt st = o._signed.get(state + "\n" + name);
		if (st != null) return st;
		st = new bosSignatureSt();
		st.name = name;
		st.signer = "";
		st.comment = "";
		return st;
	}

	/** The date of yyyy-MM-dd HH:mm:ss or yyyy-MM-dd text, or null. */
	private static Date date(String text)
	{
		for (String format : new String[] {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
			SimpleDateFormat f = new SimpleDateFormat(format);
			f.setLenient(false);
			ParsePosition p = new ParsePosition(0);
			Date d = f.parse(text, p);
			if (d != null && p.getIndex() == text.length()) return d;
		}
		return null;
	}

	static bosStringSt[] strings(Vector<String> values)
	{
		bosStringSt[] sts = new bosStringSt[values.size()];
		for (int i = 0; i < sts.length; i++) {
			sts[i] = new bosStringSt();
			sts[i].value = values.elementAt(i);
		}
		return sts;
	}
}
