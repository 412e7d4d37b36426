/*
 * Holds a tool set's name, active flag, owning role and list of Program objects, and mirrors them
 * to and from the server's bosToolSetSt and bosToolSetAttrbSt. Each server method allocates a
 * bosToolSet, makes one call with the session, the name and designation(_role), frees the handle
 * in finally, and passes any exception through Context.error. The role lives only on the Java
 * side: the structure constructor leaves it null and clone copies it across. Programs convert
 * through getProgramSts on the way out and setPrograms(bosProgramSt[]) on the way in.
 */
package matrix.db;

import com.calnera.jdl.bosProgramSt;
import com.calnera.jdl.bosToolSet;
import com.calnera.jdl.bosToolSetAttrbSt;
import com.calnera.jdl.bosToolSetSt;

import matrix.util.MatrixException;

/**
 * A tool set of one's workspace (or of a role's): the programs offered while it is active.
 */
public class ToolSet extends WorkspaceObject
{
    /**
     * Null for tool sets built from a server structure; it feeds designation on every server call.
     */
    private Role _role;
    /**
     * Starts empty; the public setter may make it null, which getProgramSts treats as no programs.
     */
    private ProgramList _programs = new ProgramList();

    public ToolSet(Role role, String name)
    {
        super(name);
        _role = role;
    }

    ToolSet(bosToolSetSt st)
    {
        super(st.name);
        _active = st.active;
        setPrograms(st.programs);
    }

    public ProgramList getPrograms()
    {
        return _programs;
    }

    /**
     * Keeps the caller's list itself, so the caller's later changes to it show here.
     */
    public void setPrograms(ProgramList programs)
    {
        _programs = programs;
    }

    /**
     * Always replaces the list; a null array gives an empty list, and two structures give two
     * Programs in the same order.
     */
    private void setPrograms(bosProgramSt[] programs)
    {
        _programs = new ProgramList();
        for (int i = 0; programs != null && i < programs.length; i++)
            _programs.addElement(new Program(programs[i]));
    }

    /**
     * Sizes the array to zero for a null list and casts each element to Program, so the list must
     * hold only Program objects.
     */
    private bosProgramSt[] getProgramSts()
    {
        bosProgramSt[] programs = new bosProgramSt[_programs == null ? 0 : _programs.size()];
        for (int i = 0; i < programs.length; i++)
            programs[i] = ((Program) _programs.elementAt(i)).getProgramSt();
        return programs;
    }

    bosToolSetSt getToolSetSt()
    {
        bosToolSetSt st = new bosToolSetSt();
        st.name = _name;
        st.active = _active;
        st.programs = getProgramSts();
        return st;
    }

    /**
     * Only the programs are refreshed; the handle is freed before they are rebuilt, and a null
     * result from open empties the list. The active flag stays as it was.
     */
    void read(Context context) throws MatrixException
    {
        try
        {
            bosToolSet toolSet = context.getServer().allocToolSet(context.getSession());
            bosToolSetAttrbSt st;
            try
            {
                st = toolSet.open(context.getSession(), _name, designation(_role));
            }
            finally
            {
                context.getServer().freeToolSet(context.getSession(), toolSet);
            }
            setPrograms(st == null ? null : st.programs);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void create(Context context) throws MatrixException
    {
        try
        {
            bosToolSet toolSet = context.getServer().allocToolSet(context.getSession());
            try
            {
                toolSet.Create(context.getSession(), _name, designation(_role), getToolSetSt());
            }
            finally
            {
                context.getServer().freeToolSet(context.getSession(), toolSet);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void update(Context context) throws MatrixException
    {
        try
        {
            // The structure is built before a handle is allocated and carries only the programs,
            // so update neither renames nor changes the active flag.
            bosToolSetAttrbSt st = new bosToolSetAttrbSt();
            st.programs = getProgramSts();
            bosToolSet toolSet = context.getServer().allocToolSet(context.getSession());
            try
            {
                toolSet.update(context.getSession(), _name, designation(_role), st);
            }
            finally
            {
                context.getServer().freeToolSet(context.getSession(), toolSet);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void remove(Context context) throws MatrixException
    {
        try
        {
            bosToolSet toolSet = context.getServer().allocToolSet(context.getSession());
            try
            {
                toolSet.Remove(context.getSession(), _name, designation(_role));
            }
            finally
            {
                context.getServer().freeToolSet(context.getSession(), toolSet);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void rename(Context context, String name) throws MatrixException
    {
        try
        {
            bosToolSet toolSet = context.getServer().allocToolSet(context.getSession());
            try
            {
                // This object keeps its old _name after the server renames the tool set.
                toolSet.rename(context.getSession(), _name, designation(_role), name);
            }
            finally
            {
                context.getServer().freeToolSet(context.getSession(), toolSet);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public boolean exists(Context context) throws MatrixException
    {
        try
        {
            bosToolSet toolSet = context.getServer().allocToolSet(context.getSession());
            boolean exists;
            try
            {
                exists = toolSet.exists(context.getSession(), _name, designation(_role));
            }
            finally
            {
                context.getServer().freeToolSet(context.getSession(), toolSet);
            }
            return exists;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public WorkspaceObject clone(Context context, String name) throws MatrixException
    {
        try
        {
            bosToolSet toolSet = context.getServer().allocToolSet(context.getSession());
            ToolSet copy;
            try
            {
                copy = new ToolSet(toolSet.createCopy(context.getSession(), _name, designation(_role), name));
            }
            finally
            {
                context.getServer().freeToolSet(context.getSession(), toolSet);
            }
            // The copy came from the server structure with no role, so the role is set here to
            // keep later calls on the copy under the same designation.
            copy._role = _role;
            return copy;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}
