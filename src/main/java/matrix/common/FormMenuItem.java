/*
 * Menu item shown with the given name that carries one Form for FormContainer users.
 */
package matrix.common;

import javax.swing.JMenuItem;

import matrix.db.Form;

/**
 * This is the menu item subclass used to manage Forms.
**/
public class FormMenuItem extends JMenuItem implements FormContainer {

    private Form _form;
    
    public FormMenuItem(String name, Form form) throws IllegalArgumentException {
        super(name);
        // A null form is rejected here, so getForm() never returns null.
        if (form == null) {
            throw new IllegalArgumentException(getClass().toString() + " null Form in constructor");
        }
        _form = form;
    }

    public Form getForm() {
        return _form;
    }
}
