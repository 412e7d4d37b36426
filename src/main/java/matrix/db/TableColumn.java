/*
 * Holds a table column's label, expression, size, flags and the attribute facts the server
 * reports, converting to and from the server's bosTableColumnSt. The package-private constructor
 * copies every field of that structure, turning the choices array into a new StringList, while
 * getTableColumnSt writes back only the label, expression, width, height and the autoWidth,
 * editable, hidden and usesBusinessObject flags. Attribute name, choices, range program and
 * multi-line thus flow only from the server into this object and have no setters.
 */
package matrix.db;

import com.calnera.jdl.bosTableColumnSt;

import matrix.util.StringList;

/**
 * A column of a table: its label, the expression it shows for an object or a relationship, its
 * size and flags, and what the server tells of the attribute it shows.
 */
public class TableColumn
{
    private String _label;
    private String _expression;
    private int _width;
    private int _height;
    private boolean _autoWidth;
    private boolean _editable;
    private boolean _hidden;
    private boolean _usesBusinessObject;
    /**
     * Null or empty means the column shows no attribute, as isAttribute tests.
     */
    private String _attributeName;
    /**
     * Stays null when the server sends no choices array.
     */
    private StringList _choices;
    private String _rangeProgram;
    private boolean _multiLine;

    /**
     * Leaves strings and choices null, sizes zero and flags false, so the column has no attribute,
     * choices or range program.
     */
    public TableColumn()
    {
    }

    TableColumn(bosTableColumnSt st)
    {
        _label = st.label;
        _expression = st.expression;
        _width = st.width;
        _height = st.height;
        _autoWidth = st.autoWidth;
        _editable = st.editable;
        _hidden = st.hidden;
        _usesBusinessObject = st.usesBusinessObject;
        _attributeName = st.attributeName;
        // A null array leaves _choices null rather than empty, so getChoices may return null;
        // hasChoices covers both cases.
        if (st.choices != null)
        {
            _choices = new StringList(st.choices.length);
            for (int i = 0; i < st.choices.length; i++)
                _choices.addElement(st.choices[i]);
        }
        _rangeProgram = st.rangeProgram;
        _multiLine = st.multiLine;
    }

    bosTableColumnSt getTableColumnSt()
    {
        bosTableColumnSt st = new bosTableColumnSt();
        st.label = _label;
        st.expression = _expression;
        st.width = _width;
        st.height = _height;
        st.autoWidth = _autoWidth;
        st.editable = _editable;
        st.hidden = _hidden;
        st.usesBusinessObject = _usesBusinessObject;
        return st;
    }

    public String getLabel()
    {
        return _label;
    }

    public void setLabel(String label)
    {
        _label = label;
    }

    public String getExpression()
    {
        return _expression;
    }

    public void setExpression(String expression)
    {
        _expression = expression;
    }

    public int getWidth()
    {
        return _width;
    }

    public void setWidth(int width)
    {
        _width = width;
    }

    public void setHeight(int height)
    {
        _height = height;
    }

    public boolean hasAutoWidth()
    {
        return _autoWidth;
    }

    public void setAutoWidth(boolean autoWidth)
    {
        _autoWidth = autoWidth;
    }

    public boolean isEditable()
    {
        return _editable;
    }

    public void setEditable(boolean editable)
    {
        _editable = editable;
    }

    public boolean isHidden()
    {
        return _hidden;
    }

    public void setHidden(boolean hidden)
    {
        _hidden = hidden;
    }

    /**
     * Whether the expression is of the object (else of the relationship).
     */
    public boolean usesBusinessObject()
    {
        return _usesBusinessObject;
    }

    public void setUsesBusinessObject(boolean usesBusinessObject)
    {
        _usesBusinessObject = usesBusinessObject;
    }

    public boolean isAttribute()
    {
        return _attributeName != null && _attributeName.length() > 0;
    }

    public String getAttributeName()
    {
        return _attributeName;
    }

    /**
     * True only with at least one choice: a null list and an empty array both give false.
     */
    public boolean hasChoices()
    {
        return _choices != null && _choices.size() > 0;
    }

    /**
     * May return null; call hasChoices first.
     */
    public StringList getChoices()
    {
        return _choices;
    }

    /**
     * An empty program name counts as none, the same as null.
     */
    public boolean hasRangeProgram()
    {
        return _rangeProgram != null && _rangeProgram.length() > 0;
    }

    public boolean isMultiLine()
    {
        return _multiLine;
    }
}
