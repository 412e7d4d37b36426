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
import matrix.resource.ErrorGIFResource;
import matrix.resource.FatalGIFResource;
import matrix.resource.NoticeGIFResource;
import matrix.resource.WarningGIFResource;
import matrix.util.ErrorMessage;
import matrix.util.ImageCache;
import matrix.util.ListItr;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;

/**
 * <B>ErrorFrame</B> is used to display errors to the user.  It is a
 * dialog box that presents each message of a <B>MatrixException</B>
 * via a small graphic and a brief message.
 *
 * @see FlatViewerIcon
 * @see MatrixException
 */
public class ErrorFrame extends CommonDialog
{



    /**
     * Create a ErrorFrame.
     *
     * @param context a Matrix Context providing session information.
     * @param matrixClient the DialogClient to which the
     * 	ErrorFrame is attached.
     * @param exception the MatrixException from which this class
     *	builds a list of messages.
     */
    public ErrorFrame(Context context, DialogClient matrixClient, MatrixException exception)
      throws IllegalArgumentException
    {
	super(context, matrixClient);
        setName("matrix.common.ErrorFrame");

	// Must stay non-null: the title lookup and load() both read the messages of _exception. The
	// check runs after super(), so the dialog base is already built when it throws.
	if (exception == null)
	{
	  throw new IllegalArgumentException(this.getClass().toString() + " null MatrixException in constructor");
	}
	else
	{
	  //this object is responsible for generating the error icons and
	  //labels
	  _exception = exception;

	//Construct Dialog Box title
	String sTitle = CommonDialogStringResource.getString(
	                    "ErrorDialog", getContext().getLocale());
	// The title depends only on the first message. A first notice gives NoticeDialog and a first
	// warning gives WarningDialog. Anything else, including an empty list, keeps ErrorDialog.
	ListItr lItr = new ListItr(_exception.getMessages());
	if (lItr.next())
	{
	  if (lItr.value() instanceof ErrorMessage)
	  {
	    ErrorMessage em = (ErrorMessage) lItr.value();
	    if (em.isNotice())
	    {
	      sTitle = CommonDialogStringResource.getString(
	                    "NoticeDialog", getContext().getLocale());
	    }
	    else if (em.isWarning())
	    {
	      sTitle = CommonDialogStringResource.getString(
	                    "WarningDialog", getContext().getLocale());
	    }
	  }
	}

	  //set the frame's title.
	super.setTitle(sTitle);

	GridBagLayout gbLayout = new GridBagLayout();
	GridBagConstraints gbConstraints;

	//Set the Panel's layout to a border layout
	super.getContentPane().setLayout(new BorderLayout());

	//Construct the default constraints
	gbConstraints = new GridBagConstraints();
	gbConstraints.insets = new Insets(2,2,2,2);

	//Construct the FlatViewer
	_errorViewer = new FlatViewer();
	_errorViewer.textLocation(1);
	_errorViewer.columnLimit(1);
	_errorViewer.horzTextAlignment(0);
	super.getContentPane().add("Center", _errorViewer);

	//Construct the Bottom area of the dialog
	//********************************************************************
	JPanel pBottomPanel = new JPanel();
	GridBagLayout gbLayoutLC = new GridBagLayout();
	GridBagConstraints gbConstraintsLC = new GridBagConstraints();
	gbConstraintsLC.insets = new Insets(2,2,2,2);
	pBottomPanel.setLayout(gbLayoutLC);
	super.getContentPane().add("South", pBottomPanel);

	//Construct Panel's filler
	JLabel Filler = new JLabel();
	// The filler gets all spare width (weightx 1.0). Because it is added before the button, the
	// button is pushed to the right edge.
	gbConstraintsLC.fill = GridBagConstraints.HORIZONTAL;
	gbConstraintsLC.weightx = 1.0;
	gbLayoutLC.setConstraints( Filler, gbConstraintsLC );
	// Reset so the Close button keeps its natural size instead of sharing the spare width.
	gbConstraintsLC.fill = GridBagConstraints.NONE;
	gbConstraintsLC.weightx = 0.0;
	pBottomPanel.add(Filler);

	//Construct Close button
	_cancelButton = new JButton(CommonDialogStringResource.getString("CloseButton", getContext().getLocale()));
	// The dialog itself handles the button's action and key events.
	_cancelButton.addActionListener(this);
	_cancelButton.addKeyListener(this);
	gbLayoutLC.setConstraints(_cancelButton, gbConstraintsLC);
	pBottomPanel.add(_cancelButton);

	//Load FlatViewer
	load();

	pack();
	// The fixed 400 by 150 size replaces the size pack() just computed.
	setSize(400, 150);
	doLayout();
	// Building an ErrorFrame shows it at once; callers need no separate setVisible.
	setVisible(true);
	}
    }
    /**
     * Load the icons into the FlatViewer, based on the processed
     *	MatrixException's messages.
     */
    public void load()
    {
	Image fatal = (Image) ImageCache.getImage(new FatalGIFResource());
	Image error = (Image) ImageCache.getImage(new ErrorGIFResource());
	Image warning = (Image) ImageCache.getImage(new WarningGIFResource());
	Image notice = (Image) ImageCache.getImage(new NoticeGIFResource());

	ListItr lItr = new ListItr(_exception.getMessages());
	// Each message becomes one icon. ErrorMessage objects get an icon by severity, Strings get the
	// error icon, and any other type is skipped.
	while (lItr.next())
	{
	  String sLabel;
	  Image iError;
	  if (lItr.value() instanceof ErrorMessage)
	  {
	    ErrorMessage em = (ErrorMessage) lItr.value();
	    sLabel = em.getMessage();
	    // Tested in this order, so a message flagged as more than one kind takes the first match.
	    // A message flagged as none of them gets the plain error icon.
	    if (em.isNotice())
	    {
	      iError = notice;
	    }
	    else if (em.isWarning())
	    {
	      iError = warning;
	    }
	    else if (em.isFatalError())
	    {
	      iError = fatal;
	    }
	    else
	    {
	      iError = error;
	    }
	  }
	  else if (lItr.value() instanceof String)
	  {
	    iError = error;
	    sLabel = (String) lItr.value();
	  }
	  else continue;

	  // The same text serves as the icon's name and its visible title.
	  FlatViewerIcon fvi = new FlatViewerIcon(_errorViewer, sLabel);
	  fvi.image(iError);
	  fvi.title(sLabel);
	  _errorViewer.add(fvi);
	}

	_errorViewer.arrange();
    }
    /**
     * Returns the identifier (composed of package and class name) of
     * this dialog.
     */
    public static String getIdentifier()
    {
      // Keep equal to the name set in the constructor and to _identifier.
      return "matrix.common.ErrorFrame";
    }
    //****************************************************************
    static final String _identifier = "matrix.common.ErrorFrame";

    private FlatViewer _errorViewer;
    private MatrixException _exception;
}
