/*
 * Supplies Simplified Chinese text for error message keys through the standard ResourceBundle
 * lookup. ResourceBundle.getBundle selects this class by its _zh_CN suffix when the requested base
 * name is matrix.matrix.MatrixErrorStringResourceBundle and the locale resolves to Chinese
 * (China). ListResourceBundle then calls getContents to get the static contents table of key/value
 * pairs and answers getString from it. A key missing from the table is looked up in the parent
 * bundles (the zh bundle, then the base-name bundle, if any exist), and MissingResourceException
 * is thrown if none has it. Many values contain angle-bracket tokens that nothing in this class
 * fills in.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection, so it relies on the implicit public no-argument
 * constructor. Adding only constructors that take arguments would stop the bundle from loading,
 * and the lookup would fall back to a parent bundle instead. Declaring the class final means every
 * zh_CN lookup for this base name gets exactly this table.
 */
public final class MatrixErrorStringResourceBundle_zh_CN extends
        ListResourceBundle {


    /**
     * ListResourceBundle calls this when it first needs a key and builds its lookup from the
     * returned rows. Each row must be a two-element pair with a String key first and a non-null
     * value second. A null key or null value causes a NullPointerException during that load, so no
     * key in the bundle can be found.
     */
    public Object[][] getContents() {
        // Returns the one static table rather than building a new array per call, so every
        // instance of this bundle reads the same pairs.
        return contents;
    }

    static final Object[][] contents = {
            {"CantLoadAttributeTypes", "\u65e0\u6cd5\u52a0\u8f7d\u5c5e\u6027"},
            {"CantLoadRelationshipTypes", "\u65e0\u6cd5\u52a0\u8f7d\u5173\u7cfb"},
            {"CantFindObjects", "\u65e0\u6cd5\u627e\u5230\u5bf9\u8c61"},
            {"CantLoadObjects", "\u65e0\u6cd5\u52a0\u8f7d\u5bf9\u8c61"},
            {"CantLoadSet", "\u65e0\u6cd5\u52a0\u8f7d\u5bf9\u8c61\u7ec4"},
            {"SetNameInvalid", "\u5bf9\u8c61\u7ec4\u540d\u65e0\u6548"},
            {"CantLoadBasics", "\u65e0\u6cd5\u52a0\u8f7d\u57fa\u672c\u8d44\u6599"},
            {"CantSetContext", "\u65e0\u6cd5\u8bbe\u7f6e\u64cd\u4f5c\u73af\u5883"},
            {"CantLoadStates", "\u65e0\u6cd5\u52a0\u8f7d <type> <name> <revision> \u7684\u72b6\u6001"},
            {"CantLoadHistory", "\u65e0\u6cd5\u52a0\u8f7d <type> <name> <revision> \u7684\u5386\u53f2"},
            {"CantLoadHistoryOfFromTo", "\u65e0\u6cd5\u52a0\u8f7d <name> \u4ece <fromType> <fromName> <fromRevision> \u5230 <toType> <toName> <toRevision> \u7684\u5386\u53f2"},
            {"CantLoadRevisions", "\u65e0\u6cd5\u52a0\u8f7d <type> <name> <revision> \u7684\u7248\u672c"},
            {"CantLoadFormats", "\u65e0\u6cd5\u52a0\u8f7d <type> <name> <revision> \u7684\u683c\u5f0f"},
            {"CantLoadRelationships", "\u65e0\u6cd5\u52a0\u8f7d <type> <name> <revision> \u7684\u5173\u7cfb "},
            {"CantLoadSets", "\u65e0\u6cd5\u52a0\u8f7d\u5bf9\u8c61\u7ec4"},
            {"CantLoadQueries", "\u65e0\u6cd5\u52a0\u8f7d\u67e5\u8be2"},
            {"NoRelationshipAttributes", "\u5173\u7cfb <relationship> \u4ece <fromType> <fromName> <fromRevision> \u5230 <toType> <toName> <toRevision> \u6ca1\u6709\u5305\u542b\u5c5e\u6027"},
            {"CantLock", "\u65e0\u6cd5\u9501\u5b9a <type> <name> <revision>"},
            {"CantUnlock", "\u65e0\u6cd5\u89e3\u9501 <type> <name> <revision>"},
            {"CantDisconnectAsFrom", "\u65e0\u6cd5\u65ad\u5f00\u8fde\u63a5 <toType> <toName> <toRevision> \u4f5c\u4e3a <relationship> \u4ece <fromType> <fromName> <fromRevision>"},
            {"CantSaveSet", "\u65e0\u6cd5\u4fdd\u5b58\u5bf9\u8c61\u7ec4 <name>"},
            {"CantSaveQuery", "\u65e0\u6cd5\u4fdd\u5b58\u67e5\u8be2 <name>"},
            {"CantDeleteSet", "\u65e0\u6cd5\u5220\u9664\u5bf9\u8c61\u7ec4 <name>"},
            {"CantDeleteQuery", "\u65e0\u6cd5\u5220\u9664\u67e5\u8be2 <name>"},
            {"CantLoadQuery", "\u65e0\u6cd5\u52a0\u8f7d\u67e5\u8be2 <name>"},
            {"CantCheckin", "\u65e0\u6cd5\u7b7e\u5165 <type> <name> <revision> \u6309 <format>"},
            {"CantCheckout", "\u65e0\u6cd5\u7b7e\u51fa <type> <name> <revision> \u4e3a <format> < file>"},
            {"CantFreezeRelationship", "\u65e0\u6cd5\u51bb\u7ed3\u5173\u7cfb"},
            {"CantThawRelationship", "\u65e0\u6cd5\u89e3\u51bb\u5173\u7cfb"},
            {"FileAlreadyExists", "\u6587\u4ef6 '< file>' \u5df2\u5b58\u5728"},
            {"NoFiles", "<type> <name> <revision> \u4e0d\u5305\u542b <format> \u6587\u4ef6"},
            {"NoSelection", "\u65e0\u8fde\u63a5"},
            {"PathDoesNotExist", "\u8def\u5f84 '<path>' \u4e0d\u5b58\u5728"},
            {"FileDoesNotExist", "\u6587\u4ef6 '< file>' \u4e0d\u5b58\u5728"},
            {"IsADirectory", "'< file>' is a directory"},
            {"NoReadPermissionToFile", "\u65e0\u8bfb\u6743\u9650\u5bf9\u6587\u4ef6 '< file>'"},
            {"CantDeleteFile", "\u65e0\u6cd5\u5220\u9664\u6587\u4ef6'< file>'"},
            {"NoWritePermissionToPath", "\u65e0\u5199\u6743\u9650\u5bf9\u8def\u5f84 '<path>'"},
            {"CantExecuteMethodOn", "\u65e0\u6cd5\u6267\u884c\u65b9\u6cd5 <method> \u5728 <type> <name> <revision>"},
            {"CantExecuteFormOn", "\u65e0\u6cd5\u6267\u884c\u8868\u683c <form> \u5728 <type> <name> <revision>"},
            {"CantDelete", "\u65e0\u6cd5\u5220\u9664 <type> <name> <revision>"},
            {"NoDefaultTable", "\u7528\u6237 <user> \u65e0\u7f3a\u7701\u8868"},
            {"CantDeleteFilter", "\u65e0\u6cd5\u5220\u9664\u8fc7\u6ee4\u5668 - <name>"},
            {"CantDeleteCue", "\u65e0\u6cd5\u5220\u9664\u989c\u8272\u63d0\u793a - <name>"},
            {"CantDeleteTip", "\u65e0\u6cd5\u5220\u9664\u63d0\u793a - <name>"},
            {"CantDeleteToolSet", "\u65e0\u6cd5\u5220\u9664\u5de5\u5177\u7bb1 - <name>"},
            {"CantDeleteTable", "\u65e0\u6cd5\u5220\u9664\u8868 - <name>"},
            {"CantDeleteView", "\u65e0\u6cd5\u5220\u9664\u67e5\u770b - <name>"},
            {"CantOpenView", "\u65e0\u6cd5\u6253\u5f00\u67e5\u770b - <name>"},
            {"CantOpenRole", "\u65e0\u6cd5\u6253\u5f00\u5c97\u4f4d - <name>"},
            {"CantOpenTable", "\u65e0\u6cd5\u6253\u5f00\u8868 - <name>"},
            {"CueNameInvalid", "\u989c\u8272\u63d0\u793a\u540d\u65e0\u6548"},
            {"FilterNameInvalid", "\u8fc7\u6ee4\u5668\u540d\u65e0\u6548"},
            {"TipNameInvalid", "\u63d0\u793a\u540d\u65e0\u6548"},
            {"TableNameInvalid", "\u8868\u540d\u65e0\u6548"},
            {"ToolSetNameInvalid", "\u5de5\u5177\u7bb1\u540d\u65e0\u6548"},
            {"ViewNameInvalid", "\u67e5\u770b\u540d\u65e0\u6548"},
            {"ColumnHeadingInvalid", "\u680f\u6807\u9898\u65e0\u6548"},
            {"AttributeNameInvalid", "\u5c5e\u6027\u540d\u65e0\u6548"},
            {"CantCreateGrant", "\u4e00\u4e2a\u6216\u591a\u4e2a\u6240\u9009\u5bf9\u8c61\u5df2\u6709\u6388\u6743\u3002\u60a8\u6b63\u4f7f\u7528\u652f\u6301\u201c\u591a\u6388\u6743\u201d\u7684 Matrix \u7248\u672c\u3002\u53ef\u662f GUI \u4e2d\u4e0d\u652f\u6301\u6b64\u529f\u80fd\u3002\u8bf7\u4f7f\u7528 'mql' \u6216 'adk' \u6765\u6388\u6743\u3002"},
            {"PasswordNotVerified", "\u65b0\u5bc6\u7801\u9879\u548c\u9a8c\u8bc1\u9879\u4e0d\u5339\u914d\u3002"},
            {"CantModifyAttributes", "\u65e0\u6cd5\u4fee\u6539\u5c5e\u6027 <type> <name> <revision>"},
            {"DoesNotExist", "'<type> <name> <revision>' \u5728\u4ed3\u5e93 '<vault>' \u4e2d\u4e0d\u5b58\u5728"},
            {"CantConnectAsTo", "\u65e0\u6cd5\u8fde\u63a5 <fromType> <fromName> <fromRevision> \u4f5c\u4e3a <relationship> \u5230 <toType> <toName> <toRevision>"},
            {"RelationshipNameInvalid", "\u5173\u7cfb\u540d\u65e0\u6548"},
            {"TypeNameInvalid", "\u7c7b\u578b\u540d\u65e0\u6548"},
            {"NameInvalid", "\u5bf9\u8c61\u540d\u65e0\u6548"},
            {"LatticeNameInvalid", "\u4ed3\u5e93\u540d\u65e0\u6548"},
            {"VaultNameInvalid", "\u4ed3\u5e93\u540d\u65e0\u6548"},
            {"PolicyNameInvalid", "\u653f\u7b56\u540d\u65e0\u6548"},
            {"LatticeDoesNotExist", "\u4ed3\u5e93 <name> \u4e0d\u5b58\u5728"},
            {"VaultDoesNotExist", "\u4ed3\u5e93 <name> \u4e0d\u5b58\u5728"},
            {"TypeDoesNotExist", "\u7c7b\u578b <name> \u4e0d\u5b58\u5728"},
            {"PolicyDoesNotExist", "\u653f\u7b56 <name> \u4e0d\u5b58\u5728"},
            {"TypeIsAbstract", "\u7c7b\u578b <name> \u662f\u62bd\u8c61\u7c7b\u578b\u4e14\u4e0d\u80fd\u5f15\u7528"},
            {"CantCreate", "\u65e0\u6cd5\u5efa\u7acb <type> <name> <revision>"},
            {"AlreadyExists", "<type> <name> <revision> \u5df2\u5b58\u5728"},
            {"CantLoadPoliciesGoverningType", "\u65e0\u6cd5\u88c5\u5165\u653f\u7b56\u652f\u914d\u7c7b\u578b <type>"},
            {"UserNameInvalid", "\u7528\u6237\u540d\u65e0\u6548"},
            {"CantReassign", "\u65e0\u6cd5\u91cd\u65b0\u5206\u6d3e <type> <name> <revision> \u5230 <user>"},
            {"CantRoute", "\u65e0\u6cd5\u9012\u4ea4 <type> <name> <revision> \u5230 <user>"},
            {"CantScheduleFor", "\u65e0\u6cd5\u5b89\u6392\u65e5\u7a0b <type> <name> <revision> \u5728 <state>"},
            {"CantApprove", "\u65e0\u6cd5\u6838\u51c6 <type> <name> <revision> \u5bf9 <state> <signature>"},
            {"CantReject", "\u65e0\u6cd5\u62d2\u7edd <type> <name> <revision> \u5bf9 <state> <signature>"},
            {"CantIgnore", "\u65e0\u6cd5\u5ffd\u7565 <type> <name> <revision> \u5bf9 <state> <signature>"},
            {"CantPromote", "\u65e0\u6cd5\u8fdb\u7ea7 <type> <name> <revision>"},
            {"CantDemote", "\u65e0\u6cd5\u964d\u7ea7 <type> <name> <revision>"},
            {"CantOverride", "\u65e0\u6cd5\u8986\u76d6 <type> <name> <revision> for <state>"},
            {"CantEnable", "\u65e0\u6cd5\u4f7f <type> <name> <revision> \u5728 <state> \u6709\u6548"},
            {"CantDisable", "\u65e0\u6cd5\u4f7f <type> <name> <revision> \u5728 <state> \u65e0\u6548"},
            {"MultipleWizardsDisabled", "\u5df2\u7981\u7528\u591a\u4e2a\u5e76\u53d1\u5411\u5bfc"},

    };

}
