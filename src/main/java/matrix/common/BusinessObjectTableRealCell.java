package matrix.common;

import matrix.vui.DisplayText;

/**
 * client-side representation of cell contents
 * for displaying real (floating point) values only
 */
public class BusinessObjectTableRealCell extends AbstractBusinessObjectTableCell implements matrix.common.BusinessObjectTableCell {
    
    Double                 _value;
    String                 _stringVal;
    
    // flag indicates whether a comma is used as the decimal symbol for the value of this cell
    boolean                _commaDecimalSymbol      = false;
    
    /**
     * Constructor for BusinessObjectTableRealCell: a pointer to the corresponding
     * Business Object Table Icon is kept on the client-side
     */     
    public BusinessObjectTableRealCell (BusinessObjectIcon icon, float value) {
        super(icon);
        // The float is widened to double first, so the string shows the double's digits: 0.1f
        // becomes "0.10000000149011612", not "0.1".
        _value = new Double(value);
        _stringVal = new String(_value.toString());
    }
    
    /**
     * Constructor for BusinessObjectTableRealCell: a pointer to the corresponding
     * Business Object Table Icon is kept on the client-side
     */     
    public BusinessObjectTableRealCell (BusinessObjectIcon icon, double value) {
        super(icon);
        _value = new Double(value);
        _stringVal = new String(_value.toString());
    }
    
    // creates an empty cell without icon or value
    public BusinessObjectTableRealCell () { }
    
    /**
     * Set the value of this cell
     */     
    public void setValue(double value) {
        _value = new Double(value);
        _stringVal = new String(_value.toString());
    }

    /**
     * Set the value of this cell from a string, if possible.
     *     whether the string represents a valid real value will be checked here
     */     
    public void setValue(String string) throws NumberFormatException {
        // All commas become dots before parsing, so "3,5" is stored as "3.5" and parses to 3.5. A
        // null string throws NullPointerException here.
        Double parsed = new Double(string.replace(',','.'));
        _stringVal = new String(string.replace(',','.'));
        // The comma flag comes from the raw input, so toString turns the dots back into commas for
        // this cell.
        if (string.indexOf(',') != -1) {
            setCommaAsDecimalSymbol(true);
        } else {
            setCommaAsDecimalSymbol(false);
        }
    
        _value = parsed;
    }
    
    /**
     * Test whether the string represents a valid real value but do not change the contents
     * of this cell in any case.
     */     
    public boolean isValid (String value) {
    boolean retVal = true;
        try {
            new Double (value.replace(',','.'));
        } catch (NumberFormatException e) {
            retVal = false;
        }
        return retVal;
    }
    
    /**
     * Represent this cell as a String.
     */     
    public String toString () {
        // The stored string wins over the number, so entered text such as "3.50" is shown as typed
        // and not as "3.5".
        String value = _stringVal;
        
        if (value == null) {
            if (_value != null) {
                value = _value.toString ();
            } else {
                value = DisplayText.emptyString;
            }
        }

        // setValue(double) never resets this flag, so a cell once set from "3,5" keeps showing
        // commas after a numeric update.
        if (isCommaDecimalSymbol()) {
            value = value.replace('.',',');
        }
        return value;
    }
    
    /**
     * Retrieve this cell's value as an object.
     */     
    public Object getCellValue() {
        return _value;
    }
    
    /**
     * Retrieve the Java class of this cell's value
     */
    public Class getCellValueClass () {
        // The Class is loaded lazily without locking. Concurrent first calls only store the same
        // Class object.
        return (doubleClass == null) ? (doubleClass = classForName("java.lang.Double")) : doubleClass;
    }

    /**
     * Compares this object with the specified object for order.
     * Returns a negative integer, zero, or a positive integer as this object is
     * less than, equal to, or greater than the specified object.
     *
     * Returns -1 only if the value of this cell is less than the value of the given cell.
     * If the given cell does not hold a real or an integer value, return 1, i. e.,
     * real values are always sorted after strings or other values!
     *
     * @param arg - the cell to be compared.
     * @return a negative integer, zero, or a positive integer as this object
     *      is less than, equal to, or greater than the specified object.                 
     */
    public int compareTo(BusinessObjectTableCell arg) {
        // An empty or recycled cell has a null _value and sorts before any value.
        // NaN passes neither test and compares as 0 against every value.
        double self,other;
        if (arg instanceof BusinessObjectTableRealCell) {
            Object otherValue = ((BusinessObjectTableRealCell)arg).getCellValue();
            if (_value == null || otherValue == null) {
                return (_value == null ? 0 : 1) - (otherValue == null ? 0 : 1);
            }
            self = ((Double)_value).doubleValue();
            other = ((Double)((BusinessObjectTableRealCell)arg).getCellValue()).doubleValue();
            if (self < other) {
                return -1;
            } else if (self > other) {
                return 1;
            } else { 
                return 0;
            }
        } else if (arg instanceof BusinessObjectTableIntegerCell) {
            Object otherValue = ((BusinessObjectTableIntegerCell)arg).getCellValue();
            if (_value == null || otherValue == null) {
                return (_value == null ? 0 : 1) - (otherValue == null ? 0 : 1);
            }
            self = ((Double)_value).doubleValue();
            // The long is converted to double, so values above 2^53 may compare equal to a nearby
            // real.
            other = ((Long)((BusinessObjectTableIntegerCell)arg).getCellValue()).doubleValue();
            if (self < other) {
                return -1;
            } else if (self > other) {
                return 1;
            } else { 
                return 0;
            }
        } else {
            // A null argument also lands here and returns 1.
            return 1;
        }
    }

    /**
     * Recycle the resources this cell occupies when returning
     * it to the pool of cells
     * @return the result of the superclass recycling.
     */    
    public boolean recycle() {
        // The comma flag is not cleared, so a pooled cell keeps its decimal symbol until it is set
        // again.
        _value = null;
        _stringVal = null;
        return super.recycle();
    }

    /**
     * Totally destruct and delete the object, i. e. declare it out of any use.
     */     
    public void destruct() {
        super.destruct();
        _value = null;
        _stringVal = null;
    }

    public void setCommaAsDecimalSymbol(boolean commaDecimalSymbolIsUsed) {
        _commaDecimalSymbol     = commaDecimalSymbolIsUsed;
    }
    
    public boolean isCommaDecimalSymbol() {
        return _commaDecimalSymbol;
    }

    /**
     * Cached class object of java.lang.Double
     */     
    static Class doubleClass; 

    /**
     * Load the class for the given class name
     */     
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
