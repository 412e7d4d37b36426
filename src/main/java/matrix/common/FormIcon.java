/*
 * Icon in a flat viewer that carries one Form and returns it through getForm() for FormContainer
 * users.
 */
package matrix.common;

import matrix.db.Form;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;

/**
 * This is the icon subclass used to manage Forms.
**/
public class FormIcon extends FlatViewerIcon implements FormContainer {

    private Form _form;
    
    public FormIcon(FlatViewer viewer, String identifier, Form form) throws IllegalArgumentException {
        super(viewer, identifier);
        // A null form is rejected at construction, so getForm() never returns null.
        if (form == null) {
            throw new IllegalArgumentException(getClass().toString() + " null Form in constructor");
        }
        _form = form;
    }

    public Form getForm() {
        return _form;
    }
}
