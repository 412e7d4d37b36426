/*
 * Shows one business object's values, as computed by the viewer's active table, as a column of
 * labeled fields, and writes edited values back. The constructor checks the table, then load()
 * builds the panels and evaluates the table for the object and, when given, its relationship. For
 * each editable column, load() records the shown value and its input component in two hashtables
 * keyed by column. enter() compares those fields with the recorded values, applies the changes
 * through the table, rebuilds the dialog through reload() and fires a change event. reload() tears
 * the panels down and calls load() again; the instance-event handlers and a move/resize listener
 * keep the dialog current and save its geometry.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectIcon;
import matrix.common.BusinessObjectViewerClient;
import matrix.common.CommonDialog;
import matrix.common.IndentedRelationshipLink;
import matrix.db.Attribute;
import matrix.db.AttributeItr;
import matrix.db.AttributeList;
import matrix.db.AttributeType;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.IndentedTableRow;
import matrix.db.IndentedTableRowList;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.db.Table;
import matrix.db.TableCell;
import matrix.db.TableCellList;
import matrix.db.TableColumn;
import matrix.db.TableColumnList;
import matrix.db.TableRow;
import matrix.db.TableRowList;
import matrix.resource.LockedGIFResource;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IconCanvas;
import matrix.vui.ImageCanvas;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

/**
 * The InfoDialog is the Dialog containing all the flattened information
 * about a BusinessObject and corresponding Relationship:
		 *					Type				Name								Revision
		 *					-----
		 *					<Description/>
		 *					...flattened attributes...
		 *					...flattened attributes..
		 *					...flattened attributes..
 *
 */

public class InfoDialog extends CommonDialog
{
	/**
	 * Set as the component name in the constructor, so it also prefixes the size and location keys
	 * written by InfoDialogChanged.
	 */
	static final String _identifier = "matrix.matrix.InfoDialog";
	BusinessObject _object;
	Relationship _rel;
	Table _table;
	BusinessObjectViewerClient _viewerClient;
	/**
	 * Holds the value shown at load time for each editable TableColumn; enter() compares each
	 * field's text against it to decide whether to send an edit.
	 */
	private Hashtable _oldValues = new Hashtable();
	/**
	 * Holds, under the same TableColumn keys as _oldValues, the component the user types into: a
	 * JTextField, JTextArea or JComboBox, never the scroll pane around a text area.
	 */
	private Hashtable _newFields = new Hashtable();
	/**
	 * Created only when the object reports itself locked during load().
	 */
	private ImageCanvas  _lockedIndicator;
	/**
	 * The four panels and the scroller are rebuilt by every load() and removed and set to null by
	 * reload().
	 */
	private JPanel _topPanel;
	private JPanel _attributesPanel;
	private JPanel _centerPanel;
	private JScrollPane _scroller;
	private JPanel _bottomPanel;

	/**
	 * Constructs an instance of an InfoDialog for the role-object
	 * or connection-object pair passed in the parameters.
	 *
	 * @param context the context used to get information
	 * @param dialogClient the object specifying where the dialog is
	 * positioned relative to.
	 * @param viewerClient the BusinessObjectViewerClient where the icon originated from
	 * @param object the BusinessObject to get information about
	 * @param rel the Relationship to get information about
	 *
	 * @exception MatrixException if a MatrixException occurs if something goes wrong.
	 * @exception IllegalArgumentException if an IllegalArgumentException occurs because
	 * of invalid arguments passed to the methods.
	 *
	 */
	public InfoDialog(Context context, DialogClient dialogClient,
			BusinessObjectViewerClient viewerClient,
			BusinessObject object, Relationship rel)
			throws MatrixException, IllegalArgumentException
	{
		super(context, dialogClient);
		setName(_identifier);
		_viewerClient = viewerClient;
		_object = object;
		_rel = rel;
		// The active table of the viewer's visuals decides which columns are shown and how values
		// are computed.
		_table = _viewerClient.getVisuals().getTables().getActive();
		// The dialog is dismissed before throwing so it is not left half-built; the same message
		// is used whether the object or the table is missing.
		if (_object == null || _table == null) {
			dismiss();
			throw new MatrixException(
					StringResource.format(matrix.matrix.MatrixErrorStringResource.getString("NoDefaultTable", getContext().getLocale()), "user", getContext().getUser()));
		}
		setTitle(StringResource.format(matrix.matrix.MatrixDialogStringResource.getString("InfoDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision(), "table", _table.getName()));
		getContentPane().setLayout(new BorderLayout());
		// A failed load also dismisses the dialog before the exception reaches the caller.
		try {
			load();
		}
		catch(MatrixException e) {
			dismiss();
			throw e;
		}
		pack();
		doLayout();
		// Width comes from the packed preferred size, height is three quarters of the screen; for
		// a 1080-pixel-high screen, 1080 * 3 / 4 gives an 810-pixel dialog.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		screenSize.height = screenSize.height * 3 / 4;
		setSize(getPreferredSize().width, screenSize.height);
		setVisible(true);
		// Registered only after a successful load and display, so instanceChanged and
		// instanceDeleted can only arrive for a fully built dialog.
		getContext().getInstanceSupport().addInstanceListener(this);
		// Save location and size when moved or resized
		addComponentListener(new ComponentSizeListener(this));
		return;
	}

	/**
	 * Used internally by the InfoDialog.
	 *
	 * @exception MatrixException if a MatrixException occurs if something goes wrong.
	 *
	 */
	public void load() throws MatrixException
	{
		// Both maps are cleared because reload() calls load() again and stale columns would
		// otherwise be edited by enter().
		_oldValues.clear();
		_newFields.clear();
		// The previous cursor is restored in the finally block whatever the outcome.
		Cursor oldCursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(2, 2, 2, 2);
		constraints.anchor   = GridBagConstraints.NORTHWEST;
		try {
			// Load all the icons and structure
			getContext().connect();
			// The object is opened only long enough to fetch its own image; the finally block
			// closes it again in case a later step fails while it is open.
			_object.open(getContext(), false);
			Image mainIcon = (Image) ImageCache.getImage(_object);
			_object.close(getContext());
			BusinessType btype = _object.getBusinessType(getContext());
			btype.open(getContext());
			Image typeIcon = (Image) ImageCache.getImage(btype);
			btype.close(getContext());
			// The type icon falls back to a generic type image when the business type has none;
			// the object's own image is shown beside it only when one exists.
			if (typeIcon == null) {
				// Just set an UNKNOWN type icon
				typeIcon = (Image) ImageCache.getImage(new TypeGIFResource());
			}
			_topPanel = new JPanel();
			_topPanel.setLayout(new FlowLayout());
			getContentPane().add("North", _topPanel);
			IconCanvas icon = new IconCanvas(typeIcon, StringResource.format(matrix.matrix.MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
			_topPanel.add(icon);
			if (mainIcon != null) {
				_topPanel.add(new ImageCanvas(mainIcon));
			}
			// Labeled fields go into _centerPanel at the top of _attributesPanel, which is
			// scrolled as a whole.
			_attributesPanel = new JPanel();
			_attributesPanel.setLayout(new BorderLayout());
			_centerPanel = new JPanel();
			_attributesPanel.add("North", _centerPanel);
			// An empty one fills up the remainder so that resizing will occur properly
			_attributesPanel.add("Center", new JLabel());
			// This layout and constraint object are shared by every label and field row added in
			// the column loop below.
			gb = new GridBagLayout();
			constraints = new GridBagConstraints();
			constraints.insets = new Insets(2, 2, 2, 2);
			constraints.anchor   = GridBagConstraints.NORTHWEST;
			_centerPanel.setLayout(gb);
			_scroller = new JScrollPane(_attributesPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
			// Each click on the vertical scroll arrows moves 30 pixels.
			_scroller.getVerticalScrollBar().setUnitIncrement(30);
			getContentPane().add("Center", _scroller);
			// The bottom row holds the lock image when locked, the message field, then the Modify
			// and Close buttons; Close gets REMAINDER so it ends the row.
			_bottomPanel  = new JPanel();
			GridBagLayout gbBottom = new GridBagLayout();
			GridBagConstraints bottomConstraints = new GridBagConstraints();
			bottomConstraints.insets = new Insets(2, 2, 2, 2);
			_bottomPanel.setLayout(gbBottom);
			getContentPane().add("South", _bottomPanel);
			// Try to set locked indicator
			try {
				// Any error while checking the lock leaves the indicator out; if it leaves the
				// object open, the finally block closes it.
				_object.open(getContext(), false);
				if (_object.isLocked(getContext())) {
					_lockedIndicator = new ImageCanvas((Image) ImageCache.getImage(new LockedGIFResource()));
					gbBottom.setConstraints(_lockedIndicator, bottomConstraints);
					_bottomPanel.add(_lockedIndicator);
					_lockedIndicator.setImage((Image) ImageCache.getImage(new LockedGIFResource()));
				}
				_object.close(getContext());
			} catch (MatrixException ex) {
				// Ignore this exception. Just do not show that object is locked
			}
			_messageField = new JTextField(matrix.matrix.MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
			_messageField.setEditable(false);
			// Only the message field is given horizontal fill and weight 1, so it absorbs spare
			// width; the settings are reset before the buttons are laid out.
			bottomConstraints.fill = GridBagConstraints.HORIZONTAL;
			bottomConstraints.weightx = 1;
			gbBottom.setConstraints(_messageField, bottomConstraints);
			bottomConstraints.fill = GridBagConstraints.NONE;
			bottomConstraints.weightx = 0;
			_bottomPanel.add(_messageField);
			_okButton = new JButton(matrix.matrix.MatrixDialogStringResource.getString("ModifyButton", getContext().getLocale()));
			_okButton.addActionListener(this);
			_okButton.addKeyListener(this);
			gbBottom.setConstraints(_okButton, bottomConstraints);
			_bottomPanel.add(_okButton);
			_cancelButton = new JButton(matrix.matrix.MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
			_cancelButton.addActionListener(this);
			_cancelButton.addKeyListener(this);
			bottomConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gbBottom.setConstraints(_cancelButton, bottomConstraints);
			_bottomPanel.add(_cancelButton);
			// Load table data
			_table.open(getContext(), true);
			TableColumnList columnList = _table.getTableColumns(false);
			if (columnList != null) {
				int colNum = 0;
				Enumeration columns = columnList.elements();
				TableCellList objCells = null;
				TableCellList relCells = null;
				// The table is evaluated against a one-element list holding a copy of the object;
				// cells of the first returned row line up with the columns by position.
				BusinessObjectList objects = new BusinessObjectList();
				TableRowList rows = null;
				objects.addElement(new BusinessObject(_object));
				rows = _table.evaluate(getContext(),objects);
				objCells = ((TableRow) rows.elementAt(0)).getData();
				// With a relationship, the table is also evaluated on a copy of it, giving a
				// second cell list indexed by the same column positions.
				if (_rel != null) {
					RelationshipList rels = new RelationshipList();
					IndentedTableRowList rows2 = null;
					rels.addElement(new Relationship(_rel));
					rows2 = _table.evaluate(getContext(),rels);
					relCells = ((IndentedTableRow) rows2.elementAt(0)).getData();
				}
				// colNum advances once per column so the cell index always matches the column
				// order; nothing is shown when the object row has no cells.
				while (objCells != null && columns.hasMoreElements()) {
					TableColumn tableColumn = (TableColumn) columns.nextElement();
					JLabel label = new JLabel(tableColumn.getLabel());
					constraints.gridwidth = GridBagConstraints.RELATIVE;
					gb.setConstraints(label, constraints);
					_centerPanel.add(label);
					// Get value
					boolean multiline = false;
					// The object's cell wins; the relationship cell is used only when the object
					// cell is the empty string, e.g. object "" and relationship "5" shows "5".
					String value = ((TableCell) objCells.elementAt(colNum)).getValue();
					if (_rel != null && value.equals("")) {
						value = ((TableCell) relCells.elementAt(colNum)).getValue();
					}
					// With delimiters returned, every newline is counted as a token, so "a\nb"
					// gives three tokens and becomes multiline, while "ab" gives one.
					StringTokenizer st = new StringTokenizer(value, "\n", true);
					if (tableColumn.isMultiLine() || st.countTokens() > 1) {
						multiline = true;
					}
					// Get editable
					boolean editable = ((TableCell) objCells.elementAt(colNum)).isEditable();
					if (_rel != null) {
						editable = ((TableCell) relCells.elementAt(colNum)).isEditable();
					}
					// Make combo box if there are choices or if there is a range program
					Component attributeField;
					Component containerField;
					// Only editable columns with choices or a range program become combo boxes;
					// read-only columns always become text fields or areas.
					if (editable && (tableColumn.hasChoices() || tableColumn.hasRangeProgram())) {
						StringList slist = null;
						StringList choices = null;
						if (tableColumn.hasRangeProgram()) {
							// Only Attributes can have range programs
							String attributeName = tableColumn.getAttributeName();
							// The attribute name is taken from between the first "[" and the first
							// "]", e.g. "attribute[Weight]" gives "Weight"; without brackets slist
							// stays null and the combo box starts with no choices.
							if (attributeName.indexOf("[") != -1 && attributeName.indexOf("]") != -1) {
								// Do not get choices when non-attributes are used
								attributeName = attributeName.substring(attributeName.indexOf("[") + 1, attributeName.indexOf("]"));
								StringList list = new StringList();
								list.addElement(attributeName);
								_object.open(getContext());
								// The choices come from the object's own attribute of that name;
								// an empty result leaves slist null.
								AttributeList attr = _object.getAttributes(getContext(), list);
								_object.close(getContext());
								if (!attr.isEmpty()) {
									Attribute attribute = (Attribute) attr.firstElement();
									slist = attribute.getChoices();
								}
							}
						} else {
							slist = tableColumn.getChoices();
						}
						// Choices are sorted, then entries that are blank after trimming are
						// dropped; a copy is built so the sorted list itself is not shown.
						if (slist != null) {
							choices = new StringList(slist.size());
							slist.sort();
							StringItr choiceItr = new StringItr(slist);
							while (choiceItr.next()) {
								// Do not add blank strings
								if (!choiceItr.obj().trim().equals("")) {
									choices.addElement(choiceItr.obj());
								}
							}
						} else {
							choices = new StringList();
						}
						JComboBox field = new JComboBox(choices);
						field.setName(tableColumn.getLabel());
						// The flag is always true here, so the user may type a value outside the
						// choices and setSelectedItem can show the current value even if it is not
						// listed.
						field.setEditable(editable);
						field.setMaximumRowCount(8);
						field.setSelectedItem(value);
						attributeField = field;
						containerField = field;
						constraints.fill = GridBagConstraints.HORIZONTAL;
					} else if (multiline) {
						// Create text area field
						JTextArea field = new JTextArea(value, 5, 0);
						field.setLineWrap(true);
						field.setWrapStyleWord(true);
						JScrollPane multi = new JScrollPane(field, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
						field.setEditable(editable);
						// Must set caret position to be zero
						field.setCaretPosition(0);
						attributeField = field;
						containerField = multi;
						constraints.fill = GridBagConstraints.BOTH;
					} else {
						// Create text field
						JTextField field = new JTextField();
						field.setText(value);
						attributeField = field;
						containerField = field;
						constraints.fill = GridBagConstraints.HORIZONTAL;
						field.setEditable(editable);
					}
					// Each field ends its row with REMAINDER and weight 1 so fields take spare
					// space; the constraints are reset so the next label starts a new row with no
					// fill.
					constraints.weightx = 1;
					constraints.weighty = 1;
					constraints.gridwidth = GridBagConstraints.REMAINDER;
					gb.setConstraints(containerField, constraints);
					constraints.gridwidth = GridBagConstraints.RELATIVE;
					constraints.weightx = 0;
					constraints.weighty = 0;
					constraints.fill = GridBagConstraints.NONE;
					_centerPanel.add(containerField);
					// The key listener goes on the input component itself, not on a surrounding
					// scroll pane.
					attributeField.addKeyListener(this);
					// Read-only columns are shown but not recorded, so enter() never sends edits
					// for them.
					if (editable) {
						_oldValues.put(tableColumn, value);
						_newFields.put(tableColumn, attributeField);
					}
					colNum++;
				}
			}
			// The normal path closes and disconnects here; the finally block repeats both, with
			// errors ignored, so a failure midway still releases the table, object and connection.
			_table.close(getContext());
			getContext().disconnect();
		} catch (MatrixException e) {
			// The extra message is added and the exception rethrown; the constructor and reload()
			// each dismiss the dialog on it.
			e.addMessage(matrix.matrix.MatrixErrorStringResource.getString("CantLoadAttributeTypes", getContext().getLocale()));
			throw e;
		} finally {
			setCursor(oldCursor);
			try {
				_table.close(getContext());
			} catch (MatrixException e) {
			}
			try {
				_object.close(getContext());
			} catch (MatrixException e) {
			}
			try {
				getContext().disconnect();
			} catch (MatrixException e) {
			}
		}
	}

	/**
	 * Indicates that the current user has entered and committed changes. That is,
	 * the new values on the dialogs become actual attribute, etc., values and
	 * InstanceChanged events are fired.
	 *
	 */
	public void enter() {
		message(StringResource.format(matrix.matrix.MatrixMessageStringResource.getString("ModifyingAttributesOf", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
		Cursor oldCursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		// Set to false on any failed edit, which suppresses the InstanceChangedEvent at the end.
		boolean doLiveUpdate = true;
		// A copy of the object taken before any edit serves as the old side of the change event.
		BusinessObjectList oldObject = new BusinessObjectList();
		oldObject.addElement(new BusinessObject(_object));
		AttributeList attributeList = new AttributeList();
		AttributeList attributeRelList = new AttributeList();
		String descriptionValue = null;
		// Batch attribute edits
		Enumeration columns = _newFields.keys();
		while (columns.hasMoreElements()) {
			TableColumn column = (TableColumn) columns.nextElement();
			if (column.isEditable()) {
				Component field = (Component) _newFields.get(column);
				String oldValue = (String) _oldValues.get(column);
				String newValue;
				// Each field is read according to its component type and trimmed before
				// comparison.
				if (field instanceof JTextField) {
					newValue = ((JTextField) field).getText().trim();
				} else if (field instanceof JTextArea) {
					newValue = ((JTextArea) field).getText().trim();
				} else if (field instanceof JComboBox) {
					newValue = ((String) ((JComboBox) field).getSelectedItem()).trim();
				} else {
					// Should not happen
					newValue = null;
				}
				// Only if new value is different
				if (!oldValue.equals(newValue)) {
					// Attribute columns are split by whether they read the business object or the
					// relationship; a changed multiline non-attribute column is treated as the
					// description, and the last one seen wins; other columns are ignored.
					boolean isAttribute = column.isAttribute();
					boolean isMultiLine = column.isMultiLine();
					if (isAttribute) {
						if (column.usesBusinessObject()) {
							attributeList.addElement(new Attribute(new AttributeType(column.getAttributeName()), newValue));
						} else { // Relationship must be used
							attributeRelList.addElement(new Attribute(new AttributeType(column.getAttributeName()), newValue));
						}
					} else if (isMultiLine) {
						descriptionValue = newValue;
					}
				}
			}
		}
		try {
			getContext().connect();
			_table.open(getContext());
			// Edits go through the table with the viewer's visuals, in this order: object
			// attributes, relationship attributes, then the description.
			if (!attributeList.isEmpty()) {
				AttributeItr itr = new AttributeItr(attributeList);
				while (itr.next()) {
					Attribute attribute = itr.obj();
					_table.editAttribute(getContext(), _viewerClient.getVisuals(), _object, attribute.getName(), attribute.getValue());
				}
			}
			if (!attributeRelList.isEmpty()) {
				AttributeItr itr = new AttributeItr(attributeRelList);
				while (itr.next()) {
					Attribute attribute = itr.obj();
					_table.editAttribute(getContext(), _viewerClient.getVisuals(), _rel, attribute.getName(), attribute.getValue());
				}
			}
			if (descriptionValue != null) {
				_table.editDescription(getContext(), _viewerClient.getVisuals(), _object, descriptionValue);
			}
			_table.close(getContext());
			getContext().disconnect();
		} catch (MatrixException e) {
			// The first failing edit stops the rest and is shown to the user through error().
			doLiveUpdate = false;
			e.addMessage(StringResource.format(matrix.matrix.MatrixErrorStringResource.getString("CantModifyAttributes", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision()));
			error(e);
		} finally {
			// The message and cursor are reset and the table and connection released even after a
			// failure, with their own errors ignored.
			message(matrix.matrix.MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
			setCursor(oldCursor);
			try {
				_table.close(getContext());
			} catch (MatrixException ex) {
			}
			try {
				getContext().disconnect();
			} catch (MatrixException ex) {
			}
		}
		// Update and report changes
		BusinessObject editedObject = _object;
		reload();
		if (doLiveUpdate) {
			BusinessObjectList newObject = new BusinessObjectList();
			newObject.addElement(editedObject);
			// The dialog itself is the event source, so its own instanceChanged ignores this event
			// instead of reloading a second time.
			getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(this, oldObject, newObject));
		}
	}

	/**
	 * Closes the dialog and stops listening for instance events.
	 *
	 */
	public void dismiss() {
		// A callback context has its reference count lowered each time the dialog is dismissed.
		if (getContext().isCallbackContext()) {
			getContext().decrementReferenceCount();
		}
		getContext().getInstanceSupport().removeInstanceListener(this);
		super.dismiss();
	}

	/**
	 * Reloads a new object.
	 * @param object the BusinessObject used to replace the current BusinessObject.
	 */
	public void reload(BusinessObject object) {
		// The new object can still be replaced by reload() if the viewer has a selected business
		// object container.
		_object = object;
		reload();
	}

	/**
	 * Reloads a new ViewerClient
	 * @param viewerClient the BusinessObjectViewerClient to replace the current BusinessObjectViewerClient
	 */
	public void reload(BusinessObjectViewerClient viewerClient) {
		_viewerClient = viewerClient;
		Table newTable = _viewerClient.getVisuals().getTables().getActive();
		// When the new viewer has no active table, the old table stays in use.
		if (newTable != null) {
			_table = newTable; // Else old table still in use
		}
		reload();
	}

	/**
	 * reloads that data on the dialog
	 */
	public void reload() {
		boolean errorOccurred = false;
		// Nothing is rebuilt when no table is known.
		if (_table != null) {
			// The first selected business object container becomes the shown object, and its link,
			// if any, supplies the relationship; with no such selection the current object and
			// relationship stay.
			ViewerGizmoList list = _viewerClient.getViewer().getSelections();
			ViewerGizmoItr itr = new ViewerGizmoItr(list);
			while (itr.next()) {
				if (itr.obj() instanceof BusinessObjectContainer) {
					_object = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
					_rel = null;
					IndentedRelationshipLink link = (IndentedRelationshipLink) ((BusinessObjectIcon) itr.obj()).getLink();
					if (link != null) {
						_rel = link.getRelationship();
					}
					break;
				}
			}
			setTitle(StringResource.format(matrix.matrix.MatrixDialogStringResource.getString("InfoDialog", getContext().getLocale()), "type", _object.getTypeName(), "name", _object.getName(), "revision", _object.getRevision(), "table", _table.getName()));
			if (_topPanel != null) {
			}
			// Each panel is emptied and detached from the content pane and every reference
			// cleared, so load() rebuilds the whole layout from scratch.
			_topPanel.removeAll();
			getContentPane().remove(_topPanel);
			if (_centerPanel != null) {
			}
			_centerPanel.removeAll();
			if (_attributesPanel != null) {
				_attributesPanel.removeAll();
			}
			if (_scroller != null) {
				_scroller.removeAll();
				getContentPane().remove(_scroller);
			}
			if (_bottomPanel != null) {
				_bottomPanel.removeAll();
				getContentPane().remove(_bottomPanel);
			}
			_topPanel = null;
			_centerPanel = null;
			_attributesPanel = null;
			_scroller = null;
			_bottomPanel = null;
			try {
				load();
			} catch (MatrixException e) {
				// On a failed load the dialog is closed and the error shown, and the sizing below
				// is skipped.
				errorOccurred = true;
				dismiss();
				error(e);
			}
			if (!errorOccurred) {
				// The same sizing rule as the constructor is reapplied: packed width, three
				// quarters of the screen height.
				pack();
				Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
				screenSize.height = screenSize.height * 3 / 4;
				setSize(getPreferredSize().width, screenSize.height);
				setVisible(true);
			}
		}
	}

	/**
	 * Updates all needed data for the dialog depending if
	 * the specified event is a delete event for any of the instances the
	 * dialog specifies.
	 * @param ev the InstanceDeletedEvent containing the deleted instances
	 */
	public void instanceDeleted(InstanceDeletedEvent ev)
	{
		// Only a deleted BusinessObject equal to the shown object closes the dialog; deleted
		// relationships never do.
		Vector objects = ev.getDeletedInstance();
		Enumeration e = objects.elements();
		while (e.hasMoreElements()) {
			Object object = e.nextElement();
			if (object instanceof BusinessObject &&
				_object.equals((BusinessObject) object)) {
				dismiss();
				break;
			}
		}
	}

	/**
	 * Updates all needed data for the dialog depending if
	 * the specified event is a change event for any of the instances the
	 * dialog specifies.
	 *
	 * @param ev the InstanceChangedEvent containing the old and new instances
	 */
	public void instanceChanged(InstanceChangedEvent ev) {
		  // Don't do anything if we are source, because of LiveUpdate
		  if (ev.getSource() == this) {
			   return;
		  }
		  // Old and new lists are paired by position, stopping at the shorter one; e.g. old [A, B]
		  // and new [A2, B2] with B shown makes B2 the shown object.
		  Vector newItems = ev.getNewInstance();
		  Vector oldItems = ev.getOldInstance();
		  if (newItems instanceof BusinessObjectList
			   && oldItems instanceof BusinessObjectList) {
			   Enumeration eNew = newItems.elements();
			   Enumeration eOld = oldItems.elements();
			   while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
					Object eNewObject = eNew.nextElement();
					Object eOldObject = eOld.nextElement();
					if (eNewObject != null && eOldObject != null) {
						 // Objects are matched by object id; the first match replaces the object
						 // with a copy of its new version and rebuilds the dialog.
						 String oldObjectId = ((BusinessObject)eOldObject).getObjectId();
						 if (oldObjectId.equals(_object.getObjectId())) {
						  	 _object = new BusinessObject((BusinessObject)eNewObject);
							 reload();
							 break;
						 }
					}
			   }
		  } else if (newItems instanceof RelationshipList
					&& oldItems instanceof RelationshipList) {
			   Enumeration eNew = newItems.elements();
			   Enumeration eOld = oldItems.elements();
			   while (eNew.hasMoreElements() && eOld.hasMoreElements()) {
					Object eNewRelation = eNew.nextElement();
					Object eOldRelation = eOld.nextElement();
					if (eNewRelation != null && eOldRelation != null) {
						 // Relationships are matched by name against the current relationship, and
						 // only when one is shown.
						 String oldRelationId = ((Relationship)eOldRelation).getName();
						 if (_rel != null && oldRelationId.equals(_rel.getName())) {
							  _rel = new Relationship((Relationship)eNewRelation);
							  reload();
							  break;
						 }
					}
			   }
		}
	 }


	 /**
	  * The identifier is a string representation of the Java class.
	  */
	 public static String getIdentifier()
	 {
		  return _identifier;
	 }

	 /**
	  * Returns the BusinessObject that the Dialog represents
	  *
	  * @return the BusinessObject of the current node.
	  */
	 public BusinessObject getBusinessObject()
	 {
		  return _object;
	 }

	 /**
	  * Returns the active Table when the Dialog is loaded.
	  * @return the Table used to get data
	  */
	 public Table getTable()
	 {
		 // After reload(viewerClient) this can differ from the viewer's active table when that
		 // viewer had none.
		 return _table;
	 }
	 /**
	  * Forwards moves and resizes of its own dialog to InfoDialogChanged; events from other
	  * sources are ignored.
	  */
	 static class ComponentSizeListener extends ComponentAdapter {
		 private final InfoDialog infoDialog;
		 ComponentSizeListener(InfoDialog infoDialog) {
			  this.infoDialog = infoDialog;
	 	 }

		 public void componentResized( ComponentEvent event ){
			  Object object = event.getSource();
			  if( object == infoDialog ) {
				   infoDialog.InfoDialogChanged(event);
			  }
		 }

		 public void componentMoved( ComponentEvent event ) {
			  Object object = event.getSource();
			  if( object == infoDialog ) {
				  infoDialog.InfoDialogChanged(event);
			  }
		 }
	 }

	 /**
	  * Stores size and location as strings under keys prefixed by the dialog name, e.g. a
	  * 640-pixel width becomes "matrix.matrix.InfoDialog.width" = "640"; nothing is stored when
	  * the context has no properties.
	  */
	 private void InfoDialogChanged(ComponentEvent event) {

		  Properties properties = getContext().getProperties();
		  if (properties != null && getName() != null) {
			   Dimension dim = getSize();
			   properties.put(getName() + ".width",
						 Integer.toString(dim.width));
			   properties.put(getName() + ".height",
						 Integer.toString(dim.height));
			   Point point = getLocation();
			   properties.put(getName() + ".x",
						 Integer.toString(point.x));
			   properties.put(getName() + ".y",
						 Integer.toString(point.y));
		  }
	}
}
