package matrix.common;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.db.AttributeType;
import matrix.db.Context;
import matrix.resource.AttributeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * <p>A Dialog that lists all of the choices for an AttributeType
 * which matches a specified pattern.</p>
 *
 * The client can specify a pattern to be used to
 * further filter the AttributeType choices.
 */
public class AttributeTypeChoicePatternDialog
    extends SimpleDialog
    implements ViewerClient
{
    /**
     * Set as this window's name and returned by getIdentifier.
     */
    static final String _identifier = "matrix.common.AttributeTypeChoicePatternDialog";

         /**
     * <p>The text field in which the name pattern for the choices is entered.</p>
     */

    private JTextField _nameField;

    /**
     * <p>The button to call up the NamePatternDialog.</p>
     */

    private JButton _nameButton;

    /**
     * <p>The button to apply the name pattern in the name field as filter.</p>
     */

    private JButton _filterButton;

    /**
     * <p>The FlatViewer in which the attribute choices are displayed.</p>
     */

    private FlatViewer _choiceViewer;

    /**
     * <p>The AttributeType whose choices are displayed.</p>
     */

    private AttributeType _attributeType; 

    /**
     * <p>Pattern to filter the name of the choices</p>
     */

    private Pattern _namePattern;

    /**
     * <p>This method is used to bring up an AttributeTypeChoicePatternDialog.</p>
     *
     * @param inParent A reference to the parent JFrame.
     * @param context a Context object
     * @param owner the DialogClient which is responsible for the 
     *        new AttributeTypeChoicePatternDialog
     * @param type the AttributeType whose choices are displayed
     *        in this dialog
     * @return A reference to the new dialog, or null if it could not be created.
     */

    public static AttributeTypeChoicePatternDialog popup(JFrame inParent, Context context, DialogClient owner, AttributeType type)
    {
	// Defaults to the "*" pattern.
	return popup(inParent, context, owner, type, new Pattern("*"));
    }


    /**
     * <p>This method is used to bring up an AttributeTypeChoicePatternDialog.</p>
     *
     * @param inParent A reference to the parent JFrame.
     * @param context a Context object
     * @param owner the DialogClient which is responsible for the 
     *        new AttributeTypeChoicePatternDialog
     * @param type the AttributeType whose choices are displayed
     *        in this dialog
     * @param namePattern the Pattern to further filter the name of the
     *        AttributeType choices to be displayed.
     * @return A reference to the new dialog, or null if it could not be created.
     */

    public static AttributeTypeChoicePatternDialog popup(JFrame inParent, Context context, DialogClient owner, AttributeType type, Pattern namePattern)
    {
	// Only MatrixException becomes a null return. An IllegalArgumentException for a null type or
	// pattern still propagates.
	AttributeTypeChoicePatternDialog ret = null;
	try{
	    ret = new AttributeTypeChoicePatternDialog(inParent, context, owner, type, namePattern);
	} catch (MatrixException ex){
	    ret = null;
	}

	return(ret);
    }

    /**
     * <p>The constructor for an AttributeTypeChoicePatternDialog.</p>
     *
     * @param inParent A reference to the parent JFrame.
     * @param context a Context object
     * @param owner the DialogClient which is responsible for the 
     *        new AttributeTypeChoicePatternDialog
     * @param type the AttributeType whose choices are displayed
     *        in this dialog
     *
     * @exception MatrixException if an error occurs
     * @see #load
     */

    public AttributeTypeChoicePatternDialog(JFrame inParent, Context context, DialogClient owner, AttributeType type)
	throws MatrixException, IllegalArgumentException
    {
	this(inParent, context, owner, type, new Pattern("*"));
    }

    /**
     * <p>The constructor for an AttributeTypeChoicePatternDialog.</p>
     *
     * @param inParent A reference to the parent JFrame.
     * @param context a Context object
     * @param owner the DialogClient which is responsible for the 
     *        new AttributeTypeChoicePatternDialog
     * @param attribute the AttributeType whose choices are displayed
     *        in this dialog
     * @param namePattern the Pattern to further filter the name of the
     *        AttributeType choices to be displayed.
     *
     * @exception MatrixException if an error occurs
     * @see #load
     */

    public AttributeTypeChoicePatternDialog(JFrame inParent, Context context, DialogClient owner, AttributeType attribute, Pattern namePattern)
      throws MatrixException, IllegalArgumentException {
      super(inParent, context, owner);

      setName(_identifier);

      if(attribute == null)
        throw new IllegalArgumentException(getClass().toString() + " null AttributeType in constructor");
  
      if(namePattern == null)
        throw new IllegalArgumentException(getClass().toString() + " null Pattern in constructor");
  
      _attributeType =  attribute;
      _namePattern   =  namePattern;
  
      GridBagLayout      gb    = new GridBagLayout();
      getContentPane().setLayout(new BorderLayout());

      GridBagConstraints gbc   = new GridBagConstraints();
      gbc.insets               = new Insets(2, 2, 2, 2);

      // Top panel
      JPanel tPanel = new JPanel();
      tPanel.setLayout(gb);
      getContentPane().add("North", tPanel);

      JLabel nameLabel = new JLabel(CommonDialogStringResource.getString("NameLabel", getContext().getLocale()));
      gb.setConstraints(nameLabel, gbc);
      tPanel.add(nameLabel);

      _nameField = new JTextField();
      _nameField.setText(_namePattern.getPattern());
      _nameField.addKeyListener(this);
      // Stretching applies to the name field only. The shared constraints are reset afterwards so
      // the buttons keep their natural size.
      gbc.weightx = 1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gb.setConstraints(_nameField, gbc);
      gbc.weightx = 0.0;
      gbc.fill = GridBagConstraints.NONE;
      tPanel.add(_nameField);

      _nameButton = new JButton(CommonDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
      _nameButton.addActionListener(this); // to open the name pattern dialog
      _nameButton.addKeyListener(this);
      gb.setConstraints(_nameButton, gbc);
      tPanel.add(_nameButton);

      _filterButton = new JButton(CommonDialogStringResource.getString("FilterButton", getContext().getLocale()));
      _filterButton.addActionListener(this); // to do the filter using the given name pattern
      _filterButton.addKeyListener(this);
      // REMAINDER ends the row after the filter button; the shared constraints are then reset to
      // RELATIVE.
      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gb.setConstraints(_filterButton, gbc);
      gbc.gridwidth = GridBagConstraints.RELATIVE;
      tPanel.add(_filterButton);

      _choiceViewer = new FlatViewer(this);
      getContentPane().add("Center", _choiceViewer);

      // Bottom panel
      JPanel bPanel = new JPanel();
      GridBagLayout gb1 = new GridBagLayout();
      GridBagConstraints gbc1   = new GridBagConstraints();
      gbc1.insets               = new Insets(2, 2, 2, 2);

      bPanel.setLayout(gb1);
      getContentPane().add("South", bPanel);

      // _messageField, _okButton and _cancelButton are fields inherited from SimpleDialog.
      _messageField = new JTextField(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
      _messageField.setEditable(false);
      gbc1.fill = GridBagConstraints.HORIZONTAL;
      gbc1.weightx = 1.0;
      gb1.setConstraints(_messageField, gbc1);
      gbc1.fill = GridBagConstraints.NONE;
      gbc1.weightx = 0.0;
      bPanel.add(_messageField);

      _okButton = new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));
      _okButton.addActionListener(this);
      _okButton.addKeyListener(this);
      gb1.setConstraints(_okButton, gbc1);
      bPanel.add(_okButton);

      _cancelButton = new JButton(CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));
      _cancelButton.addActionListener(this);
      _cancelButton.addKeyListener(this);
      gbc1.gridwidth = GridBagConstraints.REMAINDER;
      gb1.setConstraints(_cancelButton, gbc1);
      bPanel.add(_cancelButton);

      // If loading fails, the dialog is dismissed before rethrowing, so no half-built window stays
      // open; popup turns the exception into null.
      try{
        load();
      } catch(MatrixException ex){
        dismiss();
        throw ex;
      }

      // setSize overrides the packed size with a fixed 500 by 300.
      pack();
      setSize(500, 300);
      doLayout();

      setVisible(true);

      _nameField.requestFocus();
    }

    /**
     * <P>Load the attribute choices into the FlatViewer.</P>
     *
     * @exception MatrixException if an error occurs
     */

     public void load() throws MatrixException { 
         // The original cursor is saved so the finally block can restore it even when loading
         // fails.
         Cursor originalCursor = getCursor();
         setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
 
         message(CommonMessageStringResource.getString("LoadingChoicesFor", getContext().getLocale()));
 
         boolean connected = false;
         try{
             getContext().connect();
             connected = true;
 
             StringList choices = _attributeType.getChoices(getContext());
 
             Image attributeImage = ImageCache.getImage(_attributeType.getImageName());
             // Looks up the image by name first. On a miss, the attribute type is opened to fetch
             // its image, and the generic attribute image is the last fallback.
             if(attributeImage == null){    // no image cached already, cache it now
                   _attributeType.open(getContext());
                   attributeImage = (Image)ImageCache.getImage(_attributeType);
                   _attributeType.close(getContext());
             }
             if(attributeImage == null){
                 attributeImage = (Image)ImageCache.getImage(new AttributeGIFResource());
             }
 
             StringItr it = new StringItr(choices);
             while(it.next()){
                   String choiceText = it.obj();
 
                   // A null or empty pattern shows every choice. Otherwise a choice appears only
                   // if matchList accepts it.
                   if(_namePattern != null && _namePattern.getPattern() != null && _namePattern.getPattern().length() != 0 && !_namePattern.matchList(choiceText)){ // does not match pattern, so don't add it to list
                       continue;
                   }
                   // The choice text is also the icon identifier, so getPattern returns choice
                   // texts.
                   String sortText = choiceText;
 
                   FlatViewerIcon choiceIcon = new FlatViewerIcon(_choiceViewer, sortText);
                   choiceIcon.title(StringResource.format(CommonDialogStringResource.getString("AttributeChoice", getContext().getLocale()), "name", _attributeType.getName(), "choice", choiceText));
                   choiceIcon.image(attributeImage);
                   _choiceViewer.add(choiceIcon);
             } // while
             // Sorting and layout happen once, after all icons have been added.
             _choiceViewer.sort();
             _choiceViewer.arrange();
             _choiceViewer.resetScrollbars();
 
             connected = false;
             getContext().disconnect();
         } catch(MatrixException ex){
             if(connected){
                 try{
                     getContext().disconnect();
                 } catch(MatrixException dex){
                 }
             }
             error(ex, StringResource.format(CommonErrorStringResource.getString("CantLoadChoicesForAttribute", getContext().getLocale()), "attribute", _attributeType.getName()));
             throw ex;
         } finally {
             // The status goes back to Ready on both success and failure.
             message(CommonMessageStringResource.getString("Ready", getContext().getLocale()));
             setCursor(originalCursor);
         }
     }
  
    /**
     * <P>This method applies the current value of the name pattern
     * in the text field to the filter, and then reloads the
     * choices in the FlatViewer.</P>
     */

    public void filter() {
        // Changes the caller's Pattern object in place.
        _namePattern.setPattern(_nameField.getText());

        // Cleared first because load only adds icons.
        _choiceViewer.removeAll();

        try{
            load();
        } catch(MatrixException ex){
            error(ex, CommonErrorStringResource.getString("CantLoadLattices", getContext().getLocale()));
        }
    }

    /**
     * <P>Handles the filter button and the name button; other
     * actions are passed on to the superclass.</P>
     */

    public void actionPerformed(ActionEvent e){
      if(e.getSource() == _filterButton)
        filter();
      else if(e.getSource() == _nameButton){
          // Check if there is currently an instance of NamePatternDialog.
		Window win = findHelperDialog(NamePatternDialog.getIdentifier());
        if(win == null){
			addHelperDialog(new NamePatternDialog(getContext(), this));
        }
        else
          win.requestFocus();
      }
      else
        super.actionPerformed(e);
    }

    /**
    * <P>This method returns the identifiers of the selected
    * choices, separated by commas, or "*" if the "*" choice
    * is selected.</P>
    * 
    * @return the selected choices as a pattern
    */

    public String getPattern(){

       // The result is an empty string when nothing is selected.
       String ret = "";

       ViewerGizmoList selections = _choiceViewer.getSelections();

       if(selections != null) {


            ViewerGizmoItr it = new ViewerGizmoItr(selections);

            int i = 0;
            while(it.next()){

               // A "*" selection overrides all others. Selections A, *, B give "*".
               if("*".equals(it.obj().getIdentifier())){
                 ret = "*";
                 break;
               }

               if(i > 0)
                 ret += ",";

               // Selections A and B give "A,B".
               ret += it.obj().getIdentifier();

               i++;
            }
       }
      return(ret);
   }

   /**
    * <p>This method is called by the DialogClient when a sub dialog
    * has value to return.</p>
    * <p>This method updates the name field based on what was returned
    * from the given NamePatternDialog.</p>
    *
    * @param dialog the dialog returning its value
    */

   public void dialogDataAvailable(Window dialog) {
        // Only the text field is updated; the choices are not filtered again until Filter is
        // pressed.
        if(dialog instanceof matrix.common.NamePatternDialog){
             String namePattern = ((NamePatternDialog)dialog).getPattern();
             _nameField.setText(namePattern);
        }
        else
            super.dialogDataAvailable(dialog);
    }

    /** 
    * <P>Called when the selection changes; nothing to do here.</P>
    *
    * @param viewer Viewer that called this method
    * @param count Number of selections
    */
    public void selectionChanged(matrix.vui.Viewer viewer,int count){
    }

    /**
    * <P>A double click on a choice acts like pressing enter.</P>
    * 
    * @param viewer Viewer that called this method.
    * @param gizmo the ViewerGizmo that was double clicked
    */
    public void doubleClick(matrix.vui.Viewer viewer,matrix.vui.ViewerGizmo gizmo){
        enter();
    }
    
    public static String getIdentifier() {
    	return _identifier;
    }
}
