/*
 * Holds the default English status and progress texts under the keys that
 * CommonMessageStringResource declares. getBundle ends its search here when no more specific class
 * matches the requested or default locale.
 */
package matrix.common;

import java.util.ListResourceBundle;

public class CommonMessageStringResourceBundle
        extends ListResourceBundle
{
        /**
         * Returns the static array itself. ListResourceBundle copies its pairs into a lookup map
         * on first use.
         */
        public Object[][] getContents() { return contents; }

        /**
         * Row order does not matter, since lookup is by key. The trailing commas inside the
         * Loading names row and after the last row are legal and add no elements. LoadingLattices
         * and LoadingVaults map to the same text. Tokens such as <type> or <count> are returned
         * literally, because this class performs no substitution.
         */
        static final Object[][] contents =
        {
                { "Copyright",                  "Copyright (c) Example Corp, 1993 - 2007.  All rights reserved." },
                { "Ready",                              "Ready" },
                { "LaunchingHelpViewer", "Launching help viewer ..." },
                { "Loading",                    "Loading ..." },
                { "LoadingTypes",               "Loading types ..." },
                { "Loading names ...",    "Loading names ...", },
                { "LoadingAttributes",  "Loading attributes ..." },
                { "LoadingChoicesFor",  "Loading attribute choices for Attribute <attribute> ..." },
                { "LoadingProperties",  "Loading properties ..." },
                { "LoadingAttribute",   "Loading Attribute <attribute> ..." },
                { "LoadingUsers",               "Loading Users ..." },
                { "LoadingSets",                "Loading Sets ..." },
                { "LoadingPrograms",    "Loading Programs ..." },
                { "LoadingRevisions",   "Loading revisions ..." },
                { "LoadingRevisionsOf",         "Loading revisions of <type> <name> <revision> ..." },
                { "LoadingRevisionSequenceFor", "Loading revision sequence for Policy <policy> ..." },
                { "LoadingFormats",             "Loading formats ..." },
                { "LoadingLattices",    "Loading vaults ..." },
                { "LoadingVaults",              "Loading vaults ..." },
                { "LoadingStore",               "Loading stores ..." },
                { "LoadingReports",             "Loading reports ..." },
                { "LoadingPolicies",    "Loading Policies ..." },
                { "LoadingPoliciesGoverning", "Loading Policies governing Type <type>" },
                { "LoadingAuthors",             "Loading authors..." },
                { "LoadingAttributeTypes",      "Loading attribute types..." },
                { "LoadingRelationshipTypes",   "Loading relationship types..." },

                { "TimeRemainingSeconds",       "<seconds> second(s) remaining ..." },
                { "TimeRemainingMinutes",       "<minutes> minute(s) remaining ..." },
                { "TimeRemainingHours",         "<hours> hour(s) remaining ..." },
                { "LoadingNofN",                "<count> of <total> ..." },

        };

} /*** CommonMessageStringResourceBundle class ***/
