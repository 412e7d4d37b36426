/*
 * Looks up localized progress and prompt text by key, and caches the ResourceBundle for the most
 * recently requested locale. The constants name the keys. getString resolves a key against the
 * bundle family rooted at the class named by BundleName. The two static fields keep the cached
 * locale and bundle between calls. Every caller shares that cache, so getString is synchronized
 * and the locale check, the reload and the lookup run as one step.
 */
package matrix.matrix;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

/**
 * This class manages access to a resource bundle based on the current locale.
 */
public final class MatrixMessageStringResource extends StringResource {
    /**
     * Base name handed to getBundle, which appends suffixes such as _de or _fr to it to find the
     * language classes. Moving or renaming those classes means changing this string too.
     */
    static final String BundleName = "matrix.matrix.MatrixMessageStringResourceBundle";
    /**
     * Locale of the cached bundle. It is null until the first lookup, so the first call always
     * loads a bundle.
     */
    static java.util.Locale _locale = null;
    /**
     * Bundle loaded for _locale. In the shown code both fields are read and written only inside
     * the synchronized getString, under the class lock.
     */
    static ResourceBundle _bundle = null;

    /**
     * Each key constant's value equals its own name and must equal a key in the contents tables
     * exactly, case included. getString passes it on unchecked, so a mismatch shows up only as a
     * MissingResourceException at lookup time.
     */
    static final String LoadingAccessOf = "LoadingAccessOf";
    static final String ModifyingAttributesOf = "ModifyingAttributesOf";
    static final String CheckingForImages = "CheckingForImages";
    static final String RelationshipMeaning = "RelationshipMeaning";
    static final String RelationshipInvalid = "RelationshipInvalid";
    static final String ConnectingAs = "ConnectingAs";
    static final String LoadingFormOf = "LoadingFormOf";
    static final String LoadingFormsOf = "LoadingFormsOf";
    static final String LoadingHistoryOf = "LoadingHistoryOf";
    static final String LoadingBasicsAboutFromTo = "LoadingBasicsAboutFromTo";
    static final String LoadingSet = "LoadingSet";
    static final String SettingContextTo = "SettingContextTo";
    static final String LoadingMethodsOf = "LoadingMethodsOf";
    static final String ExecutingMethodOn = "ExecutingMethodOn";
    static final String ConnectFromTo = "ConnectFromTo";
    static final String ConnectingFromTo = "ConnectingFromTo";
    static final String ReplaceWith = "ReplaceWith";
    static final String ReplacingWith = "ReplacingWith";
    static final String CreatingInGovernedBy = "CreatingInGovernedBy";
    static final String ReassigningTo = "ReassigningTo";
    static final String LoadingHistoryOfFromTo = "LoadingHistoryOfFromTo";
    static final String LoadingRevisionsOf = "LoadingRevisionsOf";
    static final String Revoking = "Revoking";
    static final String RoutingTo = "RoutingTo";
    static final String SchedulingFor = "SchedulingFor";
    static final String LoadingSignaturesOfFor = "LoadingSignaturesOfFor";
    static final String ApprovingFor = "ApprovingFor";
    static final String IgnoringFor = "IgnoringFor";
    static final String RejectingFor = "RejectingFor";
    static final String LoadingStatesOf = "LoadingStatesOf";
    static final String Promoting = "Promoting";
    static final String Demoting = "Demoting";
    static final String Disabling = "Disabling";
    static final String Enabling = "Enabling";
    static final String OverridingFor = "OverridingFor";
    static final String ApplyingViews = "ApplyingViews";
    static final String ApplyingVisuals = "ApplyingVisuals";
    static final String LoadingAttributes = "LoadingAttributes";
    static final String LoadingBasics = "LoadingBasics";
    static final String ReadyCount = "ReadyCount";
    static final String Ready = "Ready";
    static final String LoadingObjects = "LoadingObjects";
    static final String LoadingTable = "LoadingTable";
    static final String LoadingObjectsStatus = "LoadingObjectsStatus";
    static final String FindingObjects = "FindingObjects";
    static final String LoadingSets = "LoadingSets";
    static final String LoadingQueries = "LoadingQueries";
    static final String LoadingRelationships = "LoadingRelationships";
    static final String LoadingFormats = "LoadingFormats";
    static final String Locking = "Locking";
    static final String Unlocking = "Unlocking";
    static final String DisconnectingAsFrom = "DisconnectingAsFrom";
    static final String SavingSet = "SavingSet";
    static final String SavingQuery = "SavingQuery";
    static final String ChangingToInGovernedBy = "ChangingToInGovernedBy";
    static final String Deleting = "Deleting";
    static final String DeletingSet = "DeletingSet";
    static final String DeletingQuery = "DeletingQuery";
    static final String LoadingQuery = "LoadingQuery";
    static final String FreezingRelationship = "FreezingRelationship";
    static final String ThawingRelationship = "ThawingRelationship";
    static final String ChangingRelationship = "ChangingRelationship";

    /**
     * Returns the text with its angle-bracket tokens untouched, so filling in <type>, <total> and
     * the like is left to the caller. For example, getString(ReadyCount, Locale.GERMAN) yields
     * "Fertig (<total> Objekte)".
     */
    public static synchronized String getString(String key, java.util.Locale locale) {
        String result = null;

        // Reloads only when the requested locale differs by equals from the cached one.
        // Alternating between two locales therefore calls getBundle on every switch, which is then
        // served from the JDK's own bundle cache.
        if (_locale == null || !_locale.equals(locale)) {
            _locale = locale;
            // For Locale.FRANCE, getBundle finds no fr_FR class, takes the fr class and links the
            // base class as its parent. A null locale makes getBundle throw NullPointerException.
            _bundle = ListResourceBundle.getBundle(BundleName, locale);
        }
        // A key absent from the language class is looked up in its parent, the English base table.
        // A key absent there as well throws MissingResourceException.
        result = _bundle.getString(key);

        return result;
    }
}
