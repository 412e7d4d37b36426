/*
 * Holds an icon and a text label as a mutable pair, and uses the label as the item's string form.
 */
package matrix.vui;

import javax.swing.Icon;

public class ListerIcon { 
    
static final String RCSID = "$Id: ListerIcon.java.rca 1.3.14.1 Mon Aug  6 22:48:35 2007 jdoe Experimental jdoe asmith jdoe $";
        
protected Icon   _icon;
protected String _text;

public ListerIcon (Icon icon, String text) {
    setIcon(icon);
    setText(text);
}

public void setText (String text) {
    _text = text;
    return;
}

public String getText () {
    return _text;
}

/**
 * Returning the text is what lets ListerIconList.find match items by name.
 */
public String toString () {
    return getText();
}

public void setIcon (Icon icon) {
    _icon = icon;
    return;
}

public Icon getIcon () {
    return _icon;
}

}
