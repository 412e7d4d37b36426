package matrix.db;

import com.calnera.jdl.bosAttributeSt;

import matrix.util.StringList;

/**
 * An attribute of a business object or relationship: its name, value and choices.
 */
public class Attribute
{
    private String _name;
    private String _value;
    private StringList _choices;
    private boolean _multiLine;

    /**
     * The attribute of that type with a new value, as sent by setAttributes.
     */
    public Attribute(AttributeType type, String value)
    {
        _name = type.getName();
        _value = value;
    }

    Attribute(bosAttributeSt st)
    {
        _name = st.name;
        _value = st.value;
        _choices = BusinessObject.strings(st.choices);
        _multiLine = st.multiLine;
    }

    bosAttributeSt getAttributeSt()
    {
        bosAttributeSt st = new bosAttributeSt();
        st.name = _name;
        st.value = _value;
        return st;
    }

    public String getName()
    {
        return _name;
    }

    public String getValue()
    {
        return _value;
    }

    public void setValue(String value)
    {
        _value = value;
    }

    public boolean hasChoices()
    {
        return _choices != null && _choices.size() > 0;
    }

    /**
     * The values the attribute may take; none when any value will do.
     */
    public StringList getChoices()
    {
        return _choices;
    }

    public boolean isMultiLine()
    {
        return _multiLine;
    }
}
