/*
 * Modeless dialog base that sends key and window events to overridable hooks. Enter calls enter,
 * Escape calls escape, and a close request calls dismiss; all three do nothing here. The
 * constructor registers the dialog only as its own window listener, so Enter and Escape reach it
 * only where it is also added as a KeyListener. cleanup removes that listener and disposes the
 * dialog.
 */
package matrix.vui;

public class MxDialog extends javax.swing.JDialog implements java.awt.event.WindowListener, java.awt.event.KeyListener {

    public static final String _defaultFilter = "*";
    
public MxDialog (javax.swing.JFrame frame) {
    super(frame, false);
    addWindowListener(this);
}

public void enter () {
}

public void escape () {
}

public void dismiss () {
}

public void cleanup () {
    removeWindowListener(this);
    dispose();
}

public void updateUI () {
    return;
}

/**
 * Moves the dialog 5 right and 20 down from p, so (100, 50) becomes (105, 70). If either
 * coordinate passes the screen size, it falls back to (0, 0). A null p leaves the dialog where it
 * is, and the current location is returned in every case.
 */
public java.awt.Point cascade (java.awt.Point p) {

    if (p != null) {
	java.awt.Dimension screenSize = getToolkit().getScreenSize();
	int x = p.x + 5;
	int y = p.y + 20;
	if (x > screenSize.width || y > screenSize.height) {
	    x = 0; 
	    y = 0;
	}

	setLocation(x, y);
    }

    return getLocation();
}

public void keyPressed (java.awt.event.KeyEvent e) {
    
    return;
}

/**
 * Acts on key release. Enter from a JTextArea is ignored, so Enter there keeps its normal
 * text-area behavior.
 */
public void keyReleased (java.awt.event.KeyEvent e) {
   
    if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
	        
        Object sKey = e.getSource();
	if (sKey instanceof java.awt.Component) {
	    java.util.Locale locale = ((java.awt.Component)sKey).getLocale();
	    // Enter is left to the input method for Chinese, Korean and Japanese
	    String language = locale.getLanguage();
	    if (language.equals("zh") || language.equals("ko") ||
		language.equals("ja"))
	        return;
	}
	
	if (!(sKey instanceof javax.swing.JTextArea)) {
	    enter ();
	}
    } else if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE) {
	escape ();
    }
    
    return;
}

public void keyTyped (java.awt.event.KeyEvent e) {
    
    return;
}

public void windowClosed (java.awt.event.WindowEvent e) {
    
    return;
}

public void windowDeiconified (java.awt.event.WindowEvent e) {
    
    return;
}

public void windowIconified (java.awt.event.WindowEvent e) {
    
    return;
}

public void windowActivated (java.awt.event.WindowEvent e) {
    updateUI ();
    System.out.println();
    
    return;
}

public void windowDeactivated (java.awt.event.WindowEvent e) {
    System.out.println();
    return;
}

public void windowOpened (java.awt.event.WindowEvent e) {
    
    return;
}

public void windowClosing (java.awt.event.WindowEvent e) {
    
    dismiss ();
    
    return;
}

}
