/*
 * Callback contract for a Lister: one call reports a new selection index, the other reports a
 * double-clicked ListerIcon item.
 */
package matrix.vui;

public interface ListerClient {
    
public static final String RCSID = "$Id: ListerClient.java.rca 1.3.14.1 Mon Aug  6 22:48:37 2007 jdoe Experimental jdoe asmith jdoe $";

void selectionChanged ( Lister lister, 
                        int currentSelection );

void doubleClick (Lister lister, ListerIcon item);
    
}
