package matrix.matrix;

import java.awt.Window;

import matrix.util.MatrixException;

/**
 *
 * The MatrixScript application runs the applet either standalone
 * or in a browser.
 */
public class MatrixScript extends MxApplet
{
    /**
     * Construct a standalone Matrix applet viewer application.
     */
    public static void main(String[] args)
    {
        MatrixScript applet = new MatrixScript();
        // Marks the instance as running outside a browser before init runs.
        applet._application = true;

        applet.start();     // start the applet
        applet.init();      // initialize it
        applet.doStart();

        applet.startApplication();
    }

    /**
     * Initialize the application and then process the command
     * line switches.
     */
    public void init()
    {
        super.init();

        // In a browser; standalone, main starts it once the context exists.
        if (!_application)
            startApplication();
    }

    /**
     * Process the browser parameters.
     */
    public void startApplication()
    {
        try
        {
            new ApplicationParser(this, this);
        }
        catch (MatrixException e)
        {
            error(e);
        }
    }

    /**
     * Override method invoked when a dialog is dismissed,
     * shuts the application down once no dialogs remain.
     */
    public void dialogDismissed(Window dialog)
    {
      super.dialogDismissed(dialog);
  
      // Once the last dialog is gone nothing keeps the application open, so it shuts down.
      if (getDialogs().size() == 0)
        shutdown();
    }
}
