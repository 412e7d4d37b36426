/*
 * Callback contract for an object that is told when a dialog window is created, has data available
 * or is dismissed, and that is asked to close the application from a given window.
 */
package matrix.vui;

import java.awt.Window;

//=============================================================================
// DialogClient
//=============================================================================

public interface DialogClient
{
    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------

    public void dialogDismissed(Window dialog);
    public void dialogDataAvailable(Window dialog);
    public void dialogCreated(Window dialog);
    public void closeApplication(Window window);
}
