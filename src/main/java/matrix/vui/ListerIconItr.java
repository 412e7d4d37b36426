/*
 * Iterates over a ListerIconList and casts each current value to ListerIcon, so a caller loops on
 * next() and reads the item with obj().
 */
package matrix.vui;

import matrix.util.ListItr;

public class ListerIconItr extends ListItr {

static final String RCSID = "$Id: ListerIconItr.java.rca 1.3.14.1 Mon Aug  6 22:48:35 2007 jdoe Experimental jdoe asmith jdoe $";

public ListerIconItr (ListerIconList list) {
    super(list);
}

public ListerIcon obj () {
    return (ListerIcon)value();
}

}
