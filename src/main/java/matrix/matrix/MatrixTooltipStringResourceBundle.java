/*
 * Holds the English tooltip text for toolbar buttons and acts as the root bundle for the family
 * named in MatrixTooltipStringResource.BundleName. That class's getString passes a Locale to
 * ResourceBundle.getBundle, which picks a suffixed subclass such as _de or _fr when one matches
 * and otherwise settles on this class. This class therefore also supplies the text for unmatched
 * locales and for any key a localized bundle omits.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * ResourceBundle of The display strings used for the common toolbar
 * tooltips for en_US.
 */
public class MatrixTooltipStringResourceBundle extends ListResourceBundle
{
    /**
     * Feeds the rows to ListResourceBundle, which indexes them on the first lookup.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Each key equals the value of a constant declared in MatrixTooltipStringResource; for
     * example, key "Mailbox" maps to the tooltip "Read Mail". A key missing here makes getString
     * throw MissingResourceException, because this root bundle has no parent to fall back to.
     */
    static final Object[][] contents = {

        { "Access", "Accesses" },
        { "Activate", "Activate" },
        { "Approve", "Approve" },
        { "Attributes", "Attributes" },
        { "Back", "Back" },
        { "Basics", "Basics" },
        { "Checkin", "Checkin" },
        { "Checkout", "Checkout" },
        { "ChooseOwner", "Choose Owner" },
        { "ChoosePolicy", "Choose Policy" },
        { "ChooseRelationship", "Choose Relationship" },
        { "ChooseType", "Choose Type" },
        { "ChooseUser", "Choose User" },
        { "ChooseVault", "Choose Vault" },
        { "ClearQuery", "Clear" },
        { "Connect", "Connect" },
        { "Cue", "New Cue" },
        { "Deactivate", "Deactivate" },
        { "Demote", "Demote" },
        { "Details", "Details" },
        { "Disable", "Disable" },
        { "Edit", "Edit" },
        { "Enable", "Enable" },
        { "Execute", "Execute" },
        { "Find", "Find" },
        { "FindLike", "Find Like" },
        { "Filter", "New Filter" },
        { "Formats", "Formats" },
        { "Forward", "Forward" },
        { "History", "History" },
        { "Icons", "Icons" },
        { "Ignore", "Ignore" },
        { "Indented", "Indented" },
        { "Info", "Info" },
        { "Mailbox", "Read Mail" },
        { "Navigator", "Navigator" },
        { "NewView", "New View" },
        { "NextQuery", "Next Query" },
        { "Open", "Open Set" },
        { "OpenQuery", "Open Query" },
        { "Override", "Override" },
        { "Paginator", "Paginated" },
        { "PreviousQuery", "Previous Query" },
        { "Promote", "Promote" },
        { "Read", "Read" },
        { "Reject", "Reject" },
        { "Review", "Review" },
        { "Revisions", "Revisions" },
        { "Role", "Role" },
        { "Schedule", "Schedule" },
        { "Send", "Send Mail" },
        { "Signature", "Signature" },
        { "Star", "Star" },
        { "States", "States" },
        { "Table", "New Table" },
        { "There", "There" },
        { "Tip", "New Tip" },
        { "Tools", "New Tools" },
        { "View", "View" }

    };
}
