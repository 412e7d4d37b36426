package matrix.util;

/**
 * Walks a List in the order of its elements' sort strings (getSortString of a Sortable, else
 * toString), leaving the list itself as it is.
 */
public class ListSortItr extends ListItr
{
    public ListSortItr(List list)
    {
        super(new List(list == null ? 0 : list.size()));
        if (list != null)
        {
            _list.addAll(list);
            ((List) _list).sort();
        }
    }
}
