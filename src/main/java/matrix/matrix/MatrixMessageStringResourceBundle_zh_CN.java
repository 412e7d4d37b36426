/*
 * Supplies the Simplified Chinese texts for the same message keys, listed in the same order as the
 * Korean bundle. ResourceBundle.getBundle picks this class from its _zh_CN suffix when the
 * requested locale is Chinese with country CN. Other Chinese locales fall back along the usual
 * candidate chain instead. Every key must be spelled exactly as the code that looks it up spells
 * it, because a mismatch makes getString search the parent bundles and end in
 * MissingResourceException. Some rows carry no tags, such as Ready and Revoking, and those texts
 * can be shown without any substitution.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 *
 * Simplified Chinese progress and status messages, looked up
 * by key. Placeholders such as <type>, <name> and <revision>
 * are filled in by the caller.
 *
 */
public final class MatrixMessageStringResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * Returns the strings.
     *
     * @return  array of strings
     */
	public Object[][] getContents()
    {
        // Hands ListResourceBundle the two-column table, one row per message: column 0 is the
        // String key, column 1 the text. The caller fills the tags afterwards by name. For
        // ReadyCount the caller replaces <total>, so a total of 12 yields the ready text followed
        // by 12 in parentheses. LoadingObjectsStatus takes both <total> and <current>, whose
        // positions here differ from the Korean text. If a key appeared twice in the table, the
        // lookup map would keep only one of its texts.
        return contents;
    }

    /**
     * Pairs of message key and localized message text.
     */
    static final Object[][] contents =
    {
        // --------------------------------------------------------------------
        // Access and Active Locks:
        // --------------------------------------------------------------------

        { "LoadingAccessOf",
          "\u6b63\u5728\u52a0\u8f7d\u6743\u9650 <type> <name> <revision> \u4e3a <state> ..." },

        { "ModifyingAttributesOf",
          "\u6b63\u5728\u4fee\u6539\u5c5e\u6027 <type> <name> <revision> ..." },

        // --------------------------------------------------------------------
        // Client UI Methods:
        // --------------------------------------------------------------------

        { "CheckingForImages",
          "\u6b63\u5728\u68c0\u67e5\u56fe\u50cf ..." },

        { "RelationshipMeaning",
          "\u610f\u4e49: <meaning>" },

        { "RelationshipInvalid",
          "\u4e0d\u662f\u53ef\u80fd\u7684\u8fde\u63a5" },

        { "ConnectingAs",
          "\u6b63\u5728\u8fde\u63a5 <type> <name> <revision> \u4f5c\u4e3a <relationship> ..." },

        { "LoadingFormOf",
          "\u6b63\u5728\u52a0\u8f7d\u8868\u683c <formName> \u4e3a <type> <name> <revision> ..." },

        { "LoadingFormsOf",
          "\u6b63\u5728\u52a0\u8f7d <type> <name> <revision> \u7684\u8868\u683c ..." },

        { "LoadingHistoryOf",
          "\u6b63\u5728\u52a0\u8f7d\u5386\u53f2 <type> <name> <revision> ..." },

        { "LoadingBasicsAboutFromTo",
          "\u6b63\u5728\u52a0\u8f7d\u57fa\u672c\u8d44\u6599\u5173\u4e8e <name> \u4ece <getType> <getName> <getRevision> \u5230 <toType> <toName> <toRevision> ..." },

        { "LoadingSet",
          "\u6b63\u5728\u52a0\u8f7d\u5bf9\u8c61\u7ec4 <set> ..." },

        { "SettingContextTo",
          "\u6b63\u5728\u8bbe\u7f6e\u64cd\u4f5c\u73af\u5883\u4e3a <user> \u5728 <vault> ..." },

        { "LoadingMethodsOf",
          "\u6b63\u5728\u52a0\u8f7d\u65b9\u6cd5 <type> <name> <revision> ..." },

        { "ExecutingMethodOn",
          "\u6b63\u5728\u6267\u884c\u65b9\u6cd5 <method> \u5728 <type> <name> <revision> ..." },

        { "ConnectFromTo",
          "\u8fde\u63a5 <relationship>, \u4ece <fromType> <fromName> <fromRevision> \u5230 <toType> <toName> <toRevision>?" },

        { "ConnectingFromTo",
          "\u6b63\u5728\u8fde\u63a5 <relationship>, \u4ece <fromType> <fromName> <fromRevision> \u5230 <toType> <toName> <toRevision> ..." },

        { "ReplaceWith",
          "\u66ff\u4ee3 <relationship>, <oldType> <oldName> <oldRevision> \u7528 <newType> <newName> <newRevision>?" },

        { "ReplacingWith",
          "\u6b63\u5728\u66ff\u4ee3 <relationship>, <oldType> <oldName> <oldRevision> \u7528 <newType> <newName> <newRevision> ..." },

        { "CreatingInGovernedBy",
          "\u6b63\u5728\u5efa\u7acb <type> <name> <revision> \u5728 <vault> \u6309 <policy> ..." },

        { "ReassigningTo",
          "\u6b63\u5728\u91cd\u65b0\u5206\u6d3e <type> <name> <revision> \u5230 <user> ..." },

				{ "LoadingHistoryOfFromTo",
          "\u6b63\u5728\u52a0\u8f7d\u5386\u53f2 <name> \u4ece <fromType> <fromName> <fromRevision> \u5230 <toType> <toName> <toRevision> ..." },

        { "LoadingRevisionsOf",
          "\u6b63\u5728\u52a0\u8f7d\u7248\u672c <type> <name> <revision> ..." },

        // --------------------------------------------------------------------
        // Light Queue Management on States:
        // --------------------------------------------------------------------

        { "Revoking",
          "\u6b63\u5728\u64a4\u56de ..." },

        { "RoutingTo",
          "\u6b63\u5728\u9012\u4ea4 <type> <name> <revision> \u5230 <user> ..." },

        { "SchedulingFor",
          "\u6b63\u5728\u5b89\u6392\u65e5\u7a0b <type> <name> <revision> \u5728 <state> ..." },

        { "LoadingSignaturesOfFor",
          "\u6b63\u5728\u52a0\u8f7d <type> <name> <revision> \u5728 <state> \u7684\u7b7e\u7f72\u9700\u6c42..." },

        { "ApprovingFor",
          "\u6b63\u5728\u6838\u51c6 <type> <name> <revision> \u5bf9 <state> <signature> ..." },

        { "IgnoringFor",
          "\u6b63\u5728\u5ffd\u7565 <type> <name> <revision> \u5bf9 <state> <signature> ..." },

        { "RejectingFor",
          "\u6b63\u5728\u62d2\u7edd <type> <name> <revision> \u5bf9 <state> <signature> ..." },

        // --------------------------------------------------------------------
        // Workflow Management:
        // --------------------------------------------------------------------

        { "LoadingStatesOf",
          "\u6b63\u5728\u52a0\u8f7d <type> <name> <revision> \u7684\u72b6\u6001 ..." },

        { "Promoting",
          "\u6b63\u5728\u8fdb\u7ea7 <type> <name> <revision> ..." },

        { "Demoting",
          "\u6b63\u5728\u964d\u7ea7 <type> <name> <revision> ..." },

        { "Disabling",
          "\u6b63\u5728\u4f7f <type> <name> <revision> \u5728 <state> \u65e0\u6548..." },

        { "Enabling",
          "\u6b63\u5728\u4f7f <type> <name> <revision> \u5728 <state> \u6709\u6548..." },

        { "OverridingFor",
          "\u6b63\u5728\u8986\u76d6 <type> <name> <revision> \u5728 <state> ..." },

        // --------------------------------------------------------------------
        // Applying Views and Visuals:
        // --------------------------------------------------------------------

        { "ApplyingViews",
          "\u6b63\u5728\u5e94\u7528\u67e5\u770b ..." },

        { "ApplyingVisuals",
          "\u6b63\u5728\u5e94\u7528\u989c\u8272\u63d0\u793a ..." },

        // --------------------------------------------------------------------
        // Loading Data:
        // --------------------------------------------------------------------

        { "LoadingAttributes",
          "\u6b63\u5728\u52a0\u8f7d\u5c5e\u6027 ..." },

        { "LoadingBasics",
          "\u6b63\u5728\u52a0\u8f7d\u57fa\u672c\u8d44\u6599 ..." },

        { "ReadyCount",
          "\u5df2\u51c6\u5907\u597d (<total> \u5bf9\u8c61)" },

        { "Ready",
          "\u5df2\u51c6\u5907\u597d" },

        { "LoadingObjects",
          "\u6b63\u5728\u52a0\u8f7d\u5bf9\u8c61..." },

        { "LoadingObjectsStatus",
          "\u6b63\u5728\u52a0\u8f7d <total> \u7684\u5bf9\u8c61 <current> ..." },

        { "LoadingTable",
          "\u6b63\u5728\u88c5\u5165\u8868..." },

        { "FindingObjects",
          "\u6b63\u5728\u67e5\u627e ..." },

        { "LoadingSets",
          "\u6b63\u5728\u52a0\u8f7d\u5bf9\u8c61\u7ec4 ..." },

        { "LoadingQueries",
          "\u6b63\u5728\u52a0\u8f7d\u67e5\u8be2 ..." },

        { "LoadingRelationships",
          "\u6b63\u5728\u52a0\u8f7d\u5173\u7cfb ..." },

        { "LoadingFormats",
          "\u6b63\u5728\u52a0\u8f7d\u683c\u5f0f ..." },

        // --------------------------------------------------------------------
        // Save/Modify/Delete:
        // --------------------------------------------------------------------

        { "Locking",
          "\u6b63\u5728\u9501\u5b9a <type> <name> <revision> ..." },

        { "Unlocking",
          "\u6b63\u5728\u89e3\u9501 <type> <name> <revision> ..." },

        { "DisconnectingAsFrom",
          "\u6b63\u5728\u65ad\u5f00\u8fde\u63a5 <toType> <toName> <toRevision> \u4f5c\u4e3a <relationship> \u4ece <fromType> <fromName> <fromRevision> ..." },

        { "SavingQuery",
          "\u6b63\u5728\u4fdd\u5b58\u67e5\u8be2 <name> ..." },

        { "SavingSet",
          "\u6b63\u5728\u4fdd\u5b58\u5bf9\u8c61\u7ec4 <name> ..." },

        { "ChangingToInGovernedBy",
          "\u6b63\u5728\u53d8\u66f4\u5230 <type> <name> <revision> \u5728 <vault> \u6309 <policy> ..." },

        { "Deleting",
          "\u6b63\u5728\u5220\u9664 <type> <name> <revision> ..." },

        { "DeletingQuery",
          "\u6b63\u5728\u5220\u9664\u67e5\u8be2 <name> ..." },

        { "DeletingSet",
          "\u6b63\u5728\u5220\u9664\u5bf9\u8c61\u7ec4 <name> ..." },

        { "LoadingQuery",
          "\u6b63\u5728\u52a0\u8f7d\u67e5\u8be2 <name> ..." },

        { "FreezingRelationship",
          "\u6b63\u5728\u51bb\u7ed3 <relationship> ..." },

        { "ThawingRelationship",
          "\u6b63\u5728\u89e3\u51bb <relationship> ..." },

        { "ChangingRelationship",
          "\u6b63\u5728\u53d8\u66f4 <relationship> ..." },
    };
}
