/*
 * Supplies the base message table: the rows getBundle falls back to when no more specific bundle
 * matches, and the parent of each locale bundle, so its rows answer any key a locale bundle lacks.
 * Each row pairs a key constant from MatrixErrorStringResource with a template. Angle-bracket
 * tokens such as <type> <name> <revision> in the template come back unchanged from the lookup, and
 * filling them is left to the caller. ListResourceBundle turns the rows that getContents returns
 * into its lookup table.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * Not final, so the _en bundle inherits these rows by extending it without repeating them.
 * getBundle creates instances by reflection, which needs the implicit public no-argument
 * constructor. Adding only a constructor that takes parameters would make loading fail.
 */
public class MatrixErrorStringResourceBundle extends ListResourceBundle
{

  /**
   * Rows are {String key, String text}. ListResourceBundle reads them into a hash map the first
   * time a key is looked up, so row order has no effect and need not follow the order of the
   * constants. A null key or text makes that load throw NullPointerException, and a key listed
   * twice keeps the text of its later row. Templates naming two objects, such as CantConnectAsTo
   * or NoRelationshipAttributes, use from- and to-prefixed tokens so the caller can fill both ends
   * separately.
   */
  static final Object[][]     contents                      = { 

    {MatrixErrorStringResource.CantLoadAttributeTypes,       "Can't load attributes"},
    {MatrixErrorStringResource.CantLoadRelationshipTypes,    "Can't load relationships"},
    {MatrixErrorStringResource.CantFindObjects,              "Can't find objects"},
    {MatrixErrorStringResource.CantLoadObjects,              "Can't load objects"},
    {MatrixErrorStringResource.CantLoadSet,                  "Can't load set"},
    {MatrixErrorStringResource.SetNameInvalid,               "Set name is invalid"},
    {MatrixErrorStringResource.CantLoadBasics,               "Can't load basics"},
    {MatrixErrorStringResource.CantSetContext,               "Can't set context"},
    {MatrixErrorStringResource.CantLoadStates,               "Can't load states of <type> <name> <revision>"},
    {MatrixErrorStringResource.CantLoadHistory,              "Can't load history of <type> <name> <revision>"},
    {MatrixErrorStringResource.CantLoadHistoryOfFromTo,      "Can't load history of <name> from <fromType> <fromName> <fromRevision> to <toType> <toName> <toRevision>"},
    {MatrixErrorStringResource.CantLoadRevisions,            "Can't load revisions of <type> <name> <revision>"},
    {MatrixErrorStringResource.CantLoadFormats,              "Can't load formats of <type> <name> <revision>"},
    {MatrixErrorStringResource.CantLoadRelationships,        "Can't load relationships of <type> <name> <revision>"},
    {MatrixErrorStringResource.CantLoadSets,                 "Can't load sets"},
    {MatrixErrorStringResource.CantLoadQueries,              "Can't load queries"},

    {MatrixErrorStringResource.NoRelationshipAttributes,     "Relationship <relationship> from <fromType> <fromName> <fromRevision> to <toType> <toName> <toRevision> contains no attributes"},

    {MatrixErrorStringResource.CantLock,                     "Can't lock <type> <name> <revision>"},
    {MatrixErrorStringResource.CantUnlock,                   "Can't unlock <type> <name> <revision>"},
    {MatrixErrorStringResource.CantDisconnectAsFrom,         "Can't disconnect <toType> <toName> <toRevision> as <relationship> from <fromType> <fromName> <fromRevision>"},

    {MatrixErrorStringResource.CantSaveSet,                   "Can't save set <name>"},
    {MatrixErrorStringResource.CantSaveQuery,                 "Can't save query <name>"},
    {MatrixErrorStringResource.CantDeleteSet,                 "Can't delete set <name>"},
    {MatrixErrorStringResource.CantDeleteQuery,               "Can't delete query <name>"},
    {MatrixErrorStringResource.CantLoadQuery,                 "Can't load query <name>"},

    {MatrixErrorStringResource.CantCheckin,                 "Can't checkin <type> <name> <revision> as <format>"},
    {MatrixErrorStringResource.CantCheckout,                "Can't checkout <type> <name> <revision> as <format> < file>"},

    {MatrixErrorStringResource.CantFreezeRelationship,        "Can't freeze relationship"},
    {MatrixErrorStringResource.CantThawRelationship,          "Can't thaw relationship"},

    {MatrixErrorStringResource.FileAlreadyExists,            "File '< file>' already exists"},
    {MatrixErrorStringResource.NoFiles,                      "<type> <name> <revision> contains no <format> files"},
    {MatrixErrorStringResource.NoSelection,                  "No selection"},
    {MatrixErrorStringResource.PathDoesNotExist,             "Path '<path>' does not exist"},
    {MatrixErrorStringResource.FileDoesNotExist,             "File '< file>' does not exist"},
    {MatrixErrorStringResource.IsADirectory,                 "'< file>' is a directory"},
    {MatrixErrorStringResource.NoReadPermissionToFile,       "No read permission to file '< file>'"},
    {MatrixErrorStringResource.CantDeleteFile,               "Can't delete file '< file>'"},
    {MatrixErrorStringResource.NoWritePermissionToPath,      "No write permission to path '<path>'"},

    {MatrixErrorStringResource.CantExecuteMethodOn,            "Can't execute method <method> on <type> <name> <revision>"},
    {MatrixErrorStringResource.CantExecuteFormOn,              "Can't execute form <form> on <type> <name> <revision>"},
    {MatrixErrorStringResource.CantDelete,                     "Can't delete <type> <name> <revision>"},

    {MatrixErrorStringResource.NoDefaultTable,               "User <user> has no default table"},

    {MatrixErrorStringResource.CantDeleteFilter,             "Can't delete filter - <name>"},
    {MatrixErrorStringResource.CantDeleteCue,                "Can't delete cue - <name>"},
    {MatrixErrorStringResource.CantDeleteTip,                "Can't delete tip - <name>"},
    {MatrixErrorStringResource.CantDeleteToolSet,            "Can't delete toolset - <name>"},
    {MatrixErrorStringResource.CantDeleteTable,              "Can't delete table - <name>"},
    {MatrixErrorStringResource.CantDeleteView,               "Can't delete view - <name>"},

    {MatrixErrorStringResource.CantOpenView,                "Can't open view - <name>"},
    {MatrixErrorStringResource.CantOpenRole,                "Can't open role - <name>"},
    {MatrixErrorStringResource.CantOpenTable,               "Can't open table - <name>"},

    {MatrixErrorStringResource.CueNameInvalid,                "Cue name is invalid"},
    {MatrixErrorStringResource.FilterNameInvalid,             "Filter name is invalid"},
    {MatrixErrorStringResource.TipNameInvalid,                "Tip name is invalid"},
    {MatrixErrorStringResource.TableNameInvalid,              "Table name is invalid"},
    {MatrixErrorStringResource.ToolSetNameInvalid,            "Toolset name is invalid"},
    {MatrixErrorStringResource.ViewNameInvalid,               "View name is invalid"},
    {MatrixErrorStringResource.ColumnHeadingInvalid,          "Column heading is invalid"},
    {MatrixErrorStringResource.AttributeNameInvalid,          "Attribute name is invalid"},
    
    {MatrixErrorStringResource.CantCreateGrant,       "One or more of the objects selected already has a grant on it. You are using a version of Matrix that supports 'Multiple Grants'. This feature is however not supported in the GUI. Use 'mql' or the 'adk' to grant."},
    {MatrixErrorStringResource.PasswordNotVerified,   "New password entry and verification entry do not match."},
    
    {MatrixErrorStringResource.CantModifyAttributes,         "Can't modify attributes of <type> <name> <revision>"},
    {MatrixErrorStringResource.DoesNotExist,                 "'<type> <name> <revision>' does not exist in vault '<vault>'"},
    {MatrixErrorStringResource.CantConnectAsTo,              "Can't connect <fromType> <fromName> <fromRevision> as <relationship> to <toType> <toName> <toRevision>"},
    {MatrixErrorStringResource.RelationshipNameInvalid,      "Relationship name is invalid"},
    {MatrixErrorStringResource.TypeNameInvalid,              "Type name is invalid"},
    {MatrixErrorStringResource.NameInvalid,                  "Object name is invalid"},
    {MatrixErrorStringResource.LatticeNameInvalid,           "Vault name is invalid"},
    {MatrixErrorStringResource.VaultNameInvalid,             "Vault name is invalid"},
    {MatrixErrorStringResource.PolicyNameInvalid,            "Policy name is invalid"},

    {MatrixErrorStringResource.LatticeDoesNotExist,          "Vault <name> does not exist"},
    {MatrixErrorStringResource.VaultDoesNotExist,            "Vault <name> does not exist"},
    {MatrixErrorStringResource.TypeDoesNotExist,             "Type <name> does not exist"},
    {MatrixErrorStringResource.PolicyDoesNotExist,           "Policy <name> does not exist"},
    {MatrixErrorStringResource.TypeIsAbstract,               "Type <name> is an abstract type and can not be instantiated"},

    {MatrixErrorStringResource.CantCreate,                   "Can't create <type> <name> <revision>"},
    {MatrixErrorStringResource.AlreadyExists,                "<type> <name> <revision> already exists"},

    {MatrixErrorStringResource.CantLoadPoliciesGoverningType,"Can't load policies governing Type <type>"},

    {MatrixErrorStringResource.UserNameInvalid,              "User name is invalid"},
    {MatrixErrorStringResource.CantReassign,                 "Can't reassign <type> <name> <revision> to <user>"},
    {MatrixErrorStringResource.CantRoute,                    "Can't route <type> <name> <revision> to <user>"},
    {MatrixErrorStringResource.CantScheduleFor,              "Can't schedule <type> <name> <revision> for <state>"},
    {MatrixErrorStringResource.CantApprove,                  "Can't approve <type> <name> <revision> for <state> <signature>"},
    {MatrixErrorStringResource.CantReject,                   "Can't reject <type> <name> <revision> for <state> <signature>"},
    {MatrixErrorStringResource.CantIgnore,                   "Can't ignore <type> <name> <revision> for <state> <signature>"},
    {MatrixErrorStringResource.CantPromote,                  "Can't promote <type> <name> <revision>"},
    {MatrixErrorStringResource.CantDemote,                   "Can't demote <type> <name> <revision>"},
    {MatrixErrorStringResource.CantOverride,                 "Can't override <type> <name> <revision> for <state>"},
    {MatrixErrorStringResource.CantEnable,                   "Can't enable <type> <name> <revision> for <state>"},
    {MatrixErrorStringResource.CantDisable,                  "Can't disable <type> <name> <revision> for <state>"},

    {MatrixErrorStringResource.MultipleWizardsDisabled, "Multiple concurrent Wizards have been disabled"},

  };

  /**
   * Called by ListResourceBundle, not by this package, when it first builds its lookup table. It
   * returns the shared static array itself, so every instance, including the _en subclass, hands
   * over the same rows.
   */
  public Object[][] getContents()
  {
    return contents;
  }
    
}
