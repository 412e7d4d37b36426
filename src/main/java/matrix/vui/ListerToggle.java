/*
 * Adds a checked flag to a ListerIcon for check-style rows. The two-argument constructor starts
 * the item unchecked, and the three-argument constructor takes the initial state.
 */
package matrix.vui;

import javax.swing.Icon;

public class ListerToggle extends ListerIcon { 

static final String RCSID = "$Id: ListerToggle.java.rca 1.3.14.1 Mon Aug  6 22:48:41 2007 jdoe Experimental jdoe asmith jdoe $";

protected boolean _checked;  /* true if checked, false if not checked */

public ListerToggle (Icon icon, String label) {
    super(icon, label);
    setChecked(false);
}

public ListerToggle (Icon icon, String label, boolean check) {
    super(icon, label);
    setChecked(check);
}

public void setChecked (boolean check) {
    _checked = check;
    return;
}

public boolean isChecked () {
    return _checked;
}

}
