package matrix.common;

import java.awt.Color;
import java.awt.Font;

import matrix.util.Destructable;
import matrix.util.Recyclable;

/**
 * An abstract class used as a base class for all business object table cell
 * classes.
 */
public abstract class AbstractBusinessObjectTableCell implements BusinessObjectTableCell, Destructable, Recyclable
{
    /**
     * Set by destruct and cleared by recycle. finalize checks it so that a cell already destructed
     * is not destructed a second time.
     */
    boolean _hasDestructed = false;

    protected BusinessObjectIcon    _icon;
    protected IndentedRelationshipLink _link;
    protected boolean               _editable = false;
	/**
	 * These limits are static, so one value applies to every table at once. -1 means unlimited,
	 * and the setters below store any value without checking it.
	 */
	static int _maxCellWidth = -1;
	static int _maxCellHeight = -1;    

    /**
     * Constructs a new AbstractBusinessObjectTableCell object to be associated
     * with a BusinessObjectIcon.
    */
    public AbstractBusinessObjectTableCell(BusinessObjectIcon icon)
    {
        _icon = icon;
        _link = null;
    }

    /**
     * Constructs a new AbstractBusinessObjectTableCell object to be associated
     * with a BusinessObjectIcon that resides on the end of an IndentedRelationshipLink.
    */
    public AbstractBusinessObjectTableCell(BusinessObjectIcon icon, IndentedRelationshipLink link)
    {
        _icon = icon;
        _link = link;
    }

    /**
     * Constructs a new AbstractBusinessObjectTableCell object.
     * The icon isn't set until setIcon is called.
     */
    public AbstractBusinessObjectTableCell()
    {
    }

    /**
     * Sets the BusinessObjectIcon object associated with this table cell.
     * 
     * @param icon the new BusinessObjectIcon.
     */
    public void setIcon(BusinessObjectIcon icon)
    {
        _icon = icon;
    }

    /**
     * Returns the BusinessObjectIcon object associated with this table cell.
     * 
     * @return the associated BusinessObjectIcon object.
     */
    public BusinessObjectIcon getIcon()
    {
        return _icon;
    }

    /**
     * Sets the IndentedRelationshipLink object associated with this table cell.
     * 
     * @param link the new IndentedRelationshipLink.
     */
    public void setLink(IndentedRelationshipLink link)
    {
        _link = link;
    }

    /**
     * Returns the IndentedRelationshipLink object associated with this table cell.
     * 
     * @return the associated IndentedRelationshipLink object.
     */
    public IndentedRelationshipLink getLink()
    {
        return _link;
    }

    /**
     * Returns the font to be used when the value in this table cell is displayed.
     * This is the font of the icon, or <code>null</code> if no icon is set.
     */    
    public Font getFont()
    {
        // Callers must allow for null, which is returned whenever no icon is set. This happens
        // after the no-argument constructor, destruct or recycle.
        if (_icon == null)
        {
            return null;
        }
        else
        {
            return _icon.getFont();
        }
    }
    
    /**
     * Returns the foreground color to be used when the value in this table cell is
     * displayed.  This is the foreground color of the icon, or <code>null</code>
     * if no icon is set.
     */    
    public Color getForeground()
    {
        if (_icon == null)
        {
            return null;
        }
        else
        {
            return _icon.getForeground();
        }
    }

    /**
     * Returns the highlight color to be used when the value in this table cell is
     * displayed.  This is the highlight color of the icon, or <code>null</code>
     * if no icon is set.
    */
    public Color getHighlight()
    {
        if (_icon == null)
        {
            return null;
        }
        else
        {
            // The highlight color is the icon's highlight foreground, not its background.
            return _icon.getHighlightForeground();
        }
    }

    /**
     * Returns a value that indicates the mode that should be used to display
     * the table cell value or link line.  This is the line mode of the icon,
     * or 1 if no icon is set.
     */
    public int getLineMode()
    {
        if (_icon == null)
        {
            // 1 is the line mode used when there is no icon.
            return 1;
        }
        else
        {
            return _icon.getLineMode();
        }
    }

    /**
     * Sets the editable state of this table cell.
     * 
     * @param editable <code>true</code> specifies that this table cell is editable.  The
     *                 default state is <code>false</code>
     */
    public void setEditable(boolean editable)
    {
        _editable = editable;
    }

    /**
     * Returns the editable state of this table cell.
     * 
     * @return the editable state of this table cell.
     */
    public boolean isEditable()
    {
        return _editable;
    }

    /**
     * Tests to see whether the value provided is of the proper form.  
     * <p>
     * In this implementation, it simply returns <code>true</code>.
     * Override this method in subclasses to do more meaningful tests.
     */
	public boolean isValid(String value)
    {
        return true;
    }

    /**
     * Sets all data in this object to <code>null</code>, forcing all objects being referenced
     * to be garbage-collected and deallocated.  Called prior to releasing the table cell
     * in anticipation of reclaiming the memory.
     */
    public void destruct()
    {
        // Unlike recycle, destruct also resets the editable flag. Afterwards getFont,
        // getForeground and getHighlight return null and getLineMode returns 1.
        _icon = null;
        _link = null;
        _editable = false;
        _hasDestructed = true;
    }

    /**
     * Returns a boolean that, if <code>true</code>, indicates that the object
     * has been destructed, making it unable to be used.  If the object has
     * not been destructed, it will return <code>false</code>.
     * It allows operations in the finalize method to determine whether or not
     * a given object has already been destructed.
     * 
        * @return boolean flag - <code>true</code> if object is destructed, <code>false</code> if not.
     */
    public boolean hasDestructed()
    {
        return _hasDestructed;
    }

    /**
     * The finalize method is called by the garbage collector when the object
     * is to be garbage-collected.  It will call the destruct method if the
     * object has not already been destructed.
     */
    protected void finalize() throws Throwable
    {
        // destruct is only called if it has not already run, so an explicit destruct before
        // release is not repeated here.
        if (!hasDestructed())
        {
            destruct();
        }
        // The superclass finalizer still runs after the cell's own cleanup.
        super.finalize();
    }

    /**
     * Cleans up this object in anticipation of reuse.  Returns <code>true</code>
     * if the method succeeds and all references to other objects are successfully
     * released.  This allows the object the have another useful life.
     * 
     * @return boolean flag - <code>true</code> if object is successfully recycled, <code>false</code> if not.
     */
    public boolean recycle()
    {
        // Only the icon and link are dropped. The editable flag keeps its value across reuse, and
        // the call always reports success.
        _icon = null;
        _link = null;
        // Clearing the flag makes a destructed cell usable again, and a later finalize will
        // destruct it once more.
        _hasDestructed = false;
        return true;
    }

    /**
     * Once set, this method sets the maximum cell width of all tables;
     * otherwise, the value is -1, meaning the width is unlimited.
     * 
     * @param maxWidth the maximum cell width of all tables; -1 means unlimited width.
     */
     public static void setMaxCellWidth(int maxWidth)
     {
     	// No range check is made. Callers rely on -1 meaning unlimited width.
     	_maxCellWidth = maxWidth;
     }
 
     /**
      * Once set, this method sets the maximum cell height of all tables;
      * otherwise, the value is -1, meaning the height is unlimited.
      * 
      * @param maxHeight the maximum cell height of all tables; -1 means unlimited height.
      */
     public static void setMaxCellHeight(int maxHeight)
     {
     	// No range check is made. Callers rely on -1 meaning unlimited height.
     	_maxCellHeight = maxHeight;
     }
     
    /**
     * Once set, this method returns the maximum cell width of all tables;
     * otherwise, the value is -1, meaning the width is unlimited.
     * 
     * @return the maximum width of a cell in all tables; -1 means unlimited width.
     */
    public static int getMaxCellWidth()
    {
    	return _maxCellWidth;
    }

    /**
     * Once set, this method returns the maximum cell height of all tables;
     * otherwise, the value is -1, meaning the height is unlimited.
     * 
     * @return the maximum cell height of all tables; -1 means unlimited height.
     */
    public static int getMaxCellHeight()
    {
    	return _maxCellHeight;
    }

}
