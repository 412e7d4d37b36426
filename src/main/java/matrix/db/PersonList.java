package matrix.db;

import matrix.util.List;

/**
 * A list of Person objects.
 */
public class PersonList extends List
{
    public void addElement(Person person)
    {
        super.addElement(person);
    }
}
