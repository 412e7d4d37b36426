package matrix.common;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.text.JTextComponent;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Frame;
import matrix.db.FrameField;
import matrix.db.FrameFieldItr;
import matrix.db.FrameFieldList;
import matrix.db.Program;
import matrix.db.Relationship;
import matrix.db.Transport;
import matrix.matrix.MxApplet;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;
import matrix.vui.MultiLineLabel;
import matrix.vui.RadioButton;
import matrix.vui.RadioButtonGroup;
import matrix.vui.ToggleButton;
import matrix.vui.ToggleButtonGroup;

/**
 * The <b>WizardDialog</b> class is used as a utility to run a Matrix Wizard
 * program. This class automatically takes care of the UI and the underlying
 * Matrix bookkeeping for you.
 * 
 */
public class WizardDialog extends CommonDialog
{
  /**
   * Class identifier returned by getIdentifier().
   */
  static final String      _identifier     = "matrix.common.WizardDialog";

  /**
   * Button used to move to the previous frame.
   */
  private JButton          _button1;

  /**
   * Button used to move to the next frame.
   */
  private JButton          _button2;

  /**
   * Panel used to display the fields.
   */
  private JPanel           _framePanel;

  /**
   * ScrollPane used to display the scrollable panel.
   */
  private JScrollPane      _scrollPane;

  /**
   * Program running the wizard.
   */
  private Program          _program;

  /**
   * Object to run the wizard on.
   */
  private BusinessObject   _object;

  /**
   * Relationship to run the wizard on.
   */
  private Relationship     _relation;

  /**
   * Direction the relationship runs.
   */
  private boolean          _relationTo;

  /**
   * Current master frame.
   */
  private Frame            _masterFrame;

  /**
   * Currently displayed frame.
   */
  private Frame            _currentFrame;

  /**
   * Cache of images displayed in the wizard frame.
   */
  private Hashtable        _imageCache     = new Hashtable();
  
  /**
   * Shared by every WizardDialog in the JVM. It goes up once per constructed dialog and down in
   * each dismiss(). checkMultiWizardRun() and anyActive() read it.
   */
  private static int	   _referenceCount = 0;
  
   /**
    * Last directory chosen in a file or directory chooser. It is the start directory when a
    * field's value names no existing file or directory. The constructor seeds it from the context
    * properties.
    */
   private String          _path = "";

  /**
   * Creates a new <b>WizardDialog</b>.
   * 
   * @param context
   *            UI Context.
   * @param client
   *            DialogClient to pass the wizard results to.
   * @param program
   *            Matrix wizard program to run.
   * @param object
   *            Object to run the wizard on.
   * @exception matrix.util.MatrixException
   *                If a Matrix exception is thrown.
   * @exception java.lang.IllegalArgumentException
   *                If arguments are missing or wrong.
   * @see matrix.vui.DialogClient
   * @see matrix.common.WizardDialog#WizardDialog(Context context, DialogClient
   *      client, Program program, BusinessObject object, Relationship
   *      relation, boolean towards)
   * @see matrix.common.WizardDialog#WizardDialog(Context context, DialogClient
   *      client, Program program, BusinessObject object, StringList argList,
   *      Relationship relation, boolean towards)
   */

  public WizardDialog(Context context, DialogClient client, Program program,
      BusinessObject object) throws MatrixException,
      IllegalArgumentException
  {
    // An empty argument list, no relationship and the direction flag false.
    this(context, client, program, object, new StringList(0), null, false);
  }

  /**
   * Similar to the first constructor above except that a parent relationship
   * is passed as well.
   * 
   * @param context
   *            UI Context.
   * @param client
   *            DialogClient to pass the wizard results to.
   * @param program
   *            Matrix wizard program to run.
   * @param object
   *            Object to run the wizard on.
   * @param relation
   *            Parent relationship to run the wizard on.
   * @param towards
   *            Relationship direction.
   * @exception matrix.util.MatrixException
   *                If a Matrix exception is thrown.
   * @exception java.lang.IllegalArgumentException
   *                If arguments are missing or wrong.
   * @see matrix.vui.DialogClient
   * @see matrix.common.WizardDialog#WizardDialog(Context context, DialogClient
   *      client, Program program, BusinessObject object)
   * @see matrix.common.WizardDialog#WizardDialog(Context context, DialogClient
   *      client, Program program, BusinessObject object, StringList argList,
   *      Relationship relation, boolean towards)
   */

  public WizardDialog(Context context, DialogClient client, Program program,
      BusinessObject object, Relationship relation, boolean towards)
      throws MatrixException, IllegalArgumentException
  {
    // An empty argument list is passed so that all constructors share the full one.
    this(context, client, program, object, new StringList(0), relation, towards);
  }

  /**
   * Similar to the first constructor above except that we can optionally pass
   * extra arguments to the Matrix program as well as a relationship object.
   * 
   * @param context
   *            UI Context.
   * @param client
   *            DialogClient to pass the wizard results to.
   * @param program
   *            Matrix wizard program to run.
   * @param object
   *            Object to run the wizard on.
   * @param argList
   *            StringList of extra arguments.
   * @param relation
   *            Parent relationship to run the wizard on.
   * @param towards
   *            Relationship direction.
   * @exception matrix.util.MatrixException
   *                If a Matrix exception is thrown.
   * @exception java.lang.IllegalArgumentException
   *                If arguments are missing or wrong.
   * @see matrix.vui.DialogClient
   * @see matrix.common.WizardDialog#WizardDialog(Context context, DialogClient
   *      client, Program program, BusinessObject object)
   * @see matrix.common.WizardDialog#WizardDialog(Context context, DialogClient
   *      client, Program program, BusinessObject object, Relationship
   *      relation, boolean towards)
   */

  public WizardDialog(Context context, DialogClient client, Program program,
      BusinessObject object, StringList argList, Relationship relation,
      boolean towards) throws MatrixException, IllegalArgumentException
  {
    // The base dialog must exist before checkMultiWizardRun(), because the check reads the context
    // and its applet.
    super(context, client);
    
    try
    {
    	// This runs before the increment, so the count does not yet include this dialog. Any other
    	// live wizard makes it greater than zero.
    	checkMultiWizardRun();
    }
    catch(MatrixException e)
    {
    	/** Dismiss the window without touching the reference count **/
         super.dismiss();
       // super.dismiss() was used instead of dismiss(), so the count was never decremented for a
       // dialog that never incremented it, and no program close was tried.
       throw(e);
    }
    
    // From here on, every exit path must go through dismiss() so the static count stays balanced.
    _referenceCount++;
    
    setName(null);
    _program = program;
    _object = object;
    _argList = argList;
    _relation = relation;
    _relationTo = towards;
    setTitle(_program.getName());

    // When the property is present, it becomes the first start directory for the browse dialogs.
    Properties props = getContext().getProperties();
    if (props.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath") != null)
        _path = props.getProperty("matrix.matrix.FilePreferences.FilePath.FilePath");

    // Main content
    getContentPane().setLayout(new BorderLayout());
    _framePanel = new JPanel();
    // The null layout means each field component is placed by its frame X/Y and sized in
    // loadField(). reload() sets the panel's preferred size because nothing else computes one.
    _framePanel.setLayout(null);
    _scrollPane = new JScrollPane(_framePanel,
        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    // The label has fill and weight 1, so it takes all spare width and pushes the three buttons to
    // the right.
    _scrollPane.setFont(new Font("Dialog", Font.PLAIN, 11));
    getContentPane().add("Center", _scrollPane);

    // Panel
    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbBottom);
    getContentPane().add("South", bottomPanel);

    // Empty label
    JLabel label = new JLabel();
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1;
    gbBottom.setConstraints(label, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0;
    bottomPanel.add(label);

    // Back button
    _button1 = new JButton(CommonDialogStringResource.getString("BackButton",
        getContext().getLocale()));
    registerActionListener(_button1);
    registerKeyListener(_button1);
    _button1.setName("Back");
    gbBottom.setConstraints(_button1, gbcBottom);
    bottomPanel.add(_button1);

    // Next button
    _button2 = new JButton(CommonDialogStringResource.getString("NextButton",
        getContext().getLocale()));
    registerActionListener(_button2);
    registerKeyListener(_button2);
    _button2.setName("Next");
    gbBottom.setConstraints(_button2, gbcBottom);
    bottomPanel.add(_button2);

    // Cancel button
    _cancelButton = new JButton(CommonDialogStringResource.getString(
        "CancelButton", getContext().getLocale()));
    registerActionListener(_cancelButton);
    registerKeyListener(_cancelButton);
    _cancelButton.setName("Cancel");
    // REMAINDER ends the grid row after Cancel.
    gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    bottomPanel.add(_cancelButton);

    // Layout
    pack();

    // Load the wizard up
    try
    {
      // load() sets _currentFrame. An empty first frame means the program finished without needing
      // input, so the dialog is dismissed and never shown.
      load();
    }
    catch (MatrixException e)
    {
      // dismiss() decrements the count incremented above and closes the program before the
      // exception reaches the caller.
      dismiss();
      throw e;
    }

    // Display the wizard if it has not completed
    if (_currentFrame.isEmptyFrame())
      dismiss();
    else
      setVisible(true);
  }

  /**
   * Loads the first frame of the Wizard.
   * 
   * @exception matrix.util.MatrixException
   *                If a Matrix exception is thrown.
   * @see matrix.db.Program
   */

  public void load() throws MatrixException
  {
    // The caller's cursor is saved so the finally block can restore it on both success and
    // failure.
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      // Open the program
      getContext().connect();
      // The program must be opened on the object or relationship before the master frame or the
      // first frame can be requested.
      _program.open(getContext(), _object, _relation, _relationTo);

      // Cache the master frame
      if (_program.isWizardProgram())
        _masterFrame = _program.getMasterFrame(getContext());

      // Start the wizard
      _currentFrame = _program.startWizard(getContext(), getArgList());
      // reload() builds the panel from _masterFrame and then _currentFrame. It needs the master
      // frame fetched above.
      reload();
    }
    catch (MatrixException e)
    {
      throw e;
    }
    finally
    {
      try
      {
        // A failure while disconnecting is ignored so that it cannot hide the exception from the
        // try block.
        getContext().disconnect();
      }
      catch (MatrixException e)
      {
      }

      message(CommonMessageStringResource.getString("Ready", getContext()
          .getLocale()));
      setCursor(cursor);
    }
  }

  /**
   * Gets the image for a specified field on a frame and returns it. If the
   * image is cached then the cached image is returned.
   * 
   * @param frame
   *            Frame containing the images.
   * @param field
   *            Field used to display the image.
   * @exception matrix.util.MatrixException
   *                If a Matrix exception is thrown.
   * @return Image to be displayed.
   * @see matrix.db.Program
   */

  public Image getImage(Frame frame, FrameField field) throws MatrixException
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Cache key is frame name and field name joined by a colon, e.g. frame "Main" and field "Logo"
    // give "Main:Logo". Equal names on different frames do not collide.
    String imageName = new StringBuffer().append(frame.getName()).append(":")
        .append(field.getName()).toString();
    Image image = null;

    try
    {
      try
      {
        // Only a cache miss contacts the server. Later reloads of the same frame reuse the stored
        // image.
        image = (Image) _imageCache.get(imageName);
        if (image == null)
        {
          getContext().connect();
          image = (Image) _program.getImage(getContext(), frame, field);
          _imageCache.put(imageName, image);
        }
      }
      catch (MatrixException e)
      {
        throw e;
      }
    }
    finally
    {
      try
      {
        // The finally block always runs, including on a cache hit where no connect was made, and
        // any disconnect failure is ignored.
        getContext().disconnect();
      }
      catch (MatrixException e)
      {
      }

      message(CommonMessageStringResource.getString("Ready", getContext()
          .getLocale()));
      setCursor(cursor);
    }

    return image;
  }

  /**
   * Implemented to handle JButton callbacks.
   * 
   * @param event
   *            ActionEvent source event.
   * @see matrix.vui.DialogClient
   * @see matrix.common.CommonDialog
   * @see java.awt.event.ActionListener
   * 
   * @exclude
   */
  public void actionPerformed(ActionEvent event)
  {
    String eventSource = null;

    // Dispatch is by component name, not by reference. _button2 changes name between "Next" and
    // "Finish" in updateUI().
    if (event.getSource() instanceof Component)
      eventSource = ((Component) event.getSource()).getName();

    if (eventSource != null)
    {
      // Any named button other than the dialog's own falls to frameButtonPressed(). That covers
      // frame buttons (named after their field) and browse buttons (named "button" plus the field
      // name).
      if (event.getSource() instanceof JButton)
      {
        // We are dealing with a button here.
        if (eventSource.equals("Next"))
        {
          // Next button
          nextFrame();
        }
        else if (eventSource.equals("Back"))
        {
          // Previous button
          previousFrame();
        }
        else if (eventSource.equals("Finish"))
        {
          // Finish button
          finishWizard();
        }
        else if (eventSource.equals("Cancel"))
        {
          // Cancel button
          dismiss();
        }
        else if (eventSource.equals("Close"))
        {
          // Close button
          dismiss();
        }
        else
        {
          // Frame button
          frameButtonPressed((JButton) event.getSource());
        }
      }
      else if ((event.getSource() instanceof RadioButton)
          || (event.getSource() instanceof ToggleButton))
      {
        // Radio or toggle widget on the frame
        frameWidgetPressed(((Component) event.getSource()).getName());
      }
      else
        super.actionPerformed(event);
    }
    else
      super.actionPerformed(event);
  }

  /**
   * Handles JList callbacks.
   * 
   * @param event
   *            ListSelectionEvent source event.
   * @see matrix.vui.DialogClient
   * @see matrix.common.CommonDialog
   * @see javax.swing.event.ListSelectionListener
   * 
   * @exclude
   */
  public void valueChanged(ListSelectionEvent event)
  {
    String eventSource = null;

    if (event.getSource() instanceof Component)
      eventSource = ((Component) event.getSource()).getName();

    if (eventSource != null)
    {
      // Events raised while the selection is still changing are skipped, so the program gets one
      // callback per settled selection.
      if (event.getSource() instanceof JList
          && !event.getValueIsAdjusting())
      {
        frameWidgetPressed(eventSource);
      }
      else
        super.valueChanged(event);
    }
    else
      super.valueChanged(event);
  }

  /**
   * Given a Matrix frame, loads the fields contained on the Matrix frame into
   * an Swing panel.
   * 
   * @param frame
   *            Frame with the fields.
   * @exception matrix.util.MatrixException
   *                If a Matrix exception is thrown.
   * @see matrix.db.FrameField
   * @see javax.swing.JPanel
   */

  public void loadFields(Frame frame) throws MatrixException
  {
    // Change foreground and background
    if (frame.getForeground() != null)
      _framePanel.setForeground(frame.getForeground());

    if (frame.getBackground() != null)
      _framePanel.setBackground(frame.getBackground());

    // Load field values
    FrameFieldItr fieldItr = new FrameFieldItr(frame.getFields());
    int count = 0;
    // Components that should receive Tab focus, in field order. They are used only when focus
    // traversal policy support is missing.
    Vector jComponents = new Vector();
    JComponent component = null;

    while (fieldItr.next())
    {
      // Get current field
      FrameField field = fieldItr.obj();

      // Reset flag used for tab policy
      boolean tabField = false;

      // Frame field geometry is truncated to whole pixels. The width bounds the button-group
      // column search below.
      int width = (int) field.getWidth();
      int height = (int) field.getHeight();

      // Create the component
      if (field.isImageField())
      {
        // Image
        ImageCanvas image = new ImageCanvas();
        component = image;
        // Each component is added before loadField() sizes and places it.
        _framePanel.add(component);

        try
        {
          image.setImage(getImage(frame, field));
        }
        catch (MatrixException e)
        {
          // A failed image load is reported, but the frame keeps loading with an empty image.
          error(e);
        }
      }
      else if (field.isLabelField())
      {
        // Label
        JLabel label = new JLabel();
        component = label;
        _framePanel.add(component);

        // Get the current value
        StringList strings = field.getValues();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);
          // A label shows only the first value. Extra values are ignored.
          itr.next();
          label.setText(itr.obj());
        }
      }
      else if (field.isComboBoxField())
      {
        // Combo Box
        // Get the list of all possible elements

        StringList strings = field.getItems();
        // Blank or all-space items are left out of the combo list.
        StringList items = new StringList();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);

          while (itr.next())
          {
            if (!itr.obj().trim().equals(""))
              items.addElement(itr.obj());
          }
        }

        JComboBox combobox = new JComboBox(items);
        // Editable, so a value outside the list can be typed and sent back.
        combobox.setEditable(true);
        component = combobox;
        _framePanel.add(component);

        tabField = true;
        strings = field.getValues();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);

          while (itr.next())
          {
            // Each value is selected in turn, so the last value in the list stays selected.
            combobox.setSelectedItem(itr.obj());
          }
        }
        else
        {
             // With no values the editor starts blank instead of showing the first item.
             combobox.setSelectedItem("");
        }
        
      }
      else if (field.isTextField())
      {
        // Normal text field
        String value = null;
        StringList strings = field.getValues();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);
          itr.next();
          value = itr.obj();
        }

        // Deal with protected mode
        if (field.isProtected() && !field.hasBorder())
        {
          // A protected field without a border is shown as plain text with no editor, and it is
          // not added to the Tab order.
          component = new MultiLineLabel(value);
          _framePanel.add(component);
        }
        else
        {
          JTextComponent textComponent;

          if (field.isMultiLine())
          {
            // Multiline fields
            TabTextArea textArea = new TabTextArea(this);
            // Wrapping at word boundaries keeps text inside the fixed field width. No horizontal
            // scroll bar is offered.
            textArea.setLineWrap(true);
            textArea.setWrapStyleWord(true);
            JScrollPane areaScrollPane = new JScrollPane(textArea,
                ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

            // Scrollable fields always show a vertical bar. Other multi-line fields never show
            // one.
            if (field.isScrollable())
              areaScrollPane
                  .setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

            textComponent = textArea;
            _framePanel.add(areaScrollPane);
            component = areaScrollPane;
          }
          else if (field.isPassword())
          {
            // Passwords
            JPasswordField textField = new JPasswordField();
            textComponent = textField;
            component = textField;
            _framePanel.add(component);
          }
          else
          {
            // Regular text field
            JTextField textField = new JTextField();
            textComponent = textField;
            component = textField;
            _framePanel.add(component);
          }

          // Deal with the protected mode
          if (field.isProtected())
            textComponent.setEditable(false);
          else
            tabField = true;

          // Set the fg, bg, font and value
          if (field.getForeground() != null)
            textComponent.setForeground(field.getForeground());

          if (field.getBackground() != null)
            textComponent.setBackground(field.getBackground());

          if (field.getFont() != null)
            textComponent.setFont(field.getFont());

          // A null value, when the field has no values, leaves the component empty.
          textComponent.setText(value);
        }
      }
      else if (field.isFileChooserField())
      {
        // File Chooser
        // Get the current values
        StringList strings = field.getValues();
        JTextField fileChooserField = new JTextField();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);
          itr.next();
          fileChooserField.setText(itr.obj());
        }

        // Protected mode
        if (field.isProtected())
          fileChooserField.setEditable(false);
        else
          tabField = true;

        // Add to the panel
        _framePanel.add(fileChooserField);
        // The browse button for this field is created later in loadField(), from the field's
        // chooser type.
        component = fileChooserField;
      }
      else if (field.isDirectoryChooserField())
      {
        // Directory Chooser
        // Get the current values
        StringList strings = field.getValues();
        JTextField directoryChooserField = new JTextField();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);
          itr.next();
          directoryChooserField.setText(itr.obj());
        }

        // Protected mode
        if (field.isProtected())
          directoryChooserField.setEditable(false);
        else
          tabField = true;

        _framePanel.add(directoryChooserField);
        component = directoryChooserField;
      }
      else if (field.isListBoxField())
      {
        // ListBox
        // Get the list of all possible elements
        StringList strings = field.getItems();
        // Items are added unfiltered, unlike the combo box, so blank entries stay selectable.
        DefaultListModel listModel = new DefaultListModel();

        // Put all the items in the model
        if (strings != null)
        {
          StringItr itr = new StringItr(strings);

          while (itr.next())
          {
            listModel.addElement(itr.obj());
          }
        }

        // Create the list
        JList listbox = new JList(listModel);
        WizardListCellRenderer renderer = new WizardListCellRenderer();

        if (field.getFont() != null)
          renderer.setFont(field.getFont());

        listbox.setCellRenderer(renderer);
        listbox.addKeyListener(new ListSearcher(listbox));

        // The multi-line flag selects multi-selection for a list box.
        if (!field.isMultiLine())
        {
          listbox.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        }
        else
        {
          listbox
              .setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }

        // Add to the panel
        JScrollPane scrollPane = new JScrollPane(listbox,
            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
            ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        _framePanel.add(scrollPane);
        component = scrollPane;
        tabField = true;

        // Set the current values
        strings = field.getValues();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);
          boolean alreadyVisible = false;

          while (itr.next())
          {
            // Every list entry equal to a value is selected. In single-selection mode a later
            // match replaces an earlier one.
            for (int i = 0; i < listModel.getSize(); i++)
            {
              if (itr.obj().equals(listModel.getElementAt(i)))
              {
                if (field.isMultiLine())
                  listbox.addSelectionInterval(i, i);
                else
                  listbox.setSelectedIndex(i);

                // The list scrolls only to the first match found. Later matches do not move it.
                if (!alreadyVisible)
                {
                  listbox.ensureIndexIsVisible(i);
                  alreadyVisible = true;
                }
              }
            }
          }
        }

        if (field.hasObserver())
        {
          // The list itself gets the field name so valueChanged() can report it. The enclosing
          // scroll pane is named in loadField() and is what getFieldValues() reads.
          registerListSelectionListener(listbox);
          listbox.setName(field.getName());
        }
      }
      else if (field.isRadioButtonGroup())
      {
        // Radio Button group
        // Create a new radio button group
        RadioButtonGroup group = new RadioButtonGroup();
        component = group;
        _framePanel.add(component);
        tabField = true;

        // Add the buttons to the group
        StringList strings = field.getItems();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);

          while (itr.next())
          {
            RadioButton rButton = new RadioButton(itr.obj());
            group.add(rButton);
            // Every button in the group carries the field name, so a press reports the field and
            // not the individual choice.
            rButton.setName(field.getName());

            // Register the button names
            if (field.hasObserver())
            {
              registerActionListener(rButton);
              registerKeyListener(rButton);
            }
          }
        }

        // Set the current selection
        strings = field.getValues();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);

          while (itr.next())
          {
            // setSelection is called once per value, so with several values the last call
            // determines the selection.
            group.setSelection(itr.obj());
          }
        }

        // Deal with auto-width
        if (field.hasAutoWidth())
        {
          // Auto-width fixes two columns. The actual width then comes from the preferred size in
          // loadField().
          group.setColumns(2);
        }
        else if (field.getItems() != null)
        {
          // Now figure out the number of columns that best fits in the width
          // of the field
          int i = 0;
          Dimension preferredSize = null;

          // Columns are added until the group is at least as wide as the field. E.g. for width 200
          // and preferred widths 80, 160 and 240 for 1 to 3 columns, the loop stops at 3.
          int lastWidth;
          do
          {
            lastWidth = (preferredSize == null) ? -1 : preferredSize.width;
            i++;
            group.setColumns(i);
            preferredSize = group.getPreferredSize();
          }
          while (width > preferredSize.width && preferredSize.width > lastWidth);

          // One column is taken back when the overshoot exceeds 15 pixels. In the example, 240 -
          // 200 = 40, so 2 columns are used. A single column is never reduced.
          if (i > 1 && (preferredSize.width - width) > 15)
            group.setColumns(i - 1);
        }
      }
      else if (field.isToggleButtonGroup())
      {
        // Toggle Button group
        // Create a new toggle button group
        ToggleButtonGroup group = new ToggleButtonGroup();
        component = group;
        _framePanel.add(component);
        tabField = true;

        // Add the buttons to the group
        StringList strings = field.getItems();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);

          // Create the buttons and add them to the group
          while (itr.next())
          {
            ToggleButton tButton = new ToggleButton(itr.obj());
            group.add(tButton);
            // As with radio buttons, every toggle carries the field name.
            tButton.setName(field.getName());

            // Register the button names
            if (field.hasObserver())
            {
              registerActionListener(tButton);
              registerKeyListener(tButton);
            }
          }
        }

        // Set the current selection
        strings = field.getValues();

        if (strings != null)
        {
          StringItr itr = new StringItr(strings);

          while (itr.next())
          {
            // Each value turns its toggle on, so several toggles can be selected together.
            group.setSelection(itr.obj(), true);
          }
        }

        // Deal with auto-width
        if (field.hasAutoWidth())
        {
          group.setColumns(2);
        }
        else if (field.getItems() != null)
        {
          // Now figure out the number of columns that best fits in the width
          // of the field
          int i = 0;
          Dimension preferredSize = null;

          int lastWidth;
          do
          {
            lastWidth = (preferredSize == null) ? -1 : preferredSize.width;
            i++;
            group.setColumns(i);
            preferredSize = group.getPreferredSize();
          }
          while (width > preferredSize.width && preferredSize.width > lastWidth);

          // Same 15 pixel tolerance as the radio group above.
          if (i > 1 && (preferredSize.width - width) > 15)
            group.setColumns(i - 1);
        }
      }
      else if (field.isButtonField())
      {
        // Button
        // Create the button
        JButton button = new JButton();
        component = button;
        _framePanel.add(component);
        tabField = true;

        // Set the label
        button.setText(field.getName());
        // The button text is the field name. loadField() also names the button after the field,
        // and actionPerformed() passes that name to the program.
        registerActionListener(button);
        registerKeyListener(button);
      }

      // Now load the fields and set the location and borders
      loadField(field, component);

      // Deal with tab policy when focus traversal policy is not available.
      if (tabField)
        jComponents.addElement(component);

      // Counter of processed fields. It is not read after the loop.
      count++;
    }

    // Deal with tab policy. Deal with manual policy when automatic is not
    // available.
    if (!usesFocusPolicy())
    {
      // Manual Tab chain in the order fields were loaded. Each component points to the next, and
      // the last wraps to the first only when there are at least two.
      JComponent firstComponent = null;
      JComponent current = null;
      JComponent previous = null;

      for (int i = 0; i < jComponents.size(); i++)
      {
        current = (JComponent) jComponents.elementAt(i);

        if (i == 0)
          firstComponent = current;

        if (current != null)
        {
          if (previous != null)
            previous.setNextFocusableComponent(current);

          previous = current;
        }
      }

      // Deal with the last element
      if (jComponents.size() > 1 && previous != null)
        previous.setNextFocusableComponent(firstComponent);
    }

    // Handle frame message
    if (frame.getMessage() != null && frame.getMessage().length() != 0)
      error(new MatrixException(frame.getMessage()));
  }

  /**
   * Loads the field in the Swing panel.
   * 
   * @param field
   *            Matrix field to load.
   * @param component
   *            JComponent to hold the value and add to the panel.
   * @exception matrix.util.MatrixException
   *                If a Matrix exception is thrown.
   */

  private void loadField(FrameField field, JComponent component)
      throws MatrixException
  {
    if (field != null && component != null)
    {
      // The preferred size is taken before any size is set, so auto-height and auto-width use the
      // component's natural size.
      Dimension preferredSize = component.getPreferredSize();

      // Deal with the location and size
      component.setName(field.getName());
      // Frame coordinates are absolute pixel positions inside the null-layout panel.
      component.setLocation((int) field.getX(), (int) field.getY());

      // Deal with auto-height and auto-width
      int width = (int) field.getWidth();
      int height = (int) field.getHeight();

      // Auto flags replace only their own dimension. The other keeps the frame value.
      if (field.hasAutoHeight())
        height = preferredSize.height;

      if (field.hasAutoWidth())
        width = preferredSize.width;

      component.setSize(width, height);
      component.validate();

      // Set the fg, bg, font
      if (field.getForeground() != null)
        component.setForeground(field.getForeground());

      if (field.getBackground() != null)
        component.setBackground(field.getBackground());

      if (field.getFont() != null)
        component.setFont(field.getFont());

      // File Choosers or Directory Choosers
      if (field.isDirectoryChooserField() || field.isFileChooserField())
      {
        // Now see if we have already created a browse button
        String buttonName = new StringBuffer().append("button").append(
            field.getName()).toString();
        // loadField() is called again for a chooser field after browsing. The lookup stops a
        // second browse button from being created.
        JButton browseButton = (JButton) findComponent(buttonName);

        // The browse button's name is "button" plus the field name, so for field "Path" it is
        // "buttonPath". frameButtonPressed() strips those 6 characters to get the field back.
        if (browseButton == null)
        {
          browseButton = new JButton(CommonDialogStringResource.getString(
              "DotDotDotButton", getContext().getLocale()));
          registerActionListener(browseButton);
          registerKeyListener(browseButton);
          _framePanel.add(browseButton);
          browseButton.setName(buttonName);
          // The button sits directly right of the field, at the X position plus the field's final
          // width.
          browseButton.setLocation((int) field.getX() + width,
              (int) field.getY());
          // Square button with side equal to the field height.
          browseButton.setSize(height, height);
          browseButton.validate();

          // Mark the kind of chooser the button opens
          if (field.isDirectoryChooserField())
            browseButton.setActionCommand("BROWSEDIR");
          else
            browseButton.setActionCommand("BROWSEFILE");
        }
      }
    }
  }

  /**
   * Creates the event for the WizardFrame and moves to the next frame.
   * 
   * @see matrix.common.WizardDialog#previousFrame()
   * @see matrix.common.WizardDialog#finishWizard()
   * @see matrix.common.WizardDialog#frameButtonPressed(JButton)
   * @see matrix.common.WizardDialog#frameWidgetPressed(String)
   */

  private void nextFrame()
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      getContext().connect();
      // The frame shown before the request is kept so it can be restored if the program reports
      // validation errors.
      Frame saveFrame = _currentFrame;
      _currentFrame = _program.getNextFrame(getContext(),
          getFieldValues(_framePanel));
      getContext().disconnect();

      // Check if we have validation errors.
      if (_currentFrame.isSameFrame())
      {
        // For a same-frame answer the panel is not rebuilt, so the user's entries and the frame's
        // field values stay in place.
        _currentFrame = saveFrame;
      }

      // An empty frame ends the wizard, so the program is closed and the dialog disposed.
      if (_currentFrame.isEmptyFrame())
        dismiss();
      else
        reload();
    }
    catch (MatrixException e)
    {
      // The error is shown and the dialog stays on the current frame.
      error(e);
    }
    finally
    {
      try
      {
        getContext().disconnect();
      }
      catch (MatrixException e)
      {
      }

      setCursor(cursor);
    }
  }

  /**
   * Creates the event for the WizardFrame and moves to the previous frame.
   * 
   * @see matrix.common.WizardDialog#nextFrame()
   * @see matrix.common.WizardDialog#finishWizard()
   * @see matrix.common.WizardDialog#frameButtonPressed(JButton)
   * @see matrix.common.WizardDialog#frameWidgetPressed(String)
   */

  private void previousFrame()
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      getContext().connect();
      _currentFrame = _program.getPreviousFrame(getContext(),
          getFieldValues(_framePanel));
      getContext().disconnect();

      if (_currentFrame.isEmptyFrame())
        dismiss();
      else
        reload();
    }
    catch (MatrixException e)
    {
      error(e);
    }
    finally
    {
      try
      {
        getContext().disconnect();
      }
      catch (MatrixException e)
      {
      }

      setCursor(cursor);
    }
  }

  /**
   * Creates the event for the WizardFrame and ends the wizard. If there are any
   * messages displayed or any other new frames those are displayed.
   * 
   * @see matrix.common.WizardDialog#nextFrame()
   * @see matrix.common.WizardDialog#previousFrame()
   * @see matrix.common.WizardDialog#frameButtonPressed(JButton)
   * @see matrix.common.WizardDialog#frameWidgetPressed(String)
   */
  private void finishWizard()
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      getContext().connect();
      // Finish sends the same request as Next. Only the reaction to the answer differs.
      Frame saveFrame = _currentFrame;
      _currentFrame = _program.getNextFrame(getContext(),
          getFieldValues(_framePanel));
      getContext().disconnect();

      // Check if this is really the last frame
      if (_currentFrame.isLastFrame() || _currentFrame.isStatusFrame())
      {
        // A last or status frame returned after Finish is shown, for example to display results.
        // updateUI() then shows only the Close button for a status frame.
        reload();
      }
      else if (_currentFrame.isSameFrame())
      {
        // Validation failed, so the user stays on the current frame with their input.
        _currentFrame = saveFrame;
      }
      else
      {
        // Quit
        dismiss();
      }
    }
    catch (MatrixException e)
    {
      error(e);
    }
    finally
    {
      try
      {
        getContext().disconnect();
      }
      catch (MatrixException e)
      {
      }

      setCursor(cursor);
    }
  }

  /**
   * Creates the event for the WizardFrame when a widget on the frame was
   * pressed.
   * 
   * @param name
   *            Name of the widget that was pressed.
   * @see matrix.common.WizardDialog#nextFrame()
   * @see matrix.common.WizardDialog#previousFrame()
   * @see matrix.common.WizardDialog#finishWizard()
   * @see matrix.common.WizardDialog#frameButtonPressed(JButton)
   */

  private void frameWidgetPressed(String name)
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      getContext().connect();
      Frame frame = _program.actionPerformed(getContext(), name,
          getFieldValues(_framePanel));
      getContext().disconnect();

      // An empty frame keeps the current panel as it is. Any message is still shown below.
      if (!frame.isEmptyFrame())
      {
        _currentFrame = frame;
        reload();
      }

      // Handle frame message
      if (frame.getMessage() != null && frame.getMessage().length() != 0)
        error(new MatrixException(frame.getMessage()));
    }
    catch (MatrixException e)
    {
      error(e);
    }
    finally
    {
      try
      {
        getContext().disconnect();
      }
      catch (MatrixException e)
      {
      }

      setCursor(cursor);
    }
  }

  /**
   * Handles a button on the frame: browse buttons open a file or directory
   * chooser, other buttons create the event for the WizardFrame.
   * 
   * @param button
   *            Button that was pressed.
   * @see matrix.common.WizardDialog#nextFrame()
   * @see matrix.common.WizardDialog#frameWidgetPressed(String)
   */

  private void frameButtonPressed(JButton button)
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
    {
      getContext().connect();
      String type = button.getActionCommand();

      // Browse buttons never contact the program. They only open a local chooser and write the
      // chosen path into the field and its text component.
      if (type != null && (type.equals("BROWSEFILE") || type.equals("BROWSEDIR")))
      {
        // Browse Button; strip the "button" prefix to get the field name
      	String name = button.getName().substring(6);
      	String value = "";
      	// The start location comes from the field's stored value, not the text typed in the
      	// component.
      	StringList values = findField(name).getValues();
      	FrameField field = findField(name);
        JTextField component = (JTextField) findComponent(name);

        if (values != null)
        {
          StringItr itr = new StringItr(values);
          itr.next();
          value = itr.obj();
        }

        // An empty or nonexistent value is neither a file nor a directory. Both parts then stay
        // empty, and _path is used as the start directory.
        value = StringResource.adjustFileSeparator(value);
        File tmpFile = new File(value);
        String file = "";
        String path = "";
        
        if (tmpFile.isDirectory())
          path = tmpFile.getPath();
        else if (tmpFile.isFile())
        {
          file = tmpFile.getName();
          path = tmpFile.getParent();
        }

        if (type.equals("BROWSEFILE"))
        {
          // File chooser
          FileDialog dialog = new FileDialog(this,
              "FileChooserDialog",
              FileDialog.LOAD);
          dialog.setFile(file);
          // Falls back to the last chosen directory when the value gave none.
          dialog.setDirectory(path.equals("") ? _path : path);
          dialog.show();

          // Both are null when the user cancels, so the field is left unchanged.
          if(dialog.getDirectory() != null && dialog.getFile() != null)
          {
            // Add the file name to the path
            _path = dialog.getDirectory();
            file = dialog.getFile();

            // Strip the trailing separator
            if(_path.length() > 1 && (_path.endsWith("/") || _path.endsWith("\\")))
              _path = _path.substring(0, _path.length() - 1);

            // _path was trimmed above, so exactly one separator joins the directory and the name.
            // E.g. "C:\Temp\" and "a.txt" give "C:\Temp" + separator + "a.txt". A length of 1,
            // such as "/", is never trimmed.
            value = new StringBuffer().append(_path).append(File.separator).append(
                file).toString();

            if(field != null)
            {
              values = new StringList(1);
              values.addElement(value);
              field.setValues(values);

              if(component != null)
                component.setText((String) values.elementAt(0));
            }
          }

          setCursor(cursor);
        }
        else if (type.equals("BROWSEDIR"))
        {
          // Directory chooser
          FileDialog dialog = new FileDialog(this,
            "DirectoryChooserDialog",
            FileDialog.LOAD);
          // The AWT file dialog has no directory mode. A placeholder name is shown, and only the
          // directory is used afterwards.
          dialog.setFile(file.equals("") ? "Ignored by Matrix" : file);
          dialog.setDirectory(path.equals("") ? _path : path);
          dialog.show();
          
          // Only the directory is checked, because the file name is not used here.
          if(dialog.getDirectory() != null)
          {
            // Strip the trailing separator
            _path = dialog.getDirectory();
            
            // A root such as "/" has length 1 and is kept as is.
            if(_path.length() > 1 && (_path.endsWith("/") || _path.endsWith("\\")))
              _path = _path.substring(0, _path.length() - 1);

            value = _path;

            if(field != null)
            {
              values = new StringList(1);
              values.addElement(value);
              field.setValues(values);

              if(component != null)
                component.setText((String) values.elementAt(0));
            }
          }

          setCursor(cursor);
        }

        // Deal with the button and the field
        loadField(field, component);
        // loadField() above finds the existing browse button and only resizes and repositions the
        // field.
        _framePanel.repaint(0);
        pack();
      }
      else
      {
        // The button's name is its field name, set in loadField(). The program receives it as the
        // action name.
        Frame frame = _program.actionPerformed(getContext(), button.getName(),
          getFieldValues(_framePanel));
        getContext().disconnect();

        if (!frame.isEmptyFrame())
        {
          _currentFrame = frame;
          reload();
        }

        // Handle frame message
        if (frame.getMessage() != null && frame.getMessage().length() != 0)
          error(new MatrixException(frame.getMessage()));
      }
    }
    catch (MatrixException e)
    {
      error(e);
    }
    finally
    {
      try
      {
        getContext().disconnect();
      }
      catch (MatrixException e)
      {
      }

      setCursor(cursor);
    }
  }

  /**
   * Updates the user interface. Sets the label on the buttons and the enabled
   * state of buttons.
   * 
   * @see matrix.common.CommonDialog#updateUI()
   */
  public void updateUI()
  {
    // Update the state of the buttons
    if (_currentFrame.isStatusFrame())
    {
      // Set the text of the Cancel button
      _cancelButton.setText(CommonDialogStringResource.getString("CloseButton",
          getContext().getLocale()));
      // Once the frame is a status frame only Close remains. Its component name stays "Cancel",
      // and both names lead to dismiss().
      _button1.setVisible(false);
      _button2.setVisible(false);
    }
    else
    {
      // Set the state of the back button
      if (_currentFrame.isFirstFrame())
        _button1.setEnabled(false);
      else
        _button1.setEnabled(true);

      // Set the label of the next button
      if (_currentFrame.isLastFrame())
      {
        // Renaming changes how actionPerformed() routes the next press, to finishWizard() instead
        // of nextFrame().
        _button2.setText(CommonDialogStringResource.getString("FinishButton",
            getContext().getLocale()));
        _button2.setName("Finish");
      }
      else
      {
        _button2.setText(CommonDialogStringResource.getString("NextButton",
            getContext().getLocale()));
        _button2.setName("Next");
      }
    }
  }

  /**
   * Gets the values from the panel and returns them as a list of frame fields.
   * 
   * @param panel
   *            Panel to transfer values from.
   * @see matrix.db.FrameFieldList
   */

  private FrameFieldList getFieldValues(JPanel panel)
  {
    // Every child of the panel is checked, including labels, images and browse buttons. Only those
    // whose name matches a field and whose type is handled below are sent back.
    int count = panel.getComponentCount();
    FrameFieldList fields = new FrameFieldList();

    for (int i = 0; i < count; i++)
    {
      JComponent component = (JComponent) panel.getComponent(i);
      // The component name was set to the field name in loadField(), which is how the component
      // and field are paired.
      FrameField field = findField(component.getName());

      if (field != null)
      {
        if (component instanceof JTextField)
        {
          String value = ((JTextField) component).getText();
          StringList values = new StringList(1);
          values.addElement(value);
          field.setValues(values);
          fields.addElement(field);
          // An upload field's value is treated as a local path and sent with the transport under
          // its file name. Failures there are reported, and the field is returned anyway.
          if (field.isUpload()) {
            try {
                Transport transport = new Transport(getContext());
                java.io.File uploadFile = new java.io.File(value);
                transport.upload(value, uploadFile.getName(), false, true);
            }
            catch (MatrixException ex) {
                error(ex);
            }
          }
        }
        else if (component instanceof JPasswordField)
        {
          String value = new String(((JPasswordField) component).getPassword());
          StringList values = new StringList(1);
          values.addElement(value);
          field.setValues(values);
          fields.addElement(field);
        }
        else if (component instanceof JScrollPane)
        {
          // Get the value from the JTextArea or JList
          Component subComponent = ((JScrollPane) component).getViewport()
              .getView();

          // Multi-line text and list boxes are both wrapped in a scroll pane, so the real
          // component is the viewport view.
          if (subComponent instanceof JTextArea)
          {
            String value = ((JTextArea) subComponent).getText();
            StringList values = new StringList(1);
            values.addElement(value);
            field.setValues(values);
            fields.addElement(field);
          }
          else if (subComponent instanceof JList)
          {
            JList listbox = (JList) subComponent;
            // No selection gives an empty value list. Selected values that are not strings are
            // skipped.
            Object items[] = listbox.getSelectedValues();
            StringList values = new StringList(items.length);

            for (int j = 0; j < items.length; j++)
            {
              // Collect all the selected values
              if (items[j] instanceof String)
                values.addElement((String) items[j]);
            }

            field.setValues(values);
            fields.addElement(field);
          }
        }
        else if (component instanceof JComboBox)
        {
          String value = (String) ((JComboBox) component).getSelectedItem();
          StringList values = new StringList(1);
          values.addElement(value);
          field.setValues(values);
          fields.addElement(field);
        }
        else if (component instanceof RadioButtonGroup)
        {
          // Set the values so Matrix knows what the user selected
          String value = ((RadioButtonGroup) component).getSelection();

          // With no selection an empty string is sent, so the field always carries one value.
          if (value == null)
            value = new String("");

          StringList values = new StringList(1);
          values.addElement(value);
          field.setValues(values);
          fields.addElement(field);
        }
        else if (component instanceof ToggleButtonGroup)
        {
          // Set the values so Matrix knows what the user selected
          field
              .setValues(((ToggleButtonGroup) component).getSelection());
          fields.addElement(field);
        }
      }
    }

    return fields;
  }

  /**
   * Finds a field with a specified name.
   * 
   * @param name
   *            String with the name of the field.
   * @return FrameField object.
   * @see matrix.db.FrameField
   */
  private FrameField findField(String name)
  {
    // The current frame is searched first. A field name present in both frames resolves to the
    // current frame's field.
    FrameField field = null;

    // Look for the field on the current frame
    if (_currentFrame != null)
      for (FrameFieldItr itr = new FrameFieldItr(_currentFrame.getFields()); itr
          .next();)
        if (name.equals(itr.obj().getName()))
        {
          field = itr.obj();
          break;
        }

    // Look for the field in the master frame
    if (field == null && _masterFrame != null)
      for (FrameFieldItr itr = new FrameFieldItr(_masterFrame.getFields()); itr
          .next();)
        if (name.equals(itr.obj().getName()))
        {
          field = itr.obj();
          break;
        }

    return field;
  }

  /**
   * Finds a component with a specified name.
   * 
   * @param name
   *            The name of the component to find.
   * @return JComponent identified by the name.
   */

  private JComponent findComponent(String name)
  {
    int count = _framePanel.getComponentCount();
    JComponent component = null;

    // Find the component that matches the name
    for (int i = 0; i < count; i++)
    {
      JComponent tmpcomponent = (JComponent) _framePanel.getComponent(i);

      // The first child with a matching name wins.
      if (name.equals(tmpcomponent.getName()))
      {
        component = tmpcomponent;
        break;
      }
    }

    return component;
  }

  /**
   * Reloads the UI with the current frame on the WizardProgram.
   */
  public void reload()
  {
    try
    {
      // Clear the panel
      _framePanel.removeAll();
      // The panel is cleared so fields from the previous frame do not remain.
      _framePanel.repaint(0);

      // Load the master and current frame
      loadFields(_masterFrame);
      // Current frame fields are added after master frame fields. Where they overlap, the later
      // ones are added on top.
      loadFields(_currentFrame);
      updateUI();

      // Set the frame size
      Dimension size = new Dimension((int) _currentFrame.getWidth(),
          (int) _currentFrame.getHeight());
      // Needed because the panel uses a null layout. Without it the panel would report no useful
      // size to the scroll pane and pack().
      _framePanel.setMinimumSize(size);
      _framePanel.setPreferredSize(size);

      // Layout
      pack();
    }
    catch (MatrixException e)
    {
      error(e);
    }
  }

  /**
   * Dismisses the dialog, closes the Matrix program, handles all the clean-up
   * work and disposes of the UI.
   * 
   * @see matrix.common.WizardDialog#cleanup()
   */
  public void dismiss()
  {
  	// The decrement comes first, so the count drops even if closing the program fails.
  	_referenceCount--;
    // Errors while closing are ignored so the dialog is always disposed.
    try
    {
      // Close the program
      getContext().connect();
      _program.close(getContext());
      getContext().disconnect();
    }
    catch (MatrixException e)
    {
    }

    super.dismiss();
  }

  /**
   * Cleans up resources used by the object.
   * 
   * @see matrix.common.WizardDialog#dismiss()
   */

  public void cleanup()
  {
    _program = null;
    _object = null;
    _relation = null;

    if (_framePanel != null)
    {
      _framePanel.removeAll();
      _framePanel = null;
    }

    if (_scrollPane != null)
    {
      _scrollPane.removeAll();
      _scrollPane = null;
    }

    _masterFrame = null;
    _currentFrame = null;
    _imageCache = null;
    // References are cleared above, and a collection is then requested for the released UI and
    // frame objects.
    System.gc();
    super.cleanup();
  }

  /**
   * Throws an exception if multiple wizards are disabled for the applet and
   * a wizard is already running.
   */
  public void checkMultiWizardRun() throws MatrixException
  {
    boolean isDisable = false;
    Applet applet = getContext().getApplet();

    // Only an MxApplet can disable multiple wizards. Without an applet, any number of wizards may
    // run.
    if(applet != null && applet instanceof MxApplet)
      isDisable = ((MxApplet)applet).isMultipleWizardsDisabled();
    try
    {
      // Throws when disabling is on and at least one other dialog has not been dismissed.
      if(isDisable && _referenceCount > 0)
      {
         throw new MatrixException(
          CommonErrorStringResource.getString("MultipleWizardsDisabled",getContext().getLocale()));
      }
    }
    catch(MatrixException me)
    {
      throw me;
    }
  }

  /**
   * Returns the identifier for this class.
   */
  public static String getIdentifier()
  {
    return _identifier;
  }

  public static boolean anyActive()
  {
	  // True while at least one constructed dialog has not been dismissed.
	  return _referenceCount > 0;
  }  

  private boolean usesFocusPolicy()
  {
      try
      {
          // The presence of this class decides whether loadFields() builds its own Tab chain. Any
          // exception, including a missing class, means the manual chain is used.
          Class.forName("java.awt.FocusTraversalPolicy");
          return true;
      }
      catch(Exception  t){}
      return false;
  }
}
