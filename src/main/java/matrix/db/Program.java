package matrix.db;

import java.awt.Image;
import java.awt.Toolkit;

import com.calnera.jdl.bosIconSt;
import com.calnera.jdl.bosProgram;
import com.calnera.jdl.bosProgramSt;
import com.calnera.jdl.bosProgramStatusSt;

import matrix.util.ImageCache;
import matrix.util.ImageProvider;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * A program of the server, by name: a method of a type, a wizard or a plain program. Open it,
 * on a business object and relationship where it runs on one, to execute it or step through its
 * wizard frames; close it after.
 */
public class Program implements ImageProvider
{
    private bosProgramSt _st;
    private bosProgram _program;
    private byte[] _icon;

    public Program(String name, boolean method, boolean wizard, boolean executeAccess, boolean hidden)
    {
        _st = new bosProgramSt();
        _st.name = name;
        _st.method = method;
        _st.wizard = wizard;
        _st.executeAccess = executeAccess;
        _st.hidden = hidden;
    }

    public Program(Program program)
    {
        this(program.getName(), program.isMethod(), program.isWizardProgram(), program.hasExecuteAccess(), program._st.hidden);
    }

    Program(bosProgramSt st)
    {
        _st = st;
    }

    /**
     * The program's record, as a tool set gives it back to the server.
     */
    bosProgramSt getProgramSt()
    {
        return _st;
    }

    public String getName()
    {
        return _st.name;
    }

    public String toString()
    {
        return _st.name;
    }

    public boolean isMethod()
    {
        return _st.method;
    }

    public boolean isWizardProgram()
    {
        return _st.wizard;
    }

    public boolean hasExecuteAccess()
    {
        return _st.executeAccess;
    }

    public String getImageName()
    {
        return "program:" + _st.name;
    }

    public byte[] getImageData()
    {
        return _icon;
    }

    public void open(Context context) throws MatrixException
    {
        open(context, null, null, false);
    }

    public void open(Context context, BusinessObject object) throws MatrixException
    {
        open(context, object, null, false);
    }

    /**
     * Opens the program on the object, and on the relationship at its to or from end, where given.
     */
    public void open(Context context, BusinessObject object, Relationship relationship, boolean to) throws MatrixException
    {
        try
        {
            if (object == null)
                _program = context.getServer().allocProgram(context.getSession(), _st.name);
            else if (relationship == null)
                _program = context.getServer().allocProgramBO(context.getSession(), _st.name,
                    object.getTypeName(), object.getName(), object.getRevision());
            else
                _program = context.getServer().allocProgramBORel(context.getSession(), _st.name,
                    object.getTypeName(), object.getName(), object.getRevision(), relationship.getName(), to ? "to" : "from");
            _program.open();
            _icon = _program.get_icon();
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        try
        {
            _program.close();
            context.getServer().freeProgram(context.getSession(), _program);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        finally
        {
            _program = null;
            _icon = null;
        }
    }

    /**
     * Runs the opened program with the arguments; returns the values it gives back and queues the
     * tasks it leaves for the client.
     */
    public StringList executeWithArgs(Context context, StringList args) throws MatrixException
    {
        try
        {
            bosProgramStatusSt status = _program.executeWithArgs(BusinessObject.stringSts(args));
            context.addClientTasks(status.tasks);
            return BusinessObject.strings(status.values);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public Frame startWizard(Context context) throws MatrixException
    {
        return startWizard(context, new StringList());
    }

    /**
     * Starts the opened wizard with the arguments; returns its first frame.
     */
    public Frame startWizard(Context context, StringList args) throws MatrixException
    {
        try
        {
            return new Frame(_program.startWizard(BusinessObject.stringSts(args)));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The frame the wizard shows above each of its frames.
     */
    public Frame getMasterFrame(Context context) throws MatrixException
    {
        try
        {
            return new Frame(_program.getMasterFrame());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Hands the wizard the values of the frame shown; returns the next frame.
     */
    public Frame getNextFrame(Context context, FrameFieldList fields) throws MatrixException
    {
        try
        {
            return new Frame(_program.getNextFrame(fields.getRPESt()));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public Frame getPreviousFrame(Context context, FrameFieldList fields) throws MatrixException
    {
        try
        {
            return new Frame(_program.getPreviousFrame(fields.getRPESt()));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Hands the wizard the pressed button's name and the values of the frame shown; returns the
     * frame it answers with.
     */
    public Frame actionPerformed(Context context, String name, FrameFieldList fields) throws MatrixException
    {
        try
        {
            return new Frame(_program.executeButton(name, fields.getRPESt()));
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The wizard's image for the field of the frame, or null.
     */
    public Image getImage(Context context, Frame frame, FrameField field) throws MatrixException
    {
        try
        {
            bosIconSt icon = _program.getFrameImage(frame.getName(), field.getName());
            return icon == null || icon.image == null ? null : Toolkit.getDefaultToolkit().createImage(icon.image);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * All programs of the server.
     */
    public static ProgramList getPrograms(Context context) throws MatrixException
    {
        try
        {
            bosProgram program = context.getServer().allocProgram(context.getSession(), "");
            bosProgramSt[] programs = program.list(false);
            context.getServer().freeProgram(context.getSession(), program);
            ProgramList list = new ProgramList();
            for (int i = 0; programs != null && i < programs.length; i++)
                list.addElement(new Program(programs[i]));
            return list;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Puts each program's image in the cache: its own, the ones not there yet fetched in one
     * call, or else the default of a wizard or of any other program.
     */
    public static void loadIcons(Context context, ProgramList programs, Image methodImage, Image wizardImage) throws MatrixException
    {
        StringList names = new StringList();
        ProgramItr itr = new ProgramItr(programs);
        while (itr.next())
        {
            if (ImageCache.getImage(itr.obj().getImageName()) == null)
                names.addElement(itr.obj().getName());
        }
        if (names.isEmpty())
            return;
        try
        {
            bosProgram program = context.getServer().allocProgram(context.getSession(), "");
            bosIconSt[] icons = program.getIcons(BusinessObject.stringSts(names), "");
            context.getServer().freeProgram(context.getSession(), program);
            BusinessObject.putIcons("program:", icons);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        itr.reset();
        while (itr.next())
        {
            if (ImageCache.getImage(itr.obj().getImageName()) == null)
                ImageCache.putImage(itr.obj().getImageName(), itr.obj().isWizardProgram() ? wizardImage : methodImage);
        }
    }
}
