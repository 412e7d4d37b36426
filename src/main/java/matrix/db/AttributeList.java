/*
 * Holds Attribute objects, built from the server's attribute records and turned back into
 * name-and-value records for sending.
 */
package matrix.db;

import com.calnera.jdl.bosAttributeSt;

import matrix.util.List;

/**
 * A list of Attribute objects.
 */
public class AttributeList extends List
{
    public AttributeList()
    {
        super();
    }

    AttributeList(bosAttributeSt[] attributes)
    {
        super();
        // A null array from the server gives an empty list instead of an exception.
        for (int i = 0; attributes != null && i < attributes.length; i++)
            addElement(new Attribute(attributes[i]));
    }

    public void addElement(Attribute attribute)
    {
        super.addElement(attribute);
    }

    /**
     * The attributes as the server takes them: names and values.
     */
    bosAttributeSt[] getAttributeSts()
    {
        // The array has one record per element, in list order.
        bosAttributeSt[] sts = new bosAttributeSt[size()];
        for (int i = 0; i < sts.length; i++)
            sts[i] = ((Attribute) elementAt(i)).getAttributeSt();
        return sts;
    }
}
