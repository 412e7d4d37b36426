/*
 * Provides an interactive mql console. The enter method runs the command typed into the text field
 * against the shared context, and the result or error text replaces the output area. Commands are
 * kept in a four-entry MqlHistory that the up and down arrow keys recall into the field. A Session
 * menu opens a single context dialog; its data, passed through dialogDataAvailable and setContext,
 * replaces the credentials and is tested with a connect and disconnect.
 */
package matrix.mql;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuComponent;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

import matrix.common.AboutDialog;
import matrix.common.CommonDialog;
import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.matrix.ContextDialog;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

public class MqlApplicationDialog extends CommonDialog
{
    private TextField _textField;
    private TextArea _textArea;
    /**
     * Keeps the last four commands; once full, the oldest is overwritten.
     */
    private MqlHistory _history = new MqlHistory(4);

    private MenuItem _contextMenuItem;
    private MenuItem _aboutMenuItem;

    public MqlApplicationDialog(Context context, DialogClient dialogClient)
    {
        super(context,dialogClient);
        setTitle("mql");

        initMenu();

        getContentPane().setLayout(new BorderLayout());

        Panel panel = new Panel();
        panel.setLayout(new BorderLayout());
        getContentPane().add("Center",panel);

        _textArea = new TextArea();
        panel.add("Center",_textArea);

        _textField = new TextField();
        _textField.addActionListener(this);
        _textField.addKeyListener(this);
        panel.add("South",_textField);

        Panel bottomPanel = new Panel();

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.insets = new Insets(2, 2, 2, 2);
        bottomPanel.setLayout(gb);

        getContentPane().add("South",bottomPanel);

        _messageField =  new JTextField("Ready");
        _messageField.setEditable(false);
        // The constraints object is reused: only the message field gets horizontal fill and
        // weight, so it takes the spare width, and the settings are reset so the buttons keep
        // their natural size.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gb.setConstraints(_messageField, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        bottomPanel.add(_messageField);

        _okButton = new JButton("Apply");
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gb.setConstraints(_okButton, gbc);
        bottomPanel.add(_okButton);

        _cancelButton = new JButton("Close");
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        gbc.gridwidth = GridBagConstraints.REMAINDER; //end row
        gb.setConstraints(_cancelButton, gbc);
        bottomPanel.add(_cancelButton);

        pack();
        // Packing computes the preferred sizes first; the dialog is then forced to 500 by 400.
        resize(500,400);
        layout();
        updateUI();
        // An empty command leaves the field blank and focused, ready for typing.
        command("");

  }

  /**
   * Selecting all the text means the next keystroke replaces a recalled command instead of
   * appending to it.
   */
  public void command(String command) {
    _textField.setText(command);
    _textField.selectAll();
    _textField.requestFocus();
  }

  public void actionPerformed(ActionEvent event)
  {
    String eventSource = null;

    // Menu items are matched by the names set in initMenu; sources with no name or any other name
    // fall through to CommonDialog's handling.
    if (event.getSource() instanceof MenuComponent)
      eventSource = ((MenuComponent)event.getSource()).getName();
    else if (event.getSource() instanceof Component)
      eventSource = ((Component)event.getSource()).getName();

    if (eventSource != null)
    {
      if ( eventSource.equals("SetContext") ) {
        showContextDialog();
      }
      else if ( eventSource.equals("About") ) {
        showAboutDialog();
      }
      else if ( eventSource.equals("Apply") ) {
        enter();
      } else {
        super.actionPerformed(event);
      }
    } else {
      super.actionPerformed(event);
    }
  }

  public void keyPressed(KeyEvent event)
  {
    // The two checks are independent; on an empty history next and previous return null, which is
    // passed on to command.
    if (event.getKeyCode() == KeyEvent.VK_DOWN) {
      command(_history.next());
    }

    if (event.getKeyCode() == KeyEvent.VK_UP) {
      command(_history.previous());
    }
  }

  public void showContextDialog()
  {
    // Only one context dialog exists at a time, and an open one is brought to focus instead;
    // showAboutDialog follows the same rule.
    Window dialog =  findHelperDialog(ContextDialog.getIdentifier());
    if ( dialog == null) {
      addHelperDialog(new ContextDialog(this, getContext(), this));
    } else {
      dialog.requestFocus();
    }
  }

  public void showAboutDialog()
  {
    Window dialog =  findHelperDialog(AboutDialog.getIdentifier());
    if ( dialog == null) {
        addHelperDialog(new AboutDialog(getContext(), this));
    } else {
        dialog.requestFocus();
    }
  }

  private void initMenu()
  {
      //setup menu
      MenuBar menuBar;
      Menu menu;


      menuBar = new MenuBar();
      setMenuBar(menuBar);

      // Initialize Session menu
      //
      menu = new Menu("Session");
      menuBar.add(menu);

      // The item names set here are the strings that actionPerformed compares against.
      menu.add(_contextMenuItem = new MenuItem("Context ..."));
      _contextMenuItem.addActionListener(this);
      _contextMenuItem.setName("SetContext");

      // Initialize Help menu
      //
      menu = new Menu("Help");
      menuBar.add(menu);
      menuBar.setHelpMenu(menu); // help menu

      menu.add(_aboutMenuItem = new MenuItem("About ..."));
      _aboutMenuItem.addActionListener(this);
      _aboutMenuItem.setName("About");

  }

  public void dialogDataAvailable(Window dialog) {
      if ( dialog instanceof ContextDialog ) {
        setContext((ContextDialog)dialog);
        // Focus returns to the command field once the new context is applied.
        _textField.requestFocus();
      }
      else {
          super.dialogDataAvailable(dialog);
      }
  }

  public void enter()
  {
    int cursor = getCursorType();
    try {
      setCursor(Frame.WAIT_CURSOR);
      message("Processing command ...");
      // The connection is held only while the command executes; the inner finally releases it even
      // if executeCommand throws.
      getContext().connect();
      MQLCommand mqlCommand = new MQLCommand();
      String command = _textField.getText();
      String result;
      boolean executeOk;
      try {
        executeOk = mqlCommand.executeCommand(getContext(),command);
      } finally {
        getContext().disconnect();
      }

      // A false return selects the command's error text in place of its result.
      if (executeOk) result = mqlCommand.getResult();
      else result = mqlCommand.getError();

      _textArea.setText(result);

      // Reached only when no MatrixException occurred, so commands that failed to connect are not
      // remembered, while commands that returned error text are.
      _history.remember(command);
    }
    catch (MatrixException e)
    {
      error(e);
    }
    finally {
      // Status, cursor and selection are restored in every case, leaving the command selected for
      // editing or replacement.
      message("Ready");
      setCursor(cursor);
      _textField.selectAll();
      _textField.requestFocus();
    }

    return;
  }


    private void setContext(ContextDialog dialog)
    {
      int cursor = getCursorType();
      setCursor(Frame.WAIT_CURSOR);

      String user = dialog.getUser();
      String password = dialog.getPassword();
      String lattice = dialog.getLattice();
      try {
        // Credentials are stored before the "..." placeholders are substituted, so the
        // placeholders appear only in the status message.
        getContext().closeContext();
        getContext().setUser(user);
        getContext().setPassword(password);
        getContext().setLattice(lattice);

        if (lattice == null || lattice.length() == 0) lattice = "...";
        if (user == null || user.length() == 0) user = "...";

        String message = StringResource.format(
          "Setting context to <user> in <lattice> ...",
          "user", user, "lattice", lattice);

        message(message);

        // An immediate connect and disconnect tests the new credentials; a failure is reported as
        // "Can't set context".
        getContext().connect();
        getContext().disconnect();

      }
      catch (MatrixException e)
      {
        error(e, "Can't set context");

      }
      finally {
        setCursor(cursor);
        message("Ready");
        updateUI();

      }
    }


    public void updateUI()
    {
        if (!getContext().isContextSet())
        {
        }
    }
}
