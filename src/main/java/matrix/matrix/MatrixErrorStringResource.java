/*
 * Turns an error key into localized message text: getString takes a key and a Locale, loads the
 * ResourceBundle whose base name is BundleName for that locale, and returns the text stored under
 * the key. The loaded bundle and the locale it was loaded for are kept in two static fields.
 * Repeated calls with an equal locale reuse one bundle, and a call with a different locale
 * replaces it. The String constants are the keys, and the bundle classes in this package use the
 * same constants as the first element of each row.
 */
package matrix.matrix;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

 /**
  * Class to manage the String resources for MatrixErrors.
  */
public final class MatrixErrorStringResource extends StringResource
{
  /**
   * Base name handed to ResourceBundle.getBundle, which appends locale suffixes to it when
   * searching; for a German locale it looks for the name ending in _de. It must equal the fully
   * qualified name of the base bundle class, so moving or renaming that class breaks every lookup.
   */
  static final String     BundleName                    = "matrix.matrix.MatrixErrorStringResourceBundle";

  /**
   * Null until the first call, so the first call always loads a bundle.
   */
  static Locale           _locale                       = null;
  /**
   * Bundle loaded for _locale; like _locale it is read and written only inside the synchronized
   * getString, so both change under the class lock.
   */
  static ResourceBundle _bundle                       = null;

  /**
   * Each key constant's value equals its name. Bundle rows refer to the constant, not the literal,
   * so changing a value here changes the key stored in every bundle at once. The constants have no
   * access modifier, so only classes in matrix.matrix can name them; code elsewhere must pass the
   * literal string to getString.
   */
  static final String CantLoadAttributeTypes        =  "CantLoadAttributeTypes";
  static final String CantLoadRelationshipTypes     =  "CantLoadRelationshipTypes";

  static final String CantFindObjects               =  "CantFindObjects";
  static final String CantLoadObjects               =  "CantLoadObjects";
  static final String CantLoadBasics                =  "CantLoadBasics";
  static final String CantSetContext                =  "CantSetContext";
  static final String CantLoadStates                =  "CantLoadStates";
  static final String CantLoadHistory               =  "CantLoadHistory";
  static final String CantLoadHistoryOfFromTo       =  "CantLoadHistoryOfFromTo";
  static final String CantLoadRevisions             =  "CantLoadRevisions";
  static final String CantLoadFormats               =  "CantLoadFormats";
  static final String CantLoadRelationships         =  "CantLoadRelationships";
  static final String CantLoadQueries               =  "CantLoadQueries";
  static final String NoRelationshipAttributes      =  "NoRelationshipAttributes";

  static final String CantLock                      =  "CantLock";
  static final String CantUnlock                    =  "CantUnlock";
  static final String CantDisconnectAsFrom          =  "CantDisconnectAsFrom";

  static final String CantSaveSet                    =  "CantSaveSet";
  static final String CantSaveQuery                  =  "CantSaveQuery";
  static final String CantDeleteSet                  =  "CantDeleteSet";
  static final String CantDeleteQuery                =  "CantDeleteQuery";
  static final String CantLoadQuery                  =  "CantLoadQuery";


  static final String CantCheckin                    =  "CantCheckin";
  static final String CantCheckout                   =  "CantCheckout";
  static final String CantFreezeRelationship         =  "CantFreezeRelationship";
  static final String CantThawRelationship           =  "CantThawRelationship";

  static final String FileAlreadyExists              =  "FileAlreadyExists";
  static final String NoFiles                        =  "NoFiles";
  static final String NoSelection                    =  "NoSelection";

  static final String PathDoesNotExist               =  "PathDoesNotExist";
  static final String FileDoesNotExist               =  "FileDoesNotExist";
  static final String IsADirectory                   =  "IsADirectory";
  static final String NoReadPermissionToFile         =  "NoReadPermissionToFile";
  static final String CantDeleteFile                 =  "CantDeleteFile";
  static final String NoWritePermissionToPath        =  "NoWritePermissionToPath";

  static final String CantExecuteMethodOn            = "CantExecuteMethodOn";
  static final String CantExecuteFormOn              = "CantExecuteFormOn";
  static final String CantDelete                     = "CantDelete";

  static final String NoDefaultTable                 = "NoDefaultTable";
  static final String CantOpenView                   = "CantOpenView";
  static final String CantOpenRole                   = "CantOpenRole";
  static final String CantOpenTable                  = "CantOpenTable";

  static final String CantDeleteFilter               = "CantDeleteFilter";
  static final String CantDeleteCue                  = "CantDeleteCue";
  static final String CantDeleteTip                  = "CantDeleteTip";
  static final String CantDeleteToolSet              = "CantDeleteToolSet";
  static final String CantDeleteTable                = "CantDeleteTable";
  static final String CantDeleteView                 = "CantDeleteView";

  static final String FilterNameInvalid              = "FilterNameInvalid";
  static final String CueNameInvalid                 = "CueNameInvalid";
  static final String TipNameInvalid                 = "TipNameInvalid";
  static final String ToolSetNameInvalid             = "ToolSetNameInvalid";
  static final String TableNameInvalid               = "TableNameInvalid";
  static final String ViewNameInvalid                = "ViewNameInvalid";
  static final String ColumnHeadingInvalid           = "ColumnHeadingInvalid";
  static final String AttributeNameInvalid           = "AttributeNameInvalid";

  static final String CantCreateGrant                = "CantCreateGrant";
  static final String PasswordNotVerified            = "PasswordNotVerified";


  static final String CantLoadSets                   =  "CantLoadSets";
  static final String CantLoadSet                    =  "CantLoadSet";
  static final String SetNameInvalid                 = "SetNameInvalid";

  static final String DoesNotExist                   =  "DoesNotExist";
  static final String CantModifyAttributes           =  "CantModifyAttributes";
  static final String CantConnectAsTo                =  "CantConnectAsTo";

  static final String RelationshipNameInvalid        = "RelationshipNameInvalid";
  static final String TypeNameInvalid                = "TypeNameInvalid";
  static final String NameInvalid                    = "NameInvalid";
  /**
   * The base bundle gives LatticeNameInvalid and VaultNameInvalid identical text, as it does
   * LatticeDoesNotExist and VaultDoesNotExist, so the message alone does not show which key
   * produced it.
   */
  static final String LatticeNameInvalid             = "LatticeNameInvalid";
  static final String VaultNameInvalid               = "VaultNameInvalid";
  static final String PolicyNameInvalid              = "PolicyNameInvalid";

  static final String LatticeDoesNotExist            = "LatticeDoesNotExist";
  static final String VaultDoesNotExist              = "VaultDoesNotExist";
  static final String TypeDoesNotExist               = "TypeDoesNotExist";
  static final String PolicyDoesNotExist             = "PolicyDoesNotExist";
  static final String TypeIsAbstract                 = "TypeIsAbstract";

  static final String CantCreate                     = "CantCreate";
  static final String AlreadyExists                  = "AlreadyExists";

  static final String CantLoadPoliciesGoverningType  = "CantLoadPoliciesGoverningType";

  static final String UserNameInvalid                = "UserNameInvalid";
  static final String CantReassign                   = "CantReassign";
  static final String CantRoute                      = "CantRoute";

  static final String CantScheduleFor                = "CantScheduleFor";
  static final String CantApprove                    = "CantApprove";
  static final String CantReject                     = "CantReject";
  static final String CantIgnore                     = "CantIgnore";
  static final String CantPromote                    = "CantPromote";
  static final String CantDemote                     = "CantDemote";
  static final String CantOverride                   = "CantOverride";

  static final String CantEnable                     = "CantEnable";
  static final String CantDisable                    = "CantDisable";

  /**
   * A new message needs a constant here and a row in the base bundle. A locale bundle without that
   * row still resolves the key, because getBundle links each locale bundle to the base bundle as
   * its parent.
   */
  static final String MultipleWizardsDisabled        = "MultipleWizardsDisabled";

  /**
   * Synchronized on the class because it reads and writes the shared static cache. Returns the
   * text for key from the bundle chain of locale, with placeholders such as <type> <name>
   * <revision> left in place. A null locale always reaches getBundle, which throws
   * NullPointerException. A null key makes ResourceBundle.getString throw NullPointerException,
   * and a key absent from the whole chain throws MissingResourceException.
   */
  public static synchronized String getString(String key, Locale locale)
  {
    String result = null;
    // reload the bundle only when the requested locale changes
    if (_locale == null || !_locale.equals(locale))
    {
      _locale = locale;

      // getBundle picks the most specific match: for Locale.GERMANY it tries the _de_DE name, then
      // _de, and sets the base bundle as parent. If nothing matches the requested locale, it tries
      // the JVM default locale before the bare base name. For French with an English default, the
      // _en class is returned.
      _bundle = ListResourceBundle.getBundle(BundleName, locale);
    }
    // Searches the loaded bundle first, then its parents. With the German bundle, a key in its
    // rows returns the German text, and a key missing there returns the base English text.
    result = _bundle.getString(key);

    return result;
  }

}
