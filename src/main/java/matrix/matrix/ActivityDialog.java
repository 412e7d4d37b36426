/*
 * Shows one workflow activity taken from a mail item and lets the user accept or complete it, edit
 * its attributes and manage its attachments. The constructor lays out an empty tabbed area, a
 * status checkbox, a message field and OK/Cancel, then calls load() to fill the tabs from the
 * database. load() records the accepted and completed state, and from it an editable flag that
 * decides which fields, tool buttons and attachment buttons are usable. Edits stay in memory:
 * attribute fields in _attributeFields and attachments in the viewer, with _attachmentsChanged
 * tracking attachment edits. enter() compares them with the loaded values and writes only the
 * changed parts in one connect/open/update/close sequence.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import matrix.common.BusinessObjectContainer;
import matrix.common.ProgramBar;
import matrix.db.Activity;
import matrix.db.Attribute;
import matrix.db.AttributeItr;
import matrix.db.AttributeList;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.IconMail;
import matrix.db.ProgramList;
import matrix.db.Visuals;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropTarget;
import matrix.vui.FlatViewer;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * Dialog for a single activity; besides the inherited dialog behaviour it receives viewer
 * selection and double-click callbacks, button actions, chooser-dialog results and drag-and-drop
 * onto the attachment viewer.
 */
public class ActivityDialog extends BusinessObjectDialog implements ViewerClient
  {
    /**
     * Used both as this window's component name and as the key returned by getIdentifier().
     */
    static final String _identifier = "matrix.matrix.ActivityDialog";
    //
    // UI Components
    //
    private JTabbedPane _tabbedPane;
    /**
     * Labelled "Accept" or "Complete" by load() depending on the activity's state; enter() reads
     * its selection to decide whether to accept or to complete.
     */
    private JCheckBox _completedCheckBox;
    /**
     * Holds one icon per attachment; enter() rebuilds the attachment list from its gizmos when
     * _attachmentsChanged is set.
     */
    private FlatViewer _objectViewer;
    //
    // Model Data
    //
    private IconMail _object;
    /**
     * The activity found inside _object by load(); kept so that enter() can reopen it, apply edits
     * and update it.
     */
    private Activity _activity;
    /**
     * Starts empty so that enter() still works when the activity has no attributes; load()
     * replaces it with the activity's own list.
     */
    private AttributeList _attributeList = new AttributeList();
    /**
     * Maps each Attribute to the component that holds its edited value: a JComboBox, a JTextArea
     * (not its scroll pane) or a JTextField, the three types enter() knows how to read.
     */
    private Hashtable _attributeFields = new Hashtable();
    /**
     * Snapshot of activity.isCompleted() taken in load(); enter() compares the checkbox against
     * it.
     */
    private boolean _completed;
    /**
     * Snapshot of activity.isResolved() taken in load(); while false, a checked box means accept
     * rather than complete.
     */
    private boolean _accepted;
    //
    // Workspace
    //
    private boolean _attachmentsChanged = false;
    /**
     * Latest selection count from the attachment viewer; updateUI() passes whether it is above
     * zero.
     */
    private int _selections;
    /**
     * Only the Remove and Browse buttons are added, and only when the activity is editable, so Add
     * never depends on the selection and read-only dialogs leave these buttons untouched.
     */
    private Vector _uiAnySelections = new Vector();
      
    /**
     * Builds the frame, sizes it, and loads the activity; if loading fails the dialog is dismissed
     * before the exception propagates, so a half-built window is never shown.
     */
    public ActivityDialog(Context context, DialogClient dialogClient,Visuals visuals,IconMail object)
      throws MatrixException,IllegalArgumentException
      {
        super(context,dialogClient,visuals);
        
        setName(ActivityDialog.getIdentifier());
        
        // Rejected before any database access, since load() opens this object straight away.
        if (object == null)
          {
            throw new IllegalArgumentException(getClass().toString()+" null Activity in constructor");
          }
        
        _object = object;
        
        setTitle(MatrixDialogStringResource.getString("ActivityDialog",getContext().getLocale()));

        //
        // Set up the main GUI container
        //
        getContentPane().setLayout(new BorderLayout());
        //
        // Allocate the top panel
        //
        GridBagLayout gbTop = new GridBagLayout();
        GridBagConstraints gbcTop = new GridBagConstraints();
        gbcTop.insets = new Insets(2,2,2,2);
        gbcTop.anchor = GridBagConstraints.NORTHWEST;
        JPanel panelTop = new JPanel();
        panelTop.setLayout(gbTop);
        getContentPane().add("Center",panelTop);
        //
        // Components
        //
        _tabbedPane = new JTabbedPane();
        // Tab area takes all spare space in both directions; the constraint values are reset right
        // after setConstraints, which stores its own copy, so the next component starts from
        // neutral settings.
        gbcTop.fill = GridBagConstraints.BOTH;
        gbcTop.weightx = 1.0D;
        gbcTop.weighty = 1.0D;
        gbcTop.gridwidth = GridBagConstraints.REMAINDER; 
        gbTop.setConstraints(_tabbedPane,gbcTop);
        gbcTop.fill = GridBagConstraints.NONE;
        gbcTop.weightx = 0.0D;
        gbcTop.weighty = 0.0D;
        gbcTop.gridwidth = GridBagConstraints.RELATIVE;
        panelTop.add(_tabbedPane);

        // Text is replaced in load() with "Accept" when the activity is not yet accepted.
        _completedCheckBox = new JCheckBox("Complete");
        _completedCheckBox.addKeyListener(this);
        gbcTop.weightx = 1.0D;
        gbcTop.fill = GridBagConstraints.HORIZONTAL;
        gbcTop.gridwidth = GridBagConstraints.REMAINDER;  
        // Makes the checkbox the final row and column of the top panel, under the tabs.
        gbcTop.gridheight = GridBagConstraints.REMAINDER;
        gbTop.setConstraints(_completedCheckBox,gbcTop);
        panelTop.add(_completedCheckBox);
        //
        // Allocate the bottom panel
        //
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
        gbcBottom.insets = new Insets(2,2,2,2);
        JPanel panelBottom = new JPanel();
        panelBottom.setLayout(gbBottom);
        getContentPane().add("South",panelBottom);
        //
        // Components
        //
        _messageField = new JTextField(MatrixMessageStringResource.getString("Ready",getContext().getLocale()));
        _messageField.setEditable(false);
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0D;
        gbBottom.setConstraints(_messageField,gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0D;
        panelBottom.add(_messageField);

        _okButton = new JButton(MatrixDialogStringResource.getString("OKButton",getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbBottom.setConstraints(_okButton,gbcBottom);
        panelBottom.add(_okButton);

        _cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton",getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbBottom.setConstraints(_cancelButton,gbcBottom);
        panelBottom.add(_cancelButton);
        //
        // Establish the size
        //
        pack();
        // Overrides the packed size with a fixed 500 by 400 window, because the tabs are still
        // empty at this point and the packed size would be too small.
        setSize(500,400);
        doLayout();
        //
        // Initialise the dialog
        //
        try
          {
            // Done after the layout exists because load() adds tabs, a tool bar and fields into
            // these containers.
            load();
          }
        catch (MatrixException exception)
          {
            dismiss();
            throw exception;
          }
        catch (RuntimeException exception)
          {
            dismiss();
            exception.printStackTrace();
            throw new MatrixException(exception.toString());
          }

        // updateUI() runs with _selections still zero, so the selection-dependent buttons start in
        // their no-selection state.
        setVisible(true);
        updateUI();
      }
    
    /**
     * Opens the mail object, takes the activity it carries and builds the tool bar and the Basics,
     * Instructions, Attributes and Attachments tabs from it, all within one connection. When the
     * mail holds no objects nothing is added and the tabs stay empty. The wait cursor, the open
     * activity, the mail object and the connection are all released in the finally block whatever
     * the outcome.
     */
    public void load()
      throws MatrixException
      {
        // Saved so the finally block can put back whatever cursor was showing before.
        Cursor cursor = getCursor();
        
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Passed to BusinessType.loadIcons for the attachment types, as the image used for types
        // without their own icon.
        Image defaultImage = (Image)ImageCache.getImage(new TypeGIFResource());

        // Declared outside the try so the finally block can close it if building the UI fails part
        // way.
        Activity activity = null;
        // True only between activity.open and the normal close, telling the finally block whether
        // a close is still owed.
        boolean activityOpened = false;

        try
          {
            // The connection must be up before the mail object is opened; it is dropped again at
            // the end of the finally block.
            getContext().connect();
            _object.open(getContext(),getVisuals());

            // Each contained object is wrapped as an Activity and the loop overwrites the
            // variable, so with several objects only the last one is shown.
            if (_object.hasObjects())
              {
                BusinessObjectList objects = _object.getObjects();
                BusinessObjectItr itr = new BusinessObjectItr(objects);

                while (itr.next())
                  {
                    BusinessObject bo = itr.obj();
                    
                    activity = new Activity(bo);
                  }
              }

            // Without an activity nothing beyond the empty frame is built, and enter() is then
            // left with a null _activity.
            if (activity != null)
              {
                // Determine the activity's accepted and completed status

                boolean editable = false;

                _activity = activity;

                // Opened for reading only; enter() opens it again for its own updates.
                activity.open(getContext());
                activityOpened = true;

                _accepted = activity.isResolved(); 
                _completed = activity.isCompleted(); 

                // Fields are editable only while the activity is accepted and not yet completed: a
                // fresh activity must be accepted first and a finished one is read-only.
                editable = _accepted && !_completed;

                // Once accepted the checkbox means "complete" and shows the current completion
                // state; before that it starts unchecked and means "accept".
                if (_accepted)
                  {
                    _completedCheckBox.setText("Complete");

                    _completedCheckBox.setSelected(_completed);
                  }
                else
                  {
                    _completedCheckBox.setText("Accept");
                  }

                // A completed activity cannot be undone from here, so the box is frozen.
                if (_completed)
                  {
                    _completedCheckBox.setEnabled(false);
                  }

                // Tool programs go in a bar above the tabs; each of its child components is
                // disabled unless the activity is editable.
                if(activity.hasTools())
                  {
                    ProgramList programList = activity.getTools();
                    ProgramBar programBar = new ProgramBar();
                    getContentPane().add("North",programBar);
                    programBar.load(getContext(),programList,this,null);

                    for (int i=0;i<programBar.getComponentCount();i++) 
                      {
                        Component button = (Component)programBar.getComponent(i);

                        button.setEnabled(editable);
                      }
                  }

                GridBagLayout gb;
                GridBagConstraints gbc;
                JLabel label;

                //
                // Basics 
                //
                gb = new GridBagLayout();
                // One layout and constraint object is shared by the Basics, Instructions and
                // Attributes panels; each row pairs a label in a RELATIVE cell with a field in the
                // REMAINDER cell that ends the row.
                gbc = new GridBagConstraints();
                gbc.insets = new Insets(2,2,2,2);
                gbc.anchor = GridBagConstraints.NORTHWEST;
                JPanel basicsPanel = new JPanel();
                basicsPanel.setLayout(gb);
                _tabbedPane.addTab(MatrixDialogStringResource.getString("BasicsTab",getContext().getLocale()),basicsPanel);
                //
                // Components
                //
                label = new JLabel(MatrixDialogStringResource.getString("NameLabel",getContext().getLocale()));
                gbc.gridwidth = GridBagConstraints.RELATIVE;  
                gb.setConstraints(label,gbc);
                basicsPanel.add(label);

                JTextField nameField = new JTextField();
                nameField.addKeyListener(this);
                nameField.setText(activity.getName());
                // The basic properties are display-only; only the attributes, the attachments and
                // the checkbox can change the activity.
                nameField.setEditable(false);
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.weightx = 1.0D;
                gbc.gridwidth = GridBagConstraints.REMAINDER;  
                gb.setConstraints(nameField,gbc);
                gbc.gridwidth = GridBagConstraints.RELATIVE;
                gbc.fill = GridBagConstraints.NONE;
                gbc.weightx = 0.0D;
                basicsPanel.add(nameField);

                label = new JLabel(MatrixDialogStringResource.getString("DescriptionLabel",getContext().getLocale()));
                gbc.gridwidth = GridBagConstraints.RELATIVE;  
                gb.setConstraints(label,gbc);
                basicsPanel.add(label);

                JTextField descriptionField = new JTextField();
                descriptionField.addKeyListener(this);
                descriptionField.setText(activity.getDescription());
                descriptionField.setEditable(false);
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.weightx = 1.0D;
                gbc.gridwidth = GridBagConstraints.REMAINDER;  
                gb.setConstraints(descriptionField,gbc);
                gbc.fill = GridBagConstraints.NONE;
                gbc.weightx = 0.0D;
                basicsPanel.add(descriptionField);

                label = new JLabel(MatrixDialogStringResource.getString("AssigneeLabel",getContext().getLocale()));
                gbc.gridwidth = GridBagConstraints.RELATIVE;  
                gb.setConstraints(label,gbc);
                basicsPanel.add(label);

                JTextField assigneeField = new JTextField();
                assigneeField.addKeyListener(this);
                assigneeField.setText(activity.getAssignee());
                assigneeField.setEditable(false);
                gbc.fill = GridBagConstraints.HORIZONTAL;
                gbc.weightx = 1.0D;
                gbc.gridwidth = GridBagConstraints.REMAINDER;  
                gb.setConstraints(assigneeField,gbc);
                gbc.fill = GridBagConstraints.NONE;
                gbc.weightx = 0.0D;
                basicsPanel.add(assigneeField);

                // Priority, duration and rate rows exist only for interactive activities.
                if (activity.isInteractive())
                  {
                    label = new JLabel(MatrixDialogStringResource.getString("PriorityLabel",getContext().getLocale()));
                    gbc.gridwidth = GridBagConstraints.RELATIVE;  
                    gb.setConstraints(label,gbc);
                    basicsPanel.add(label);

                    JComboBox priorityField = new JComboBox();
                    priorityField.addKeyListener(this);
                    priorityField.addItem(MatrixDialogStringResource.getString("Urgent",getContext().getLocale()));
                    priorityField.addItem(MatrixDialogStringResource.getString("High",getContext().getLocale()));
                    priorityField.addItem(MatrixDialogStringResource.getString("Medium",getContext().getLocale()));
                    priorityField.addItem(MatrixDialogStringResource.getString("Low",getContext().getLocale()));
                    // The index selects among the four items in the order added, so 0 shows
                    // Urgent, 1 High, 2 Medium and 3 Low.
                    priorityField.setSelectedIndex(activity.getPriority());
                    priorityField.setEditable(false);
                    priorityField.setEnabled(false);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.weightx = 1.0D;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;  
                    gb.setConstraints(priorityField,gbc);
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.weightx = 0.0D;
                    basicsPanel.add(priorityField);

                    label = new JLabel(MatrixDialogStringResource.getString("DurationLabel",getContext().getLocale()));
                    gbc.gridwidth = GridBagConstraints.RELATIVE;  
                    gb.setConstraints(label,gbc);
                    basicsPanel.add(label);

                    JTextField durationField = new JTextField();
                    durationField.addKeyListener(this);
                    durationField.setText(activity.getDuration());
                    durationField.setEditable(false);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.weightx = 1.0D;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;  
                    gb.setConstraints(durationField,gbc);
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.weightx = 0.0D;
                    basicsPanel.add(durationField);

                    label = new JLabel(MatrixDialogStringResource.getString("RateLabel",getContext().getLocale()));
                    gbc.gridwidth = GridBagConstraints.RELATIVE;  
                    gb.setConstraints(label,gbc);
                    basicsPanel.add(label);

                    JTextField rateField = new JTextField();
                    rateField.addKeyListener(this);
                    rateField.setText(activity.getRate());
                    rateField.setEditable(false);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.weightx = 1.0D;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;  
                    gb.setConstraints(rateField,gbc);
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.weightx = 0.0D;
                    basicsPanel.add(rateField);
                  }

                // Program name and input rows exist only for automated activities.
                if (activity.isAutomated())
                  {
                    label = new JLabel(MatrixDialogStringResource.getString("ProgramLabel",getContext().getLocale()));
                    gbc.gridwidth = GridBagConstraints.RELATIVE;  
                    gb.setConstraints(label,gbc);
                    basicsPanel.add(label);

                    JTextField programField = new JTextField();
                    programField.addKeyListener(this);
                    programField.setText(activity.getProgramName());
                    programField.setEditable(false);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.weightx = 1.0D;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;  
                    gb.setConstraints(programField,gbc);
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.weightx = 0.0D;
                    basicsPanel.add(programField);

                    label = new JLabel(MatrixDialogStringResource.getString("InputLabel",getContext().getLocale()));
                    gbc.gridwidth = GridBagConstraints.RELATIVE;  
                    gb.setConstraints(label,gbc);
                    basicsPanel.add(label);

                    JTextField inputField = new JTextField();
                    inputField.addKeyListener(this);
                    inputField.setText(activity.getProgramInput());
                    inputField.setEditable(false);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.weightx = 1.0D;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;  
                    gb.setConstraints(inputField,gbc);
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.weightx = 0.0D;
                    basicsPanel.add(inputField);
                  }

                // Empty filler that takes all leftover space so the real rows stay packed at the
                // top of the panel.
                label = new JLabel();
                gbc.weightx = 1.0D;
                gbc.weighty = 1.0D;
                gbc.gridwidth = GridBagConstraints.REMAINDER;  
                gbc.fill = GridBagConstraints.BOTH;    
                gb.setConstraints(label,gbc);
                basicsPanel.add(label);
      
                // Instructions get their own tab only for interactive activities.
                if (activity.isInteractive())
                  {
                    //
                    // Instructions 
                    //
                    JPanel instructionsPanel = new JPanel();
                    // gbc still holds the filler's settings here; they are set again explicitly
                    // for the scroll pane below.
                    instructionsPanel.setLayout(gb);
                    _tabbedPane.addTab(MatrixDialogStringResource.getString("InstructionsTab",getContext().getLocale()),instructionsPanel);
      
                    //
                    // Components
                    //
                    JTextArea instructionsField = new JTextArea(5,0);
                    instructionsField.addKeyListener(this);
                    instructionsField.setText(activity.getInstructions());
                    instructionsField.setEditable(false);
                    instructionsField.setLineWrap(true);
                    instructionsField.setWrapStyleWord(true);
      
                    JScrollPane instructionsPane = new JScrollPane(instructionsField,
                                                                   JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                                   JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                    gbc.weightx = 1.0D;
                    gbc.weighty = 1.0D;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;  
                    gbc.fill = GridBagConstraints.BOTH;    
                    gb.setConstraints(instructionsPane,gbc);
                    instructionsPanel.add(instructionsPane);
                  }
      
                //
                // Attributes 
                //
                JPanel attributesPanel = new JPanel();
                // Wrapped in a scroll pane because an activity may have more attribute rows than
                // fit the window.
                attributesPanel.setLayout(gb);
                JScrollPane scroller = new JScrollPane(attributesPanel,
                                                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                                       JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                // Larger scroll step so each click of the scrollbar moves by roughly one attribute
                // row.
                scroller.getVerticalScrollBar().setUnitIncrement(30);
                _tabbedPane.addTab(MatrixDialogStringResource.getString("AttributesTab",getContext().getLocale()),scroller);
      
                //
                // Components
                //
      
                if (activity.hasAttributes())
                  {
                    //
                    // Access the objects attributes
                    //
      
                    _attributeList = (AttributeList)activity.getAttributes();
      
                    // Clears the filler's weights and fill left in the shared constraints by the
                    // earlier tabs before laying out attribute rows.
                    gbc.fill = GridBagConstraints.NONE;
                    gbc.weightx = 0.0D;
                    gbc.weighty = 0.0D;
      
                    // One row per attribute; the input component type depends on the attribute:
                    // choices give a combo box, multi-line values a text area, all others a text
                    // field.
                    AttributeItr itr = new AttributeItr(_attributeList);
      
                    while (itr.next()) 
                      {
                        Attribute attribute = itr.obj();
      
                        label = new JLabel(attribute.getName());
                        gbc.gridwidth = GridBagConstraints.RELATIVE;                    
                        gb.setConstraints(label,gbc);
                        attributesPanel.add(label);
      
                        Component attributeField;
                        Component containerField;
      
                        if (attribute.hasChoices()) 
                          {
                            StringList slist = attribute.getChoices();                 
                            // Sorted, then blank or whitespace-only choices are left out, so for
                            // example the choices "", "B", "A" become "A", "B".
                            slist.sort();
      
                            StringList choices = new StringList(slist.size());
      
                            StringItr choiceItr = new StringItr(slist);
                            while (choiceItr.next())
                              {
                                if (!choiceItr.obj().trim().equals(""))
                                  {
                                    choices.addElement(choiceItr.obj());
                                  }      
                              }
      
                            JComboBox field = new JComboBox(choices);                    
                            field.setName(attribute.getName());
                            field.setMaximumRowCount(8);
                            // Made editable before selecting because an uneditable JComboBox
                            // ignores setSelectedItem for a value that is not in its list; this
                            // way the current value is shown even when it is not one of the
                            // choices.
                            field.setEditable(true);
                            field.setSelectedItem(attribute.getValue());
                            // Final editability and enabled state follow the activity state.
                            field.setEditable(editable);
                            field.setEnabled(editable);
                            attributeField = field;
                            containerField = field;
                          }
                        else if (attribute.isMultiLine())
                          {
                            // Five visible rows with word wrapping; the scroll pane is what gets
                            // laid out, while the text area itself is what gets stored for
                            // reading.
                            JTextArea field = new JTextArea(attribute.getValue(),5,0);
                            field.setLineWrap(true);
                            field.setWrapStyleWord(true);
                            field.setEditable(editable);
                            JScrollPane multi = new JScrollPane(field,
                                                                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                                                                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                            // attributeField is what enter() reads; containerField is what goes
                            // into the panel, and they differ only for multi-line values.
                            attributeField = field;
                            containerField = multi;
                          }
                        else
                          {
                            JTextField field = new JTextField();
                            field.setText(attribute.getValue());
                            field.setEditable(editable);
                            attributeField = field;
                            containerField = field;
                          }        
      
                        gbc.weightx = 1.0D;
                        gbc.fill = GridBagConstraints.HORIZONTAL;    
                        gbc.gridwidth = GridBagConstraints.REMAINDER;  
                        gb.setConstraints(containerField,gbc);
                        gbc.gridwidth = GridBagConstraints.RELATIVE;
                        gbc.weightx = 0.0D;
                        gbc.fill = GridBagConstraints.NONE;
                        attributesPanel.add(containerField);
                        attributeField.addKeyListener(this);
      
                        // The field is recorded for every attribute, editable or not; enter()
                        // compares them all and only writes back those whose text differs.
                        _attributeFields.put(attribute,attributeField);
                      }
                    // Filler row again, pushing the attribute rows to the top of the scroll area.
                    label = new JLabel();
                    gbc.weightx = 1.0D;
                    gbc.weighty = 1.0D;
                    gbc.gridwidth = GridBagConstraints.REMAINDER;  
                    gbc.fill = GridBagConstraints.BOTH;    
                    gb.setConstraints(label,gbc);
                    attributesPanel.add(label);
                  }
      
                //
                // Attachments 
                //
                JPanel attachmentsPanel = new JPanel();
                // Viewer in the centre and the attachment buttons in a strip below it.
                attachmentsPanel.setLayout(new BorderLayout());
                _tabbedPane.addTab(MatrixDialogStringResource.getString("AttachmentsTab",getContext().getLocale()),attachmentsPanel);
      
                //
                // Components
                //
                //
                // Object viewer
                //
                _objectViewer = new FlatViewer(this,this);
      
                // Registers the viewer for drops only if it supports them; the drop callbacks are
                // acceptDragAndDrop and finishDragAndDrop.
                if (_objectViewer instanceof DragAndDropTarget)
                  {
                    registerDragAndDropTarget((DragAndDropTarget)_objectViewer);
                  }
      
                attachmentsPanel.add("Center",_objectViewer);
                //
                // Access the objects attachments
                //
      
                if (activity.hasAttachments())
                  {
                    BusinessObjectList objects = (BusinessObjectList)activity.getAttachments();
      
                    // Icons for all types in the list are loaded in one call before the icons are
                    // built, with defaultImage for types that lack one.
                    BusinessType.loadIcons(getContext(),BusinessType.getTypes(getContext(),objects),defaultImage);
      
                    BusinessObjectItr itr = new BusinessObjectItr(objects);
      
                    while (itr.next())
                      {
                        _objectViewer.add(constructIcon(_objectViewer,itr.obj()));
                      }
      
                    // Sort, arrange and reset scrollbars is the same refresh used whenever the
                    // viewer's contents change.
                    _objectViewer.sort();
                    _objectViewer.arrange();
                    _objectViewer.resetScrollbars();
                  }
      
                //
                // Allocate the bottom panel
                //
                GridBagLayout gbBottom = new GridBagLayout();
                GridBagConstraints gbcBottom = new GridBagConstraints();
                gbcBottom.insets = new Insets(2,2,2,2);
                JPanel panelBottom = new JPanel();
                panelBottom.setLayout(gbBottom);
                attachmentsPanel.add("South",panelBottom);
      
                //
                // Components
                //
                label = new JLabel();
                // Empty label that takes the spare width so the buttons line up at the right.
                gbcBottom.fill = GridBagConstraints.HORIZONTAL;
                gbcBottom.weightx = 1.0D;
                gbBottom.setConstraints(label,gbcBottom);
                gbcBottom.fill = GridBagConstraints.NONE;
                gbcBottom.weightx = 0.0D;
                panelBottom.add(label);
      
                JButton button;
      
                button = new JButton(MatrixDialogStringResource.getString("AddButton",getContext().getLocale()));
                button.addActionListener(this);
                button.addKeyListener(this);
                // The name, not the localised caption, is what actionPerformed dispatches on.
                button.setName("Add");
                // Add needs no selection, so it only follows the editable flag and is not put in
                // _uiAnySelections.
                button.setEnabled(editable);
                gbBottom.setConstraints(button,gbcBottom);
                panelBottom.add(button);
      
                button = new JButton(MatrixDialogStringResource.getString("RemoveButton",getContext().getLocale()));
                button.addActionListener(this);
                button.addKeyListener(this);
                button.setName("Remove");
                button.setEnabled(editable);
                // Remove and Browse act on selected icons, so they are handed to updateUI() along
                // with the selection state, but only when the activity is editable.
                if (editable)
                  {
                    _uiAnySelections.addElement(button);
                  }
                gbBottom.setConstraints(button,gbcBottom);
                panelBottom.add(button);
      
                button = new JButton(MatrixDialogStringResource.getString("BrowseButton",getContext().getLocale()));
                button.addActionListener(this);
                button.addKeyListener(this);
                button.setName("Browse");
                button.setEnabled(editable);
                if (editable)
                  {
                    _uiAnySelections.addElement(button);
                  }
                gbBottom.setConstraints(button,gbcBottom);
                panelBottom.add(button);

                // Flag cleared before closing so that, if close throws, the finally block does not
                // try to close a second time.
                activityOpened = false;
                activity.close(getContext());
              }
          }
        catch (MatrixException exception)
          {
            // Reported to the user and then rethrown so the constructor can dismiss the dialog.
            error(exception);
            throw exception;
          }
        finally
          {
            // Cleanup failures are swallowed so they cannot hide an exception already on its way
            // out of the try block.
            setCursor(cursor);                      

            try
              {
                // Only set when building failed after the activity was opened.
                if (activityOpened)
                  {
                    activity.close(getContext());
                  }
              }
            catch (MatrixException exception)
              {
              }

            try
              {
                try
                  {
                    // The inner finally makes sure the connection is dropped even when closing the
                    // mail object fails.
                    _object.close(getContext());
                  }
                finally
                  {
                    getContext().disconnect();
                  }
              }
            catch (MatrixException exception)
              {
              }
          }
    
      }

    /**
     * Saves the dialog's changes and then completes the OK action through the superclass.
     * Attribute values are read back from their fields and compared with the values loaded;
     * attachments are saved only if _attachmentsChanged is set; the checkbox gives at most one
     * state change. The database is touched only when something changed, in one connect, open,
     * update, close, disconnect sequence. On a MatrixException the error is shown and
     * super.enter() is not reached.
     */
    public void enter()
      {
        Cursor cursor = getCursor();

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Check for attribute changes

        boolean saveAttributes = false;

        // Visits every attribute field created by load(); when there are no attributes the map is
        // empty and nothing is marked to save.
        Enumeration attributes = _attributeFields.keys();

        while (attributes.hasMoreElements()) 
          {
            Attribute attribute = (Attribute)attributes.nextElement();
            Component field = (Component)_attributeFields.get(attribute);

            String name = attribute.getName();
            String newValue;

            // The value is read according to the component type stored by load(); any other type
            // gives null, which never equals the stored value.
            if (field instanceof JTextField)
              {
                newValue = ((JTextField)field).getText();
              }
            else if (field instanceof JTextArea)
              {
                newValue = ((JTextArea)field).getText();
              }
            else if (field instanceof JComboBox)
              {
                // The combo box is editable when the activity is, so the selected item can also be
                // text the user typed.
                newValue = (String)((JComboBox)field).getSelectedItem();
              }
            else
              {
                newValue = null;
              }

            // Only values that differ from what was loaded count; for example a field still
            // showing its loaded text leaves the attribute alone.
            if (!attribute.getValue().equals(newValue))
              {
                // The new value is written to every entry in _attributeList with the same
                // attribute name, which is the list later handed to setAttributes.
                for (int i=0;i<_attributeList.size();i++)
                  {
                    if (((Attribute)_attributeList.elementAt(i)).getName().equals(name))
                      {
                        ((Attribute)_attributeList.elementAt(i)).setValue(newValue);
                      }
                  }

                saveAttributes = true;
              }
          }

        // Set by Remove, by the chooser dialog and by drops onto the viewer.
        boolean saveAttachments = _attachmentsChanged;

        boolean saveAccepted = false;
        boolean saveCompleted = false;

        // Not yet accepted: a checked box means accept only, so completing takes a second
        // confirmation after the dialog is reopened.
        if (!_accepted && _completedCheckBox.isSelected())
          {
            saveAccepted = true;
          }
        else if (!_completed && _completedCheckBox.isSelected())
          {
            // Accepted but not completed: a checked box means complete; a completed activity has
            // its box disabled, so neither flag is set then.
            saveCompleted = true;
          }

        // Now update the DB

        boolean connected = false;
        boolean opened = false;

        try
          {
            // When nothing changed there is no connection at all and only the superclass action
            // runs.
            if (saveAttributes || saveAttachments || saveAccepted || saveCompleted)
              {                  
                getContext().connect();
                connected = true;

                // Reopened here because load() closed its handle before returning.
                _activity.open(getContext());
                opened = true;
        
                if (saveAttributes)
                  {
                    // An empty list is never written, so saving cannot clear the activity's
                    // attributes.
                    if (!_attributeList.isEmpty())
                      {
						_activity.setAttributes(_attributeList);
                      }
                  }
        
                if (saveAttachments)
                  {
                    // The whole attachment list is rebuilt from the viewer, so removals and
                    // additions are both saved by replacing the list.
                    ViewerGizmoList list = _objectViewer.getViewerGizmos();

                    if (list != null)
                      {
                        BusinessObjectList attachmentList = new BusinessObjectList();

                        ViewerGizmoItr itr = new ViewerGizmoItr(list);

                        while (itr.next())
                          {
                            // Only gizmos that carry a business object contribute; any other gizmo
                            // is skipped.
                            if (itr.obj() instanceof BusinessObjectContainer)
                              {
                                attachmentList.addElement(((BusinessObjectContainer)itr.obj()).getBusinessObject());
                              }
                          }
                    
                        _activity.setAttachments(attachmentList);
                      }
                  }
        
                // Accept and complete are mutually exclusive by construction above, so at most one
                // runs per save.
                if (saveAccepted)
                  {
                    _activity.accept();
                  }
                else if (saveCompleted)
                  {
                    _activity.complete();
                  }

                // Writes all the changes set above in one update.
                _activity.update(getContext());

                // Flags are cleared before each release so the finally block does not release
                // twice.
                opened = false;
                _activity.close(getContext());

                connected = false;
                getContext().disconnect();
              }

            // Runs whether or not anything was saved, but only after a successful save.
            super.enter();
          }
        catch (MatrixException exception)
          {
            // Returns without super.enter(), so the OK action is not completed when saving fails.
            error(exception);
            return;
          }
        finally
          {
            // Releases whatever the failed save left open, ignoring errors from the release
            // itself.
            if (opened)
              {
                try
                  {
                    _activity.close(getContext());
                  }
                catch (MatrixException exception)
                  {
                  }
              }
            if (connected)
              {
                try
                  {
                    getContext().disconnect();
                  }
                catch (MatrixException exception)
                  {
                  }
              }
            // Reset on every exit, after any error message shown above.
            message(MatrixMessageStringResource.getString("Ready",getContext().getLocale()));
            setCursor(cursor);
          }
      }
    
    /**
     * Same value this window uses as its component name.
     */
    public static String getIdentifier()
      {
        return _identifier;
      }
    
    //
    // ActionListener Interface
    //
    public void actionPerformed(ActionEvent event)
      {
        // Stays null when the source is not a Component, which sends the event to the superclass.
        String eventSource = null;

        if (event.getSource() instanceof Component)
          {
            eventSource = ((Component)event.getSource()).getName();  
          }

        // Dispatch uses component names set in load(); any source without one of the three names,
        // including one whose name is null, is handled by the superclass.
        if (eventSource != null)
          {
            // Opens or refocuses the chooser; the chosen object arrives later through
            // dialogDataAvailable.
            if (eventSource.equals("Add"))
                {
                    showAttachmentChooserDialog();
                }
            else if (eventSource.equals("Remove"))
              {
                // Every selected icon is removed; an empty selection still marks the attachments
                // as changed.
                ViewerGizmoList list = _objectViewer.getSelections();
              
                ViewerGizmoItr itr = new ViewerGizmoItr(list);

                while (itr.next())
                  {
                    _objectViewer.remove(itr.obj());
                  }
              
                // Only marks the change; the database is updated when enter() runs.
                _attachmentsChanged = true;
              }
            else if (eventSource.equals("Browse"))
              {
                // The selected objects go to the clipboard so the new main window can paste them.
                ViewerGizmoList list = _objectViewer.getSelections(); // Get the selected objects
                copyObjectsToClipboard(list);

                // A new main window is opened every time Browse is pressed; it is not tracked as a
                // helper of this dialog.
                Window dialog = (MainApplicationDialog)new MainApplicationDialog(getContext(),this);

                if (dialog != null)
                  {
                    dialog.setVisible(true);
                    dialog.requestFocus();
                    ((MainApplicationDialog)dialog).pasteObjectsFromClipboard(null);
                  }
              }        
            else
              {
                // Covers the named buttons not handled here, such as the tool bar entries, if they
                // carry names.
                super.actionPerformed(event);
              }
          }
        else
          {
            // Covers unnamed sources such as the OK and Cancel buttons created in the constructor.
            super.actionPerformed(event);     
          }
      }

    //
    // ViewerClient Interface
    //
    public void selectionChanged(Viewer viewer,int selections)
      {
        // Stored so updateUI() can be called later without a selection argument.
        _selections = selections;

        // Refreshes the selection-dependent buttons for the new count.
        updateUI();
      }

    /**
     * Double-clicking an attachment icon deliberately does nothing in this dialog.
     */
    public void doubleClick(Viewer viewer,ViewerGizmo object)
      {
        // No action
      }

    // 
    // Implementation
    //
    public void updateUI()
      {
        // Passes the Remove and Browse buttons together with true when at least one icon is
        // selected, for example false for a count of 0 and true for 3.
        updateUI(_uiAnySelections,_selections > 0 ? true : false); 
      }

    //
    // Dialog client interface implementation
    //
    public void dialogDataAvailable(java.awt.Window window)
      {
        // Only the attachment chooser is handled here; results from other helper windows go to the
        // superclass.
        if (window instanceof AttachmentChooserDialog)
          {
            // The object the user picked, added to the viewer as one more icon.
            BusinessObject bo = ((AttachmentChooserDialog)window).getBusinessObject();
      
            try
              {          
                _objectViewer.add(constructIcon(_objectViewer,bo));
              }
            catch (MatrixException exception)
              {
                error(exception);
              }
            finally
              {
                // Runs even when the icon could not be built, so the attachments are still marked
                // changed and the viewer is refreshed.
                _attachmentsChanged = true;
                _objectViewer.sort();
                _objectViewer.arrange();
                _objectViewer.resetScrollbars();
              }
          }
        else
          {
            super.dialogDataAvailable(window);     
          }
      }   
    
    /**
     * Keeps at most one attachment chooser: an existing helper found by its identifier is only
     * brought to the front.
     */
    public void showAttachmentChooserDialog()
      {
        // Looks up an existing helper window by the chooser's identifier.
        Window dialog = findHelperDialog(AttachmentChooserDialog.getIdentifier());
          
        if (dialog == null)
          {
            try
              {
                dialog = (AttachmentChooserDialog)new AttachmentChooserDialog(getContext(),this);
                // Registered as a helper so the next Add finds it instead of opening another.
                addHelperDialog(dialog);
                dialog.requestFocus();
              }
            catch (MatrixException exception)
              {
                // error() returns a window showing the failure, which gets focus in place of the
                // chooser.
                dialog = error(exception);      
                dialog.requestFocus();
              }    
          }
        else
          {
            dialog.requestFocus();
          }
      }

    //
    // DragAndDropTarget Interface Implementation
    //

    public boolean acceptDragAndDrop(Viewer viewer,ViewerGizmo gizmo,DragAndDropSource source)
        {
            // Drags that start in this same dialog are refused, so icons cannot be dropped back
            // onto their own viewer.
            boolean accept = (source.getFrame() != this);

            if (accept)
            {
                Transferable t = source.getTransferable();

                try
                {
                    // The list is fetched only to test that the drag carries business objects; it
                    // is not kept.
                    BusinessObjectList list = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor()); 
                }
                catch (Exception exception)
                {
                    // Any failure, including a missing data flavor, refuses the drop.
                    accept = false;
                }
            }

            return accept;
        }

    /**
     * Adds an icon for every dropped business object and marks the attachments as changed.
     */
    public void finishDragAndDrop(Viewer viewer,ViewerGizmo gizmo,DragAndDropSource source)
        {
            Transferable t = source.getTransferable();

            try
            {
                // If the data cannot be read here, the outer catch swallows the failure and the
                // viewer and change flag stay as they were.
                BusinessObjectList list = (BusinessObjectList)t.getTransferData(BusinessObjectList.getDataFlavor()); 

                BusinessObjectItr itr = new BusinessObjectItr(list);

                try
                {
                    while (itr.next())
                    {
                        // Each entry is passed through the BusinessObject constructor before its
                        // icon is built; the first failure stops the loop and is reported.
                        _objectViewer.add(constructIcon(_objectViewer,new BusinessObject(itr.obj())));
                    }
                }
                catch (MatrixException exception)
                {
                    error(exception);
                }
                finally
                {
                    // Runs after any icon error as well, so icons added before the failure still
                    // count as a change and the viewer is refreshed.
                    _attachmentsChanged = true;
                    _objectViewer.sort();
                    _objectViewer.arrange();
                    _objectViewer.resetScrollbars();
                }
            }
            catch (Exception exception)
            {
            }
        }
  }
