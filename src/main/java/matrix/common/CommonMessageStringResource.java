/*
 * Looks up localized status and progress messages by key, caching one ResourceBundle for the most
 * recently requested locale in static fields that every caller shares. Callers pass one of the key
 * constants and a Locale to getString. The bundle is fetched again through
 * ResourceBundle.getBundle only when the locale differs from the cached one, and the class lock
 * serializes the check and the swap.
 */
package matrix.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

public final class CommonMessageStringResource extends StringResource
{

        static final String BundleName =
                "matrix.common.CommonMessageStringResourceBundle";

        /**
         * Locale of the cached bundle. It is null until the first call, which forces the first
         * load.
         */
        static Locale _locale = null;
        static ResourceBundle _bundle = null;

        static final String Copyright = "Copyright";
        static final String Ready = "Ready";
        static final String LaunchingHelpViewer = "LaunchingHelpViewer";
        static final String Loading = "Loading";
        static final String LoadingTypes = "LoadingTypes";
        /**
         * Unlike the other constants, this key is the display text itself. It must stay identical
         * to the matching row key in CommonMessageStringResourceBundle.
         */
        static final String LoadingNames = "Loading names ...";
        static final String LoadingAttributes = "LoadingAttributes";
        static final String LoadingChoicesFor = "LoadingChoicesFor";
        static final String LoadingProperties = "LoadingProperties";
        static final String LoadingAttribute = "LoadingAttribute";
        static final String LoadingUsers = "LoadingUsers";
        static final String LoadingSets = "LoadingSets";
        static final String LoadingPrograms = "LoadingPrograms";
        static final String LoadingRevisions = "LoadingRevisions";
        static final String LoadingRevisionsOf = "LoadingRevisionsOf";
        static final String LoadingRevisionSequenceFor = "LoadingRevisionSequenceFor";
        static final String LoadingFormats = "LoadingFormats";
        static final String LoadingLattices = "LoadingLattices";
        static final String LoadingVaults = "LoadingVaults";
        static final String LoadingStore = "LoadingStore";
        static final String LoadingReports = "LoadingReports";
        static final String LoadingPolicies = "LoadingPolicies";
        static final String LoadingPoliciesGoverning = "LoadingPoliciesGoverning";
        static final String LoadingAuthors = "LoadingAuthors";
        static final String LoadingAttributeTypes = "LoadingAttributeTypes";
        static final String LoadingRelationshipTypes = "LoadingRelationshipTypes";

        /**
         * These keys feed progress displays. Their texts carry <hours>, <minutes>, <seconds>,
         * <count> and <total> tokens that come back unreplaced.
         */
        static final String TimeRemainingHours = "TimeRemainingHours";
        static final String TimeRemainingMinutes = "TimeRemainingMinutes";
        static final String TimeRemainingSeconds = "TimeRemainingSeconds";
        static final String LoadingNofN = "LoadingNofN";

        /**
         * A null locale reaches getBundle and throws NullPointerException. An unknown key throws
         * MissingResourceException from the bundle rather than returning null. Example: two calls
         * with zh_TW load the bundle once, and a third call with Locale.GERMAN reloads it.
         */
        static public synchronized String getString(String resource, Locale locale)
        {
            String result = null;

            // reload the bundle only when the requested locale changes
            if (_locale == null || !_locale.equals(locale))
            {
                _locale = locale;
                _bundle = ListResourceBundle.getBundle(BundleName, locale);
            }

            result = _bundle.getString(resource);

            return result;
        }

} /*** CommonMessageStringResource class ***/
