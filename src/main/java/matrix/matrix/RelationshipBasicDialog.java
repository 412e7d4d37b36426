/*
 * Builds a read-only dialog that summarizes one relationship. The title names the relationship
 * type and both end objects. Below it, the from side and then the to side each get an icon with a
 * caption, followed by meaning, allowed types, cardinality and revision-behavior fields. A bottom
 * row holds an optional frozen indicator, a message field and a close button. The whole build
 * happens in the constructor while the context is connected. The relationship is opened only long
 * enough to read its frozen flag, and the relationship type stays open until every field has been
 * filled; then the type is closed, the context disconnected, and the dialog sized and shown. A
 * single GridBagConstraints is reused throughout and reset after each value field.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.BusinessType;
import matrix.db.BusinessTypeItr;
import matrix.db.BusinessTypeList;
import matrix.db.Context;
import matrix.db.Relationship;
import matrix.db.RelationshipType;
import matrix.resource.FrozenGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IconCanvas;
import matrix.vui.ImageCanvas;

/**
 * Displays a summary of relationship information
 * to the user.
 */

public class RelationshipBasicDialog extends CommonDialog
{
    /**
     * The same string becomes this component's name through setName and is what getIdentifier
     * returns.
     */
    static final String _identifier = "matrix.matrix.RelationshipBasicDialog";

    /**
     * Each of these eight text fields is created, filled and made non-editable exactly once in the
     * constructor, with this dialog registered as its key listener.
     */
    private JTextField _fromMeaningField;
    private JTextField _fromTypesField;
    private JTextField _fromCardinalityField;
    private JTextField _fromUponRevisionField;
    private JTextField _toMeaningField;
    private JTextField _toTypesField;
    private JTextField _toCardinalityField;
    private JTextField _toUponRevisionField;
    /**
     * Created only when the relationship is frozen; otherwise it stays null and nothing is added
     * in its place.
     */
    private ImageCanvas _frozenIndicator;
    /**
     * Assigned only after the null check, so it is non-null once the constructor has passed that
     * check.
     */
    private Relationship _relationship;

     /**
     * Create a dialog with relationship information displayed to it.
     *
     * @param context the Context to use
     * @param dc the Message handling client to use when this dialog
     *            issues messages.
     * @param relationship the Relationship to display information for
     * @throws MatrixException if an error occurs while building the dialog
     * @throws IllegalArgumentException if relationship is null
     */

    public RelationshipBasicDialog(Context context, DialogClient dc,
                          Relationship relationship)
           throws MatrixException, IllegalArgumentException
    {
        // The base dialog is built before the relationship is checked, so a null relationship
        // still throws after the superclass constructor has run.
        super(context,dc);
        setName(_identifier);

        if (relationship == null)
        {
            throw new IllegalArgumentException(getClass().toString() +
                    " null Relationship in constructor");
        }
        _relationship = relationship;
        // Connecting first is required because every open, close and type lookup below goes
        // through this context; the matching disconnect comes after the relationship type is
        // closed at the end of the constructor.
        getContext().connect();
        // The relationship is opened only to read its frozen flag and is closed straight away; the
        // flag is kept in a local and used when the bottom row is built.
        _relationship.open(getContext());
        boolean relationshipFrozen = _relationship.isFrozen(getContext());
        _relationship.close(getContext());
        RelationshipType relationshipType =
                                _relationship.getRelationshipType();
        // The type stays open until near the end because meanings, type lists, cardinalities and
        // revision settings are all read from it further down.
        relationshipType.open(getContext());
        // The format call receives name/value pairs, and each named placeholder in the localized
        // title string is replaced by the relationship type name or by the type, name and revision
        // of the from and to objects.
        setTitle(StringResource.format(MatrixDialogStringResource.getString("RelationshipBasicsDialog",
                                    getContext().getLocale()),
                                "name",relationship.getRelationshipType().getName(),
                                "getType",relationship.getFrom().getTypeName(),
                                "getName",relationship.getFrom().getName(),
                                "getRevision",relationship.getFrom().getRevision(),
                                "toType",relationship.getTo().getTypeName(),
                                "toName",relationship.getTo().getName(),
                                "toRevision",relationship.getTo().getRevision()));

        // The same constraints object is mutated and reused for every component.
        // GridBagLayout.setConstraints stores a copy, so changing gbc after a setConstraints call
        // does not affect components already registered.
        GridBagLayout gb = new GridBagLayout();
        getContentPane().setLayout(new BorderLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        JPanel topPanel = new JPanel();
        topPanel.setLayout(gb);
        // The detail grid goes in the north region, so it keeps its preferred height.
        getContentPane().add("North",topPanel);


        JLabel label = new JLabel(MatrixDialogStringResource.getString("FromLabel",
                                                getContext().getLocale()));
        // This anchor is never reset, so every later component in the top panel is anchored
        // northwest too.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gb.setConstraints(label, gbc);
        topPanel.add(label);


        BusinessType type = _relationship.getFrom().getBusinessType(getContext());
        // The icon is resolved in three steps: first the cache by the type's image name, then by
        // opening the type and asking the cache for the type itself, and finally a generic type
        // image.
        Image iconImage =
                 ImageCache.getImage(type.getImageName());
         if (iconImage == null)
         {
            // The type is open only around the cache lookup that needs it.
            type.open(getContext());
            iconImage = (Image) ImageCache.getImage(type);
            type.close(getContext());
         }
         if (iconImage == null)
         {
            iconImage =
               (Image)ImageCache.getImage(new TypeGIFResource());

         }

        // The caption is the localized ObjectName pattern filled with the from object's type, name
        // and revision.
        IconCanvas fromIcon = new IconCanvas(iconImage,StringResource.format(
                   MatrixDialogStringResource.getString("ObjectName",
                    getContext().getLocale()), "type",
                     _relationship.getFrom().getTypeName(), "name",
                       _relationship.getFrom().getName(),"revision",
                      _relationship.getFrom().getRevision()));
        // REMAINDER makes the icon the last cell of the row, so it sits beside the From label;
        // gridwidth goes back to RELATIVE so the next label starts a new row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(fromIcon,gbc);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        topPanel.add(fromIcon);



        label = new JLabel(MatrixDialogStringResource.getString("MeaningLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);
        _fromMeaningField = new JTextField();
        _fromMeaningField.addKeyListener(this);
        _fromMeaningField.setText(relationshipType.getFromMeaning());
        _fromMeaningField.setEditable(false);
        // A value field ends its row and takes all spare width: weight 1.0, REMAINDER and
        // horizontal fill.
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_fromMeaningField, gbc);
        // These resets are safe right after setConstraints because the layout already holds its
        // own copy; they return the next label to default weight, RELATIVE width and no fill.
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_fromMeaningField);

        // Types

        label = new JLabel(MatrixDialogStringResource.getString("TypesLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);
        _fromTypesField = new JTextField();
        _fromTypesField.addKeyListener(this);
        BusinessTypeList typeList = relationshipType.getFromTypes(getContext());

        String types = "";
        BusinessTypeItr itr = new BusinessTypeItr(typeList);

        // The names are joined with commas and no spaces, so types A and B give "A,B"; an empty
        // list leaves the field empty.
        while (itr.next())
        {
            if (types.length() != 0)
            {
                types += ",";
            }
            types += itr.obj().getName();
        }
         _fromTypesField.setText(types);
        _fromTypesField.setEditable(false);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_fromTypesField, gbc);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(_fromTypesField);

       // cardinality
        label = new JLabel(MatrixDialogStringResource.getString("CardinalityLabel", getContext().getLocale()));
        // The types row left fill set to HORIZONTAL, so it is cleared here before the cardinality
        // label is registered.
        gbc.fill = GridBagConstraints.NONE;
        gb.setConstraints(label, gbc);
        topPanel.add(label);
       _fromCardinalityField = new JTextField();
        _fromCardinalityField.addKeyListener(this);
        int cardinality = relationshipType.getFromCardinality();
        // 0 shows One and 1 shows Many; any other value leaves the field empty.
        if (cardinality == 0)
        {
            _fromCardinalityField.setText(MatrixDialogStringResource.getString("OneLabel", getContext().getLocale()));
        }
        else
        if (cardinality == 1)
        {
            _fromCardinalityField.setText(MatrixDialogStringResource.getString("ManyLabel", getContext().getLocale()));
        }
         _fromCardinalityField.setEditable(false);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_fromCardinalityField, gbc);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_fromCardinalityField);

        // UponRevision

         label = new JLabel(MatrixDialogStringResource.getString("UponRevisionLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);
        _fromUponRevisionField = new JTextField();
        _fromUponRevisionField.addKeyListener(this);
        int uponRevision = relationshipType.getFromUponRevision();
        // 0 shows None, 1 shows Float and 2 shows Replicate; any other value leaves the field
        // empty.
        if (uponRevision == 0)
        {
            _fromUponRevisionField.setText(MatrixDialogStringResource.getString("NoneLabel", getContext().getLocale()));
        }
        else
        if (uponRevision == 1)
        {
            _fromUponRevisionField.setText(MatrixDialogStringResource.getString("FloatLabel", getContext().getLocale()));
        }
        else
        if (uponRevision == 2)
        {
            _fromUponRevisionField.setText(MatrixDialogStringResource.getString("ReplicateLabel", getContext().getLocale()));
        }
         _fromUponRevisionField.setEditable(false);
        gbc.weightx = 1.0;
         gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_fromUponRevisionField, gbc);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_fromUponRevisionField);

        // To

        label = new JLabel(MatrixDialogStringResource.getString("ToLabel",
                                                getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);

        // The to side reuses the type and iconImage variables and the same three-step icon lookup
        // as the from side.
        type = _relationship.getTo().getBusinessType(getContext());
        iconImage =
                 ImageCache.getImage(type.getImageName());
         if (iconImage == null)
         {
            type.open(getContext());
            iconImage = (Image) ImageCache.getImage(type);
            type.close(getContext());
         }
         if (iconImage == null)
         {
            iconImage =
               (Image)ImageCache.getImage(new TypeGIFResource());

         }
        // The caption is built the same way as the from caption, but from the to object.
        IconCanvas toIcon = new IconCanvas(iconImage,
         StringResource.format(MatrixDialogStringResource.getString("ObjectName",
                    getContext().getLocale()), "type",
                     _relationship.getTo().getTypeName(), "name",
                      _relationship.getTo().getName(),"revision",
                      _relationship.getTo().getRevision()));
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(toIcon,gbc);

        gbc.gridwidth = GridBagConstraints.RELATIVE;
        topPanel.add(toIcon);


      
        label = new JLabel(MatrixDialogStringResource.getString("MeaningLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);
        _toMeaningField = new JTextField();
        _toMeaningField.addKeyListener(this);

        _toMeaningField.setText(relationshipType.getToMeaning());
        _toMeaningField.setEditable(false);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_toMeaningField, gbc);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_toMeaningField);

        // Types

        label = new JLabel(MatrixDialogStringResource.getString("TypesLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);
        _toTypesField = new JTextField();
        _toTypesField.addKeyListener(this);
        // typeList, types and itr are reused, and types is reset to empty first so the from names
        // do not carry over.
        typeList = relationshipType.getToTypes(getContext());

        types = "";
        itr = new BusinessTypeItr(typeList);

        while (itr.next())
        {
            if (types.length() != 0)
            {
                types += ",";
            }
            types += itr.obj().getName();
        }
        _toTypesField.setText(types);
        _toTypesField.setEditable(false);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_toTypesField, gbc);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        topPanel.add(_toTypesField);

        // Cardinality

        label = new JLabel(MatrixDialogStringResource.getString("CardinalityLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);
        _toCardinalityField = new JTextField();
        _toCardinalityField.addKeyListener(this);
        cardinality = relationshipType.getToCardinality();
        // The mapping is the same as on the from side: 0 is One, 1 is Many, and anything else is
        // blank.
        if (cardinality == 0)
        {
            _toCardinalityField.setText(MatrixDialogStringResource.getString("OneLabel", getContext().getLocale()));
        }
        else
        if (cardinality == 1)
        {
            _toCardinalityField.setText(MatrixDialogStringResource.getString("ManyLabel", getContext().getLocale()));
        }
         _toCardinalityField.setEditable(false);
        gbc.weightx = 1.0;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_toCardinalityField, gbc);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_toCardinalityField);

        // UponRevision

        label = new JLabel(MatrixDialogStringResource.getString("UponRevisionLabel", getContext().getLocale()));
        gb.setConstraints(label, gbc);
        topPanel.add(label);
        _toUponRevisionField = new JTextField();
        _toUponRevisionField.addKeyListener(this);
        uponRevision = relationshipType.getToUponRevision();
        // The mapping is the same as on the from side: 0 is None, 1 is Float, 2 is Replicate, and
        // anything else is blank.
        if (uponRevision == 0)
        {
            _toUponRevisionField.setText(MatrixDialogStringResource.getString("NoneLabel", getContext().getLocale()));
        }
        else
        if (uponRevision == 1)
        {
            _toUponRevisionField.setText(MatrixDialogStringResource.getString("FloatLabel", getContext().getLocale()));
        }
        else
        if (uponRevision == 2)
        {
            _toUponRevisionField.setText(MatrixDialogStringResource.getString("ReplicateLabel", getContext().getLocale()));
        }
         _toUponRevisionField.setEditable(false);
        gbc.weightx = 1.0;
         gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_toUponRevisionField, gbc);
        gbc.weightx = 0.0;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_toUponRevisionField);



        // This empty label fills the BorderLayout center, so any extra height goes there rather
        // than into the north grid or south row.
        label = new JLabel("");
        getContentPane().add("Center",label);

        // The bottom row uses its own layout and constraints, so the settings from the top grid do
        // not carry over.
        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South",bottomPanel);

        // The frozen flag read while the relationship was briefly open decides whether the
        // indicator image goes first in the row.
        if (relationshipFrozen)
        {
            _frozenIndicator = new ImageCanvas((Image)ImageCache.getImage(new FrozenGIFResource()));
            gbBottom.setConstraints(_frozenIndicator,gbcBottom);
            bottomPanel.add(_frozenIndicator);
        }

        // The message field starts with the localized Ready text; horizontal fill with weight 1.0
        // lets it take the row's spare width, and the weight and fill are reset for the button.
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready",
                                                getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField,gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        bottomPanel.add(_messageField);

       
        // The Close button is stored as _cancelButton with this dialog as its action listener;
        // REMAINDER makes it the last cell of the bottom row.
        _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton",
                                                getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER ;
        gbBottom.setConstraints(_cancelButton,gbcBottom);
        bottomPanel.add(_cancelButton);

        // The type is closed only here, after its last use in the to revision field, and the
        // disconnect ends the connection made at the start.
        relationshipType.close(getContext());
        getContext().disconnect();
        // pack computes the preferred height, and the width is then forced to 600 while that
        // packed height is kept; the dialog is shown only after every component has been added.
        pack();
        Dimension dimensions = getSize();
        setSize(600,dimensions.height);
        doLayout();
        setVisible(true);
    }

     /**
     * Returns the identifier of this dialog.
     */

    public static String getIdentifier()
    {
        // The value is the same string that the constructor passes to setName.
        return _identifier;
    }
}
