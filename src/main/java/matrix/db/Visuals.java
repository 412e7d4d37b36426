/*
 * Holds one window's lists of views, filters, cues, tips, tables, tool sets and roles and converts
 * between them and the server's bos structures. The package-private constructor builds the lists
 * from a bosAllVisualsSt, and getAllVisualsSt turns them back into one for View.create and update.
 * getActiveVisualsSt sends only the active filters, cues and tips. applyChanges merges a
 * VisualsChangedEvent into the lists. The static apply*Change methods send the active visuals with
 * the ids of business objects and relationships, then write the server's per-instance results back
 * onto those objects by list position, so the results must keep the order of the ids that were
 * sent.
 */
package matrix.db;

import java.util.Vector;

import com.calnera.jdl.bosActiveVisualsSt;
import com.calnera.jdl.bosAllVisualsSt;
import com.calnera.jdl.bosCueAttrbSt;
import com.calnera.jdl.bosFilterSt;
import com.calnera.jdl.bosInstancesSt;
import com.calnera.jdl.bosInstancesWithCuesSt;
import com.calnera.jdl.bosInstancesWithFiltersSt;
import com.calnera.jdl.bosInstancesWithTipsSt;
import com.calnera.jdl.bosInstancesWithVisualsSt;
import com.calnera.jdl.bosTableSt;
import com.calnera.jdl.bosTipSt;
import com.calnera.jdl.bosToolSetSt;
import com.calnera.jdl.bosVisualCueSt;
import com.calnera.jdl.bosVisualSt;

import matrix.util.List;
import matrix.util.MatrixException;

/**
 * A person's workspace visuals as one window uses them: views, filters, cues, tips, tables, tool
 * sets and roles, each marked active or not.
 */
public class Visuals
{
    /**
     * Each list starts empty; the copy constructor and the setters may leave one null, which
     * applyChanges skips and getAllVisualsSt sends as an empty array.
     */
    private ViewList _views = new ViewList();
    private FilterList _filters = new FilterList();
    private CueList _cues = new CueList();
    private TipList _tips = new TipList();
    private TableList _tables = new TableList();
    private ToolSetList _toolSets = new ToolSetList();
    private RoleList _roles = new RoleList();

    public Visuals()
    {
    }

    /**
     * New lists holding the other's visuals.
     */
    public Visuals(Visuals visuals)
    {
        // Each list is new but holds the same element objects, so adding or removing here leaves
        // the source alone, while a change to an element's own fields shows in both.
        _views = (ViewList) copy(visuals._views, new ViewList());
        _filters = (FilterList) copy(visuals._filters, new FilterList());
        _cues = (CueList) copy(visuals._cues, new CueList());
        _tips = (TipList) copy(visuals._tips, new TipList());
        _tables = (TableList) copy(visuals._tables, new TableList());
        _toolSets = (ToolSetList) copy(visuals._toolSets, new ToolSetList());
        _roles = (RoleList) copy(visuals._roles, new RoleList());
    }

    /**
     * The visuals the server sent.
     */
    Visuals(bosAllVisualsSt st)
    {
        // A missing array in the server structure means there are none of that kind; views and
        // roles arrive only as a name and an active flag.
        for (int i = 0; st.views != null && i < st.views.length; i++)
        {
            // A view built here has a null role, so its later server calls address one's own
            // workspace.
            View view = new View(null, st.views[i].name);
            view.setActive(st.views[i].active);
            _views.addElement(view);
        }
        for (int i = 0; st.filters != null && i < st.filters.length; i++)
            _filters.addElement(new Filter(st.filters[i]));
        for (int i = 0; st.cues != null && i < st.cues.length; i++)
            _cues.addElement(new Cue(st.cues[i]));
        for (int i = 0; st.tips != null && i < st.tips.length; i++)
            _tips.addElement(new Tip(st.tips[i]));
        for (int i = 0; st.tables != null && i < st.tables.length; i++)
            _tables.addElement(new Table(st.tables[i]));
        for (int i = 0; st.toolSets != null && i < st.toolSets.length; i++)
            _toolSets.addElement(new ToolSet(st.toolSets[i]));
        for (int i = 0; st.roles != null && i < st.roles.length; i++)
        {
            Role role = new Role(st.roles[i].name);
            role.setActive(st.roles[i].active);
            _roles.addElement(role);
        }
    }

    /**
     * A null source gives null, so a null list stays null in the copy; otherwise the given new
     * list is filled and returned.
     */
    private static List copy(List from, List to)
    {
        if (from == null)
            return null;
        to.addAll(from);
        return to;
    }

    public ViewList getViews()
    {
        return _views;
    }

    public void setViews(ViewList views)
    {
        _views = views;
    }

    public FilterList getFilters()
    {
        return _filters;
    }

    public void setFilters(FilterList filters)
    {
        _filters = filters;
    }

    public CueList getCues()
    {
        return _cues;
    }

    public void setCues(CueList cues)
    {
        _cues = cues;
    }

    public TipList getTips()
    {
        return _tips;
    }

    public void setTips(TipList tips)
    {
        _tips = tips;
    }

    public TableList getTables()
    {
        return _tables;
    }

    public void setTables(TableList tables)
    {
        _tables = tables;
    }

    public ToolSetList getToolSets()
    {
        return _toolSets;
    }

    public void setToolSets(ToolSetList toolSets)
    {
        _toolSets = toolSets;
    }

    public RoleList getRoles()
    {
        return _roles;
    }

    public void setRoles(RoleList roles)
    {
        _roles = roles;
    }

    /**
     * Takes in what the event reports: changed and added visuals replace those of their name or
     * are added, then deleted ones go (by name), so one made and deleted since the last event is
     * gone. The window keeps its own choice of what is active: a changed visual comes in as a
     * copy, active as the one it replaces was, an added one inactive (views come in as they are).
     */
    public void applyChanges(VisualsChangedEvent event)
    {
        // A part the event leaves null counts as an empty Visuals, so each merge below has lists
        // to read.
        Visuals deleted = event.getDeletedVisuals() == null ? new Visuals() : event.getDeletedVisuals();
        Visuals changed = event.getChangedVisuals() == null ? new Visuals() : event.getChangedVisuals();
        Visuals added = event.getAddedVisuals() == null ? new Visuals() : event.getAddedVisuals();
        // Roles are not merged here, so the role list stays exactly as it was.
        applyChanges(_views, deleted._views, changed._views, added._views);
        applyChanges(_filters, deleted._filters, changed._filters, added._filters);
        applyChanges(_cues, deleted._cues, changed._cues, added._cues);
        applyChanges(_tips, deleted._tips, changed._tips, added._tips);
        applyChanges(_tables, deleted._tables, changed._tables, added._tables);
        applyChanges(_toolSets, deleted._toolSets, changed._toolSets, added._toolSets);
    }

    private static void applyChanges(List list, List deleted, List changed, List added)
    {
        if (list == null)
            return;
        // Changed entries come before added ones; if both carry a name, the added entry replaces
        // the changed one and takes its active flag.
        Vector put = new Vector();
        if (changed != null)
            put.addAll(changed);
        if (added != null)
            put.addAll(added);
        for (int i = 0; i < put.size(); i++)
        {
            WorkspaceObject object = (WorkspaceObject) put.elementAt(i);
            WorkspaceObject old = WorkspaceObject.find(list, object.getName());
            // Worked case: the list holds filter F, active; the event changes F and adds G, so F
            // is replaced in place by an active copy and G is appended inactive.
            object = copy(object, old != null && old.isActive());
            // New names go to the end, while known names keep their position through indexOf of
            // the element found by name.
            if (old == null)
                list.addElement(object);
            else
                list.setElementAt(object, list.indexOf(old));
        }
        // Deletes run last, so a name both added and deleted in one event ends up gone; each
        // deleted entry removes only the first element of that name.
        for (int i = 0; deleted != null && i < deleted.size(); i++)
        {
            WorkspaceObject old = WorkspaceObject.find(list, ((WorkspaceObject) deleted.elementAt(i)).getName());
            if (old != null)
                list.removeElement(old);
        }
    }

    /**
     * A copy of the filter, cue, tip, table or tool set with that active flag; a view as it is.
     */
    private static WorkspaceObject copy(WorkspaceObject object, boolean active)
    {
        // A filter, cue, tip, table or tool set is rebuilt from its server structure, so the
        // active flag lands on a new object and the event's own object is not changed.
        WorkspaceObject copy = object instanceof Filter ? new Filter(((Filter) object).getFilterSt())
            : object instanceof Cue ? new Cue(((Cue) object).getCueSt())
            : object instanceof Tip ? new Tip(((Tip) object).getTipSt())
            : object instanceof Table ? new Table(((Table) object).getTableSt())
            : object instanceof ToolSet ? new ToolSet(((ToolSet) object).getToolSetSt())
            : null;
        // Any other type, a view included, is returned unchanged with its own active flag.
        if (copy == null)
            return object;
        copy.setActive(active);
        return copy;
    }

    /**
     * The active filters, cues and tips with their settings, as the server's calls take them.
     */
    bosActiveVisualsSt getActiveVisualsSt()
    {
        // Only filters, cues and tips are sent; views, tables, tool sets and roles are left out of
        // this structure.
        Vector filters = new Vector();
        FilterItr filterItr = new FilterItr(_filters);
        while (filterItr.next())
        {
            if (filterItr.obj().isActive())
                filters.addElement(filterItr.obj().getFilterSt());
        }
        Vector cues = new Vector();
        CueItr cueItr = new CueItr(_cues);
        while (cueItr.next())
        {
            if (cueItr.obj().isActive())
                cues.addElement(cueItr.obj().getCueSt());
        }
        Vector tips = new Vector();
        TipItr tipItr = new TipItr(_tips);
        while (tipItr.next())
        {
            if (tipItr.obj().isActive())
                tips.addElement(tipItr.obj().getTipSt());
        }
        bosActiveVisualsSt st = new bosActiveVisualsSt();
        // Each array is typed and sized exactly; when nothing is active it is empty rather than
        // null.
        st.filters = (bosFilterSt[]) filters.toArray(new bosFilterSt[filters.size()]);
        st.cues = (bosVisualCueSt[]) cues.toArray(new bosVisualCueSt[cues.size()]);
        st.tips = (bosTipSt[]) tips.toArray(new bosTipSt[tips.size()]);
        return st;
    }

    /**
     * All the visuals held here, each with its active flag.
     */
    bosAllVisualsSt getAllVisualsSt()
    {
        bosAllVisualsSt st = new bosAllVisualsSt();
        // A null list gives a zero-length array, so the server gets an empty array, never null.
        st.views = new bosVisualSt[_views == null ? 0 : _views.size()];
        for (int i = 0; i < st.views.length; i++)
            st.views[i] = visualSt(((View) _views.elementAt(i)).getName(), ((View) _views.elementAt(i)).isActive());
        st.filters = new bosFilterSt[_filters == null ? 0 : _filters.size()];
        for (int i = 0; i < st.filters.length; i++)
            st.filters[i] = ((Filter) _filters.elementAt(i)).getFilterSt();
        st.cues = new bosVisualCueSt[_cues == null ? 0 : _cues.size()];
        for (int i = 0; i < st.cues.length; i++)
            st.cues[i] = ((Cue) _cues.elementAt(i)).getCueSt();
        st.tips = new bosTipSt[_tips == null ? 0 : _tips.size()];
        for (int i = 0; i < st.tips.length; i++)
            st.tips[i] = ((Tip) _tips.elementAt(i)).getTipSt();
        st.tables = new bosTableSt[_tables == null ? 0 : _tables.size()];
        for (int i = 0; i < st.tables.length; i++)
            st.tables[i] = ((Table) _tables.elementAt(i)).getTableSt();
        st.toolSets = new bosToolSetSt[_toolSets == null ? 0 : _toolSets.size()];
        for (int i = 0; i < st.toolSets.length; i++)
            st.toolSets[i] = ((ToolSet) _toolSets.elementAt(i)).getToolSetSt();
        st.roles = new bosVisualSt[_roles == null ? 0 : _roles.size()];
        for (int i = 0; i < st.roles.length; i++)
            st.roles[i] = visualSt(((Role) _roles.elementAt(i)).getName(), ((Role) _roles.elementAt(i)).isActive());
        return st;
    }

    private static bosVisualSt visualSt(String name, boolean active)
    {
        bosVisualSt st = new bosVisualSt();
        st.name = name;
        st.active = active;
        return st;
    }

    /**
     * The ids of the objects and relationships, in list order.
     */
    private static bosInstancesSt getInstancesSt(BusinessObjectList objects, RelationshipList relationships)
    {
        // Objects are sent by object id, relationships by their name, each in list order.
        bosInstancesSt st = new bosInstancesSt();
        st.objectIds = new String[objects == null ? 0 : objects.size()];
        for (int i = 0; i < st.objectIds.length; i++)
            st.objectIds[i] = ((BusinessObject) objects.elementAt(i)).getObjectId();
        st.relationshipIds = new String[relationships == null ? 0 : relationships.size()];
        for (int i = 0; i < st.relationshipIds.length; i++)
            st.relationshipIds[i] = ((Relationship) relationships.elementAt(i)).getName();
        return st;
    }

    /**
     * Puts the cues the server found back on the objects and relationships.
     */
    private static void setCues(BusinessObjectList objects, RelationshipList relationships, bosInstancesWithCuesSt st)
    {
        // Result entry i is applied to list element i; a null entry passes null for each of that
        // element's cue settings, and a null structure or array changes nothing.
        for (int i = 0; st != null && st.objects != null && i < st.objects.length; i++)
        {
            bosCueAttrbSt cue = st.objects[i];
            ((BusinessObject) objects.elementAt(i)).setCues(cue == null ? null : cue.font, cue == null ? null : cue.foreground, cue == null ? null : cue.highlightForeground);
        }
        // Relationship cues take foreground, highlight foreground and line style; object cues take
        // font in place of line style.
        for (int i = 0; st != null && st.relationships != null && i < st.relationships.length; i++)
        {
            bosCueAttrbSt cue = st.relationships[i];
            ((Relationship) relationships.elementAt(i)).setCues(cue == null ? null : cue.foreground, cue == null ? null : cue.highlightForeground, cue == null ? null : cue.lineStyle);
        }
    }

    private static void setTips(BusinessObjectList objects, RelationshipList relationships, bosInstancesWithTipsSt st)
    {
        // As with cues, result i goes to element i, and a null structure or array leaves the
        // objects unchanged.
        for (int i = 0; st != null && st.objects != null && i < st.objects.length; i++)
            ((BusinessObject) objects.elementAt(i)).setTip(st.objects[i]);
        for (int i = 0; st != null && st.relationships != null && i < st.relationships.length; i++)
            ((Relationship) relationships.elementAt(i)).setTip(st.relationships[i]);
    }

    private static void setFiltered(BusinessObjectList objects, RelationshipList relationships, bosInstancesWithFiltersSt st)
    {
        // The filtered flags also come back by position, one per object or relationship that was
        // sent.
        for (int i = 0; st != null && st.objects != null && i < st.objects.length; i++)
            ((BusinessObject) objects.elementAt(i)).setFiltered(st.objects[i]);
        for (int i = 0; st != null && st.relationships != null && i < st.relationships.length; i++)
            ((Relationship) relationships.elementAt(i)).setFiltered(st.relationships[i]);
    }

    static void applyCueChange(Context context, BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        try
        {
            // A null Visuals sends null in place of the active visuals; the instance ids are sent
            // either way.
            setCues(objects, relationships, context.getBosContext().applyCueChange(visuals == null ? null : visuals.getActiveVisualsSt(), getInstancesSt(objects, relationships)));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    static void applyTipChange(Context context, BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        try
        {
            setTips(objects, relationships, context.getBosContext().applyTipChange(visuals == null ? null : visuals.getActiveVisualsSt(), getInstancesSt(objects, relationships)));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    static void applyFilterChange(Context context, BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        try
        {
            setFiltered(objects, relationships, context.getBosContext().applyFilterChange(visuals == null ? null : visuals.getActiveVisualsSt(), getInstancesSt(objects, relationships)));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    static void applyViewChange(Context context, BusinessObjectList objects, RelationshipList relationships, Visuals visuals) throws MatrixException
    {
        try
        {
            // One call covers a whole view change; its result carries the cues, tips and filtered
            // flags, applied in that order.
            bosInstancesWithVisualsSt st = context.getBosContext().applyViewChange(visuals == null ? null : visuals.getActiveVisualsSt(), getInstancesSt(objects, relationships));
            // A null result leaves every object and relationship as it was.
            if (st == null)
                return;
            setCues(objects, relationships, st.cues);
            setTips(objects, relationships, st.tips);
            setFiltered(objects, relationships, st.filters);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}
