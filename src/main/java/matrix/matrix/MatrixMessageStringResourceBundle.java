/*
 * Supplies the English text for every message key and is the root of the bundle family. getBundle
 * links it as the parent of the language classes and returns it when neither the requested nor the
 * default locale has a match. The English subclass inherits its table unchanged. Each value is a
 * template whose angle-bracket tokens, such as <type> <name> <revision>, stay literal text here
 * and in the translations, under the same token names.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * This is the default version of this resource bundle. Since English is the default language, its values are here.
 * Others will find their values in the appropriate language-specific subclass.
 */
public class MatrixMessageStringResourceBundle extends ListResourceBundle {
    /**
     * ListResourceBundle calls this on the first lookup and copies the pairs into its own map. A
     * null key or value in the table makes that first lookup throw NullPointerException.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Rows are {key, text} pairs looked up by key, so their order is free: here
     * LoadingObjectsStatus precedes LoadingTable, the reverse of the constants' order. Most
     * messages for an action in progress end in " ...", while the two confirmation prompts,
     * ConnectFromTo and ReplaceWith, end in a question mark. LoadingBasicsAboutFromTo names its
     * source tokens <getType> <getName> <getRevision>, unlike the <fromType> set used elsewhere,
     * and the translations keep those names. ReadyCount adds a <total> token to Ready; replacing
     * it with 12 would read "Ready (12 objects)".
     */
    static final Object[][] contents = {
            { "LoadingAccessOf", "Loading access of <type> <name> <revision> for <state> ..." },
            { "ModifyingAttributesOf", "Modifying attributes of <type> <name> <revision> ..." },
            { "CheckingForImages", "Checking for images ..." },
            { "RelationshipMeaning", "Meaning: <meaning>" },
            { "RelationshipInvalid", "Not a possible connection" },
            { "ConnectingAs", "Connecting <type> <name> <revision> as <relationship> ..." },
            { "LoadingFormOf", "Loading <formName> form of <type> <name> <revision> ..." },
            { "LoadingFormsOf", "Loading  forms of <type> <name> <revision> ..." },
            { "LoadingHistoryOf", "Loading history of <type> <name> <revision> ..." },
            { "LoadingBasicsAboutFromTo",
                    "Loading basics about <name> from <getType> <getName> <getRevision> to <toType> <toName> <toRevision> ..." },
            { "LoadingSet", "Loading set <set> ..." },
            { "SettingContextTo", "Setting context to <user> in <vault> ..." },
            { "LoadingMethodsOf", "Loading methods of <type> <name> <revision> ..." },
            { "ExecutingMethodOn", "Executing method <method> on <type> <name> <revision> ..." },
            { "ConnectFromTo",
                    "Connect <relationship>, from <fromType> <fromName> <fromRevision> to <toType> <toName> <toRevision>?" },
            { "ConnectingFromTo",
                    "Connecting <relationship>, from <fromType> <fromName> <fromRevision> to <toType> <toName> <toRevision> ..." },
            { "ReplaceWith", "Replace <relationship>, <oldType> <oldName> <oldRevision> with <newType> <newName> <newRevision>?" },
            { "ReplacingWith",
                    "Replacing <relationship>, <oldType> <oldName> <oldRevision> with <newType> <newName> <newRevision> ..." },
            { "CreatingInGovernedBy", "Creating <type> <name> <revision> in <vault> governed by <policy> ..." },
            { "ReassigningTo", "Reassigning <type> <name> <revision> to <user> ..." },
            { "LoadingHistoryOfFromTo",
                    "Loading history of <name> from <fromType> <fromName> <fromRevision> to <toType> <toName> <toRevision> ..." },
            { "LoadingRevisionsOf", "Loading revisions of <type> <name> <revision> ..." },
            { "Revoking", "Revoking ..." }, 
            { "RoutingTo", "Routing <type> <name> <revision> to <user> ..." },
            { "SchedulingFor", "Scheduling <type> <name> <revision> for <state> ..." },
            { "LoadingSignaturesOfFor", "Loading signature requirements of <type> <name> <revision> for <state>..." },
            { "ApprovingFor", "Approving <type> <name> <revision> for <state> <signature> ..." },
            { "IgnoringFor", "Ignoring <type> <name> <revision> for <state> <signature> ..." },
            { "RejectingFor", "Rejecting <type> <name> <revision> for <state> <signature> ..." },
            { "LoadingStatesOf", "Loading states of <type> <name> <revision> ..." }, 
            { "Promoting", "Promoting <type> <name> <revision> ..." },
            { "Demoting", "Demoting <type> <name> <revision> ..." },
            { "Disabling", "Disabling <type> <name> <revision> for <state> ..." },
            { "Enabling", "Enabling <type> <name> <revision> for <state> ..." },
            { "OverridingFor", "Overridding <type> <name> <revision> for <state> ..." },
            { "ApplyingViews", "Applying views ..." },
            { "ApplyingVisuals", "Applying visuals ..." }, 
            { "LoadingAttributes", "Loading attributes ..." },
            { "LoadingBasics", "Loading basics ..." },
            { "ReadyCount", "Ready (<total> objects)" }, 
            { "Ready", "Ready" }, 
            { "LoadingObjects", "Loading objects ..." },
            { "LoadingObjectsStatus", "Loading objects <current> of <total> ..." }, 
            { "LoadingTable", "Loading table ..." },
            { "FindingObjects", "Finding ..." }, 
            { "LoadingSets", "Loading set(s) ..." },
            { "LoadingQueries", "Loading queries ..." },
            { "LoadingRelationships", "Loading relationships ..." },
            { "LoadingFormats", "Loading formats ..." }, 
            { "Locking", "Locking <type> <name> <revision> ..." },
            { "Unlocking", "Unlocking <type> <name> <revision> ..." },
            { "DisconnectingAsFrom",
                    "Disconnecting <toType> <toName> <toRevision> as <relationship> from <fromType> <fromName> <fromRevision> ..." },
            { "SavingQuery", "Saving query <name> ..." },
            { "SavingSet", "Saving set <name> ..." }, 
            { "ChangingToInGovernedBy", "Changing to <type> <name> <revision> in <vault> governed by <policy> ..." },
            { "Deleting", "Deleting <type> <name> <revision> ..." },
            { "DeletingQuery", "Deleting query <name> ..." }, 
            { "DeletingSet", "Deleting set <name> ..." }, 
            { "LoadingQuery", "Loading query <name> ..." }, 
            { "FreezingRelationship", "Freezing <relationship> ..." }, 
            { "ThawingRelationship", "Thawing <relationship> ..." }, 
            { "ChangingRelationship", "Changing <relationship> ..." }, };
}
