package matrix.common;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.db.Context;
import matrix.db.Vault;
import matrix.db.VaultItr;
import matrix.db.VaultList;
import matrix.resource.VaultGIFResource;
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

/**
 * This class is used by users to pick the Lattice of interest.
 * It is a JDialog which allows the user to select a Lattice from a list
 * of Lattices by double clicking the Lattice, or selecting
 * the Lattice and hitting the OK button.  Pressing ESC or
 * the Cancel button aborts the choice.  A Lattice pattern can be entered
 * into the text field, along with the Filter button which can be used
 * to filter the Lattice list.
 */
public class LatticeChooserDialog extends CommonDialog implements ViewerClient
{
    /**
     * Same string the constructor passes to setName; getIdentifier returns it.
     */
    static final String _identifier = "matrix.common.LatticeChooserDialog";
 
    /**
     * The Name name field.
     */
    private NamePatternComboBox _nameField;
 
    /**
     * The Filter button.
     */
    private JButton _filterButton;

    /**
     * The FlatViewer used to display the Lattices.
     */
    private FlatViewer _vaultViewer;

    /**
     * The Pattern used to filter the Lattices displayed.
     */
    private Pattern _namePattern;

    /**
     * The value of the include wild card selection flag.
     */
    private boolean _wild;

    /**
     * The all flag used when connecting and listing the Lattices.
     */
    private boolean _all; 

	/**
	 * The vault reference used when listing the Lattices.
	 */
	private String _vaultRef;

    /**
     * The Constructor.
     *
     * @param context the Context used to communicate with the
     * database
     * @param client the client to notify if the CommonDialog is
     * prematurely dismissed
     *
     * @exception MatrixException if loading the Lattices fails
     * @exception IllegalArgumentException when the context or client
     * argument is null
     */
    public LatticeChooserDialog(Context context,
                               DialogClient client, 
                               boolean all)  
        throws MatrixException, IllegalArgumentException
    {
        // Starts with the "*" pattern and with the all entry offered.
        this(context,
             client,
             new Pattern("*"),
             true,
             all);
    }


    /**
     * The Constructor.
     *
     * @param context the Context used to communicate with the
     * database
     * @param client the client to notify if the CommonDialog is
     * prematurely dismissed
     * @param namePattern an instance of Pattern
     *
     * @exception MatrixException if loading the Lattices fails
     * @exception IllegalArgumentException when the context or client
     * argument is null
     */
    public LatticeChooserDialog(Context context,
                               DialogClient client, 
                               Pattern namePattern,
                               boolean wild,
                               boolean all)  
        throws MatrixException, IllegalArgumentException
    {
        // Passes a null vault reference on to the full constructor.
        this(context,
             client,
             namePattern,
             wild,
             all,
             null);
    }

    /**
     * The Constructor with a vault reference.
     *
     * @param context the Context used to communicate with the
     * database
     * @param client the client to notify if the CommonDialog is
     * prematurely dismissed
     * @param namePattern an instance of Pattern
	 * @param vaultRef the vault reference used when listing the Lattices
     *
     * @exception MatrixException if loading the Lattices fails
     * @exception IllegalArgumentException when the Pattern is null, or
     * the context or client argument is null
     */
    public LatticeChooserDialog(Context context,
                               DialogClient client, 
                               Pattern namePattern,
                               boolean wild,
                               boolean all,
							   String vaultRef)  
        throws MatrixException, IllegalArgumentException
    {
        // The base dialog must be built first, so the null Pattern check below runs only after
        // super returns.
        super(context,
              client);
 
        // set this object's identifier
        setName("matrix.common.LatticeChooserDialog");

       // set the all flag
        _all = all;
       // set the vault reference
		_vaultRef = vaultRef;

        // set whether we should include the * selection
        _wild = wild;

        // From here on _namePattern is non-null; load() reads it and filter() writes into it
        // without checking.
        if (namePattern == null) {
            // throw an IllegalArgumentException exception if the Pattern is null
            throw new IllegalArgumentException( getClass().toString() + " null Pattern in constructor");
        }
        else {
            // set the Pattern 
            _namePattern = namePattern;
        }

        // set the dialog window title
        setTitle(CommonDialogStringResource.getString("VaultChooserDialog", getContext().getLocale()));

        GridBagLayout gb = new GridBagLayout();

        // set the BorderLayout as the layout manager of the CommonDialog
        getContentPane().setLayout(new BorderLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        // set the padding for all components
        gbc.insets = new Insets(2, 2, 2, 2);

        // create the top level panel
        JPanel topPanel = new JPanel();

        // set the GridBagLayout as the layout manager of the top panel
        topPanel.setLayout(gb);

        // add the top level panel to the CommonDialog
        getContentPane().add(BorderLayout.NORTH, topPanel);

        // create the name label
        JLabel label1 = new JLabel(CommonDialogStringResource.getString("NameLabel",  getContext().getLocale()));

        // constraint the name label
        gb.setConstraints(label1, gbc);

        // add the name label to the top level panel
        topPanel.add(label1);

        // create the name field
        _nameField = new NamePatternComboBox();

        // add a KeyListener to the name field
        _nameField.addKeyListener(this);

        // set the default value of the field
        _nameField.setSelectedItem(_namePattern.getPattern());

        // constraint the name field
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gb.setConstraints(_nameField, gbc);
        // Reset so the filter button keeps its preferred size. GridBagLayout.setConstraints stores
        // its own copy, so the name field keeps the stretch set above.
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;

        // add the name field to the top level panel
        topPanel.add(_nameField);
        
        // create the filter button
        _filterButton =  new JButton(CommonDialogStringResource.getString("FilterButton",  getContext().getLocale()));

        // add an ActionListener to the Filter button
        _filterButton.addActionListener(this);

        // add a KeyListener to the Filter button
        _filterButton.addKeyListener(this);

        // constraint the filter button
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // REMAINDER ends the top row after the filter button.
        gb.setConstraints(_filterButton, gbc);
        gbc.gridwidth = GridBagConstraints.RELATIVE;

        // add the filter button to the top level panel
        topPanel.add(_filterButton);

        // create a FlatViewer to manage the Lattice selections
        _vaultViewer = new FlatViewer(this);

        // The viewer takes the CENTER region, so it gets all the space left over by the top and
        // bottom panels when the dialog is resized.
        getContentPane().add(BorderLayout.CENTER, _vaultViewer);

        // create the bottom panel
        JPanel bottomPanel = new JPanel();

        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
       // set the padding for all components
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        // set the GridBagLayout as the layout manager of the bottom panel
        bottomPanel.setLayout(gbBottom);

        // add the bottom panel to the CommonDialog
        getContentPane().add(BorderLayout.SOUTH, bottomPanel);

        // create the message field
        _messageField = new JTextField(CommonMessageStringResource.getString("Ready", getContext().getLocale()));

        // set the message field as non editable by the user
        _messageField.setEditable(false);

        // constraint the message field 
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        // Reset so OK and Cancel keep their preferred size while the message field takes the spare
        // width.
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;

        // add the message field to the bottom panel
        bottomPanel.add(_messageField);

        // create the OK button
        _okButton =  new JButton(CommonDialogStringResource.getString("OKButton",  getContext().getLocale()));

        // add an ActionListener to the OK button
        _okButton.addActionListener(this);

        // add a KeyListener to the OK button
        _okButton.addKeyListener(this);

        // constraint the ok button
        gbBottom.setConstraints(_okButton, gbcBottom);

        // add the OK button to the bottom panel
        bottomPanel.add(_okButton);

        // create the cancel button
        _cancelButton =  new JButton(CommonDialogStringResource.getString("CancelButton",  getContext().getLocale()));

        // add an ActionListener to the cancel button
        _cancelButton.addActionListener(this);

        // add a KeyListener to the cancel button
        _cancelButton.addKeyListener(this);

        // constraint the cancel button
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        // Cancel ends the bottom row, so the message field, OK and Cancel share one row.
        gbBottom.setConstraints(_cancelButton, gbcBottom);

        // add the cancel button to the bottom panel
        bottomPanel.add(_cancelButton);

        // set the default size of the dialog
        pack();
        // setSize after pack overrides the packed size with a fixed 500 by 300 window.
        setSize(500, 300);
        doLayout();

        // load the Lattices
        try {
            // Icons are loaded before setVisible, so the dialog first appears with its list
            // filled.
            load();
        }
        catch (MatrixException ex) {
            // On failure the dialog is dismissed before the exception reaches the caller, so no
            // half-built dialog stays open. load() has already shown the error to the user.
            dismiss();
            throw ex;
        }

        // show the dialog
        setVisible(true);

        // Focus is requested after setVisible, since a focus request only takes effect on a
        // showing component.
        _nameField.requestFocus();
    }
    
    /**
     * This method is called to load the Lattices into the
     * Lattice viewer.
     *
     * @exception MatrixException if an error occurs
     */
    public void load() 
        throws MatrixException
    {
        // get the cursor and change it to the wait cursor
        Cursor cursor = getCursor();
        // The previous cursor is saved above and restored in the finally block, even when loading
        // fails.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // message that we are loading the Lattices
        message(CommonMessageStringResource.getString("LoadingVaults", getContext().getLocale()));

        // Each load connects with the _all flag and disconnects on both the success and error paths.
        try {
            // connect to the database
            getContext().connect(_all);

            // Shared fallback image for the all entry and for any Lattice without an image of its
            // own.
            Image defaultImage = (Image)ImageCache.getImage(new VaultGIFResource());

            // get a list of all Lattices
            VaultList vaultList = Vault.getVaults(getContext(), _all, false, _vaultRef);

            // load the icons for the Lattices.  If the icon name is not
            // found the image is set to the defaultImage.
            Vault.loadIcons(getContext(), vaultList, defaultImage);

          // The all entry is added only when _wild is set. Its identifier is "*".
          if (_wild) {
              FlatViewerIcon flatViewerIcon = null;

              // add an entry representing all objects into the viewer
              String name = "*";

              // create the FlatViewerIcon to be displayed
              flatViewerIcon = new FlatViewerIcon(_vaultViewer, name);

              // set the label value for the FlatViewerIcon
              flatViewerIcon.title(CommonDialogStringResource.getString("VaultAll", getContext().getLocale()));

              // set the image value for the FlatViewerIcon
              flatViewerIcon.image(defaultImage);

              // add the FlatViewerIcon to the viewer
              _vaultViewer.add(flatViewerIcon);
          }

            VaultItr vaultItr = new VaultItr(vaultList);

            // Filtering happens here: every Lattice is fetched, and those not matching the pattern
            // are skipped.
            while (vaultItr.next()) {
                Vault vault = vaultItr.obj();
                if (_namePattern != null) {
                    // A null or empty pattern lets every Lattice through. Otherwise a Lattice is
                    // kept only when matchList accepts its name.
                    if (_namePattern.getPattern() != null &&
                        _namePattern.getPattern().length() !=0 &&
                        _namePattern.matchList(vault.getName()) == false) {
                        // name pattern is neither empty nor null and 
                        // Lattice name does not match
                         continue;
                    }
                }

                String name = vaultItr.obj().getName();
                FlatViewerIcon flatViewerIcon = new FlatViewerIcon(_vaultViewer, name);
                // The title is the localized Vault label, with the name on a second line.
                flatViewerIcon.title(new StringBuffer().append(CommonDialogStringResource.getString("Vault", getContext().getLocale())).append("\n").append(name).toString());
                
                // get the image for this lattice
                Image vaultImage = ImageCache.getImage(vault.getImageName());

                // if the image is null open the Lattice and try to get it from the Lattice cache
                if (vaultImage == null) {
                    // Image lookup order is by image name, then from the cache for the opened
                    // Lattice, then defaultImage. The Lattice is opened only for this lookup.
                    vault.open(getContext());
                    vaultImage = (Image) ImageCache.getImage(vault);
                    vault.close(getContext());
                }
                if (vaultImage == null) {
                    // the default image will be used
                    flatViewerIcon.image(defaultImage);
                }
                else {
                    flatViewerIcon.image(vaultImage);
                }
                // Icons go in unsorted; the sort after the loop orders them once all are added.
                _vaultViewer.add(flatViewerIcon);
            }

            // sort the icons in the viewer
            _vaultViewer.sort();

            // arrange the icons
            _vaultViewer.arrange();

            // reset the scrollbars
            _vaultViewer.resetScrollbars();
            // disconnect
            getContext().disconnect();
        }
        catch (MatrixException ex) {
            // disconnect
            getContext().disconnect();
            // an error occurred, notify the user 
            error(ex, CommonErrorStringResource.getString("CantLoadVaults", getContext().getLocale()));
            // rethrow the exception
            throw ex;
        }
        finally {
            // message that we are done loading Vaults 
            message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
            // reset the cursor
            setCursor(cursor);
        }
    }

    /**
     * This method is called to filter the
     * Lattices by the name field value.
     */
    public void filter() 
    {
        // update the Lattice name Pattern from the Name field
        _namePattern.setPattern((String)_nameField.getSelectedItem());

        // remove all the Lattice icons from the viewer
        _vaultViewer.removeAll();
        // Errors are reported here and not rethrown, so a failed reload leaves the dialog open.
        // The viewer was cleared first because load() only adds icons.
        try {
            // reload the viewer
            load();
        }
        catch (MatrixException ex) {
            // an error occurred, notify the user 
            error(ex, CommonErrorStringResource.getString("CantLoadVaults", getContext().getLocale()));
        }
    }

    /**
     * This method is called to process ActionEvents which occur when
     * the user clicks on the OK, Cancel or Filter buttons.  
     *
     * @param event the ActionEvent to process
     */
    public void actionPerformed(ActionEvent event) 
    {
        // Only Filter is handled here; OK, Cancel and any other source go to CommonDialog.
        if (event.getSource() == _filterButton) {
            // user pressed the filter button 
            filter();
        }
        else {
            super.actionPerformed(event);
        }
    } 

    /**
     * This method is called to get the selected Lattice patterns.
     *
     * @return one or more Lattice patterns
     */
    public String getPattern() 
    {
        // Returns the empty string when nothing is selected or the selection list is null.
        String pattern = "";
        int count = 0;

        // get the list of selected objects
        ViewerGizmoList selections = _vaultViewer.getSelections();

        if (selections != null) {
            // iterate over the selections
            ViewerGizmoItr vgItr = new ViewerGizmoItr(selections);
            while (vgItr.next()) {
                if (vgItr.obj().getIdentifier() == "*") {
                    pattern = "*";
                    break;
                }
                // Identifiers are joined by commas in selection order, e.g. A and B give "A,B".
                if (count > 0) {
                    // this is not the first Lattice
                    pattern = pattern + ',';
                }
                pattern = pattern + vgItr.obj().getIdentifier();
                count++;
            }
        }
        return pattern;
    }

    /**
     * This method is called to process ViewerClient
     * selectionChanged messages sent by the Lattice viewer when an icon
     * is selected or unselected.  Its a no-op in this case.
     *
     * @param viewer the viewer that the ViewerGizmo was added to
     * @param mode the ViewerClient interface mode
     * @see matrix.vui.Viewer#add(ViewerGizmo)
     */
    public void selectionChanged(Viewer viewer, int mode)
    {
    }

    /**
     * This method is called to process ViewerClient
     * doubleClick messages sent by the Lattice viewer when an icon
     * is double clicked.
     *
     * @param viewer the Viewer that the ViewerGizmo was added to
     * @param object the ViewerGizmo
     */
    public void doubleClick(Viewer viewer, ViewerGizmo object)
    {
        // the user wants to have the Lattice pattern entered.
        enter();
    }
    /**
     * The method is called to get the identifier of this object.
     *
     * @return the identifier of this object
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}
