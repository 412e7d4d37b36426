package matrix.common;

import java.util.Enumeration;
import java.util.Vector;

import matrix.util.Destructable;

/** The object used for rendering the Viewer as a TreeTable.
 *  The column values of a BusinessObjectTreeTableNodeData are stored as a Java Vector
 *  containing all the column values.
 */
public class BusinessObjectTreeTableNodeData extends BusinessObjectTreeNodeData
{
	protected Vector _row = null;
	protected boolean _obsolete = false;
	
	public BusinessObjectTreeTableNodeData(BusinessObjectIcon data, IndentedRelationshipLink link) 
	{
		super(data, link);
	}
		
	public BusinessObjectTreeTableNodeData(BusinessObjectIcon data) 
	{
		super(data);
	}
		
	/**
    * Destroy the Data object. This method will first iterate over all of the
    * cells in the table row and destroy those, then destroy the data held by
    * the superclass.
    **/
	public void destruct()
	{
		// Destruct the row of data if it was used
        if(_row != null) 
        {
        	Enumeration e = _row.elements();
            while(e.hasMoreElements()) 
            {
				// Every non-null cell must implement Destructable or this throws
				// ClassCastException. Null cells are skipped.
				Destructable cell = (Destructable)e.nextElement();
				if(cell != null) 
                {
                	cell.destruct();
                }
            }
            // Dropping the row after its cells are destroyed makes a second destruct skip this
            // loop.
            _row = null;
        }
		
        super.destruct();
    }
   
	public Vector getRow()
	{
		return _row;
	}
	
	public void setRow(Vector row)
	{
		_row = row;
	}
	
    public boolean isObsolete()
    {
        return _obsolete;
    }
    
	public void setObsolete()
	{
		// The flag is one way; nothing shown here clears it again.
		_obsolete = true;
	}

}
