/*
 * Shows, edits or creates one visual cue in a three-tab dialog whose mode is fixed at construction
 * (view, edit or new). The constructor builds the tabbed frame and the button row, then calls
 * load, which fills the cached text and number fields either from defaults or from the opened Cue
 * and builds the basics, query and visuals tabs from them. Moving between tabs runs stateChanged,
 * which enables or clears query and style widgets according to the applies-to choice. The chooser
 * buttons open helper dialogs whose results come back through dialogDataAvailable into the query
 * fields. enter reads every widget back into the cached fields, writes them onto the Cue, creates
 * it or opens, renames, updates and closes it, then tells the VisualsManager, with Context connect
 * and disconnect around the database work.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import matrix.common.ColorChooserComboBox;
import matrix.common.CommonDialog;
import matrix.common.FontChooserComboBox;
import matrix.common.LatticeChooserDialog;
import matrix.common.LineStyleComboBox;
import matrix.common.NamePatternComboBox;
import matrix.common.TypeChooserDialog;
import matrix.common.UserChooserDialog;
import matrix.common.WherePatternDialog;
import matrix.db.Context;
import matrix.db.Cue;
import matrix.db.Vault;
import matrix.db.VisualsObject;
import matrix.resource.PersonGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.resource.VaultGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

// Visual Cue Edit Dialog
//
//   Purpose: To provide an interface to edit Visual Cues
//

public class VisualCueEditorDialog extends CommonDialog implements ChangeListener {
   /**
    * Passed to setName on this dialog and returned by getIdentifier; the same kind of string is
    * what findHelperDialog is given below to find an already open helper dialog.
    */
   static final String _identifier = "matrix.matrix.VisualCueEditorDialog";
   
   /**
    * Mode values compared against _mode throughout: view makes every widget read-only and shows
    * only a Close button, edit and new add an OK button labelled Edit or Create.
    */
   public final static int viewVisualCue = 1;
   public final static int editVisualCue = 2;
   public final static int newVisualCue  = 3;
   
   /**
    * Tab indices compared in stateChanged; they hold only because load adds the basics, query and
    * visuals tabs in exactly this order.
    */
   private final static int tabBasics = 0;
   private final static int tabQuery  = 1;
   private final static int tabVisuals = 2;
   
   /**
    * Registers this dialog as its change listener, so every tab switch runs stateChanged.
    */
   private JTabbedPane _tabbedPane;
   
   private JTextField _cueNameField;
   
   private JTextField _vaultField;
   private JButton    _vaultButton;
   
   private JTextField _typeField;
   private JButton    _typeButton;
   
   /**
    * Both are NamePatternComboBox widgets read with getSelectedItem and cast to String in enter,
    * and set back to "" or "*" by stateChanged.
    */
   private NamePatternComboBox _nameField;
   private NamePatternComboBox _revisionField;
   
   private JTextField _ownerField;
   private JButton    _ownerButton;
    
    /**
     * A multi-line area wrapped in a scroll pane; its text is also the starting pattern handed to
     * WherePatternDialog.
     */
    private JTextArea   _whereField;
    private JButton    _whereButton;
    
    private ColorChooserComboBox _foregroundField;
    private ColorChooserComboBox _highlightField;
    private FontChooserComboBox _fontField;
    private JCheckBox   _boldField;
    private JCheckBox   _italicField;
    private JTextField  _sizeField;
    private LineStyleComboBox _lineStyleField;
    
    /**
     * enter and stateChanged read getSelection().getActionCommand() from these groups, so each
     * group must have one selected button by the time they run; load and buildQueryPanel select
     * the button matching the cached value.
     */
    private ButtonGroup _typeGroup;
    private ButtonGroup _directionGroup;
    private ButtonGroup _zLevelGroup;
    
    /**
     * Cached cue values: load fills them from defaults or from the Cue and builds the widgets from
     * them, and enter overwrites them from the widgets before copying them onto the Cue.
     */
    private String _cueNameText;
    private String _vaultText;
    private String _typeText;
    private String _nameText;
    private String _revisionText;
    private String _ownerText;
    private String _whereText;
    private String _foregroundText;
    private String _highlightText;
    /**
     * Holds only the font family name once load has decoded the stored font string; bold, italic
     * and size are split out into the three fields after it.
     */
    private String _fontText;
    private boolean _boldFlag;
    private boolean _italicFlag;
    private String _sizeText;
    private String _lineStyleText;
    /**
     * One of VisualsObject.OBJECTS, RELATIONSHIPS or OMNI, mapped to and from the applies-to radio
     * buttons through their action commands.
     */
    private int _type;
    /**
     * One of VisualsObject.TO, FROM or BOTH, mapped to and from the direction radio buttons on the
     * query tab.
     */
    private int _direction;
    /**
     * Only its sign matters when loading: negative selects Before, zero With, positive After;
     * enter always writes back -1, 0 or 1, so a stored 5 is saved again as 1.
     */
    private int _zlevel;
    private VisualsManager _visualsManager;

    private int _mode;
    /**
     * May be null only in new mode, until enter constructs the Cue from the entered name.
     */
    private Cue _cue;
    
   /**
    * Builds the frame, loads the data and shows the dialog; a null cue is rejected unless mode is
    * new, because the titles and load read its name and patterns.
    */
   public VisualCueEditorDialog(Context context, DialogClient client, VisualsManager visualsManager, 
         int mode, Cue cue) 
      throws MatrixException, IllegalArgumentException {
      super(context, client);
      setName(_identifier);
      
      _visualsManager = visualsManager;
      _mode = mode;
      
      // check the arguments for bad things before proceeding
      if (cue == null && _mode != newVisualCue) {
         throw new IllegalArgumentException(new StringBuffer().append(
               getClass().toString()).append(" null Cue object " +
               "in constructor").toString());
      }
      _cue = cue;

      // set the dialog title based on the editor mode
      // and the name of the cue object to be modified
      switch (_mode) {
         case viewVisualCue:
            // The cue name is substituted into the localized title; the null check above makes
            // _cue safe to read here in view and edit modes.
            setTitle(StringResource.format(
                  MatrixDialogStringResource.getString(
                  "ViewVisualCueEditorDialog", getContext().getLocale()), 
                  "name", _cue.getName()));
            break;
            
         case editVisualCue:
            setTitle(StringResource.format(
                  MatrixDialogStringResource.getString(
                  "EditVisualCueEditorDialog", getContext().getLocale()), 
                  "name", _cue.getName()));
            break;
            
         case newVisualCue:
            // A new cue has no name yet, so its title has no substitution.
            setTitle(MatrixDialogStringResource.getString(
                  "NewVisualCueEditorDialog", getContext().getLocale()));
            break;
      }
      
      getContentPane().setLayout(new BorderLayout());
      
      // Begin Top Panel Creation
      GridBagLayout gbTop = new GridBagLayout();
      GridBagConstraints gbcTop = new GridBagConstraints();
      gbcTop.insets = new Insets(2, 2, 2, 2);  
      gbcTop.anchor = GridBagConstraints.NORTHWEST;
      
      JPanel panelTop = new JPanel();
      panelTop.setLayout(gbTop);
      
      // The string form of add places the panel in the BorderLayout centre so the tabs take all
      // spare room.
      getContentPane().add("Center", panelTop);
      
      _tabbedPane = new JTabbedPane();
      _tabbedPane.addChangeListener(this);
      
      // The tabbed pane fills and stretches in both directions and ends its grid row; the
      // constraints are reset afterwards so later use of gbcTop starts from non-stretching values.
      gbcTop.fill = GridBagConstraints.BOTH;
      gbcTop.weightx = 1.0;
      gbcTop.weighty = 1.0;
      gbcTop.gridwidth = GridBagConstraints.REMAINDER;
      gbTop.setConstraints(_tabbedPane, gbcTop);
      
      gbcTop.fill = GridBagConstraints.NONE;
      gbcTop.weightx = 0.0;
      gbcTop.weighty = 0.0;
      gbcTop.gridwidth = GridBagConstraints.RELATIVE;
      
      panelTop.add(_tabbedPane);
      // End Top Panel Creation
      
      // Begin Bottom Panel Creation
      GridBagLayout gbBottom = new GridBagLayout();
      GridBagConstraints gbcBottom = new GridBagConstraints();
      gbcBottom.insets = new Insets(2, 2, 2, 2);
      
      JPanel panelBottom = new JPanel();
      panelBottom.setLayout(gbBottom);
      getContentPane().add("South", panelBottom);

      // An empty label with weightx 1 soaks up the row's spare width, which pushes the OK and
      // Cancel buttons to the right edge.
      JLabel spacer = new JLabel();
      gbcBottom.fill = GridBagConstraints.HORIZONTAL;
      gbcBottom.weightx = 1.0;
      gbBottom.setConstraints(spacer, gbcBottom);
      gbcBottom.fill = GridBagConstraints.NONE;
      gbcBottom.weightx = 0.0;
      panelBottom.add(spacer);
      
      // The OK button exists only in edit and new modes; CommonDialog's actionPerformed and key
      // handling receive its events because this dialog passes unmatched events to super.
      if (_mode == newVisualCue || _mode == editVisualCue) {
         if (_mode == newVisualCue) {
            _okButton = new JButton(MatrixDialogStringResource.getString(
                  "CreateButton", getContext().getLocale()));
         }
         else {
            _okButton = new JButton(MatrixDialogStringResource.getString(
                  "EditButton", getContext().getLocale()));
         }
         _okButton.addActionListener(this);
         _okButton.addKeyListener(this);
         
         gbBottom.setConstraints(_okButton, gbcBottom);
         panelBottom.add(_okButton);
      }
      
      // The same button is labelled Cancel when changes can be made and Close in view mode.
      if (_mode == newVisualCue || _mode == editVisualCue) {
         _cancelButton = new JButton(MatrixDialogStringResource.getString(
               "CancelButton", getContext().getLocale()));
      }
      else {
         _cancelButton = new JButton(MatrixDialogStringResource.getString(
               "CloseButton", getContext().getLocale()));
      }
      _cancelButton.addActionListener(this);
      _cancelButton.addKeyListener(this);
      
      gbBottom.setConstraints(_cancelButton, gbcBottom);
      panelBottom.add(_cancelButton);
      // End Bottom Panel Creation
      
      pack();
      // The explicit size replaces whatever pack computed, so the dialog always opens at 500 by
      // 400.
      setSize(500, 400);
      doLayout();
      
      // retrieve data for the basic fields
      try {
         // load must run after the tabbed pane exists, since it adds all three tabs to it.
         load();
      }
      // Caught a MatrixException during initialization, so we need
      // to dismiss the dialog, and let the calling procedure handle
      // the error.
      catch (MatrixException e) {
         // On a MatrixException the half-built dialog is dismissed and the same exception is
         // passed to the caller, so the dialog never becomes visible.
         dismiss();
         throw e;
      }
      catch (RuntimeException e) {
         // Any runtime failure is printed, the dialog dismissed, and the failure rethrown as a
         // MatrixException carrying the exception's toString text, so callers only have to handle
         // one exception type.
         dismiss();
         e.printStackTrace();
         throw new MatrixException(e.toString());
      }
      
      // our initialization completed with nary a hiccup, so we
      // make the dialog visible
      setVisible(true);
   }

   /**
    * Fills the cached fields and builds all three tabs, showing a wait cursor meanwhile; the
    * original cursor is restored and the Context disconnected in the finally block whatever
    * happens, even in new mode where no connect was made.
    */
   public void load() throws MatrixException {
      Cursor cursor = getCursor();
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      try {
         // pull visual attributes off the cue
         if (_mode == newVisualCue) {
            // New cues start with "*" in every query pattern, the same value stateChanged puts
            // back into emptied fields, empty colours and font, size 12, applying to both objects
            // and relationships in both directions, at the With order.
            _cueNameText = new String();
            _vaultText = new String("*");
            _typeText = new String("*");
            _nameText = new String("*");
            _revisionText = new String("*");
            _ownerText = new String("*");
            _whereText = new String();
            _foregroundText = new String();
            _highlightText = new String();
            _fontText = new String();
            _boldFlag = false;
            _italicFlag = false;
            _sizeText = new String("12");
            _lineStyleText = new String();
            _type = VisualsObject.OMNI;
            _direction = VisualsObject.BOTH;
            _zlevel = 0;
         }
         else {
            // Edit and view modes read from the database, so a connection is opened first and the
            // cue opened before any getter runs.
            getContext().connect();
            
            // Since we are in edit or view mode, we have a Cue
            // object to read the field values from
            
            // Open the Cue we are dealing with
            _cue.open(getContext(), true);
            
            // The name of the Cue that we will be editing
            _cueNameText = _cue.getName();
            _vaultText = _cue.getLatticePattern();
            _typeText = _cue.getTypePattern();
            _nameText = _cue.getNamePattern();
            _revisionText = _cue.getRevisionPattern();
            _ownerText = _cue.getOwnerPattern();
            _whereText = _cue.getWherePattern();
            _foregroundText = _cue.getForeground();
            _highlightText = _cue.getHighlightForeground();
            _fontText = _cue.getFont();
            // set the name, size, bolditalic fields from the font string
            Font font = Font.decode(_fontText);
            _fontText = font.getName();
            _boldFlag = font.isBold();
            _italicFlag = font.isItalic();
            _sizeText = String.valueOf(font.getSize());
            _lineStyleText = _cue.getLineStyle();
            _type = _cue.getType();
            _direction = _cue.getDirection();
            _zlevel = _cue.getZLevel();
            
            // The cue is closed as soon as its values are copied; enter opens it again before
            // saving.
            _cue.close(getContext());
         }

         // Start building the Basic Panel

         GridBagLayout gb = new GridBagLayout();
         GridBagConstraints gbc = new GridBagConstraints();
         gbc.insets = new Insets(2, 2, 2, 2);
         gbc.anchor = GridBagConstraints.WEST;
         
         JPanel basicsPanel = new JPanel();
         basicsPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
         basicsPanel.setLayout(gb);
         _tabbedPane.addTab(
               MatrixDialogStringResource.getString("CueBasicsTab",
               getContext().getLocale()),
               basicsPanel);
         
         // Cue Name Label

         JLabel label = new JLabel(MatrixDialogStringResource.getString(
               "NameLabel", getContext().getLocale()));
         // RELATIVE makes the label the next-to-last cell so the name field after it can close the
         // row with REMAINDER.
         gbc.gridwidth = GridBagConstraints.RELATIVE;
         gb.setConstraints(label, gbc);
         basicsPanel.add(label);
         
         // Cue Name Field
         
         _cueNameField = new JTextField(_cueNameText);
         _cueNameField.addKeyListener(this);
         // The name can be changed in edit mode; enter compares it with the old name to decide
         // whether to rename.
         _cueNameField.setEditable(_mode != viewVisualCue);
         gbc.fill = GridBagConstraints.HORIZONTAL;
         gbc.weightx = 1.0;
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gb.setConstraints(_cueNameField,gbc);
         gbc.fill = GridBagConstraints.NONE;
         basicsPanel.add(_cueNameField);

         // Applies To Panel
         
         EmptyBorder emptyBorder = new EmptyBorder(5,5,5,5);
         TitledBorder buttonBorder = new TitledBorder(new EtchedBorder(), 
               MatrixDialogStringResource.getString("AppliesToLabel",
               getContext().getLocale()), 
               TitledBorder.LEFT, TitledBorder.TOP);
         CompoundBorder compoundBorder = new CompoundBorder(buttonBorder, 
               emptyBorder);

         // An empty label takes the first column so the applies-to box lines up under the name
         // field.
         label = new JLabel();
         gbc.weightx = 0.0;
         gbc.gridwidth = GridBagConstraints.RELATIVE;
         gb.setConstraints(label, gbc);
         basicsPanel.add(label);
         
         JPanel buttonPanel = new JPanel();
         buttonPanel.setBorder(compoundBorder);
         buttonPanel.setLayout(new GridLayout(0,1));
         _typeGroup = new ButtonGroup();
         
         JRadioButton objButton = new JRadioButton(
               MatrixDialogStringResource.getString("AppliesToBusButton",
               getContext().getLocale()),false);
         _typeGroup.add(objButton);
         // Exactly one of the three buttons is selected only when _type equals one of OBJECTS,
         // RELATIONSHIPS or OMNI.
         objButton.setSelected(_type == VisualsObject.OBJECTS);
         // These action commands are the strings enter and stateChanged compare, so changing one
         // here must be matched there.
         objButton.setActionCommand("OBJECTS");
         objButton.setEnabled(_mode != viewVisualCue);
         buttonPanel.add(objButton);
         
         JRadioButton relButton = new JRadioButton(
               MatrixDialogStringResource.getString("AppliesToRelButton",
               getContext().getLocale()),false);
         _typeGroup.add(relButton);
         relButton.setSelected(_type == VisualsObject.RELATIONSHIPS);
         relButton.setActionCommand("RELATIONSHIPS");
         relButton.setEnabled(_mode != viewVisualCue);
         buttonPanel.add(relButton);
         
         JRadioButton bothButton = new JRadioButton(
               MatrixDialogStringResource.getString("AppliesToBothButton",
               getContext().getLocale()),false);
         _typeGroup.add(bothButton);
         bothButton.setSelected(_type == VisualsObject.OMNI);
         bothButton.setActionCommand("OMNI");
         bothButton.setEnabled(_mode != viewVisualCue);
         buttonPanel.add(bothButton);
         
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbc.fill = GridBagConstraints.HORIZONTAL;
         gb.setConstraints(buttonPanel, gbc);
         basicsPanel.add(buttonPanel);
         
         // Order Panel
         
         label = new JLabel();
         gbc.weightx = 0.0;
         gbc.gridwidth = GridBagConstraints.RELATIVE;
         gb.setConstraints(label, gbc);
         basicsPanel.add(label);
         
         buttonBorder = new TitledBorder(new EtchedBorder(), 
               MatrixDialogStringResource.getString("OrderLabel",
               getContext().getLocale()), 
               TitledBorder.LEFT, TitledBorder.TOP);

         buttonPanel = new JPanel();
         buttonPanel.setBorder(new CompoundBorder(buttonBorder, emptyBorder));
         buttonPanel.setLayout(new GridLayout(0,1));
         _zLevelGroup = new ButtonGroup();
         
         JRadioButton beforeButton = new JRadioButton(
               MatrixDialogStringResource.getString("BeforeOtherCuesButton",
               getContext().getLocale()),false);
         _zLevelGroup.add(beforeButton);
         // The order buttons select by the sign of _zlevel, so -3 selects Before and 0 selects
         // With.
         beforeButton.setSelected(_zlevel < 0);
         beforeButton.setActionCommand("BEFORE");
         beforeButton.setEnabled(_mode != viewVisualCue);
         buttonPanel.add(beforeButton);
         
         JRadioButton withButton = new JRadioButton(
               MatrixDialogStringResource.getString("WithOtherCuesButton",
               getContext().getLocale()),false);
         _zLevelGroup.add(withButton);
         withButton.setSelected(_zlevel == 0);
         withButton.setActionCommand("WITH");
         withButton.setEnabled(_mode != viewVisualCue);
         buttonPanel.add(withButton);
         
         JRadioButton afterButton = new JRadioButton(
               MatrixDialogStringResource.getString("AfterOtherCuesButton",
               getContext().getLocale()),false);
         _zLevelGroup.add(afterButton);
         afterButton.setSelected(_zlevel > 0);
         afterButton.setActionCommand("AFTER");
         afterButton.setEnabled(_mode != viewVisualCue);
         buttonPanel.add(afterButton);
         
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbc.fill = GridBagConstraints.HORIZONTAL;
         gb.setConstraints(buttonPanel, gbc);
         basicsPanel.add(buttonPanel);

         // A filler label with weight in both directions takes the leftover space so the rows stay
         // packed at the top of the tab.
         label = new JLabel();
         gbc.weightx = 1.0;
         gbc.weighty = 1.0;
         gbc.gridwidth = GridBagConstraints.REMAINDER;
         gbc.fill = GridBagConstraints.BOTH;
         gb.setConstraints(label, gbc);
         basicsPanel.add(label);

         // Begin Query Panel Creation
         
         JPanel queryPanel = buildQueryPanel(_mode);

         _tabbedPane.addTab(MatrixDialogStringResource.getString("CuesQueryTab",
               getContext().getLocale()), queryPanel);
         
     // Start building visuals panel--------------------------------------------------------
         
     JPanel visualsPanel = new JPanel();
     
     GridBagLayout gbVisuals = new GridBagLayout();
     GridBagConstraints gbcVisuals = new GridBagConstraints();
     gbcVisuals.insets = new Insets(2, 2, 2, 2);
     gbcVisuals.anchor = GridBagConstraints.WEST;
     
     visualsPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
     visualsPanel.setLayout(gbVisuals);
     _tabbedPane.addTab(
           MatrixDialogStringResource.getString("CueVisualsTab",
           getContext().getLocale()),
           visualsPanel);
     
     label = new JLabel(MatrixDialogStringResource.getString(
           "ColorLabel", getContext().getLocale()));

     // Width 1 puts each label in the first column; the field after it ends the row with
     // REMAINDER.
     gbcVisuals.gridwidth = 1;
     gbVisuals.setConstraints(label, gbcVisuals);
     visualsPanel.add(label);
     
     // Foreground color
     _foregroundField = new ColorChooserComboBox();
     _foregroundField.addKeyListener(this);
     _foregroundField.setPattern(_foregroundText);
     _foregroundField.setEnabled(_mode != viewVisualCue);
     gbcVisuals.gridwidth = GridBagConstraints.REMAINDER;
     gbcVisuals.fill = GridBagConstraints.HORIZONTAL;
     gbcVisuals.weightx  = 1.0;
     gbVisuals.setConstraints(_foregroundField, gbcVisuals);
     gbcVisuals.fill = GridBagConstraints.NONE;
     gbcVisuals.weightx  = 0.0;
     visualsPanel.add(_foregroundField);
     
     label = new JLabel(MatrixDialogStringResource.getString(
           "HighlightLabel", getContext().getLocale()));

     gbcVisuals.gridwidth = 1;
     gbVisuals.setConstraints(label, gbcVisuals);
     visualsPanel.add(label);
     
     // Highlight color
     _highlightField = new ColorChooserComboBox();
     _highlightField.addKeyListener(this);
     _highlightField.setPattern(_highlightText);
     _highlightField.setEnabled(_mode != viewVisualCue);
     gbcVisuals.gridwidth = GridBagConstraints.REMAINDER;
     gbcVisuals.fill = GridBagConstraints.HORIZONTAL;
     gbcVisuals.weightx  = 1.0;
     gbVisuals.setConstraints(_highlightField, gbcVisuals);
     gbcVisuals.fill = GridBagConstraints.NONE;
     gbcVisuals.weightx  = 0.0;
     visualsPanel.add(_highlightField);

     label = new JLabel(MatrixDialogStringResource.getString(
           "FontLabel", getContext().getLocale()));

     gbcVisuals.gridwidth = 1;
     gbVisuals.setConstraints(label, gbcVisuals);
     visualsPanel.add(label);
     
     // font
     Dimension size = _highlightField.getPreferredSize();
     _fontField = new FontChooserComboBox();
     _fontField.setPreferredSize(size);
     _fontField.setMaximumSize(size);
     _fontField.setMinimumSize(size);
     _fontField.addKeyListener(this);
     // Selects the decoded family name; in new mode it is the empty string.
     _fontField.setSelectedItem(_fontText);
     _fontField.setEnabled(_mode != viewVisualCue);
     
     gbcVisuals.gridwidth = GridBagConstraints.REMAINDER;
     gbcVisuals.fill = GridBagConstraints.HORIZONTAL;
     gbcVisuals.weightx  = 1.0;
     gbVisuals.setConstraints(_fontField, gbcVisuals);
     gbcVisuals.fill = GridBagConstraints.NONE;
     gbcVisuals.weightx  = 0.0;
     visualsPanel.add(_fontField);     
     
     // Bold and italic flags
     _boldField = new JCheckBox(MatrixDialogStringResource.getString(
           "BoldLabel", getContext().getLocale()));
     _boldField.addKeyListener(this);
     _boldField.setSelected(_boldFlag);
     _boldField.setEnabled(_mode != viewVisualCue);
     
     // gridx 1 starts the bold box in the second column of a new row, since the font combo ended
     // the previous row, leaving the label column blank.
     gbcVisuals.gridx = 1;
     gbcVisuals.gridwidth = 1;
     gbVisuals.setConstraints(_boldField, gbcVisuals);
     visualsPanel.add(_boldField);
     
     _italicField = new JCheckBox(MatrixDialogStringResource.getString(
           "ItalicLabel", getContext().getLocale()));
     _italicField.addKeyListener(this);
     _italicField.setSelected(_italicFlag);
     _italicField.setEnabled(_mode != viewVisualCue);
     
     gbcVisuals.gridx = GridBagConstraints.RELATIVE;
     gbcVisuals.gridwidth = 1;
     gbVisuals.setConstraints(_italicField, gbcVisuals);
     visualsPanel.add(_italicField);
     
     // font size
     label = new JLabel(MatrixDialogStringResource.getString(
              "SizeLabel", getContext().getLocale()));
     
     // The size label and field continue the same row as the bold and italic boxes.
     gbcVisuals.gridx = GridBagConstraints.RELATIVE;
     gbcVisuals.gridwidth = GridBagConstraints.RELATIVE;
     gbVisuals.setConstraints(label, gbcVisuals);
     visualsPanel.add(label);
     
     // A three-column text field; enter appends its text to the font string unchecked, so whatever
     // is typed becomes the size part.
     _sizeField = new JTextField(_sizeText,3);
     _sizeField.addKeyListener(this);
     _sizeField.setEnabled(_mode != viewVisualCue);
     gbcVisuals.gridwidth = GridBagConstraints.RELATIVE;
     gbVisuals.setConstraints(_sizeField, gbcVisuals);
     gbcVisuals.gridwidth = 1;
     gbcVisuals.fill = GridBagConstraints.NONE;
     visualsPanel.add(_sizeField);
     
     // create an empty label
     label = new JLabel();
     // An empty label ends the row and takes its spare width, then the constraints are reset for
     // the line style row.
     gbcVisuals.gridwidth = GridBagConstraints.REMAINDER;
     gbcVisuals.weightx = 1.0;
     gbcVisuals.fill = GridBagConstraints.HORIZONTAL;
     gbVisuals.setConstraints(label, gbcVisuals);
     gbcVisuals.weightx = 0.0;
     gbcVisuals.gridwidth = 1;
     gbcVisuals.fill = GridBagConstraints.NONE;
     visualsPanel.add(label);
     
     // Line Style
     label = new JLabel(MatrixDialogStringResource.getString(
              "LineStyleLabel", getContext().getLocale()));
     gbcVisuals.gridwidth = 1;
     gbVisuals.setConstraints(label, gbcVisuals);
     visualsPanel.add(label);
     
     // line style
     _lineStyleField = new LineStyleComboBox();
     _lineStyleField.addKeyListener(this);
     // Line style is kept as a pattern string and read back with getPattern in enter.
     _lineStyleField.setPattern(_lineStyleText);
     gbcVisuals.gridwidth = GridBagConstraints.REMAINDER;
     _lineStyleField.setEnabled(_mode != viewVisualCue);
     gbcVisuals.fill = GridBagConstraints.HORIZONTAL;
     gbcVisuals.weightx  = 1.0;
     gbVisuals.setConstraints(_lineStyleField, gbcVisuals);
     gbcVisuals.fill = GridBagConstraints.NONE;
     gbcVisuals.weightx  = 0.0;
     visualsPanel.add(_lineStyleField);     

     // create an empty label
     label = new JLabel();
     gbcVisuals.weightx = 1.0;
     gbcVisuals.weighty = 1.0;
     gbcVisuals.gridwidth = GridBagConstraints.REMAINDER;
     gbcVisuals.fill = GridBagConstraints.BOTH;
     gbVisuals.setConstraints(label, gbcVisuals);
     visualsPanel.add(label);
         
     } catch (MatrixException e) {
       error(e);
       throw e;
    
     } finally {
          setCursor(cursor);
        try {
            getContext().disconnect();
         }
         catch (MatrixException e) {
            // we don't care if we were inconsistent
         }
      }

      // Reached only when loading succeeded, leaving the caret in the name field.
      _cueNameField.requestFocus();
    }
   
    /**
     * Handles OK: validates the name, copies every widget into the cached fields and onto the Cue,
     * saves it and notifies the VisualsManager; the Context is connected for the whole step and
     * disconnected in the finally block even on early return.
     */
    public void enter() {
        String oldName = null;
        boolean renamed = false;
        try {
            getContext().connect();
            
            // before trying to do anything, make sure that the cue name is valid
            _cueNameText = _cueNameField.getText();
            // An empty name shows a warning and returns before anything is saved and before
            // super.enter, so the dialog stays open with focus back on the name field.
            if (_cueNameText.length() <= 0) {
               // pop up a warning message about the missing name
               String message = MatrixErrorStringResource.getString("CueNameInvalid", 
                     getContext().getLocale());
               JOptionPane.showMessageDialog(
                     this,
                     message,
                     getTitle(),
                     JOptionPane.WARNING_MESSAGE);
               _cueNameField.requestFocus();
               return;
            }
            
            // set the type
            String typeText = _typeGroup.getSelection().getActionCommand();
            if (typeText.equals("OBJECTS")) {
               _type = VisualsObject.OBJECTS;
            }
            else if (typeText.equals("RELATIONSHIPS")) {
               _type = VisualsObject.RELATIONSHIPS;
            }
            else if (typeText.equals("OMNI")) {
               _type = VisualsObject.OMNI;
            }
            // set the z-level
            String zlevelText = _zLevelGroup.getSelection().getActionCommand();
            if (zlevelText.equals("BEFORE")) {
               _zlevel = -1;
            }
            else if (zlevelText.equals("WITH")) {
               _zlevel = 0;
            }
            else if (zlevelText.equals("AFTER")) {
               _zlevel = 1;
            }
            // extract data from the display fields
            _vaultText = _vaultField.getText();
            _typeText = _typeField.getText();
            _nameText = (String)_nameField.getSelectedItem();
            _revisionText = (String)_revisionField.getSelectedItem();
            _ownerText = _ownerField.getText();
            _whereText = _whereField.getText();
            _foregroundText = _foregroundField.getPattern();
            _highlightText = _highlightField.getPattern();
            _lineStyleText = _lineStyleField.getPattern();
            _fontText = (String)_fontField.getSelectedItem();
            _boldFlag = _boldField.isSelected();
            _italicFlag = _italicField.isSelected();
            _sizeText = _sizeField.getText();
            
            // build the font string
            String styleString = "";
            // Builds name-style-size for Font.decode; for example "Serif" with bold and italic and
            // size "14" becomes "Serif-bolditalic-14", and bold with an empty size becomes
            // "Serif-bold".
            if (_boldFlag && _italicFlag) styleString = "bolditalic";
            else if (_boldFlag) styleString = "bold";
            else if (_italicFlag) styleString = "italic";
            String fontString = _fontText;
            if (styleString.length() > 0) 
               fontString = fontString+"-"+styleString;
            if (_sizeText.length() > 0)
               fontString = fontString+"-"+_sizeText;
            
            // update the cue object fields
            if (_mode == newVisualCue) {
               // A new cue is built from the entered name; an existing cue's current name is kept
               // in oldName for the rename check and the event.
               _cue = new Cue(_cueNameText);
            }
            else {
               oldName = _cue.getName();
            }
            _cue.setType(_type);
            _cue.setZLevel(_zlevel);
            _cue.setForeground(_foregroundText);
            _cue.setHighlightForeground(_highlightText);
            _cue.setFont(fontString);
            _cue.setLineStyle(_lineStyleText);
            _cue.setTypePattern(_typeText);
            _cue.setNamePattern(_nameText);
            _cue.setRevisionPattern(_revisionText);
            _cue.setLatticePattern(_vaultText);
            _cue.setOwnerPattern(_ownerText);
            _cue.setWherePattern(_whereText);
            
            // set the directionality of the cue
            String directionText = _directionGroup.getSelection().getActionCommand();
            if (directionText.equals("TO")) {
               _direction = VisualsObject.TO;
            }
            else if (directionText.equals("FROM")) {
               _direction = VisualsObject.FROM;
            }
            else if (directionText.equals("BOTH")) {
               _direction = VisualsObject.BOTH;
            }
            _cue.setDirection(_direction);

            // inform the business object that it needs
            // to be created or edited.
            if (_mode == newVisualCue) {
               // New cues are created in one call; existing ones are opened, renamed if the name
               // changed, updated with the new values and closed, in that order.
               _cue.create(getContext());
            }
            else {
               _cue.open(getContext());
               if (!_cueNameText.equals(oldName)) {
                  _cue.rename(getContext(), _cueNameText);
                  // The local object's name is set after the rename call so later calls and the
                  // event carry the new name.
                  _cue.setName(_cueNameText);
                  renamed = true;
               }
               _cue.update(getContext());
               _cue.close(getContext());
            }

            // inform any listening VisualsManagers that a
            // new business object may have been created or edited
            if (_visualsManager != null) {
               // Event codes: 1 for a created cue, 3 when an existing cue was renamed, 0 for a
               // plain update; oldName is null for a new cue.
               int eventType;
               if (_mode == newVisualCue) {
                  // created
                  eventType = 1;
               }
               else {
                  // renamed or updated
                  eventType = renamed ? 3 : 0;
               }
               VisualsManagerEvent e = new VisualsManagerEvent(
                     this, _cue, oldName, eventType);
               _visualsManager.visualEdited(e);
            }
            // Runs only after the save and notification succeed; a MatrixException skips it and is
            // reported through error instead.
            super.enter();
        }
        catch (MatrixException e) {
            error(e);
        }
        finally {
            try {
                // Disconnect failures are ignored, so a save that succeeded is never reported as
                // failed.
                getContext().disconnect();
            }
            catch (MatrixException e) {   // we are done
            }
        }
    }
    
    public static String getIdentifier() {
        return _identifier;
    }
    
    // Handles user actions ------------------------------------------------

   public void stateChanged(ChangeEvent e) {
      if (_mode == viewVisualCue) return;
      
      JTabbedPane pane = (JTabbedPane)e.getSource();
      int currentTab = pane.getSelectedIndex();
      
      // Entering the query tab with relationships chosen clears and disables vault, name, revision
      // and owner and their buttons; with objects or both chosen it re-enables them and puts "*"
      // into any that are empty, so switching back undoes an earlier clearing.
      if (currentTab == tabQuery) {
      	
      	String typeText = _typeGroup.getSelection().getActionCommand();
      	// Changing the radio button alone changes nothing here; the fields are adjusted only when
      	// the query tab is next selected.
      	boolean enable = !typeText.equals("RELATIONSHIPS");

      	if (enable) {
            _vaultField.setEnabled(true);
            if (_vaultField.getDocument().getLength() == 0)
               _vaultField.setText("*");
            _vaultButton.setEnabled(true);
            _nameField.setEnabled(true);
            if ("".equals(_nameField.getSelectedItem()))
               _nameField.setSelectedItem("*");
            _revisionField.setEnabled(true);
            if ("".equals(_revisionField.getSelectedItem()))
               _revisionField.setSelectedItem("*");
            _ownerField.setEnabled(true);
            if (_ownerField.getDocument().getLength() == 0)
               _ownerField.setText("*");
            _ownerButton.setEnabled(true);
            _vaultField.requestFocus();
      	} else {
      		_vaultField.setEnabled(false);
            _vaultField.setText("");
            _vaultButton.setEnabled(false);
            _nameField.setEnabled(false);
            _nameField.setSelectedItem("");
            _revisionField.setEnabled(false);
            _revisionField.setSelectedItem("");
            _ownerField.setEnabled(false);
            _ownerField.setText("");
            _ownerButton.setEnabled(false);
            _typeField.requestFocus();     		
      	}
      } else if (currentTab == tabVisuals) {
         // enable the font and line style fields according to
         // what the cue applies to
         
      	String actionCommand = _typeGroup.getSelection().getActionCommand();
      	
      	// Font applies only to objects and line style only to relationships, so each is disabled
      	// when the cue cannot use it; bold, italic and size stay enabled either way.
      	if (actionCommand.equals("OBJECTS")) {
      		_fontField.setEnabled(true);
      		_lineStyleField.setEnabled(false);
      	}
      	else if (actionCommand.equals("RELATIONSHIPS")) {
      		_fontField.setEnabled(false);
      		_lineStyleField.setEnabled(true);
      	}
      	else if (actionCommand.equals("OMNI")) {
      		_fontField.setEnabled(true);
      		_lineStyleField.setEnabled(true);
      	}
      }
   }
   
   /**
    * Dispatches on the component name set in buildQueryPanel; OK, Cancel and any unnamed or
    * unmatched source go to CommonDialog.
    */
   public void actionPerformed(ActionEvent event) {
      String eventSource = null;
      if (event.getSource() instanceof Component) {
         eventSource = ((Component)event.getSource()).getName();
      }

      if (eventSource != null) {
         if (eventSource.equals("ChooseType")) {
            showTypeChooserDialog();
         }

         else if (eventSource.equals("ChooseVault")) {
            showVaultChooserDialog();
         }
         else if (eventSource.equals("ChooseUser")) {
             showUserChooserDialog();
          }
         else if (eventSource.equals("BuildWherePattern")) {
            showWherePatternDialog();
         }
         else super.actionPerformed(event);
      }
      
      
      else super.actionPerformed(event);
   }

   // handles helper dialog events
   public void dialogDataAvailable(Window dialog) {
      // Receives the result of a helper dialog opened by the show methods and copies its pattern
      // into the matching field; other dialog types are passed to CommonDialog.
      if (dialog instanceof WherePatternDialog) {
         _whereField.setText(((WherePatternDialog)dialog).getPattern());
      }
      else if (dialog instanceof UserChooserDialog) {
    	  _ownerField.setText(((UserChooserDialog)dialog).getPattern());
      }
      else if (dialog instanceof TypeChooserDialog) {
          _typeField.setText(((TypeChooserDialog)dialog).getPattern());
        }
      else if (dialog instanceof LatticeChooserDialog) {
    	  _vaultField.setText(((LatticeChooserDialog)dialog).getPattern());
      }
      else {
         super.dialogDataAvailable(dialog);
      }
   }
   
   // helper procedures ------------------------------------------------------------
   
   private JPanel buildQueryPanel(int mode) {
      JPanel queryPanel = new JPanel();
      
      GridBagLayout gbQuery = new GridBagLayout();
      GridBagConstraints gbcQuery = new GridBagConstraints();
      gbcQuery.insets = new Insets(2, 2, 2, 2);
      gbcQuery.anchor = GridBagConstraints.WEST;
      
      queryPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
      queryPanel.setLayout(gbQuery);
      
      JLabel label = new JLabel(MatrixDialogStringResource.getString(
            "VaultLabel", getContext().getLocale()));
      gbcQuery.gridwidth = 1;
      gbQuery.setConstraints(label, gbcQuery);
      // Sets the width for the field that follows: RELATIVE leaves room for a chooser button,
      // REMAINDER ends the row when there is none.
      gbcQuery.gridwidth = (mode == viewVisualCue)? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
      queryPanel.add(label);
      
      _vaultField = new JTextField(_vaultText);
      _vaultField.addKeyListener(this);
      _vaultField.setEditable(mode != viewVisualCue);
      gbcQuery.fill = GridBagConstraints.HORIZONTAL;
      gbcQuery.weightx = 1.0;
      gbQuery.setConstraints(_vaultField, gbcQuery);
      gbcQuery.fill = GridBagConstraints.NONE;
      gbcQuery.weightx = 0.0;
      queryPanel.add(_vaultField);
      
      if (mode != viewVisualCue) {
         _vaultButton = new JButton(ImageCache.getImageIcon(new VaultGIFResource()));
         _vaultButton.addActionListener(this);
         _vaultButton.addKeyListener(this);
         _vaultButton.setToolTipText(
               MatrixTooltipStringResource.getString("ChooseVault", 
                     getContext().getLocale()));
         // The name is what actionPerformed matches to open the vault chooser.
         _vaultButton.setName("ChooseVault");
         gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
         gbQuery.setConstraints(_vaultButton, gbcQuery);
         gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
         queryPanel.add(_vaultButton);
      }
         
      label = new JLabel(MatrixDialogStringResource.getString(
            "TypeLabel", getContext().getLocale()));
      gbcQuery.gridwidth = 1;
      gbQuery.setConstraints(label, gbcQuery);
      gbcQuery.gridwidth = (mode == viewVisualCue) ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
      queryPanel.add(label);
      
      _typeField = new JTextField(_typeText);
      _typeField.addKeyListener(this);
      _typeField.setEditable(mode != viewVisualCue);
      gbcQuery.fill = GridBagConstraints.HORIZONTAL;
      gbcQuery.weightx = 1.0;
      gbQuery.setConstraints(_typeField, gbcQuery);
      gbcQuery.fill = GridBagConstraints.NONE;
      gbcQuery.weightx = 0.0;
      queryPanel.add(_typeField);
      
      if (mode != viewVisualCue) {
         _typeButton = new JButton(ImageCache.getImageIcon(new TypeGIFResource()));
         _typeButton.addActionListener(this);
         _typeButton.addKeyListener(this);
         _typeButton.setToolTipText(
               MatrixTooltipStringResource.getString("ChooseType", 
                     getContext().getLocale()));
         _typeButton.setName("ChooseType");
         gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
         gbQuery.setConstraints(_typeButton, gbcQuery);
         gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
         queryPanel.add(_typeButton);
      }

      label = new JLabel(MatrixDialogStringResource.getString(
            "NameLabel", getContext().getLocale()));
      gbcQuery.gridwidth = 1;
      gbQuery.setConstraints(label, gbcQuery);
      gbcQuery.gridwidth = (mode == viewVisualCue) ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
      queryPanel.add(label);
      
      _nameField = new NamePatternComboBox();
      _nameField.setSelectedItem(_nameText);
      _nameField.addKeyListener(this);
      _nameField.setEnabled(mode != viewVisualCue);
      gbcQuery.fill = GridBagConstraints.HORIZONTAL;
      gbcQuery.weightx = 1.0;
      gbQuery.setConstraints(_nameField, gbcQuery);
      gbcQuery.fill = GridBagConstraints.NONE;
      gbcQuery.weightx = 0.0;
      queryPanel.add(_nameField);
      
      // Name and revision rows have no chooser, so an empty label fills the button column to keep
      // the grid aligned with the other rows.
      if (mode != viewVisualCue) {
         label = new JLabel();
         gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
         gbQuery.setConstraints(label, gbcQuery);
         gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
         queryPanel.add(label);
      }
         
      label = new JLabel(MatrixDialogStringResource.getString(
            "RevisionLabel", getContext().getLocale()));
      gbcQuery.gridwidth = 1;
      gbQuery.setConstraints(label, gbcQuery);
      gbcQuery.gridwidth = (mode == viewVisualCue) ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
      queryPanel.add(label);
      
      _revisionField = new NamePatternComboBox();
      _revisionField.setSelectedItem(_revisionText);
      _revisionField.addKeyListener(this);
      _revisionField.setEnabled(mode != viewVisualCue);
      gbcQuery.fill = GridBagConstraints.HORIZONTAL;
      gbcQuery.weightx = 1.0;
      gbQuery.setConstraints(_revisionField, gbcQuery);
      gbcQuery.fill = GridBagConstraints.NONE;
      gbcQuery.weightx = 0.0;
      queryPanel.add(_revisionField);
      
      if (mode != viewVisualCue) {
         label = new JLabel();
         gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
         gbQuery.setConstraints(label, gbcQuery);
         gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
         queryPanel.add(label);
      }
      
      label = new JLabel(MatrixDialogStringResource.getString(
            "Owner", getContext().getLocale()));
      gbcQuery.gridwidth = 1;
      gbQuery.setConstraints(label, gbcQuery);
      gbcQuery.gridwidth = (mode == viewVisualCue) ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
      queryPanel.add(label);

      _ownerField = new JTextField(_ownerText);
      _ownerField.addKeyListener(this);
      _ownerField.setEditable(mode != viewVisualCue);
      gbcQuery.fill = GridBagConstraints.HORIZONTAL;
      gbcQuery.weightx = 1.0;
      gbQuery.setConstraints(_ownerField, gbcQuery);
      gbcQuery.fill = GridBagConstraints.NONE;
      gbcQuery.weightx = 0.0;
      queryPanel.add(_ownerField);
      
      if (mode != viewVisualCue) {
         _ownerButton = new JButton(ImageCache.getImageIcon(new PersonGIFResource()));
         _ownerButton.addActionListener(this);
         _ownerButton.addKeyListener(this);
         _ownerButton.setToolTipText(
               MatrixTooltipStringResource.getString("ChooseUser", 
                     getContext().getLocale()));
         _ownerButton.setName("ChooseUser");
         gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
         gbQuery.setConstraints(_ownerButton, gbcQuery);
         gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
         queryPanel.add(_ownerButton);
      }

      // NORTHWEST keeps the where label at the top of the taller text area row; WEST is restored
      // after that row.
      gbcQuery.anchor = GridBagConstraints.NORTHWEST;
      label = new JLabel(MatrixDialogStringResource.getString(
            "WhereLabel", getContext().getLocale()));
      gbcQuery.gridwidth = 1;
      gbQuery.setConstraints(label, gbcQuery);
      gbcQuery.gridwidth = (mode == viewVisualCue) ? GridBagConstraints.REMAINDER : GridBagConstraints.RELATIVE;
      queryPanel.add(label);
      
      _whereField = new JTextArea(_whereText);
      _whereField.addKeyListener(this);
      _whereField.setLineWrap(true);
      _whereField.setEditable(mode != viewVisualCue);
      
      JScrollPane wherePane = new JScrollPane(_whereField,
                                              JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                              JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      // The scroll pane borrows the owner field's border so the where area looks like the
      // single-line fields above it.
      wherePane.setBorder(_ownerField.getBorder());
      
      gbcQuery.weightx = 1.0;
      gbcQuery.weighty = 1.0;
      gbcQuery.fill = GridBagConstraints.BOTH;
      gbQuery.setConstraints(wherePane, gbcQuery);
      gbcQuery.weightx = 0.0;
      gbcQuery.weighty = 0.0;
      gbcQuery.fill = GridBagConstraints.NONE;
      queryPanel.add(wherePane);
      
      if (mode != viewVisualCue) {
         _whereButton = new JButton(
               MatrixDialogStringResource.getString("DotDotDotButton", 
                     getContext().getLocale()));
         _whereButton.addActionListener(this);
         _whereButton.addKeyListener(this);
         _whereButton.setName("BuildWherePattern");
         // Sized from _ownerButton, which the same non-view branch has already created, so the
         // text button matches the icon buttons.
         Dimension buttonSize = _ownerButton.getPreferredSize();
         _whereButton.setPreferredSize(buttonSize);
         _whereButton.setMaximumSize(buttonSize);
         _whereButton.setMinimumSize(buttonSize);
         gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
         gbQuery.setConstraints(_whereButton, gbcQuery);
         gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
         queryPanel.add(_whereButton);
      }

      gbcQuery.anchor = GridBagConstraints.WEST;
      // An empty first-column label shifts the direction box under the field column, and the label
      // after the box closes the row.
      label = new JLabel();
      gbcQuery.gridwidth = 1;
      gbQuery.setConstraints(label, gbcQuery);
      gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
      queryPanel.add(label);
      
      EmptyBorder emptyBorder = new EmptyBorder(5,5,5,5);
      TitledBorder buttonBorder = new TitledBorder(new EtchedBorder(), 
            MatrixDialogStringResource.getString("DirectionLabel", 
                  getContext().getLocale()), 
            TitledBorder.LEFT, TitledBorder.TOP);
            
      JPanel buttonPanel = new JPanel();
      buttonPanel.setBorder(new CompoundBorder(buttonBorder, emptyBorder));
      buttonPanel.setLayout(new GridLayout(0,1));
      _directionGroup = new ButtonGroup();
         
      JRadioButton toButton = new JRadioButton(
            MatrixDialogStringResource.getString("ToButton",
            getContext().getLocale()),false);
      // Each button is selected before it joins the group; only the one matching _direction is
      // set, so the group ends with at most one selection.
      toButton.setSelected(_direction == VisualsObject.TO);
      toButton.setActionCommand("TO");
      toButton.setEnabled(mode != viewVisualCue);
      _directionGroup.add(toButton);
      buttonPanel.add(toButton);
         
      JRadioButton fromButton = new JRadioButton(
            MatrixDialogStringResource.getString("FromButton",
            getContext().getLocale()),false);
      fromButton.setSelected(_direction == VisualsObject.FROM);
      fromButton.setActionCommand("FROM");
      fromButton.setEnabled(mode != viewVisualCue);
      _directionGroup.add(fromButton);
      buttonPanel.add(fromButton);
         
      JRadioButton bothButton = new JRadioButton(
            MatrixDialogStringResource.getString("BothButton",
            getContext().getLocale()),false);
      bothButton.setSelected(_direction == VisualsObject.BOTH);
      bothButton.setActionCommand("BOTH");
      bothButton.setEnabled(mode != viewVisualCue);
      _directionGroup.add(bothButton);
      buttonPanel.add(bothButton);
            
      // The direction box stretches across the field column only; the empty label after it ends
      // the row.
      gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
      gbcQuery.weightx = 1.0;
      gbcQuery.fill = GridBagConstraints.HORIZONTAL;
      gbQuery.setConstraints(buttonPanel, gbcQuery);
      gbcQuery.weightx = 0.0;
      gbcQuery.fill = GridBagConstraints.NONE;
      queryPanel.add(buttonPanel);
        
      label = new JLabel();
      gbcQuery.gridwidth = GridBagConstraints.REMAINDER;
      gbQuery.setConstraints(label, gbcQuery);
      gbcQuery.gridwidth = GridBagConstraints.RELATIVE;
      queryPanel.add(label);         
      
      return queryPanel;
   }

   /**
    * Brings an already open type chooser to the front, or opens one limited to the first vault
    * listed in the vault field; for "Alpha, Beta" only "Alpha" is looked up, and an empty field
    * gives a null vault.
    */
   public void showTypeChooserDialog() {
       Window dialog = findHelperDialog(TypeChooserDialog.getIdentifier());
       if (dialog == null) {
          StringTokenizer vaults = new StringTokenizer(_vaultField.getText(), ",\n\r"); 
          Vault vault = null;
          if (vaults.hasMoreTokens()) vault = getContext().getVaults().find(vaults.nextToken().trim());
          try {
             dialog = new TypeChooserDialog(getContext(), this,vault);
             addHelperDialog(dialog);
          } catch (MatrixException e) {
             // On failure the window returned by error takes the place of the chooser and gets the
             // focus request instead.
             dialog = error(e);
          }
       }
       if (dialog != null) dialog.requestFocus();
    }
   
    /**
     * Reuses an open lattice chooser if found, otherwise creates and registers one; its pattern
     * comes back through dialogDataAvailable into the vault field.
     */
    public void showVaultChooserDialog() {
       Window dialog = findHelperDialog(LatticeChooserDialog.getIdentifier());
       if (dialog == null) {
          try {
             dialog = new LatticeChooserDialog(getContext(), this,true);
             addHelperDialog(dialog);
          } catch (MatrixException e) {
             dialog = error(e);
          }
       }
       if (dialog != null) dialog.requestFocus();
    }

    /**
     * Reuses or opens the user chooser; its pattern comes back through dialogDataAvailable into
     * the owner field.
     */
    public void showUserChooserDialog() {
       Window dialog = findHelperDialog(UserChooserDialog.getIdentifier());
       if (dialog == null) {
          try {
             dialog = new UserChooserDialog(getContext(), this);
             addHelperDialog(dialog);
          } catch (MatrixException e) {
             dialog = error(e);
          }
       }
       if (dialog != null) dialog.requestFocus();
    }
    
    /**
     * Reuses or opens the where pattern builder, seeded with the current where text; the built
     * pattern replaces that text through dialogDataAvailable.
     */
    public void showWherePatternDialog() {
       Window dialog = findHelperDialog(WherePatternDialog.getIdentifier());
       if (dialog == null) {
          dialog = new WherePatternDialog(getContext(), this, _whereField.getText());
          addHelperDialog(dialog);
       }
       if (dialog != null) dialog.requestFocus();
    }
}
