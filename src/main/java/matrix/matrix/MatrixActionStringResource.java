/*
 * Holds a fixed set of public String constants for the matrix actions, each one's value being
 * exactly its own field name, so Add carries "Add" and ViewTip carries "ViewTip". The class has no
 * methods and no state beyond these static final fields, and callers read them directly as shared
 * keys. Each is a compile-time constant, so Java copies the literal into every class that uses it.
 * A changed value reaches a caller only after that caller is recompiled.
 */
package matrix.matrix;

/**
 * Names of the matrix actions
 */

public final class MatrixActionStringResource {

    /**
     * String literals are interned, so every use of this constant refers to the same String
     * object; a value built at runtime, such as text read from input, must still be compared with
     * equals rather than == to match it.
     */
    public final static String About = "About";

    public final static String Activate = "Activate";

    public final static String Add = "Add";

    public final static String AddColumn = "AddColumn";

    public final static String ApplyColumn = "ApplyColumn";

    public final static String ApplyConnect = "ApplyConnect";

    public final static String ApplyFind = "ApplyFind";

    public final static String ApplyViews = "ApplyViews";

    public final static String ApplyVisuals = "ApplyVisuals";

    public final static String ApproveSignature = "ApproveSignature";

    public final static String Attributes = "Attributes";

    /**
     * Field order carries no meaning to the language: Info follows Attributes here while the
     * entries around it run alphabetically, and its value is still just its own name.
     */
    public final static String Info = "Info";

    public final static String Back = "Back";

    public final static String Basics = "Basics";

    public final static String Browse = "Browse";

    public final static String BuildExpression = "BuildExpression";

    public final static String BuildWherePattern = "BuildWherePattern";

    public final static String Change = "Change";

    public final static String ChangePassword = "ChangePassword";

    /**
     * Values are case-sensitive: "Checkin".equals("CheckIn") is false, so any comparison must
     * match this exact casing, with a lowercase i.
     */
    public final static String Checkin = "Checkin";

    public final static String Checkout = "Checkout";

    public final static String ChooseFormat = "ChooseFormat";

    public final static String ChooseNamePattern = "ChooseNamePattern";

    public final static String ChooseRelationship = "ChooseRelationship";

    public final static String ChooseRevisionPattern = "ChooseRevisionPattern";

    public final static String ChooseType = "ChooseType";

    public final static String ChooseUser = "ChooseUser";

    public final static String ChooseVault = "ChooseVault";

    public final static String Clone = "Clone";

    public final static String Close = "Close";

    public final static String Connect = "Connect";

    public final static String Copy = "Copy";

    public final static String Cut = "Cut";

    public final static String Deactivate = "Deactivate";

    public final static String Delete = "Delete";

    public final static String DeleteMail = "DeleteMail";

    public final static String DeleteQuery = "DeleteQuery";

    public final static String DeleteSet = "DeleteSet";

    public final static String Demote = "Demote";

    public final static String Details = "Details";

    public final static String DisableState = "DisableState";

    public final static String Disconnect = "Disconnect";

    public final static String DropRelationshipChanged = "DropRelationshipChanged";

    public final static String Edit = "Edit";

    public final static String EditAccess = "EditAccess";

    public final static String EnableState = "EnableState";

    public final static String ExecuteProgram = "ExecuteProgram";

    public final static String Exit = "Exit";

    public final static String Filter = "Filter";

    public final static String Find = "Find";

    public final static String FindLike = "FindLike";

    public final static String Forms = "Forms";

    public final static String Formats = "Formats";

    public final static String Forward = "Forward";

    public final static String Freeze = "Freeze";

    public final static String Grant = "Grant";

    public final static String History = "History";

    public final static String Icons = "Icons";

    public final static String IgnoreSignature = "IgnoreSignature";

    public final static String Indented = "Indented";

    public final static String Lock = "Lock";

    public final static String Mailbox = "Mailbox";

    public final static String Methods = "Methods";

    public final static String Navigator = "Navigator";

    public final static String NewClone = "NewClone";

    public final static String NewCue = "NewCue";

    public final static String NewFilter = "NewFilter";

    public final static String NewOriginal = "NewOriginal";

    /**
     * Query entries such as NewQuery, OpenQuery, SaveQuery and DeleteQuery sit at their
     * alphabetical positions rather than in one group, so finding all of them means searching by
     * the Query suffix.
     */
    public final static String NewQuery = "NewQuery";

    public final static String NewRevision = "NewRevision";

    public final static String NewTable = "NewTable";

    public final static String NewTip = "NewTip";

    public final static String NewTools = "NewTools";

    public final static String NewView = "NewView";

    public final static String NextQuery = "NextQuery";

    public final static String OpenNewWindow = "OpenNewWindow";

    public final static String OpenQuery = "OpenQuery";

    public final static String OpenSet = "OpenSet";

    public final static String OpenView = "OpenView";

    public final static String OverrideState = "OverrideState";

    public final static String Paste = "Paste";

    public final static String Preferences = "Preferences";

    public final static String PreviousQuery = "PreviousQuery";

    public final static String Print = "Print";

    public final static String Promote = "Promote";

    public final static String ReadMail = "ReadMail";

    public final static String Reassign = "Reassign";

    public final static String Refresh = "Refresh";

    public final static String RejectSignature = "RejectSignature";

    public final static String Remove = "Remove";

    public final static String Reply = "Reply";

    public final static String ReplyAll = "ReplyAll";

    public final static String ReviewSignature = "ReviewSignature";

    public final static String Revisions = "Revisions";

    public final static String Revoke = "Revoke";

    /**
     * RoleChanged, like DropRelationshipChanged above, names a change rather than a command, yet
     * it is held the same way, as a string equal to its field name.
     */
    public final static String RoleChanged = "RoleChanged";

    public final static String Route = "Route";

    public final static String SaveQuery = "SaveQuery";

    public final static String SaveSet = "SaveSet";

    public final static String ScheduleState = "ScheduleState";

    public final static String SelectAll = "SelectAll";

    public final static String SelectNone = "SelectNone";

    public final static String Send = "Send";

    public final static String SetContext = "SetContext";

    public final static String SignStateRequirements = "SignStateRequirements";

    public final static String Star = "Star";

    public final static String States = "States";

    public final static String StateAccessRights = "StateAccessRights";

    public final static String Thaw = "Thaw";

    public final static String There = "There";

    public final static String Unlock = "Unlock";

    public final static String View = "View";

    public final static String ViewAllView = "ViewAllView";

    public final static String ViewDetails = "ViewDetails";

    public final static String ViewIcon = "ViewIcon";

    /**
     * Icons, ViewIcon and this entry are three distinct keys: "ViewIcon".equals("ViewIcons") is
     * false, so the trailing s decides which action a string selects.
     */
    public final static String ViewIcons = "ViewIcons";

    public final static String ViewImage = "ViewImage";

    public final static String ViewIndented = "ViewIndented";

    public final static String ViewName = "ViewName";

    public final static String ViewPaginator = "ViewPaginator";

    public final static String ViewPersonalRole = "ViewPersonalRole";

    public final static String ViewStar = "ViewStar";

    public final static String ViewTip = "ViewTip";

    public final static String ViewTitle = "ViewTitle";

    /**
     * Every value in the class is unique because each equals its field name and Java forbids two
     * fields with the same name; a new entry keeps that property only if its literal matches its
     * own name.
     */
    public final static String Visuals = "Visuals";

}
