/*
 * Supplies the base message text for the keys declared in CommonErrorStringResource, as a
 * ListResourceBundle subclass that ResourceBundle.getBundle instantiates from its class name.
 * Because this class has no locale suffix, it is the fallback for any locale without a more
 * specific variant. getContents hands ListResourceBundle a static two-column table, which it turns
 * into its key lookup on first access. Several messages carry angle-bracket placeholders such as
 * <type>, <command> or <program>, and some embed \n line breaks. Lookup returns this text as
 * written, so filling placeholders is left to the caller.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * Must stay public with an accessible no-argument constructor (the implicit one here), because
 * getBundle creates the instance reflectively from the name string.
 */
public class CommonErrorStringResourceBundle extends ListResourceBundle
{
    /**
     * Returns the shared static array itself rather than a copy. ListResourceBundle reads it once
     * to build its internal map. A null key or null value in any row makes that build throw
     * NullPointerException.
     */
    public Object[][] getContents()	{ return contents; }

    /**
     * Each row is {key, message}. Each key is a compile-time constant from
     * CommonErrorStringResource, so lookups and rows use identical strings. Row order does not
     * affect lookup. If a key appeared twice, the later row's text would be the one returned,
     * since the map is filled row by row. Adding a message takes both a new constant in
     * CommonErrorStringResource and a row here. A constant without a row fails at getString time
     * with MissingResourceException. Each message must be a String, because getString casts the
     * stored object.
     */
    static final Object contents[][] = {
        {
            CommonErrorStringResource.ApplicationNotFound,
            "Application object can't be found"
        },
        {
            CommonErrorStringResource.DialogNotFound,
            "Dialog object can't be found"
        },
        {
            CommonErrorStringResource.GizmoNotFound,
            "Gizmo object can't be found"
        },
        {
            CommonErrorStringResource.NameEmpty,
            "Name field can't be empty"
        },
        {
            CommonErrorStringResource.InvalidPaginatorValues,
            "Invalid paginator from/to values"
        },
        {
            CommonErrorStringResource.CantLoadLicenseInformation,
            "Can't load license information"
        },
        {
            CommonErrorStringResource.CantLoadTypes,
            "Can't load types"
        },
        {
            CommonErrorStringResource.CantLoadAttributeChoices,
            "Can't load attribute choices"
        },
        {
            CommonErrorStringResource.CantLoadChoicesForAttribute,
            "Can't load choices for Attribute <attribute>"
        },
        {
            CommonErrorStringResource.CantLoadAttributeTypes,
            "Can't load attributes"
        },
        {
            CommonErrorStringResource.CantLoadFormats,
            "Can't load formats"
        },
        {
            CommonErrorStringResource.CantLoadRelationships,
            "Can't load relationships of <type> <name> <revision>"
        },
        {
            CommonErrorStringResource.CantLoadRelationshipTypes,
            "Can't load relationships"
        },
        {
            CommonErrorStringResource.CantLoadPolicies,
            "Can't load policies"
        },
        {
            CommonErrorStringResource.CantLoadPoliciesGoverningType,
            "Can't load policies governing Type <type>"
        },
        {
            CommonErrorStringResource.CantModifyForm,
            "Can't modify <form> form of <type> <name> <revision>"
        },
        {
            CommonErrorStringResource.NoChoicesForProperty,
            "No choices avaliable for property <property>"
        },
        {
            CommonErrorStringResource.AttributeDoesNotExist,
            "Attribute <attribute> does not exist"
        },
        {
            CommonErrorStringResource.AttributeInvalid,
            "Attribute is invalid"
        },
        {
            CommonErrorStringResource.AttributeNameInvalid,
            "Attribute name is invalid"
        },
        {
            CommonErrorStringResource.CantLoadUsers,
            "Can't load users"
        },
        {
            CommonErrorStringResource.SelectOne,
            "Should only select one"
        },
        {
            CommonErrorStringResource.WrongSelection,
            "Wrong selection or selections"
        },
        {
            CommonErrorStringResource.CantLoadLattices,
            "Can't load vaults"
        },
        {
            CommonErrorStringResource.CantLoadVaults,
            "Can't load vaults"
        },
        {
            CommonErrorStringResource.CantLoadStores,
            "Can't load stores"
        },
        {
            CommonErrorStringResource.CantLoadReports,
            "Can't load Reports"
        },
        {
            CommonErrorStringResource.CantLoadGoverningPolicies,
            "Can't load Governing Policies"
        },
        {
            CommonErrorStringResource.ContextNotSet,
            "Context is not set"
        },
        {
            CommonErrorStringResource.CantOpenHelpViewer,
            "Can't open help viewer"
        },
        {
            CommonErrorStringResource.CommandFailedWithStatus,
            "Command '<command>' failed with status '<status>'"
        },
        {
            CommonErrorStringResource.CantGetHelpViewerCommand,
            "Can't get help viewer command"
        },
        {
            CommonErrorStringResource.CantGetHelpFileSuffix,
            "Can't get help file suffix"
        },
        {
            CommonErrorStringResource.CantLoadPrograms,
            "Can't load programs"
        },
        {
            CommonErrorStringResource.IntegerNumber,
            "Please enter an integer number."
        },
        {
            CommonErrorStringResource.RealNumber,
            "Please enter a real number."
        },
        {
            CommonErrorStringResource.MultipleGroup,
            "Please select one group at a time."
        },
        {
            CommonErrorStringResource.MultipleRole,
            "Please select one role at a time."
        },
        {
            CommonErrorStringResource.MultiplePerson,
            "Please select one person at a time."
        },
        {
            CommonErrorStringResource.GroupNotAllowed,
            "Group as assignment is not meaningful in this case."
        },
        {
            CommonErrorStringResource.RoleWithoutPerson,
            "Assign a role to a group is not meaningful.\nBut you can assign a person with a role to a group"
        },
        {
            CommonErrorStringResource.RoleNotAllowed,
            "Role as assignment is not meaningful in this case."
        },
        {
            CommonErrorStringResource.GroupWithoutPerson,
            "Assign a group to a role is not meaningful.\nBut you can assign a person in a group to a role"
        },
        {
            CommonErrorStringResource.CantExecuteDismissProgram,
            "Can't load dismiss program '<program>'."
        },
        {
            CommonErrorStringResource.MultipleWizardsDisabled,
            "Can't load this wizard.\nMultiple concurrent wizards have been disabled."
        },

    };
}
