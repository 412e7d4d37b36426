package matrix.vui;

/**
 * Each mutating method changes the list first, then fires the matching event, so JList views stay
 * in step. Changing an item's text or icon in place fires nothing; use setElementAt to get it
 * repainted.
 */
public class ListerIconListModel extends javax.swing.AbstractListModel {

    private ListerIconList _list = new ListerIconList();
/**
 * Returns the number of elements in the list.
 * @return int
 */
public int getSize() {
    return _list.size();
}
/** 
 * Returns the value at the specified index.
 * @return java.lang.Object
 * @param index int
 */
public Object getElementAt(int index) {
    return _list.elementAt(index);
}
/** 
 * Find the item by name.
 * @return ListerIcon
 */
public ListerIcon find(String name){
    return _list.find(name);
}
/** 
 * Searches forwards in list starting at location index,
 *	looking for the object equals the passed object
 *	by equals(Object), from the element at index
 *	to the last element of the list.
 * @param Object o to look for
 * @param index to start from
 * @return index relative to element 0 or -1 if not found
 */
public int indexOf(Object o, int index){
    return _list.indexOf(o, index);
}
/** 
 * Replaces the element at the specified position in this list
 * with the specified object.
 *
 * @param obj element to be inserted
 *
 * @param index position where inserted
*/
public void setElementAt(Object obj, int index)
{
    _list.setElementAt(obj, index);
    fireContentsChanged(this, index, index);
}
/** 
 * Deletes the component at the specified index.
 *
 * @param      index   the index of the object to remove.
*/
public void removeElementAt(int index) {
    _list.removeElementAt(index);
    fireIntervalRemoved(this, index, index);
}
/** 
 * Inserts the specified object as a component in this list 
 * at the specified index. Each component in this list with 
 * an index greater or equal to the specified index is 
 * shifted upward to have an index one greater than the value 
 * it had previously.
 *
 * @param      obj     the component to insert.
 *
 * @param      index   where to insert the new component.
 *
*/
public void insertElementAt(Object obj, int index) {
    _list.insertElementAt(obj, index);
    fireIntervalAdded(this, index, index);
}
/**
 * Adds the specified component to the end of this list.
 *
 * @param   obj   the component to be added.
*/
public void addElement (Object obj) {
    // The size before adding is the new element's index, e.g. with 3 items the new one is at index
    // 3.
    int index = _list.size();
    _list.addElement(obj);
    fireIntervalAdded(this, index, index);
}
/** 
 * Removes the first (lowest-indexed) occurrence of the 
 * element from this list. If the object is found in this list, 
 * each component in the list with an index greater or equal to 
 * the object's index is shifted downward to have an index 
 * one smaller than the value it had previously.
 *
 * @param      obj     the component to be removed.
 *
 * @return     <code>true</code> if the argument was a component in  
 *             this list; otherwise <code>false</code>.
*/
public boolean removeElement(Object obj){
    // The index is taken before removal, because afterwards it names another element or none. A
    // result of -1 means absent, and then no event is fired.
    int index = _list.indexOf(obj);
    boolean rv = _list.removeElement(obj);
    if (index >= 0) {
	fireIntervalRemoved(this, index, index);
    }    
    return rv;
}
/** 
 * Removes all components from this list and sets its size 
 * to zero.
*/
public void removeAllElements () {
    // The last index is captured before clearing. An empty list gives -1 and fires no event.
    int index1 = (_list.size())-1; 
    _list.removeAllElements();
    if (index1 >= 0) {
	fireIntervalRemoved(this, 0, index1);
    }
    return;
}

public String toString () {
    return (_list.toString());
}

/* Sorts the list and tells listeners that its whole content may have changed. */
public void sort(){
    _list.sort();
    fireContentsChanged(this, -1, -1);
}

}
