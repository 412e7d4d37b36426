package matrix.vui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolTip;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Viewer that shows its gizmos as rows of a JTable inside this scroll panel. Each row's gizmo is
 * read from column 0. When a sorter is present, the table's model is the sorter, which wraps
 * _tableModel.
 */
public abstract class AbstractTableViewer extends AbstractViewer
							implements MouseListener,
									   DragAndDropTarget,
							      	   MouseMotionListener {

	//
	// Variables
	//
	protected JTable _table;
	protected TableModel _tableModel;
	protected TableSorter _tableSorter;

	//
	// Constructors
	//
	protected AbstractTableViewer() {
		super();
		_tableModel = null;
		_tableSorter = null;
		_table = null;
	}
	/**
	 * ts must be non-null. The sorter is given the model before createTable, so the table is built
	 * over the sorter and initTable can hook its header.
	 */
	protected AbstractTableViewer(TableModel tm, TableSorter ts) {
		super();
		_tableModel = tm;
		_tableSorter = ts;
		_tableSorter.setModel(_tableModel);
		createTable(_tableSorter);
		initTable();
	}
	protected AbstractTableViewer(ViewerClient viewerClient, DragAndDropViewerClient dndClient) {
		super(viewerClient, dndClient);
		_tableModel = null;
		_tableSorter = null;
		_table = null;
	}
	protected AbstractTableViewer(ViewerClient viewerClient,
								  TableModel tm, TableSorter ts) {
		super(viewerClient);
		_tableModel = tm;
		_tableSorter = ts;
		_tableSorter.setModel(_tableModel);
		createTable(_tableSorter);
		initTable();
	}
	protected AbstractTableViewer(ViewerClient viewerClient,
                                  DragAndDropViewerClient dndClient,
								  TableModel tm, TableSorter ts) {
		super(viewerClient, dndClient);
		_tableModel = tm;
		_tableSorter = ts;
		_tableSorter.setModel(_tableModel);
		createTable(_tableSorter);
		initTable();
	}

	//
	// Destructor
	//
	public void destruct() {

		// Remove the cell renderers to help with the
		// memory reclamation
		//
		Enumeration e = _table.getColumnModel().getColumns();
		// _table must already be set; the constructors without a model leave it null until
		// setTable is called.
		while (e.hasMoreElements()) {
			((TableColumn)e.nextElement()).setCellRenderer(null);
		}

		// Set all instance variables to NULL
		//
		_table = null;
		_tableModel = null;
		if (_tableSorter != null) {
			_tableSorter.destruct();
		}
		_tableSorter = null;

		// Invoke the base class implementation
		//
		super.destruct();
	}

	//
	// Methods
	//

	// Set the table used by this viewer.
	protected void setTable(JTable table) {
		// The sorter takes precedence when both it and a model are present. With only a sorter,
		// the table keeps the model it already had. Each call runs initTable again, which
		// registers this viewer's listeners on the table again.
		_table = table;
		if ((_tableSorter != null) && (_tableModel != null)) {
			_table.setModel(_tableSorter);
		} else if (_tableModel != null) {
			_table.setModel(_tableModel);
		}
		initTable();
	}

	// Set the table model used by this viewer's table.
	//
	protected void setTableModel(TableModel tm) {
		_tableModel = tm;
		// The sorter wraps the new model, and the table keeps showing the sorter rather than the
		// raw model.
		if (_tableSorter != null) {
			_tableSorter.setModel(_tableModel);
			if (_table != null) {
				_table.setModel(_tableSorter);
			}
		} else {
			if (_table != null) {
				_table.setModel(tm);
			}
		}
	}

	// Set the table sorter used by this viewer's table model.
	//
	protected void setTableSorter(TableSorter ts) {
		// ts must be non-null. Without a model the sorter is only stored; a later setTableModel
		// wires it to the table.
		_tableSorter = ts;
		if (_tableModel != null) {
			_tableSorter.setModel(_tableModel);
			if (_table != null) {
				_table.setModel(_tableSorter);
			}
		}
	}

	// Creates the table.  Called by the constructors before
	// initTable().
	//
	protected void createTable(TableModel tm) {

		// Anonymous JTable subclass: multi-line tooltips, editor removal, and no viewport backing
		// store.
		_table=new JTable(tm) {

			public JToolTip createToolTip() {
				// Display the tips using MultiLineToolTip
				//
				MultiLineToolTip tt = new MultiLineToolTip();
				tt.setComponent(this);
				return(tt);
			}

			// Always remove the editor when editing stops.
			public void editingStopped(ChangeEvent e) {
				// Unlike JTable's default, the edited value is never written back through
				// setValueAt; the editor is only removed.
				removeEditor();
			}

			// Turn off the backing store of the enclosing scroll pane.
			protected void configureEnclosingScrollPane() {
				super.configureEnclosingScrollPane();
				// The table's parent is the viewport, and its parent is the scroll pane. This runs
				// when the table is added to a container.
				Container p = getParent().getParent();
				if (p != null) {
					if (p instanceof JScrollPane) {
						JScrollPane scrollPane = (JScrollPane)p;
						scrollPane.getViewport().setBackingStoreEnabled(false);
					}
				}
			}
		};
	}

	// Performs the common initialization of the table.  Called by
	// the constructors after createTable().
	//
	protected void initTable() {
		// Only a sorter gets the header click listener, so a plain model has no column sorting.
		if (_tableSorter != null) {
			_tableSorter.addMouseListenerToHeaderInTable(_table);
		}
		_table.setForeground(Color.black);
		_table.setBackground(Color.white);
		_table.setSelectionBackground(_highlightBackground);
		_table.setSelectionForeground(_highlightForeground);

		// Select whole rows only.
		//
		_table.setCellSelectionEnabled(false);
		_table.setColumnSelectionAllowed(false);
		_table.setRowSelectionAllowed(true);

		// Set the grid color
		//
		_table.setGridColor(Color.black);

		// Do not let the table automatically resize the columns.
		// This is done so that the horizontal scroll bar will show
		// up (when necessary).
		//
		 _table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Allow multiple-selection using the following keystroke
		// mods.  Multiple contiguous selections may be created by
		// using the shift-key (you choose the first item, then
		// press the shift-key while you choose the last item;
		// multiple non-contiguous selections may be created by
		// selecting items iteratively with the control-key
		// depressed
		//
		_table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// Listen for mouse events.
		//
		_table.addMouseListener(this);
		_table.addMouseMotionListener(this);

		// Place the table in the scroll pane.
		//
		setViewportView(_table);
		// Backing store is also disabled on this panel's own viewport, matching the table's
		// enclosing scroll pane.
		getViewport().setBackingStoreEnabled(false);

		// Create all of the required event-listeners for the table.
		//
		createEventListenersForTable();

		// Default to the text being on the right.
		//
		_textLocation = 1;

		// Using our D&D capable UI Delegate
		//
		_table.setUI(new DragAndDropTableUI());
	}

	// Determine which events are necessary for the given table. This is
	// most often overridden in a subclass.
	//
	protected void createEventListenersForTable() {

			// Listen to see when the selection changes
			//
      _table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				// First and last index bound the range whose selection state may have changed, not
				// the selection itself. Rows outside that range keep their gizmo state.
				public void valueChanged(ListSelectionEvent e) {

					// Get the table model
					//
					TableModel tableModel =
						(_tableSorter != null) ? (TableModel) _tableSorter : (TableModel) _tableModel;

					// We get this method invoked even if the table
					// Model is null.  Check it here to prevent any
					// problems trying to get the row count of the model.
					//
					if (null == tableModel) {
						return;
					}

					// Rows are view indices. They are read from the sorter when one is present,
					// since the sorter is the table's model.
					int modelRowsCount = tableModel.getRowCount();
					int selectedRowFirst = e.getFirstIndex();
					int selectedRowLast = e.getLastIndex();

					// Both indices at -1 is treated as a full clear, so every gizmo is unselected.
					if ((selectedRowFirst == -1) && (selectedRowLast == -1)) {
						for (int jj=0; jj<modelRowsCount;jj++) {
							Object anObject = tableModel.getValueAt(jj,0);
							if (anObject instanceof ViewerGizmo) {
								((ViewerGizmo)anObject).selected(false);
							}
						}
					} else if ((selectedRowFirst > -1) && (selectedRowLast > -1) &&
							   (selectedRowFirst < modelRowsCount) && (selectedRowLast < modelRowsCount)) {
						// The range is skipped entirely if either end lies outside the model, for
						// example after rows were removed.
						for (int j=selectedRowFirst; j<=selectedRowLast;j++) {
							Object anObject = tableModel.getValueAt(j,0);
							if (anObject instanceof ViewerGizmo) {
								((ViewerGizmo)anObject).selected(_table.isRowSelected(j));
							}
						}
					}
					// The client is told even when no gizmo was updated.
					selectionChanged();
				}
			});

	}
	// Returns the JTable associated with this viewer.
	//
	public JTable getTable() {
		return(_table);
	}

	// Returns the "number of icons" on the viewer, which is
	// the number of rows in the JTable.
	//
	public int getIconCount() {
		return(_table.getRowCount());
	}

	// Returns the TableModel associated with this viewer.
	//
	public TableModel getModel() {
		return(_tableModel);
	}

	// Returns the TableSorter associated with this viewer.
	//
	public TableSorter getSorter() {
		return(_tableSorter);
	}

	// Not implemented; descendant must.
	public void select(ViewerGizmo viewerGizmo, boolean add) {}

	// Not implemented; descendant must.
	public void select(Rectangle selection) {}

	// Not implemented; descendant must.
	public void unselect(ViewerGizmo viewerGizmo) {}

	// Unselect ALL the selected gizmos.
	//
	public void unselectAll() {
		_table.clearSelection();
	}

	// Select ALL the gizmos.
	//
	public void selectAll() {
		TableModel tm = (_tableSorter != null) ? (TableModel) _tableSorter : (TableModel) _tableModel;
		// An empty model is guarded because addRowSelectionInterval(0, -1) would fail.
		// Single-selection viewers never select all.
		if ((tm != null) && (_singleSelection == false) && (tm.getRowCount() > 0)) {
			_table.addRowSelectionInterval(0, (tm.getRowCount()-1));
		}
	}

	// Returns a copy of the current selections, or null
	// if nothing is selected.
	//
	public ViewerGizmoList getSelections() {

		// Returns null instead of an empty list. Rows whose column 0 is not a ViewerGizmo are
		// skipped.
		ViewerGizmoList ag = new ViewerGizmoList();

		TableModel tm = (_tableSorter != null) ? (TableModel) _tableSorter : (TableModel) _tableModel;

		int[] rows = _table.getSelectedRows();
		if (rows.length > 0) {
			if (tm != null) {
				Object anObject;
				for (int jj=0; jj<rows.length;jj++) {
					anObject = tm.getValueAt(rows[jj],0);
					if (anObject != null) {
						if (anObject instanceof ViewerGizmo) {
							ag.addElement((ViewerGizmo)anObject);
						}
					}
				}
			}
		}

		if (ag.isEmpty() == true) {
			ag = null;
		}
		return(ag);
	}

	// Returns all the gizmos in the table.
	//
	public ViewerGizmoList getViewerGizmos() {

		// Unlike getSelections, this never returns null; an empty model yields an empty list.
		ViewerGizmoList ag = new ViewerGizmoList();

		TableModel tm = (_tableSorter != null) ? (TableModel) _tableSorter : (TableModel) _tableModel;

		if (tm != null) {
			Object anObject;
			for (int jj=0; jj<tm.getRowCount();jj++) {
				anObject = tm.getValueAt(jj,0);
				if (anObject != null) {
					if (anObject instanceof ViewerGizmo) {
						ag.addElement((ViewerGizmo)anObject);
					}
				}
			}
		}

		return(ag);
	}

	// Sets the viewer's line mode.
	//
	public void lineMode(int mode) {
		super.lineMode(mode);
		// Only ViewerIcon gizmos receive the mode. arrange runs once after all of them are
		// updated.
		ViewerGizmoList ag = getViewerGizmos();
		Enumeration e = ag.elements();
		ViewerGizmo aVG;
		while (e.hasMoreElements()) {
			aVG = (ViewerGizmo)e.nextElement();
			if (aVG instanceof ViewerIcon) {
			   ((ViewerIcon)aVG).lineMode(mode);
			}
		}
		arrange();
 	}

	// Doing nothing with scrollbars!
	//
	public void resetScrollbars() {}

	// Doing nothing with PanelResize!
	//
	public void resizePanel(int newW, int newH) {}

	// Sorting doesn't apply here.
	//
	public void sort() {
	}

	/////////////////////////////
	// MouseListener Interface //
	/////////////////////////////

	// To ensure that the context-menu is managed in the
	// appropriate Listener (MousePressed() vs. MouseReleased()),
	// we need to process the mouse-event.
	//
	public void processMouseEvent(MouseEvent e) {

		// On the popup trigger only report it; the event is
		// still passed on below.
		//
		if (e.isPopupTrigger() == true) {
			// Popup triggers are not routed to the handlers here; super.processMouseEvent still
			// dispatches them to registered listeners.
			System.out.println("Viewer: Hit popup trigger");
		} else {

			// Deal only with MousePressed (501)
			// and MouseReleased (502)
			//
			switch (e.getID()) {
				case MouseEvent.MOUSE_PRESSED:
					mousePressed(e);
					break;
				case MouseEvent.MOUSE_RELEASED:
					mouseReleased(e);
					break;
				default:
					break;
			}
		}

		// Pass the mouse-event down the line.
		//
		super.processMouseEvent(e);
	}

	public void mouseClicked(MouseEvent e) {
	}
	/**
	 * The popup trigger is checked on both press and release, because platforms differ on which
	 * event carries it.
	 */
	public void mousePressed(MouseEvent e) {

    // Right MB==Popup
    // Check the isPopupTrigger()
    //
		if (e.isPopupTrigger() == true) {
			if (_popupMenu != null) {
			  	// Translate the location, etc to that of the panel's
			  	//
       			Point translateP = translate(_table.getParent(),(Component)e.getSource(),e.getX(),e.getY());
				// translate sums the locations of the source and its ancestors up to the viewport,
				// so the point reflects scrolling. The menu is then shown relative to this panel.
				_popupMenu.show(this,translateP.x,translateP.y);
			}
		}
	}
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger() == true) {
			if (_popupMenu != null) {
			  	// Translate the location, etc to that of the panel's
			  	//
       			Point translateP = translate(_table.getParent(),(Component)e.getSource(),e.getX(),e.getY());
				_popupMenu.show(this,translateP.x,translateP.y);
			}
		}
	}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	///////////////////////////////////
	// MouseMotionListener Interface //
	///////////////////////////////////

	public void mouseDragged(MouseEvent e) {
	}
	public void mouseMoved(MouseEvent e) {}

	/////////////////////
	//
	// DragAndDropTarget
	//
	/////////////////////
	//
	// Takes the Point's screen coordinates and converts/translates
	// them to be local to this panel.
	//
	public boolean inside(Point p) {

		// Create a copy of the given point
		//
		Point newPoint = new Point(p);

		// Convert the Point from Screen coordinates
		// to those that are local to THIS panel.
		//
		SwingUtilities.convertPointFromScreen(newPoint,this);

		// The copy keeps the caller's screen point unchanged.
		return this.contains(newPoint);
	}

	// Never accept a drag-and-drop event.
	//
	public boolean acceptDragAndDrop(Point p, DragAndDropSource dndSource) {
		return(false);
	}
	public void dropDragAndDrop(Point p, DragAndDropSource dndSource) {
		DragAndDropViewerClient client = getDragAndDropViewerClient();
		// The table viewer has no Selectable to hand back, so null is passed.
		if (client != null) {
			// The tableViewer doesn't create any Selectables, only ViewerGizmos
			//
			client.finishDragAndDrop(this, null, dndSource);
		}
	}
	public void cancelDragAndDrop(Point p, DragAndDropSource dndSource) {
	}

	// Number of columns in the sorter, else in the model.
	//
	public int getColumnCount() {
		// Returns 0 when neither a sorter nor a model is set.
		int columnCount = 0;
		if (_tableSorter != null) {
			columnCount = _tableSorter.getColumnCount();
		} else if (_tableModel != null) {
			columnCount = _tableModel.getColumnCount();
		}
		return(columnCount);
	}

	// Number of rows in the sorter, else in the model.
	//
	public int getRowCount() {
		int rowCount = 0;
		if (_tableSorter != null) {
			rowCount = _tableSorter.getRowCount();
		} else if (_tableModel != null) {
			rowCount = _tableModel.getRowCount();
		}
		return(rowCount);
	}
}
