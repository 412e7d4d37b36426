/*
 * Represents a server vault by its name alone and lists the server's vaults by running the MQL
 * command "list vault", turning each non-blank output line into a Vault. As an ImageProvider, a
 * vault names its cache image "vault:" plus its name but supplies no image bytes. loadIcons
 * therefore stores a default image in the cache for any vault the cache has nothing for. open and
 * close do nothing.
 */
package matrix.db;

import java.awt.Image;
import java.util.StringTokenizer;

import matrix.util.ImageCache;
import matrix.util.ImageProvider;
import matrix.util.MatrixException;

/**
 * A vault of the server, by name.
 */
public class Vault implements ImageProvider
{
    private String _name;

    public Vault(String name)
    {
        _name = name;
    }

    public String getName()
    {
        return _name;
    }

    public String toString()
    {
        return _name;
    }

    public String getImageName()
    {
        return "vault:" + _name;
    }

    /**
     * The server keeps no image of a vault.
     */
    public byte[] getImageData()
    {
        return null;
    }

    public void open(Context context) throws MatrixException
    {
    }

    public void close(Context context) throws MatrixException
    {
    }

    public static VaultList getVaults(Context context, boolean all) throws MatrixException
    {
        return getVaults(context, all, false, null);
    }

    /**
     * The server's vaults.
     */
    public static VaultList getVaults(Context context, boolean all, boolean local, String vaultRef) throws MatrixException
    {
        // A fresh MQLCommand per call, so no command state is shared between callers.
        MQLCommand mql = new MQLCommand();
        // A failed command throws with the server's error text instead of returning an empty list.
        if (!mql.executeCommand(context, "list vault"))
            throw new MatrixException(mql.getError());
        VaultList vaults = new VaultList();
        // The output holds one vault name per line; trimming and skipping empty results drops
        // blank or whitespace-only lines, so "A\n  \n B\n" gives vaults A and B.
        StringTokenizer lines = new StringTokenizer(mql.getResult(), "\n");
        while (lines.hasMoreTokens())
        {
            String name = lines.nextToken().trim();
            if (name.length() > 0)
                vaults.addElement(new Vault(name));
        }
        return vaults;
    }

    /**
     * Gives each vault without an image of its own the default image.
     */
    public static void loadIcons(Context context, VaultList vaults, Image defaultImage)
    {
        VaultItr itr = new VaultItr(vaults);
        while (itr.next())
        {
            // When the cache returns nothing for this vault, the default is stored under the
            // vault's image name so later lookups for it find an image.
            if (ImageCache.getImage(itr.obj()) == null)
                ImageCache.putImage(itr.obj().getImageName(), defaultImage);
        }
    }
}
