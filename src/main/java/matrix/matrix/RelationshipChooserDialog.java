package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import matrix.common.CommonDialog;
import matrix.common.NamePatternComboBox;
import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Relationship;
import matrix.db.RelationshipType;
import matrix.db.RelationshipTypeItr;
import matrix.db.RelationshipTypeList;
import matrix.resource.RelationshipGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;
import matrix.vui.ViewerIcon;

/**
 * A relationship chooser browser
 * A <code>RelationshipChooserDialog</code> uses a <code>NamePatternComboBox</code>,
 * a <code>FlatViewer</code> to collaborate in presenting the user
 * with a choosable representation of the Matrix relationship list
 */

public class RelationshipChooserDialog extends CommonDialog implements ViewerClient
{
    /**
     * Used both as the Swing component name and as the value returned by getIdentifier.
     */
    static final String _identifier = "matrix.matrix.RelationshipChooserDialog";
    protected NamePatternComboBox _nameField = null;
    protected JButton _filterButton = null;
    protected FlatViewer _relationShipViewer = null;
    protected Pattern _namePattern = null;
    protected Relationship _relationShip = null;
    protected BusinessObject _fromBO = null;
    protected BusinessObject _toBO = null;
    protected RelationshipTypeList _list = null;
    protected Locale _locale = null;

    /**
    * Create a new <code>RelationshipChooserDialog</code>
    * An initial relationship selection can be provided by using the appropriate
    * constructor
    *
    * @param context the Context to use
    * @param dc the Message handling client to use when this dialog
    *            issues messages.
    * @exception MatrixException if there is an error with the
    *                     Matrix Database
    */

    public RelationshipChooserDialog(Context context, DialogClient dc)
           throws MatrixException, IllegalArgumentException
    {
        super(context,dc);
        setName(_identifier);
        // Hidden relationship types are left out of the list.
        boolean getHidden = false;
        _list = RelationshipType.getRelationshipTypes(context,getHidden);
        _locale = context.getLocale();
        _relationShip = null;
        // Both fields must be set before initialize, which reads _locale for labels and preselects
        // the pattern text. "*" starts with every type shown.
        _namePattern = new Pattern("*");
        setTitle(MatrixDialogStringResource.getString("RelationshipChooserDialog",_locale));
        initialize();

        // Load the contents of the relationship viewer
        try
        {
            // If the first load fails, the dialog is dismissed and the error goes back to the
            // caller. The instance listener is added only after a successful load.
            load();
        }
        catch (MatrixException e)
        {
            dismiss();
            throw e;
        }
        getContext().getInstanceSupport().addInstanceListener(this);
        pack();
        setSize(500,300);
        doLayout();
        setVisible(true);
    }

    public RelationshipChooserDialog(Context context, DialogClient dc,Relationship rel)
           throws MatrixException, IllegalArgumentException
    {
        super(context,dc);
        // The null check comes after super because a constructor must call it first.
        if (rel == null)
        {
            throw new IllegalArgumentException(getClass().toString() +
                    " null Relation in constructor");
        }

        setName(_identifier);

        _locale = context.getLocale();
        _relationShip = rel;
        _namePattern = new Pattern("*");
        initialize();
        _fromBO = _relationShip.getFrom();
        boolean getHidden = false;
        _list = matrix.db.RelationshipType.getRelationshipTypes(context,getHidden);
        _toBO = _relationShip.getTo();
        // Load the contents of the relationship viewer
        try
        {
            load();
        }
        catch (MatrixException e)
        {
            dismiss();
            throw e;
        }
        getContext().getInstanceSupport().addInstanceListener(this);
        pack();
        setSize(500,300);
        doLayout();
        setVisible(true);
    }

    /**
     * Builds the name filter row, the viewer and the OK/Cancel row. It reads _locale and
     * _namePattern, so both must already be set.
     */
    protected void initialize()
    {
        GridBagLayout gb = new GridBagLayout();
        getContentPane().setLayout(new BorderLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        JPanel topPanel = new JPanel();
        topPanel.setLayout(gb);
        getContentPane().add("North",topPanel);
        JLabel nameLabel = new JLabel(MatrixDialogStringResource.
                                        getString("NameLabel",_locale));
        gb.setConstraints(nameLabel,gbc);
        topPanel.add(nameLabel);
        _nameField = new NamePatternComboBox();
        _nameField.addKeyListener(this);
        _nameField.setSelectedItem(_namePattern.getPattern());
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_nameField,gbc);
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        topPanel.add(_nameField);
        _filterButton = new JButton(MatrixDialogStringResource.
                                        getString("FilterButton",_locale));
        _filterButton.addActionListener(this);
        _filterButton.addKeyListener(this);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(_filterButton,gbc);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        topPanel.add(_filterButton);
        // Viewer

        _relationShipViewer = new FlatViewer(this);
        _relationShipViewer.textLocation(1);
        _relationShipViewer.columnLimit(1);
        _relationShipViewer.horzTextAlignment(0);
        getContentPane().add("Center",_relationShipViewer);

        // Buttons
        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);
        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South",bottomPanel);

        // This empty label stretches, which pushes OK and Cancel to the right edge.
        JLabel label = new JLabel();
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(label,gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        bottomPanel.add(label);
        // OK button
        _okButton = new JButton(MatrixDialogStringResource.
                                    getString("OKButton",_locale));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton,gbcBottom);
        bottomPanel.add(_okButton);
        // Cancel button
        _cancelButton = new JButton(MatrixDialogStringResource.
                                        getString("CancelButton",_locale));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton,gbcBottom);
        bottomPanel.add(_cancelButton);
    }

    /**
     * Clear out the Viewer, and use filter criteria to only reload the objects
     * which match the filter criteria
     */
    public void reload()
    {
        // A load failure here reports the error and closes the dialog, while filter keeps it open.
        _relationShipViewer.removeAll();

        // Load the contents of the relationship viewer
        try
        {
            load();
        }
        catch (MatrixException e)
        {
            error(e);
            dismiss();
        }
    }

    /**
     * Shows one icon per type name, using the shared relationship image. A null or empty pattern
     * shows every type.
     */
    public void load() throws MatrixException
    {
        Cursor current = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
        message(MatrixMessageStringResource.getString("LoadingRelationships", getContext().getLocale()));
        Image defaultImage = (Image)ImageCache.getImage(new RelationshipGIFResource());
        RelationshipTypeItr itr = new RelationshipTypeItr(_list);

        while (itr.next())
        {
             RelationshipType type = itr.obj();
             String name = type.getName();
            // Qualify the result with a name pattern
             if (_namePattern != null && _namePattern.getPattern() != null
                    && _namePattern.getPattern().length() != 0)
            {

                if (!_namePattern.matchList(name))
                {
                    continue;
                }
            }
            FlatViewerIcon icon = new FlatViewerIcon(_relationShipViewer, name);
            icon.image(defaultImage);
            icon.title(name);
            _relationShipViewer.add(icon);
        }

        // Single selection is set again and the icons are sorted and arranged on every load.
        _relationShipViewer.setSingleSelection(true);
        _relationShipViewer.sort();
        _relationShipViewer.arrange();
        }
        finally
        {
            setCursor(current);
        }
    }

    /**
     * The combo box text becomes the new pattern before the viewer is emptied and refilled.
     */
    public void filter()
    {
        _namePattern.setPattern((String)_nameField.getSelectedItem());
        _relationShipViewer.removeAll();
        try
        {
            load();
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

   /**
    * Selected identifiers are joined with commas. Selecting A and B gives "A,B", no selection
    * gives "", and any selected "*" makes the result just "*".
    */
   public String getPattern()
    {
        String pattern = "";
        int count = 0;
        ViewerGizmoList list = _relationShipViewer.getSelections();
        if (list != null)
        {
            ViewerGizmoItr itr = new ViewerGizmoItr(list);
            while (itr.next())
            {
                if ("*".equals(itr.obj().getIdentifier()))
                {
                    pattern = "*";
                    break;
                }
                else
                {
                    if (count > 0)
                    {
                        pattern += ",";
                    }
                    pattern += itr.obj().getIdentifier();

                    count ++;
                }
            }
        }
        return pattern;
    }

    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent ev)
    {
        // Only the filter button is handled here; OK and Cancel go to the superclass.
        Object obj = ev.getSource();
        if (obj == _filterButton)
        {
            filter();
        }
        else
        {
            // Pass on to the super for OK and Cancel handling
            super.actionPerformed(ev);
        }
    }


    /**
     * Instance deletion handler to trigger required updates with displays in
     * the interface
     */

    public void instanceDeleted(InstanceDeletedEvent ev)
    {
        Vector objects = ev.getDeletedInstance();
        Enumeration e = objects.elements();
        while (e.hasMoreElements())
        {
          Object object = e.nextElement();
          if (object instanceof BusinessObject && _relationShip != null
                  && _relationShip.equals((BusinessObject)object))
          {
                dismiss();
          }
          else
          if (object instanceof Relationship)
          {
              // Each deleted Relationship in the event triggers a full reload of the list.
              reload();
          }
        }
    }

    /** 
     * Interested instances must implement this method.  Invoked on creation
     * of a new instance of interest.
     */
    public void instanceCreated(InstanceCreatedEvent ev) {}
    public void instanceChanged(InstanceChangedEvent ev) {}

    public void dismiss()
    {
        // The listener is removed first so that no further instance events reach a dismissed
        // dialog.
        getContext().getInstanceSupport().removeInstanceListener(this);
        super.dismiss();
    }

    /** 
     * Invoked when the selection for a viewer has changed.
     *
     * @param viewer the viewer object which has had a selection state change
     * @param count the number of things which are now selected, provided as a
     * convenience
     */
     public void selectionChanged(Viewer viewer, int count)
    {
        ViewerGizmoList list = _relationShipViewer.getSelections();
        if (list != null)
        {
            Enumeration e = list.elements();
            while (e.hasMoreElements())
            {
                ViewerGizmo gizmo = (ViewerGizmo)e.nextElement();
                if (gizmo instanceof ViewerIcon)
                {
                }
            }
        }
    }

    /** 
     * Handles the event caused by double clicking on a Viewer icon
     *
     * @param viewer the viewer object in which the icon was double clicked
     */
    public void doubleClick(Viewer viewer, ViewerGizmo object)
    {
        // A double click behaves the same as pressing Enter.
        enter();
    }
    
     /**
     * Returns the identifier of this dialog.
     */

    public static String getIdentifier()
    {
        return _identifier;
    }
}
