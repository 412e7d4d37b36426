/*
 * Iterates a VaultList, with obj() casting the current element to Vault.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a VaultList.
 */
public class VaultItr extends ListItr
{
    public VaultItr(VaultList list)
    {
        super(list);
    }

    public Vault obj()
    {
        return (Vault) value();
    }
}
