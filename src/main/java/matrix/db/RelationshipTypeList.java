/*
 * Holds RelationshipType entries and offers the whole list for drag and drop as a Transferable
 * with a single class-based flavor. find scans the entries with a RelationshipTypeItr, and
 * getTransferData hands back this list object itself, so a drop target reads the same entries the
 * source holds.
 */
package matrix.db;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import matrix.util.List;

/**
 * A list of relationship types; it is what a drag of relationship types carries.
 */
public class RelationshipTypeList extends List implements Transferable
{
    /**
     * Built from the class, so the flavor's representation class is RelationshipTypeList; one
     * static instance serves every list.
     */
    private static DataFlavor _dataFlavor = new DataFlavor(RelationshipTypeList.class, "Relationship types");

    public RelationshipTypeList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public RelationshipTypeList()
    {
        super();
    }

    public static DataFlavor getDataFlavor()
    {
        return _dataFlavor;
    }

    public void addElement(RelationshipType type)
    {
        super.addElement(type);
    }

    /**
     * The type of that name, or null.
     */
    public RelationshipType find(String name)
    {
        RelationshipTypeItr itr = new RelationshipTypeItr(this);
        while (itr.next())
        {
            // Exact, case-sensitive match: the first of several entries with the same name wins,
            // and no match falls through to null.
            if (itr.obj().getName().equals(name))
                return itr.obj();
        }
        return null;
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
