/*
 * Adds a pushed flag to a ListerIcon for radio-style rows. The flag defaults to false unless the
 * three-argument constructor sets it, and RadioButtonListCellRenderer reads it to set its button.
 */
package matrix.vui;

import javax.swing.Icon;

public class ListerRadio extends ListerIcon { 

static final String RCSID = "$Id: ListerRadio.java.rca 1.3.14.1 Mon Aug  6 22:48:36 2007 jdoe Experimental jdoe asmith jdoe $";

protected boolean _pushed;  /* true if pushed, false if not pushed */

public ListerRadio (Icon icon, String label) {
    super(icon, label);
    setPushed(false);
}

public ListerRadio (Icon icon, String label, boolean push) {
    super(icon, label);
    setPushed(push);
}

public void setPushed (boolean push) {
    _pushed = push;
    return;
}

public boolean isPushed () {
    return _pushed;
}

}
