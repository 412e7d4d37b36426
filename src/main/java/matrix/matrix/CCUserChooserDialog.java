package matrix.matrix;

import matrix.common.UserChooserDialog;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;

/**
 * Adds no behaviour to UserChooserDialog. It only supplies its own identifier, and unlike the
 * other dialogs it does not pass that to setName.
 */
class CCUserChooserDialog extends UserChooserDialog
{
    static final String		_identifier = "matrix.matrix.CCUserChooserDialog";

    /**
     * @param context the database context.
     * @param client the user interface client for this dialog.
     * @exception matrix.util.MatrixException If there's an underlying problem of a specific kind.
     * @exception IllegalArgumentException If the caller passes invalid parameters.
     */

    public 
    CCUserChooserDialog(Context context, DialogClient client)
	throws MatrixException, IllegalArgumentException
    {
	super(context, client);
    }

    /**
     * getIdentifier
     */

    public static String
    getIdentifier()
    {
	return _identifier;
    }
}
