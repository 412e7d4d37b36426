package matrix.common;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import matrix.db.BusinessObject;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.InstanceChangedEvent;
import matrix.db.Table;
import matrix.db.TableCell;
import matrix.db.TableCellList;
import matrix.db.TableColumn;
import matrix.db.TableColumnList;
import matrix.db.TableRow;
import matrix.db.TableRowList;
import matrix.util.MatrixException;
import matrix.vui.DisplayText;

/**
 * Table model whose column 0 always holds the row's BusinessObjectIcon and whose columns 1..n map,
 * in order, to the entries of _tableColumnList. Every stored row is a Vector of exactly _colCount
 * elements.
 */
public class BusinessObjectTableModel extends AbstractTableModel implements BusinessObjectTableEditor {

  /**
   * Opened only around each call that needs it and closed again right after.
   */
  Table _table;
  TableColumnList _tableColumnList = null;
  BusinessObjectViewerClient _viewerClient;
  /**
   * One Vector per row. _rowCount is reset to _rows.size() whenever rows are added or removed.
   */
  Vector _rows;
  Vector _headers;
  Vector _types;
  boolean[] _editable;
  boolean[] _usesBusinessObject;
  Vector _defaultColumnWidths;

  int _colCount = 0;
  int _rowCount = 0;

  /**
   * Cell classes are resolved by name on first use and cached here. All instances share them.
   */
  static Class iconClass;
  static Class unknownCellClass;
  static Class stringCellClass;
  static Class dateTimeCellClass;
  static Class integerCellClass;
  static Class realCellClass;
  static Class booleanCellClass;

  public BusinessObjectTableModel(BusinessObjectViewerClient viewerClient,
                                  Table table) {
    this._viewerClient = viewerClient;
    _rows = new Vector();
    _table = table;
    init();
    loadHeaders();
  }

  protected void init() {

    // If the table is null, cannot be read, or has no columns, the model keeps only this icon
    // column.
    _colCount = 1; // one column for icon

    if (_table != null) {
      try {

	_table.open(getContext(), true);
	_tableColumnList = _table.getTableColumns();

	if (_tableColumnList != null && _tableColumnList.size() > 0) {
	  _colCount = _tableColumnList.size() + 1;
	} else {
	  // An empty column list is turned into null, so later code needs only a null check to mean
	  // "no data columns".
	  _tableColumnList = null;
        }

      } catch (MatrixException ex) {
        // fail silently
      } finally {
        // The table is closed whether or not reading the columns failed.
        try {
  	  _table.close(getContext());
        } catch (MatrixException ex) { /* fail silently */ }
      }
    }

    // This must run before loadHeaders(), which writes fixed widths into this vector.
    allocateColumnWidthVector(_colCount);

    AbstractBusinessObjectTableCell.setMaxCellWidth(_viewerClient.getMaxTableCellWidth());
    AbstractBusinessObjectTableCell.setMaxCellHeight(_viewerClient.getMaxTableCellHeight());
  }

  /**
   * loads the column headers from the table definition
   * This will be the column names displayed at the top of the table
   */
  protected void loadHeaders() {

    // Headers, editable flags and BusinessObject flags are all sized to _colCount, so they are
    // indexed by model column.
    _headers = new Vector(_colCount);
    _headers.setSize(_colCount);
    _headers.setElementAt(CommonDialogStringResource.getString("ObjectHeader", getContext().getLocale()), 0); // column 0 is reserved for icons
    _editable = new boolean[_colCount];
    _editable[0] = false;
    _usesBusinessObject = new boolean[_colCount];
    _usesBusinessObject[0] = false;

    if (_tableColumnList != null) {
      int colNum = 1; // col 0 is the business object icon column
      Enumeration tableColumnItr = _tableColumnList.elements();
      while (tableColumnItr.hasMoreElements()) {
        TableColumn tableColumn = (TableColumn) tableColumnItr.nextElement();
        _editable[colNum] = tableColumn.isEditable();
	_usesBusinessObject[colNum] = tableColumn.usesBusinessObject();
	String headerLabel = tableColumn.getLabel();
	// A column without a label shows an empty header instead of null.
	if(headerLabel == null) {
	  headerLabel = DisplayText.emptyString;
	}
        _headers.setElementAt(headerLabel, colNum);
        // Auto-width columns keep the 0 set by allocateColumnWidthVector(). Fixed widths are
        // truncated, so 120.7 becomes 120.
        if (!tableColumn.hasAutoWidth()) {
   	  Float width = new Float(tableColumn.getWidth());
          _defaultColumnWidths.setElementAt(new Integer(width.intValue()), colNum);
        }
        colNum++;
      }
    }
  }

  protected void allocateColumnWidthVector(int size) {
    _defaultColumnWidths = new Vector(size);
    _defaultColumnWidths.setSize(size);
    Integer zero = new Integer(0);
    for(int i=0; i<size; i++) {
      _defaultColumnWidths.setElementAt(zero, i);
    }
  }

  /**
   * delete all rows in the JTable model
   */
  protected void removeAll() {
    // Cells go back to the pool before the rows are dropped.
    Enumeration rowItr = _rows.elements();
    while (rowItr.hasMoreElements()) {
      Vector row = (Vector) rowItr.nextElement();
      BusinessObjectTableCellPool.returnRow(row);
    }
    _rows = new Vector();
    _rowCount = 0;
    // Widths and headers are rebuilt from the column definitions, so changes made since the last
    // load are discarded.
    allocateColumnWidthVector(_colCount);
    loadHeaders();
    // A HEADER_ROW event makes the JTable reread the whole structure, not just the rows.
    fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
  }

  protected void add(BusinessObjectIcon icon) throws MatrixException {
    BusinessObject object = icon.getBusinessObject();
    // An icon without a BusinessObject is ignored.
    if(object == null) {
      return;
    }

    BusinessObjectList objectList = new BusinessObjectList();
    objectList.addElement(object);
    // evaluate() yields one row per object in the list, so element 0 is the row for this object.
    TableRowList rowList = evaluate(objectList); // has only one element

    TableRow row = (rowList == null) ? null : (TableRow) rowList.elementAt(0);
    addRow(icon, row);
  }

  /**
   * Reapplies visual cues for every object shown, then refreshes every icon. A failed cue change
   * is ignored, but the refresh still runs.
   */
  protected void reCue() {

    BusinessObjectList objects = new BusinessObjectList();

    Enumeration rowItr = _rows.elements();
    while (rowItr.hasMoreElements()) {
      Vector row = (Vector) rowItr.nextElement();
      BusinessObjectIcon rowIcon = (BusinessObjectIcon) row.elementAt(0); // business objects only in first column
      if(rowIcon == null) {
        continue;
      }
      BusinessObject object = rowIcon.getBusinessObject();
      if(object != null) {
        objects.addElement(object);
      }
    }

    // The context is contacted only when at least one row holds an object.
    if(objects.size() > 0) {

      // flip the cues
      try {
        getContext().connect();
        try {
          getContext().applyCueChange(objects, null, _viewerClient.getVisuals());
        } finally {
          getContext().disconnect();
        }
      } catch (MatrixException ex) {
        // ignore
      }

      refreshTipsAndCues();
    }
  }

  /**
   * Same as reCue() but for tips. Failures are ignored and the icons are refreshed anyway.
   */
  protected void reTip() {

    BusinessObjectList objects = new BusinessObjectList();

    Enumeration rowItr = _rows.elements();
    while (rowItr.hasMoreElements()) {
      Vector row = (Vector) rowItr.nextElement();
      BusinessObjectIcon rowIcon = (BusinessObjectIcon) row.elementAt(0); // business objects only in first column
      if(rowIcon == null) {
        continue;
      }
      BusinessObject object = rowIcon.getBusinessObject();
      if(object != null) {
        objects.addElement(object);
      }
    }

    if(objects.size() > 0) {

      // flip the tips
      try {
         getContext().connect();
         try {
           getContext().applyTipChange(objects, null, _viewerClient.getVisuals());
         } finally {
           getContext().disconnect();
         }
      } catch (MatrixException ex) {
        // ignore
      }

      refreshTipsAndCues();

    }
  }

  /**
   * Hands every non-null row icon to the viewer client for redrawing.
   */
  protected void refreshTipsAndCues() {

    // refresh the cues/tips and update the display

    BusinessObjectList objects = new BusinessObjectList();

    Enumeration rowItr = _rows.elements();
    while (rowItr.hasMoreElements()) {
      Vector row = (Vector) rowItr.nextElement();
      BusinessObjectIcon icon = (BusinessObjectIcon) row.elementAt(0); // business objects are only in first column
      if(icon == null) {
        continue;
      }
      icon.getBusinessObject();
      _viewerClient.refreshIcon(icon);
    }
  }

  TableColumnList getUserTableColumns() {
    return _tableColumnList;
  }

  /**
   * delete a row from the JTable model
   * @param icon the BusinessObjectIcon whose corresponding row is to be removed
   */
  protected void remove(BusinessObjectIcon icon) {
    String objectId = icon.getBusinessObject().getObjectId();
    // An object without an id is not looked up.
    if(objectId == null) {
      return;
    }
    remove(objectId);
  }

  /**
   * Drops every row whose object id matches, so duplicates all go. Rows whose object has a null id
   * are dropped too.
   */
  protected void remove(String objectId) {

    // can't delete rows while obtaining the enumeration,
    // so create a new vector

    Vector rows = new Vector();

    Enumeration rowItr = _rows.elements();
    while (rowItr.hasMoreElements()) {
      Vector row = (Vector) rowItr.nextElement();
      BusinessObjectIcon rowIcon = (BusinessObjectIcon) row.elementAt(0); // business objects are in first column only
      if(rowIcon == null) {
        continue;
      }
      String rowObjectId = rowIcon.getBusinessObject().getObjectId();
      if((rowObjectId == null) || rowObjectId.compareTo(objectId) == 0) {
        BusinessObjectTableCellPool.returnRow(row);
      } else {
        rows.addElement(row);
      }
    }
    // The surviving rows replace the list in one step, and the count follows.
    _rows = rows;
    _rowCount = _rows.size();

    // notify JTable model listeners that we've deleted a row
    fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
  }

  /**
   * Returns the index of the first matching row, or -1 if there is none.
   */
  protected int findRow(BusinessObjectIcon icon) {
    return findRow(icon.getBusinessObject().getObjectId());
  }

  protected int findRow(String objectId) {
    int rowNum = -1;

    Enumeration rowItr = _rows.elements();
    while (rowItr.hasMoreElements()) {
      // The index advances before the null checks, so it stays aligned with positions in _rows
      // even when rows are skipped.
      rowNum++;
      Vector row = (Vector) rowItr.nextElement();
      if(row == null) {
        continue;
      }
      BusinessObjectIcon rowIcon = (BusinessObjectIcon) row.elementAt(0); // business objects are in first column only
      if(rowIcon == null) {
        continue;
      }
      String rowObjectId = rowIcon.getBusinessObject().getObjectId();
      if(rowObjectId != null && rowObjectId.equals(objectId)) {
        return rowNum;
      }
    }
    return -1;
  }

  protected void addRow(BusinessObjectIcon icon, TableRow tableRow) {
    // create a new row in our internal cache
    Vector row = createRowForModel(icon, tableRow);
    // A row whose size differs from the column count is not stored, yet listeners are still
    // notified.
    if(row != null && row.size() == _colCount) {
      _rows.addElement(row);
      _rowCount = _rows.size();
    }

    // notify JTable model listeners that we've added a row
    fireTableChanged(new TableModelEvent(this, TableModelEvent.HEADER_ROW));
  }

  /**
   * Replaces the cells of the row already shown for this icon. If no row matches, findRow() gives
   * -1 and setValueAt() ignores every write.
   */
  protected void updateRow(BusinessObjectIcon icon, TableRow tableRow) {
    Vector row = createRowForModel(icon, tableRow);

    // copy the new cell values into the existing row
    if((row != null) && (row.size() == _colCount) && row.size() == _colCount) {
      int rowNum = findRow(icon);
      int colNum = 0;
      Enumeration e = row.elements();
      while (e.hasMoreElements()) {
        setValueAt(e.nextElement(), rowNum, colNum);
        colNum++;
      }
    }
    return;
  }

  /**
   * Builds a _colCount-sized row from the evaluated cells. Positions without a cell stay null.
   * Also records each column's class the first time a usable cell is seen.
   */
  protected Vector createRowForModel(BusinessObjectIcon icon, TableRow tableRow) {

    TableCellList cellList = null;
    int size = 1; // icon is cell 0

    if (tableRow != null) {
      cellList = tableRow.getData();
    }

    // _types is created on the first row. Until then getColumnClass() returns null.
    if (_types == null) {
      _types = new Vector(_colCount);
      _types.setSize(_colCount);
      _types.setElementAt((iconClass == null) ? (iconClass = classForName("matrix.common.BusinessObjectIcon")) : iconClass, 0);
    }

    if (cellList != null) {
      size = cellList.size() + 1; // add 1 for icon in column 0
    }


    Vector row = new Vector(_colCount);
    row.setSize(_colCount);
    row.setElementAt(icon, 0); // added in addRow(); don't do that here or it will get added to Internal Cache twice
    // Without cells or column definitions, the row holds only the icon.
    if (cellList == null || _tableColumnList == null) {
      return row;
    }
    Enumeration cellItr = cellList.elements();
    for (int colNum = 1; cellItr.hasMoreElements() && (colNum < size); colNum++) {

      TableCell cell = (TableCell) cellItr.nextElement();
      String value = cell.getValue();

      // get the table column matching this cell
      TableColumn tableColumn = (TableColumn) _tableColumnList.elementAt(colNum - 1); // adjust for icon column missing from cell list

      // Unknown cells, null values, and empty values of any non-string type all show as unknown.
      // An empty string stays a string cell.
      if (cell.isUnknown() || (value == null) || (value.length() == 0 && !cell.isString())) {
	BusinessObjectTableUnknownCell unknown = BusinessObjectTableCellPool.borrowUnknownCell(icon);
	unknown.setEditable(cell.isEditable());
	row.setElementAt(unknown, colNum);

	// Unknown is only a placeholder type for the column. A later typed cell in the same column may
	// replace it.
	if(_types.elementAt(colNum) == null) {
          _types.setElementAt((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass, colNum);
        }

      } else if (cell.isString()) {

	BusinessObjectTableStringCell stringCell = BusinessObjectTableCellPool.borrowStringCell(icon);
	stringCell.setValue(value);
	stringCell.setEditable(cell.isEditable());
	row.setElementAt(stringCell, colNum);
        // A column's class is set from the first typed cell and never replaced by another typed
        // class, only upgraded from unknown.
        if ((_types.elementAt(colNum) == null) || (_types.elementAt(colNum) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass))) { // don't override existing class; we may have a better choice
          _types.setElementAt((stringCellClass == null) ? (stringCellClass = classForName("matrix.common.BusinessObjectTableStringCell")) : stringCellClass, colNum);
        }

      } else if (cell.isDateTime()) {

	BusinessObjectTableDateTimeCell dateTimeCell = BusinessObjectTableCellPool.borrowDateTimeCell(icon);
	dateTimeCell.setStringValue(value);
	dateTimeCell.setTimeValue(cell.getTimeValue());
	dateTimeCell.setEditable(cell.isEditable());
	row.setElementAt(dateTimeCell, colNum);
        if ((_types.elementAt(colNum) == null) || (_types.elementAt(colNum) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass))) {
          _types.setElementAt((dateTimeCellClass == null) ? (dateTimeCellClass = classForName("matrix.common.BusinessObjectTableDateTimeCell")) : dateTimeCellClass, colNum);
        }

      } else if (cell.isInteger()) {

	// A value that is not a whole number throws NumberFormatException here, e.g. "12" parses but
	// "1.5" does not.
	Long longVal = new Long(value);
	BusinessObjectTableIntegerCell integerCell = BusinessObjectTableCellPool.borrowIntegerCell(icon);
	integerCell.setValue(longVal.longValue());
	integerCell.setEditable(cell.isEditable());
	row.setElementAt(integerCell, colNum);
        if ((_types.elementAt(colNum) == null) || (_types.elementAt(colNum) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass))) {
          _types.setElementAt((integerCellClass == null) ? (integerCellClass = classForName("matrix.common.BusinessObjectTableIntegerCell")) : integerCellClass, colNum);
        }

      } else if (cell.isReal()) {

	BusinessObjectTableRealCell realCell = BusinessObjectTableCellPool.borrowRealCell(icon);
	realCell.setValue(value);
	realCell.setEditable(cell.isEditable());
	row.setElementAt(realCell, colNum);
        if ((_types.elementAt(colNum) == null) || (_types.elementAt(colNum) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass))) {
	  _types.setElementAt((realCellClass == null) ?	(realCellClass = classForName("matrix.common.BusinessObjectTableRealCell")) : realCellClass, colNum);
        }

      } else if (cell.isBoolean()) {

	// True only for "true" in any letter case. Any other text gives false.
	Boolean boolVal = new Boolean(value);
	BusinessObjectTableBooleanCell boolCell = BusinessObjectTableCellPool.borrowBooleanCell(icon);
	boolCell.setValue(boolVal.booleanValue());
	boolCell.setEditable(cell.isEditable());
	row.setElementAt(boolCell, colNum);
        if ((_types.elementAt(colNum) == null) || (_types.elementAt(colNum) == ((unknownCellClass == null) ? (unknownCellClass = classForName("matrix.common.BusinessObjectTableUnknownCell")) : unknownCellClass))) {
	  _types.setElementAt((booleanCellClass == null) ? (booleanCellClass = classForName("matrix.common.BusinessObjectTableBooleanCell")) : booleanCellClass, colNum);

          // must load a special editor for boolean attribute column
	  BusinessObjectTableViewer viewer = (BusinessObjectTableViewer) _viewerClient.getViewer();
	  viewer.loadBooleanEditor(colNum);
        }

      }
    }
    return row;
  }

  /**
   * Returns null when the model has no table. Otherwise the table is opened just for this
   * evaluation.
   */
  protected TableRowList evaluate(BusinessObjectList objectList) throws MatrixException {
    if(_table == null) {
      return null;
    }

    TableRowList rowList = null;
    _table.open(getContext());
    try {
      rowList = _table.evaluate(getContext(), _viewerClient.getVisuals(), objectList);
    } finally {
      _table.close(getContext());
    }

    return rowList;
  }

  /**
   *  Returns the name of the column. If the column index is out of range,
   *  returns an empty string.
   *
   * @param  i  the column number index
   * @return    a string name for this column
   */

  public String getColumnName(int i) {

    // Indexes past the column count or the header list give an empty name.
    if (i < getColumnCount() && i < _headers.size()) {
      return (String) _headers.elementAt(i);
    } else {
      return DisplayText.emptyString;
    }
  }

  /**
   *  Returns the number of rows in the model.
   *
   * @return    the number of rows in the model
   */

  public int getRowCount() {
    return _rowCount;
  }

  /**
   *  Returns the number of columns in the model
   *
   *@return    the number of columns in the model
   */

  public int getColumnCount() {
    return _colCount;
  }

  /**
   *  Returns the cell value at row and column.
   *
   * @param  rowNum the row whose value is to be looked up
   * @param  colNum the column whose value is to be looked up
   * @return    the value Object at the specified cell
   */

  public Object getValueAt(int rowNum, int colNum) {
    if(rowNum >= 0 && rowNum < getRowCount() && colNum >= 0 && colNum < getColumnCount()) {
      return ((Vector) _rows.elementAt(rowNum)).elementAt(colNum);
    }
    return null;
  }

  /**
   *  return true if the object at cell (rowIndex, columnIndex) is editable
   * @param  rowIndex the row whose value is be queried
   * @param  columnIndex the column whose value is to be queried
   * @return    true if both the column and the cell are editable
   */
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // The icon column is never editable.
    if(columnIndex == 0) {
      return false; // column 0 is the BusinessObjectIcon column
    }

    // A cell is editable only when both its column and the cell itself allow it.
    Object cell = getValueAt(rowIndex, columnIndex);
    return (_editable[columnIndex] && cell != null && ((AbstractBusinessObjectTableCell) cell).isEditable());
  }

  public boolean usesBusinessObject(int columnIndex) {
    // The icon column always counts as using a BusinessObject.
    if(columnIndex == 0) {
      return true;
    }
    return _usesBusinessObject[columnIndex];
  }

  /**
   * set object at (rowIndex, columnIndex) to be value
   * @param  value the object
   * @param  rowNum  the row whose value is to be set
   * @param  colNum  the column whose value is to be set
   */

  public void setValueAt(Object value, int rowNum, int colNum) {

    if (rowNum >= 0 && rowNum < getRowCount() && colNum >= 0 && colNum < getColumnCount()) {
      ((Vector) _rows.elementAt(rowNum)).setElementAt(value, colNum);
    }
  }

  /**
   *  Returns the most specific superclass for all cell values in the column
   *
   * @param  columnIndex the column being queried
   * @return    the common ancestor class of the object values in the model
   */

  public Class getColumnClass(int columnIndex) {
    if(_types == null) {
      return null;
    }

    return (Class) _types.elementAt(columnIndex);
  }

  public Context getContext() {
    if (_viewerClient != null) {
      return _viewerClient.getContext();
    }
    else {
      return null;
    }
  }

  /**
   * Returns the model's own vector. Changes made through it affect this model.
   */
  public Vector getColumnWidths() {
    return _defaultColumnWidths;
  }

  /**
   * Returns the first longest newline-separated line, e.g. "ab\ncde\nfg" gives "cde". If there are
   * no lines, it returns an empty string.
   */
  protected String getLongestLine(String value) {

    StringTokenizer tokenizer = new StringTokenizer(value, "\n");
    String longestLine = null;
    int width = 0;

    while(tokenizer.hasMoreElements()) {
      String line = (String) tokenizer.nextElement();
      if(line.length() > width) {
        width = line.length();
        longestLine = new String(line);
      }
    }

    if(longestLine == null) {
      longestLine = DisplayText.emptyString;
    }

    return longestLine;
  }

  //-- implementation of BusinessObjectTableEditor --

  public void editAttribute(IndentedRelationshipLink link, String attributeName, String value) throws MatrixException {
  }

  public void editAttribute(BusinessObjectIcon icon, String attributeName, String value) throws MatrixException {

    BusinessObjectList oldObject = new BusinessObjectList();
    // The copy keeps the pre-edit state, so the change event can carry both the old and the new
    // object.
    oldObject.addElement(new BusinessObject(icon.getBusinessObject())); // make a copy prior to altering the "real" object

    TableRow row;
    _table.open(getContext());
    try {
      row = _table.editAttribute(getContext(), _viewerClient.getVisuals(), icon.getBusinessObject(), attributeName, value);
    } finally {
      _table.close(getContext());
    }

    // The shown row is updated before listeners hear of the change.
    updateRow(icon, row);

    BusinessObjectList newObject = new BusinessObjectList();
    newObject.addElement(icon.getBusinessObject());
    // The viewer client ignores instance-changed events while it fires its own, so it does not
    // react to this edit a second time.
    _viewerClient.setIgnoreInstanceChangedEvents(true);
    getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(_viewerClient, oldObject, newObject));
    _viewerClient.setIgnoreInstanceChangedEvents(false);
  }

  /**
   * Link edits are ignored here as well.
   */
  public void editDescription(IndentedRelationshipLink link, String value) throws MatrixException {
  }

  /**
   * Same sequence as editAttribute(): copy the object, edit, update the row, then fire with the
   * client's own events ignored.
   */
  public void editDescription(BusinessObjectIcon icon, String value) throws MatrixException {

    BusinessObjectList oldObject = new BusinessObjectList();
    oldObject.addElement(new BusinessObject(icon.getBusinessObject())); // make a copy prior to altering the "real" object

    TableRow row;
    _table.open(getContext());
    try {
      row = _table.editDescription(getContext(), _viewerClient.getVisuals(), icon.getBusinessObject(), value);
    } finally {
      _table.close(getContext());
    }

    updateRow(icon, row);

    BusinessObjectList newObject = new BusinessObjectList();
    newObject.addElement(icon.getBusinessObject());
    _viewerClient.setIgnoreInstanceChangedEvents(true);
    getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(_viewerClient, oldObject, newObject));
    _viewerClient.setIgnoreInstanceChangedEvents(false);
  }

  public void error(MatrixException ex) {
    _viewerClient.error(ex);
  }

  public JTable getJTable() {
    BusinessObjectTableViewer viewer = (BusinessObjectTableViewer) _viewerClient.getViewer();
    return viewer.getTable();
  }

  /**
   * Drops every reference. Any later call on this model fails.
   */
  public void destruct() {
    _table = null;
    _tableColumnList = null;
    _viewerClient = null;
    _rows = null;
    _headers = null;
    _types = null;
    _editable = null;
    _usesBusinessObject = null;
    _defaultColumnWidths = null;
  }

  /**
   * A missing cell class is reported as NoClassDefFoundError, an unchecked error, so callers need
   * no checked exception handling.
   */
  static Class classForName(String className) {
    try {
      return java.lang.Class.forName(className);
    } catch (java.lang.ClassNotFoundException ex) {
      throw new java.lang.NoClassDefFoundError(ex.getMessage());
    }
  }
}
