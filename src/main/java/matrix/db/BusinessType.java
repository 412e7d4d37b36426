/*
 * Describes one business type by name and vault name, and fetches its details from the server on
 * demand. Each server method allocates a bosBusinessType through the context's server and session,
 * makes one call with the name and vault, frees the handle, and wraps the returned structs in the
 * matching list classes. Any failure leaves as a MatrixException through Context.error. open fills
 * a cached attribute record that getImageData reads, and close drops it. The static methods list a
 * vault's types, collect the distinct types of a set of objects, and preload type icons into the
 * shared ImageCache under the same key that getImageName builds.
 */
package matrix.db;

import java.awt.Image;

import com.calnera.jdl.bosBusinessType;
import com.calnera.jdl.bosBusinessTypeAttrbSt;
import com.calnera.jdl.bosBusinessTypeSt;
import com.calnera.jdl.bosFormSt;
import com.calnera.jdl.bosIconSt;
import com.calnera.jdl.bosProgramSt;
import com.calnera.jdl.bosRelationshipTypeSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.ImageCache;
import matrix.util.ImageProvider;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * A type of business object, by name and vault: its child types, methods, forms, policies and
 * relationship types.
 */
public class BusinessType implements ImageProvider
{
    private String _name;
    /**
     * Vault name sent with each server call; empty when the type was built without a vault.
     */
    private String _vault;
    /**
     * Both flags are set only by the struct constructor; types built by name keep false.
     */
    private boolean _hasChildren = false;
    private boolean _hasMethods = false;
    /**
     * Record fetched by open and cleared by close; null until open succeeds.
     */
    private bosBusinessTypeAttrbSt _attribs;

    public BusinessType(String name)
    {
        this(name, null);
    }

    public BusinessType(String name, Vault vault)
    {
        _name = name;
        // A null vault becomes an empty name, the same value the static list methods send for a
        // null vault.
        _vault = vault == null ? "" : vault.getName();
    }

    /**
     * The vault is the one the listing was made for, so listed types and children reuse it in
     * their own calls.
     */
    BusinessType(bosBusinessTypeSt type, String vault)
    {
        _name = type.name;
        _vault = vault;
        _hasChildren = type.hasChildren;
        _hasMethods = type.hasMethods;
    }

    public String getName()
    {
        return _name;
    }

    public String toString()
    {
        return _name;
    }

    /**
     * Whether the type has child types, as the list it came from told.
     */
    public boolean hasChildren()
    {
        return _hasChildren;
    }

    /**
     * Whether the type has methods, as the list it came from told.
     */
    public boolean hasMethods()
    {
        return _hasMethods;
    }

    public String getImageName()
    {
        // Cache key with a fixed prefix, for example type Part gives "type:Part"; loadIcons stores
        // fetched icons under the same prefix, so both must change together.
        return "type:" + _name;
    }

    public byte[] getImageData()
    {
        // Null before open or after close, even when the type has an icon on the server.
        return _attribs == null ? null : _attribs.icon;
    }

    /**
     * Fetches the type's record from the server; fails when there is no such type.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            // The handle is freed in the finally block, so it is released whether open succeeds or
            // throws.
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            try
            {
                // Replaces any earlier record; if the call throws, the assignment is skipped and
                // the old record stays.
                _attribs = type.open(context.getSession(), _name, _vault);
            }
            finally
            {
                context.getServer().freeBusinessType(context.getSession(), type);
            }
        }
        catch (Exception e)
        {
            // Context.error passes a MatrixException through unchanged and wraps anything else
            // with its message.
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        // Only clears the local record; no server call is made and the context is unused.
        _attribs = null;
    }

    public boolean isAbstract(Context context) throws MatrixException
    {
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            boolean isAbstract = type.isAbstract(context.getSession(), _name, _vault);
            context.getServer().freeBusinessType(context.getSession(), type);
            return isAbstract;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public BusinessTypeList getChildren(Context context) throws MatrixException
    {
        // Uses the vault this type was built or listed with.
        return getChildren(context, _vault);
    }

    /**
     * The types derived directly from this one, in the vault.
     */
    public BusinessTypeList getChildren(Context context, String vault) throws MatrixException
    {
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            bosBusinessTypeSt[] children = type.getChildren(context.getSession(), _name, vault, false);
            context.getServer().freeBusinessType(context.getSession(), type);
            // Each child carries the vault passed here, not necessarily this type's own vault.
            return types(children, vault);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public ProgramList getMethods(Context context) throws MatrixException
    {
        // Same as calling the two-argument form with the flag false.
        return getMethods(context, false);
    }

    /**
     * The type's methods; the flag goes to the server as given.
     */
    public ProgramList getMethods(Context context, boolean flag) throws MatrixException
    {
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            bosProgramSt[] methods = type.getMethods(context.getSession(), _name, _vault, flag, false);
            context.getServer().freeBusinessType(context.getSession(), type);
            ProgramList programs = new ProgramList();
            // A null array from the server gives an empty list rather than an error; the other
            // list-building loops here do the same.
            for (int i = 0; methods != null && i < methods.length; i++)
                programs.addElement(new Program(methods[i]));
            return programs;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The forms of the type: the hidden ones, those not enabled for the web and those enabled
     * for it, each as asked for.
     */
    public FormList getFormList(Context context, boolean hidden, boolean nonWebEnabled, boolean webEnabled) throws MatrixException
    {
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            bosFormSt[] forms = type.getForms(context.getSession(), _name, _vault, hidden, nonWebEnabled, webEnabled);
            context.getServer().freeBusinessType(context.getSession(), type);
            FormList list = new FormList();
            for (int i = 0; forms != null && i < forms.length; i++)
                list.addElement(new Form(forms[i]));
            return list;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The relationship types that objects of this type may take part in; the three flags go to
     * the server as given.
     */
    public RelationshipTypeList getRelationshipTypes(Context context, boolean flag1, boolean flag2, boolean flag3) throws MatrixException
    {
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            bosRelationshipTypeSt[] types = type.getRelationshipTypes(context.getSession(), _name, flag1, flag2, flag3, _vault, false);
            context.getServer().freeBusinessType(context.getSession(), type);
            RelationshipTypeList list = new RelationshipTypeList();
            for (int i = 0; types != null && i < types.length; i++)
                list.addElement(new RelationshipType(types[i]));
            return list;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * What a find like of this type offers: its attributes, policies and states.
     */
    public FindLikeInfo getFindLikeInfo(Context context) throws MatrixException
    {
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            // The server struct is wrapped before the handle is freed.
            FindLikeInfo info = new FindLikeInfo(type.getFindLikeInfo(context.getSession(), _name, _vault, false));
            context.getServer().freeBusinessType(context.getSession(), type);
            return info;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The policies that govern the type and that the context user may use; the flag goes to the
     * server as given.
     */
    public PolicyList getPoliciesForPerson(Context context, boolean flag) throws MatrixException
    {
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            bosStringSt[] names = type.getPoliciesForPerson(context.getSession(), _name, _vault, flag);
            context.getServer().freeBusinessType(context.getSession(), type);
            PolicyList policies = new PolicyList();
            for (int i = 0; names != null && i < names.length; i++)
                policies.addElement(new Policy(names[i].value));
            return policies;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The types of the vault; the flag goes to the server as given.
     */
    public static BusinessTypeList getBusinessTypes(Context context, Vault vault, boolean flag) throws MatrixException
    {
        // Lists all types of the vault; getTopLevelBusinessTypes uses the same helper for only the
        // top-level ones.
        return list(context, vault, flag, false);
    }

    public static BusinessTypeList getTopLevelBusinessTypes(Context context) throws MatrixException
    {
        // Uses the context's vault, whose name is empty while none is set, with the flag false.
        return getTopLevelBusinessTypes(context, context.getVault(), false);
    }

    /**
     * The types of the vault that derive from no other.
     */
    public static BusinessTypeList getTopLevelBusinessTypes(Context context, Vault vault, boolean flag) throws MatrixException
    {
        return list(context, vault, flag, true);
    }

    private static BusinessTypeList list(Context context, Vault vault, boolean flag, boolean topLevel) throws MatrixException
    {
        // A null vault is sent as an empty name.
        String vaultName = vault == null ? "" : vault.getName();
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            // topLevel picks between the two server listings; both get the same session, vault
            // name and flag.
            bosBusinessTypeSt[] types = topLevel ? type.listTopLevel(context.getSession(), vaultName, flag)
                : type.list(context.getSession(), vaultName, flag);
            context.getServer().freeBusinessType(context.getSession(), type);
            // The listed types are tagged with the vault name that was queried.
            return types(types, vaultName);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    private static BusinessTypeList types(bosBusinessTypeSt[] types, String vault)
    {
        BusinessTypeList list = new BusinessTypeList();
        for (int i = 0; types != null && i < types.length; i++)
            list.addElement(new BusinessType(types[i], vault));
        return list;
    }

    /**
     * The types of the objects, each once.
     */
    public static BusinessTypeList getTypes(Context context, BusinessObjectList objects)
    {
        // Types are built by name only, so they have an empty vault and false child and method
        // flags.
        BusinessTypeList types = new BusinessTypeList();
        BusinessObjectItr itr = new BusinessObjectItr(objects);
        while (itr.next())
        {
            // Linear lookup by exact name: objects of types A, B, A give the list A, B in
            // first-seen order.
            if (types.find(itr.obj().getTypeName()) == null)
                types.addElement(new BusinessType(itr.obj().getTypeName()));
        }
        return types;
    }

    /**
     * Puts each type's image in the cache: its own, the ones not there yet fetched in one call,
     * or else the default.
     */
    public static void loadIcons(Context context, BusinessTypeList types, Image defaultImage) throws MatrixException
    {
        // Collects only the types whose image is not cached yet, so cached types cost no server
        // call.
        StringList names = new StringList();
        BusinessTypeItr itr = new BusinessTypeItr(types);
        while (itr.next())
        {
            if (ImageCache.getImage(itr.obj().getImageName()) == null)
                names.addElement(itr.obj().getName());
        }
        // When every type is already cached, it returns without any server call and without the
        // default pass.
        if (names.isEmpty())
            return;
        try
        {
            bosBusinessType type = context.getServer().allocBusinessType(context.getSession());
            // One call fetches all missing icons at once; the names are turned into server string
            // structs first.
            bosIconSt[] icons = type.getIcons(context.getSession(), BusinessObject.stringSts(names), "");
            context.getServer().freeBusinessType(context.getSession(), type);
            // The "type:" prefix matches getImageName, so the stored icons are found by the later
            // check.
            BusinessObject.putIcons("type:", icons);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        // Second pass over the same list: any type still without a cached image, such as one the
        // server sent no icon for, gets defaultImage. If the fetch threw, this pass never runs.
        itr.reset();
        while (itr.next())
        {
            if (ImageCache.getImage(itr.obj().getImageName()) == null)
                ImageCache.putImage(itr.obj().getImageName(), defaultImage);
        }
    }
}
