package matrix.db;

import com.calnera.jdl.bosRPESt;

import matrix.util.List;

/**
 * A list of FrameField objects.
 */
public class FrameFieldList extends List
{
    public FrameFieldList(int initialCapacity)
    {
        super(initialCapacity);
    }

    public FrameFieldList()
    {
        super();
    }

    public void addElement(FrameField field)
    {
        super.addElement(field);
    }

    /**
     * The fields' values by field name, as a form or a wizard program takes them back.
     */
    bosRPESt[] getRPESt()
    {
        bosRPESt[] rpe = new bosRPESt[size()];
        FrameFieldItr itr = new FrameFieldItr(this);
        for (int i = 0; itr.next(); i++)
        {
            rpe[i] = new bosRPESt();
            rpe[i].name = itr.obj().getName();
            rpe[i].values = BusinessObject.stringSts(itr.obj().getValues());
        }
        return rpe;
    }
}
