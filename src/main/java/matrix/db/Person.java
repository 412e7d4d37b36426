/*
 * Names a server person and fetches its data. open() loads the person's record into _attribs,
 * which getImageData, isBusinessAdmin and getAssignments read until close() clears it. The static
 * getPersons allocates a server person handle, lists every name, frees the handle and wraps each
 * name in a Person.
 */
package matrix.db;

import com.calnera.jdl.bosPerson;
import com.calnera.jdl.bosPersonAttrbSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.MatrixException;

/**
 * A person of the server, by name.
 */
public class Person extends User
{
    /**
     * Null until open() succeeds and again after close().
     */
    private bosPersonAttrbSt _attribs;

    public Person(String name)
    {
        super(name);
    }

    public String getImageName()
    {
        // The name is prefixed with the kind, so a person named Ann gives "person:Ann".
        return "person:" + _name;
    }

    public byte[] getImageData()
    {
        return _attribs == null ? null : _attribs.icon;
    }

    /**
     * Fetches the person's record from the server.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosPerson person = context.getServer().allocPerson(context.getSession());
            try
            {
                // Freed in finally, so a failed open still releases the handle.
                _attribs = person.open(context.getSession(), _name);
            }
            finally
            {
                context.getServer().freePerson(context.getSession(), person);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        _attribs = null;
    }

    /**
     * Whether the opened person is a business administrator.
     */
    public boolean isBusinessAdmin()
    {
        // Reports false when the person is not open.
        return _attribs != null && _attribs.businessAdmin;
    }

    /**
     * The groups and roles the opened person is assigned to.
     */
    public UserList getAssignments(Context context)
    {
        // When the person is not open a null array is passed, which gives no assignments.
        return getUsers(_attribs == null ? null : _attribs.assignments);
    }

    /**
     * All persons of the server.
     */
    public static PersonList getPersons(Context context) throws MatrixException
    {
        try
        {
            bosPerson person = context.getServer().allocPerson(context.getSession());
            bosStringSt[] names = person.list(context.getSession(), false);
            context.getServer().freePerson(context.getSession(), person);
            PersonList persons = new PersonList();
            // Each name the server returns becomes one Person, in the server's order.
            for (int i = 0; i < names.length; i++)
                persons.addElement(new Person(names[i].value));
            return persons;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }
}
