/*
 * Starts the mql command dialog, either immediately on autostart or from a start button, and can
 * also run as a desktop application through main. The start button is disabled while the dialog is
 * open. It is enabled again when the last dialog closes, and at that point the applet shuts down.
 */
package matrix.mql;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import matrix.matrix.MxApplet;
import matrix.vui.DialogClient;

public class Mql
    extends MxApplet
    implements DialogClient, ActionListener
{
    /**
     * Created only when init does not autostart; every later use is guarded by the same
     * isAutoStart check.
     */
    JButton _startButton;

    public static void main(String[] args) {
        Mql applet = new Mql();

        applet._application = true;
        applet.start();
        applet.init();
        applet.doStart();
        applet.startApplication();
    }

    /**
     * Called just after applet started.
     * Sets mode of operaton - automatic or manual.
     */
    public void init() {
        super.init();

        // if autostart set, start immediately.
        if (isAutoStart()) {
            startApplication();
        }

    // else show the start button
    else {
      if (getStartLabel() == null)
        _startButton = new JButton("Start Mql");
      else
        _startButton = new JButton(getStartLabel());

      _startButton.addActionListener(this);

      getContentPane().add(_startButton);
    }
  }

  /**
   * Runs cleanup, which also calls shutdown, before the superclass tears down.
   */
  public void destroy()
  {
    cleanup();
    super.destroy();
  }

  public void startApplication() {
    if (!isAutoStart()) { _startButton.setEnabled(false); }
    // The dialog opens its context dialog straight away, so the user is asked for a login as soon
    // as it appears.
    MqlApplicationDialog dialog = new MqlApplicationDialog(getContext(), this);
    dialog.setVisible(true);
    dialog.requestFocus();
    dialog.showContextDialog();
  }

  public void cleanup()
  {
    super.cleanup();
    shutdown();
  }

  public void shutdown()
  {
    super.shutdown();
  }

  public void actionPerformed(ActionEvent event)
  {
    if (event.getSource() == _startButton)
      startApplication();
    else
      super.actionPerformed(event);

  }

  public void dialogDataAvailable(Window dialog) {
  }

  public void dialogDismissed(Window dialog) {
    super.dialogDismissed(dialog);

    // Shutdown runs only once no dialogs remain open.
    if (getDialogs().size() == 0)
    {
      if (!isAutoStart())
      {
        _startButton.setEnabled(true);
      }
      shutdown();
    }
  }

  public void closeApplication(Window dialog) {
    super.closeApplication(dialog);
    if (!isAutoStart()) { _startButton.setEnabled(true); }
  }
}
