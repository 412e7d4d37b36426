/*
 * Stores ListerIcon items with a typed add and a name lookup that compares each item's text.
 */
package matrix.vui;

import matrix.util.List;

public class ListerIconList extends List { 

static final String RCSID = "$Id: ListerIconList.java.rca 1.3.14.1 Mon Aug  6 22:48:34 2007 jdoe Experimental jdoe asmith jdoe $";

public ListerIconList (int initialCapacity, int capacityIncrement) {
    super(initialCapacity, capacityIncrement);
}

public ListerIconList (int initialCapacity) {
    super(initialCapacity);
}

public ListerIconList () {
    super();
}

public void addElement(ListerIcon listerIcon) {
    super.addElement(listerIcon);
}

/**
 * Scans in list order and returns the first item whose text equals name, or null when none matches
 * or the list is empty. A null name throws NullPointerException as soon as there is one item to
 * compare.
 */
public ListerIcon find (String name) {
    ListerIcon rv = null;
    
    ListerIconItr itr = new ListerIconItr(this);
    while (itr.next()) {
	if (name.equals(itr.obj().toString())) {
	    rv = itr.obj();
	    break;
	}
    }

    return rv;
}

}
