/*
 * Maps error and prompt keys to localized message text. The string constants name the keys.
 * getString loads the bundle class named by BundleName for the requested locale and keeps that
 * locale and bundle in two static fields, so repeated calls with one locale reuse the loaded
 * bundle. The method is synchronized so that both fields are checked and replaced together under
 * the class lock.
 */
package matrix.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

public final class CommonErrorStringResource extends StringResource
{
	//****************************************************************************
	// Constants
	//****************************************************************************
	static final String BundleName  				= "matrix.common.CommonErrorStringResourceBundle";

	/**
	 * Locale of the cached bundle. It is null until the first call, so the first lookup always
	 * loads a bundle.
	 */
	static Locale _locale = null;
	/**
	 * Meaningful only together with _locale; getString replaces both fields inside the same
	 * synchronized block.
	 */
	static ResourceBundle _bundle = null;

	/**
	 * Each value spells its own identifier and is used both as the lookup key here and as the row
	 * key in the bundle's contents table.
	 */
	static final String ApplicationNotFound			= "ApplicationNotFound";
	static final String DialogNotFound				= "DialogNotFound";
	static final String GizmoNotFound				= "GizmoNotFound";
	static final String NameEmpty					= "NameEmpty";
	static final String InvalidPaginatorValues      = "InvalidPaginatorValues";
	static final String CantLoadLicenseInformation  = "CantLoadLicenseInformation";
	static final String CantLoadTypes               = "CantLoadTypes";
	static final String CantLoadAttributeChoices	= "CantLoadAttributeChoices";
	static final String CantLoadChoicesForAttribute	= "CantLoadChoicesForAttribute";
	static final String CantLoadAttributeTypes		= "CantLoadAttributeTypes";
	static final String CantLoadFormats				= "CantLoadFormats";
	static final String CantLoadRelationships		= "CantLoadRelationships";
	static final String CantLoadRelationshipTypes	= "CantLoadRelationshipTypes";
	static final String CantLoadPolicies			= "CantLoadPolicies";
	static final String CantLoadPoliciesGoverningType = "CantLoadPoliciesGoverningType";
	static final String CantModifyForm				= "CantModifyForm";
	static final String NoChoicesForProperty		= "NoChoicesForProperty";
	static final String AttributeDoesNotExist		= "AttributeDoesNotExist";
	static final String AttributeInvalid			= "AttributeInvalid";
	static final String AttributeNameInvalid		= "AttributeNameInvalid";
	static final String CantLoadUsers               = "CantLoadUsers";
	static final String SelectOne                   = "SelectOne";
	static final String WrongSelection              = "WrongSelection";
	static final String CantLoadLattices			= "CantLoadLattices";
	static final String CantLoadVaults				= "CantLoadVaults";
	static final String CantLoadStores				= "CantLoadStores";
	static final String CantLoadReports             = "CantLoadReports";
	static final String CantLoadGoverningPolicies   = "CantLoadGoverningPolicies";
	static final String ContextNotSet			    = "ContextNotSet";
	static final String CantOpenHelpViewer          = "CantOpenHelpViewer";
	static final String CommandFailedWithStatus     = "CommandFailedWithStatus";
	static final String CantGetHelpViewerCommand    = "CantGetHelpViewerCommand";
	static final String CantGetHelpFileSuffix       = "CantGetHelpFileSuffix";
	static final String CantLoadPrograms            = "CantLoadPrograms";

	/**
	 * The keys from here on hold input-validation and assignment prompts rather than load
	 * failures.
	 */
	static final String	IntegerNumber				= "IntegerNumber";
	static final String	RealNumber					= "RealNumber";
	static final String MultipleGroup				= "MultipleGroup";
	static final String MultipleRole				= "MultipleRole";
	static final String MultiplePerson				= "MultiplePerson";

	static final String GroupNotAllowed				= "GroupNotAllowed";
	static final String RoleWithoutPerson			= "RoleWithoutPerson";
	static final String RoleNotAllowed				= "RoleNotAllowed";
	static final String GroupWithoutPerson			= "GroupWithoutPerson";
	static final String CantExecuteDismissProgram = "CantExecuteDismissProgram";
	static final String MultipleWizardsDisabled		= "MultipleWizardsDisabled";
	//****************************************************************************
	// Public Methods
	//****************************************************************************

    public static synchronized String getString(String key, Locale locale)
    {
        String result = null;

        // The bundle is reloaded only when the requested locale changes
        if (CommonErrorStringResource._locale == null || !CommonErrorStringResource._locale.equals(locale))
        {
            CommonErrorStringResource._locale = locale;
            // Only one bundle is cached. For calls with Locale.US, Locale.US and then
            // Locale.FRENCH, loading happens on the first and third calls. A null locale makes
            // getBundle throw NullPointerException.
            CommonErrorStringResource._bundle = ListResourceBundle.getBundle(CommonErrorStringResource.BundleName, locale);
        }

        // Returns the stored text unchanged, placeholders included. A key absent from the bundle
        // makes getString throw MissingResourceException.
        result = CommonErrorStringResource._bundle.getString(key);

        return result;
    }
}
