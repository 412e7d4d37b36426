package matrix.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * This class provides character based searches for JLists.  
 * All list items in the JList are assumed to be Strings.
 */
class ListSearcher extends KeyAdapter
{
    /**
     * The associated list to search.
     */
    protected JList _list;
    /**
     * The model from the associated list.
     */
    protected ListModel _model;
    /**
     * The characters typed by the user.
     */
    protected String _key = "";
    /**
     * The time of the last character typed by the user, 
     * in milliseconds.
     */
    protected long _time = 0;
    /**
     * The number of milliseconds within which sequential characters
     * typed by the user are accumulated into the search string.
     */
    public static int CHAR_DELTA = 1000;
	
    /**
     * The default constructor.
     * 
     * @param list the JList to search within
     */
    public ListSearcher(JList list) 
    {
        // The model is read once here, so a model set on the list later is not searched.
        _list = list;
        _model = _list.getModel();
    }
	
    /**
     * This is the default keyTyped function.  It locates matches
     * to the key combination entered by the user within CHAR_DELTA
     * milliseconds.  If a match is found the
     * first matching list item is selected.
     * 
     * @param e the keyTyped event
     */
    public void keyTyped(KeyEvent e) {
		
        // The character entered.
        char c = e.getKeyChar();
		
        // Only process alpha numeric characters.
        if (!Character.isLetterOrDigit(c)) {
            // Keys that are not letters or digits neither extend the search string nor refresh the
            // timer.
            return;
        }
		
        // Clear search string when users have been inactive for CHAR_DELTA milliseconds.
        if (_time + CHAR_DELTA < System.currentTimeMillis()) {
            // Example: typing a then b within 1000 ms searches for "ab". A longer pause before b
            // starts over with "b".
            _key = "";
        }
		
        _time = System.currentTimeMillis();
		
        // Accumulate character user has typed.
        _key = _key + Character.toLowerCase(c);
		
        // The first match in index order wins; with no match, the selection stays as it is. Every
        // element must be a String, or the cast fails.
        for (int k = 0; k < _model.getSize(); k++) {
			
            // The string to test.
            String string = ((String)_model.getElementAt(k)).toLowerCase();
			
            if (string.startsWith(_key)) {
                // Match found, select item in list.
                _list.setSelectedIndex(k);
                _list.ensureIndexIsVisible(k);
                break;
            }
        }
    }
}
