// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import com.calnera.jdl.*;

/**
 * The stand-in's bosBusinessObject calls, on its store: business objects made, revised, copied, changed
 * and deleted; their basics, attributes, lock, history and revision chain.
 */
public class ServerBusinessObject implements bosBusinessObject
{
	private Store _store;
	private Session _session;

	public ServerBusinessObject(Store store, Session session)
	{
		_store = store;
		_session = session;
	}

	public void setStackTrace(String p0) throws Exception { throw NotServed.error(); }
	public void setStackTrace(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public String getStackTrace() throws Exception { throw NotServed.error(); }
	public boolean getOriginTrace() throws Exception { throw NotServed.error(); }

	public bosBusinessObjectSt open(MatrixSession session, String id, bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			_session.user();
			return record(_store, _store.object(id), visuals);
		}
	}

	public bosBusinessObjectSt openTNR(MatrixSession session, String type, String name, String revision, bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			_session.user();
			return record(_store, _store.object(type, name, revision), visuals);
		}
	}
	public bosBusinessObjectSt openTNRV(MatrixSession p0, String p1, String p2, String p3, String p4, bosActiveVisualsSt p5) throws Exception { throw NotServed.error(); }
	public String getObjectId(MatrixSession p0, String p1, String p2, String p3, String p4) throws Exception { throw NotServed.error(); }
	public bosIconSt getIcon(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosIconSt getImage(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusObjOwnerSt getOwner(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusObjOwnerSt getAltOwner1(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusObjOwnerSt getAltOwner2(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }

	public bosBusObjBasicsSt getBasics(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			_session.user();
			BusinessObject o = _store.object(id);
			bosBusObjBasicsSt st = new bosBusObjBasicsSt();
			st.owner = o._owner._name;
			st.policy = o._policy._name;
			st.created = BusinessObject.format(o._originated);
			st.modified = BusinessObject.format(o._modified);
			st.description = o._description;
			st.grantee = o._grants.isEmpty() ? "" : o._grants.firstElement().grantee;
			st.multipleGrants = o._grants.size() > 1;
			st.locker = o._locker;
			st.locked = o._locker.length() > 0;
			return st;
		}
	}

	public bosClientTaskSt[] update(MatrixSession session, String id, bosBusObjBasicsSt basics) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(id);
			Person owner = basics.owner == null ? o._owner : _store._persons.find(basics.owner);
			if (owner != o._owner) {
				o._owner = owner;
				o.history(user, "change owner " + owner._name);
			}
			if (basics.description != null && !basics.description.equals(o._description)) {
				o._description = basics.description;
				o.history(user, "change description");
			}
			return new bosClientTaskSt[0];
		}
	}

	public bosBusObjAttributeSt getAttributes(MatrixSession session, String id, boolean flag) throws Exception
	{
		synchronized (_store) {
			_session.user();
			BusinessObject o = _store.object(id);
			bosBusObjAttributeSt st = new bosBusObjAttributeSt();
			st.description = o._description;
			st.locked = o._locker.length() > 0;
			Vector<AttributeType> types = o._type.allAttributes();
			st.attributes = new bosAttributeSt[types.size()];
			for (int i = 0; i < st.attributes.length; i++) {
				AttributeType a = types.elementAt(i);
				st.attributes[i] = new bosAttributeSt();
				st.attributes[i].name = a._name;
				st.attributes[i].value = o._attributes.get(a._name);
				st.attributes[i].choices = strings(a._kind.equals("boolean") ? new Vector<String>(Arrays.asList("TRUE", "FALSE")) : a._choices);
				st.attributes[i].multiLine = a._multiline;
			}
			return st;
		}
	}

	public bosBusObjAttributeSt getAttributesFromList(MatrixSession matrixSession, String id, bosStringSt[] names, boolean flag) throws Exception
	{
		return ObjectTables.getAttributesFromList(_store, _session, matrixSession, id, names, flag);
	}
	public bosBusObjAttributeWithUnitsSt getAttributesWithUnits(MatrixSession p0, String p1, boolean p2, String p3) throws Exception { throw NotServed.error(); }
	public bosBusObjAttributeWithUnitsSt getAttributesWithUnitsFromList(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3, String p4) throws Exception { throw NotServed.error(); }

	public bosClientTaskSt[] setAttributes(MatrixSession session, String id, bosAttributeSt[] attributes) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(id);
			Vector<AttributeType> allowed = o._type.allAttributes();
			Hashtable<String, String> values = new Hashtable<String, String>(o._attributes);
			for (bosAttributeSt a : attributes) {
				AttributeType type = _store._attributes.find(a.name);
				if (!allowed.contains(type)) throw new Exception("Attribute '" + a.name + "' is not on type '" + o._type._name + "'");
				values.put(a.name, type.check(a.value));
			}
			o._attributes = values;
			for (bosAttributeSt a : attributes) o.history(user, "modify " + a.name);
			return new bosClientTaskSt[0];
		}
	}

	public bosAttrLiteSt[] getAttributeValues(MatrixSession p0, String p1, bosStringSt[] p2, boolean p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] setAttributeValues(MatrixSession p0, String p1, bosAttrLiteSt[] p2) throws Exception { throw NotServed.error(); }
	public bosProgramSt[] getMethods(MatrixSession matrixSession, String id, boolean flag) throws Exception
	{
		return ObjectPrograms.getMethods(_store, _session, matrixSession, id, flag);
	}
	public bosFormSt[] getForms(MatrixSession matrixSession, String id, boolean showHidden, boolean showNonWebEnabled, boolean showWebEnabled) throws Exception
	{
		return ObjectPrograms.getForms(_store, _session, matrixSession, id, showHidden, showNonWebEnabled, showWebEnabled);
	}

	public boolean exists(MatrixSession session, String type, String name, String revision, String vault) throws Exception
	{
		synchronized (_store) {
			_session.user();
			BusinessObject o = _store.findObject(type, name, revision);
			return o != null && (vault == null || vault.length() == 0 || o._vault._name.equals(vault));
		}
	}

	public bosBusinessObjectReturnSt Create(MatrixSession session, String type, String name, String revision, String policy, bosActiveVisualsSt visuals, String vault) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			return made(_store, _store.create(user, _store._types.find(type), name, revision, _store._policies.find(policy), vault(vault, _session._vault)), visuals);
		}
	}

	public bosClientTaskSt[] Remove(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			_session.user();
			_store.remove(_store.object(id));
			return new bosClientTaskSt[0];
		}
	}

	public bosClientTaskSt[] rename(MatrixSession p0, String p1, String p2, String p3, String p4) throws Exception { throw NotServed.error(); }

	public bosBusinessObjectReturnSt change(MatrixSession session, String id, bosActiveVisualsSt visuals, String type, String name, String revision, String vault, String policy, byte[] image) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(id);
			BusinessType newType = _store._types.find(type);
			Policy newPolicy = _store._policies.find(policy);
			_store.check(newType, name, revision, newPolicy, o);
			AdminObject newVault = vault(vault, o._vault);
			String was = o + " vault " + o._vault._name + " policy " + o._policy._name;
			if (newPolicy != o._policy) o._current = newPolicy._states.size() > 0 ? newPolicy._states.firstElement() : "";
			o._attributes = o.attributesOf(newType);
			o._type = newType;
			o._name = name;
			o._revision = revision;
			o._vault = newVault;
			o._policy = newPolicy;
			o.history(user, "change from " + was);
			return made(_store, o, visuals);
		}
	}

	public bosBusinessObjectReturnSt createCopy(MatrixSession session, String id, bosActiveVisualsSt visuals, String name, String revision, String vault, boolean withFiles, boolean flag) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject from = _store.object(id);
			BusinessObject o = _store.create(user, from._type, name, revision, from._policy, vault(vault, from._vault));
			copy(from, o);
			if (withFiles) _store._files.copy(from._id, o._id);
			o.history(user, "copy from " + from);
			return made(_store, o, visuals);
		}
	}

	public String getLattice(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] setLattice(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosRelationshipReturnSt connect(MatrixSession matrixSession, String id, bosActiveVisualsSt visuals, String type, boolean from, String other) throws Exception
	{
		return ObjectLifecycle.connect(_store, _session, matrixSession, id, visuals, type, from, other);
	}
	public bosClientTaskSt[] disconnect(MatrixSession matrixSession, String id, String type, boolean from, String other) throws Exception
	{
		return ObjectLifecycle.disconnect(_store, _session, matrixSession, id, type, from, other);
	}
	public bosClientTaskSt[] disconnectRelID(MatrixSession matrixSession, String id, String relationshipId) throws Exception
	{
		return ObjectLifecycle.disconnectRelID(_store, _session, matrixSession, id, relationshipId);
	}
	public bosRelationshipReturnSt dropConnect(MatrixSession matrixSession, String id, bosActiveVisualsSt visuals, String type, boolean from, String other, String relationshipId) throws Exception
	{
		return ObjectLifecycle.dropConnect(_store, _session, matrixSession, id, visuals, type, from, other, relationshipId);
	}

	public bosBusinessObjectReturnSt revise(MatrixSession session, String id, bosActiveVisualsSt visuals, String revision, String vault, boolean withFiles) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject from = _store.object(id);
			if (from._next != null) throw new Exception("Business object '" + from + "' already has the next revision '" + from._next._revision + "'");
			BusinessObject o = _store.create(user, from._type, from._name, revision, from._policy, vault(vault, from._vault));
			copy(from, o);
			if (withFiles) _store._files.copy(from._id, o._id);
			from._next = o;
			o._previous = from;
			from.history(user, "revise to " + o._revision);
			o.history(user, "revise from " + from._revision);
			return made(_store, o, visuals);
		}
	}

	public bosBusinessObjectReturnSt reviseToObject(MatrixSession p0, String p1, bosActiveVisualsSt p2, String p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] promote(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectLifecycle.promote(_store, _session, matrixSession, id);
	}
	public bosClientTaskSt[] demote(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectLifecycle.demote(_store, _session, matrixSession, id);
	}
	public bosClientTaskSt[] override(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectLifecycle.override(_store, _session, matrixSession, id);
	}
	public bosClientTaskSt[] enable(MatrixSession matrixSession, String id, String state) throws Exception
	{
		return ObjectLifecycle.enable(_store, _session, matrixSession, id, state);
	}
	public bosClientTaskSt[] disable(MatrixSession matrixSession, String id, String state) throws Exception
	{
		return ObjectLifecycle.disable(_store, _session, matrixSession, id, state);
	}
	public bosClientTaskSt[] approve(MatrixSession matrixSession, String id, String signature, String comment) throws Exception
	{
		return ObjectLifecycle.approve(_store, _session, matrixSession, id, signature, comment);
	}
	public bosClientTaskSt[] ignore(MatrixSession matrixSession, String id, String signature, String comment) throws Exception
	{
		return ObjectLifecycle.ignore(_store, _session, matrixSession, id, signature, comment);
	}
	public bosClientTaskSt[] reject(MatrixSession matrixSession, String id, String signature, String comment) throws Exception
	{
		return ObjectLifecycle.reject(_store, _session, matrixSession, id, signature, comment);
	}
	public bosClientTaskSt[] schedule(MatrixSession matrixSession, String id, String state, String date) throws Exception
	{
		return ObjectLifecycle.schedule(_store, _session, matrixSession, id, state, date);
	}
	public bosClientTaskSt[] addInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] removeInterface(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }

	public bosClientTaskSt[] lock(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(id);
			if (o._locker.length() > 0) throw new Exception("Business object '" + o + "' is already locked by " + o._locker);
			o._locker = user._name;
			o.history(user, "lock");
			return new bosClientTaskSt[0];
		}
	}

	public bosClientTaskSt[] unlock(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			Person user = _session.user();
			BusinessObject o = _store.object(id);
			if (o._locker.length() == 0) throw new Exception("Business object '" + o + "' is not locked");
			o._locker = "";
			o.history(user, "unlock");
			return new bosClientTaskSt[0];
		}
	}

	public bosClientTaskSt[] reserve(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] unreserve(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] lockForUpdate(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public void execute(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public String getDefaultFormat(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectFiles.getDefaultFormat(_store, _session, matrixSession, id);
	}
	public bosClientTaskSt[] current(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] actual(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] start(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] end(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] duration(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] access(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosStringSt[] stateAccess(MatrixSession matrixSession, String id, String state) throws Exception
	{
		return ObjectLifecycle.stateAccess(_store, _session, matrixSession, id, state);
	}
	public bosStateSt[] states(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectLifecycle.states(_store, _session, matrixSession, id);
	}
	public bosSignatureSt[] signatures(MatrixSession matrixSession, String id, String from, String to) throws Exception
	{
		return ObjectLifecycle.signatures(_store, _session, matrixSession, id, from, to);
	}
	public bosFileSt[] files(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectFiles.files(_store, _session, matrixSession, id);
	}
	public bosRelationshipSt[] relationsFrom(MatrixSession p0, String p1, bosActiveVisualsSt p2, short p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosRelationshipSt[] relationsTo(MatrixSession p0, String p1, bosActiveVisualsSt p2, short p3, boolean p4) throws Exception { throw NotServed.error(); }
	public bosRelationshipSt[] relationsAll(MatrixSession p0, String p1, bosActiveVisualsSt p2, short p3, boolean p4) throws Exception { throw NotServed.error(); }

	public bosStringSt[] history(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			_session.user();
			return strings(_store.object(id)._history);
		}
	}

	public boolean promotable(MatrixSession p0, String p1) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt previousRevision(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }
	public bosBusinessObjectSt nextRevision(MatrixSession p0, String p1, bosActiveVisualsSt p2) throws Exception { throw NotServed.error(); }

	public bosBusinessObjectSt[] revisions(MatrixSession session, String id, bosActiveVisualsSt visuals) throws Exception
	{
		synchronized (_store) {
			_session.user();
			BusinessObject o = _store.object(id);
			while (o._previous != null) o = o._previous;
			Vector<bosBusinessObjectSt> chain = new Vector<bosBusinessObjectSt>();
			for (; o != null; o = o._next) chain.addElement(record(_store, o, visuals));
			return chain.toArray(new bosBusinessObjectSt[chain.size()]);
		}
	}

	public String nextSequence(MatrixSession session, String id) throws Exception
	{
		synchronized (_store) {
			_session.user();
			BusinessObject o = _store.object(id);
			String[] sequence = o._policy._sequence.split(",");
			for (int i = 0; i < sequence.length - 1; i++)
				if (sequence[i].trim().equals(o._revision)) return sequence[i + 1].trim();
			return "";
		}
	}

	public bosClientTaskSt[] revokeAll(MatrixSession matrixSession, String[] ids) throws Exception
	{
		return ObjectLifecycle.revokeAll(_store, _session, matrixSession, ids);
	}
	public bosClientTaskSt[] grant(MatrixSession matrixSession, String[] ids, bosAccessDelegationSt[] grants) throws Exception
	{
		return ObjectLifecycle.grant(_store, _session, matrixSession, ids, grants);
	}
	public bosClientTaskSt[] revoke(MatrixSession p0, String[] p1, bosStringSt[] p2) throws Exception { throw NotServed.error(); }
	public bosClientTaskSt[] revokeAccesses(MatrixSession p0, String[] p1, bosAccessDelegationSt[] p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessAll(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectLifecycle.getAccessAll(_store, _session, matrixSession, id);
	}
	public bosAccessDelegationSt[] getAccessForGrantor(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessForGrantee(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessForGrantKey(MatrixSession p0, String p1, String p2) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt getAccessForGranteeGrantor(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosAccessDelegationSt[] getAccessesForGranteeGrantor(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getGrantees(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectLifecycle.getGrantees(_store, _session, matrixSession, id);
	}
	public bosStringSt[] getGrantors(MatrixSession matrixSession, String id) throws Exception
	{
		return ObjectLifecycle.getGrantors(_store, _session, matrixSession, id);
	}
	public bosSelectObjectsSt select(MatrixSession p0, String p1, bosStringSt[] p2) throws Exception { throw NotServed.error(); }
	public bosExpansionSt expand(MatrixSession matrixSession, String id, short levels, String objectWhere, String relationshipWhere, short option, boolean flag, bosActiveVisualsSt visuals) throws Exception
	{
		return ObjectLifecycle.expand(_store, _session, matrixSession, id, levels, objectWhere, relationshipWhere, option, flag, visuals);
	}
	public bosExpansionSt expandTable(MatrixSession matrixSession, String id, short levels, String objectWhere, String relationshipWhere, String tableName, String text, short option, boolean flag, bosActiveVisualsSt visuals) throws Exception
	{
		return ObjectTables.expandTable(_store, _session, matrixSession, id, levels, objectWhere, relationshipWhere, tableName, text, option, flag, visuals);
	}
	public bosSelectExpandSt expandSelect(MatrixSession p0, String p1, String p2, String p3, bosStringSt[] p4, bosStringSt[] p5, boolean p6, boolean p7, short p8, String p9, String p10, short p11, boolean p12) throws Exception { throw NotServed.error(); }
	public bosExpansionSt expandIntoStructuredSet(MatrixSession p0, String p1, String p2, short p3, String p4, String p5, bosActiveVisualsSt p6) throws Exception { throw NotServed.error(); }
	public bosExpansionSt expandIntoStructuredSetOneLevelSort(MatrixSession p0, String p1, String p2, String p3, String p4, short p5, short p6, short p7, String p8, bosActiveVisualsSt p9) throws Exception { throw NotServed.error(); }
	public bosBusinessTypeSt[] getBusinessInterfaces(MatrixSession p0, String p1, boolean p2) throws Exception { throw NotServed.error(); }
	public boolean checkAccess(MatrixSession p0, String p1, short p2) throws Exception { throw NotServed.error(); }
	public int getAccessMask(MatrixSession p0, String p1, String p2, String p3) throws Exception { throw NotServed.error(); }
	public bosVcFileBranchVersionInfoSt[] getAllVcFileBranchVersionInfo(MatrixSession p0, String p1, short p2) throws Exception { throw NotServed.error(); }
	public bosVcFileVersionInfoSt[] getAllVcFileVersionInfo(MatrixSession p0, String p1, short p2) throws Exception { throw NotServed.error(); }
	public bosVcFileVersionInfoSt[] getVcFolderFileInfo(MatrixSession p0, String p1, short p2, int p3, String p4, String p5) throws Exception { throw NotServed.error(); }
	public bosVcFileBranchVersionInfoSt getVcFileBranchVersionInfo(MatrixSession p0, String p1, short p2, int p3, String p4) throws Exception { throw NotServed.error(); }
	public bosVcFileBranchVersionInfoSt getVcFolderBranchVersionInfo(MatrixSession p0, String p1, short p2, int p3, String p4, String p5, String p6) throws Exception { throw NotServed.error(); }
	public bosVcFileSubBranchInfoSt[] getVcFileSubBranchInfo(MatrixSession p0, String p1, short p2, int p3, String p4) throws Exception { throw NotServed.error(); }
	public bosVcFileSubBranchInfoSt[] getVcFolderSubBranchInfo(MatrixSession p0, String p1, short p2, int p3, String p4, String p5, String p6) throws Exception { throw NotServed.error(); }
	public bosStringSt[] getAsynchronousStatus(MatrixSession p0, String p1, int p2) throws Exception { throw NotServed.error(); }
	public void encodeReference(MatrixXMLSerializable p0, int p1, String p2) throws Exception { throw NotServed.error(); }

	/**
	 * The record the client reads for a store object opened with the visuals; their cues, tips
	 * and filters are not applied yet, so the record holds none.
	 */
	public static bosBusinessObjectSt record(Store store, BusinessObject object, bosActiveVisualsSt visuals) throws Exception
	{
		bosBusinessObjectSt st = new bosBusinessObjectSt();
		st.id = object._id;
		st.type = object._type._name;
		st.name = object._name;
		st.revision = object._revision;
		st.vault = object._vault._name;
		st.policy = object._policy._name;
		st.owner = object._owner._name;
		Visuals.apply(store, visuals, object, st);
		return st;
	}

	private static bosBusinessObjectReturnSt made(Store store, BusinessObject object, bosActiveVisualsSt visuals) throws Exception
	{
		bosBusinessObjectReturnSt st = new bosBusinessObjectReturnSt();
		st.objects = new bosBusinessObjectSt[] {record(store, object, visuals)};
		st.clientTasks = new bosClientTaskSt[0];
		return st;
	}

	/** The vault of that name, or the given one when the name is empty. */
	private AdminObject vault(String name, AdminObject vault) throws Exception
	{
		return name == null || name.length() == 0 ? vault : _store._vaults.find(name);
	}

	/** A copy or revision takes the description and attribute values of the object it comes from. */
	private static void copy(BusinessObject from, BusinessObject to)
	{
		to._description = from._description;
		to._attributes = new Hashtable<String, String>(from._attributes);
	}

	private static bosStringSt[] strings(Vector<String> values)
	{
		bosStringSt[] sts = new bosStringSt[values.size()];
		for (int i = 0; i < sts.length; i++) {
			sts[i] = new bosStringSt();
			sts[i].value = values.elementAt(i);
		}
		return sts;
	}
}
