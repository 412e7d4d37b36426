package matrix.db;

import com.calnera.jdl.bosTableCellDataSt;

/**
 * A cell of a table row: the text the server evaluated, its type and whether it may be edited.
 */
public class TableCell
{
    private String _value;
    private String _type;
    private boolean _editable;
    private long _time;

    TableCell(bosTableCellDataSt st)
    {
        _value = st.value;
        _type = st.type;
        _editable = st.editable;
        _time = st.time;
    }

    public String getValue()
    {
        return _value;
    }

    /**
     * The time of a date cell, in milliseconds.
     */
    public long getTimeValue()
    {
        return _time;
    }

    public boolean isEditable()
    {
        return _editable;
    }

    public boolean isString()
    {
        return "string".equals(_type);
    }

    public boolean isInteger()
    {
        return "integer".equals(_type);
    }

    public boolean isReal()
    {
        return "real".equals(_type);
    }

    public boolean isDateTime()
    {
        return "datetime".equals(_type);
    }

    public boolean isBoolean()
    {
        return "boolean".equals(_type);
    }

    public boolean isUnknown()
    {
        return _type == null;
    }
}
