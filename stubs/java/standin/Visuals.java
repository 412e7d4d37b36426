// Part of the stand-in for the server (stubs/): it is never built into the product.
package standin;

import com.calnera.jdl.*;

/**
 * Applies the active visuals a client sends (filters, cues, tips) to objects and relationships of
 * the store. A visual applies to objects when its type has bit 1 (objects, omni) and to
 * relationships when it has bit 2 (relationships, omni). An instance is filtered out when an active
 * filter that applies to it does not match it; the matching cue of highest z-level shows on it; the
 * first matching tip's expression gives its tip.
 */
public class Visuals
{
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
			if (o != null && matches(store, o, t.typePattern, t.namePattern, t.revisionPattern, t.latticePattern, t.ownerPattern, t.wherePattern))
				return Where.value(store, o, t.expression);
			if (r != null && matches(r, t.typePattern) && t.expression.startsWith("attribute[") && t.expression.endsWith("]"))
				return r._attributes.get(t.expression.substring(10, t.expression.length() - 1));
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
