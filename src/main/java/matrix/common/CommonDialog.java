package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.RepaintManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.ContextListener;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.InstanceListener;
import matrix.db.Program;
import matrix.db.Relationship;
import matrix.resource.MatrixGIFResource;
import matrix.util.CommandTokenizer;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringList;
import matrix.vui.DialogClient;
import matrix.vui.MxFrame;

/**
 * This is the "Template" for dialogs, very frequently used dialogs
 * provide their own implementation if the supplied implementation
 * does not meet their requirements
 */
public class CommonDialog extends MxFrame
                                  implements DialogClient,
                                             ActionListener,
                                             ItemListener,
                                             PopupMenuListener,
                                             InstanceListener,
                                             ContextListener,
                                             ListSelectionListener {

    /**
     * Stores all open CommonDialogs.
     */
    private static Hashtable _commonDialogs = new Hashtable(16);

    /**
     * Flag indicating that stored Image (Offscreen buffer) should not
     * be repainted
     */
    boolean _noRepaint = false;

    /**
     * Set only as the last step of dismiss(); any later dismiss() call returns at once, so the
     * reference count is decremented once per dialog.
     */
    boolean _dismissed = false;

    protected JButton _okButton;
    protected JButton _cancelButton;
    protected JTextField _messageField;
    protected java.util.Vector _actionComponents;
    protected java.util.Vector _keyComponents;
    protected java.util.Vector _itemComponents;
    protected java.util.Vector _popupComponents;
    protected java.util.Vector _listselectionComponents;
    protected String _programName;
    protected StringList _argList;
    private DialogClient _dialogClient;
    private Context _context;
    private Hashtable _helperDialogs;

    public CommonDialog() {
        super();
        this.setGlassPane(new GlassPane(this));
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        RepaintManager currentManager = RepaintManager.currentManager(this);
        currentManager.setDoubleBufferingEnabled(false);
        addNotify();
    }

    /**
     * @param context  - Context this dialog will perform
     * its operations with.
     * @param dialogClient  - Object interested in
     * Window closed and data available notifications
     */
    public CommonDialog(Context context, DialogClient dialogClient)
    throws IllegalArgumentException {
        super();

        if (context == null) {
            throw new IllegalArgumentException(
                    this.getClass().toString() + " null Context in constructor");
        }

        if (dialogClient == null) {
            throw new IllegalArgumentException(
                    this.getClass().toString() + " null DialogClient in constructor");
        }

        this._context = context;
        this._dialogClient = dialogClient;

        // Paired with the single decrement in dismiss(). The no-argument constructor sets no
        // context and takes no reference.
        this._context.incrementReferenceCount();

        this.setGlassPane(new GlassPane(this));

        RepaintManager currentManager = RepaintManager.currentManager(this);
        currentManager.setDoubleBufferingEnabled(false);
        addNotify();

        setBackground(Color.lightGray);
        this.setIconImage((Image)ImageCache.getImage(new MatrixGIFResource()));

        // The client hears of the dialog before it enters _commonDialogs, so findCommonDialog()
        // cannot see it from inside dialogCreated().
        dialogClient.dialogCreated(this);

        // The dialog is both key and value. It stays listed, and reachable through enableUI() and
        // findCommonDialog(), until dismiss() removes it.
        _commonDialogs.put(this, this);
    }

    /**
     * Handles ActionEvents; the cancel button escapes, the OK button enters
     * @param event the <code>ActionEvent</code> to be handled
     */
    public void actionPerformed(ActionEvent event) {
        // Only the OK and Cancel buttons are handled here; actions from other components are
        // ignored.
        if (event.getSource() == _cancelButton) {
            escape();
            return;
        }

        if (event.getSource() == _okButton) {
            enter();
            return;
        }
    }

    /** Handles ItemEvents; does nothing by default
     * @param e the <code>ItemEvent</code> to be handled
     */
    public void itemStateChanged(ItemEvent e) {
    }

    /**
     * Handles ListSelectionEvents; does nothing by default
     * @param event
     */
    public void valueChanged(ListSelectionEvent event) {
    }

    /**
     * Handles PopupMenuEvent; does nothing by default
     * @param e
     */
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }

    /**
     * Handles PopupMenuEvent; does nothing by default
     * @param e
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    /**
     * Handles PopupMenuEvent; does nothing by default
     * @param e
     */
    public void popupMenuCanceled(PopupMenuEvent e) {
    }

    /**
     * Called when an Dialog is created; does nothing by default
     * @param dialog - Window that embodies the event
     */
    public void dialogCreated(Window dialog) {
    }

    /**
     * Called when an Dialog is dismissed, unlinks it as a helper dialog
     * @param dialog - Window that embodies the event
     */
    public void dialogDismissed(Window dialog) {
        // Helpers are keyed by name, so this unlinks whichever helper currently holds that name.
        removeHelperDialog(dialog);
    }

    /**
     * Called when an Dialog processed data; does nothing by default
     * @param dialog - Window that embodies the event
     */
    public void dialogDataAvailable(Window dialog) {
    }

    /**
     * Called when a Dialog wants the whole application to shutdown
     * @param dialog - Window that embodies the event
     */
    public void closeApplication(Window dialog) {
    }

    /**
     * Called when a BusinessObject instance is created
     * @param e InstanceCreatedEvent instance
     */
    public void instanceCreated(InstanceCreatedEvent e) {
    }

    /**
     * Called when a BusinessObject is deleted
     * @param e InstanceDeletedEvent instance
     */
    public void instanceDeleted(InstanceDeletedEvent e) {
    }

    /**
     * Called when a BusinessObject is changed
     * @param e InstanceChangedEvent instance
     */
    public void instanceChanged(InstanceChangedEvent e) {
    }

    /**
     * Context Change Event Handler
     */
    public void contextChanged() {
        // Forwards only to helper dialogs that implement ContextListener; this dialog itself does
        // nothing on a context change.
        if (_helperDialogs != null && !_helperDialogs.isEmpty()) {
            Enumeration e = _helperDialogs.elements();
            while (e.hasMoreElements()) {
                Object dialog = e.nextElement();
                if (dialog instanceof ContextListener ) {
                    ((ContextListener)dialog).contextChanged();
                }
            }
        }
    }

    /**
     * Dismissed the Dialog
     */
    public synchronized void dismiss() {
        if (_dismissed) {
            return;
        }
        // The context is closed only when the last dialog sharing it lets go and it is a callback
        // context. A failed close is ignored, and dismissal goes on.
        int count = getContext().decrementReferenceCount();

        //Save the last used size and location in the context
        Properties properties = getContext().getProperties();
        // Geometry is stored under the window name, e.g. name "typeChooser" gives keys
        // "typeChooser.width", "typeChooser.height", "typeChooser.x" and "typeChooser.y".
        // setSize() and setVisible() read these keys back. Unnamed dialogs save nothing.
        if (properties != null  && (getName() != null)) {
            Dimension size = getSize();
            properties.put(this.getName() + ".width",  Integer.toString(size.width));
            properties.put(this.getName()+ ".height",  Integer.toString(size.height));

            Point location = getLocation();
            properties.put(this.getName() + ".x",  Integer.toString(location.x));
            properties.put(this.getName() + ".y",  Integer.toString(location.y));
        }

        // Order matters: the client is notified and the program is run before cleanup(), because
        // cleanup() nulls _dialogClient and _argList.
        setVisible(false);
        _commonDialogs.remove(this);
        _dialogClient.dialogDismissed(this);
        dismissProgram();

        if (count <= 0  && getContext().isCallbackContext()) {
            try {
                getContext().closeContext();
            }
            catch (MatrixException MatrixException) {
            }
        }
        cleanup();
        this._dismissed = true;
    }
    /**
     *  cleanup after ourselves
     */
    public void cleanup() {
        // Helpers are cleaned but not dismissed: they get no dialogDismissed call and their
        // context counts are not decremented. Helpers other than CommonDialog or SimpleDialog are
        // only dropped from the table.
        if (_helperDialogs != null && !_helperDialogs.isEmpty()) {
            Enumeration e = _helperDialogs.elements();
            while (e.hasMoreElements()) {
                Object dialog = e.nextElement();
                if (dialog instanceof CommonDialog) {
                    ((CommonDialog)dialog).cleanup();
                } else if (dialog instanceof SimpleDialog) {
                    ((SimpleDialog)dialog).cleanup();
                }
            }
            _helperDialogs.clear();
        }
        _helperDialogs = null;

        // This must run before the component vectors are nulled below, because it walks those
        // vectors to detach this listener.
        removeListeners();
        removeAll(getContentPane());
        this.removeAll();
        this.setJMenuBar(null);

        _okButton = null;
        _cancelButton = null;
        _messageField = null;
        _actionComponents = null;
        _keyComponents = null;
        _itemComponents = null;
        _popupComponents = null;
        _listselectionComponents = null;
        _argList = null;
        _dialogClient = null;

        //Move the focus to a throwaway button so no input field keeps it
        JButton button = new JButton();
        // The throwaway button is added after the content pane has been emptied, so it is the only
        // focusable component left.
        getContentPane().add(button);
        button.requestFocus();

        // The glass pane is reached through the root pane, so it is cleaned before the root pane
        // is cleared.
        if (this.getRootPane() != null && this.getGlassPane() != null) {
            ((GlassPane)this.getGlassPane()).cleanup();
        }
        this.setRootPane(null);

        System.gc();
        super.cleanup();
    }
    /**
     * Default enter processing
     */
    public void enter() {
        // The client is told before dismiss(), because dismiss() clears _dialogClient through
        // cleanup().
        _dialogClient.dialogDataAvailable(this);
        dismiss();
    }

    /**
     * Default escape processing
     */
    public void escape() {
        dismiss();
    }
    /**
     * Passes the DialogDataAvailableEvent on to its client
     * @param dialog
     */
    public void dataAvailable(Window dialog) {
        // Passes on the dialog it was given, which may be a helper, not this dialog.
        _dialogClient.dialogDataAvailable(dialog);
    }

    /**
     * Returns the Context object
     * @return _context  - the Context that was passed in in
     * the constructor
     */
    public Context getContext() {
        return _context;
    }
    /**
     * Returns the DialogClient object
     * @return _dialogClient
     */
    public DialogClient getDialogClient() {
        return _dialogClient;
    }
    /**
     * Called when an exception has been thrown, opens an ErrorDialog
     * @param error - MatrixException
     * @return ErrorDialog
     */
    public ErrorDialog error(MatrixException error) {
        return error(error, null);
    }
    /**
     * Called when an exception has been thrown, opens an ErrorDialog
     * @param error - MatrixException
     * @param message
     * @return ErrorDialog
     */
    public ErrorDialog error(MatrixException error, String message) {
        if (message != null) {
            // The message is added to the exception object itself, so the caller's exception
            // carries it afterwards.
            error.addMessage(message);
        }
        ErrorDialog errorDialog = new ErrorDialog(this,_context,
                                                  this,error);
        return errorDialog;
    }

    /**
     * Sets the text in the message field
     * @param message
     */
    public void message(String message) {
        if (_messageField != null) {
            _messageField.setText(message);
            // Paints at once, so the text appears even while the event thread is busy with a long
            // operation.
            _messageField.paintImmediately(0, 0, _messageField.getWidth(),_messageField.getHeight());
        }
    }

    /**
     * Adds a helper dialog to this dialog, this stores the dialog in a
     * hashtable so that they can be accessed by this parent dialog
     * The parent will forward context change notifications to these
     * helper dialogs
     * @param dialog - the helper dialog stored in a hashtable
     */
    public void addHelperDialog(Window dialog){
        // Helpers are keyed by window name. Unnamed or null dialogs are not stored. A second
        // dialog with a name already in the table is ignored, and the first one stays.
        if (_helperDialogs == null) {
            _helperDialogs = new Hashtable();
        }
        //Only add the dialog if not a duplicate
        if (dialog != null && dialog.getName() != null &&
            !_helperDialogs.containsKey(dialog.getName())) {
            _helperDialogs.put(dialog.getName(), dialog);
        }
    }

    /**
     * Finds a helper dialog of this dialog using its name
     * @param identifier - the name of the helper dialog
     */
    public Window findHelperDialog(String identifier) {
        Window dialog = null;

        if (_helperDialogs != null) {
            // Returns null when no helper was ever added or none has this name.
            dialog = (Window)_helperDialogs.get(identifier);
        }
        return dialog;
    }

    /**
     * Hangs up the link from this parent to its helper dialog
     * this is done when the helper dialog is dismissed to prevent
     * forwarding messages to non-existent dialogs
     * @param dialog - helper dialog about to be dismissed
     */
    private void removeHelperDialog(Window dialog){
        if (_helperDialogs != null && dialog.getName() != null) {
            _helperDialogs.remove(dialog.getName());
        }
    }

    /**
     * Find a CommonDialog based its name
     * @param identifier - name of the dialog being searched for
     */
    public static CommonDialog findCommonDialog(String identifier) {
        CommonDialog dialog = null;

        // Hashtable enumeration order is unspecified, so if two open dialogs share a name, either
        // may be returned. A null identifier never matches.
        Enumeration e = _commonDialogs.elements();
        while (e.hasMoreElements()) {
            CommonDialog aDialog = (CommonDialog)e.nextElement();
            if (aDialog != null && aDialog.getName() != null &&
                aDialog.getName().equals(identifier)) {
                dialog = aDialog;
                break;
            }
        }
        return dialog;
    }

    /**
     * Updates the state of the input UI components
     * used within this dialog, setting the state of the
     * components to the boolean mode passed in
     * @param components
     * @param mode  - IN state for the UI components
     */
    public void updateUI(java.util.Vector components, boolean mode) {
        // Elements that are not JComponents are skipped.
        Enumeration e = components.elements();
        while (e.hasMoreElements()) {
            Object obj = e.nextElement();
            if (obj instanceof JComponent) {
                ((JComponent)obj).setEnabled(mode);
            } else if (obj instanceof JMenuItem) {
                ((JMenuItem)obj).setEnabled(mode);
            }
        }
    }

    /**
     * @param  width - Desired width for this window
     * @param height - Desired height for this window
     */
    public void setSize(int width, int height) {
        int newWidth, newHeight;
        newWidth = width; newHeight = height;

        Properties properties = getContext().getProperties();
        if (properties != null) {
            String textWidth = properties.getProperty(this.getName() + ".width");
            String textHeight = properties.getProperty(this.getName()+ ".height");
            // A stored size overrides the requested one. If the width parses but the height does
            // not, the stored width is kept with the requested height.
            if (textWidth != null && textHeight != null) {
                try {
                    newWidth = Integer.parseInt(textWidth);
                    newHeight = Integer.parseInt(textHeight);
                } catch (NumberFormatException NFE) {
                }
            }
            // A zero or negative result in either dimension discards both stored values.
            if (newWidth <= 0 || newHeight <= 0) {
                newWidth = width; newHeight = height;
            }
        }
        super.setSize(newWidth, newHeight);
    }

    /**
     * Make window visible on the screen
     */
    public void setVisible(boolean mode) {
        // Position restore uses the current size, so setSize() should come before this call.
        if (mode) {
            Properties properties = getContext().getProperties();
            // Center the Dialog on the screen if there are
            // no properties
            boolean bCenterDialog = (properties == null);

            if (properties != null) {
                int x = 0, y = 0;
                String textX = properties.getProperty(this.getName() + ".x");
                String textY = properties.getProperty(this.getName() + ".y");
                if (textX != null && textY != null) {
                    try {
                        x = Integer.parseInt(textX);
                        y = Integer.parseInt(textY);
                    } catch (NumberFormatException NFE) {
                    }
                }
                // Both coordinates must be positive. A saved x or y of 0 or less centres the
                // dialog instead.
                if (x > 0 && y > 0) {
                    setLocation(x, y);
                } else {
                    bCenterDialog = true;
                }

            }
            if (bCenterDialog) {
                // For example, a 1920x1080 screen and a 350x550 dialog give the location (785,
                // 265).
                Dimension screen = this.getToolkit().getScreenSize();
                this.setLocation((screen.width - getSize().width)/2,
                                (screen.height - getSize().height)/2);
            }
        }
        super.setVisible(mode);
    }

    /**
     * Shows each helper's glass pane when b is false, blocking input and showing a wait cursor.
     * Helpers that are not CommonDialogs are skipped.
     */
    public void enableDialogs(boolean b) {
        if (_helperDialogs != null && !_helperDialogs.isEmpty()) {
            Enumeration e = _helperDialogs.elements();
            while (e.hasMoreElements()) {
                try {
                    CommonDialog dialog = (CommonDialog)e.nextElement();
                    if (dialog.getRootPane() != null &&
                        dialog.getGlassPane() != null) {
                        dialog.getGlassPane().setVisible(!b);
                    }
                } catch (ClassCastException CCE) {

                }
            }
        }
    }

    /**
     * Applies to every open CommonDialog: false covers all of them, and true uncovers them.
     */
    public static void enableUI(boolean b) {
        Enumeration e = _commonDialogs.elements();
        while (e.hasMoreElements()) {
            CommonDialog dialog = (CommonDialog)e.nextElement();
            if (dialog.getRootPane() != null &&
                dialog.getGlassPane() != null) {
                dialog.getGlassPane().setVisible(!b);
            }
        }
    }

    public void windowActivated(WindowEvent event) {
        super.windowActivated(event);
    }

    /**
     * This is a Cover Pane class that is used to "cover"
     * a parent dialog when its add dialogs are open preventing
     * the user from using the parent dialog until the child
     * dialog is dismissed
     */
    private static class GlassPane extends JComponent {
        private KeyAdapter _keyAdapter;
        private MouseAdapter _mouseAdapter;
        private final CommonDialog dialog;

        public GlassPane(CommonDialog dialog) {
            this.dialog = dialog;

            // The empty adapters are what make the pane block input. A component with key and
            // mouse listeners receives those events, so they do not reach the controls underneath.
            _keyAdapter = new KeyAdapter() { };
            this.addKeyListener(_keyAdapter);
            _mouseAdapter = new MouseAdapter() { };
            this.addMouseListener(_mouseAdapter);
            super.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        }

        public void cleanup() {
            this.removeKeyListener(_keyAdapter);
            this.removeMouseListener(_mouseAdapter);
            _keyAdapter = null;
            _mouseAdapter = null;
        }
    }

    protected void removeAll(Container cont) {
        // Always removes index 0, going depth first into nested containers, until the container is
        // empty.
        while (cont.getComponentCount() > 0) {
            Component inner = cont.getComponent(0);
            if (inner instanceof Container) {
                removeAll((Container) inner);
            }
            cont.remove(0);
        }
    }

    /**
     * Each list is set to null after it is walked, so a second call does nothing.
     */
    protected void removeListeners() {
        if (_actionComponents != null) {
            Enumeration e = _actionComponents.elements();
            while (e.hasMoreElements()) {
                JComponent component = (JComponent) e.nextElement();
                if (component instanceof AbstractButton) {
                    ((AbstractButton) component).removeActionListener(this);
                } else if (component instanceof JComboBox) {
                    ((JComboBox) component).removeActionListener(this);
                }
            }
            _actionComponents = null;
        }

        if (_keyComponents != null) {
            Enumeration e = _keyComponents.elements();
            while (e.hasMoreElements()) {
                JComponent component = (JComponent) e.nextElement();
                component.removeKeyListener(this);
            }
            _keyComponents = null;
        }

        if (_itemComponents != null) {
            Enumeration e = _itemComponents.elements();
            while (e.hasMoreElements()) {
                JComponent component = (JComponent) e.nextElement();
                if (component instanceof AbstractButton) {
                    ((AbstractButton) component).removeItemListener(this);
                } else if (component instanceof JComboBox) {
                    ((JComboBox) component).removeItemListener(this);
                }
            }
            _itemComponents = null;
        }

        if (_popupComponents != null) {
            Enumeration e = _popupComponents.elements();
            while (e.hasMoreElements()) {
                JPopupMenu component = (JPopupMenu) e.nextElement();
                component.removePopupMenuListener(this);
            }
            _popupComponents = null;
        }

        if (_listselectionComponents != null) {
            Enumeration e = _listselectionComponents.elements();
            while (e.hasMoreElements()) {
                JComponent component = (JComponent) e.nextElement();
                if (component instanceof JList) {
                    ((JList) component).removeListSelectionListener(this);
                }
            }
            _listselectionComponents = null;
        }
    }

    public void registerKeyListener(JComponent component) {
        component.addKeyListener(this);
        if (_keyComponents == null) {
            _keyComponents = new java.util.Vector();
        }
        // Registering the same component twice adds the listener twice and records it twice. Each
        // unregister call removes one of each.
        _keyComponents.addElement(component);
    }

    public void registerActionListener(JComponent component) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addActionListener(this);
        } else if (component instanceof JComboBox) {
            ((JComboBox) component).addActionListener(this);
        } else {
            // Components other than buttons and combo boxes are neither listened to nor recorded.
            return;
        }

        if (_actionComponents == null) {
            _actionComponents = new java.util.Vector();
        }
        _actionComponents.addElement(component);
    }

    public void registerItemListener(JComponent component) {
        if (component instanceof AbstractButton) {
            ((AbstractButton) component).addItemListener(this);
        } else if (component instanceof JComboBox) {
            ((JComboBox) component).addItemListener(this);
        } else {
            return;
        }

        if (_itemComponents == null) {
            _itemComponents = new java.util.Vector();
        }
        _itemComponents.addElement(component);
    }

    public void registerPopUpMenuListener(JPopupMenu component) {
        component.addPopupMenuListener(this);
        if (_popupComponents == null) {
            _popupComponents = new java.util.Vector();
        }
        _popupComponents.addElement(component);
    }

    public void unregisterKeyListener(JComponent component) {
        // The listener is removed only if the component was recorded. The list exists only after a
        // register call has created it.
        if (_keyComponents.removeElement(component)) {
            component.removeKeyListener(this);
        }
    }

    public void registerListSelectionListener(JComponent component) {
        if (component instanceof JList) {
            ((JList) component).addListSelectionListener(this);
            if (_listselectionComponents == null) {
                _listselectionComponents = new java.util.Vector();
            }
            _listselectionComponents.addElement(component);
        } else {
            return;
        }
    }


    public void unregisterActionListener(JComponent component) {
        if (_actionComponents.removeElement(component)) {
            if (component instanceof AbstractButton) {
                ((AbstractButton) component).removeActionListener(this);
            } else if (component instanceof JComboBox) {
                ((JComboBox) component).removeActionListener(this);
            }
        }
    }

    public void unregisterItemListener(JComponent component) {
        if (_itemComponents.removeElement(component)) {
            if (component instanceof AbstractButton) {
                ((AbstractButton) component).removeItemListener(this);
            } else if (component instanceof JComboBox) {
                ((JComboBox) component).removeItemListener(this);
            }
        }
    }

    public void unregisterPopUpMenuListener(JPopupMenu component) {
        if (_popupComponents.removeElement(component)) {
            component.removePopupMenuListener(this);
        }
    }

    public void unregisterListSelectionListener(JComponent component) {
        if (_listselectionComponents.removeElement(component)) {
            if (component instanceof JList) {
                ((JList) component).removeListSelectionListener(this);
            }
        }
    }

    /**
     * Returns whether the dialog was disposed or not
     * @return boolean state of flag
     */
    public boolean isDismissed() {
        return _dismissed;
    }

    /**
     * Over riden windowClosing method
     * Disposes the window
     * @param e <code>WindowEvent</code>
     */
    public void windowClosing(WindowEvent e) {
        super.windowClosing(e);

        // The flag is set before the buffer request, so createImage() below returns null and no
        // new offscreen image is built for a closing window.
        _noRepaint = true;
        RepaintManager.currentManager(this).getOffscreenBuffer(this,
                                           this.getBounds().width,
                                           this.getBounds().height);
        dispose();
    }

    /**
     * Over riden createImage method of Container
     * Caches the offscreen buffer, will not paint anything
     * if the window has been disposed
     * @param width <code>width</code>
     * @param height <code>height</code>
     */
    public Image createImage(int width, int height) {
        if (_noRepaint) {
            return null;
        }
        return super.createImage(width, height);
    }

    private void dismissProgram() {
        if (isProgramNameSet()) {
            try {
                // Runs the program named by setProgramName() once, on dismissal. Any
                // MatrixException is ignored.
                Program program = new Program(_programName,false,false,false,false);
                program.open(getContext());
                try {
                    BusinessObject bo = getBusinessObject();
                    if (bo != null) {
                        // Quotes type, name and revision, e.g. type Part, name P1, revision A give
                        // "Part" "P1" "A".
                        String bID = "\"" + bo.getTypeName() + "\" \"" +
                        bo.getName() + "\" \"" +
                        bo.getRevision() + "\"";
                        addToArgs("OBJECT", bID);
                        addToArgs("TYPE", bo.getTypeName());
                        addToArgs("NAME", bo.getName());
                        addToArgs("REVISON", bo.getRevision());
                        addToArgs("OBJECTID", bo.getObjectId());
                    }
                    Relationship rel = getRelationship();
                    if (rel != null) {
                        addToArgs("CONNECTIONID", rel.toString());
                    }
                    program.executeWithArgs(getContext(), getArgList());
                } finally {
                    program.close(getContext());
                }
            } catch (MatrixException MatrixException) {
            }
        }
    }

    public void setProgramName(String programName) {
        _programName = programName;
    }

    /**
     * Tokens are appended to any earlier arguments; they never replace them.
     */
    public void setArgs(String args) {
        if (args == null) {
            return;
        } else {
            //Convert "{" or "}" to "\""
            args = args.replace('{','"');
            // Braces become double quotes, so a braced group reaches the tokenizer as quoted text,
            // e.g. {a b} c becomes "a b" c.
            args = args.replace('}','"');
            if (_argList == null) {
                _argList = new StringList(1);
            }
            CommandTokenizer token = new CommandTokenizer(args);
            while (token.whatsLeft() != null) {
                String next = token.nextToken();
                if (next == null) {
                    // A null token is stored as an empty string, so the position is kept.
                    next = "";
                }
                _argList.addElement(next);
            }
        }
    }
    protected boolean isProgramNameSet() {
        return (_programName != null && _programName.length() != 0);
    }

    protected StringList getArgList() {
        if (_argList == null) {
            _argList = new StringList(0);
        }
        return _argList;
    }
    public String addToArgs(String name, String value) {
        String nameValuePair = "";
        // If name or value is null, nothing is added and "" is returned.
        if (name != null && value != null) {
            nameValuePair = "MX_MACRO=" + name.trim();
            // For example, name "TYPE" and value "Part" give "MX_MACRO=TYPE,Part", and checkLength
            // is 13.
            int checkLength = nameValuePair.length();
            nameValuePair = nameValuePair + "," + value.trim();
            if (_argList == null) {
                _argList = new StringList(1);
            } else {
                matrix.util.StringItr itr = new matrix.util.StringItr(_argList);
                String s;
                while( itr.next() ) {
                    s = itr.obj();
                    // Only the prefix is compared, so any existing entry whose name starts with
                    // this name is removed; adding OBJECT also drops an OBJECTID entry.
                    if (s.length() > checkLength &&
                        s.substring(0,checkLength).equals("MX_MACRO="+name.trim())) {
                            _argList.removeElement(itr.obj());
                    }
                }
            }
            _argList.addElement(nameValuePair);
        }
        return nameValuePair;
    }
    protected BusinessObject getBusinessObject() {
        // Subclasses override this to pass object arguments to the program. The default null adds
        // none.
        return null;
    }

    protected Relationship getRelationship() {
        return null;
    }
}
