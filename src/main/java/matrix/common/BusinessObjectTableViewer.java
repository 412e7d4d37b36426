package matrix.common;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumnModel;

import matrix.db.Table;
import matrix.db.TableColumn;
import matrix.db.TableColumnList;
import matrix.util.StringList;
import matrix.vui.AbstractTableViewer;
import matrix.vui.DragAndDrop;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropViewerClient;
import matrix.vui.TableHeaderRenderer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoList;
import matrix.vui.ViewerIcon;

/**
 * This class is used to visually represent a table of BusinessObjects.
 */
public class BusinessObjectTableViewer extends AbstractTableViewer {

    /**
     * Current drag-and-drop source.
     */
    matrix.vui.DragAndDropSource _dragSource;

    /**
     * New TableHeaderRenderer for sorting the list.
     */
    TableHeaderRenderer _headerRenderer;

    /**
     * Class objects used to register TableCellRenderers
     */
    static Class  iconClass;
    /**
     * Each of these is filled by init() on first use through loadClass and then shared by every
     * viewer. A missing class surfaces there as NoClassDefFoundError.
     */
    static Class  stringCellClass;
    static Class  dateTimeCellClass;
    static Class  realCellClass;
    static Class  integerCellClass;
    static Class  booleanCellClass;
    static Class  unknownCellClass;

    /**
     * The pool instance is not kept; only its construction, run once when this class is first
     * loaded, has any effect here.
     */
    static
    {
	/**
	 * Instantiate the BusinessObjectTableCellPool.
	 */
	BusinessObjectTableCellPool cellPool = new BusinessObjectTableCellPool();
    }

     /**
     * Instaintiates a new BusinessObjectTableViewer for the given table.
     *
     * @param viewerClient BusinessObjectViewerClient object.
     * @param dragAndDropViewerClient the DragAndDropViewerClient object.
     * @param table matrix.db.Table object.
     */
    public BusinessObjectTableViewer(BusinessObjectViewerClient viewerClient,
				     DragAndDropViewerClient dragAndDropViewerClient,
				     Table table)
    {
	super(viewerClient, dragAndDropViewerClient, new BusinessObjectTableModel(viewerClient, table), new BusinessObjectTableSorter());

	init();
    }

    /**
     * Instaintiates a new BusinessObjectTableViewer for the given table.
     *
     * @param viewerClient BusinessObjectViewerClient object.
     * @param table matrix.db.Table object.
     */
    public BusinessObjectTableViewer(BusinessObjectViewerClient viewerClient, Table table)
    {
	super(viewerClient, new BusinessObjectTableModel(viewerClient, table), new BusinessObjectTableSorter());

	init();
    }

    /**
     * Initializes view of the table.
     */
    private void init() {

	// Define the cell renderers
	_table.setDefaultRenderer(iconClass == null ? iconClass =
		loadClass("matrix.common.BusinessObjectIcon") : iconClass,
		new BusinessObjectIconRenderer(true));
	_table.setDefaultRenderer(stringCellClass == null ? stringCellClass =
		loadClass("matrix.common.BusinessObjectTableStringCell") : stringCellClass,
		new BusinessObjectTableStringRenderer(true));
	_table.setDefaultRenderer(dateTimeCellClass == null ? dateTimeCellClass =
		loadClass("matrix.common.BusinessObjectTableDateTimeCell") : dateTimeCellClass,
		new BusinessObjectTableDateTimeRenderer(true));
	_table.setDefaultRenderer(realCellClass == null ? realCellClass =
		loadClass("matrix.common.BusinessObjectTableRealCell") : realCellClass,
		new BusinessObjectTableRealRenderer(true));
	_table.setDefaultRenderer(integerCellClass == null ? integerCellClass =
		loadClass("matrix.common.BusinessObjectTableIntegerCell") : integerCellClass,
		new BusinessObjectTableIntegerRenderer(true));
	_table.setDefaultRenderer(booleanCellClass == null ? booleanCellClass =
		loadClass("matrix.common.BusinessObjectTableBooleanCell") : booleanCellClass,
		new BusinessObjectTableBooleanRenderer(true));
	_table.setDefaultRenderer(unknownCellClass == null ? unknownCellClass =
		loadClass("matrix.common.BusinessObjectTableUnknownCell") : unknownCellClass,
		new BusinessObjectTableUnknownRenderer(true));

	// Turn off table grid lines
	_table.setShowGrid(false);
	_table.setIntercellSpacing(new Dimension(0,0));

	// Set up editors for any editable columns
	loadEditors();

	// Define and load the TableHeaderRenderer
	_headerRenderer = new TableHeaderRenderer(_tableModel, _table);
	// The sorter may be null, in which case the header renderer has no sort tracker.
	if (_tableSorter != null) {
	    _headerRenderer.setSortTracker(_tableSorter.getSortTracker());
	}

	// Only columns existing at this point get the header renderer. Column auto-creation is
	// switched off further down, so the model keeps these same column objects.
	TableColumnModel columnModel = _table.getTableHeader().getColumnModel();
	if (columnModel != null) {
	    for (int i = 0; i < columnModel.getColumnCount(); i++) {
		columnModel.getColumn(i).setHeaderRenderer(_headerRenderer);
		columnModel.getColumn(i).disableResizedPosting();
	    }
	}

	// View mode 3 selects line mode 0, any other selects 1. lineMode() returns at once when the
	// value is unchanged, and then skips the arrange() pass.
	if (((BusinessObjectViewerClient) _viewerClient).getViewBy() == 3) {
	    lineMode(0);
	} else
	    lineMode(1);
	// Turn off column auto-creation from model
	_table.setAutoCreateColumnsFromModel(false);

	// Press and release are forwarded with the column under the pointer. columnAtPoint gives -1
	// outside every column, and that value is passed on unchanged.
	_table.getTableHeader().addMouseListener(new MouseAdapter() {
	    public void mousePressed(MouseEvent e) {
		int col = getTable().getTableHeader().columnAtPoint(e.getPoint());
		_headerRenderer.push(col);
	    }

	    public void mouseReleased(MouseEvent e) {
		int col = getTable().getTableHeader().columnAtPoint(e.getPoint());
		_headerRenderer.pop(col);
	    }
	});
    }

    protected void loadEditors() {

	// Define a column-specific cell editor depending on the
	// characteristics of each displayable column in the table.
	// Do not do this for the icon column

	TableColumnList tableColumnList = ((BusinessObjectTableModel) _tableModel).getUserTableColumns();
	if (tableColumnList == null) return;

	// Table column 0 is the icon column, so user column k sits at table column k + 1. colNum
	// advances for every column, editable or not, to keep that mapping.
	int colNum = 1;
	Enumeration tableColumnItr = tableColumnList.elements();
	while (tableColumnItr.hasMoreElements()) {
	    TableColumn tableColumn = (TableColumn) tableColumnItr.nextElement();

	    if (tableColumn.isEditable()) {

		String attributeName = null;
		boolean isAttribute = tableColumn.isAttribute();
		if (isAttribute) { attributeName = tableColumn.getAttributeName(); }

		TableCellEditor editor;
		// Check for range type
		if (tableColumn.hasRangeProgram() && isAttribute) {
		    editor = new BusinessObjectRangeBoxCellEditor((BusinessObjectTableEditor) _tableModel, attributeName);
		}
		// Check for static choices
		else if (tableColumn.hasChoices()) {
		    StringList choices = tableColumn.getChoices();
		    if (isAttribute) {
			editor = new BusinessObjectComboBoxCellEditor((BusinessObjectTableEditor)_tableModel, choices, attributeName);
		    } else {
			editor = new BusinessObjectComboBoxCellEditor((BusinessObjectTableEditor)_tableModel, choices);
		    }
		}
		else if (tableColumn.isMultiLine()) {
		    if (isAttribute) {
			editor = new BusinessObjectMultiLineCellEditor((BusinessObjectTableEditor)_tableModel, attributeName);
		    } else {
			editor = new BusinessObjectMultiLineCellEditor((BusinessObjectTableEditor) _tableModel);
		    }
		}
		else if (isAttribute) {
		    editor = new BusinessObjectSingleLineCellEditor((BusinessObjectTableEditor)_tableModel, attributeName);
		} else {
		    editor = new BusinessObjectSingleLineCellEditor((BusinessObjectTableEditor)_tableModel);
		}

		// Add the cell editor for the appropriate column
		_table.getColumnModel().getColumn(colNum).setCellEditor(editor);
	    }
	    colNum++;
	}
    }

    public void loadBooleanEditor(int colNum) {

	TableColumnList tableColumnList = ((BusinessObjectTableModel) _tableModel).getUserTableColumns();
	if (tableColumnList == null) return;

	// colNum is a table column index, so the user column is at colNum - 1. Non-attribute columns
	// keep whatever editor they already had.
	TableColumn tableColumn = (TableColumn) tableColumnList.elementAt(colNum - 1);

	if (!tableColumn.isAttribute()) return;

	BusinessObjectCheckBoxCellEditor editor;

	editor = new BusinessObjectCheckBoxCellEditor((BusinessObjectTableEditor) _tableModel, tableColumn.getAttributeName());

	// Add the cell editor for the appropriate column
	_table.getColumnModel().getColumn(colNum).setCellEditor(editor);
    }

    /**
     * Clean up everything in the view.
     */
    public void destruct() {
	// The header renderer is nulled here, so a second destruct() throws NullPointerException at
	// this line. The renderer goes first, then the model, then the superclass.
	_headerRenderer.destruct();
	_headerRenderer = null;
	((BusinessObjectTableModel) _tableModel).destruct();
	super.destruct();
    }

    public void addRow(BusinessObjectIcon icon, matrix.db.TableRow tableRow) {
	((BusinessObjectTableModel) _tableModel).addRow(icon, tableRow);
    }

    public void updateRow(BusinessObjectIcon icon, matrix.db.TableRow tableRow) {
	((BusinessObjectTableModel) _tableModel).updateRow(icon, tableRow);
    }

    public matrix.db.TableRowList evaluate(matrix.db.BusinessObjectList selectedIcons) throws matrix.util.MatrixException {
	return ((BusinessObjectTableModel) _tableModel).evaluate(selectedIcons);
    }

    public void reCue() {
	((BusinessObjectTableModel) _tableModel).reCue();
	// The model changed its cell text, so widths and row height are recomputed.
	arrange();
    }

    public void reTip() {
	((BusinessObjectTableModel) _tableModel).reTip();
	arrange();
    }

    private void applyLineMode() {
	ViewerGizmoList gizmos = getViewerGizmos();
	Enumeration e = gizmos.elements();
	while (e.hasMoreElements()) {
	    ViewerGizmo gizmo = (ViewerGizmo) e.nextElement();
	    if (gizmo instanceof ViewerIcon) {
		((ViewerIcon) gizmo).lineMode(_lineMode);
	    }
	}
    }

    public void lineMode(int lineMode) {
        // An unchanged mode skips both the icon update and the arrange() pass.
        if (_lineMode == lineMode)
	    return;
        _lineMode = lineMode;
	applyLineMode();
	arrange();
    }

    /**
     * Arrange the cells of the table according to their contents.
     */
    public void arrange() {

	int minTableCellHeight;
	// Stays 1 when there are no rows or no user columns, and that becomes the table's row height.
	int rowHeight = 1;
	int maxTableCellWidth = ((BusinessObjectViewerClient) _viewerClient).getMaxTableCellWidth();
	int minlen = 0;

	// If this is tip view then set minTableCellHeight to 1 so that no
	// more lines than needed are shown.
	if (((BusinessObjectViewerClient) _viewerClient).getViewBy() == 3) {
	    minTableCellHeight = 1;
	} else {
	    minTableCellHeight = ((BusinessObjectViewerClient) _viewerClient).getMinTableCellHeight();
	}

	_imageWidth = 0;
	_imageHeight = 0;
	_maxW = 0;
	_maxH = 0;
	
	TableColumnModel columnModel = _table.getColumnModel();
	TableColumnList userTableColumns = ((BusinessObjectTableModel)_tableModel).getUserTableColumns();
	Vector fixedColWidths = ((BusinessObjectTableModel)_tableModel).getColumnWidths();
	Vector columnWidths = new Vector();

	Integer thisInt;
	
	Integer zero = new Integer(0);
	// Placeholder for the icon column, so that index i in columnWidths matches table column i.
	columnWidths.addElement(zero);

	int thisWidth;
	int cellMargin = 30;

	FontMetrics tableMetrics = getFontMetrics(_table.getFont());
	String columnName;
	// First do the column width using column headings
	for(int i=1; i< columnModel.getColumnCount(); i++) {

	    TableColumn column = (TableColumn)userTableColumns.elementAt(i-1);
	    columnName = column.getLabel();
	    
	    // maxTableCellWidth counts characters and is ignored when 0 or below. A longer label keeps
	    // maxTableCellWidth - 1 characters: with a limit of 10, a 14-character label keeps 9.
	    if (maxTableCellWidth > 0 && columnName.length() > maxTableCellWidth) {
		columnName = columnName.substring(0, maxTableCellWidth - 1);
	    }
	    // Header width is the label's pixel width plus the 30-pixel margin. A label 70 pixels wide
	    // gives 100.
	    thisWidth = tableMetrics.stringWidth(columnName) + cellMargin;
	    
	    if (thisWidth > 0) {
		thisInt = new Integer(thisWidth);
		columnWidths.addElement(thisInt);
	    } else {
		columnWidths.addElement(zero);
	    } 
	}

	// Now set the column widths according to text length and type
	BusinessObjectIcon icon;
	for (int i=0; i < _tableModel.getRowCount(); i++) {
	    // Column 0 of every row must hold a BusinessObjectIcon, or this cast fails.
	    icon = (BusinessObjectIcon) _tableModel.getValueAt(i,0);
	    if (icon.getFont() == null) {
		icon.setFont(_table.getFont());
	    }
	    FontMetrics metrics = getFontMetrics(icon.getFont());

	    Dimension imageSize = icon.getImageSize();
	    Dimension textSize = icon.getTitleSize();
	    _imageWidth = Math.max(_imageWidth, imageSize.width);
	    _imageHeight = Math.max(_imageHeight, imageSize.height);
	    _textWidth  = Math.max(_textWidth, textSize.width);
	    _textHeight = Math.max(_textHeight, textSize.height);
	    
	    // Uses the widest image seen so far, not this icon's own width. Icons earlier in the row
	    // order can therefore get smaller sizes than later ones.
	    int w = textSize.width + _imageWidth;
	    int h = Math.max(_imageHeight, textSize.height);
	    
	    _maxW = Math.max(w, _maxW);
	    _maxH = Math.max(h, _maxH);
	    
	    icon.setSize(w,h);	    

	    for(int colNum=1; colNum<columnModel.getColumnCount(); colNum++) {
		int maxWidth;
		int cellWidth;

		TableColumn userTableColumn = (TableColumn)userTableColumns.elementAt(colNum-1);

		// Every user cell must be non-null, since toString() is called on it.
		String str = _tableModel.getValueAt(i,colNum).toString();

		// if autowidth
		if (userTableColumn.hasAutoWidth()) {
		    
		    // Get current width
		    maxWidth = ((Integer) columnWidths.elementAt(colNum)).intValue();
		    // Adjust width to accomodate longest line in cell
		    String longestLine = ((BusinessObjectTableModel)_tableModel).getLongestLine(str);
		    if (maxTableCellWidth > 0 && longestLine.length() > maxTableCellWidth) {
			longestLine = longestLine.substring(0, maxTableCellWidth - 1);
		    }
		    cellWidth = metrics.stringWidth(longestLine) + cellMargin;
		    
		    if (cellWidth > maxWidth) {
			columnWidths.setElementAt(new Integer(cellWidth), colNum);
		    } else {
			
			// If the default column width is being used then size to titlebar
			if (maxWidth == cellMargin) {
			    columnName = _tableModel.getColumnName(colNum);
			    if (columnName != null && columnName.length() >0 ){
				cellWidth = metrics.stringWidth(columnName) + cellMargin;
				columnWidths.setElementAt(new Integer(cellWidth), colNum);
			    }
			}
		    }
		}

		StringTokenizer t = new StringTokenizer(str, "\n");
		// Lines in the cell times font height, with at least minTableCellHeight lines. For
		// example, 3 lines, a minimum of 2 and a height of 15 give 45; in view mode 3 the minimum
		// is 1.
		rowHeight = Math.max(t.countTokens(), minTableCellHeight) * metrics.getHeight();

		// One height serves all rows: the largest from any cell or icon.
		rowHeight = _maxH = Math.max(_maxH, rowHeight);
	    }
	}

	// Do the fixed columns width now
	for(int colNum=1; colNum<columnModel.getColumnCount(); colNum++) {

	    TableColumn userTableColumn = (TableColumn)userTableColumns.elementAt(colNum-1);
	
	    // if not autowidth
	    if (!userTableColumn.hasAutoWidth()) {
		// A fixed-width column takes its width from the model at the same table index, replacing
		// the header-based width.
		int fixedWidth = ((Integer) fixedColWidths.elementAt(colNum)).intValue();
		columnWidths.setElementAt(new Integer(fixedWidth), colNum);
	    }
	}

	_maxW += cellMargin;
	javax.swing.table.TableColumn column;

	// Set icon column size
	column = columnModel.getColumn(0);
	if (column != null) {
	    // Setting min and max to one value forces both width and preferred width to it. The bounds
	    // are then relaxed to 0 and 32000 so the user can still resize without the width being
	    // reset.
	    column.setMinWidth(_maxW);
	    column.setMaxWidth(_maxW);
	    column.setPreferredWidth(_maxW);

	    column.setMinWidth(minlen);
	    column.setMaxWidth(32000);
	}
	
	// Now actually set each column width
	for(int colNum=1; colNum<columnModel.getColumnCount(); colNum++) {
	    thisWidth = ((Integer) columnWidths.elementAt(colNum)).intValue();
	    column = columnModel.getColumn(colNum);
	    column.setMinWidth(thisWidth);
	    column.setMaxWidth(thisWidth);
	    column.setPreferredWidth(thisWidth);

	    column.setMinWidth(minlen);
	    column.setMaxWidth(32000);

	}	
	_table.setRowHeight(rowHeight);
    }

    public void removeAll() {
	((BusinessObjectTableModel) _tableModel).removeAll();
    }

    public void add(ViewerGizmo gizmo) {
	// Other gizmo types are ignored. A MatrixException from the model is swallowed, and the icon
	// is then not added.
	if ( gizmo instanceof BusinessObjectIcon) {
	    try {
		BusinessObjectIcon icon = (BusinessObjectIcon) gizmo;
		((BusinessObjectTableModel) _tableModel).add(icon);
	    } catch (matrix.util.MatrixException e) {
		/* Do Nothing */
	    }
	}
    }

    public void remove(ViewerGizmo viewerGizmo) {
	if (viewerGizmo instanceof BusinessObjectIcon) {
	    BusinessObjectIcon icon = (BusinessObjectIcon) viewerGizmo;
	    ((BusinessObjectTableModel) _tableModel).remove(icon);
	}
    }

    public void remove(ViewerGizmoList list) {
	// A null list, and null entries within it, are skipped.
	if(list == null) return;

	Enumeration e = list.elements();
	while(e.hasMoreElements()) {
	    ViewerGizmo gizmo = (ViewerGizmo)e.nextElement();
	    if(gizmo != null) remove(gizmo);
	}
    }

    public void remove(String objectId) {
	((BusinessObjectTableModel) _tableModel).remove(objectId);
    }

    /**
     * Adds given ViewerGizmo at the specified index in this Viewer.
     *
     * @param viewerGizmo  ViewerGizmo
     * @param index int
     */
    public void add(ViewerGizmo viewerGizmo, int index) {
    }

    /**
     * Adds components to the Viewer
     *
     * @param components  Component[]
     */
    public void add(Component[] components) {
    }

    /**
     * Called when a mouse button is released.
     *
     * @param event MouseEvent object.
     */
    public void mouseReleased(MouseEvent event) {

	// Popups are shown on whichever of press or release the platform reports as the trigger, so
	// both handlers check for it.
	if (event.isPopupTrigger()) {
	    if (_popupMenu != null) {
		Point location = translate(_table.getParent(), (Component)event.getSource(),
					   event.getX(), event.getY());
		_popupMenu.show(this, location.x, location.y);
	    }
	}
	else if (((event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) ||
		 ((event.getModifiers() & (MouseEvent.META_MASK | MouseEvent.ALT_MASK)) == 0)) {
	    if (_dragSource != null) {
		Point position = new Point(event.getPoint());
		// DragAndDrop is given screen coordinates, not table coordinates.
		SwingUtilities.convertPointToScreen(position, _table);
		DragAndDrop.finish(position, _dragSource);
		// Cleared so the next qualifying drag starts a new drag-and-drop.
		_dragSource = null;
	    }
	}
    }

    /**
     * Invoked when a mouse button has been pressed on a component.
     *
     * @param event MouseEvent object.
     */
    public void mousePressed(MouseEvent event) {
	if (event.isPopupTrigger() && _popupMenu != null) {
	    Point location = translate(_table.getParent(), (Component)event.getSource(),
				       event.getX(), event.getY());
	    _popupMenu.show(this, location.x, location.y);
	}
    }

    /**
     * Invoked when the mouse has been clicked on a component.
     *
     * @param e MouseEvent object.
     */
    public void mouseClicked(MouseEvent e) {
    }

    /**
     * Invoked when the mouse enters a component.
     *
     * @param event MouseEvent object.
     */
    public void mouseEntered(MouseEvent event) {
    }

    /**
     * Invoked when the mouse exits a component.
     *
     * @param event MouseEvent object.
     */
    public void mouseExited(MouseEvent event) {
    }

    /**
     * Invoked when a mouse button is pressed on a component and then dragged.
     *
     * @param event MouseEvent object.
     */
    public void mouseDragged(MouseEvent event) {

	if (((event.getModifiers() & MouseEvent.BUTTON1_MASK) != 0) ||
	    ((event.getModifiers() & (MouseEvent.META_MASK | MouseEvent.ALT_MASK)) == 0)) {
	    DragAndDropViewerClient dragAndDropViewerClient = getDragAndDropViewerClient();
	    if (dragAndDropViewerClient != null) {
		Point position = new Point(event.getPoint());
		SwingUtilities.convertPointToScreen(position, _table);
		// The first qualifying drag over a draggable gizmo starts the drag; later events only
		// update it.
		if (_dragSource == null) {
		    ViewerGizmo gizmo = getGizmoAt(event.getPoint());
		    if (gizmo != null && gizmo.isDraggable()) {
			_dragSource = dragAndDropViewerClient.startDragAndDrop(this, gizmo);
			DragAndDrop.start(position, _dragSource);
		    }
		} else {
		    DragAndDrop.update(position, _dragSource);
		}
	    }
	}
    }

    /**
     * This method is used for Drag-and-Drop.  Tests for DragAndDrop support
     * and if the source is drop-able onto the parent defined for this drop
     * target.
     *
     * @param position Point object.
     * @param source DragAndDropSource object.
     * @return boolean true/false.
     */
    public boolean acceptDragAndDrop(Point position, DragAndDropSource source) {
	boolean accept = false;

	if (_dragAndDropClient != null)
	   accept = _dragAndDropClient.acceptDragAndDrop(this, null, source);
	return accept;
    }

    /**
     * Returns the ViewerGizmo shown in the table cell at the given point,
     * or null if there is none.
     *
     * @param point Point object.
     * @return ViewerGizmo object.
     */
    protected ViewerGizmo getGizmoAt(Point point) {
	ViewerGizmo gizmo = null;

	int row = _table.rowAtPoint(point);
	int col = _table.columnAtPoint(point);
	// rowAtPoint and columnAtPoint return -1 outside the table, and then null is returned.
	if (row >= 0 & col >= 0) {
	    Object object = _table.getValueAt(row,col);
	    if (object instanceof ViewerGizmo) {
		gizmo = (ViewerGizmo) object;
	    }
	}
	return gizmo;
    }

    /**
     * Turns the checked exception into an Error, so the call can sit inside the expressions in
     * init() without a try block.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
