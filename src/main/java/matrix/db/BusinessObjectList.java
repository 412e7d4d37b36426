package matrix.db;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import com.calnera.jdl.bosBusinessObjectSt;

import matrix.util.List;

/**
 * A list of business objects; it is what a drag or a copy of business objects carries. sort()
 * orders them by type, name and revision.
 */
public class BusinessObjectList extends List implements Transferable
{
    private static DataFlavor _dataFlavor = new DataFlavor(BusinessObjectList.class, "Business objects");

    public BusinessObjectList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public BusinessObjectList()
    {
        super();
    }

    /**
     * A new list with the objects of the other one.
     */
    public BusinessObjectList(BusinessObjectList objects)
    {
        super(objects.size());
        addAll(objects);
    }

    BusinessObjectList(bosBusinessObjectSt[] objects)
    {
        super(objects == null ? 0 : objects.length);
        for (int i = 0; objects != null && i < objects.length; i++)
            addElement(new BusinessObject(objects[i]));
    }

    public static DataFlavor getDataFlavor()
    {
        return _dataFlavor;
    }

    public void addElement(BusinessObject object)
    {
        super.addElement(object);
    }

    public BusinessObject getElement(int index)
    {
        return (BusinessObject) elementAt(index);
    }

    public DataFlavor[] getTransferDataFlavors()
    {
        return new DataFlavor[] { _dataFlavor };
    }

    public boolean isDataFlavorSupported(DataFlavor flavor)
    {
        return _dataFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
    {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        return this;
    }
}
