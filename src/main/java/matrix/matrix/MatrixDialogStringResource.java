/*
 * Maps fixed key strings to user-interface text for a requested locale by looking them up in one
 * resource bundle. getString keeps a single loaded bundle and the locale it was loaded for in two
 * static fields, and reloads only when a caller asks for a different locale. It is synchronized on
 * the class, so those two fields are read and replaced together. The long run of string constants
 * supplies the keys that package code passes to getString, and each value must match an entry in
 * the bundle named by BundleName or the lookup throws. No setup call is needed, because the
 * starting null locale makes the first lookup load the bundle.
 */
package matrix.matrix;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

/**
 *  MatrixDialogStringResource is used to retrieve the Strings needed for
 *  button labels, dialog titles, and other UI related strings.
 */
public final class MatrixDialogStringResource extends StringResource {
    /**
     * Base name handed to getBundle, which tries locale-specific names built from it before
     * falling back to the base bundle. For a French locale the lookup tries the base name followed
     * by _fr first. If no bundle at all exists for this name, getBundle throws
     * MissingResourceException on the first lookup.
     */
    final static String BundleName = "matrix.matrix.MatrixDialogStringResourceBundle";
    /**
     * Locale of the bundle now held in _bundle; getString reads and writes it under the class
     * lock, so it stays paired with _bundle. It starts as null, which forces the first call to
     * load.
     */
    static Locale _locale = null;
    /**
     * The single cached bundle, replaced whenever a different locale is requested. Callers that
     * alternate between two locales therefore reload on every switch rather than keeping both.
     */
    static ResourceBundle _bundle = null;

    /**
     * Retrieves and returns the Strings needed for all UI related strings.
     *
     * @param key The key to select which string to return
     * @param locale The locale of the string
     *
     * @return The desired string
     */
    static public synchronized String getString(String key, Locale locale) {
        String result = null;
        //get the correct resource bundle, reloading only when the locale changes
        if (_locale == null || !_locale.equals(locale)) {
            _locale = locale;
            // getBundle is a static method of ResourceBundle reached through ListResourceBundle,
            // so the bundle returned can be any ResourceBundle found for the base name, such as a
            // properties file, not only a list bundle. A null locale makes this call throw
            // NullPointerException.
            _bundle = ListResourceBundle.getBundle(BundleName, locale);
        }

        // The chosen bundle falls back to its parent bundles when a key is absent locally. A key
        // absent everywhere throws MissingResourceException, a null key throws
        // NullPointerException, and a non-String value throws ClassCastException. None of these
        // are caught here, so they reach the caller.
        result = _bundle.getString(key);
        return result;
    }

    /**
     * Each constant below is a lookup key whose value is the exact, case-sensitive entry name
     * expected in the bundle. They are package-private, so only classes in matrix.matrix can name
     * them. As static final Strings set from literals, they are compile-time constants copied into
     * callers at compile time. Changing a value therefore needs those callers recompiled as well
     * as the bundle entry renamed in every locale.
     */
    static final String AccessDialog = "AccessDialog";
    static final String AccessName = "AccessName";
    static final String ActivityDialog = "ActivityDialog";
    static final String BasicsTab = "BasicsTab";
    static final String InstructionsTab = "InstructionsTab";
    static final String AttributesTab = "AttributesTab";
    static final String AttachmentsTab = "AttachmentsTab";
    static final String DescriptionLabel = "DescriptionLabel";
    static final String AssigneeLabel = "AssigneeLabel";
    static final String PriorityLabel = "PriorityLabel";
    static final String DurationLabel = "DurationLabel";
    static final String RateLabel = "RateLabel";
    static final String ProgramLabel = "ProgramLabel";
    static final String InputLabel = "InputLabel";
    static final String ProcessLabel = "ProcessLabel";
    static final String ApproveDialog = "ApproveDialog";
    static final String ApproveButton = "ApproveButton";
    static final String AttachmentChooserDialog = "AttachmentChooserDialog";
    static final String AttributesDialog = "AttributesDialog";
    static final String BasicDialog = "BasicDialog";
    static final String ObjectName = "ObjectName";
    static final String ObjectSpecification = "ObjectSpecification";
    static final String LockedBy = "LockedBy";
    static final String Grantee = "Grantee";
    static final String MultipleGrants = "MultipleGrants";
    /**
     * Keys that share a stem but differ in suffix are separate entries. Examples are Change,
     * ChangeDialog and ChangeButton, or Checkin, CheckinDialog and CheckinButton. getString does
     * no prefix or partial match, so each one needs its own entry in the base bundle or in a
     * locale bundle.
     */
    static final String ChangeDialog = "ChangeDialog";
    static final String CheckinDialog = "CheckinDialog";
    static final String ReplaceFilesButton = "ReplaceFilesButton";
    static final String AppendFilesButton = "AppendFilesButton";
    static final String UnlockObjectButton = "UnlockObjectButton";
    static final String DeleteFilesAfterCheckinButton = "DeleteFilesAfterCheckinButton";
    static final String CheckoutDialog = "CheckoutDialog";
    static final String OverwriteExistingFilesButton = "OverwriteExistingFilesButton";
    static final String LockObjectButton = "LockObjectButton";
    static final String CloneDialog = "CloneDialog";
    static final String CopyFilesButton = "CopyFilesButton";
    static final String ConnectDialog = "ConnectDialog";
    static final String DeleteDialog = "DeleteDialog";
    static final String ReallyWantToDelete = "ReallyWantToDelete";
    static final String ReallyWantToReplace = "ReallyWantToReplace";
    static final String WarnOnHigherRevision = "WarnOnHigherRevision";
    /**
     * The New, Edit and View variants are three distinct keys. A bundle that defines only one of
     * them still throws for the other two.
     */
    static final String NewFilterEditorDialog = "NewFilterEditorDialog";
    static final String EditFilterEditorDialog = "EditFilterEditorDialog";
    static final String ViewFilterEditorDialog = "ViewFilterEditorDialog";
    static final String FilterBasicsTab = "FilterBasicsTab";
    static final String FilterQueryTab = "FilterQueryTab";
    static final String FindObjectsDialog = "FindObjectsDialog";
    static final String ObjectsTab = "ObjectsTab";
    static final String FilesTab = "FilesTab";
    static final String AdvancedTab = "AdvancedTab";
    static final String FindLikeDialog = "FindLikeDialog";
    static final String FormatsDialog = "FormatsDialog";
    static final String GrantDialog = "GrantDialog";
    static final String GrantButton = "GrantButton";
    static final String SignatureLabel = "SignatureLabel";
    static final String HistoryDialog = "HistoryDialog";
    static final String IconMailDialog = "IconMailDialog";
    static final String ServerLabel = "ServerLabel";
    /**
     * NewLabel, UnreadLabel and ReadLabel are separate from ReadMail further down. Fetching one
     * never returns the text of another, even where the names overlap.
     */
    static final String NewLabel = "NewLabel";
    static final String UnreadLabel = "UnreadLabel";
    static final String ReadLabel = "ReadLabel";
    static final String IgnoreDialog = "IgnoreDialog";
    static final String IgnoreButton = "IgnoreButton";
    static final String InfoDialog = "InfoDialog";
    static final String MethodsDialog = "MethodsDialog";
    static final String MethodName = "MethodName";
    static final String FormsDialog = "FormsDialog";
    static final String FormName = "FormName";
    static final String MainDialogTitle = "MainDialogTitle";
    static final String NavigatorDialog = "NavigatorDialog";
    static final String NewObjectTipEditorDialog = "NewObjectTipEditorDialog";
    static final String EditObjectTipEditorDialog = "EditObjectTipEditorDialog";
    static final String ViewObjectTipEditorDialog = "ViewObjectTipEditorDialog";
    static final String ObjectTipBasicsTab = "ObjectTipBasicsTab";
    static final String ObjectTipQueryTab = "ObjectTipQueryTab";
    static final String ObjectTipExpressionTab = "ObjectTipExpressionTab";
    static final String ExpressionLabel = "ExpressionLabel";
    static final String OpenForViewDialog = "OpenForViewDialog";
    static final String OriginalDialog = "OriginalDialog";
    static final String SessionPasswordDialog = "SessionPasswordDialog";
    static final String NewPasswordLabel = "NewPasswordLabel";
    static final String VerifyPasswordLabel = "VerifyPasswordLabel";
    static final String ExpiredPasswordLabel = "ExpiredPasswordLabel";
    static final String ChangePasswordLabel = "ChangePasswordLabel";
    static final String SessionPreferencesDialog = "SessionPreferencesDialog";
    /**
     * Short keys such as View, General, Files and Edit are plain entry names like the rest. A
     * lookup for View returns only what the bundle stores under View, not anything stored under
     * ViewBy or ViewManagerDialog.
     */
    static final String View = "View";
    static final String General = "General";
    static final String Files = "Files";
    /**
     * Toolbars here and ToolBar below differ in case as well as in the trailing s. Because keys
     * are case-sensitive, each spelling must appear in the bundle exactly as written.
     */
    static final String Toolbars = "Toolbars";
    static final String ViewBy = "ViewBy";
    static final String Icon = "Icon";
    static final String Image = "Image";
    static final String BrowseBy = "BrowseBy";
    static final String Icons = "Icons";
    static final String Details = "Details";
    static final String NavigateBy = "NavigateBy";
    static final String Star = "Star";
    static final String Indented = "Indented";
    static final String Paginator = "Paginator";
    static final String OpenFor = "OpenFor";
    static final String Edit = "Edit";
    static final String DropRelationship = "DropRelationship";
    static final String Checkin = "Checkin";
    static final String ConfirmFileReplace = "ConfirmFileReplace";
    static final String UnlockObject = "UnlockObject";
    static final String AppendFiles = "AppendFiles";
    static final String DeleteFiles = "DeleteFiles";
    static final String Checkout = "Checkout";
    /**
     * ConfirmFileOverWrite and OverWriteExistingFile use a capital W, while
     * OverwriteExistingFilesButton above does not. The bundle entries must keep each spelling
     * exactly, or the lookup throws.
     */
    static final String ConfirmFileOverWrite = "ConfirmFileOverWrite";
    static final String OverWriteExistingFile = "OverWriteExistingFile";
    static final String LockObject = "LockObject";
    static final String WarnOn = "WarnOn";
    static final String HigherRevision = "HigherRevision";
    static final String FilePath = "FilePath";
    static final String ReplaceFiles = "ReplaceFiles";
    static final String ToolBar = "ToolBar";
    static final String ProgramBar = "ProgramBar";
    static final String ConnectBar = "ConnectBar";
    static final String RoleBar = "RoleBar";
    static final String FilterBar = "FilterBar";
    /**
     * ReadMail is a key of its own, apart from ReadLabel above. Both must be present wherever both
     * are fetched.
     */
    static final String ReadMail = "ReadMail";
    static final String ReassignObjects = "ReassignObjects";
    static final String ReassignButton = "ReassignButton";
    static final String RejectDialog = "RejectDialog";
    static final String RejectButton = "RejectButton";
    static final String RelationshipAttributesDialog = "RelationshipAttributesDialog";
    static final String RelationshipBasicsDialog = "RelationshipBasicsDialog";
    static final String RelationshipHistoryDialog = "RelationshipHistoryDialog";
    static final String RelationshipChangeDialog = "RelationshipChangeDialog";
    static final String RelationshipChooserDialog = "RelationshipChooserDialog";
    static final String ChangeRelationship = "ChangeRelationship";
    static final String Change = "Change";
    static final String PatternName = "PatternName";
    static final String Relationship = "Relationship";
    static final String All = "All";
    static final String RelationshipName = "RelationshipName";
    static final String ReviewDialog = "ReviewDialog";
    static final String RevisionDialog = "RevisionDialog";
    static final String InheritFilesButton = "InheritFilesButton";
    static final String RevisionsDialog = "RevisionsDialog";
    static final String RevokeDialog = "RevokeDialog";
    static final String RevokeButton = "RevokeButton";
    static final String RouteObjects = "RouteObjects";
    static final String RouteButton = "RouteButton";
    static final String ScheduleDialog = "ScheduleDialog";
    static final String ScheduledLabel = "ScheduledLabel";
    static final String ScheduleButton = "ScheduleButton";
    static final String SendObjects = "SendObjects";
    static final String SendButton = "SendButton";
    static final String SignatureDialog = "SignatureDialog";
    static final String SignatureApproved = "SignatureApproved";
    static final String SignatureRejected = "SignatureRejected";
    static final String SignatureIgnored = "SignatureIgnored";
    static final String SignatureName = "SignatureName";
    /**
     * Approved, Rejected and Ignored are looked up apart from SignatureApproved, SignatureRejected
     * and SignatureIgnored just above. Supplying one group in a bundle does not satisfy the other.
     */
    static final String Approved = "Approved";
    static final String Rejected = "Rejected";
    static final String Ignored = "Ignored";
    static final String StatesDialog = "StatesDialog";
    static final String NewTableColumnEditorDialog = "NewTableColumnEditorDialog";
    static final String EditTableColumnEditorDialog = "EditTableColumnEditorDialog";
    static final String DeleteTableColumnDialog = "DeleteTableColumnDialog";
    static final String DeleteTableColumnPrompt = "DeleteTableColumnPrompt";
    static final String HeadingLabel = "HeadingLabel";
    static final String CustomHeadingButton = "CustomHeadingButton";
    static final String AutosizeHeadingButton = "AutosizeHeadingButton";
    static final String EditableButton = "EditableButton";
    static final String HiddenButton = "HiddenButton";
    static final String NewTableEditorDialog = "NewTableEditorDialog";
    static final String EditTableEditorDialog = "EditTableEditorDialog";
    static final String ViewTableEditorDialog = "ViewTableEditorDialog";
    static final String TableEditorObjectName = "TableEditorObjectName";
    /**
     * The Toolset editor keys spell Toolset with a lower-case s, while DeleteToolSetDialog and
     * CloneToolSetDialog below use a capital S. Bundle entries must match whichever spelling each
     * constant holds.
     */
    static final String NewToolsetEditorDialog = "NewToolsetEditorDialog";
    static final String EditToolsetEditorDialog = "EditToolsetEditorDialog";
    static final String ViewToolsetEditorDialog = "ViewToolsetEditorDialog";
    static final String ToolsetProgramsTab = "ToolsetProgramsTab";
    static final String ToolsetMethodsTab = "ToolsetMethodsTab";
    static final String AddLeftButton = "AddLeftButton";
    static final String RemoveRightButton = "RemoveRightButton";
    static final String TypeName = "TypeName";
    static final String NewViewEditorDialog = "NewViewEditorDialog";
    static final String EditViewEditorDialog = "EditViewEditorDialog";
    static final String ViewViewEditorDialog = "ViewViewEditorDialog";
    static final String ViewManagerDialog = "ViewManagerDialog";
    static final String DeleteViewDialog = "DeleteViewDialog";
    static final String DeleteViewPrompt = "DeleteViewPrompt";
    static final String NewVisualCueEditorDialog = "NewVisualCueEditorDialog";
    static final String EditVisualCueEditorDialog = "EditVisualCueEditorDialog";
    static final String ViewVisualCueEditorDialog = "ViewVisualCueEditorDialog";
    static final String CueBasicsTab = "CueBasicsTab";
    static final String CueQueryTab = "CuesQueryTab";
    static final String CueVisualsTab = "CueVisualsTab";
    static final String AppliesToBusButton = "AppliesToBusButton";
    static final String AppliesToRelButton = "AppliesToRelButton";
    static final String AppliesToBothButton = "AppliesToBothButton";
    static final String BeforeOtherCuesButton = "BeforeOtherCuesButton";
    static final String WithOtherCuesButton = "WithOtherCuesButton";
    static final String AfterOtherCuesButton = "AfterOtherCuesButton";
    static final String DirectionLabel = "DirectionLabel";
    static final String ToButton = "ToButton";
    static final String FromButton = "FromButton";
    static final String BothButton = "BothButton";
    static final String ColorLabel = "ColorLabel";
    static final String HighlightLabel = "HighlightLabel";
    static final String FontLabel = "FontLabel";
    static final String LineStyleLabel = "LineStyleLabel";
    static final String BoldLabel = "BoldLabel";
    static final String ItalicLabel = "ItalicLabel";
    static final String SizeLabel = "SizeLabel";
    /**
     * Tab keys such as FiltersTab and CuesTab are distinct from FilterBasicsTab, FilterQueryTab
     * and the Cue tab keys above. They are fetched separately.
     */
    static final String VisualsManagerDialog = "VisualsManagerDialog";
    static final String FiltersTab = "FiltersTab";
    static final String CuesTab = "CuesTab";
    static final String TipsTab = "TipsTab";
    static final String ToolsTab = "ToolsTab";
    static final String TablesTab = "TablesTab";
    static final String DeleteFilterDialog = "DeleteFilterDialog";
    static final String DeleteFilterPrompt = "DeleteFilterPrompt";
    static final String DeleteTipDialog = "DeleteTipDialog";
    static final String DeleteTipPrompt = "DeleteTipPrompt";
    static final String DeleteCueDialog = "DeleteCueDialog";
    static final String DeleteCuePrompt = "DeleteCuePrompt";
    static final String DeleteToolSetDialog = "DeleteToolSetDialog";
    static final String DeleteToolSetPrompt = "DeleteToolSetPrompt";
    static final String DeleteTableDialog = "DeleteTableDialog";
    static final String DeleteTablePrompt = "DeleteTablePrompt";
    static final String CloneFilterDialog = "CloneFilterDialog";
    static final String CloneTipDialog = "CloneTipDialog";
    static final String CloneCueDialog = "CloneCueDialog";
    static final String CloneToolSetDialog = "CloneToolSetDialog";
    static final String CloneTableDialog = "CloneTableDialog";
    static final String CloneViewDialog = "CloneViewDialog";
    /**
     * Yes and No are keys, not display values. getString(Yes, locale) returns whatever the bundle
     * holds under Yes for that locale, which can be a translated word.
     */
    static final String Continue = "Continue";
    static final String Yes = "Yes";
    static final String No = "No";
    static final String Description = "Description";
    static final String Type = "Type";
    static final String Policy = "Policy";
    static final String Owner = "Owner";
    static final String Name = "Name";
    static final String Vault = "Vault";
    static final String Lattice = "Lattice";
    static final String Originated = "Originated";
    static final String Modified = "Modified";
    static final String ReplaceObjects = "ReplaceObjects";
    static final String AppendObjects = "AppendObjects";
    static final String Urgent = "Urgent";
    static final String High = "High";
    static final String Medium = "Medium";
    static final String Low = "Low";
    static final String Current = "Current";
    static final String Grantor = "Grantor";
    static final String Revision = "Revision";
    /**
     * IsOn, IsOnOrBefore and IsOnOrAfter share a prefix yet each matches only itself, since the
     * bundle looks keys up by exact string equality. The same holds for IsAtMost and IsAtLeast,
     * and for Equals and DoesNotEqual.
     */
    static final String Matches = "Matches";
    static final String IsExactly = "IsExactly";
    static final String IsNot = "IsNot";
    static final String Includes = "Includes";
    static final String BeginsWith = "BeginsWith";
    static final String EndsWith = "EndsWith";
    static final String Equals = "Equals";
    static final String DoesNotEqual = "DoesNotEqual";
    static final String IsBetween = "IsBetween";
    static final String IsAtMost = "IsAtMost";
    static final String IsAtLeast = "IsAtLeast";
    static final String IsMoreThan = "IsMoreThan";
    static final String IsLessThan = "IsLessThan";
    static final String IsOn = "IsOn";
    static final String IsOnOrBefore = "IsOnOrBefore";
    static final String IsOnOrAfter = "IsOnOrAfter";
    /**
     * DotDotDotButton and EditDotDotDotButton are separate keys. No label is built by joining the
     * text of other keys; each comes whole from its own entry.
     */
    static final String CloseButton = "CloseButton";
    static final String CancelButton = "CancelButton";
    static final String ChangeButton = "ChangeButton";
    static final String CreateButton = "CreateButton";
    static final String AddButton = "AddButton";
    static final String AndButton = "AndButton";
    static final String DeleteButton = "DeleteButton";
    static final String OKButton = "OKButton";
    static final String DotDotDotButton = "DotDotDotButton";
    static final String FilterButton = "FilterButton";
    static final String FindButton = "FindButton";
    static final String OpenButton = "OpenButton";
    static final String StarButton = "StarButton";
    static final String ExpandToggleButton = "ExpandToggleButton";
    static final String ApplyButton = "ApplyButton";
    static final String ModifyButton = "ModifyButton";
    static final String CheckoutButton = "CheckoutButton";
    static final String CheckinButton = "CheckinButton";
    static final String BrowseButton = "BrowseButton";
    static final String ConnectButton = "ConnectButton";
    static final String RemoveButton = "RemoveButton";
    static final String EditButton = "EditButton";
    static final String EditDotDotDotButton = "EditDotDotDotButton";
    static final String OpenQueryDialog = "OpenQueryDialog";
    static final String OpenSetDialog = "OpenSetDialog";
    static final String RelationshipPatternDialog = "RelationshipPatternDialog";
    static final String MainDialogUntitled = "MainDialogUntitled";
    static final String SessionContextDialog = "SessionContextDialog";
    static final String DeleteSetDialog = "DeleteSetDialog";
    static final String DeleteQueryDialog = "DeleteQueryDialog";
    static final String SaveSetDialog = "SaveSetDialog";
    static final String SaveQueryDialog = "SaveQueryDialog";
    /**
     * Label-suffixed keys fetch different entries from their bare counterparts, such as NameLabel
     * and Name, TypeLabel and Type, or VaultLabel and Vault. A bundle must supply both wherever
     * both are used.
     */
    static final String NoneLabel = "NoneLabel";
    static final String AccessLabel = "AccessLabel";
    static final String ActualLabel = "ActualLabel";
    static final String ApproveLabel = "ApproveLabel";
    static final String CCLabel = "CCLabel";
    static final String CommentLabel = "CommentLabel";
    static final String DateLabel = "DateLabel";
    static final String DispositionLabel = "DispositionLabel";
    static final String TypeLabel = "TypeLabel";
    static final String TypesLabel = "TypesLabel";
    static final String ToLabel = "ToLabel";
    static final String NameLabel = "NameLabel";
    static final String FloatLabel = "FloatLabel";
    static final String AttributeLabel = "AttributeLabel";
    static final String UponRevisionLabel = "UponRevisionLabel";
    static final String ValueLabel = "ValueLabel";
    static final String ReplicateLabel = "ReplicateLabel";
    static final String BasicLabel = "BasicLabel";
    static final String VaultLabel = "VaultLabel";
    static final String LatticeLabel = "LatticeLabel";
    static final String ManyLabel = "ManyLabel";
    static final String OneLabel = "OneLabel";
    static final String CardinalityLabel = "CardinalityLabel";
    static final String MeaningLabel = "MeaningLabel";
    static final String MessageLabel = "MessageLabel";
    static final String FormLabel = "FormLabel";
    static final String FormatLabel = "FormatLabel";
    static final String FromLabel = "FromLabel";
    static final String RelationshipLabel = "RelationshipLabel";
    static final String RevisionLabel = "RevisionLabel";
    static final String PolicyLabel = "PolicyLabel";
    static final String WhereLabel = "WhereLabel";
    static final String LimitLabel = "LimitLabel";
    static final String UserLabel = "UserLabel";
    static final String PasswordLabel = "PasswordLabel";
    static final String SignerLabel = "SignerLabel";
    static final String SubjectLabel = "SubjectLabel";
    static final String PathLabel = "PathLabel";
    static final String FileLabel = "FileLabel";
    static final String CheckedInLabel = "CheckedInLabel";
    static final String ObjectLabel = "ObjectLabel";
    static final String SearchLabel = "SearchLabel";
    static final String AppliesToLabel = "AppliesToLabel";
    static final String OrderLabel = "OrderLabel";
    static final String MultipleGrantsLabel = "MultipleGrantsLabel";
    /**
     * Error, Warning, Confirm, Caution and Information are fetched like every other key. A missing
     * entry surfaces as MissingResourceException from getString rather than falling back to the
     * key text.
     */
    static final String Error = "Error";
    static final String Warning = "Warning";
    static final String Confirm = "Confirm";
    static final String Caution = "Caution";
    static final String Information = "Information";
    static final String SetContext = "SetContext";
    static final String Directories = "Directories";
    /**
     * Last key in the table. Adding a key means adding a constant here and an entry of the same
     * name to the base bundle, which locale bundles fall back to for anything they omit.
     */
    static final String ChooseDirectory = "ChooseDirectory";
}
