package matrix.db;

import java.awt.Color;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import com.calnera.jdl.MatrixSession;
import com.calnera.jdl.bosAccessDelegationSt;
import com.calnera.jdl.bosActiveVisualsSt;
import com.calnera.jdl.bosBusinessObject;
import com.calnera.jdl.bosBusinessObjectFile;
import com.calnera.jdl.bosBusinessObjectReturnSt;
import com.calnera.jdl.bosBusinessObjectSt;
import com.calnera.jdl.bosBusObjAttributeSt;
import com.calnera.jdl.bosBusObjBasicsSt;
import com.calnera.jdl.bosClientTaskSt;
import com.calnera.jdl.bosExpansionSt;
import com.calnera.jdl.bosFileSt;
import com.calnera.jdl.bosFileTransportSt;
import com.calnera.jdl.bosFormSt;
import com.calnera.jdl.bosIconSt;
import com.calnera.jdl.bosProgramSt;
import com.calnera.jdl.bosRelationshipReturnSt;
import com.calnera.jdl.bosSignatureSt;
import com.calnera.jdl.bosStateSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.ImageCache;
import matrix.util.ImageProvider;
import matrix.util.List;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;

/**
 * A business object: its type, name, revision, vault and server id, and once opened its policy,
 * owner, image and the cues, tip and filter flag of the visuals it was opened with. Each call that
 * needs the server goes through the server's business object interface; a changing call queues
 * the client tasks it returns on the context.
 */
public class BusinessObject implements ImageProvider
{
    private String _id = "";
    private String _type;
    private String _name;
    private String _revision;
    private String _vault;
    private String _policy;
    private String _owner;
    private String _description;
    private String _font;
    private String _foreground;
    private String _highlight;
    private String _tip;
    private boolean _filtered;
    private boolean _hasImage;
    private byte[] _imageData;

    public BusinessObject(String type, String name, String revision, String vault)
    {
        _type = type;
        _name = name;
        _revision = revision;
        _vault = vault;
    }

    /**
     * The object of that id, or, when the id is empty, of that type, name, revision and vault.
     */
    public BusinessObject(String type, String name, String revision, String vault, String id)
    {
        this(type, name, revision, vault);
        _id = id == null ? "" : id;
    }

    /**
     * The object of that id; open reads the rest.
     */
    public BusinessObject(String id)
    {
        _id = id;
    }

    public BusinessObject(BusinessObject object)
    {
        _id = object._id;
        _type = object._type;
        _name = object._name;
        _revision = object._revision;
        _vault = object._vault;
        _policy = object._policy;
        _owner = object._owner;
        _description = object._description;
        _font = object._font;
        _foreground = object._foreground;
        _highlight = object._highlight;
        _tip = object._tip;
        _filtered = object._filtered;
        _hasImage = object._hasImage;
        _imageData = object._imageData;
    }

    BusinessObject(bosBusinessObjectSt st)
    {
        set(st);
    }

    /**
     * Takes the object's values from the server's record.
     */
    private void set(bosBusinessObjectSt st)
    {
        _id = st.id;
        _type = st.type;
        _name = st.name;
        _revision = st.revision;
        _vault = st.vault;
        _policy = st.policy;
        _owner = st.owner;
        setCues(st.font, st.foreground, st.highlight);
        _tip = st.tip;
        _filtered = st.filtered;
        _hasImage = st.hasImage;
    }

    /**
     * The cue of the visuals applied last: a font that Font.decode reads and two colors.
     */
    void setCues(String font, String foreground, String highlight)
    {
        _font = font;
        _foreground = foreground;
        _highlight = highlight;
    }

    void setTip(String tip)
    {
        _tip = tip;
    }

    void setFiltered(boolean filtered)
    {
        _filtered = filtered;
    }

    /**
     * The record the server takes for this object.
     */
    bosBusinessObjectSt getBusinessObjectSt()
    {
        bosBusinessObjectSt st = new bosBusinessObjectSt();
        st.id = _id;
        st.type = _type;
        st.name = _name;
        st.revision = _revision;
        st.vault = _vault;
        return st;
    }

    /**
     * The server's id of the object; empty until it is opened or created.
     */
    public String getObjectId()
    {
        return _id;
    }

    public String getTypeName()
    {
        return _type;
    }

    public String getName()
    {
        return _name;
    }

    public String getRevision()
    {
        return _revision;
    }

    public String getVault()
    {
        return _vault;
    }

    public Policy getPolicy()
    {
        return new Policy(_policy);
    }

    /**
     * The owner that update writes; open reads the current one.
     */
    public void setOwner(String owner)
    {
        _owner = owner;
    }

    /**
     * The description that update writes.
     */
    public void setDescription(Context context, String description)
    {
        _description = description;
    }

    public BusinessType getBusinessType(Context context)
    {
        return new BusinessType(_type);
    }

    public Font getFont()
    {
        return _font == null || _font.length() == 0 ? null : Font.decode(_font);
    }

    public Color getForeground()
    {
        return color(_foreground);
    }

    public Color getHighlight()
    {
        return color(_highlight);
    }

    /**
     * The color of a cue: a name of the cue editor's colors or a "#rrggbb" text; none for a text
     * the client cannot read.
     */
    static Color color(String color)
    {
        Color named = color == null ? null : matrix.common.ColorChooserComboBox.getColor(color);
        if (named != null)
            return named;
        try
        {
            return color == null ? null : Color.decode(color);
        }
        catch (NumberFormatException e)
        {
            return null;
        }
    }

    public String getTip()
    {
        return _tip;
    }

    /**
     * Whether the filters of the visuals it was read with hide the object.
     */
    public boolean isFiltered()
    {
        return _filtered;
    }

    /**
     * Whether the object has an image of its own; open reads it.
     */
    public boolean hasImage()
    {
        return _hasImage;
    }

    public String getImageName()
    {
        return "object:" + _id;
    }

    public byte[] getImageData()
    {
        return _imageData;
    }

    /**
     * Type, name and revision, which is also the order sort() puts objects in.
     */
    public String toString()
    {
        return _type + " " + _name + " " + _revision;
    }

    /**
     * The same object: the same id, or, without one, the same type, name and revision.
     */
    public boolean equals(Object other)
    {
        return other instanceof BusinessObject && key().equals(((BusinessObject) other).key());
    }

    public int hashCode()
    {
        return key().hashCode();
    }

    private String key()
    {
        return _id.length() > 0 ? _id : _type + "\n" + _name + "\n" + _revision;
    }

    // ------------------------------------------------------------------------------------------
    // Open, create and change

    public void open(Context context) throws MatrixException
    {
        open(context, false);
    }

    /**
     * Opens the object, with the context's default visuals when asked.
     */
    public void open(Context context, boolean withVisuals) throws MatrixException
    {
        open(context, withVisuals ? context.getDefaultVisuals() : null);
    }

    /**
     * Reads the object from the server, by id when it has one, else by type, name, revision and
     * vault, with the cues, tip and filter flag of the visuals, and its image if it has one.
     */
    public void open(Context context, Visuals visuals) throws MatrixException
    {
        call(context, (object, session) -> {
            if (_id.length() > 0)
                set(object.open(session, _id, active(visuals)));
            else if (_vault == null || _vault.length() == 0)
                set(object.openTNR(session, _type, _name, _revision, active(visuals)));
            else
                set(object.openTNRV(session, _type, _name, _revision, _vault, active(visuals)));
            _imageData = _hasImage ? object.getImage(session, _id).image : null;
            return null;
        });
    }

    /**
     * The server keeps no open state for an object.
     */
    public void close(Context context) throws MatrixException
    {
    }

    /**
     * Whether an object of this type, name, revision and vault is on the server.
     */
    public boolean exists(Context context) throws MatrixException
    {
        return ((Boolean) call(context, (object, session) ->
            object.exists(session, _type, _name, _revision, _vault))).booleanValue();
    }

    /**
     * Creates the object on the server, governed by the policy; it then holds what was created.
     */
    public void create(Context context, String policy, Visuals visuals) throws MatrixException
    {
        set(made(context, (object, session) ->
            object.Create(session, _type, _name, _revision, policy, active(visuals), _vault)));
    }

    /**
     * Changes the object's type, name, revision, vault and policy; returns the changed object.
     */
    public BusinessObject change(Context context, Visuals visuals, String type, String name,
        String revision, String vault, String policy) throws MatrixException
    {
        return new BusinessObject(made(context, (object, session) ->
            object.change(session, _id, active(visuals), type, name, revision, vault, policy, null)));
    }

    /**
     * Makes a new revision of the object, with its files when asked; returns it.
     */
    public BusinessObject revise(Context context, Visuals visuals, String revision, String vault,
        boolean withFiles) throws MatrixException
    {
        return new BusinessObject(made(context, (object, session) ->
            object.revise(session, _id, active(visuals), revision, vault, withFiles)));
    }

    /**
     * Makes a copy of the object under the name, revision and vault, with its files when asked;
     * returns it.
     */
    public BusinessObject clone(Context context, Visuals visuals, String name, String revision, String vault,
        boolean withFiles) throws MatrixException
    {
        // The server's last option, false, is left at its default.
        return new BusinessObject(made(context, (object, session) ->
            object.createCopy(session, _id, active(visuals), name, revision, vault, withFiles, false)));
    }

    /**
     * The revision the next revise would take by default.
     */
    public String getNextSequence(Context context) throws MatrixException
    {
        return (String) call(context, (object, session) -> object.nextSequence(session, _id));
    }

    public void remove(Context context) throws MatrixException
    {
        change(context, (object, session) -> object.Remove(session, _id));
    }

    /**
     * Writes the owner and description set here; one not set is left as it is.
     */
    public void update(Context context) throws MatrixException
    {
        bosBusObjBasicsSt basics = new bosBusObjBasicsSt();
        basics.owner = _owner;
        basics.description = _description;
        change(context, (object, session) -> object.update(session, _id, basics));
    }

    public BusinessObjectBasics getBasics(Context context) throws MatrixException
    {
        return new BusinessObjectBasics((bosBusObjBasicsSt) call(context, (object, session) ->
            object.getBasics(session, _id)));
    }

    public BusinessObjectAttributes getAttributes(Context context) throws MatrixException
    {
        return new BusinessObjectAttributes((bosBusObjAttributeSt) call(context,
            (object, session) -> object.getAttributes(session, _id, false)));
    }

    /**
     * The named attributes.
     */
    public AttributeList getAttributes(Context context, StringList names) throws MatrixException
    {
        return new BusinessObjectAttributes((bosBusObjAttributeSt) call(context,
            (object, session) -> object.getAttributesFromList(session, _id, stringSts(names), false)))
            .getAttributes();
    }

    public void setAttributes(Context context, AttributeList attributes) throws MatrixException
    {
        change(context, (object, session) ->
            object.setAttributes(session, _id, attributes.getAttributeSts()));
    }

    public StringList getHistory(Context context) throws MatrixException
    {
        return strings((bosStringSt[]) call(context, (object, session) -> object.history(session, _id)));
    }

    public BusinessObjectList getRevisions(Context context) throws MatrixException
    {
        return getRevisions(context, null);
    }

    /**
     * All revisions of the object, this one among them, with the visuals applied.
     */
    public BusinessObjectList getRevisions(Context context, Visuals visuals) throws MatrixException
    {
        return new BusinessObjectList((bosBusinessObjectSt[]) call(context, (object, session) ->
            object.revisions(session, _id, active(visuals))));
    }

    /**
     * The methods of the object's type; the flag goes to the server as given.
     */
    public ProgramList getMethods(Context context, boolean flag) throws MatrixException
    {
        bosProgramSt[] methods = (bosProgramSt[]) call(context, (object, session) ->
            object.getMethods(session, _id, flag));
        ProgramList programs = new ProgramList();
        for (int i = 0; methods != null && i < methods.length; i++)
            programs.addElement(new Program(methods[i]));
        return programs;
    }

    /**
     * The forms of the object: the hidden ones, those not enabled for the web and those enabled
     * for it, each as asked for.
     */
    public FormList getForms(Context context, boolean showHidden, boolean showNonWebEnabled,
        boolean showWebEnabled) throws MatrixException
    {
        bosFormSt[] forms = (bosFormSt[]) call(context, (object, session) ->
            object.getForms(session, _id, showHidden, showNonWebEnabled, showWebEnabled));
        FormList list = new FormList();
        for (int i = 0; forms != null && i < forms.length; i++)
            list.addElement(new Form(forms[i]));
        return list;
    }

    // ------------------------------------------------------------------------------------------
    // Lock and lifecycle

    public void lock(Context context) throws MatrixException
    {
        change(context, (object, session) -> object.lock(session, _id));
    }

    public void unlock(Context context) throws MatrixException
    {
        change(context, (object, session) -> object.unlock(session, _id));
    }

    public boolean isLocked(Context context) throws MatrixException
    {
        return getBasics(context).isLocked();
    }

    public StateList getStates(Context context) throws MatrixException
    {
        bosStateSt[] states = (bosStateSt[]) call(context, (object, session) -> object.states(session, _id));
        StateList list = new StateList();
        for (int i = 0; states != null && i < states.length; i++)
            list.addElement(new State(states[i]));
        return list;
    }

    public void promote(Context context) throws MatrixException
    {
        change(context, (object, session) -> object.promote(session, _id));
    }

    public void demote(Context context) throws MatrixException
    {
        change(context, (object, session) -> object.demote(session, _id));
    }

    public void overridePromotionRights(Context context) throws MatrixException
    {
        change(context, (object, session) -> object.override(session, _id));
    }

    public void enablePromotionToState(Context context, State state) throws MatrixException
    {
        change(context, (object, session) -> object.enable(session, _id, state.getName()));
    }

    public void disablePromotionToState(Context context, State state) throws MatrixException
    {
        change(context, (object, session) -> object.disable(session, _id, state.getName()));
    }

    /**
     * Schedules the object to reach the state on the date.
     */
    public void schedule(Context context, State state, String date) throws MatrixException
    {
        change(context, (object, session) -> object.schedule(session, _id, state.getName(), date));
    }

    /**
     * The signatures needed to pass from one state to the other.
     */
    public SignatureList getSignatures(Context context, State from, State to) throws MatrixException
    {
        bosSignatureSt[] signatures = (bosSignatureSt[]) call(context, (object, session) ->
            object.signatures(session, _id, from.getName(), to.getName()));
        SignatureList list = new SignatureList();
        for (int i = 0; signatures != null && i < signatures.length; i++)
            list.addElement(new Signature(signatures[i]));
        return list;
    }

    public void approveSignature(Context context, Signature signature, String comment) throws MatrixException
    {
        change(context, (object, session) -> object.approve(session, _id, signature.getName(), comment));
    }

    public void rejectSignature(Context context, Signature signature, String comment) throws MatrixException
    {
        change(context, (object, session) -> object.reject(session, _id, signature.getName(), comment));
    }

    public void ignoreSignature(Context context, Signature signature, String comment) throws MatrixException
    {
        change(context, (object, session) -> object.ignore(session, _id, signature.getName(), comment));
    }

    // ------------------------------------------------------------------------------------------
    // Access

    /**
     * The names of the access the context user has to the object in the state.
     */
    public StringList getAccessRights(Context context, State state) throws MatrixException
    {
        return strings((bosStringSt[]) call(context, (object, session) ->
            object.stateAccess(session, _id, state.getName())));
    }

    /**
     * Every grant on the object, each as an Access.
     */
    public List getAccessAll(Context context) throws MatrixException
    {
        bosAccessDelegationSt[] grants = (bosAccessDelegationSt[]) call(context, (object, session) ->
            object.getAccessAll(session, _id));
        List list = new List();
        for (int i = 0; grants != null && i < grants.length; i++)
            list.addElement(new Access(grants[i]));
        return list;
    }

    public StringList getGrantees(Context context) throws MatrixException
    {
        return strings((bosStringSt[]) call(context, (object, session) -> object.getGrantees(session, _id)));
    }

    public StringList getGrantors(Context context) throws MatrixException
    {
        return strings((bosStringSt[]) call(context, (object, session) -> object.getGrantors(session, _id)));
    }

    public boolean hasMultipleGrants(Context context) throws MatrixException
    {
        return getBasics(context).hasMultipleGrants();
    }

    /**
     * Grants the access to its user on each of the objects.
     */
    public static void grantAccessRights(Context context, BusinessObjectList objects, Access access)
        throws MatrixException
    {
        change(context, (object, session) ->
            object.grant(session, ids(objects), new bosAccessDelegationSt[] { access.getAccessSt() }));
    }

    /**
     * Revokes every grant on each of the objects.
     */
    public static void revokeAccessRights(Context context, BusinessObjectList objects) throws MatrixException
    {
        change(context, (object, session) -> object.revokeAll(session, ids(objects)));
    }

    private static String[] ids(BusinessObjectList objects)
    {
        String[] ids = new String[objects.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = objects.getElement(i).getObjectId();
        return ids;
    }

    // ------------------------------------------------------------------------------------------
    // Relationships

    /**
     * Connects the object to the other one, as the from end when from is set.
     */
    public Relationship connect(Context context, RelationshipType type, boolean from, BusinessObject other)
        throws MatrixException
    {
        return connect(context, null, type, from, other);
    }

    public Relationship connect(Context context, Visuals visuals, RelationshipType type, boolean from,
        BusinessObject other) throws MatrixException
    {
        return connected(context, (bosRelationshipReturnSt) call(context, (object, session) ->
            object.connect(session, _id, active(visuals), type.getName(), from, other.getObjectId())));
    }

    /**
     * Moves the end of the relationship that is not this object to the other object, keeping this
     * one as the from end when from is set; returns the new relationship.
     */
    public Relationship dropConnect(Context context, Visuals visuals, boolean from, BusinessObject other,
        Relationship relationship) throws MatrixException
    {
        return connected(context, (bosRelationshipReturnSt) call(context, (object, session) ->
            object.dropConnect(session, _id, active(visuals), relationship.getTypeName(), from,
                other.getObjectId(), relationship.getName())));
    }

    private static Relationship connected(Context context, bosRelationshipReturnSt made)
    {
        context.addClientTasks(made.clientTasks);
        return new Relationship(made.relationship);
    }

    /**
     * The whole structure below the object.
     */
    public Expansion expand(Context context, Visuals visuals) throws MatrixException
    {
        return expand(context, (short) 0, "", "", visuals);
    }

    /**
     * The objects connected to this one down to the number of levels (0 for all), those that
     * meet the object and relationship where clauses.
     */
    public Expansion expand(Context context, short levels, String objectWhere, String relationshipWhere,
        Visuals visuals) throws MatrixException
    {
        // The server's last two options, 0 and false, are left at their defaults.
        return new Expansion((bosExpansionSt) call(context, (object, session) ->
            object.expand(session, _id, levels, objectWhere, relationshipWhere, (short) 0, false,
                active(visuals))));
    }

    /**
     * The whole structure below the object, with the cells of the table for each relationship.
     */
    public Expansion expandTable(Context context, String table, Visuals visuals) throws MatrixException
    {
        // As in expand: all levels, no where clauses, and the server's defaults for the options.
        return new Expansion((bosExpansionSt) call(context, (object, session) ->
            object.expandTable(session, _id, (short) 0, "", "", table, "", (short) 0, false,
                active(visuals))));
    }

    // ------------------------------------------------------------------------------------------
    // Formats and files

    public String getDefaultFormat(Context context) throws MatrixException
    {
        return (String) call(context, (object, session) -> object.getDefaultFormat(session, _id));
    }

    /**
     * The object's formats, each telling whether it holds files.
     */
    public FormatList getFormats(Context context) throws MatrixException
    {
        bosFileSt[] formats = files(context);
        FormatList list = new FormatList();
        for (int i = 0; i < formats.length; i++)
        {
            boolean hasFiles = formats[i].files != null && formats[i].files.length > 0;
            list.addElement(new Format(formats[i].format, hasFiles));
        }
        return list;
    }

    /**
     * The files of the format.
     */
    public FileList getFiles(Context context, String format) throws MatrixException
    {
        bosFileSt[] formats = files(context);
        FileList list = new FileList();
        for (int i = 0; i < formats.length; i++)
        {
            if (!format.equals(formats[i].format) || formats[i].files == null)
                continue;
            StringItr itr = new StringItr(strings(formats[i].files));
            while (itr.next())
                list.addElement(new File(itr.obj(), format));
        }
        return list;
    }

    private bosFileSt[] files(Context context) throws MatrixException
    {
        bosFileSt[] formats = (bosFileSt[]) call(context, (object, session) -> object.files(session, _id));
        return formats == null ? new bosFileSt[0] : formats;
    }

    /**
     * Checks the local file path/name into the format, in the given store, appending it to the
     * format's files or replacing them, and unlocks the object when asked.
     */
    public void checkinFile(Context context, boolean unlock, boolean append, String store, String format,
        String name, String path) throws MatrixException
    {
        fileCall(context, (file) -> {
            file.startCheckin(format, append);
            InputStream in = new FileInputStream(new java.io.File(path, name));
            try
            {
                byte[] data = Transport.read(in);
                file.startFileCheckin(name, Transport.block(data == null ? new byte[0] : data));
                while ((data = Transport.read(in)) != null)
                    file.putNextBlock(Transport.block(data));
            }
            finally
            {
                in.close();
            }
            return file.endCheckin(store, format, name, path, unlock, append);
        });
    }

    /**
     * Checks the named file of the format out into the local directory, locking the object when
     * asked.
     */
    public void checkoutFile(Context context, boolean lock, String format, String name, String directory)
        throws MatrixException
    {
        FileList files = new FileList(1);
        files.addElement(new File(name, format));
        checkoutFiles(context, lock, format, files, directory);
    }

    public void checkoutFiles(Context context, boolean lock, String format, FileList files, String directory)
        throws MatrixException
    {
        checkoutFilesForView(context, lock, format, files, directory);
    }

    /**
     * Checks the files of the format out into the local directory; returns the paths written.
     */
    public StringList checkoutFilesForView(Context context, boolean lock, String format, FileList files,
        String directory) throws MatrixException
    {
        StringList paths = new StringList(files.size());
        fileCall(context, (file) -> {
            file.startCheckout(format, directory, lock);
            FileItr itr = new FileItr(files);
            while (itr.next())
            {
                java.io.File local = new java.io.File(directory, itr.obj().getName());
                bosFileTransportSt block = file.startFileCheckout(itr.obj().getName());
                OutputStream out = new FileOutputStream(local);
                try
                {
                    for (; Transport.hasData(block); block = file.getNextBlock())
                        out.write(block.data);
                }
                finally
                {
                    out.close();
                }
                paths.addElement(local.getPath());
            }
            return file.endCheckout(format, lock);
        });
        return paths;
    }

    /**
     * Checks the files of the format out into the context's workspace for viewing; returns their
     * paths.
     */
    public StringList openForViewFcs(Context context, boolean lock, String format, FileList files)
        throws MatrixException
    {
        return checkoutFilesForView(context, lock, format, files, context.getWorkspacePath());
    }

    // ------------------------------------------------------------------------------------------
    // The seam to the server

    /**
     * A call of the server's business object interface.
     */
    private interface Call
    {
        Object run(bosBusinessObject object, MatrixSession session) throws Exception;
    }

    /**
     * A call of the server's file interface, bound to this object.
     */
    private interface FileCall
    {
        bosClientTaskSt[] run(bosBusinessObjectFile file) throws Exception;
    }

    private static Object call(Context context, Call call) throws MatrixException
    {
        try
        {
            bosBusinessObject object = context.getServer().allocBusinessObject(context.getSession());
            try
            {
                return call.run(object, context.getSession());
            }
            finally
            {
                context.getServer().freeBusinessObject(context.getSession(), object);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Makes a changing call and queues the client tasks it returns.
     */
    private static void change(Context context, Call call) throws MatrixException
    {
        context.addClientTasks((bosClientTaskSt[]) call(context, call));
    }

    /**
     * Makes a call that makes an object; queues its tasks and returns the object.
     */
    private static bosBusinessObjectSt made(Context context, Call call) throws MatrixException
    {
        bosBusinessObjectReturnSt made = (bosBusinessObjectReturnSt) call(context, call);
        context.addClientTasks(made.clientTasks);
        return made.objects[0];
    }

    private void fileCall(Context context, FileCall call) throws MatrixException
    {
        try
        {
            bosBusinessObjectFile file =
                context.getServer().allocBusinessObjectFile(context.getSession(), _id);
            try
            {
                context.addClientTasks(call.run(file));
            }
            finally
            {
                context.getServer().freeBusinessObjectFile(context.getSession(), file);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    static bosActiveVisualsSt active(Visuals visuals)
    {
        return visuals == null ? null : visuals.getActiveVisualsSt();
    }

    /**
     * Caches the images the server sent, each under the prefix and its owner's name.
     */
    static void putIcons(String prefix, bosIconSt[] icons)
    {
        for (int i = 0; icons != null && i < icons.length; i++)
        {
            if (icons[i].image != null)
                ImageCache.putImage(prefix + icons[i].name, Toolkit.getDefaultToolkit().createImage(icons[i].image));
        }
    }

    static StringList strings(bosStringSt[] strings)
    {
        if (strings == null)
            return null;
        StringList list = new StringList(strings.length);
        for (int i = 0; i < strings.length; i++)
            list.addElement(strings[i].value);
        return list;
    }

    static bosStringSt[] stringSts(StringList strings)
    {
        if (strings == null)
            return null;
        bosStringSt[] sts = new bosStringSt[strings.size()];
        StringItr itr = new StringItr(strings);
        for (int i = 0; itr.next(); i++)
        {
            sts[i] = new bosStringSt();
            sts[i].value = itr.obj();
        }
        return sts;
    }
}
