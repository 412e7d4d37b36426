package matrix.matrix;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

/**
 * Class to provide StringResources for the common toolbar tooltips.
 */
public final class MatrixTooltipStringResource extends StringResource
{
    /**
     * Fully qualified base name handed to getBundle. It must match the class name of the base
     * bundle; locale classes add a suffix such as _de or _fr. Renaming or moving the bundle
     * classes without changing this makes every lookup throw MissingResourceException.
     */
    final static String BundleName = "matrix.matrix.MatrixTooltipStringResourceBundle";
    /**
     * Single-entry cache shared by every caller: the locale of the last lookup and the bundle
     * loaded for it. Switching back and forth between two locales loads the bundle again on every
     * switch.
     */
    static Locale _locale = null;
    static ResourceBundle _bundle = null;

    /**
     * Key used to identify the Access tooltip.
     * @see #getString(String, Locale)
     */
    final static String Access = "Access";

    /**
     * Key used to identify the Activate tooltip.
     * @see #getString(String, Locale)
     */
    final static String Activate = "Activate";

    /**
     * Key used to identify the Approve tooltip.
     * @see #getString(String, Locale)
     */
    final static String Approve = "Approve";

    /**
     * Key used to identify the Attributes tooltip.
     * @see #getString(String, Locale)
     */
    final static String Attributes = "Attributes";

    /**
     * Key used to identify the Back tooltip.
     * @see #getString(String, Locale)
     */
    final static String Back = "Back";

    /**
     * Key used to identify the Basics tooltip.
     * @see #getString(String, Locale)
     */
    final static String Basics = "Basics";

    /**
     * Key used to identify the Checkin tooltip.
     * @see #getString(String, Locale)
     */
    final static String Checkin = "Checkin";

    /**
     * Key used to identify the Checkout tooltip.
     * @see #getString(String, Locale)
     */
    final static String Checkout = "Checkout";

    /**
     * Key used to identify the ChooseOwner tooltip.
     * @see #getString(String, Locale)
     */
    final static String ChooseOwner = "ChooseOwner";

    /**
     * Key used to identify the ChoosePolicy tooltip.
     * @see #getString(String, Locale)
     */
    final static String ChoosePolicy = "ChoosePolicy";

    /**
     * Key used to identify the ChooseRelationship tooltip.
     * @see #getString(String, Locale)
     */
    final static String ChooseRelationship = "ChooseRelationship";

    /**
     * Key used to identify the ChooseType tooltip.
     * @see #getString(String, Locale)
     */
    final static String ChooseType = "ChooseType";

    /**
     * Key used to identify the ChooseUser tooltip.
     * @see #getString(String, Locale)
     */
    final static String ChooseUser = "ChooseUser";

    /**
     * Key used to identify the ChooseVault tooltip.
     * @see #getString(String, Locale)
     */
    final static String ChooseVault = "ChooseVault";

    /**
     * Key used to identify the ClearQuery tooltip.
     * @see #getString(String, Locale)
     */
    final static String ClearQuery = "ClearQuery";

    /**
     * Key used to identify the Connect tooltip.
     * @see #getString(String, Locale)
     */
    final static String Connect = "Connect";

    /**
     * Key used to identify the Cue tooltip.
     * @see #getString(String, Locale)
     */
    final static String Cue = "Cue";

    /**
     * Key used to identify the Deactivate tooltip.
     * @see #getString(String, Locale)
     */
    final static String Deactivate = "Deactivate";

    /**
     * Key used to identify the Demote tooltip.
     * @see #getString(String, Locale)
     */
    final static String Demote = "Demote";

    /**
     * Key used to identify the Details tooltip.
     * @see #getString(String, Locale)
     */
    final static String Details = "Details";

    /**
     * Key used to identify the Disable tooltip.
     * @see #getString(String, Locale)
     */
    final static String Disable = "Disable";

    /**
     * Key used to identify the Edit tooltip.
     * @see #getString(String, Locale)
     */
    final static String Edit = "Edit";

    /**
     * Key used to identify the Enable tooltip.
     * @see #getString(String, Locale)
     */
    final static String Enable = "Enable";

    /**
     * Key used to identify the Execute tooltip.
     * @see #getString(String, Locale)
     */
    final static String Execute = "Execute";

    /**
     * Key used to identify the Find tooltip.
     * @see #getString(String, Locale)
     */
    final static String Find = "Find";

    /**
     * Key used to identify the FindLike tooltip.
     * @see #getString(String, Locale)
     */
    final static String FindLike = "FindLike";

    /**
     * Key used to identify the Filter tooltip.
     * @see #getString(String, Locale)
     */
    final static String Filter = "Filter";

    /**
     * Key used to identify the Formats tooltip.
     * @see #getString(String, Locale)
     */
    final static String Formats = "Formats";

    /**
     * Key used to identify the Forward tooltip.
     * @see #getString(String, Locale)
     */
    final static String Forward = "Forward";

    /**
     * Key used to identify the History tooltip.
     * @see #getString(String, Locale)
     */
    final static String History = "History";

    /**
     * Key used to identify the Icons tooltip.
     * @see #getString(String, Locale)
     */
    final static String Icons = "Icons";

    /**
     * Key used to identify the Ignore tooltip.
     * @see #getString(String, Locale)
     */
    final static String Ignore = "Ignore";

    /**
     * Key used to identify the Indented tooltip.
     * @see #getString(String, Locale)
     */
    final static String Indented = "Indented";

    /**
     * Key used to identify the Info tooltip.
     * @see #getString(String, Locale)
     */
    final static String Info = "Info";

    /**
     * Key used to identify the Mailbox tooltip.
     * @see #getString(String, Locale)
     */
    final static String Mailbox = "Mailbox";

    /**
     * Key used to identify the Navigator tooltip.
     * @see #getString(String, Locale)
     */
    final static String Navigator = "Navigator";

    /**
     * Key used to identify the NewView tooltip.
     * @see #getString(String, Locale)
     */
    final static String NewView = "NewView";

    /**
     * Key used to identify the NextQuery tooltip.
     * @see #getString(String, Locale)
     */
    final static String NextQuery = "NextQuery";

    /**
     * Key used to identify the Open tooltip.
     * @see #getString(String, Locale)
     */
    final static String Open = "Open";

    /**
     * Key used to identify the OpenQuery tooltip.
     * @see #getString(String, Locale)
     */
    final static String OpenQuery = "OpenQuery";

    /**
     * Key used to identify the Override tooltip.
     * @see #getString(String, Locale)
     */
    final static String Override = "Override";

    /**
     * Key used to identify the Paginator tooltip.
     * @see #getString(String, Locale)
     */
    final static String Paginator = "Paginator";

    /**
     * Key used to identify the PreviousQuery tooltip.
     * @see #getString(String, Locale)
     */
    final static String PreviousQuery = "PreviousQuery";

    /**
     * Key used to identify the Promote tooltip.
     * @see #getString(String, Locale)
     */
    final static String Promote = "Promote";

    /**
     * Key used to identify the Read tooltip.
     * @see #getString(String, Locale)
     */
    final static String Read = "Read";

    /**
     * Key used to identify the Reject tooltip.
     * @see #getString(String, Locale)
     */
    final static String Reject = "Reject";

    /**
     * Key used to identify the Review tooltip.
     * @see #getString(String, Locale)
     */
    final static String Review = "Review";

    /**
     * Key used to identify the Revisions tooltip.
     * @see #getString(String, Locale)
     */
    final static String Revisions = "Revisions";

    /**
     * Key used to identify the Role tooltip.
     * @see #getString(String, Locale)
     */
    final static String Role = "Role";

    /**
     * Key used to identify the Schedule tooltip.
     * @see #getString(String, Locale)
     */
    final static String Schedule = "Schedule";

    /**
     * Key used to identify the Send tooltip.
     * @see #getString(String, Locale)
     */
    final static String Send = "Send";

    /**
     * Key used to identify the Signature tooltip.
     * @see #getString(String, Locale)
     */
    final static String Signature = "Signature";

    /**
     * Key used to identify the Star tooltip.
     * @see #getString(String, Locale)
     */
    final static String Star = "Star";

    /**
     * Key used to identify the States tooltip.
     * @see #getString(String, Locale)
     */
    final static String States = "States";

    /**
     * Key used to identify the Table tooltip.
     * @see #getString(String, Locale)
     */
    final static String Table = "Table";

    /**
     * Key used to identify the There tooltip.
     * @see #getString(String, Locale)
     */
    final static String There = "There";

    /**
     * Key used to identify the Tip tooltip.
     * @see #getString(String, Locale)
     */
    final static String Tip = "Tip";

    /**
     * Key used to identify the Tools tooltip.
      * @see #getString(String, Locale)
     */
    final static String Tools = "Tools";

    /**
     * Key used to identify the View tooltip.
     * @see #getString(String, Locale)
     */
    final static String View = "View";


    /**
     * Get the string from the resource stringResource for the specified key
     */
    public static synchronized String getString(String key, Locale locale)
    {
        String result = null;

        // Reload only when the requested locale differs from the cached one. The first call always
        // loads because _locale starts null. A null locale always reaches getBundle, which throws
        // NullPointerException.
        if (_locale == null || ! _locale.equals(locale))
        {
            _locale = locale;

            // getBundle tries the most specific class first. For Locale.GERMANY it tries _de_DE,
            // then _de, and returns _de with the base bundle as its parent. A locale with no class
            // of its own falls back to the default locale, then to the base US English bundle.
            // English locales load _en, which inherits the base table unchanged.
            _bundle = ListResourceBundle.getBundle(BundleName, locale);
        }

        // Throws MissingResourceException when the key is in neither the loaded bundle nor its
        // parents, and NullPointerException for a null key. Keys should be the constants declared
        // above.
        result = _bundle.getString(key);

        return result;
    }
}
