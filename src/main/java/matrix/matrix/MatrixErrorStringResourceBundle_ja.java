/*
 * Supplies Japanese-locale text for error message keys through Java's ListResourceBundle
 * mechanism. ResourceBundle.getBundle creates this class when a Japanese locale is requested and
 * reads the key/value pairs that getContents hands back. It then resolves keys against those
 * pairs. A key that is not listed here is looked up in the parent bundle of the getBundle chain,
 * if one exists. Values are Unicode-escaped strings, and many of them carry angle-bracketed tokens
 * such as <type>, <name> and <revision>. The bundle returns these tokens as literal characters, so
 * replacing them is left to whatever code fetches the message.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * The class is final and has only the implicit public no-argument constructor, which getBundle
 * needs in order to create the bundle reflectively. The _ja suffix in the class name is what binds
 * it to the Japanese locale during bundle lookup, so renaming the class would detach it from that
 * locale.
 */
public final class MatrixErrorStringResourceBundle_ja extends ListResourceBundle
{

  /**
   * Returns the shared static table rather than a copy, so every instance of the bundle hands out
   * the same array. ListResourceBundle turns the pairs into its key lookup when it first needs
   * one. Each inner array must hold a String key at index 0 and a non-null value at index 1.
   * Otherwise that lookup fails with an exception such as ClassCastException or
   * NullPointerException instead of returning a message.
   */
  public Object[][] getContents()
  {
    // There is no defensive copy here. A caller that writes into the returned array changes the
    // single static table, and every later caller of getContents sees that change.
    return contents;
  }

  static final Object[][] contents = {

    { "CantLoadAttributeTypes",              "\u5c5e\u6027\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadRelationshipTypes",           "\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantFindObjects",                     "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u898b\u3064\u304b\u308a\u307e\u305b\u3093" },
    { "CantLoadObjects",                     "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadSet",                         "\u30bb\u30c3\u30c8\u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "SetNameInvalid",                      "\u30bb\u30c3\u30c8\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "CantLoadBasics",                      "\u57fa\u672c\u60c5\u5831\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantSetContext",                      "\u30ed\u30b0\u30a4\u30f3\u3067\u304d\u307e\u305b\u3093" },
    { "CantLoadStates",                      "<type> <name> <revision> \u306e\u30b9\u30c6\u30fc\u30c8\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadHistory",                     "<type> <name> <revision> \u306e\u30d2\u30b9\u30c8\u30ea\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadHistoryOfFromTo",             " <name>\u306e<fromType> <fromName> <fromRevision>\u304b\u3089<toType> <toName> <toRevision>\u3078\u306e\u30d2\u30b9\u30c8\u30ea\u30fc\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093" },
    { "CantLoadRevisions",                   "<type> <name> <revision> \u306e\u30ea\u30d3\u30b8\u30e7\u30f3\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadFormats",                     "<type> <name> <revision> \u306e\u30d5\u30a9\u30fc\u30de\u30c3\u30c8\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadRelationships",               "<type> <name> <revision> \u306e\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadSets",                        "\u30bb\u30c3\u30c8\u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantLoadQueries",                     "\u30af\u30a8\u30ea\u30fc\u304c\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "NoRelationshipAttributes",            "<fromType> <fromName> <fromRevision> \u304b\u3089 <toType> <toName> <toRevision> \u3078\u306e\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3 <relationship> \u306f\u5c5e\u6027\u3092\u6301\u3063\u3066\u3044\u307e\u305b\u3093" },
    { "CantLock",                            "<type> <name> <revision> \u304c\u30ed\u30c3\u30af\u3067\u304d\u307e\u305b\u3093" },
    { "CantUnlock",                          "<type> <name> <revision> \u304c\u30ed\u30c3\u30af\u89e3\u9664\u3067\u304d\u307e\u305b\u3093" },
    { "CantDisconnectAsFrom",                "<fromType> <fromName> <fromRevision> \u304b\u3089 <toType> <toName> <toRevision> \u3092 <relationship> \u3068\u3057\u3066\u95a2\u4fc2\u89e3\u9664\u3067\u304d\u307e\u305b\u3093" },
    { "CantSaveSet",                         "\u30bb\u30c3\u30c8 <name> \u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093" },
    { "CantSaveQuery",                       "\u30af\u30a8\u30ea\u30fc <name> \u3092\u4fdd\u5b58\u3067\u304d\u307e\u305b\u3093" },
    { "CantDeleteSet",                       "\u30bb\u30c3\u30c8 <name> \u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093" },
    { "CantDeleteQuery",                     "\u30af\u30a8\u30ea\u30fc <name> \u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093" },
    { "CantLoadQuery",                       "\u30af\u30a8\u30ea\u30fc <name> \u3092\u8aad\u307f\u8fbc\u3081\u307e\u305b\u3093" },
    { "CantCheckin",                         "<type> <name> <revision> \u3092 <format> \u3067\u30c1\u30a7\u30c3\u30af\u30a4\u30f3\u3067\u304d\u307e\u305b\u3093" },
    { "CantCheckout",                        "<type> <name> <revision> \u3092 <format> < file> \u3067\u30c1\u30a7\u30c3\u30af\u30a2\u30a6\u30c8\u3067\u304d\u307e\u305b\u3093" },
    { "CantFreezeRelationship",              "\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3\u3092\u51cd\u7d50\u3067\u304d\u307e\u305b\u3093" },
    { "CantThawRelationship",                "\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3\u30b7\u30c3\u30d7\u306e\u89e3\u51cd\u304c\u3067\u304d\u307e\u305b\u3093" },
    { "FileAlreadyExists",                   "\u30d5\u30a1\u30a4\u30eb '< file>' \u306f\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059" },
    { "NoFiles",                             "<type> <name> <revision> \u306b\u306f <format> \u30d5\u30a1\u30a4\u30eb\u304c\u3042\u308a\u307e\u305b\u3093" },
    { "NoSelection",                         "\u9078\u629e\u306a\u3057" },
    { "PathDoesNotExist",                    "\u30d1\u30b9 '<path>' \u306f\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { "FileDoesNotExist",                    "\u30d5\u30a1\u30a4\u30eb '< file>' \u306f\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { "IsADirectory",                        "'< file>' \u306f\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u3067\u3059" },
    { "NoReadPermissionToFile",              "\u30d5\u30a1\u30a4\u30eb '< file>' \u306b\u8aad\u307f\u8fbc\u307f\u7279\u6a29\u304c\u3042\u308a\u307e\u305b\u3093" },
    { "CantDeleteFile",                      "\u30d5\u30a1\u30a4\u30eb '< file>' \u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093" },
    { "NoWritePermissionToPath",             "\u30d5\u30a1\u30a4\u30eb '<path>' \u306b\u66f8\u304d\u8fbc\u307f\u7279\u6a29\u304c\u3042\u308a\u307e\u305b\u3093" },
    { "CantExecuteMethodOn",                 "<type> <name> <revision> \u306e \u30e1\u30bd\u30c3\u30c9 '<method>' \u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093" },
    { "CantExecuteFormOn",                   "<type> <name> <revision> \u306e \u30d5\u30a9\u30fc\u30e0 '<form>' \u3092\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093" },
    { "CantDelete",                          "<type> <name> <revision> \u304c\u6d88\u53bb\u3067\u304d\u307e\u305b\u3093" },
    { "NoDefaultTable",                      "\u30e6\u30fc\u30b6 '<user>' \u306f\u30c7\u30d5\u30a9\u30eb\u30c8\u30c6\u30fc\u30d6\u30eb\u304c\u3042\u308a\u307e\u305b\u3093" },
    { "CantDeleteFilter",                    "\u30d5\u30a3\u30eb\u30bf\u30fc\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093 - <name>" },
    { "CantDeleteCue",                       "\u30ad\u30e5\u30fc\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093 - <name>" },
    { "CantDeleteTip",                       "\u30c1\u30c3\u30d7\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093 - <name>" },
    { "CantDeleteToolSet",                   "\u30c4\u30fc\u30eb\u30bb\u30c3\u30c8\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093 - <name>" },
    { "CantDeleteTable",                     "\u30c6\u30fc\u30d6\u30eb\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093 - <name>" },
    { "CantDeleteView",                      "\u30d3\u30e5\u30fc\u3092\u524a\u9664\u3067\u304d\u307e\u305b\u3093 - <name>" },
    { "CantOpenView",                        "\u30d3\u30e5\u30fc\u3092\u958b\u3051\u307e\u305b\u3093 - <name>" },
    { "CantOpenRole",                        "\u30ed\u30fc\u30eb\u3092\u958b\u3051\u307e\u305b\u3093 - <name>" },
    { "CantOpenTable",                       "\u30c6\u30fc\u30d6\u30eb\u3092\u958b\u3051\u307e\u305b\u3093 - <name>" },
    { "CueNameInvalid",                      "\u30ad\u30e5\u30fc\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "FilterNameInvalid",                   "\u30d5\u30a3\u30eb\u30bf\u30fc\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "TipNameInvalid",                      "\u30c1\u30c3\u30d7\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "TableNameInvalid",                    "\u30c6\u30fc\u30d6\u30eb\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "ToolSetNameInvalid",                  "\u30c4\u30fc\u30eb\u30bb\u30c3\u30c8\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "ViewNameInvalid",                     "\u30d3\u30e5\u30fc\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "ColumnHeadingInvalid",                "\u30bf\u30a4\u30c8\u30eb\u884c\u304c\u7121\u52b9\u3067\u3059" },
    { "AttributeNameInvalid",                "\u5c5e\u6027\u306e\u540d\u79f0\u304c\u7121\u52b9\u3067\u3059" },

    { "CantCreateGrant", "\u9078\u629e\u3055\u308c\u305f 1 \u3064\u4ee5\u4e0a\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u3059\u3067\u306b\u8a31\u53ef\u3092\u53d7\u3051\u3066\u3044\u307e\u3059\u3002 \u4f7f\u7528\u4e2d\u306e Matrix \u306f\u3001'\u30de\u30eb\u30c1\u8a31\u53ef' \u3092\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u308b\u30d0\u30fc\u30b8\u30e7\u30f3\u3067\u3059\u3002 \u3053\u306e\u6a5f\u80fd\u306f GUI \u3067\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002 \u8a31\u53ef\u3092\u4e0e\u3048\u308b\u306b\u306f 'mql' \u307e\u305f\u306f 'adk' \u3092\u4f7f\u7528\u3057\u307e\u3059\u3002" },
    { "PasswordNotVerified",                 "\u65b0\u30d1\u30b9\u30ef\u30fc\u30c9\u3068\u78ba\u8a8d\u5165\u529b\u304c\u9069\u5408\u3057\u3066\u3044\u307e\u305b\u3093" },
    { "CantModifyAttributes",                "<type> <name> <revision> \u306e\u5c5e\u6027\u304c\u5909\u66f4\u3067\u304d\u307e\u305b\u3093" },
    { "DoesNotExist",                        "<type> <name> <revision> \u306f \u30dc\u30fc\u30eb\u30c8 '<vault>' \u306b\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { "CantConnectAsTo",                     "<fromType> <fromName> <fromRevision> \u306f\u3001 <relationship> \u3067 <toType> <toName> <toRevision> \u3078\u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093" },

    { "RelationshipNameInvalid",             "\u30ea\u30ec\u30fc\u30b7\u30e7\u30f3\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "TypeNameInvalid",                     "\u30bf\u30a4\u30d7\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "NameInvalid",                         "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "LatticeNameInvalid",                  "\u30dc\u30fc\u30eb\u30c8\u540d\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093" },
    { "VaultNameInvalid",                    "\u30dc\u30fc\u30eb\u30c8\u540d\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093" },
    { "PolicyNameInvalid",                   "\u30dd\u30ea\u30b7\u30fc\u540d\u304c\u7121\u52b9\u3067\u3059" },

    { "LatticeDoesNotExist",                 "\u30dc\u30fc\u30eb\u30c8 '<name>' \u306f\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { "VaultDoesNotExist",                   "\u30dc\u30fc\u30eb\u30c8 <name> \u306f\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { "TypeDoesNotExist",                    "\u30bf\u30a4\u30d7 <name> \u306f\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { "PolicyDoesNotExist",                  "\u30dd\u30ea\u30b7\u30fc <name> \u306f\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { "TypeIsAbstract",                      "\u30bf\u30a4\u30d7 <name> \u306f\u8ad6\u7406\u30bf\u30a4\u30d7\u306a\u306e\u3067\u3001\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093" },

    { "CantCreate",                          "<type> <name> <revision> \u304c\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093" },
    { "AlreadyExists",                       "<type> <name> <revision> \u306f\u3001\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059" },

    { "CantLoadPoliciesGoverningType", "Can't load policies governing Type <type>"},

    { "UserNameInvalid",                     "\u30e6\u30fc\u30b6\u30fc\u540d\u304c\u7121\u52b9\u3067\u3059" },
    { "CantReassign",                        "<type> <name> <revision> \u3092 <user> \u306b\u518d\u5272\u308a\u5f53\u3066\u3067\u304d\u307e\u305b\u3093" },
    { "CantRoute",                           "<type> <name> <revision> \u306e\u30e6\u30fc\u30b6\u30fc\u3092 <user> \u306b\u5909\u66f4\u3067\u304d\u307e\u305b\u3093" },
    { "CantScheduleFor",                     "<state> \u306b\u5bfe\u3057\u3066 <type> <name> <revision> \u304c\u30b9\u30b1\u30b8\u30e5\u30fc\u30eb\u3067\u304d\u307e\u305b\u3093" },
    { "CantApprove",                         "\u627f\u8a8d <type> <name> <revision> \u306f\u3001 <state> <signature> \u306b\u3067\u304d\u307e\u305b\u3093" },
    { "CantReject",                          "<state> <signature> \u306b\u5bfe\u3057\u3066 <type> <name> <revision> \u304c\u62d2\u5426\u3067\u304d\u307e\u305b\u3093" },
    { "CantIgnore",                          "<type> <name> <revision> \u306e <state> <signature> \u3067\u7121\u627f\u8a8d\u306e\u64cd\u4f5c\u306f\u3067\u304d\u307e\u305b\u3093" },
    { "CantPromote",                         "<type> <name> <revision> \u304c\u30b9\u30c6\u30fc\u30c8\u30a2\u30c3\u30d7\u3067\u304d\u307e\u305b\u3093" },
    { "CantDemote",                          "<type> <name> <revision> \u306e\u5374\u4e0b\u304c\u3067\u304d\u307e\u305b\u3093" },
    { "CantOverride",                        "<state> \u306b\u5bfe\u3057\u3066 <type> <name> <revision> \u304c\u7121\u52b9\u306b\u3067\u304d\u307e\u305b\u3093" },
    { "CantEnable",                          "<state> \u306b\u5bfe\u3057\u3066 <type> <name> <revision> \u3092\u53ef\u80fd\u306b\u3067\u304d\u307e\u305b\u3093" },
    { "CantDisable",                         "<state> \u306b\u5bfe\u3057\u3066 <type> <name> <revision> \u3092\u7121\u52b9\u306b\u3059\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093" },

    { "MultipleWizardsDisabled", "\u8907\u6570\u30a6\u30a3\u30b6\u30fc\u30c9\u306e\u540c\u6642\u8d77\u52d5\u6a5f\u80fd\u306f\u7121\u52b9\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002" },

  };

}
