/*
 * Provides a base dialog whose lifetime is tied to a database Context and reported to a
 * DialogClient. Construction raises the context's reference count and announces the dialog.
 * dismiss() lowers that count, saves the window's size and position into the context properties,
 * notifies the client and then tears down helpers and references. setSize and setVisible read
 * those saved values back, keyed by the dialog name, so a dialog with the same name reopens with
 * its last geometry. Helper dialogs are kept in a table keyed by name and dropped when they report
 * dismissal, and components passed to the register methods are recorded so removeListeners can
 * later detach this dialog from them.
 */
package matrix.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;
import matrix.vui.MxDialog;

/**
 * Implements a simple dialog box
 */
public class SimpleDialog extends MxDialog
  implements DialogClient, ActionListener, ItemListener, PopupMenuListener{

  /**
   * Set at the end of dismiss so later calls return early and the context count is decremented
   * only once through dismiss.
   */
  boolean _dismissed = false;
  protected JButton _okButton;
  protected JButton _cancelButton;
  protected JTextField _messageField;
  private DialogClient _dialogClient;
  private Context _context;
  /**
   * Helper windows keyed by their component names; created on first use by addHelperDialog and set
   * to null by cleanup.
   */
  private Hashtable _helperDialogs;
  /**
   * These four lists record the components this dialog listens to, so removeListeners and the
   * unregister methods can detach it; each stays null until its first register call.
   */
  protected Vector _actionComponents;
  protected Vector _keyComponents;
  protected Vector _itemComponents;
  protected Vector _popupComponents;

  /**
   * Rejects a null context or client before storing them; the reference count taken below is given
   * back in dismiss.
   */
  public SimpleDialog(JFrame parent, Context context, DialogClient dialogClient)
    throws IllegalArgumentException
  {
    super(parent);
    if(context == null) throw new IllegalArgumentException();
    if(dialogClient == null) throw new IllegalArgumentException();
    _context = context;
    _dialogClient = dialogClient;

    // Increment the Context reference count
    getContext().incrementReferenceCount();

    // This is needed!!!
    addNotify();
    // The client is told about the dialog last, once the context and peer are set up.
    dialogClient.dialogCreated(this);
  }

  /**
   * OK leads to enter, which reports data before dismissing; Cancel leads to escape, which
   * dismisses without reporting; any other source is ignored here.
   */
  public void actionPerformed(ActionEvent event) {
    if(event.getSource() == _cancelButton) escape();
    else if(event.getSource() == _okButton) enter();
  }

  public void itemStateChanged(ItemEvent e) {
  }

  public void popupMenuWillBecomeVisible(PopupMenuEvent e){
  }

  public void popupMenuWillBecomeInvisible(PopupMenuEvent e){
  }

  public void popupMenuCanceled(PopupMenuEvent e){
  }

  // Implements DialogClient

  public void dialogCreated(Window dialog) {
  }

  /**
   * Helper dialogs that use this dialog as their client end up here, so their entry is removed
   * from the helper table by name.
   */
  public void dialogDismissed(Window dialog) {
    removeHelperDialog(dialog);
  }

  public void dialogDataAvailable(Window dialog) {
  }

  public void closeApplication(Window dialog) {
  }

  /**
   * Synchronized and guarded by _dismissed so only the first call does the work.
   */
  public synchronized void dismiss() {
    if(_dismissed) return;

    // Releases the count taken in the constructor; only at zero or below is a callback context
    // closed, and a close failure is swallowed so dismissal still completes.
    int count = getContext().decrementReferenceCount();
    if(count <= 0) {
      // Close the Callback context if it has never been closed
      if(getContext().isCallbackContext()) {
        try {getContext().closeContext();} catch (MatrixException ex) { }
      }
    }

    // Geometry is saved under keys built from the dialog name: a dialog named Find sized 400x200
    // at 120,80 stores Find.width=400, Find.height=200, Find.x=120 and Find.y=80. Nothing is saved
    // for an unnamed dialog or when the context has no properties.
    Properties p = getContext().getProperties();
    if (p != null && getName() != null) {
      Dimension dim = getSize();
      p.put(getName()+".width", Integer.toString(dim.width));
      p.put(getName()+".height", Integer.toString(dim.height));

      Point pt = getLocation();
      p.put(getName()+".x", Integer.toString(pt.x));
      p.put(getName()+".y", Integer.toString(pt.y));
    }

    // Hiding passes false to the override below, so no location is restored; the client is
    // notified before cleanup clears the reference to it.
    setVisible(false);
    _dialogClient.dialogDismissed(this);
    cleanup();
    _dismissed = true;
  }

  /**
   * Cleans each helper dialog recursively before clearing the table and the client reference, then
   * lets the superclass clean up.
   */
  public void cleanup() {

    // Cleanup the hashtable of helper dialogs
    if(_helperDialogs != null && !_helperDialogs.isEmpty()) {
      for(Enumeration e = _helperDialogs.elements(); e.hasMoreElements();) {
        SimpleDialog w = (SimpleDialog)e.nextElement();
        w.cleanup();
      }
      _helperDialogs.clear();
    }
    _helperDialogs = null;
    _dialogClient = null;

    super.cleanup();
  }

  /**
   * The client is told about the data first, so it can read this dialog's fields before dismiss
   * hides it and clears the client.
   */
  public void enter() {
    _dialogClient.dialogDataAvailable(this);
    dismiss();
  }

  public void escape() {
    dismiss();
  }

  /**
   * Forwards a data notice from a helper window to this dialog's own client.
   */
  public void dataAvailable(Window dialog) {
    _dialogClient.dialogDataAvailable(dialog);
  }

  public Context getContext() {
    return _context;
  }

  public DialogClient getDialogClient() {
    return _dialogClient;
  }

  public ErrorDialog error(MatrixException ex) {
    return error(ex, null);
  }

  /**
   * Appends the optional message to the exception, then opens an error dialog with this dialog as
   * its client; the parent window must be a JFrame for the cast to succeed.
   */
  public ErrorDialog error(MatrixException ex, String message) {
    if(message != null) ex.addMessage(message);
    return new ErrorDialog((JFrame)getParent(), _context, this, ex);
  }

  /**
   * Does nothing when no message field was created.
   */
  public void message(String s) {
    if(_messageField != null) _messageField.setText(s);
  }

  /**
   * Creates the table on first call; a null dialog, one with no name, or one whose name is already
   * present is ignored, so the first dialog registered under a name is the one kept.
   */
  public void addHelperDialog(Window dialog) {
    if(_helperDialogs == null) _helperDialogs = new Hashtable();
    if(dialog == null || dialog.getName() == null || _helperDialogs.containsKey(dialog.getName())) return;
    _helperDialogs.put(dialog.getName(), dialog);
  }

  /**
   * Returns null when nothing is registered under the identifier or no helper has been added yet.
   */
  public Window findHelperDialog(String identifier) {
    Window dialog = null;
    if(_helperDialogs != null) dialog = (Window)_helperDialogs.get(identifier);
    return dialog;
  }


  private void removeHelperDialog(Window dialog) {
    if(_helperDialogs == null || dialog.getName() == null ) return;
    _helperDialogs.remove(dialog.getName());
  }

  /**
   * Saved width and height take precedence over the requested ones: a request of 400x200 with
   * saved 600 and 300 gives 600x300. If either saved value is missing, or either result is zero or
   * negative, the requested size is used. A parse failure keeps whatever was parsed before it.
   */
  public void setSize(int width, int height) {
    int w = width;
    int h = height;
    Properties p = getContext().getProperties();
    if (p != null) {
      String widthText = p.getProperty(getName()+".width");
      String heightText = p.getProperty(getName()+".height");
      if (widthText != null && heightText != null) {
        try {
          w = Integer.parseInt(widthText);
          h = Integer.parseInt(heightText);
        }catch (NumberFormatException ex) { }
      }
      if (w <= 0 || h <= 0) {
        w = width;
        h = height;
      }
    }
    super.setSize(w, h);
  }

  /**
   * When showing, the saved x and y are used only if both are positive. Otherwise, or when there
   * are no properties, the dialog is centered: a 400x200 dialog on a 1920x1080 screen goes to
   * 760,440.
   */
  public void setVisible(boolean value) {

    // Restore the saved location or center the dialog on the screen
    if(value) {
      Properties p = getContext().getProperties();
      boolean bCenterDialog = (p == null);
      if (p != null) {
        int x = 0, y = 0;
        String xText = p.getProperty(getName()+".x");
        String yText = p.getProperty(getName()+".y");
        if (xText != null && yText != null) {
          try {
            x = Integer.parseInt(xText);
            y = Integer.parseInt(yText);
          }catch (NumberFormatException ex) { }
        }
        if (x > 0 && y > 0) {
          setLocation(x, y);
        }else{
          bCenterDialog = true;
        }
      }

      if(bCenterDialog) {
        Dimension screen = getToolkit().getScreenSize();
        setLocation((screen.width - getSize().width) / 2, (screen.height - getSize().height) / 2);
      }
    }
    super.setVisible(value);
  }

  /**
   * Enables or disables every helper window in the table.
   */
  public void enableDialogs(boolean bEnable) {
    if(_helperDialogs != null && !_helperDialogs.isEmpty()) {
      for(Enumeration e = _helperDialogs.elements(); e.hasMoreElements();) {
        Component c = (Component)e.nextElement();
        c.setEnabled(bEnable);
      }
    }
  }

  /**
   * Always removes index 0 until the container is empty, recursing first, so nested containers are
   * emptied depth first before they leave their parent.
   */
  protected void removeAll(Container parent) {
    while(parent.getComponentCount() > 0) {
      Component c = parent.getComponent(0);
      if(c instanceof Container) removeAll((Container)c);
      parent.remove(0);
    }
  }

  /**
   * Detaches this dialog from every recorded component and drops each list, so a later register
   * call starts a new one.
   */
  protected void removeListeners() {
    if(_actionComponents != null) {
      for(Enumeration e = _actionComponents.elements(); e.hasMoreElements();) {
        AbstractButton component = (AbstractButton)e.nextElement();
        component.removeActionListener(this);
      }
      _actionComponents = null;
    }

    if(_keyComponents != null) {
      for(Enumeration e = _keyComponents.elements(); e.hasMoreElements();) {
        JComponent component = (JComponent)e.nextElement();
        component.removeKeyListener(this);
      }
      _keyComponents = null;
    }

    if(_itemComponents != null) {
      for(Enumeration e = _itemComponents.elements(); e.hasMoreElements();) {
        JComponent component = (JComponent)e.nextElement();
        // Only buttons and combo boxes carry item listeners, matching what registerItemListener
        // accepts.
        if(component instanceof AbstractButton) ((AbstractButton)component).removeItemListener(this);
        else if(component instanceof JComboBox) ((JComboBox)component).removeItemListener(this);
      }
      _itemComponents = null;
    }

    if(_popupComponents != null) {
      for(Enumeration e = _popupComponents.elements(); e.hasMoreElements();) {
        JPopupMenu component = (JPopupMenu)e.nextElement();
        component.removePopupMenuListener(this);
      }
      _popupComponents = null;
    }
  }

  /**
   * Attaches this dialog and records the component; registering the same component twice adds both
   * the listener and the record twice.
   */
  public void registerActionListener(AbstractButton component) {
    component.addActionListener(this);
    if(_actionComponents == null)
      _actionComponents = new Vector();
    _actionComponents.addElement(component);
  }

  public void registerKeyListener(JComponent component) {
    component.addKeyListener(this);
    if(_keyComponents == null)
      _keyComponents = new Vector();
    _keyComponents.addElement(component);
  }

  /**
   * Components other than buttons and combo boxes are neither listened to nor recorded.
   */
  public void registerItemListener(JComponent component) {
    if(component instanceof AbstractButton) ((AbstractButton)component).addItemListener(this);
    else if(component instanceof JComboBox) ((JComboBox)component).addItemListener(this);
    else return;
    if(_itemComponents == null)
      _itemComponents = new Vector();
    _itemComponents.addElement(component);
  }

  public void registerPopUpMenuListener(JPopupMenu component){
    component.addPopupMenuListener(this);
    if(_popupComponents == null)
      _popupComponents = new Vector();
    _popupComponents.addElement(component);
  }


  /**
   * The listener is removed only when the component was in the record; removeElement drops a
   * single occurrence.
   */
  public void unregisterActionListener(AbstractButton component) {
    if(_actionComponents.removeElement(component))
      component.removeActionListener(this);
  }

  public void unregisterKeyListener(JComponent component) {
    if(_keyComponents.removeElement(component))
      component.removeKeyListener(this);
  }

  public void unregisterItemListener(JComponent component) {
    if(_itemComponents.removeElement(component)){
      if(component instanceof AbstractButton) ((AbstractButton)component).removeItemListener(this);
      else if(component instanceof JComboBox) ((JComboBox)component).removeItemListener(this);
    }
  }
  public void unregisterPopUpMenuListener(JPopupMenu component) {
    if(_popupComponents.removeElement(component)){
      component.removePopupMenuListener(this);
    }
  }

  public boolean isDismissed() {
    return _dismissed;
  }
}
