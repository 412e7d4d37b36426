package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import matrix.common.CommonDialog;
import matrix.common.SelectPatternDialog;
import matrix.db.Context;
import matrix.db.TableColumn;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * The <b>TableColumnEditorDialog</b> class creates and shows the table column
 * editor dialog.
 *
 *@see matrix.vui.DialogClient
 */
public class TableColumnEditorDialog
  extends CommonDialog
  implements ItemListener
{  
  /**
   * This serves as the component name and is returned by getIdentifier.
   */
  static final String _identifier = "matrix.matrix.TableColumnEditorDialog";

  /**
   * A constant indicating the view table column editor dialog mode
   */
  public static final int viewColumn = 1;

  /**
   * A constant indicating the edit table column editor dialog mode
   */
  public static final int editColumn = 2;

  /**
   * A constant indicating the new table column editor dialog mode
   */
  public static final int newColumn = 3;
  
  private JPanel       _panelTop;
  private JTextArea    _expressionField;
  private JCheckBox    _customHeadingToggle;
  private JCheckBox    _autosizeHeadingToggle;
  private JCheckBox    _editToggle;
  private JCheckBox    _hiddenToggle;
  private JTextField   _headingField;
  private JRadioButton _objButton;
  private JRadioButton _relButton;
  private JButton      _applyButton;

  /**
   * These hold the values last loaded or applied, not the live widget contents.
   */
  private String       _expressionText;
  private String       _headingText;
  private boolean      _needsObject;
  private boolean      _autoWidth;
  private boolean      _isEditable;
  private boolean      _isHidden;
  private int          _mode;
  /**
   * This is null in newColumn mode until apply creates it.
   */
  private TableColumn  _column;

  /**
   * Constructs a new <b>TableColumnEditorDialog</b> object for the specified
   * table column
   *
   *@param context a non-null <b>Context</b> object.
   *@param client a non-null <b>DialogClient</b> object.
   *@param mode an flag indicating how the dialog should be initialized,
   * valid values are {@link #viewColumn}, {@link #editColumn} and
   * {@link #newColumn}.
   *@param column the <b>TableColumn</b> to edit; may be null only in
   * {@link #newColumn} mode.
   *@exception MatrixException if an operation fails
   *@exception IllegalArgumentException if an invalid parameter is passed in.
   */
  public TableColumnEditorDialog(Context context,
                                 DialogClient client,
                                 int mode,
                                 TableColumn column)
    throws MatrixException, IllegalArgumentException
  {
    // initialize common dialog object
    super(context, client);
    setName(_identifier);
    _mode = mode;

    // initialize the table column
    if ((column == null) && (mode != newColumn))
      throw new IllegalArgumentException(getClass().toString() + 
                                         " null TableColumn object in constructor");
    _column = column;

    // set dialog title
    switch (_mode)
      {
      // viewColumn shows the column label as its title.
      case viewColumn:
        setTitle(_column.getLabel());
        break;
      case editColumn:
        setTitle(StringResource.format(
          MatrixDialogStringResource.getString("EditTableColumnEditorDialog",
                                               getContext().getLocale()),
          "name", _column.getLabel()));
        break;
      case newColumn:
        setTitle(MatrixDialogStringResource.getString("NewTableColumnEditorDialog",
                                                      getContext().getLocale()));
        break;
      }
    
    // create panel for data entry
    getContentPane().setLayout(new BorderLayout());
    _panelTop = new JPanel(new GridBagLayout());
    getContentPane().add("Center", _panelTop);

    // create button panel
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2,2,2,2);
    JPanel panelBottom = new JPanel();
    panelBottom.setLayout(gbBottom);
    getContentPane().add("South", panelBottom);

    // The spacer takes all extra width (weightx 1), which pushes the buttons to the right. The
    // layout stores a copy of the constraints, so gbcBottom can be reset right after for the
    // buttons.
    JLabel spacer = new JLabel();
    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1;
    gbBottom.setConstraints(spacer, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0;
    panelBottom.add(spacer);
    
    _okButton = new JButton(
      MatrixDialogStringResource.getString("OKButton",
                                           getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);
    panelBottom.add(_okButton);

    _applyButton = new JButton(
      MatrixDialogStringResource.getString("ApplyButton",
                                           getContext().getLocale()));
    _applyButton.addActionListener(this);
    _applyButton.addKeyListener(this);
    _applyButton.setName("ApplyColumn");
    gbBottom.setConstraints(_applyButton, gbcBottom);
    panelBottom.add(_applyButton);
    
    _cancelButton = new JButton(
      MatrixDialogStringResource.getString("CancelButton",
                                           getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    panelBottom.add(_cancelButton);

    // load the table column contents
    pack();
    // The fixed 500x400 size replaces the size computed by pack. load adds its components
    // afterwards, so they do not affect this size.
    setSize(500,400);
    doLayout();
    
    try
      {
        // If load fails, the dialog is dismissed before the error propagates. Runtime exceptions
        // are wrapped so callers only handle MatrixException. The stack trace is printed because
        // the wrapper keeps only toString().
        load();
      }
    catch(MatrixException e)
      {
        dismiss();
        throw e;
      }
    catch(RuntimeException e)
      {
        dismiss();
        e.printStackTrace();
        throw new MatrixException(e.toString());
      }

    // The dialog is shown only after load succeeded.
    setVisible(true);
    updateUI();
  }

  /**
   * Loads(initializes) the dialog with table column data.
   *
   *@exception MatrixException if an operation fails
   */
  public void load()
    throws MatrixException
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try
      {
        // get table column data
        if (_mode == newColumn)
          {
            _expressionText = new String();
            _headingText    = new String(
              MatrixDialogStringResource.getString("MainDialogUntitled",
                                                   getContext().getLocale()));
            _needsObject    = true;
            _autoWidth      = true;
            _isEditable     = false;
            _isHidden       = false;
          }
        else
          {
            _expressionText = _column.getExpression();
            _headingText    = _column.getLabel();
            _needsObject    = _column.usesBusinessObject();
            _autoWidth      = _column.hasAutoWidth();

            // An empty expression can never be editable. apply enforces the same rule, so the
            // check box state is ignored in that case.
            if (_expressionText.length() <= 0)
              _isEditable = false;
            else
              _isEditable = _column.isEditable();

            _isHidden       = _column.isHidden();
          }

        // Connect is paired with the disconnect in finally, so it is released on every path,
        // including a thrown MatrixException.
        getContext().connect();
        
        // static label
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2,2,2,2);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        JLabel label = new JLabel(
          MatrixDialogStringResource.getString("ExpressionLabel",
                                               getContext().getLocale()));
        _panelTop.add(label, gbc);

        // editable text area
        _expressionField = new JTextArea(_expressionText);
        _expressionField.addKeyListener(this);
        _expressionField.setLineWrap(true);
        JScrollPane expressionPane = new JScrollPane(_expressionField,
                                               ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
                                               ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        gbc.weightx   = 1;
        gbc.weighty   = 1;
        // GridBagConstraints.REMAINDER is 0, so REMAINDER - 1 is -1, the value of RELATIVE. The
        // text area is therefore next-to-last in its row, and the last cell is left for the "..."
        // button added below with REMAINDER.
        gbc.gridwidth = GridBagConstraints.REMAINDER - 1;
        gbc.fill      = GridBagConstraints.BOTH;
        _panelTop.add(expressionPane, gbc);

        // edit expression button
        gbc.weightx   = 0;
        gbc.weighty   = 0;
        gbc.fill      = GridBagConstraints.NONE;
        JButton button = new JButton(
          MatrixDialogStringResource.getString("DotDotDotButton",
                                               getContext().getLocale()));
        button.addActionListener(this);
        button.addKeyListener(this);
        button.setName("BuildExpression");
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        _panelTop.add(button, gbc);

        // padding inside the applies to panel
        EmptyBorder emptyBorder = new EmptyBorder(5, 5, 5, 5);

        // applies to label/buttons
        TitledBorder buttonBorder = new TitledBorder(new EtchedBorder(),  
          MatrixDialogStringResource.getString("AppliesToLabel",
                                               getContext().getLocale()),
                   TitledBorder.LEFT, TitledBorder.TOP);
        CompoundBorder compoundBorder = new CompoundBorder(buttonBorder,
                                                           emptyBorder);
        
        // row filler
        label = new JLabel();
        gbc.weightx = 0;
        gbc.gridwidth = 1;
        _panelTop.add(label, gbc);

        // applies to panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setBorder(compoundBorder);
        // Zero rows with one column stacks any number of radio buttons vertically.
        buttonPanel.setLayout(new GridLayout(0, 1));

        // business object radio button
        ButtonGroup appliesToGroup = new ButtonGroup();
        _objButton = new JRadioButton(
          MatrixDialogStringResource.getString("AppliesToBusButton",
                                               getContext().getLocale()),
          false);
        _objButton.setSelected(_needsObject);
        appliesToGroup.add(_objButton);
        buttonPanel.add(_objButton);

        // relationship radio button
        _relButton = new JRadioButton(
          MatrixDialogStringResource.getString("AppliesToRelButton",
                                               getContext().getLocale()),
          false);
        _relButton.setSelected(!_needsObject);
        appliesToGroup.add(_relButton);
        buttonPanel.add(_relButton);

        // add panel
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        _panelTop.add(buttonPanel, gbc);

        // row filler
        label = new JLabel();
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        _panelTop.add(label, gbc);

        // row filler
        label = new JLabel();
        gbc.gridwidth = 1;
        _panelTop.add(label, gbc);
 
        // custom heading
        _customHeadingToggle = new JCheckBox(
          MatrixDialogStringResource.getString("CustomHeadingButton",
                                               getContext().getLocale()));
        // The selection is set before the listener is added, so no item event fires here. If the
        // listener came first, itemStateChanged would run while _headingField is still null,
        // because that field is created further down.
        _customHeadingToggle.setSelected(true);
        _customHeadingToggle.addItemListener(this);
        gbc.gridwidth = 1;
        _panelTop.add(_customHeadingToggle, gbc);

        // autosize heading
        _autosizeHeadingToggle = new JCheckBox(
          MatrixDialogStringResource.getString("AutosizeHeadingButton",
                                               getContext().getLocale()));
        _autosizeHeadingToggle.setSelected(_autoWidth);
        gbc.gridwidth = 1;
        _panelTop.add(_autosizeHeadingToggle, gbc);

        // editable check box
        _editToggle = new JCheckBox(
          MatrixDialogStringResource.getString("EditableButton",
                                               getContext().getLocale()));
        _editToggle.setSelected(_isEditable);
        gbc.gridwidth = 1;
        _panelTop.add(_editToggle, gbc);

        // hidden check box
        _hiddenToggle = new JCheckBox(
          MatrixDialogStringResource.getString("HiddenButton",
                                               getContext().getLocale()));
        _hiddenToggle.setSelected(_isHidden);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        _panelTop.add(_hiddenToggle, gbc);

        // row filler
        label = new JLabel();
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        _panelTop.add(label, gbc);

        // row filler
        label = new JLabel();
        gbc.gridwidth = 1;
        _panelTop.add(label, gbc);

        // static label
        label = new JLabel(
          MatrixDialogStringResource.getString("HeadingLabel",
                                               getContext().getLocale()));
        gbc.gridwidth = 1;
        _panelTop.add(label, gbc);

        // heading text field
        _headingField = new JTextField(_headingText);
        _headingField.addKeyListener(this);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        _panelTop.add(_headingField, gbc);

        // row filler
        label = new JLabel();
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        _panelTop.add(label, gbc);

        // uneditable heading
        if ((_headingText.length() > 0) &&
            (_headingText.equals(_expressionText)))
          {
            // The listener is registered by now, so this fires itemStateChanged. That handler
            // rewrites the field with _expressionText, which equals _headingText here, so the
            // visible text does not change.
            _customHeadingToggle.setSelected(false);
            _headingField.setEditable(false);
          }
      }
    catch (MatrixException e)
      {
        error(e);
        throw e;
      }
    finally
      {
        setCursor(cursor);
        try 
          {
            // A failure to disconnect is swallowed, so it cannot replace the exception or return
            // value of the try block.
            getContext().disconnect();
          }
        catch (MatrixException e)
          {
          }
      }
  }

  /**
   * Applies the changes and closes this dialog.
   */
  public void enter()
  {
    // The dialog closes only when apply succeeded; otherwise it stays open with the warning or
    // error shown.
    if (apply())
      super.enter();
  }

  /**
   * Applies the changes to the table column, but does not close the dialog.
   * 
   *@return return true if successful
   */
  public boolean apply()
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try 
      {
        getContext().connect();

        // new table column
        if (_mode == newColumn)
          {
            // In newColumn mode every apply builds a fresh TableColumn, so each Apply press
            // replaces the object that getTableColumn returns. This happens before the heading
            // check, so a rejected apply still replaces it.
            _column = new TableColumn();
          }

        // expression field
        _expressionText = _expressionField.getText().trim();

        // uses business object
        if (_objButton.isSelected())
          _column.setUsesBusinessObject(true);
        else if (_relButton.isSelected())
          _column.setUsesBusinessObject(false);
        
        // heading field
        if (!_customHeadingToggle.isSelected())
          {
            _headingText = _expressionText;
            _headingField.setText(_headingText);
          }
        else
          {
            _headingText = _headingField.getText().trim();
            // The heading was trimmed, so a whitespace-only heading is rejected as well. The early
            // return still passes through finally, which restores the cursor and disconnects.
            if (_headingText.length() <= 0)
              {
                String message = MatrixErrorStringResource.getString("ColumnHeadingInvalid",
                                                                     getContext().getLocale());
                JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.WARNING_MESSAGE);
                _headingField.requestFocus();
                return false;
              }
          }
        // Label and expression are written only after the heading check passes.
        _column.setLabel(_headingText);
        _column.setExpression(_expressionText);

        // autosize
        _column.setAutoWidth(_autosizeHeadingToggle.isSelected());

        // editable
        if (_expressionText.length() <= 0)
          _column.setEditable(false);
        else
          _column.setEditable(_editToggle.isSelected());

        // hidden
        _column.setHidden(_hiddenToggle.isSelected());
      }
    catch (MatrixException e)
      {
        error(e);
        return false;
      }
    finally
      {
        setCursor(cursor);
        try 
          {
            // A failed disconnect is ignored, so apply can still return true after it.
            getContext().disconnect();
          }
        catch (MatrixException e)
          {
          }
      }

    return true;
  }

  /**
   * Gets the table column for this dialog.If a table column was not selected.
   * then null is returned.
   *
   *@return a <b>TableColumn</b> object or null if the table column was not specified.
   */
  public TableColumn getTableColumn()
  {
    // In newColumn mode this is null until apply has run once.
    return _column;
  }

  /**
   * Gets the identifier for this class type.
   *
   *@return a String object.
   */
  public static String getIdentifier()
  {
    return _identifier;
  }
  
  /**
   * Handles selection changes of the custom heading check box.
   *
   *@param event a non-null <b>ItemEvent</b> object.
   *@see java.awt.event.ItemListener
   *@see java.awt.event.ItemEvent
   */
  public void itemStateChanged(ItemEvent event)
  {
    if (event.getSource() == _customHeadingToggle)
      {
        if (_customHeadingToggle.isSelected())
          {
            // Turning the custom heading on clears the field, and a previous custom heading is not
            // restored.
            _headingField.setText("");
            _headingField.setEditable(true);
            _headingField.requestFocus();
          }
        else
          {
            // This shows _expressionText, which load, apply and pattern insertion update. Text
            // typed in the expression area since then is not reflected.
            _headingField.setText(_expressionText);
            _headingField.setEditable(false);
          }
      }
  }

  /**
   * Handles action events from the dialog buttons.
   *
   *@param event a non-null <b>ActionEvent</b> object.
   *@see java.awt.event.ActionEvent
   */
  public void actionPerformed(ActionEvent event)
  {
    String eventSource = null;
    // Dispatch uses the component names set in the constructor and load. Buttons without such a
    // name, such as OK and Cancel, go to the superclass.
    if (event.getSource() instanceof java.awt.Component)
      eventSource = ((Component) event.getSource()).getName();
    
    if (eventSource != null)
      {
        // build expression button pressed.
        if (eventSource.equals("BuildExpression"))
          {
            showSelectPatternDialog();
          }
        // apply button pressed
        else if (eventSource.equals("ApplyColumn"))
          {
            // The client is notified only after a successful apply, and the dialog stays open.
            if (apply())
              dataAvailable(this);
          }
        else
          super.actionPerformed(event);
      }
    else
      super.actionPerformed(event);
  }

  /**
   * Called when a helper dialog has data available; a selected pattern is
   * appended to the expression.
   *
   *@param dialog a non-null <b>Window</b> dialog.
   *@see <b>SelectPatternDialog</b>
   */
  public void dialogDataAvailable(Window dialog)
  {
    if (dialog instanceof SelectPatternDialog)
      {
        String pattern = ((SelectPatternDialog) dialog).getPattern();
        // An empty pattern is ignored. A single space separates the pattern from existing text,
        // for example "a" plus "b" gives "a b". The live field text is read, so unapplied typing
        // is kept.
        if (pattern.length() > 0)
          {
            _expressionText = _expressionField.getText();
            if (_expressionText.length() > 0)
              _expressionText += " ";
            _expressionText += pattern;
            _expressionField.setText(_expressionText);
          }
      }
    else
      super.dialogDataAvailable(dialog);
  }

  /**
   * Shows the select pattern dialog box.
   *
   *@see SelectPatternDialog
   */
  public void showSelectPatternDialog()
  {
    // An existing pattern dialog is reused, so repeated presses focus the same helper.
    Window dialog = findHelperDialog(SelectPatternDialog.getIdentifier());
    
    if (dialog == null)
      {
        try 
          {
            // intialize select pattern dialog
            dialog = new SelectPatternDialog(getContext(), this);
            // add dialog to dialog vector
            addHelperDialog(dialog);
          }
        catch (MatrixException e)
          {
            // Whatever error returns is focused below if it is non-null.
            dialog = error(e);
          }
      }
    
    if (dialog != null)
      {
        // give the dialog the focus
        dialog.requestFocus();
      }
  }	
}
