package matrix.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.db.Context;
import matrix.db.ServerVersion;
import matrix.resource.AboutGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;

/**
 * A dialog window containing information about
 * Matrix Navigator and the environment in which
 * it is running.
 */
public class AboutDialog extends CommonDialog
{
    /**
     * Identifier string that is the same as the fully-qualified name of this class.
     */
	static final String _identifier = "matrix.common.AboutDialog";

    /**
     * Constructs a new AboutDialog for a given Matrix Context object and DialogClient.
     * 
     * @param context the Matrix Context object to be associated with this dialog.
     * @param client the class that calls or is otherwise associated with this dialog.  Specify null if there is no such client.
     * @exception IllegalArgumentException if the given context object is <code>null</code>.
     */
    public AboutDialog(Context context, DialogClient client) throws IllegalArgumentException
    {
        // The superclass is documented to throw IllegalArgumentException for a null context, so
        // every getContext() call below can assume a context exists.
        super(context, client);
        
        setName(_identifier);
        // The localized title text has its applicationName placeholder filled with the product
        // name.
        setTitle(StringResource.format(CommonDialogStringResource.getString("AboutDialog", getContext().getLocale()), "applicationName", "Matrix Navigator"));
        getContentPane().setLayout(new BorderLayout());

        // build top panel
        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BorderLayout());
        getContentPane().add("Center", topPanel);

        // build center panel
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BorderLayout());
        topPanel.add("Center", centerPanel);

        // build text panel
        JPanel textPanel = new JPanel();
        // Zero rows with one column lets the grid grow by one row per label added. The order of
        // the add calls below is therefore the order the lines appear in.
        textPanel.setLayout(new GridLayout(0, 1));
        // North keeps the labels at the top of the center panel. The empty label added to Center
        // just below takes up any spare height.
        centerPanel.add("North", textPanel);

        // add filler panel to center panel
        centerPanel.add("Center", new JLabel());

        // add image panel
        ImageCanvas canvas = new ImageCanvas((Image)ImageCache.getImage(new AboutGIFResource()));
        topPanel.add("West", canvas);
        
        // populate text panel with information labels
        JLabel version = new JLabel(StringResource.format(CommonDialogStringResource.getString("Version", getContext().getLocale()), 
                                 "version", "10.8.1.0",
                                 "os", System.getProperty("os.name"),
                                 "architecture", System.getProperty("os.arch"),
                                 "os version", System.getProperty("os.version")));
        textPanel.add(version);
        
        JLabel copyright = new JLabel(CommonDialogStringResource.getString("Copyright", getContext().getLocale()));
        textPanel.add(copyright);

        JLabel jvm = new JLabel(StringResource.format(CommonDialogStringResource.getString("JavaInterpreter", getContext().getLocale()), 
                                 "version", System.getProperty("java.version"),
                                 "vendor", System.getProperty("java.vendor")));
        textPanel.add(jvm);        

        // connect to Matrix
        try
        {
            if (getContext().isContextSet())
            {
                // Any MatrixException from here to the end of the block is caught and ignored, so
                // the dialog still opens. Labels added before the failure stay in the panel.
                getContext().connect();
                try
                {
                ServerVersion serverVersion = new ServerVersion();
                serverVersion.open(getContext());
                try
                {
                JLabel host = new JLabel(StringResource.format(CommonDialogStringResource.getString("ConnectedTo", getContext().getLocale()), 
                                                        "host", serverVersion.getHost(getContext()),
                                                        "user", serverVersion.getUser(getContext())));
                textPanel.add(host);
                
                JLabel databaseServer = new JLabel(StringResource.format(CommonDialogStringResource.getString("DatabaseServer", getContext().getLocale()), 
                                                        "name", serverVersion.getDatabaseServerName(getContext()),
                                                        "version", serverVersion.getDatabaseServerVersion(getContext())));
                textPanel.add(databaseServer);
                
                JLabel databaseDriver = new JLabel(StringResource.format(CommonDialogStringResource.getString("DatabaseDriver", getContext().getLocale()), 
                                                        "name", serverVersion.getDatabaseDriverName(getContext()),
                                                        "version", serverVersion.getDatabaseDriverVersion(getContext())));
                textPanel.add(databaseDriver);

                JLabel objectServer = new JLabel(StringResource.format(CommonDialogStringResource.getString("BusinessObjectServer", getContext().getLocale()), 
                                                        "serverType", serverVersion.getServerType(getContext()),
                                                        "version", serverVersion.getVersion(getContext())));
                textPanel.add(objectServer);
                }
                finally
                {
                // The ServerVersion is closed before disconnecting the context it was opened on.
                serverVersion.close(getContext());
                }
                }
                finally
                {
                getContext().disconnect();
                }
            }
        }
        catch (MatrixException e)
        {
        }

        // construct bottom panel
        JPanel bottomPanel = new JPanel();
        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();

        // Every bottom-panel cell gets a 2-pixel margin on each side.
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        bottomPanel.setLayout(gbBottom);
        getContentPane().add("South", bottomPanel);

        // place message field
        _messageField = new JTextField(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
        _messageField.setEditable(false);
        // The message field fills its cell horizontally and takes all extra width through weightx
        // 1.0.
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_messageField, gbcBottom);
        // The constraints are reset before the button is placed so the button keeps its preferred
        // size. GridBagLayout.setConstraints stores a copy, so reusing one object is fine.
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        bottomPanel.add(_messageField);

        // place cancel button
        _cancelButton = new JButton(CommonDialogStringResource.getString("CloseButton", getContext().getLocale()));
        // The dialog itself handles the button's action and key events.
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        // REMAINDER makes the button the last cell of the row, to the right of the message field.
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_cancelButton, gbcBottom);
        bottomPanel.add(_cancelButton);

        // pack sizes the window to the panels' preferred sizes before it is shown. The dialog
        // becomes visible as soon as construction ends.
        pack();
        doLayout();
        setVisible(true);
    }

    /**
     * Returns the identifier string that contains the fully-qualified name of this class.
     * 
     * @return the class identifier string for this dialog.
     */
	public static String getIdentifier()
    {
        return _identifier;
    }
}
