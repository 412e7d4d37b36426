package matrix.common;

import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

import matrix.db.Context;
import matrix.db.Table;
import matrix.db.TableColumn;
import matrix.db.TableColumnList;
import matrix.util.MatrixException;
import matrix.vui.AbstractTreeTableModel;
import matrix.vui.TreeTableModel;

public class BusinessObjectTreeTableModel extends AbstractTreeTableModel
implements TreeTableModel
{
	protected BusinessObjectViewerClient 	_viewerClient;
	protected Vector 						_headers;	
	// Indicates whether the column is editable
	boolean[] 								_editable;
	// Indicates whether the column uses a full business object or just id, type, name, revision
	boolean[]								_usesBusinessObject;						
	protected Vector 						_types;
	protected Vector						_defaultColumnWidths;
	protected Table							_table;
	protected TableColumnList				_tableColumnList = null;
	protected int							_colCount = 0;


	public BusinessObjectTreeTableModel(BusinessObjectTreeTableNode newroot, matrix.db.Table newTable, BusinessObjectViewerClient viewerClient)
	{
		super(newroot);
		_viewerClient = viewerClient;
		((BusinessObjectTreeTableNode)root).setModel(this);
		
		setTable(newTable);
	}
	
	protected void setTable(Table newTable)
	{
		_table = newTable;
		// Column 0 always holds the icon. User table columns start at index 1, so the count is the
		// user column count plus one.
		_colCount = 1; // At least 1 to show icon
		if (_table != null)
		{
			try
			{
				// A MatrixException from open or getTableColumns is ignored. The model then keeps
				// the single icon column unless the column list was already read.
				_table.open(getContext(), true);
				
				_tableColumnList = _table.getTableColumns();
				if ((_tableColumnList == null) || (_tableColumnList.size() <= 0))
				{		
					// There are no user defined table columns defined
					_tableColumnList = null;					
				}
				else
				{
					_colCount = _tableColumnList.size() + 1;
				}				
			}
			catch (MatrixException ex)
			{}
			finally
			{
				// Always close the table again.
				try
				{
					// Close runs even when open failed, and any error from it is ignored.
					_table.close(getContext());
				}
				catch (MatrixException ex)
				{}
			}
		}		

		// The width vector must exist before loadHeaders, which writes fixed column widths into
		// it.
		allocateColumnWidthVector(_colCount);
		loadHeaders();	
	}
	
	protected Table getTable()
	{
		return _table;
	}

	protected void loadHeaders()
	{
		_headers = new Vector(_colCount);		
		// setSize is needed so setElementAt can write by index; setElementAt throws for an index
		// at or past the size.
		_headers.setSize(_colCount);
		Context context = getContext();
		_headers.setElementAt(CommonDialogStringResource.getString("ObjectHeader", (context != null) ? context.getLocale() : Locale.getDefault()), 0);
		
		_editable = new boolean[_colCount];
		// Column 0 is reported as editable here. usesBusinessObject(0) answers true itself and
		// never reads this array entry.
		_editable[0] = true;
		_usesBusinessObject = new boolean[_colCount];
		_usesBusinessObject[0] = false;

		if (_tableColumnList != null)
		{			
			int colNum = 1;
			
			for (Enumeration i = _tableColumnList.elements();i.hasMoreElements() ;)
			{             
				TableColumn tableColumn = (TableColumn)i.nextElement();
				_editable[colNum] = tableColumn.isEditable();
				_usesBusinessObject[colNum] = tableColumn.usesBusinessObject();
				
				String headerLabel = tableColumn.getLabel();
				if (headerLabel == null)
				{
					headerLabel = new String("");						
				}
				_headers.setElementAt(headerLabel, colNum);

				// Auto-width columns keep the 0 set by allocateColumnWidthVector. Fixed widths are
				// truncated toward zero, for example 120.7 becomes 120.
				if (!tableColumn.hasAutoWidth())
				{
					Float width = new Float(tableColumn.getWidth());				
					_defaultColumnWidths.setElementAt(new Integer(width.intValue()), colNum);					
				}					
				
				colNum++;
			}
		}
	}

	/*
	 * 	Reset the allocations of the _defaultColumnWidths vector
	 *	so that every column width is zero.
	 */
	protected void allocateColumnWidthVector(int elements)
	{
		_defaultColumnWidths = new Vector(elements);
		_defaultColumnWidths.setSize(elements);		
		Integer zeroValue = new Integer(0);
		for (int i = 0; i < elements; i++)
		{
			_defaultColumnWidths.setElementAt(zeroValue, i);
		}	
	}
	
	TableColumnList getTableColumnList()
	{
		return _tableColumnList;
	}

	/*
     * The TreeModel interface
     */
    public int getChildCount(Object node) 
	{
        if (node instanceof BusinessObjectTreeTableNode)
        {
			return ((BusinessObjectTreeTableNode)node).getChildCount();
        }
        else
        {
            return 0;
        }		
    }
	
 	public boolean isLeaf(Object node) 
	{
  		// This assumes every node is a DefaultMutableTreeNode; any other node type throws
  		// ClassCastException.
  		return ((DefaultMutableTreeNode)node).isLeaf();	
 	}		

    public Object getChild(Object node, int i)
    {
        if ((node != null) && (node instanceof BusinessObjectTreeTableNode))
        {
            return(((BusinessObjectTreeTableNode)node).getChildAt(i));
        }
        else
        {
            return (null);
        }
    }
    
    public Vector getColumnWidths()
    {
        return _defaultColumnWidths;
    }

	/*
	 *	TreeTableModel interface
	 */
    public String getColumnName(int i)
    {
       	// An index at or past the column count, or past the header count, returns an empty string
       	// instead of throwing.
       	if ((i < getColumnCount()) && (i < _headers.size()))
		{
			return (String)_headers.elementAt(i);
		}		
		else
		{
			return new String("");
		}
    }

	//  ColumnCount should return 1 if no table exists to allow icon images to be displayed
     public int getColumnCount()
    {
        return _colCount;
    }
	 
	public Object getValueAt(Object node, int column)
	{
		if ((node != null) && (node instanceof BusinessObjectTreeTableNode))
        {
			return ((BusinessObjectTreeTableNode)node).getValueAt(column);
        }
        else
        {
            return (null);
        }
	}
	
	public boolean isCellEditable(Object node, int column)
	{
		if (column == 0)
		{
			// The first column is always the icon so return true
			return true;
		}
		else if (node instanceof BusinessObjectTreeTableNode)
		{
			return ((BusinessObjectTreeTableNode)node).isCellEditable(column);			
		} 
		// Any other node is not editable
		return false;          				
	}				

	public boolean usesBusinessObject(int columnIndex)
    {
    	if (columnIndex == 0)
    	{
    		return true;
    	}
    	else
    	{
    		// The index must be below the column count; there is no bounds check.
    		return _usesBusinessObject[columnIndex];
    	}    	
    }
    
    public Class getColumnClass(int columnIndex)
    {
    	if (_types != null)
    	{
			return (Class)_types.elementAt(columnIndex);			
    	}
    	else
    	{
    		return null;
    	}
    }	 	 

	TableColumnList getUserTableColumns()
	{
		return _tableColumnList;
	}
	
	protected Context getContext()
	{
		if (_viewerClient != null)
		{
			// Without a viewer client the context is null, and that null is passed on to table
			// open and close.
			return _viewerClient.getContext();
		}
		else
		{
			return null;
		}		
	}	
	
   	 /**
	 * Method to allow the Viewers to clean up when closed or moved to Hidden status.
	 * Perform the following:
	 *	<UL>
     *	 <LI>Clear _viewerClient
	 *	 <LI>Clear _headers
	 *	 <LI>Clear _editable
	 *	 <LI>Clear _usesBusinessObject
	 *   <LI>Clear _types
	 *	 <LI>Clear _defaultColumnWidths 
	 *	 <LI>Clear _table
	 *	 <LI>Clear _tableColumnList 
	 *	</UL>
	 */
	public void destruct() 
	{
		// Every reference is cleared before the superclass cleanup, so the model cannot be used
		// after destruct.
		_viewerClient = null;
		_headers = null;
		_editable = null;
		_usesBusinessObject = null;
		_types = null;
		_defaultColumnWidths = null;
		_table = null;
		_tableColumnList = null;
	    
		super.destruct();	    	    
	}
	   
}
