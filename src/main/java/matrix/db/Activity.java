/*
 * Wraps the server's record of the workflow activity tied to a business object. open allocates
 * that record by the object's id and copies its fields into this object, which the getters then
 * return. setAttributes, setAttachments, accept and complete only record pending changes; update
 * sends them and always clears them afterwards; close frees the record. open must come before
 * update, since update uses the record open sets, and the getters keep the values from the last
 * open even after update.
 */
package matrix.db;

import com.calnera.jdl.bosActivity;
import com.calnera.jdl.bosProgramSt;

import matrix.util.MatrixException;

/**
 * The workflow activity that a task mail's business object stands for: who does it and how, its
 * attributes, attachments and tools, and whether it is accepted and completed.
 */
public class Activity
{
    /** The activity types and the completed state as the server gives them. */
    static final short INTERACTIVE = 0;
    /**
     * isInteractive and isAutomated compare the activity type with these; a type equal to neither
     * makes both return false.
     */
    static final short AUTOMATED = 1;

    /**
     * isCompleted compares the activity state with this value.
     */
    static final short COMPLETED = 2;

    private BusinessObject _object;
    /**
     * The server record; null before open and after close.
     */
    private bosActivity _activity;
    private String _name = "";
    private String _description = "";
    private String _assignee = "";
    private short _type;
    private short _state;
    private boolean _resolved;
    private short _priority;
    private String _duration = "";
    private String _rate = "";
    private String _instructions = "";
    private String _programName = "";
    private String _programInput = "";
    /**
     * These start empty, so the getters and has methods work before open.
     */
    private AttributeList _attributes = new AttributeList();
    private BusinessObjectList _attachments = new BusinessObjectList();
    private ProgramList _tools = new ProgramList();
    /**
     * Pending changes: null means the value is left as it is by update.
     */
    private AttributeList _newAttributes;
    private BusinessObjectList _newAttachments;
    /**
     * Pending requests, cleared by update whether it succeeds or fails.
     */
    private boolean _accept;
    private boolean _complete;

    public Activity(BusinessObject object)
    {
        _object = object;
    }

    /**
     * Opens the activity, found by its object's id, and reads what it holds.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            // The record is found by the business object's id alone; the four further arguments
            // are empty.
            _activity = context.getServer().allocActivity(context.getSession(), _object.getObjectId(), "", "", "", "");
            _activity.open();
            _name = _activity.get_name();
            _description = _activity.get_description();
            _assignee = _activity.get_assignee();
            _type = _activity.get_activityType();
            _state = _activity.get_activityState();
            _resolved = _activity.get_isResolved();
            _priority = _activity.get_priority();
            _duration = _activity.get_duration();
            _rate = _activity.get_rate();
            _instructions = _activity.get_instructions();
            _programName = _activity.get_program();
            _programInput = _activity.get_programInput();
            // Each open builds new lists, so lists handed out by an earlier open keep the old
            // contents.
            _attributes = new AttributeList(_activity.get_attributes());
            _attachments = new BusinessObjectList(_activity.get_attachments());
            _tools = new ProgramList();
            bosProgramSt[] tools = _activity.get_tools();
            // A null tools array gives an empty tool list.
            for (int i = 0; tools != null && i < tools.length; i++)
                _tools.addElement(new Program(tools[i]));
        }
        catch (Exception e)
        {
            // Any exception, including an unchecked one, is turned into a MatrixException through
            // Context.error.
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        // A close without an open, or a second close, returns at once.
        if (_activity == null)
            return;
        try
        {
            context.getServer().freeActivity(context.getSession(), _activity);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        finally
        {
            // The handle is dropped even when freeing fails, so a later close does not try to free
            // it again.
            _activity = null;
        }
    }

    /**
     * Saves what was set since open: attributes, attachments, and acceptance or completion.
     */
    public void update(Context context) throws MatrixException
    {
        try
        {
            // Only values set since the last update are sent.
            if (_newAttributes != null)
                _activity.set_attributes(_newAttributes.getAttributeSts());
            if (_newAttachments != null)
                _activity.set_attachments(IconMail.objectSts(_newAttachments));
            // When both are pending, accept is called before complete, so both can be saved by one
            // update.
            if (_accept)
                _activity.accept();
            if (_complete)
                _activity.complete();
            // Runs even when nothing is pending.
            _activity.update();
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        finally
        {
            // Clearing in finally means a failed update drops the pending changes; they must be
            // set again before a retry.
            _newAttributes = null;
            _newAttachments = null;
            _accept = false;
            _complete = false;
        }
    }

    public void setAttributes(AttributeList attributes)
    {
        // Only recorded here; getAttributes still returns the list read at open.
        _newAttributes = attributes;
    }

    public void setAttachments(BusinessObjectList attachments)
    {
        _newAttachments = attachments;
    }

    /**
     * The user takes the activity on; saved by update.
     */
    public void accept()
    {
        _accept = true;
    }

    /**
     * The user has done the activity; saved by update.
     */
    public void complete()
    {
        _complete = true;
    }

    public String getName()
    {
        return _name;
    }

    public String getDescription()
    {
        return _description;
    }

    public String getAssignee()
    {
        return _assignee;
    }

    public boolean isInteractive()
    {
        return _type == INTERACTIVE;
    }

    public boolean isAutomated()
    {
        return _type == AUTOMATED;
    }

    /**
     * Whether the activity has been accepted.
     */
    public boolean isResolved()
    {
        // Read at open from the server's resolved flag.
        return _resolved;
    }

    public boolean isCompleted()
    {
        return _state == COMPLETED;
    }

    /**
     * 0 urgent, 1 high, 2 medium, 3 low.
     */
    public int getPriority()
    {
        // The stored short, widened to int.
        return _priority;
    }

    public String getDuration()
    {
        return _duration;
    }

    public String getRate()
    {
        return _rate;
    }

    public String getInstructions()
    {
        return _instructions;
    }

    /**
     * The program that an automated activity runs, and its input.
     */
    public String getProgramName()
    {
        return _programName;
    }

    public String getProgramInput()
    {
        return _programInput;
    }

    public AttributeList getAttributes()
    {
        return _attributes;
    }

    public boolean hasAttributes()
    {
        return !_attributes.isEmpty();
    }

    public BusinessObjectList getAttachments()
    {
        return _attachments;
    }

    public boolean hasAttachments()
    {
        return !_attachments.isEmpty();
    }

    public ProgramList getTools()
    {
        return _tools;
    }

    public boolean hasTools()
    {
        return !_tools.isEmpty();
    }
}
