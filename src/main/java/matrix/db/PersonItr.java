/*
 * Walks a PersonList, handing back each current element already cast to Person.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a PersonList.
 */
public class PersonItr extends ListItr
{
    public PersonItr(PersonList list)
    {
        super(list);
    }

    public Person obj()
    {
        return (Person) value();
    }
}
