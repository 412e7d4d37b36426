/*
 * Shows a dialog where the user picks which object properties a pattern should cover: a wildcard
 * entry, fixed basic properties, and every attribute and relationship type read from the database,
 * each narrowed by a name pattern. The constructor builds three areas. The top row has a name
 * field, a pattern helper button, three category checkboxes and a Filter button; a FlatViewer of
 * icons fills the middle; a status field with OK and Cancel sits at the bottom. The constructor
 * then calls load() to fill the viewer. Filter empties the viewer and reloads it, and the helper
 * dialog writes a pattern back into the name field. Pattern and category choices live in static
 * fields, so each dialog built with the short constructor starts from the last dialog's settings,
 * and getPattern() turns the selected icons into a comma-separated string.
 */
package matrix.common;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.db.AttributeType;
import matrix.db.AttributeTypeItr;
import matrix.db.AttributeTypeList;
import matrix.db.Context;
import matrix.db.RelationshipType;
import matrix.db.RelationshipTypeItr;
import matrix.db.RelationshipTypeList;
import matrix.resource.BasicGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

public class SelectPatternDialog
    extends CommonDialog
    implements ViewerClient
{
    /**
     * Passed to setName in the constructor and returned by getIdentifier, so one string names this
     * dialog.
     */
    static final String _identifier = "matrix.common.SelectPatternDialog";

    private JCheckBox     _attributeCheckbox;
    private JCheckBox     _relationshipCheckbox;
    private JCheckBox     _basicCheckbox;

    private JTextField    _nameField;

    private JButton       _nameButton;
    private JButton       _filterButton;

    /**
     * Holds one icon per selectable property; an icon's identifier is what getPattern() returns,
     * while its title is only the text shown to the user.
     */
    private FlatViewer    _patternViewer;

    /**
     * Shared by all instances and used as the default by popup and the two-argument constructor;
     * filter() changes its text in place, so that text carries over to later dialogs too.
     */
    static Pattern        _namePattern       = new Pattern("*");

    /**
     * Per instance, unlike the flags below: when true, load() adds the "*" all-properties icon
     * first.
     */
    private boolean       _wild;

    /**
     * Defaults for the short constructor and popup; load() writes the checkbox states back into
     * the first three each time it runs, so the last choices become the next dialog's defaults.
     */
    static boolean       _basic             = true;
    static boolean        _attribute         = false;
    static boolean        _relationship      = false;
    static boolean        _state    = false;

    /**
     * Opens a dialog with the settings left by the previous one, always including the wildcard
     * icon.
     */
    static public SelectPatternDialog popup(
        Context                 context,
        DialogClient            client)
    {
        return(popup(context, client, _namePattern, true, _basic, _attribute, _relationship, _state));
    }

    /**
     * Builds and shows the dialog, returning null instead of throwing when a MatrixException
     * occurs, for example when load() fails; a null pattern still throws IllegalArgumentException
     * to the caller.
     */
    static public SelectPatternDialog popup(
        Context                 context,
        DialogClient            client,
        Pattern                 pattern,
        boolean                 wild,
        boolean                 basic,
        boolean                 attribute,
        boolean                 relationship,
        boolean                 state)
    {
        SelectPatternDialog     instance;

        instance = null;

        try {
            instance = new SelectPatternDialog(
                context,
                client,
                pattern,
                wild,
                basic,
                attribute,
                relationship,
                state);
        } catch (MatrixException e) {
            instance = null;
        }

        return(instance);
    }

    /**
     * Same defaults as the short popup, but failures reach the caller as exceptions.
     */
    public SelectPatternDialog(
        Context                 context,
        DialogClient            client)
        throws
        MatrixException,
        IllegalArgumentException
    {
        this(context, client, _namePattern, true, _basic, _attribute, _relationship, _state);
    }

    /**
     * Stores the arguments in the shared static fields before building any widgets, so the
     * checkboxes start from basic, attribute and relationship. It ends by making the dialog
     * visible, and only after load() has succeeded.
     */
    public SelectPatternDialog(
        Context                 context,
        DialogClient            client,
        Pattern                 pattern,
        boolean                 wild,
        boolean                 basic,
        boolean                 attribute,
        boolean                 relationship,
        boolean                 state)
        throws
        MatrixException,
        IllegalArgumentException
    {
        super(context, client);

        setName(_identifier);

        // The check runs after super(), so the base dialog already exists when a null pattern is
        // rejected.
        if (pattern == null) {
            throw(
                new IllegalArgumentException(
                    getClass().toString() + " null Pattern in constructor"));
        }

        // Writing the static fields here means the next default dialog inherits these values.
        _namePattern  = pattern;
        _wild         = wild;

        _basic        = basic;
        _attribute    = attribute;
        _relationship = relationship;
        _state = state;

        //
        // Set up the Dialog for action.
        //
        setTitle(CommonDialogStringResource.getString("SelectPatternDialog", getContext().getLocale()));

        GridBagLayout           gb;
        GridBagConstraints      gbc;
        gb  = new GridBagLayout();
        gbc = new GridBagConstraints();
        gbc.insets = new Insets(2,2,2,2);
        // NORTH anchoring with vertical weight keeps the top-row components at the top of their
        // cells.
        gbc.anchor = gbc.NORTH;
        gbc.weighty = 1.0d;

        JPanel panelTop;
        panelTop = new JPanel();
        panelTop.setLayout(gb);
        getContentPane().add("North", panelTop);

        JLabel label1;
        label1 = new JLabel(CommonDialogStringResource.getString("NameLabel", getContext().getLocale()));
        gb.setConstraints(label1, gbc);
        panelTop.add(label1);

        _nameField = new JTextField();
        _nameField.addKeyListener(this);
        _nameField.setText(_namePattern.getPattern());
        // Only the name field gets horizontal weight and fill; both are reset right after, so the
        // buttons and checkboxes that follow keep their preferred width.
        gbc.weightx = 1.0d;
        gbc.fill = gbc.HORIZONTAL;
        gb.setConstraints(_nameField, gbc);
        gbc.weightx = 0.0d;
        gbc.fill = gbc.NONE;
        panelTop.add(_nameField);

        _nameButton = new JButton(CommonDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
        _nameButton.addActionListener(this);
        _nameButton.addKeyListener(this);
        gb.setConstraints(_nameButton, gbc);
        panelTop.add(_nameButton);

        _basicCheckbox = new JCheckBox(CommonDialogStringResource.getString("BasicLabel", getContext().getLocale()));
        _basicCheckbox.addKeyListener(this);
        _basicCheckbox.setSelected(basic);
        gb.setConstraints(_basicCheckbox, gbc);
        panelTop.add(_basicCheckbox);

        _attributeCheckbox = new JCheckBox(CommonDialogStringResource.getString("AttributeLabel", getContext().getLocale()));
        _attributeCheckbox.addKeyListener(this);
        _attributeCheckbox.setSelected(attribute);
        gb.setConstraints(_attributeCheckbox, gbc);
        panelTop.add(_attributeCheckbox);

        _relationshipCheckbox = new JCheckBox(CommonDialogStringResource.getString("RelationshipLabel", getContext().getLocale()));
        _relationshipCheckbox.addKeyListener(this);
        _relationshipCheckbox.setSelected(relationship);
        gb.setConstraints(_relationshipCheckbox, gbc);
        panelTop.add(_relationshipCheckbox);

        _filterButton = new JButton(CommonDialogStringResource.getString("FilterButton", getContext().getLocale()));
        _filterButton.addActionListener(this);
        _filterButton.addKeyListener(this);
        // REMAINDER makes the Filter button the last cell of the row.
        gbc.gridwidth = gbc.REMAINDER;
        gb.setConstraints(_filterButton, gbc);
        panelTop.add(_filterButton);

        // The dialog itself is passed as the viewer's ViewerClient, matching selectionChanged and
        // doubleClick below.
        _patternViewer = new FlatViewer(this);
        getContentPane().add("Center", _patternViewer);

        JPanel panelBottom;
        panelBottom = new JPanel();
        getContentPane().add("South", panelBottom);
        GridBagLayout           gbBottom;
        GridBagConstraints      gbcBottom;
        gbBottom = new GridBagLayout();
        gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2,2,2,2);
        panelBottom.setLayout(gbBottom);

        // _messageField, _okButton and _cancelButton are inherited fields; this constructor
        // creates and places them.
        _messageField = new JTextField(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = gbcBottom.HORIZONTAL;

        // The message field takes all the spare width of the bottom row, then weight and fill are
        // reset for the two buttons.
        gbcBottom.weightx = 1.0d;
        gbBottom.setConstraints(_messageField, gbcBottom);
        gbcBottom.fill = gbcBottom.NONE;
        gbcBottom.weightx = 0.0d;
        panelBottom.add(_messageField);

        _okButton = new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        panelBottom.add(_okButton);

        _cancelButton = new JButton(CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);

        // A load failure closes the dialog with dismiss() and rethrows, so construction fails and
        // popup returns null.
        try {
            load();
        } catch (MatrixException e) {
            dismiss();

            throw(e);
        }

        pack();
        // The fixed 500 by 300 size replaces the size pack() chose.
        setSize(500, 300);
        doLayout();
        setVisible(true);
    }

    /**
     * Adds icons for every enabled category whose name passes matchesFilter, then sorts and
     * arranges them. It never clears the viewer, so any caller after the constructor must remove
     * old icons first, as filter() does. A MatrixException is reported through error() and
     * rethrown; the finally block always resets the status text and cursor.
     */
    public void load()
        throws
        MatrixException
    {
        Cursor cursor;
        cursor = getCursor();

        // The cursor saved just above is put back in the finally block, even when loading throws.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            getContext().connect();

            FlatViewerIcon icon;
            String title;

            java.awt.Image image;

            //
            // Load up the image.
            //
            java.awt.Image defaultImage;

            // Fallback image for the wildcard and basic icons, and for types without an image of
            // their own.
            defaultImage = (java.awt.Image)ImageCache.getImage(new BasicGIFResource());

            // The wildcard icon is added whatever the name filter holds.
            if (_wild) {
                icon = new FlatViewerIcon(_patternViewer, "*");
                icon.image(defaultImage);
                icon.title(CommonDialogStringResource.getString("PropertyAll", getContext().getLocale()));

                _patternViewer.add(icon);
            }

            // The assignment stores the checkbox state into the shared static flag before testing
            // it, so the current choice becomes the default for the next dialog.
            if ((_basic = _basicCheckbox.isSelected()) == true) {

                // Each basic property is tested against its localized label but identified by a
                // fixed lowercase key, so the filter sees translated text while getPattern returns
                // the key.
                if (matchesFilter(CommonDialogStringResource.getString("Name", getContext().getLocale()))) {
                    // The localized label fills the "title" placeholder of the BasicName resource
                    // to form the icon's visible text.
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Name", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "name");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Description", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Description", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "description");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Grantee", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Grantee", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "grantee");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Grantor", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Grantor", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "grantor");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Revision", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Revision", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "revision");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Originated", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Originated", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "originated");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Modified", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Modified", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "modified");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Owner", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Owner", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "owner");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Policy", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Policy", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "policy");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Type", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Type", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "type");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }

                if (matchesFilter(CommonDialogStringResource.getString("Current", getContext().getLocale()))) {
                    title = StringResource.format(
                        CommonDialogStringResource.getString("BasicName", getContext().getLocale()),
                        "title",
                        CommonDialogStringResource.getString("Current", getContext().getLocale())
                        );
                    icon = new FlatViewerIcon(_patternViewer, "current");
                    icon.image(defaultImage);
                    icon.title(title);

                    _patternViewer.add(icon);
                }
            }

            // Same write-back as for basic; when set, every attribute type in the database is
            // listed.
            if ((_attribute = _attributeCheckbox.isSelected()) == true) {
                message(CommonMessageStringResource.getString("LoadingAttributeTypes", getContext().getLocale()));

                AttributeType           type;
                AttributeTypeList       typeList;
                AttributeTypeItr        typeItr;
                typeList = AttributeType.getAttributeTypes(getContext());

                typeItr = new AttributeTypeItr(typeList);
                while (typeItr.next() == true) {
                    type = typeItr.obj();

                    // Attribute types are filtered by their own name rather than by a localized
                    // label.
                    if (matchesFilter(type.getName())) {
                        // For example, a type named Weight gets the identifier attribute[Weight],
                        // which getPattern returns unchanged.
                        String sortBy = "attribute[" + type.getName() + "]";
                        icon = new FlatViewerIcon(_patternViewer, sortBy);

                        title = StringResource.format(
                            CommonDialogStringResource.getString("AttributeName", getContext().getLocale()),
                            "attributeName",
                            type.getName()
                            );

                        icon.title(title);

                        // The cache is tried by the type's image name first; only on a miss is the
                        // type opened to fetch its image and then closed. A type still without an
                        // image falls back to defaultImage.
                        image = ImageCache.getImage(type.getImageName());

                        if (image == null) {
                            type.open(getContext());
                            image = (java.awt.Image)ImageCache.getImage(type);
                            type.close(getContext());
                        }

                        if (image == null) {
                            icon.image(defaultImage);
                        } else {
                            icon.image(image);
                        }

                        _patternViewer.add(icon);
                    }
                }

            }

            // Same write-back and listing as for attributes, over all relationship types.
            if ((_relationship = _relationshipCheckbox.isSelected()) == true) {
                message(CommonMessageStringResource.getString("LoadingRelationshipTypes", getContext().getLocale()));

                RelationshipType        type;
                RelationshipTypeList    typeList;
                RelationshipTypeItr     typeItr;
                typeList = RelationshipType.list(getContext());

                typeItr = new RelationshipTypeItr(typeList);
                while (typeItr.next() == true) {
                    type = typeItr.obj();

                    if (matchesFilter(type.getName())) {
                        // For example, a type named Link gets the identifier relationship[Link].
                        String sortBy = "relationship[" + type.getName() + "]";
                        icon = new FlatViewerIcon(_patternViewer, sortBy);

                        title = StringResource.format(
                            CommonDialogStringResource.getString("RelationshipName", getContext().getLocale()),
                            "relationshipName",
                            type.getName()
                            );

                        icon.title(title);

                        image = ImageCache.getImage(type.getImageName());

                        if (image == null) {
                            type.open(getContext());
                            image = (java.awt.Image)ImageCache.getImage(type);
                            type.close(getContext());
                        }

                        if (image == null) {
                            icon.image(defaultImage);
                        } else {
                            icon.image(image);
                        }

                        _patternViewer.add(icon);
                    }
                }

            }

            // Sorting, arranging and resetting scrollbars happen once, after every category has
            // added its icons.
            _patternViewer.sort();
            _patternViewer.arrange();
            _patternViewer.resetScrollbars();
        } catch (MatrixException e) {
            // The CantLoadAttributeTypes text is used whichever step failed, including the
            // relationship and basic parts.
            error(
                e,
                CommonErrorStringResource.getString("CantLoadAttributeTypes", getContext().getLocale()));

            throw(e);
        } finally {
            // Runs on success and failure alike, replacing any "Loading..." status set above.
            message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));

            setCursor(cursor);
        }
    }

    /**
     * Copies the name field into the shared pattern, empties the viewer and reloads it. Load
     * errors are dropped here because load() has already reported them through error(); the viewer
     * keeps whatever icons were added before the failure.
     */
    public void filter()
    {
        _namePattern.setPattern(_nameField.getText());

        _patternViewer.removeAll();

        try {
            load();
        } catch (MatrixException e) {
            ;
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        // The "..." button opens at most one NamePatternDialog helper and focuses it if it already
        // exists; other sources, including OK and Cancel, go to the inherited handler.
        if (event.getSource() == _filterButton) {
            filter();
        } else if (event.getSource() == _nameButton) {
            Window dialog;

            dialog = findHelperDialog(NamePatternDialog.getIdentifier());
            if (dialog == null) {
                addHelperDialog(new NamePatternDialog(getContext(), this));
            } else {
                dialog.requestFocus();
            }
        } else {
            super.actionPerformed(event);
        }
    }

    /**
     * Joins the identifiers of the selected icons with commas. For example, selecting name and
     * attribute[Weight] gives name,attribute[Weight], in the order the selection list yields them.
     * No selection, or a null list, gives the empty string.
     */
    public String getPattern()
    {
        String pattern;

        pattern = "";

        ViewerGizmoList          viewerGizmoList;

        viewerGizmoList = _patternViewer.getSelections();

        if (viewerGizmoList != null) {
            ViewerGizmoItr           viewerGizmoItr;
            int                      count;
            count = 0;

            viewerGizmoItr = new ViewerGizmoItr(viewerGizmoList);

            while (viewerGizmoItr.next() == true) {
                // An identifier identical to the "*" literal discards anything already joined and
                // ends the loop, so the result is just "*".
                if (viewerGizmoItr.obj().getIdentifier() == "*") {
                    pattern = "*";
                    break;
                }

                // count keeps a comma from being placed before the first identifier.
                if (count > 0) {
                    pattern = pattern + ",";
                }

                pattern = pattern + viewerGizmoItr.obj().getIdentifier();

                ++count;
            }
        }

        return(pattern);
    }

    /**
     * A pattern from the helper dialog only replaces the field text; the viewer is not refiltered
     * until Filter is pressed.
     */
    public void dialogDataAvailable(Window dialog)
    {
        if (dialog instanceof NamePatternDialog) {
            _nameField.setText(((NamePatternDialog)dialog).getPattern());
        } else {
            super.dialogDataAvailable(dialog);
        }
    }

    /**
     * Nothing to track here, since getPattern reads the viewer's selections when it is called.
     */
    public void selectionChanged(Viewer viewer, int count)
    {
    }
    
    /**
     * A double-click on an icon triggers the inherited enter().
     */
    public void doubleClick(Viewer viewer, ViewerGizmo object)
    {
        enter();
    }

    /**
     * A null pattern, null text or empty text matches every name; otherwise the result comes from
     * Pattern.matchList.
     */
    private boolean matchesFilter(String name)
    {
        return(
            _namePattern == null ||
            _namePattern.getPattern() == null ||
            _namePattern.getPattern().length() == 0 ||
            _namePattern.matchList(name)
            );
    }

    /**
     * Returns the same name the constructor passes to setName.
     */
    public static String getIdentifier()
    {
        return(_identifier);
    }
}
