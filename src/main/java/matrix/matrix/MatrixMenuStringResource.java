/*
 * Looks up localized menu and button labels by key in the bundle family
 * MatrixMenuStringResourceBundle. Two static fields cache one loaded bundle and the locale it was
 * loaded for. Callers pass one of the key constants declared here, together with a Locale, to
 * getString, which reloads the bundle only when the locale changes and then reads the key from it.
 * All callers share this single-locale cache, and getString is synchronized so that within it the
 * locale and bundle fields are updated and read as a pair.
 */
package matrix.matrix;

import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

/**
 * Every member declared here is static, so the lookup works without an instance of this class.
 * Because the class is final, it cannot be subclassed to change the lookup.
 */
public final class MatrixMenuStringResource extends StringResource
{
    /**
     * Base name handed to ResourceBundle.getBundle. It is the fully qualified name of the bundle
     * family, and locale variants are found by appending suffixes such as _zh_TW, the same
     * convention the zh_TW error bundle in this package follows.
     */
    static final String BundleName = "matrix.matrix.MatrixMenuStringResourceBundle";
    /**
     * Locale the cached bundle was loaded for. It is null until the first getString call, which
     * forces that call to load a bundle.
     */
    static Locale _locale=null;
    /**
     * Bundle loaded for _locale. It starts null, so it can only be read after getString has set
     * it.
     */
    static ResourceBundle _bundle=null;

    /**
     * Each key constant's string is the key looked up in the bundle, and each value equals its
     * field name except NavigatorMenuButton. The constants are package-private, so only code in
     * this package can name them. Changing a value without changing the matching bundle key makes
     * getString throw MissingResourceException.
     */
    static final String AboutMenuButton = "AboutMenuButton";
    static final String AccessMenuButton = "AccessMenuButton";
    static final String AccessesMenuButton = "AccessesMenuButton";
    static final String ActivateMenuButton = "ActivateMenuButton";
    static final String AllMenuButton = "AllMenuButton";
    static final String ApproveMenuButton = "ApproveMenuButton";
    static final String AnnotationMenuButton = "AnnotationMenuButton";
    static final String AnnotationSubMenu = "AnnotationSubMenu";
    static final String AttachmentMenuButton = "AttachmentMenuButton";
    static final String AttachmentSubMenu = "AttachmentSubMenu";
    static final String AttributesMenuButton = "AttributesMenuButton";
    static final String ChangeMenuButton = "ChangeMenuButton";
    static final String CheckinMenuButton = "CheckinMenuButton";
    static final String CheckoutMenuButton = "CheckoutMenuButton";
    static final String CircleMenuButton = "CircleMenuButton";
    static final String CloneMenuButton = "CloneMenuButton";
    static final String CloseMenuButton = "CloseMenuButton";
    static final String ConnectMenuButton = "ConnectMenuButton";
    static final String ContextMenuButton = "ContextMenuButton";
    static final String CopyMenuButton = "CopyMenuButton";
    static final String CopyToMenuButton = "CopyToMenuButton";
    static final String CueSubMenu = "CueSubMenu";
    static final String CueMenuButton = "CueMenuButton";
    static final String CutMenuButton = "CutMenuButton";
    static final String DeactivateMenuButton = "DeactivateMenuButton";
    static final String DeleteMenuButton = "DeleteMenuButton";
    static final String DemoteMenuButton = "DemoteMenuButton";
    static final String DetailsMenuButton = "DetailsMenuButton";
    static final String DisableMenuButton = "DisableMenuButton";
    static final String DisconnectMenuButton = "DisconnectMenuButton";
    static final String EditMenuButton = "EditMenuButton";
    static final String EditMenu = "EditMenu";
    static final String EnableMenuButton = "EnableMenuButton";
    static final String ExecuteMenuButton = "ExecuteMenuButton";
    static final String ExitMenuButton = "ExitMenuButton";
    static final String FileMenu = "FileMenu";
    static final String FilesMenu = "FilesMenu";
    static final String FilesMenuButton = "FilesMenuButton";
    static final String FilterSubMenu = "FilterSubMenu";
    static final String FilterMenuButton = "FilterMenuButton";
    static final String FindMenuButton = "FindMenuButton";
    static final String FindLikeMenuButton = "FindLikeMenuButton";
    static final String FolderMenu = "FolderMenu";
    static final String FormMenu = "FormMenu";
    static final String FormsMenuButton = "FormsMenuButton";
    static final String FormatsMenuButton = "FormatsMenuButton";
    static final String ForwardMenuButton = "ForwardMenuButton";
    static final String FreezeMenuButton = "FreezeMenuButton";
    static final String GrabMenuButton = "GrabMenuButton";
    static final String GrantMenuButton = "GrantMenuButton";
    static final String ImportMenuButton = "ImportMenuButton";
    static final String IndentedMenuButton = "IndentedMenuButton";
    static final String IndentedTableMenuButton = "IndentedTableMenuButton";
    static final String HelpMenu = "HelpMenu";
    static final String HistoryMenuButton = "HistoryMenuButton";
    static final String IconMenuButton = "IconMenuButton";
    static final String IconsMenuButton = "IconsMenuButton";
    static final String IgnoreMenuButton = "IgnoreMenuButton";
    static final String ImageMenuButton = "ImageMenuButton";
    static final String ImageSubMenu = "ImageSubMenu";
    static final String InfoMenuButton = "InfoMenuButton";
    static final String InspectMenuButton = "InspectMenuButton";
    static final String BasicsMenuButton = "BasicsMenuButton";
    static final String LockMenuButton = "LockMenuButton";
    static final String MailboxMenuButton = "MailboxMenuButton";
    static final String MessageMenu = "MessageMenu";
    static final String MethodMenu = "MethodMenu";
    static final String MethodsMenuButton = "MethodsMenuButton";
    /**
     * Unlike the other constants, the key value is Navigator rather than the field name, so the
     * bundle must hold an entry named Navigator for this lookup to succeed.
     */
    static final String NavigatorMenuButton = "Navigator";
    static final String NewMenuButton = "NewMenuButton";
    static final String NewWindowMenuButton = "NewWindowMenuButton";
    static final String NewSubMenu = "NewSubMenu";
    static final String NameMenuButton = "NameMenuButton";
    static final String NoneMenuButton = "NoneMenuButton";
    static final String ObjectMenu = "ObjectMenu";
    static final String OnApplicationMenuButton = "OnApplicationMenuButton";
    static final String OnHelpMenuButton = "OnHelpMenuButton";
    static final String OnItemMenuButton = "OnItemMenuButton";
    static final String OnMatrixMenuButton = "OnMatrixMenuButton";
    static final String OpenMenuButton = "OpenMenuButton";
    static final String OpenSubMenu = "OpenSubMenu";
    static final String OriginalMenuButton = "OriginalMenuButton";
    static final String OverrideMenuButton = "OverrideMenuButton";
    static final String PaginatorMenuButton = "PaginatorMenuButton";
    static final String PasteMenuButton = "PasteMenuButton";
    static final String PasswordMenuButton = "PasswordMenuButton";
    static final String PasteFromMenuButton = "PasteFromMenuButton";
    static final String PathMenu = "PathMenu";
    static final String PersonalMenuButton = "PersonalMenuButton";
    static final String PreferencesMenuButton = "PreferencesMenuButton";
    static final String PrintMenuButton = "PrintMenuButton";
    static final String PromoteMenuButton = "PromoteMenuButton";
    static final String PropertiesMenu = "PropertiesMenu";
    static final String QueryMenu = "QueryMenu";
    static final String QueryNewMenuButton = "QueryNewMenuButton";
    static final String QueryOpenMenuButton = "QueryOpenMenuButton";
    static final String QuerySaveAsMenuButton = "QuerySaveAsMenuButton";
    static final String QueryDeleteMenuButton = "QueryDeleteMenuButton";
    static final String QueryBackMenuButton = "QueryBackMenuButton";
    static final String QueryForwardMenuButton = "QueryForwardMenuButton";
    static final String ReCheckinMenuButton = "ReCheckinMenuButton";
    static final String ReadMenuButton = "ReadMenuButton";
    static final String ReassignMenuButton = "ReassignMenuButton";
    static final String RefreshButton = "RefreshButton";
    static final String RejectMenuButton = "RejectMenuButton";
    static final String RelationshipsMenu = "RelationshipsMenu";
    static final String ReplyMenuButton = "ReplyMenuButton";
    static final String ReplyAllMenuButton = "ReplyAllMenuButton";
    static final String ReportMenuButton = "ReportMenuButton";
    static final String ReviewMenuButton = "ReviewMenuButton";
    static final String RevisionMenuButton = "RevisionMenuButton";
    static final String RevisionsMenuButton = "RevisionsMenuButton";
    static final String RevokeMenuButton = "RevokeMenuButton";
    static final String RoleSubMenu = "RoleSubMenu";
    static final String RouteMenuButton = "RouteMenuButton";
    static final String ScheduleMenuButton = "ScheduleMenuButton";
    static final String SelectAllMenuButton = "SelectAllMenuButton";
    static final String SelectNoneButton = "SelectNoneButton";
    static final String SendMenuButton = "SendMenuButton";
    static final String SessionMenu = "SessionMenu";
    static final String SetSubMenu = "SetSubMenu";
    static final String SetNewMenuButton = "SetNewMenuButton";
    static final String SetOpenMenuButton = "SetOpenMenuButton";
    static final String SetLoadMenuButton = "SetLoadMenuButton";
    static final String SetSaveMenuButton = "SetSaveMenuButton";
    static final String SetSaveAsMenuButton = "SetSaveAsMenuButton";
    static final String SetDeleteMenuButton = "SetDeleteMenuButton";
    static final String SignatureMenuButton = "SignatureMenuButton";
    static final String SignatureMenu = "SignatureMenu";
    static final String SnapMenuButton = "SnapMenuButton";
    static final String SortMenuButton = "SortMenuButton";
    static final String SpiralMenuButton = "SpiralMenuButton";
    static final String StarMenuButton = "StarMenuButton";
    static final String StateMenu = "StateMenu";
    static final String StatesMenuButton = "StatesMenuButton";
    static final String TableMenuButton = "TableMenuButton";
    static final String TableExpressionButton = "TableExpressionButton";
    static final String TableSubMenu = "TableSubMenu";
    static final String TableNewMenuButton = "TableNewMenuButton";
    static final String TableOpenMenuButton = "TableOpenMenuButton";
    static final String TableLoadMenuButton = "TableLoadMenuButton";
    static final String TableSaveMenuButton = "TableSaveMenuButton";
    static final String TableSaveAsMenuButton = "TableSaveAsMenuButton";
    static final String TableSaveAsDefaultMenuButton = "TableSaveAsDefaultMenuButton";
    static final String TableDeleteMenuButton = "TableDeleteMenuButton";
    static final String ThawMenuButton = "ThawMenuButton";
    static final String TipSubMenu = "TipSubMenu";
    static final String TipMenuButton = "TipMenuButton";
    static final String ToolsMenu = "ToolsMenu";
    static final String ToolsSubMenu = "ToolsSubMenu";
    static final String ToolsMenuButton = "ToolsMenuButton";
    static final String TranslateMenuButton = "TranslateMenuButton";
    static final String TutorialMenuButton = "TutorialMenuButton";
    static final String UnlockMenuButton = "UnlockMenuButton";
    static final String ViewMenuButton = "ViewMenuButton";
    static final String ViewsMenuButton = "ViewsMenuButton";
    static final String ViewMenu = "ViewMenu";
    static final String ViewSubMenu = "ViewSubMenu";
    static final String ViewTipMenuButton = "ViewTipMenuButton";
    static final String ViewTitleMenuButton = "ViewTitleMenuButton";
    static final String VisualCueMenu = "VisualCueMenu";
    static final String VisualCuesMenuButton = "VisualCuesMenuButton";
    static final String VisualsMenuButton = "VisualsMenuButton";
    static final String ThereMenuButton = "ThereMenuButton";
    static final String BackMenuButton = "BackMenuButton";
    static final String RecentMenu = "RecentMenu";
    static final String SaveMenu = "SaveMenu";

    /**
     * Returns the label for key in the given locale. A first call with zh_TW loads the zh_TW
     * bundle, and a second call with zh_TW reuses it. A call with en_US then replaces the cache,
     * and switching back to zh_TW loads again. ResourceBundle.getBundle keeps its own cache, so a
     * reload is usually a cache hit rather than a class load, but it still costs a lookup. A null
     * locale makes getBundle throw NullPointerException, and a key absent from the resolved bundle
     * and its parents throws MissingResourceException.
     */
    public static synchronized String getString(String key, Locale locale)
    {
        String result=null;

        // The null test covers the first call, before any bundle exists; the equals test decides
        // whether the cached bundle matches. Locale.equals compares every locale field, so zh_TW
        // and zh do not match and force a reload.
        if( (_locale == null) || (!_locale.equals(locale)) )
        {
            _locale = locale;
            // With the default lookup, getBundle tries candidates from most to least specific: for
            // zh_TW it tries the zh_TW variant, then zh, then the base name. It chains the bundles
            // it finds as parents, so a key missing from a specific bundle falls back to a more
            // general one.
            _bundle = ResourceBundle.getBundle(BundleName, locale);
        }
        // The lookup sits outside the reload branch, so it uses whichever bundle is cached. The
        // text it returns comes from the most specific bundle in the parent chain that defines the
        // key.
        result = _bundle.getString(key);

        return result;
    }
}
