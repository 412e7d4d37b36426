package matrix.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

/*
 * This class defines the resource bundle that contains
 * strings used for the Matrix Dialogs.
 */
public final class CommonDialogStringResource extends StringResource
{
  /*
   * BundleName is the fully qualified string defining the name of
   * the resource bundle.
   */
  static final String BundleName = 
    "matrix.common.CommonDialogStringResourceBundle";

  /*
   * _locale is the currently used Locale.
   */
  static Locale _locale = null;

  /*
   * _bundle is the currently used ResourceBundle.
   */
  static ResourceBundle _bundle = null;

/*************************************************************************/
/* The following keys are accessible within the CommonDialogResource.

                      About Dialog                                     */

  /*
   * The key to the label for the about dialog.
   */
  static final String AboutDialog = "AboutDialog";

  /*
   * The key to the special string "Matrix".
   */
  static final String Matrix = "Matrix";

  /*
   * The key to the label for the application versions. This is a template.
   */
  static final String Application = "Application";

                 /* Edit Access for Grantee */

  /*
   * The key to the "Edit access for grantee" label.
   */
  static final String EditAccessForGrantee = "EditAccessForGrantee";

                      /* Business Object */

  /*
   * The key to the "Basic" label.
   */
  static final String BasicName = "BasicName";

  /*
   * The key to the "Name" label.
   */
  static final String Name = "Name";

  /*
   * The key to the "Description" label.
   */
  static final String Description = "Description";

  /*
   * The key to the "Grantee" label.
   */
  static final String Grantee = "Grantee";

  /*
   * The key to the "Grantor" label.
   */
  static final String Grantor = "Grantor";

  /*
   * The key to the "Revision" label.
   */
  static final String Revision = "Revision";

  /*
   * The key to the "Originated" label.
   */
  static final String Originated = "Originated";

  /*
   * The key to the "Modified" label.
   */
  static final String Modified = "Modified";

  /*
   * The key to the "Type" label.
   */
  static final String Type = "Type";

  /*
   * The key to the "Owner" label.
   */
  static final String Owner = "Owner";

  /*
   * The key to the "Policy" label.
   */
  static final String Policy = "Policy";

  /*
   * The key to the "Current" label.
   */
  static final String Current = "Current";

  /*
   * The key to the "Attribute" label.
   */
  static final String AttributeName = "AttributeName";

  /*
   * The key to the "Relationship" label.
   */
  static final String RelationshipName = "RelationshipName";

  /*
   * The key to the "Person" label.
   */
  static final String PersonName = "PersonName";

  /*
   * The key to the "Group" label.
   */
  static final String GroupName = "GroupName";

  /*
   * The key to the "Role" label.
   */
  static final String RoleName = "RoleName";

  /*
   * The key to the "Version" label.
   */
  static final String Version = "Version";

  /*
   * The key to the "Copyright" label.
   */
  static final String Copyright = "Copyright";

  /*
   * The key to the "Java Interpreter" label.
   */
  static final String JavaInterpreter = "JavaInterpreter";

  /*
   * The key to the "Connected to" label.
   */
  static final String ConnectedTo = "ConnectedTo";

  /*
   * The key to the "Database Server" label.
   */
  static final String DatabaseServer = "DatabaseServer";

  /*
   * The key to the "Database Driver" label.
   */
  static final String DatabaseDriver = "DatabaseDriver";

  /*
   * The key to the "Business Object Server" label.
   */
  static final String BusinessObjectServer = "BusinessObjectServer";

                     /* Paginate Panel */

  /*
   * The key to the "Paginate Label" label.
   */
  static final String PaginateLabel = "PaginateLabel";

  /*
   * The key to the "Paginate From Label" label.
   */
  static final String PaginateFromLabel = "PaginateFromLabel";

  /*
   * The key to the "Paginate To Label" label.
   */
  static final String PaginateToLabel = "PaginateToLabel";

  /*
   * The key to the "Paginate Apply Button" label.
   */
  static final String PaginateApplyButton = "PaginateApplyButton";

  /*
   * The key to the "Paginate Previous Button" label.
   */
  static final String PaginatePreviousButton = "PaginatePreviousButton";

  /*
   * The key to the "Paginate Next Button" label.
   */
  static final String PaginateNextButton = "PaginateNextButton";

  /*
   * The key to the "Path" label.
   */
  static final String PathLabel = "PathLabel";

/*************************************************************************/
/* The following are Dialog titles accessible within the
   CommonDialogResource.                                                 */

  /*
   * The key to the Error dialog title
   */
  static final String ErrorDialog = "ErrorDialog";

  /*
   * The key to the Notice dialog title
   */
  static final String NoticeDialog = "NoticeDialog";

  /*
   * The key to the Warning dialog title
   */
  static final String WarningDialog = "WarningDialog";

  /*
   * The key to the ColorChooser dialog title.
   */
  static final String ColorChooserDialog = "ColorChooserDialog";

  /*
   * The key to the FileChooser dialog title.
   */
  static final String FileChooserDialog = "FileChooserDialog";

  /*
   * The key to the FontChooser dialog title.
   */
  static final String FontChooserDialog = "FontChooserDialog";

  /*
   * The key to the TypeChooser dialog title.
   */
  static final String TypeChooserDialog = "TypeChooserDialog";

  /*
   * The key to the NamePattern Dialog title.
   */
  static final String NamePatternDialog = "NamePatternDialog";

  /*
   * The key to the AttributeChoice Dialog title.
   */
  static final String AttributeChoiceDialog = "AttributeChoiceDialog";

  /*
   * The key to the SelectPattern Dialog title.
   */
  static final String SelectPatternDialog = "SelectPatternDialog";

  /*
   * The key to the WherePattern Dialog title.
   */
  static final String WherePatternDialog = "WherePatternDialog";

  /*
   * The key to the UserChooser Dialog title.
   */
  static final String UserChooserDialog = "UserChooserDialog";

  /*
   * The key to the RevisionPattern Dialog title.
   */
  static final String RevisionPatternDialog = "RevisionPatternDialog";

  /*
   * The key to the AttributeChooser Dialog title.
   */
  static final String AttributeChooserDialog = "AttributeChooserDialog";

  /*
   * The key to the FormatChooser Dialog title.
   */
  static final String FormatChooserDialog = "FormatChooserDialog";

  /*
   * The key to the ProgramChooser Dialog title.
   */
  static final String ProgramChooserDialog = "ProgramChooserDialog";

  /*
   * The key to the LatticeChooser Dialog title.
   */
  static final String LatticeChooserDialog = "LatticeChooserDialog";

  /*
   * The key to the VaultChooser Dialog title.
   */
  static final String VaultChooserDialog = "VaultChooserDialog";

  /*
   * The key to the StoreChooser Dialog title.
   */
  static final String StoreChooserDialog = "StoreChooserDialog";

  /*
   * The key to the IconChooser Dialog title.
   */
  static final String IconChooserDialog = "IconChooserDialog";

  /*
   * The key to the ReportChooser Dialog title.
   */
  static final String ReportChooserDialog = "ReportChooserDialog";

  /*
   * The key to the PolicyChooser Dialog title.
   */
  static final String PolicyChooserDialog = "PolicyChooserDialog";

  /*
   * The key to the GoverningPolicy Dialog title.
   */
  static final String GoverningPolicyDialog = "GoverningPolicyDialog";

  /*
   * The key to the SetChooser Dialog title.
   */
  static final String SetChooserDialog = "SetChooserDialog";

  /*
   * The key to the PlaybackFile Dialog title.
   */
  static final String PlaybackFileDialog = "PlaybackFileDialog";

  /*
   * The key to the RecordingFile Dialog title.
   */
  static final String RecordingFileDialog = "RecordingFileDialog";

  /*
   * The key to the DirectoryChooser Dialog title.
   */
  static final String DirectoryChooserDialog = "DirectoryChooserDialog";

  /*
   * The key to the Cancel button label.
   */
  static final String CancelButton = "CancelButton";

  /*
   * The key to the Dismiss button label.
   */
  static final String DismissButton = "DismissButton";

  /*
   * The key to the DotDotDot button label.
   */
  static final String DotDotDotButton = "DotDotDotButton";

  /*
   * The key to the Filter button label.
   */
  static final String FilterButton = "FilterButton";

  /*
   * The key to the Ok button label.
   */
  static final String OKButton = "OKButton";

  /*
   * The key to the MODIFY button label.
   */
  static final String MODIFYButton = "MODIFYButton";

  /*
   * The key to the Set button label.
   */
  static final String SetButton = "SetButton";

  /*
   * The key to the Only button label.
   */
  static final String OnlyButton = "OnlyButton";

  /*
   * The key to the And button label.
   */
  static final String AndButton = "AndButton";

  /*
   * The key to the Or button label.
   */
  static final String OrButton = "OrButton";

  /*
   * The key to the Start button label.
   */
  static final String StartButton = "StartButton";

  /*
   * The key to the End button label.
   */
  static final String EndButton = "EndButton";

  /*
   * The key to the Close button label.
   */
  static final String CloseButton = "CloseButton";

  /*
   * The key to the Apply button label.
   */
  static final String ApplyButton = "ApplyButton";

  /*
   * The key to the Next button label.
   */
  static final String NextButton = "NextButton";

  /*
   * The key to the Back button label.
   */
  static final String BackButton = "BackButton";

  /*
   * The key to the Finish button label.
   */
  static final String FinishButton = "FinishButton";

  /*
   * The key to the Print button label.
   */
  static final String PrintButton = "PrintButton";

  /*
   * The key to Type All label
   */
  static final String TypeAll = "TypeAll";

  /*
   * The key to Format label
   */
  static final String Format = "Format";

  /*
   * The key to FormatAll label
   */
  static final String FormatAll = "FormatAll";

  /*
   * The key to Program label
   */
  static final String Program = "Program";

  /*
   * The key to Lattice label
   */
  static final String Lattice = "Lattice";

  /*
   * The key to Vault label
   */
  static final String Vault = "Vault";

  /*
   * The key to Lattice All label
   */
  static final String LatticeAll = "LatticeAll";

  /*
   * The key to Vault All label
   */
  static final String VaultAll = "VaultAll";

  /*
   * The key to the type label.
   */
  static final String TypeLabel = "TypeLabel";

  /*
   * The key to the Name all label.
   */
  static final String NameAll = "NameAll";

  /*
   * The key to the Name starts label.
   */
  static final String NameStarts = "NameStarts";

  /*
   * The key to the Name ends label.
   */
  static final String NameEnds = "NameEnds";

  /*
   * The key to the Name cantains label.
   */
  static final String NameContains = "NameContains";

  /*
   * The key to the name label.
   */
  static final String NameLabel = "NameLabel";

  /*
   * The key to the Meaning label.
   */
  static final String Meaning = "Meaning";

  /*
   * The key to the cardinality label.
   */
  static final String Cardinality = "Cardinality";

  /*
   * The key to the replicate label.
   */
  static final String Replicate = "Replicate";

  /*
   * The key to the none button label.
   */
  static final String None = "None";

  /*
   * The label keys to floating point.
   */
  static final String Float = "Float";

  /*
   * The key to the one button label.
   */
  static final String One = "One";

  /*
   * The key to the many button label.
   */
  static final String Many = "Many";

  /*
   * The key to Revision All label
   */
  static final String RevisionAll = "RevisionAll";

  /*
   * The key to the Revision starts label.
   */
  static final String RevisionStarts = "RevisionStarts";

  /*
   * The key to the Revision ends label.
   */
  static final String RevisionEnds = "RevisionEnds";

  /*
   * The key to the Revision cantains label.
   */
  static final String RevisionContains = "RevisionContains";

  /*
   * The key to the revision label.
   */
  static final String RevisionLabel = "RevisionLabel";

  /*
   * The key to the Remove button label.
   */
  static final String Remove = "Remove";

  /*
   * The key to the Add button label.
   */
  static final String Add = "Add";

  /*
   * The key to the label for derivable types.
   */
  static final String DerivableType = "DerivableType";

  /*
   * The key to the "All" label.
   */
  static final String All = "All";

  /*
   * The key to the format name string.
   */
  static final String FormatName = "FormatName";

  /*
   * The key to program name string.
   */
  static final String ProgramName = "ProgramName";

  /*
   * The key to pattern name string.
   */
  static final String PatternName = "PatternName";

  /*
   * The key to type name string.
   */
  static final String TypeName = "TypeName";

  /*
   * The key to lattice name string.
   */
  static final String LatticeName = "LatticeName";

  /*
   * The key to vault name string.
   */
  static final String VaultName = "VaultName";

  /*
   * The key to state name string.
   */
  static final String StateName = "StateName";

  /*
   * The key to the report label.
   */
  static final String Report = "Report";

  /*
   * The key to the all report label.
   */
  static final String ReportAll = "ReportAll";

  /*
   * The key to report name string.
   */
  static final String ReportName = "ReportName";

  /*
   * The key to the "starts" label.
   */
  static final String Starts = "Starts";

  /*
   * The key to the "Contains" label.
   */
  static final String Contains = "Contains";

  /*
   * The key to the "Ends" label.
   */
  static final String Ends = "Ends";

  /*
   * The key to Attribute Choice label.
   */
  static final String AttributeChoice = "AttributeChoice";

  /*
   * The key to the Basic label.
   */
  static final String BasicLabel = "BasicLabel";

  /*
   * The key to the Attribute label.
   */
  static final String AttributeLabel = "AttributeLabel";

  /*
   * The key to the Relationship label.
   */
  static final String RelationshipLabel = "RelationshipLabel";

  /*
   * The key to the State label.
   */
  static final String StateLabel = "StateLabel";

  /*
   * The key to the Attribute type.
   */
  static final String Attribute = "Attribute";

  /*
   * The key to the All attributes type.
   */
  static final String AttributeAll = "AttributeAll";

  /*
   * The key to the Property type.
   */
  static final String Property = "Property";

  /*
   * The key to the All property type.
   */
  static final String PropertyAll = "PropertyAll";

  /*
   * The key to the Policy name label.
   */
  static final String PolicyName = "PolicyName";

  /*
   * The key to the Between label.
   */
  static final String Between = "Between";

  /*
   * The key to the Equal label.
   */
  static final String Equal = "Equal";

  /*
   * The key to the Greater than equal label.
   */
  static final String GreaterThanEqual = "GreaterThanEqual";

  /*
   * The key to the Less than equal label.
   */
  static final String LessThanEqual = "LessThanEqual";

  /*
   * The key to the not equal label.
   */
  static final String NotEqual = "NotEqual";

  /*
   * The key to the Greater than label.
   */
  static final String GreaterThan = "GreaterThan";

  /*
   * The key to the Less than label.
   */
  static final String LessThan = "LessThan";

  /*
   * The key to the not match label.
   */
  static final String NotSMatch = "NotSMatch";

  /*
   * The key to the match label.
   */
  static final String SMatch = "SMatch";

  /*
   * The key to the Match Case label.
   */
  static final String Match = "Match";

  /*
   * The key to the Not Match Case label.
   */
  static final String NotMatch = "NotMatch";

  /*
   * The key to the inclusive label.
   */
  static final String Inclusive = "Inclusive";

  /*
   * The key to the File label.
   */
  static final String File = "File";

  /*
   * The key to the Bold label.
   */
  static final String Bold = "Bold";

  /*
   * The key to the Size label.
   */
  static final String Size = "Size";

  /*
   * The key to the Font label.
   */
  static final String Font = "Font";

  /*
   * The key to the Color label.
   */
  static final String Color = "Color";

  /*
   * The key to the label for a person.
   */
  static final String PersonLabel = "PersonLabel";

  /*
   * The key to the label for group.
   */
  static final String GroupLabel = "GroupLabel";

  /*
   * The key to the label for a role.
   */
  static final String RoleLabel = "RoleLabel";

  /*
   * The key to the label for user.
   */
  static final String UserLabel = "UserLabel";

  /*
   * The key for the special string "User"
   */
  static final String User = "User";

  /*
   * The key to the Top Level button label.
   */
  static final String TopLevelButton = "TopLevelButton";

  /*
   * The key to the Business Object name format.
   */
  static final String ObjectName = "ObjectName";

  /*
   * The key to the Business Object header label.
   */
  static final String ObjectHeader = "ObjectHeader";

  /*
   * The key to the Business Object specification format.
   */
  static final String ObjectSpecification = "ObjectSpecification";

  /*
   * The key to the Read label.
   */
  static final String Read = "Read";

  /*
   * The key to the Modify label.
   */
  static final String Modify = "Modify";

  /*
   * The key to the Delete label.
   */
  static final String Delete = "Delete";

  /*
   * The key to the CheckOut label.
   */
  static final String CheckOut = "CheckOut";

  /*
   * The key to the CheckIn label.
   */
  static final String CheckIn = "CheckIn";

  /*
   * The key to the Lock label.
   */
  static final String Lock = "Lock";

  /*
   * The key to the Unlock label.
   */
  static final String Unlock = "Unlock";

  /*
   * The key to the Freeze label.
   */
  static final String Freeze = "Freeze";

  /*
   * The key to the Thaw label.
   */
  static final String Thaw = "Thaw";

  /*
   * The key to the ChangeVault label.
   */
  static final String ChangeVault = "ChangeVault";

  /*
   * The key to the ChangeName label.
   */
  static final String ChangeName = "ChangeName";

  /*
   * The key to the ChangeOwner label.
   */
  static final String ChangeOwner = "ChangeOwner";

  /*
   * The key to the ChangePolicy label.
   */
  static final String ChangePolicy = "ChangePolicy";


  /*
   * The key to the ChangeType label.
   */
  static final String ChangeType = "ChangeType";

  /*
   * The key to the ViewForm label.
   */
  static final String ViewForm = "ViewForm";

  /*
   * The key to the Show label.
   */
  static final String Show = "Show";

  /*
   * The key to the ModifyForm label.
   */
  static final String ModifyForm = "ModifyForm";

  /*
   * The key to the Create label.
   */
  static final String Create = "Create";

  /*
   * The key to the Promote label.
   */
  static final String Promote = "Promote";

  /*
   * The key to the Demote label.
   */
  static final String Demote = "Demote";

  /*
   * The key to the Enable label.
   */
  static final String Enable = "Enable";

  /*
   * The key to the Disable label.
   */
  static final String Disable = "Disable";

  /*
   * The key to the Override label.
   */
  static final String Override = "Override";

  /*
   * The key to the Schedule label.
   */
  static final String Schedule = "Schedule";

  /*
   * The key to the Revise label.
   */
  static final String Revise = "Revise";

  /*
   * The key to the FromConnect label.
   */
  static final String FromConnect = "FromConnect";

  /*
   * The key to the ToConnect label.
   */
  static final String ToConnect = "ToConnect";

  /*
   * The key to the FromDisconnect label.
   */
  static final String FromDisconnect = "FromDisconnect";

  /*
   * The key to the ToDisconnect label.
   */
  static final String ToDisconnect = "ToDisconnect";

  /*
   * The key to the Execute label.
   */
  static final String Execute = "Execute";

  /*
   * The key to the Grant label.
   */
  static final String Grant = "Grant";

  /*
   * The key to the Revoke label.
   */
  static final String Revoke = "Revoke";

  /*
   * The key to the All button label.
   */
  static final String AllButton = "All";

  /*
   * The key to the None button label.
   */
  static final String NoneButton = "None";

  /*
   * The following is the method to get a String from the bundle for a key
   * identifying the name.
   *
   * @param key      String name identifying the message.
   * @param locale   Locale to retrieve the string from.
   * @return String  Value of the string identified by the key.
   */
  public static synchronized String getString(String key, Locale locale) {
    // Returned when any step below throws, so a failed lookup yields visible text instead of an
    // exception. Callers cannot tell it apart from a stored value that equals "ResourceNotFound".
    // A null key also ends here, because getString rejects null keys with NullPointerException.
    String result = "ResourceNotFound";

    try {
      // The bundle is cached in static fields shared by every caller. It is reloaded only when the
      // requested locale is not equal to the last one, so repeated lookups in one locale skip
      // getBundle. The first call always loads because _locale starts as null. Alternating between
      // two locales reloads on every switch.
      if ((_locale == null) || !_locale.equals(locale)) {
        _locale = locale;
        // getBundle is the static ResourceBundle method, reached here through the subclass name.
        // It finds the bundle class by the BundleName string at run time. Renaming or moving
        // CommonDialogStringResourceBundle without updating BundleName still compiles, but every
        // lookup then fails. The search tries locale-specific variants, such as the class name
        // with "_fr" appended, before the base class. Keys missing from a variant fall back to the
        // base class. A null locale makes getBundle throw NullPointerException, which the catch
        // below turns into the default result.
        _bundle = ListResourceBundle.getBundle(BundleName, locale);
      }
      // The stored text comes back unchanged. Angle-bracket tokens such as <user> and embedded
      // "\n" line breaks are not filled in or split here; that is left to the caller. A key with
      // no entry throws MissingResourceException, and a non-String value throws
      // ClassCastException; both end in the catch below.
      result = _bundle.getString(key);
    } catch (Exception e) {
      // Every exception, runtime ones included, is only printed to standard error and never
      // reaches the caller. Since getString never returns null, the caller always receives a
      // non-null String.
      e.printStackTrace();
    }
    return result;
  }
}
