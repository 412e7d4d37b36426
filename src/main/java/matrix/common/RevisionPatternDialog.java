package matrix.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import matrix.db.Context;
import matrix.resource.RevisionGIFResource;
import matrix.util.ImageCache;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * Use this dialog to allow the user to choose patterns to revision
 * filter objects.
 * 
 *
 */
public class RevisionPatternDialog extends CommonDialog implements ViewerClient {
    /**
     * The dialog identifier.
     */
    final static String _identifier =
        "matrix.common.RevisionPatternDialog";

    /**
     * The revision viewer.
     */
    private FlatViewer _revisionViewer;

    /**
     * Constructor.
     *
     * @param context the context.
     * @param dialogClient the DialogClient that receives call back notifications.
     * @exception IllegalArgumentException from the CommonDialog constructor.
     */
    public RevisionPatternDialog(Context context, DialogClient dialogClient)
        throws IllegalArgumentException
    {
        super(context, dialogClient);

	setName(_identifier);
	setTitle(CommonDialogStringResource.getString("RevisionPatternDialog", getContext().getLocale()));

        getContentPane().setLayout(new BorderLayout());
        _revisionViewer = new FlatViewer(this);
	getContentPane().add("Center", _revisionViewer);

        // Create panel with buttons for bottom of dialog.
        JPanel buttonPanel = new JPanel();
        // Add button panel to dialog.
        getContentPane().add("South", buttonPanel);
        // One GridBagConstraints object is reused. setConstraints copies it, so later edits do not
        // affect components already registered.
        GridBagLayout gbLayout = new GridBagLayout();
        GridBagConstraints gbConstraints = new GridBagConstraints();
        gbConstraints.insets = new Insets(2, 2, 2, 2);
        buttonPanel.setLayout(gbLayout);
        // Create horizontal spring.
        JLabel tempLabel = new JLabel();
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints.weightx = 1.0;
        gbLayout.setConstraints(tempLabel, gbConstraints);
        // Reset before the buttons so they keep their natural size.
        gbConstraints.fill = GridBagConstraints.NONE;
        gbConstraints.weightx = 0.0;
        buttonPanel.add(tempLabel);
        _okButton =
            new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        gbLayout.setConstraints(_okButton, gbConstraints);
        buttonPanel.add(_okButton);

        _cancelButton =
            new JButton(CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
	// REMAINDER makes Cancel the last cell of the row.
	gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gbLayout.setConstraints(_cancelButton, gbConstraints);
        buttonPanel.add(_cancelButton);

	// The viewer is filled before sizing, so pack sees its contents.
	if (!load())
	    dismiss();

	pack();
	// The fixed 400x200 size overrides the packed size; doLayout then arranges the components at
	// that size.
	setSize(400, 200);
	doLayout();
	setVisible(true);
    }

    /**
     * Load the dialog.
     *
     * @return true if successful.
     */
    public boolean load() {
	Image revisionImage = (Image)ImageCache.getImage(new RevisionGIFResource());
	String string = CommonDialogStringResource.getString("RevisionAll", getContext().getLocale());

	// Each identifier is the pattern text itself, returned by getPattern. "123" is sample text in
	// the starts, contains and ends forms. Titles come from locale resources.
	FlatViewerIcon gizmo = new FlatViewerIcon(_revisionViewer, "*");
	gizmo.image(revisionImage);
	gizmo.title(string);
	_revisionViewer.add(gizmo);

	string = CommonDialogStringResource.getString("RevisionStarts", getContext().getLocale());
	gizmo = new FlatViewerIcon(_revisionViewer, "123*");
	gizmo.image(revisionImage);
	gizmo.title(string);
	_revisionViewer.add(gizmo);

	string = CommonDialogStringResource.getString("RevisionContains", getContext().getLocale());
	gizmo = new FlatViewerIcon(_revisionViewer, "*123*");
	gizmo.image(revisionImage);
	gizmo.title(string);
	_revisionViewer.add(gizmo);

	string = CommonDialogStringResource.getString("RevisionEnds", getContext().getLocale());
	gizmo = new FlatViewerIcon(_revisionViewer, "*123");
	gizmo.image(revisionImage);
	gizmo.title(string);
	_revisionViewer.add(gizmo);

        _revisionViewer.arrange();
	return(true);
    }

    /**
     * Get the resulting pattern.
     *
     * @return the pattern.
     */
    public String getPattern() {
	// Joins selected identifiers with commas, in the order getSelections returns them. For
	// example, selecting the starts and ends entries gives "123*,*123". With a null or empty
	// selection the result is "".
	String result = "";
	int selectionCount = 0;

	ViewerGizmoList selections = _revisionViewer.getSelections();

	if (selections != null) {
	    ViewerGizmoItr itr = new ViewerGizmoItr(selections);

	    while (itr.next()) {
		// The comma goes only between entries, never leading or trailing.
		if (selectionCount > 0)
		    result += (",");

		result += (itr.obj().getIdentifier());
		selectionCount++;
	    }
	}
	return(result);
    }

    /**
     * Handle viewer selection changed event.
     *
     * @param viewer the viewer.
     * @param eventType the event.
     */
    public void selectionChanged(Viewer viewer, int eventType) {
    }

    /**
     * Handle double-click.
     *
     * @param viewer the viewer.
     * @param gizmo the selected gizmo.
     */
    public void doubleClick(Viewer viewer, ViewerGizmo gizmo) {
	// The clicked gizmo is not used; the viewer's selections decide the result.
	enter();
    }

    /**
     * Get the identifier.
     *
     * @return the identifier.
     */
    public static String getIdentifier() {
	// The same value is set as the dialog's component name in the constructor.
	return(_identifier);
    }
}
