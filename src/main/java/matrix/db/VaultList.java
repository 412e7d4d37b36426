package matrix.db;

import matrix.util.List;

/**
 * A list of vaults.
 */
public class VaultList extends List
{
    public void addElement(Vault vault)
    {
        super.addElement(vault);
    }

    /**
     * The vault of that name, or null.
     */
    public Vault find(String name)
    {
        VaultItr itr = new VaultItr(this);
        while (itr.next())
        {
            if (itr.obj().getName().equals(name))
                return itr.obj();
        }
        return null;
    }
}
