package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.Context;
import matrix.db.Cue;
import matrix.db.Filter;
import matrix.db.Role;
import matrix.db.Table;
import matrix.db.Tip;
import matrix.db.ToolSet;
import matrix.db.WorkspaceObject;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Allows user to clone the following Matrix objects:
 * <ul>
 *    <li> Filter </li>
 *    <li> Tip </li>
 *    <li> Cue </li>
 *    <li> ToolSet </li>
 *    <li> Table </li>
 * </ul>
 *
 * Cloning involves creating a new object of same type and copying
 * all the details of the old object to the new object. Users can
 * use this dialog to achieve functionality similar to Save As.
 */
public class VisualsManagerCloneDialog extends CommonDialog {

    // identifier assigned to this object
    static final String _identifier = "matrix.matrix.VisualsManagerCloneDialog";

    // object types
    public static final int cloneFilter         = 1;
    /**
     * These are the accepted values of the type argument. Any other value leaves the title unset
     * and skips the existence check in enter.
     */
    public static final int cloneTip            = 2;
    public static final int cloneCue            = 3;
    public static final int cloneToolSet        = 4;
    public static final int cloneTable          = 5;

    // text field
    private JTextField _nameField;
    private String _nameText;

    // the visual manager
    private VisualsManager _visualsManager;

    // type of object
    private int _type;
    private WorkspaceObject _object;

    /**
     * Constructor
     *
     * @param c     <code>Context</code>.
     * @param d     <code>DialogClient</code> object.
     * @param vm    <code>VisualsManager</code> object.
     * @param type  type of object.
     * @param o     object to be cloned.
     * @exception   MatrixException indicates exception condition.
     * @exception   IllegalArgumentException indicates a null object.
     */
    public VisualsManagerCloneDialog(Context c, DialogClient d, VisualsManager vm, int type, WorkspaceObject o)
        throws MatrixException, IllegalArgumentException {
        // call super constructor
        super(c, d);

        // assign the identifier
        setName(_identifier);

        // initialize member variables
        _visualsManager = vm;
        _type = type;

        // if object is null throw exception
        if (o != null) {
          // The superclass constructor has already run when this check fails. The dialog object
          // then exists with no title and no controls.
          _object = o;
        } else {
          throw new IllegalArgumentException(getClass().toString() + " null Workspace object in constructor");
        }

        // set title based on type
        switch(type) {
    			case cloneFilter:
    			  // The object's name fills the "name" placeholder of each title string.
    			  setTitle(StringResource.format(MatrixDialogStringResource.getString("CloneFilterDialog", getContext().getLocale()),
    			    "name", _object.getName()));
    			  break;

    			case cloneTip:
    			  setTitle(StringResource.format(MatrixDialogStringResource.getString("CloneTipDialog", getContext().getLocale()),
    			    "name", _object.getName()));
    			  break;

    			case cloneCue:
    			  setTitle(StringResource.format(MatrixDialogStringResource.getString("CloneCueDialog", getContext().getLocale()),
    			    "name", _object.getName()));
    			  break;

    			case cloneToolSet:
    			  setTitle(StringResource.format(MatrixDialogStringResource.getString("CloneToolSetDialog", getContext().getLocale()),
    			    "name", _object.getName()));
    			  break;

    			case cloneTable:
    			  setTitle(StringResource.format(MatrixDialogStringResource.getString("CloneTableDialog", getContext().getLocale()),
    			    "name", _object.getName()));
    			  break;
        }

        // set the layout of the content pane
        getContentPane().setLayout(new BorderLayout());

        // Top section
        GridBagLayout gbTop = new GridBagLayout();
        GridBagConstraints gbcTop = new GridBagConstraints();
        gbcTop.insets = new Insets(2, 2, 2, 2);
        gbcTop.anchor = GridBagConstraints.NORTHWEST;

        JPanel panelTop = new JPanel();
        panelTop.setLayout(gbTop);

        getContentPane().add("Center", panelTop);

        // Name label
        JLabel label = new JLabel(MatrixDialogStringResource.getString("NameLabel", getContext().getLocale()));
        gbcTop.gridwidth = GridBagConstraints.RELATIVE;
        gbTop.setConstraints(label, gbcTop);
        panelTop.add(label);

        // add name field
        _nameField = new JTextField();
        _nameField.addKeyListener(this);
        gbcTop.fill = GridBagConstraints.HORIZONTAL;
        gbcTop.weightx = 1;
        gbcTop.gridwidth = GridBagConstraints.REMAINDER;
        gbTop.setConstraints(_nameField, gbcTop);
        gbcTop.fill = GridBagConstraints.NONE;
        panelTop.add(_nameField);

        // add a separator
        label = new JLabel();
        gbcTop.fill = GridBagConstraints.BOTH;
        gbcTop.weightx = 1;
        gbcTop.weighty = 1;
        gbTop.setConstraints(label, gbcTop);
        gbcTop.fill = GridBagConstraints.NONE;
        gbcTop.weightx = 0;
        gbcTop.weighty = 0;
        panelTop.add(label);

        // Bottom section
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);

        getContentPane().add("South", panelBottom);

        // add standard buttons
        JLabel spacer = new JLabel();
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1;
        gbBottom.setConstraints(spacer, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0;
        panelBottom.add(spacer);

        _okButton = new JButton(MatrixDialogStringResource.getString("CreateButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton, gbcBottom);
        panelBottom.add(_okButton);

        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        panelBottom.add(_cancelButton);

        pack();
        // This replaces the size computed by pack with a fixed 300 by 100 pixel window.
        setSize(300, 100);
        doLayout();

	  // load the info
        try {
            // On failure the dialog is dismissed before the exception leaves the constructor. A
            // runtime error is wrapped in MatrixException, so callers handle only one exception
            // type.
            load();
        } catch (MatrixException ex) {
            dismiss();
            throw ex;
        } catch (RuntimeException e) {
            dismiss();
            e.printStackTrace();
            throw new MatrixException(e.toString());
        }

        // bring dialog to the front
        setVisible(true);
    }

    /**
     * Loads the UI.
     *
     * @exception    MatrixException if an error occurs loading the UI.
     */
    public void load() throws MatrixException {
        // set the focus on the first text field
        _nameField.requestFocus();
    }

    /**
     * Called when the OK button in the dialog is pressed
     */
    public void enter() {
        // The context stays connected for the whole method. It is disconnected in finally on every
        // path, including the early validation returns, and a failure to disconnect is ignored.
        try {
		    // connect to the context
            getContext().connect();

            // check name
            _nameText = _nameField.getText();
            // Only an empty name is rejected; a name made only of spaces passes. The dialog stays
            // open so the user can try again.
            if ( _nameText.length() < 1 ) {
                // show an error message
                String message = MatrixErrorStringResource.getString("NameInvalid", getContext().getLocale());
                JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);

                // set focus back on the field
                _nameField.requestFocus();
                return;
            }

            // check to see if object name exists
            boolean exists = false;
            // Only the five known types are checked. For any other type, exists stays false and
            // cloning goes ahead.
            if(_type ==cloneFilter) {
              Filter filter = new Filter(_nameText);
              exists = filter.exists(getContext());
            } else if(_type == cloneCue) {
              Cue cue = new Cue(_nameText);
              exists = cue.exists(getContext());
            } else if(_type == cloneTip) {
              Tip tip = new Tip(_nameText);
              exists = tip.exists(getContext());
            } else if(_type == cloneToolSet) {
              ToolSet toolset = new ToolSet(new Role(), _nameText);
              exists = toolset.exists(getContext());
            } else if(_type == cloneTable) {
              Table table = new Table(new Role(), _nameText);
              exists = table.exists(getContext());
            }

            // Check object name
            if(exists) {
                // Notify that user input an object that already exists
                String message = StringResource.format(MatrixErrorStringResource.getString("AlreadyExists", getContext().getLocale()),
                  "type", "", "name", _nameText, "revision", "");
                // The message fills the type and revision placeholders with empty strings and
                // names only the entered name.
                JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);

                // set focus back on the field
                _nameField.requestFocus();
                return;
            }

            // open the object
            _object.open(getContext());

            // clone the object
            WorkspaceObject newObject;
            try {
                newObject = _object.clone(getContext(), _nameText);
            } finally {
                // close the object
                _object.close(getContext());
            }

            // notify listeners
            if (_visualsManager != null) {
                // Listeners receive the new object with VISUAL_ADDED and a null old name. If open
                // or clone throws, no event is sent and super.enter is not
                // reached.
                VisualsManagerEvent e = new VisualsManagerEvent(this, newObject, null, VisualsManagerEvent.VISUAL_ADDED);
                _visualsManager.visualEdited(e);
            }

            // dismiss the dialog
            super.enter();
        } catch (MatrixException e) {
            error(e);
        } finally {
            // disconnect
            try {
                getContext().disconnect();
            } catch (MatrixException e) {
            }
        }
    }

    /**
     * Gets the identifier for the object.
     *
     * @return   String identifer for this object.
     */
    static public String getIdentifier() {
        return _identifier;
    }

	/**
	 * Handles performed actions for all Button selected.
	 *
	 * @param event The object that evoked the action event
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
	    super.actionPerformed(event);
	}

    /**
     * Handles the execution data available type of dialog actions.
	 *
	 * @param dialog the dialog whose data is available.
	 */
    public void dialogDataAvailable(Window dialog) {
	    super.dialogDataAvailable(dialog);
	}

}
