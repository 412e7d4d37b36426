/*
 * Supplies the Korean texts for the message keys through the standard ResourceBundle lookup.
 * ResourceBundle.getBundle with the base name matrix.matrix.MatrixMessageStringResourceBundle and
 * a Korean locale selects this class from its _ko suffix. ListResourceBundle then reads the
 * key/text pairs from getContents and serves getString calls from them. A key missing here is
 * looked up in the parent bundles of the chain. If no bundle in the chain has it, getString throws
 * MissingResourceException. The tags such as <state> or <getType> are plain text to
 * ResourceBundle, so they stay in the returned string until the caller replaces them.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 *
 * Korean progress and status messages, looked up by key.
 * Placeholders such as <type>, <name> and <revision> are
 * filled in by the caller.
 *
 */
public final class MatrixMessageStringResourceBundle_ko extends ListResourceBundle
{
    /**
     * Returns the strings.
     *
     * @return  array of strings
     */
	public Object[][] getContents()
    {
        // Returns the shared static table itself, not a fresh array, so every call and every
        // holder of the result see the same rows. ListResourceBundle reads each row as key at
        // index 0 and text at index 1, and a null in either throws NullPointerException when the
        // table is loaded. The Korean word order moves tags relative to other locales:
        // LoadingAccessOf puts <state> first here but last in the zh_CN bundle. The caller
        // therefore has to replace each tag by its exact name, for example <getType> in
        // LoadingBasicsAboutFromTo, rather than by position. Row order has no effect on lookup.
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
          "<state>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744 \uc77d\ub294 \uc911 ..." },

        { "ModifyingAttributesOf",
          "<type> <name> <revision>\uc758 \uc18d\uc131\uc744 \ubcc0\uacbd \uc911 ..." },

        // --------------------------------------------------------------------
        // Client UI Methods:
        // --------------------------------------------------------------------

        { "CheckingForImages",
          "\uc774\ubbf8\uc9c0 \ud0d0\uc0c9 \uc911 ..." },

        { "RelationshipMeaning",
          "\uc758\ubbf8: <meaning>" },

        { "RelationshipInvalid",
          "\uc5f0\uacb0 \ubd88\uac00\ub2a5" },

        { "ConnectingAs",
          "<type> <name> <revision>\uc744 <relationship>\uc73c\ub85c \uc5f0\uacb0 \uc911 ..." },

        { "LoadingFormOf",
          "\uc77d\ub294 \uc911 <formName> form of <type> <name> <revision> ..." },

        { "LoadingFormsOf",
          "\uc77d\ub294 \uc911  forms of <type> <name> <revision> ..." },

        { "LoadingHistoryOf",
          "<type> <name> <revision>\uc758 \uc5ed\uc0ac\ub97c \uc77d\ub294 \uc911 ..." },

        { "LoadingBasicsAboutFromTo",
          "<getType> <getName> <getRevision>\uc5d0\uc11c <toType> <toName> <toRevision>\uae4c\uc9c0 <name>\uc5d0 \uad00\ub828 \uae30\ubcf8\uc815\ubcf4\ub97c \uc77d\ub294 \uc911..." },

        { "LoadingSet",
          "<set> \uc124\uc815 \uc77d\ub294 \uc911..." },

        { "SettingContextTo",
          "<vault>\uc5d0 \uc788\ub294 <user>\uc5d0\uac8c \ud658\uacbd\uc744 \uc124\uc815\ud558\ub294 \uc911 ..." },

        { "LoadingMethodsOf",
          "<type> <name> <revision>\uc758 \ubc29\ubc95\ub4e4\uc744 \uc77d\ub294 \uc911 ..." },

        { "ExecutingMethodOn",
          "<type> <name> <revision>\uc5d0 \ub300\ud55c <method> \ubc29\ubc95\uc744 \uc9d1\ud589 \uc911 ..." },

        { "ConnectFromTo",
          "\uc5f0\uacb0 <relationship>, \ub85c\ubd80\ud130 <fromType> <fromName> <fromRevision> \uae4c\uc9c0 <toType> <toName> <toRevision>?" },

        { "ConnectingFromTo",
          "\uc5f0\uacb0\uc911 <relationship>, \ub85c\ubd80\ud130 <fromType> <fromName> <fromRevision> \uae4c\uc9c0 <toType> <toName> <toRevision> ..." },

        { "ReplaceWith",
          "\ub300\uce58 <relationship>, <oldType> <oldName> <oldRevision> \uc640 \ud568\uaed8 <newType> <newName> <newRevision>?" },

        { "ReplacingWith",
          "\ub300\uce58\uc911 <relationship>, <oldType> <oldName> <oldRevision> \uc640 \ud568\uaed8 <newType> <newName> <newRevision> ..." },

        { "CreatingInGovernedBy",
          "<policy>\uac00 \uad00\ub9ac\ud558\ub294 <vault>\uc5d0 <name> <type> <revision>\uc744 \uc791\uc131 \uc911 ..." },

        { "ReassigningTo",
          "<type> <name> <revision>\uc744 <user>\uc5d0\uac8c \uc7ac\ud560\ub2f9 \uc911 ..." },
          
				{ "LoadingHistoryOfFromTo",
          "<fromType> <fromName> <fromRevision>\uc5d0\uc11c <toType> <toName> <toRevision>\uae4c\uc9c0 <name>\uc758 \uc5ed\uc0ac\ub97c \uc77d\ub294 \uc911 ..." },

        { "LoadingRevisionsOf",
          "<type> <name> <revision>\uc758 \uc218\uc815\uc744 \uc77d\ub294 \uc911 ..." },

        // --------------------------------------------------------------------
        // Light Queue Management on States:
        // --------------------------------------------------------------------

        { "Revoking",
          "\ucde8\uc18c \uc911 ..." },

        { "RoutingTo",
          "<type> <name> <revision>\uc744 <user>\uc5d0\uac8c \uc804\uc1a1 \uc911 ..." },

        { "SchedulingFor",
          "<state>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744  \uc77c\uc815\uc124\uc815 \uc911 ..." },

        { "LoadingSignaturesOfFor",
          "<state>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc758 \uc2b9\uc778 \uc694\uad6c\uc0ac\ud56d\ub4e4\uc744 \uc77c\ub294 \uc911..." },

        { "ApprovingFor",
          "<state> <signature>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744 \uc2b9\uc778..." },

        { "IgnoringFor",
          "<state> <signature>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744  \ubb34\uc2dc..." },

        { "RejectingFor",
          "<state> <signature>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744  \uac70\uc808..." },

        // --------------------------------------------------------------------
        // Workflow Management:
        // --------------------------------------------------------------------

        { "LoadingStatesOf",
          "<type> <name> <revision>\uc758 \uc9c4\ud589 \uc0c1\ud0dc\ub97c \uc77d\ub294 \uc911 ..." },

        { "Promoting",
          "<type> <name> <revision>\uc744 \uc2b9\uc778 \uc911..." },

        { "Demoting",
          "<type> <name> <revision>\uc744 \uac70\ubd80 \uc911 ..." },

        { "Disabling",
          "<state>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744 \uc811\uadfc \ucde8\uc18c \uc911..." },

        { "Enabling",
          "<state>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744 \uc811\uadfc \ud5c8\uc6a9 \uc911..." },

        { "OverridingFor",
          "<state>\uc5d0 \uad00\ud55c <type> <name> <revision>\uc744  \ub36e\uc5b4\uc4f0\uae30 \uc911..." },

        // --------------------------------------------------------------------
        // Applying Views and Visuals:
        // --------------------------------------------------------------------

        { "ApplyingViews",
          "\ubdf0 \uc801\uc6a9\uc911 ..." },

        { "ApplyingVisuals",
          "\ube44\uc96c\uc5bc \uc801\uc6a9\uc911 ..." },

        // --------------------------------------------------------------------
        // Loading Data:
        // --------------------------------------------------------------------

        { "LoadingAttributes",
          "\uc18d\uc131\uc744 \uc77d\ub294 \uc911 ..." },

        { "LoadingBasics",
          "\uae30\ubcf8\uc815\ubcf4\ub97c \uc77d\ub294 \uc911 ..." },

        { "ReadyCount",
          "\uc900\ube44 (<total> \uac1d\uccb4)" },

        { "Ready",
          "\uc900\ube44 \uc644\ub8cc" },

        { "LoadingObjects",
          "\uac1d\uccb4\ub4e4\uc744 \uc77d\ub294 \uc911 ..." },

        { "LoadingObjectsStatus",
          "<total>\uc911\uc5d0\uc11c <current> \uac1d\uccb4\ub4e4\uc744 \uc77d\ub294 \uc911..." },

        { "LoadingTable",
          "\ud14c\uc774\ube14\uc744 \uc77d\uc5b4 \ub4e4\uc774\ub294 \uc911 ..." },

        { "FindingObjects",
          "\ud0d0\uc0c9 \uc911 ..." },

        { "LoadingSets",
          "\uc124\uc815\uc744 \uc77d\ub294 \uc911 ..." },

        { "LoadingQueries",
          "\uc9c8\uc758\ub4e4\uc744 \uc77d\ub294 \uc911 ..." },

        { "LoadingRelationships",
          "\uad00\uacc4\ub97c \uc77d\ub294 \uc911 ..." },

        { "LoadingFormats",
          "\ud3ec\ub9f7\uc744 \uc77d\ub294 \uc911 ..." },

        // --------------------------------------------------------------------
        // Save/Modify/Delete:
        // --------------------------------------------------------------------

        { "Locking",
          "<type> <name> <revision>\uc744 \uc7a0\uadf8\ub294 \uc911..." },

        { "Unlocking",
          "<type> <name> <revision>\uc758 \uc790\ubb3c\uc1e0\ub97c \uc5ec\ub294 \uc911 ..." },

        { "DisconnectingAsFrom",
          "<toType> <toName> <toRevision>\ub97c <relationship>\uc73c\ub85c <fromType> <fromName> <fromRevision>\uc5d0\uc11c \ub2e8\uc808 \uc911 ..." },

        { "SavingQuery",
          "<name> \uc9c8\uc758\ub97c \uc800\uc7a5 \uc911..." },

        { "SavingSet",
          "<name> \uc124\uc815 \uc800\uc7a5 \uc911..." },

        { "ChangingToInGovernedBy",
          "<policy>\uac00 \uad00\ub9ac\ud558\ub294 <vault>\uc758 <type> <name> <revision> \ub85c \ubcc0\uacbd \uc911 ..." },

        { "Deleting",
          "<type> <name> <revision>\ub97c \uc0ad\uc81c \uc911 ..." },

        { "DeletingQuery",
          "\uc9c8\uc758 <name>\uc744 \uc0ad\uc81c \uc911 ..." },

        { "DeletingSet",
          "\uc124\uc815 <name>\uc744 \uc0ad\uc81c \uc911 ..." },

        { "LoadingQuery",
          "\uc9c8\uc758 <name>\uc744 \uc77d\ub294 \uc911 ..." },

        { "FreezingRelationship",
          "<relationship>\uc744 \ub3d9\uacb0\ud558\ub294 \uc911 ..." },

        { "ThawingRelationship",
          "<relationship>\uc744 \ud574\ub3d9 \uc911 ..." },

        { "ChangingRelationship",
          "<relationship>\uc744 \ubcc0\uacbd\ud558\ub294 \uc911 ..." },
    };
}
