// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;

import com.calnera.jdl.*;

/**
 * A person's visuals and how they apply. Each person keeps filters, cues, tips, tables, tool sets,
 * views and roles as records (each with a public name and active field), found by name. The active
 * visuals a client sends (filters, cues, tips) apply to objects and relationships of the store: a
 * visual applies to objects when its type has bit 1 (objects, omni) and to relationships when it
 * has bit 2 (relationships, omni). An instance is filtered out when an active filter that applies
 * to it does not match it; the matching cue of highest z-level shows on it; the first matching
 * tip's expression gives its tip. In an expansion a relationship filter matches only the
 * directions it has: To (1) the relationships that run from the object expanded to another, as
 * expand bus lists them "to", and From (2) those that run to it.
 */
public class Visuals
{
	/** The basic expressions of an object the stand-in reads, besides attribute[A]. */
	private static final String TERMS = " type name revision vault policy owner current description originated modified ";

	/** The person's visuals, at first none but the person's roles. */
	static bosAllVisualsSt of(Person person)
	{
		if (person._visuals == null) {
			bosAllVisualsSt st = new bosAllVisualsSt();
			st.views = new bosVisualSt[0];
			st.filters = new bosFilterSt[0];
			st.cues = new bosVisualCueSt[0];
			st.tips = new bosTipSt[0];
			st.tables = new bosTableSt[0];
			st.toolSets = new bosToolSetSt[0];
			st.roles = new bosVisualSt[person._roles.size()];
			for (int i = 0; i < st.roles.length; i++) {
				st.roles[i] = new bosVisualSt();
				st.roles[i].name = person._roles.get(i);
			}
			person._visuals = st;
		}
		return person._visuals;
	}

	/** A new record with the same fields, as a server hands out its own copy. */
	@SuppressWarnings("unchecked")
	static <T> T copy(T record) throws Exception
	{
		if (record == null) return null;
		T copy = (T) record.getClass().getDeclaredConstructor().newInstance();
		for (Field f : record.getClass().getFields()) f.set(copy, f.get(record));
		return copy;
	}

	/** Copies of the records, a new array. */
	static <T> T[] copy(T[] records) throws Exception
	{
		T[] copies = Arrays.copyOf(records, records.length);
		for (int i = 0; i < copies.length; i++) copies[i] = copy(records[i]);
		return copies;
	}

	/** A copy of all the visuals, each record copied. */
	static bosAllVisualsSt copyAll(bosAllVisualsSt all) throws Exception
	{
		bosAllVisualsSt st = copy(all);
		for (Field f : bosAllVisualsSt.class.getFields()) if (f.get(st) != null) f.set(st, copy((Object[]) f.get(st)));
		return st;
	}

	/** The name of a visual's record. */
	static String name(Object record) throws Exception
	{
		return (String) record.getClass().getField("name").get(record);
	}

	/** The record of that name, or null. */
	static <T> T find(T[] records, String name) throws Exception
	{
		for (int i = 0; records != null && i < records.length; i++) if (name(records[i]).equals(name)) return records[i];
		return null;
	}

	/** The record of that name; throws when there is none. */
	static <T> T get(T[] records, String name, String kind) throws Exception
	{
		T record = find(records, name);
		if (record == null) throw new Exception(kind + " '" + name + "' does not exist");
		return record;
	}

	/** The records with the new one added under its name; throws when the name is empty or taken. */
	static <T> T[] add(T[] records, T record, String kind) throws Exception
	{
		String name = name(record);
		if (name == null || name.trim().length() == 0) throw new Exception(kind + " name is empty");
		if (find(records, name) != null) throw new Exception(kind + " '" + name + "' already exists");
		T[] more = Arrays.copyOf(records, records.length + 1);
		more[records.length] = record;
		return more;
	}

	/** The records without the one of that name; throws when there is none. */
	static <T> T[] remove(T[] records, String name, String kind) throws Exception
	{
		T record = get(records, name, kind);
		T[] fewer = Arrays.copyOf(records, records.length - 1);
		for (int i = 0, j = 0; i < records.length; i++) if (records[i] != record) fewer[j++] = records[i];
		return fewer;
	}

	/** Renames the record of that name; throws when there is none or the new name is taken. */
	static void rename(Object[] records, String name, String newName, String kind) throws Exception
	{
		Object record = get(records, name, kind);
		if (!newName.equals(name) && find(records, newName) != null) throw new Exception(kind + " '" + newName + "' already exists");
		record.getClass().getField("name").set(record, newName);
	}

	/** Throws unless the stand-in reads the where clause (see Where). */
	static void checkWhere(Store store, String where) throws Exception
	{
		if (where != null && where.trim().length() > 0) new Where(store, where);
	}

	/** Throws unless the stand-in reads the expression: a basic term or attribute[A]. */
	static void checkExpression(Store store, String expression) throws Exception
	{
		if (expression == null || expression.length() == 0) return;
		if (expression.startsWith("attribute[") && expression.endsWith("]")) store._attributes.find(expression.substring(10, expression.length() - 1));
		else if (TERMS.indexOf(" " + expression + " ") < 0) throw new Exception("Expression '" + expression + "' is not known");
	}

	/** The value of an expression over the object, or over the relationship (its type and attributes). */
	static String value(BusinessObject o, Relationship r, String expression)
	{
		if (expression == null) return null;
		if (expression.startsWith("attribute[") && expression.endsWith("]"))
			return (o != null ? o._attributes : r._attributes).get(expression.substring(10, expression.length() - 1));
		if (r != null) return expression.equals("type") || expression.equals("name") ? r._type._name : null;
		switch (expression) {
			case "type": return o._type._name;
			case "name": return o._name;
			case "revision": return o._revision;
			case "vault": return o._vault._name;
			case "policy": return o._policy._name;
			case "owner": return o._owner._name;
			case "current": return o._current;
			case "description": return o._description;
			case "originated": return BusinessObject.format(o._originated);
			case "modified": return BusinessObject.format(o._modified);
		}
		return null;
	}

	/** The time of a date expression's value over the object, 0 when it has none. */
	static long time(BusinessObject o, String expression)
	{
		Date date = expression.equals("originated") ? o._originated : expression.equals("modified") ? o._modified : null;
		return date == null ? 0 : date.getTime();
	}

	private static boolean matches(Store store, BusinessObject o, String type, String name, String revision, String vault, String owner, String where) throws Exception
	{
		return o.matches(type, name, revision, vault, owner, true) && (where == null || where.trim().length() == 0 || new Where(store, where).matches(o));
	}

	private static boolean matches(Relationship r, String type)
	{
		return ServerQuery.matches(type, r._type._name);
	}

	/** Fills the object's record with the cue, tip and filter flag of the active visuals. */
	public static void apply(Store store, bosActiveVisualsSt visuals, BusinessObject o, bosBusinessObjectSt st) throws Exception
	{
		st.filtered = filtered(store, visuals, o, null);
		bosCueAttrbSt cue = cue(store, visuals, o, null);
		if (cue != null) {
			st.font = cue.font;
			st.foreground = cue.foreground;
			st.highlight = cue.highlightForeground;
		}
		st.tip = tip(store, visuals, o, null);
	}

	private static boolean filtered(Store store, bosActiveVisualsSt visuals, BusinessObject o, Relationship r) throws Exception
	{
		for (int i = 0; visuals != null && visuals.filters != null && i < visuals.filters.length; i++) {
			bosFilterAttrbSt f = visuals.filters[i].attributes;
			if (!visuals.filters[i].active || f == null || (f.type & (o != null ? 1 : 2)) == 0) continue;
			if (o != null ? !matches(store, o, f.typePattern, f.namePattern, f.revisionPattern, f.latticePattern, f.ownerPattern, f.wherePattern) : !matches(r, f.typePattern))
				return true;
		}
		return false;
	}

	/** True when an active relationship filter leaves out the direction of a relationship reached from its from end (from) or its to end. */
	static boolean filtered(bosActiveVisualsSt visuals, boolean from)
	{
		for (int i = 0; visuals != null && visuals.filters != null && i < visuals.filters.length; i++) {
			bosFilterAttrbSt f = visuals.filters[i].attributes;
			if (visuals.filters[i].active && f != null && (f.type & 2) != 0 && (f.direction & (from ? 1 : 2)) == 0) return true;
		}
		return false;
	}

	private static bosCueAttrbSt cue(Store store, bosActiveVisualsSt visuals, BusinessObject o, Relationship r) throws Exception
	{
		bosCueAttrbSt shown = null;
		for (int i = 0; visuals != null && visuals.cues != null && i < visuals.cues.length; i++) {
			bosCueAttrbSt c = visuals.cues[i].attributes;
			if (!visuals.cues[i].active || c == null || (c.type & (o != null ? 1 : 2)) == 0 || (shown != null && shown.zLevel >= c.zLevel)) continue;
			if (o != null ? matches(store, o, c.typePattern, c.namePattern, c.revisionPattern, c.latticePattern, c.ownerPattern, c.wherePattern) : matches(r, c.typePattern))
				shown = c;
		}
		return shown;
	}

	private static String tip(Store store, bosActiveVisualsSt visuals, BusinessObject o, Relationship r) throws Exception
	{
		for (int i = 0; visuals != null && visuals.tips != null && i < visuals.tips.length; i++) {
			bosTipAttrbSt t = visuals.tips[i].attributes;
			if (!visuals.tips[i].active || t == null || (t.type & (o != null ? 1 : 2)) == 0) continue;
			if (o != null ? matches(store, o, t.typePattern, t.namePattern, t.revisionPattern, t.latticePattern, t.ownerPattern, t.wherePattern) : matches(r, t.typePattern))
				return value(o, r, t.expression);
		}
		return null;
	}

	/** The cues, tips and filter flags of the instances, in their order. */
	public static bosInstancesWithVisualsSt apply(Store store, bosActiveVisualsSt visuals, bosInstancesSt instances) throws Exception
	{
		int objects = instances.objectIds == null ? 0 : instances.objectIds.length;
		int relationships = instances.relationshipIds == null ? 0 : instances.relationshipIds.length;
		bosInstancesWithVisualsSt st = new bosInstancesWithVisualsSt();
		st.cues = new bosInstancesWithCuesSt();
		st.tips = new bosInstancesWithTipsSt();
		st.filters = new bosInstancesWithFiltersSt();
		st.cues.objects = new bosCueAttrbSt[objects];
		st.tips.objects = new String[objects];
		st.filters.objects = new boolean[objects];
		for (int i = 0; i < objects; i++) {
			BusinessObject o = store.object(instances.objectIds[i]);
			st.cues.objects[i] = cue(store, visuals, o, null);
			st.tips.objects[i] = tip(store, visuals, o, null);
			st.filters.objects[i] = filtered(store, visuals, o, null);
		}
		st.cues.relationships = new bosCueAttrbSt[relationships];
		st.tips.relationships = new String[relationships];
		st.filters.relationships = new boolean[relationships];
		for (int i = 0; i < relationships; i++) {
			Relationship r = store.relationship(instances.relationshipIds[i]);
			st.cues.relationships[i] = cue(store, visuals, null, r);
			st.tips.relationships[i] = tip(store, visuals, null, r);
			st.filters.relationships[i] = filtered(store, visuals, null, r);
		}
		return st;
	}
}
