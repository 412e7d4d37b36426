/*
 * Shows the ErrorMessage and String entries of a MatrixException's message list as captioned icons
 * in a FlatViewer, with a single Close button. The constructor picks the window title from the
 * first message's severity, builds the layout, then calls load, which walks the whole list,
 * chooses an image for each entry and arranges the viewer. cleanup empties and destroys the viewer
 * and drops the exception before SimpleDialog.cleanup runs.
 */
package matrix.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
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

public
class ErrorDialog
   extends SimpleDialog
{
   static final String _identifier =
      "matrix.common.ErrorDialog";

   private FlatViewer       _errorViewer;
   /**
    * Set once in the constructor and read by load; cleanup sets it to null, so a load call after
    * cleanup would throw a NullPointerException.
    */
   private MatrixException  _exception;

   /**
    * A null exception is rejected with IllegalArgumentException after the base dialog has been
    * constructed and named.
    */
   public ErrorDialog(JFrame frame,
                      Context context,
                      DialogClient dialogClient,
                      MatrixException e)
      throws IllegalArgumentException 
   {
      super(frame, context, dialogClient);
      setName(_identifier);
      if (e == null) {
         throw new IllegalArgumentException(this.getClass().toString()
                  + " null MatrixException in constructor");
      }
      _exception = e;

      // Create the window.

      // Determine the dialog title

      String title = 
         CommonDialogStringResource.getString
            ("ErrorDialog", getContext().getLocale());

      // Only the first list element sets the title. A notice gives NoticeDialog and a warning
      // gives WarningDialog. An empty list, a fatal or plain error, or a String keeps ErrorDialog.
      // For messages [warning, fatal] the title is WarningDialog.
      ListItr li =
      new ListItr(_exception.getMessages());

      if(li.next()) 
      { 
         if (li.value() instanceof ErrorMessage)
         {
            ErrorMessage um = 
               (ErrorMessage)li.value();

            if (um.isNotice())
            {
               title =
               CommonDialogStringResource.getString("NoticeDialog",
                                                    getContext().getLocale());
            }
            else
            if (um.isWarning())
            {
               title =
               CommonDialogStringResource.getString("WarningDialog",
                                                    getContext().getLocale());
            }
         }
      }

      setTitle(title);

      Container container =
      getContentPane();

      GridBagLayout gridBag =
      new GridBagLayout();

      BorderLayout layout =
      new BorderLayout();

      container.setLayout(layout);

      GridBagConstraints gridBagConstraints =
      new GridBagConstraints();

      gridBagConstraints.insets =
         new Insets(2, 2, 2, 2);

      _errorViewer =
      new FlatViewer();

      // text below the icon, centered
      _errorViewer.textLocation(1);

      _errorViewer.columnLimit(1);

      _errorViewer.horzTextAlignment(0);

      container.add("Center", _errorViewer);

      JPanel sPanel =
      new JPanel();

      GridBagLayout sGridBag =
      new GridBagLayout();

      GridBagConstraints sGridBagConstraints =
      new GridBagConstraints();

      sGridBagConstraints.insets =
         new Insets(2, 2, 2, 2);

      sPanel.setLayout(sGridBag);

      container.add("South", sPanel);

      // The empty spacer gets full horizontal weight so it pushes Close to the right; the
      // constraints are reset afterwards, which does not affect the spacer because setConstraints
      // keeps its own copy.
      JLabel cLabel =
      new JLabel();

      sGridBagConstraints.fill =
      GridBagConstraints.HORIZONTAL;

      sGridBagConstraints.weightx =
      1.0;

      sGridBag.setConstraints(cLabel, sGridBagConstraints);

      sGridBagConstraints.fill =
      GridBagConstraints.NONE;

      sGridBagConstraints.weightx =
      0.0;

      sPanel.add(cLabel);

      // Although it is stored in _cancelButton, this button is labelled Close and is the window's
      // only button; it is wired through SimpleDialog's register methods.
      _cancelButton =
      new JButton(CommonDialogStringResource.getString("CloseButton", 
                    getContext().getLocale()));

      registerActionListener(_cancelButton);
      registerKeyListener   (_cancelButton);

      sGridBag.setConstraints(_cancelButton, sGridBagConstraints);

      sPanel.add(_cancelButton);

      // load needs _exception and _errorViewer, both of which are set above.
      load();

      pack();

      setSize(400, 150);

      doLayout();

      setVisible(true);

   } // end of ErrorDialog constructor

   /**
    * Adds one icon for each ErrorMessage or String entry; the four images are fetched from
    * ImageCache once, before the loop.
    */
   public
   void load()
   {
      Image fatalImage =
      (Image)ImageCache.getImage(new FatalGIFResource());

      Image errorImage =
      (Image)ImageCache.getImage(new ErrorGIFResource());

      Image warningImage =
      (Image)ImageCache.getImage(new WarningGIFResource());

      Image noticeImage =
      (Image)ImageCache.getImage(new NoticeGIFResource());

      ListItr li =
      new ListItr(_exception.getMessages());

      Image image;
      String name;
      // The checks run notice, then warning, then fatal, then the default error image, so a
      // message that reports itself as a notice gets the notice image even if another flag is also
      // set.
      while (li.next())
      {
         if (li.value() instanceof ErrorMessage)
         {
            ErrorMessage um = 
               (ErrorMessage)li.value();

            name = um.getMessage();

            if (um.isNotice())
            {
               image = noticeImage;
            }
            else
            if (um.isWarning())
            {
               image = warningImage;
            }
            else
            if (um.isFatalError())
            {
               image = fatalImage;
            }
            else
            { 
               image = errorImage; 
            }
         }
         else if(li.value() instanceof String)
         {
            image = errorImage;
            name = (String)li.value();
         }
         else
            continue;

         // The message text is both the icon's name and its visible title.
         FlatViewerIcon icon =
         new FlatViewerIcon(_errorViewer, name);

         icon.image(image);

         icon.title(name);

         _errorViewer.add(icon);
      }

      _errorViewer.arrange();

   } // end of ErrorDialog load method

   /**
    * The null check lets cleanup run a second time: after the first call _errorViewer is null, so
    * only SimpleDialog.cleanup repeats.
    */
   public 
   void cleanup()
   {
      if(_errorViewer != null)
      {
         _errorViewer.removeAll();
         _errorViewer.destruct();
      }

      _errorViewer = null;
      _exception   = null;

      super.cleanup();

   } // end of ErrorDialog cleanup method

   /**
    * Returns the same name that the constructor sets on the window.
    */
   public static
   String getIdentifier()
   {
      return(_identifier);
   }

} // end of ErrorDialog
