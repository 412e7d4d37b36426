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
import matrix.resource.NameGIFResource;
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
 * The NamePatternDialog is a CommonDialog which provides
 * a default list of name pattern choices.
 */
public class NamePatternDialog extends CommonDialog implements ViewerClient
{
    static final String _identifier = "matrix.common.NamePatternDialog";

    /**
     * The FlatViewer which contains the icons which represent
     * the name pattern choices.
     */
    private FlatViewer _nameViewer;

    /**
     * The default constructor.
     *
     * @param context the Context used to communicate with the
     * database
     * @param client the client to notify if the CommonDialog is
     * prematurely dismissed
     *
     * @exception IllegalArgumentException when the context or client
     * argument is null
     */
    public NamePatternDialog(Context context,
                             DialogClient client)
        throws IllegalArgumentException
    {
        super(context, client);

        // set the dialog window title
        setTitle(CommonDialogStringResource.getString("NamePatternDialog", getContext().getLocale()));

        // set the BorderLayout as the layout manager of the CommonDialog
        getContentPane().setLayout(new BorderLayout());

        // The dialog is the viewer's client and receives its double click and selection callbacks.
        _nameViewer = new FlatViewer(this);

        getContentPane().add(BorderLayout.CENTER, _nameViewer);

        JPanel panel = new JPanel();

        getContentPane().add(BorderLayout.SOUTH, panel);

        GridBagLayout gb = new GridBagLayout();

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.insets = new Insets(2, 2, 2, 2);

        panel.setLayout(gb);

        // create a spacer
        JLabel spacer = new JLabel();
        // The spacer takes all the spare width, pushing OK and Cancel to the right.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1.0;
        gb.setConstraints(spacer, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = 0.0;
        panel.add(spacer);
        
        // create the OK button
        _okButton = new JButton(CommonDialogStringResource.getString("OKButton",  getContext().getLocale()));

        // add an ActionListener to the OK button
        _okButton.addActionListener(this);

        // add a KeyListener to the OK button
        _okButton.addKeyListener(this);

        // constraint the OK button
        gb.setConstraints(_okButton, gbc);

        // add the OK button to the panel
        panel.add(_okButton);

        // create the cancel button
        _cancelButton = new JButton(CommonDialogStringResource.getString("CancelButton",  getContext().getLocale()));

        // add an ActionListener to the cancel button
        _cancelButton.addActionListener(this);

        // add a KeyListener to the cancel button
        _cancelButton.addKeyListener(this);

        // constraint the cancel button
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gb.setConstraints(_cancelButton, gbc);

        // add the cancel button to the panel
        panel.add(_cancelButton);

        // The icons are built before pack and setVisible, so the window opens with its choices
        // shown.
        if (load() == false) {
            dismiss();
        }

        // set the default size of the dialog
        pack();
        // The fixed 400 by 200 size overrides the packed size.
        setSize(400, 200);
        doLayout();

        // show the CommonDialog
        setVisible(true);
    }

    /**
     * This method is called to load the name pattern icons.
     *
     * @return true
     */
    public boolean load()
    {
        // get the default icon
        Image image = (Image)ImageCache.getImage(new NameGIFResource());

        // all pattern
        String text = CommonDialogStringResource.getString("NameAll",  getContext().getLocale());
        // The identifier is the pattern text that getPattern returns; the title is the localized
        // label the user sees.
        FlatViewerIcon flatViewerIcon = new FlatViewerIcon(_nameViewer, "*");
        flatViewerIcon.image(image);
        flatViewerIcon.title(text);
        _nameViewer.add(flatViewerIcon);

        // starts with pattern
        text = CommonDialogStringResource.getString("NameStarts",  getContext().getLocale());
        flatViewerIcon = new FlatViewerIcon(_nameViewer, "123*");
        flatViewerIcon.image(image);
        flatViewerIcon.title(text);
        _nameViewer.add(flatViewerIcon);

        // contains pattern
        text = CommonDialogStringResource.getString("NameContains",  getContext().getLocale());
        flatViewerIcon = new FlatViewerIcon(_nameViewer, "*123*");
        flatViewerIcon.image(image);
        flatViewerIcon.title(text);
        _nameViewer.add(flatViewerIcon);

        // ends with pattern
        text = CommonDialogStringResource.getString("NameEnds",  getContext().getLocale());
        flatViewerIcon = new FlatViewerIcon(_nameViewer, "*123");
        flatViewerIcon.image(image);
        flatViewerIcon.title(text);
        _nameViewer.add(flatViewerIcon);

        // Arranged once, after all four icons are added.
        _nameViewer.arrange();

        return true;
    }

    /**
     * This method is called to get the selected name patterns.
     *
     * @return one or more name patterns
     */
    public String getPattern()
    {
        // Returns the empty string when nothing is selected. Several selections are joined by
        // commas, e.g. "*" and "123*" give "*,123*".
        String pattern = "";
        int count = 0;

        // get the list of selected objects
        ViewerGizmoList selections = _nameViewer.getSelections();

        if (selections != null) {
            // iterate over the selections
            ViewerGizmoItr vgItr = new ViewerGizmoItr(selections);
            while (vgItr.next()) {
                if (count > 0) {
                    // this is not the first name pattern
                    pattern = pattern + ',';
                }
                pattern = pattern + vgItr.obj().getIdentifier();
                count++;
            }
        }
        return pattern;
    }

    /**
     * This method is called to process ViewerClient
     * selectionChanged messages sent by the name viewer when an icon
     * is selected or unselected.  Its a no-op in this case.
     *
     * @param viewer the Viewer that the ViewerGizmo was added to
     * @param mode the ViewerClient interface mode
     * @see matrix.vui.Viewer#add(ViewerGizmo)
     */
    public void selectionChanged(Viewer viewer, int mode)
    {
    }

    /**
     * This method is called to process ViewerClient
     * doubleClick messages sent by the name viewer when an icon
     * is double clicked.
     *
     * @param viewer the Viewer that the ViewerGizmo was added to
     * @param object the ViewerGizmo
     */
    public void doubleClick(Viewer viewer, ViewerGizmo object)
    {
        // the user wants to have the pattern entered
        enter();
    }

    /**
     * The method is called to get the identifier of this object.
     *
     * @return the identifier of this object
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}
