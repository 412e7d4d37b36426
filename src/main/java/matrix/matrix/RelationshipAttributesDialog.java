/*
 * Shows every attribute of one relationship as an editable row and writes back only the values the
 * user changed. The constructor checks the relationship, sets a title from its type and both ends,
 * and calls load, which fills a scrollable center panel and records each attribute with its input
 * component in _attributeFields. load also sets _relationshipFrozen, so it must run before the
 * bottom bar decides whether to show the frozen icon. enter reads those components back, compares
 * each with the loaded value, sends the differences in one setAttributes and update call, and then
 * fires an instance-changed event.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.db.Attribute;
import matrix.db.AttributeItr;
import matrix.db.AttributeList;
import matrix.db.AttributeType;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.resource.FrozenGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.ImageCanvas;

/**
  RelationshipAttributesDialog allows the user to view and change the attributes
  of a given Relationship.
*/

public class RelationshipAttributesDialog
  extends CommonDialog
{
  static final String _identifier = "matrix.matrix.RelationshipAttributesDialog";
  private Relationship _relationship;
  /**
   * Maps each Attribute as loaded to the component that holds its edited value (a JTextField,
   * JTextArea or JComboBox), which enter reads back.
   */
  private Hashtable _attributeFields = new Hashtable();
  private AttributeList _attributeList;

  /**
   * Set by load from the database; decides whether the frozen icon is shown.
   */
  private boolean _relationshipFrozen = false;

  /**
    Creates RelationshipAttributesDialog for the given Relationship with a CommonDialog
    parent.
    @param context The context this dialog is being used in.
    @param dialogClient The panel's dialog client.
    @param relationship The relationship to view.
  */

  public RelationshipAttributesDialog(Context context, DialogClient dialogClient, Relationship relationship)
    throws MatrixException, IllegalArgumentException
  {
    super(context, dialogClient);
    setName(_identifier);

    if (relationship == null)
      {
	throw new IllegalArgumentException(getClass().toString() + " null Relationship in constructor");
      }

    _relationship = relationship;

    // The placeholder keys passed here must match the ones in the "RelationshipAttributesDialog"
    // resource string.
    setTitle(StringResource.format(MatrixDialogStringResource.getString("RelationshipAttributesDialog", getContext().getLocale()), "name", relationship.getRelationshipType().getName(), "getType", relationship.getFrom().getTypeName(), "getName", relationship.getFrom().getName(), "getRevision", relationship.getFrom().getRevision(), "toType", relationship.getTo().getTypeName(), "toName", relationship.getTo().getName(), "toRevision", relationship.getTo().getRevision()));

    getContentPane().setLayout(new BorderLayout());

    // A failed load, including a relationship with no attributes, closes the partly built dialog
    // and passes the exception on to the caller.
    try
      {
	load();
      }
    catch (MatrixException e)
      {
	dismiss();

	throw e;
      }

    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();

    gbcBottom.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbBottom);

    getContentPane().add("South", bottomPanel);

    // When shown, the frozen icon comes first in the bar, to the left of the message field.
    if (_relationshipFrozen)
      {
	ImageCanvas frozenIndicator = new ImageCanvas((Image) ImageCache.getImage(new FrozenGIFResource()));
	gbBottom.setConstraints(frozenIndicator, gbcBottom);
	bottomPanel.add(frozenIndicator);
      }

    _messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    _messageField.setEditable(false);

    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;

    gbBottom.setConstraints(_messageField, gbcBottom);

    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;

    bottomPanel.add(_messageField);

    _okButton = new JButton(MatrixDialogStringResource.getString("ModifyButton", getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);
    bottomPanel.add(_okButton);

    _cancelButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
    gbBottom.setConstraints(_cancelButton, gbcBottom);
    bottomPanel.add(_cancelButton);

    pack();
    // The fixed 500 by 200 size replaces the packed size; the scroll pane handles longer attribute
    // lists.
    setSize(500, 200);
    doLayout();
    setVisible(true);
  }

  /**
  The <code>load</code> reloads the information about the Relationship from
  the Matrix database.
  */

  public void load()
    throws MatrixException
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    GridBagLayout gbCenter = new GridBagLayout();
    GridBagConstraints gbcCenter = new GridBagConstraints();
    gbcCenter.insets = new Insets(3, 2, 3, 2);
    gbcCenter.anchor = GridBagConstraints.NORTHWEST;

	JPanel centerPanel = new JPanel();
	centerPanel.setLayout(gbCenter);

	JScrollPane scroller = new JScrollPane(centerPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	// Scrolls 30 pixels per click, since the default unit increment is very small for rows of
	// fields.
	scroller.getVerticalScrollBar().setUnitIncrement(30);

    getContentPane().add("Center", scroller);

    try
      {
	// The outer finally disconnects and swallows any error, so a failed disconnect never hides the
	// load result or its exception.
	getContext().connect();

	// The relationship is closed in the finally block once the attributes and frozen flag are
	// read, even if either call throws.
	_relationship.open(getContext());
	AttributeList list;
	try
	  {
	    list = _relationship.getAttributes(getContext());
	    _relationshipFrozen = _relationship.isFrozen(getContext());
	  }
	finally
	  {
	    _relationship.close(getContext());
	  }

	// An empty list becomes a MatrixException, which the constructor turns into dismissing the
	// dialog.
	if (list.isEmpty())
	  {
	    throw new MatrixException(StringResource.format(MatrixErrorStringResource.getString("NoRelationshipAttributes", getContext().getLocale()), "relationship", _relationship.getRelationshipType().getName(), "fromType", _relationship.getFrom().getTypeName(), "fromName", _relationship.getFrom().getName(), "fromRevision", _relationship.getFrom().getRevision(), "toType", _relationship.getTo().getTypeName(), "toName", _relationship.getTo().getName(), "toRevision", _relationship.getTo().getRevision()));
	  }

	AttributeItr itr = new AttributeItr(list);
	Attribute attribute = null;

	JLabel label = null;
	JComboBox comboField = null;
	JTextArea textArea = null;
	JScrollPane multi = null;
	JTextField textField = null;

	while (itr.next())
	  {
	    attribute = itr.obj();

	    // Each attribute is one row: the label takes the RELATIVE cells and the field, given
	    // REMAINDER, ends the row.
	    label = new JLabel(attribute.getName());
	    gbcCenter.gridwidth = GridBagConstraints.RELATIVE;
	    gbCenter.setConstraints(label, gbcCenter);
	    centerPanel.add(label);

	    Component attributeField = null;
	    Component containerField = null;

	    // Choice lists are sorted, whitespace-only entries are dropped, and the combo stays
	    // editable so other values can be typed. For example, choices "b", " " and "a" yield "a"
	    // and "b", with the current value selected.
	    if (attribute.hasChoices())
	      {
		StringList slist = attribute.getChoices();
		slist.sort();
		StringList choices = new StringList(slist.size());
		StringItr choiceItr = new StringItr(slist);
		while (choiceItr.next())
		  {
		    if (!choiceItr.obj().trim().equals(""))
		      {
	                choices.addElement(choiceItr.obj());
		      }
		  }
		comboField = new JComboBox(choices);
		comboField.setName(attribute.getName());
		comboField.setEditable(true);
		comboField.setMaximumRowCount(8);
		comboField.setSelectedItem(attribute.getValue());
		attributeField = comboField;
		containerField = comboField;
	      }
	    else if (attribute.isMultiLine())
	      {
		// The text area is what enter reads, but the scroll pane around it is what gets laid out,
		// hence the separate attributeField and containerField.
		textArea = new JTextArea(attribute.getValue(), 5, 0);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);

		multi = new JScrollPane(textArea, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		attributeField = textArea;
		containerField = multi;
	      }
	    else
	      {
		textField = new JTextField();
		textField.setText(attribute.getValue());
		attributeField = textField;
		containerField = textField;
	      }

	    gbcCenter.weightx = 1.0;
	    gbcCenter.fill = GridBagConstraints.HORIZONTAL;
	    gbcCenter.gridwidth = GridBagConstraints.REMAINDER;
	    gbCenter.setConstraints(containerField, gbcCenter);
	    // GridBagLayout keeps its own copy on setConstraints, so the shared constraints can be
	    // reset for the next label.
	    gbcCenter.gridwidth = GridBagConstraints.RELATIVE;
	    gbcCenter.weightx = 0.0;
	    gbcCenter.fill = GridBagConstraints.NONE;
	    centerPanel.add(containerField);

	    attributeField.addKeyListener(this);

	    // Keyed by the loaded Attribute, so enter can compare against the original value.
	    _attributeFields.put(attribute, attributeField);
	  }

	// An empty filler with weighty 1.0 and fill BOTH takes the spare vertical space, keeping the
	// attribute rows at the top.
	label = new JLabel();

	gbcCenter.weightx = 1.0;
	gbcCenter.weighty = 1.0;
	gbcCenter.gridwidth = GridBagConstraints.REMAINDER;
	gbcCenter.fill = GridBagConstraints.BOTH;

	gbCenter.setConstraints(label, gbcCenter);

	centerPanel.add(label);
      }
    catch (MatrixException e)
      {
	// Adds a context message before rethrowing to the constructor.
	e.addMessage(MatrixErrorStringResource.getString("CantLoadAttributeTypes", getContext().getLocale()));

	throw e;
      }
    finally
      {
	setCursor(cursor);

        try
	  {
	    getContext().disconnect();
	  }
	catch (MatrixException e)
	  {
	  }
      }
  }

  /**
  The <code>enter</code> method changes the attributes for the Relationship based on
  the contents of the attribute fields.
  */

  public void enter()
  {
    boolean doLiveUpdate = true;
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    AttributeList attributeList = new AttributeList();

    String newValue = null;
    Attribute attribute = null;
    Component field = null;

    // Hashtable order is unspecified; it does not matter because all changes are gathered into one
    // list.
    Enumeration attributes = _attributeFields.keys();
    while (attributes.hasMoreElements())
      {
	attribute = (Attribute) attributes.nextElement();
	field = (Component) _attributeFields.get(attribute);

	newValue = null;

	if (field instanceof JTextField)
	  {
	    newValue = ((JTextField) field).getText().trim();
	  }
	else if (field instanceof JTextArea)
	  {
	    newValue = ((JTextArea) field).getText().trim();
	  }
	else if (field instanceof JComboBox)
	  {
	    newValue = (String) ((JComboBox) field).getSelectedItem();
	    newValue= newValue.trim();
	  }

	// Compares the trimmed input with the untrimmed original, so an original "abc " left as "abc"
	// counts as a change and is written back trimmed.
	if (!attribute.getValue().equals(newValue))
	  {
	    attributeList.addElement(new Attribute(new AttributeType(attribute.getName()), newValue));
	  }
      }

    try
      {
	getContext().connect();

	// With no changes, nothing is opened or written, but super.enter still runs and the event is
	// still fired.
	if (!attributeList.isEmpty())
	  {
	    _relationship.open(getContext());
	    try
	      {
		_relationship.setAttributes(getContext(), attributeList);
		_relationship.update(getContext());
	      }
	    finally
	      {
		_relationship.close(getContext());
	      }
	  }

	getContext().disconnect();

	super.enter();
      }
    catch (MatrixException e)
      {
	// The normal disconnect is inside the try, so after a failure this attempt disconnects again
	// and ignores any error from it.
	try
	  {
	    getContext().disconnect();
	  }
	catch (MatrixException de)
	  {
	  }

	error(e);

	doLiveUpdate = false;
      }
    finally
      {
        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

	setCursor(cursor);
      }

    // Fired with this dialog as the source and the same one-element list as both old and new
    // instances.
    if (doLiveUpdate)
      {
	RelationshipList objectList = new RelationshipList(1);
	objectList.addElement(_relationship);
	getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(this, objectList, objectList));
      }
  }

  /**
    Returns the identifier of this dialog.
    @return The identifier.
  */
  public static String getIdentifier()
  {
    return _identifier;
  }

  /**
    Returns the relationship for this attributes dialog.
  */

   public Relationship getRelationship()
   {
     // Returns the relationship this dialog was built with.
     return _relationship;
   }
}
