/*
 * Shows a multi-page form: each page is a Frame whose fields become Swing components placed at
 * fixed coordinates inside a scrolling panel, with Back, Next and Cancel buttons below it. Callers
 * set the master and current frames, then call reload, which rebuilds the components from both
 * frames, relabels the buttons and sizes the panel. A button click is routed by the component's
 * name. Before navigation, finish or a frame button is reported to the WizardListener, the values
 * in the components are copied back into the frame fields of the same name, looking in the current
 * frame first and then the master frame. The listener also supplies images, which are cached.
 */
package matrix.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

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
import javax.swing.text.JTextComponent;

import matrix.db.Context;
import matrix.db.Frame;
import matrix.db.FrameField;
import matrix.db.FrameFieldItr;
import matrix.db.FrameFieldList;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.vui.ImageCanvas;
import matrix.vui.MultiLineLabel;
import matrix.vui.RadioButtonGroup;
import matrix.vui.ToggleButtonGroup;

public class WizardPanel extends JPanel implements ActionListener {

  /**
   * Frame whose fields are loaded along with the current frame's on every reload; findField falls
   * back to it when the current frame has no field with a given name.
   */
  private Frame _masterFrame;
  /**
   * Page being shown; it decides button state in updateButtons and gives the panel its size in
   * reload, so it must be set before either runs.
   */
  private Frame _currentFrame;
  private Context _context;

  private JButton _button1;
  private JButton _button2;
  private JButton _cancelButton;
  private JPanel _framePanel;
  private JScrollPane _scrollPane;
  /**
   * Receives every navigation and button event and supplies images; when it is null, all of those
   * actions do nothing and getImage finds nothing new.
   */
  private WizardListener _wizardListener;
  /**
   * Maps "frameName:fieldName" to images that the listener returned.
   */
  private Hashtable _imageCache = new Hashtable();

  public WizardPanel(Context context, WizardListener wizardListener)
    throws IllegalArgumentException
  {
    _context = context;
    _wizardListener = wizardListener;
    setLayout(new BorderLayout());
    _framePanel = new JPanel();
    // A null layout means each component keeps exactly the location and size that loadFields gives
    // it from the field coordinates, so the scroll pane scrolls only because reload sets the
    // panel's preferred size.
    _framePanel.setLayout(null);
    _scrollPane = new JScrollPane(_framePanel,
      ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    _scrollPane.setFont(new Font("Dialog", 0, 11));
    add("Center", _scrollPane);
    JPanel bottomPanel = new JPanel();
    GridBagLayout gbag = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbag);
    add("South", bottomPanel);
    // The empty label takes all the extra width (weightx 1.0), which pushes the three buttons to
    // the right edge; the weight is reset to 0 so the buttons keep their natural widths.
    JLabel filler = new JLabel();
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gbc.weightx = 1.0;
    gbag.setConstraints(filler, gbc);
    gbc.fill = GridBagConstraints.NONE;
    gbc.weightx = 0.0;
    bottomPanel.add(filler);
    _button1 = new JButton(CommonDialogStringResource.getString("BackButton",
      getContext().getLocale()));
    _button1.addActionListener(this);
    // actionPerformed dispatches on these component names, not on the button text, so the names
    // must stay in step with the strings checked there.
    _button1.setName("Back");
    gbag.setConstraints(_button1, gbc);
    bottomPanel.add(_button1);
    _button2 = new JButton(CommonDialogStringResource.getString("NextButton",
      getContext().getLocale()));
    _button2.addActionListener(this);
    _button2.setName("Next");
    gbag.setConstraints(_button2, gbc);
    bottomPanel.add(_button2);
    _cancelButton = new JButton(CommonDialogStringResource.getString(
      "CancelButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.setName("Cancel");
    // REMAINDER ends the grid row with Cancel, so the filler and the three buttons stay on one
    // line.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbag.setConstraints(_cancelButton, gbc);
    bottomPanel.add(_cancelButton);
  }

  protected Context getContext() {
    return _context;
  }

  public void setMasterFrame(Frame master) {
    _masterFrame = master;
  }

  public void setCurrentFrame(Frame current) {
    _currentFrame = current;
  }

  /**
   * Looks in the cache first and asks the listener only on a miss. A null result is not stored, so
   * a missing image is requested again on every reload.
   */
  protected Image getImage(Frame frame, FrameField field) {
    String key = frame.getName() + ":" + field.getName();
    Image result = (Image)_imageCache.get(key);
    if (result == null && _wizardListener != null) {
      result = _wizardListener.wizardGetImage(frame, field);
      if (result != null) {
        _imageCache.put(key, result);
      }
    }
    return result;
  }

  /**
   * Routes by the clicked component's name: the fixed names of the bottom buttons pick a
   * navigation action, and any other named button is treated as a frame button field, whose name
   * is its field name. A frame button named like one of the fixed names would therefore take the
   * navigation path.
   */
  public void actionPerformed(ActionEvent e) {
    String clickedButton = null;
    if (e.getSource() instanceof Component) {
      clickedButton = ((Component)e.getSource()).getName();
    }
    if (clickedButton != null && e.getSource() instanceof JButton) {
      if (clickedButton.equals("Next")) {
        nextFrame();
      } else if (clickedButton.equals("Back")) {
        previousFrame();
      } else if (clickedButton.equals("Finish")) {
        finishWizard();
      } else if (clickedButton.equals("Cancel")) {
        dismissWizard();
      } else if (clickedButton.equals("Close")) {
        dismissWizard();
      } else {  // a normal frame button field
        frameButtonPressed((JButton)e.getSource());
      }
    }
  }

  /**
   * Creates one component for each field of the frame and adds it to the shared panel in field
   * order, with contents filled from the field's items and values. It then places and sizes each
   * component from the field's coordinates, or from the preferred size for auto width or height.
   * Fields of a kind not matched below get no component but still advance fieldIndex, so the focus
   * index counts every field.
   */
  public void loadFields(Frame frame) throws MatrixException {
    if (frame.getForeground() != null) {
      _framePanel.setForeground(frame.getForeground());
    }
    if (frame.getBackground() != null) {
      _framePanel.setBackground(frame.getBackground());
    }
    FrameFieldItr e = new FrameFieldItr(frame.getFields());
    Component firstFocusComponent = null;
    int fieldIndex = 0;
    while (e.next()) {
      JComponent c = null;
      FrameField field = e.obj();
      int width = (int)field.getWidth();
      int height = (int)field.getHeight();
      if (field.isImageField()) {
        ImageCanvas comp = new ImageCanvas();
        c = comp;
        _framePanel.add(c);
        comp.setImage(getImage(frame, field));
      } else if (field.isLabelField()) {
        JLabel comp = new JLabel();
        c = comp;
        _framePanel.add(c);
        StringList values = field.getValues();
        if (values != null) {
          StringItr itr = new StringItr(values);
          // A label shows only the first stored value.
          itr.next();
          comp.setText(itr.obj());
        }
      } else if (field.isComboBoxField()) {
        StringList choices = field.getItems();
        StringList validChoices = new StringList();
        if (choices != null) {
          StringItr itr = new StringItr(choices);
          while (itr.next()) {
            // Items that are blank after trimming are left out of the choices, although an item
            // added keeps its original spacing.
            if (!itr.obj().trim().equals("")) {
              validChoices.addElement(itr.obj());
            }
          }
        }
        JComboBox comp = new JComboBox(validChoices);
        // The combo box is editable, so a value that is not among the choices can still be shown
        // and later read back as the typed text.
        comp.setEditable(true);
        c = comp;
        _framePanel.add(c);
        StringList values = field.getValues();
        if (values != null) {
          StringItr itr = new StringItr(values);
          // Each setSelectedItem replaces the previous one, so when there are several values the
          // last one is the one shown.
          while (itr.next()) {
            comp.setSelectedItem(itr.obj());
          }
        } else {
          comp.setSelectedItem("");
        }
      } else if (field.isTextField()) {
        JTextComponent comp;
        String text = null;
        StringList values = field.getValues();
        if (values != null) {
          StringItr itr = new StringItr(values);
          itr.next();
          text = itr.obj();
        }
        // A protected field without a border is shown as a read-only MultiLineLabel rather than a
        // text component, so it never reaches setEditable or setText below.
        if (field.isProtected() && !field.hasBorder()) {
          c = new MultiLineLabel(text);
          _framePanel.add(c);
        } else {
          if (field.isMultiLine()) {
            JTextArea area = new JTextArea();
            area.setLineWrap(true);
            area.setWrapStyleWord(true);
            // Scroll bars are off by default; a scrollable field gets a vertical bar that is
            // always shown. The scroll pane, not the text area, is added to the panel and receives
            // the name and bounds, which is why getFieldValues unwraps scroll panes.
            JScrollPane scrPane = new JScrollPane(area,
              ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER,
              ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            if (field.isScrollable()) {
              scrPane.setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            }
            comp = area;
            _framePanel.add(scrPane);
            c = scrPane;
          } else {
            if (field.isPassword()) {
              JPasswordField passwd = new JPasswordField();
              comp = passwd;
              c = comp;
              _framePanel.add(c);
            } else {
              JTextField text1 = new JTextField();
              comp = text1;
              c = comp;
              _framePanel.add(c);
            }
          }
          if (field.isProtected()) {
            comp.setEditable(false);
          }
          // Runs for all three editable kinds; text stays null when the field has no values.
          comp.setText(text);
        }
      } else if (field.isListBoxField()) {
        StringList choices = field.getItems();
        DefaultListModel listModel = new DefaultListModel();
        if (choices != null) {
          StringItr itr = new StringItr(choices);
          while (itr.next()) {
            listModel.addElement(itr.obj());
          }
        }
        JList comp = new JList(listModel);
        WizardListCellRenderer renderer = new WizardListCellRenderer();
        if (field.getFont() != null) {
          renderer.setFont(field.getFont());
        }
        comp.setCellRenderer(renderer);
        comp.addKeyListener(new ListSearcher(comp));
        // For list boxes, the multi-line flag is reused to choose between single and multiple
        // selection.
        if (!field.isMultiLine()) {
          comp.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        } else {
          comp.setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        JScrollPane scrPane = new JScrollPane(comp,
          ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
          ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        _framePanel.add(scrPane);
        c = scrPane;
        StringList values = field.getValues();
        if (values != null) {
          StringItr itr = new StringItr(values);
          boolean ensureVisibleCalled = false;
          // Every list item equal to any stored value is selected, and the list scrolls only to
          // the first match found, so the view opens where the first selected value's first match
          // sits.
          while (itr.next()) {
            for (int i = 0; i < listModel.getSize(); i++) {
              if (itr.obj().equals(listModel.getElementAt(i))) {
                comp.addSelectionInterval(i, i);
                if (!ensureVisibleCalled) {
                  comp.ensureIndexIsVisible(i);
                  ensureVisibleCalled = true;
                }
              }
            }
          }
        }
      } else if (field.isRadioButtonGroup()) {
        RadioButtonGroup comp = new RadioButtonGroup();
        c = comp;
        _framePanel.add(c);
        StringList choices = field.getItems();
        if (choices != null) {
          StringItr itr = new StringItr(choices);
          while (itr.next()) {
            comp.add(itr.obj());
          }
        }
        StringList values = field.getValues();
        if (values != null) {
          StringItr itr = new StringItr(values);
          while (itr.next()) {
            comp.setSelection(itr.obj());
          }
        }
        // With auto width the group is fixed at two columns, and its width is later taken from the
        // preferred size.
        if (field.hasAutoWidth()) {
          comp.setColumns(2);
        } else {
          if (field.getItems() != null) {
            int ncols = 0;
            Dimension f = null;
            int lastWidth;
            // Adds columns one at a time while the preferred width is still below the field width
            // and still growing; the growth check stops the loop when adding a column no longer
            // widens the group. Example: field width 200, with widths 80, 150, 230 for 1, 2, 3
            // columns, the loop stops at 3. Since 230 exceeds 200 by 30, which is more than 15
            // pixels, the group goes back to 2 columns.
            do {
              lastWidth = (f == null) ? -1 : f.width;
              ncols++;
              comp.setColumns(ncols);
              f = comp.getPreferredSize();
            } while (width > f.width && f.width > lastWidth);
            if (ncols > 1 && (f.width - width) > 15) {
              comp.setColumns(ncols - 1);
            }
          }
        }
      } else if (field.isToggleButtonGroup()) {
        ToggleButtonGroup comp = new ToggleButtonGroup();
        c = comp;
        _framePanel.add(c);
        StringList choices = field.getItems();
        if (choices != null) {
          StringItr itr = new StringItr(choices);
          while (itr.next()) {
            comp.add(itr.obj());
          }
        }
        StringList values = field.getValues();
        if (values != null) {
          StringItr itr = new StringItr(values);
          while (itr.next()) {
            comp.setSelection(itr.obj(), true);
          }
        }
        // Uses the same column fitting as the radio group above; see that comment for a worked
        // example.
        if (field.hasAutoWidth()) {
          comp.setColumns(2);
        } else {
          if (field.getItems() != null) {
            int ncols = 0;
            Dimension f = null;
            int lastWidth;
            do {
              lastWidth = (f == null) ? -1 : f.width;
              ncols++;
              comp.setColumns(ncols);
              f = comp.getPreferredSize();
            } while (width > f.width && f.width > lastWidth);
            if (ncols > 1 && (f.width - width) > 15) {
              comp.setColumns(ncols - 1);
            }
          }
        }
      } else if (field.isButtonField()) {
        // The button's label and name are both the field name, and the panel itself is its
        // listener, so a click reaches actionPerformed and then frameButtonPressed with that name.
        JButton comp = new JButton();
        c = comp;
        _framePanel.add(c);
        comp.setText(field.getName());
        comp.addActionListener(this);
      }
      if (c != null) {
        Dimension prefSize = c.getPreferredSize();
        // The name links the component to its FrameField; getFieldValues relies on it to find
        // where to store the values.
        c.setName(field.getName());
        c.setLocation((int)field.getX(), (int)field.getY());
        // The preferred size is taken before setSize, so auto height or width uses the component's
        // natural size, while the other dimension keeps the field's value.
        if (field.hasAutoHeight()) {
          height = prefSize.height;
        }
        if (field.hasAutoWidth()) {
          width = prefSize.width;
        }
        c.setSize(width, height);
        // validate lays out the children at the new size, for example the text area or list inside
        // a scroll pane.
        c.validate();
        if (field.getForeground() != null) {
          c.setForeground(field.getForeground());
        }
        if (field.getBackground() != null) {
          c.setBackground(field.getBackground());
        }
        if (field.getFont() != null) {
          c.setFont(field.getFont());
        }
        // getFocusField is compared with the position among all the frame's fields, including
        // those that produced no component.
        if (frame.getFocusField() == fieldIndex) {
          firstFocusComponent = c;
        }
      }
      fieldIndex++;
    }
    // Focus is requested only after every component has been added to the panel.
    if (firstFocusComponent != null) {
      firstFocusComponent.requestFocus();
    }
  }

  protected void nextFrame() {
    if (_wizardListener != null) {
      // getFieldValues writes the current component contents into the frame fields before the
      // listener sees them.
      _wizardListener.wizardNextFrame(getFieldValues(_framePanel));
    }
  }

  protected void previousFrame() {
    if (_wizardListener != null) {
      _wizardListener.wizardPreviousFrame(getFieldValues(_framePanel));
    }
  }

  protected void finishWizard() {
    if (_wizardListener != null) {
      _wizardListener.wizardFinish(getFieldValues(_framePanel));
    }
  }

  protected void frameButtonPressed(JButton button) {
    if (_wizardListener != null) {
      _wizardListener.wizardButtonPressed(button.getName(),
        getFieldValues(_framePanel));
    }
  }

  protected void dismissWizard() {
    if (_wizardListener != null) {
      _wizardListener.wizardDismissed();
    }
  }

  /**
   * Requires a current frame. A status frame keeps only the Cancel button, relabelled Close but
   * still named "Cancel", so a click still dismisses. Otherwise Back is disabled on the first
   * page, and on the last page Next is renamed "Finish" so that actionPerformed routes it to
   * finishWizard.
   */
  public void updateButtons() {
    if (_currentFrame.isStatusFrame()) {
      _cancelButton.setText(CommonDialogStringResource.getString(
        "CloseButton", getContext().getLocale()));
      _button1.setVisible(false);
      _button2.setVisible(false);
    } else {
      if (_currentFrame.isFirstFrame()) {
        _button1.setEnabled(false);
      } else {
        _button1.setEnabled(true);
      }
      if (_currentFrame.isLastFrame()) {
        _button2.setText(CommonDialogStringResource.getString(
          "FinishButton", getContext().getLocale()));
        _button2.setName("Finish");
      } else {
        _button2.setText(CommonDialogStringResource.getString(
          "NextButton", getContext().getLocale()));
        _button2.setName("Next");
      }
    }
  }

  /**
   * Walks the panel's direct children, finds each one's field by name and stores the component's
   * current contents into that field with setValues. The returned list holds those same field
   * objects. Components of types not handled here add nothing to the list.
   */
  private FrameFieldList getFieldValues(JPanel panel) {
    int k = panel.getComponentCount();
    FrameFieldList retValue = new FrameFieldList(k);

    for (int i = 0; i < k; i++) {
      // Assumes every child of the panel is a JComponent.
      JComponent comp = (JComponent)panel.getComponent(i);
      FrameField field = findField(comp.getName());
      if (field != null) {
        if (comp instanceof JTextField) {
          String text = ((JTextField)comp).getText();
          StringList values = new StringList(1);
          values.addElement(text);
          field.setValues(values);
          retValue.addElement(field);
        } else if (comp instanceof JPasswordField) {
          String text = new String(((JPasswordField)comp).getPassword());
          StringList values = new StringList(1);
          values.addElement(text);
          field.setValues(values);
          retValue.addElement(field);
        } else if (comp instanceof JScrollPane) {
          // Multi-line text fields and list boxes are both wrapped in scroll panes, so the
          // viewport's view decides which of the two it is.
          Component areaComp = ((JScrollPane)comp).getViewport().getView();
          if (areaComp instanceof JTextArea) {
            String text = ((JTextArea)areaComp).getText();
            StringList values = new StringList(1);
            values.addElement(text);
            field.setValues(values);
            retValue.addElement(field);
          } else if (areaComp instanceof JList) {
            JList jlist = (JList)areaComp;
            Object[] slist = jlist.getSelectedValues();
            StringList values = new StringList(slist.length);
            for (int j = 0; j < slist.length; j++) {
              // Only String selections are copied, so the value list can be shorter than the
              // selection.
              if (slist[j] instanceof String) {
                values.addElement((String)slist[j]);
              }
            }
            field.setValues(values);
            retValue.addElement(field);
          }
        } else if (comp instanceof JComboBox) {
          // Because the combo box is editable, this may be text the user typed rather than one of
          // the items.
          String text = (String)((JComboBox)comp).getSelectedItem();
          StringList values = new StringList(1);
          values.addElement(text);
          field.setValues(values);
          retValue.addElement(field);
        } else if (comp instanceof RadioButtonGroup) {
          String text = ((RadioButtonGroup)comp).getSelection();
          // With no radio selection the field gets an empty string rather than an empty value
          // list.
          if (text == null) {
            text = new String("");
          }
          StringList values = new StringList(1);
          values.addElement(text);
          field.setValues(values);
          retValue.addElement(field);
        } else if (comp instanceof ToggleButtonGroup) {
          // The toggle group's selection list is stored as it is, holding every selected button.
          StringList values = ((ToggleButtonGroup)comp).getSelection();
          field.setValues(values);
          retValue.addElement(field);
        }
      }
    }
    return retValue;
  }

  /**
   * Searches the current frame first, so when both frames have a field with the same name, the
   * current frame's field receives the value. The master frame is searched only if nothing
   * matched, and the result is null when neither frame has the name.
   */
  private FrameField findField(String fieldName) {
    FrameField retField = null;
    if (_currentFrame != null) {
      FrameFieldItr itr = new FrameFieldItr(_currentFrame.getFields());
      while (itr.next()) {
        if (fieldName.equals(itr.obj().getName())) {
          retField = itr.obj();
          break;
        }
      }
    }
    if (retField == null) {
      if (_masterFrame != null) {
        FrameFieldItr itr = new FrameFieldItr(_masterFrame.getFields());
        while (itr.next()) {
          if (fieldName.equals(itr.obj().getName())) {
            retField = itr.obj();
            break;
          }
        }
      }
    }
    return retField;
  }

  /**
   * Both frames must be set before calling this. The master frame's fields are added before the
   * current frame's. Swing paints lower child indexes on top, so master fields cover overlapping
   * current-frame fields. The panel takes its size from the current frame. An error loading the
   * fields goes to the caller, which shows it.
   */
  public void reload() throws MatrixException {
    try {
      // Clears the components of the previous page first; otherwise the new fields would be added
      // on top of the old ones.
      _framePanel.removeAll();
      _framePanel.repaint(0);
      loadFields(_masterFrame);
      loadFields(_currentFrame);
      updateButtons();
      // The preferred size is what the scroll pane uses under the null layout, so a frame larger
      // than the view gets scroll bars.
      Dimension dim = new Dimension((int)_currentFrame.getWidth(),
        (int)_currentFrame.getHeight());
      _framePanel.setMinimumSize(dim);
      _framePanel.setPreferredSize(dim);
    } catch (MatrixException e) {
      throw e;
    }
  }
}
