/*
 * Holds one user's grant as a set of access names plus a separate right to sign. A name is present
 * in the table only while its flag is set, so every has and set method is a lookup, put or remove
 * on one name. The package constructor reads the server's bosAccessDelegationSt, and getAccessSt
 * builds a new one from the current state. setAllAccess and setNoAccess change only the names
 * listed in NAMES; the right to sign is never touched by them.
 */
package matrix.db;

import java.util.Enumeration;
import java.util.Hashtable;

import com.calnera.jdl.bosAccessDelegationSt;
import com.calnera.jdl.bosStringSt;

/**
 * Access to business objects granted to a user: the named access flags and the right to sign.
 */
public class Access
{
    /** The access names the server knows, one for each flag. */
    private static final String[] NAMES = {
        "read", "modify", "delete", "checkout", "checkin", "lock", "unlock", "freeze", "thaw",
        "changeowner", "create", "promote", "demote", "enable", "disable", "override", "schedule",
        "revise", "changename", "changetype", "changepolicy", "changevault", "fromconnect",
        "toconnect", "fromdisconnect", "todisconnect", "viewform", "modifyform", "execute", "grant",
        "revoke", "show"
    };

    /**
     * Starts as empty text rather than null, so an Access made with the public constructor sends
     * an empty grantee until setUser is called.
     */
    private String _user = "";
    /**
     * Kept apart from the table, so it is sent as its own field and is not changed by setAllAccess
     * or setNoAccess.
     */
    private boolean _signature;
    /**
     * Keys are access names and every value is Boolean.TRUE; a flag that is not set has no key, so
     * size() is the count of set flags.
     */
    private Hashtable _access = new Hashtable();

    public Access()
    {
    }

    /**
     * Names from the server are stored as given, even ones not in NAMES, and a name listed twice
     * becomes one key.
     */
    Access(bosAccessDelegationSt st)
    {
        _user = st.grantee;
        _signature = st.signature;
        // A null access array leaves the table empty, so every flag reads as not set.
        for (int i = 0; st.access != null && i < st.access.length; i++)
            _access.put(st.access[i].value, Boolean.TRUE);
    }

    /**
     * The grant for the server: the user, the names of the flags set, and the right to sign.
     */
    bosAccessDelegationSt getAccessSt()
    {
        bosAccessDelegationSt st = new bosAccessDelegationSt();
        st.grantee = _user;
        st.signature = _signature;
        // The array is sized to the key count, and the enumeration gives each key once, so every
        // slot is filled. The names come out in the table's own order, not in the order of NAMES:
        // with read and modify set, the array holds two entries in either order.
        st.access = new bosStringSt[_access.size()];
        Enumeration names = _access.keys();
        for (int i = 0; names.hasMoreElements(); i++)
        {
            st.access[i] = new bosStringSt();
            st.access[i].value = (String) names.nextElement();
        }
        return st;
    }

    private boolean has(String name)
    {
        // The stored value is never looked at; the key alone means the flag is set.
        return _access.containsKey(name);
    }

    private void set(String name, boolean value)
    {
        // Removing the key instead of storing FALSE keeps the rule that every key is a set flag,
        // so getAccessSt never sends a cleared name.
        if (value)
            _access.put(name, Boolean.TRUE);
        else
            _access.remove(name);
    }

    public String getUser()
    {
        return _user;
    }

    public void setUser(String user)
    {
        _user = user;
    }

    /**
     * Sets every access flag to the value; the right to sign stays as it is.
     */
    public void setAllAccess(boolean value)
    {
        // Only names in NAMES are covered, so a name that came from the server but is missing from
        // NAMES survives setAllAccess(false).
        for (int i = 0; i < NAMES.length; i++)
            set(NAMES[i], value);
    }

    /**
     * Clears every access flag, or sets every one when value is false.
     */
    public void setNoAccess(boolean value)
    {
        // setNoAccess(true) calls setAllAccess(false) and clears every listed flag;
        // setNoAccess(false) sets them all.
        setAllAccess(!value);
    }

    public boolean hasSignatureAccess()
    {
        return _signature;
    }

    public void setSignatureAccess(boolean value)
    {
        _signature = value;
    }

    /**
     * Each pair below reads or writes one name through has and set; the text must match its entry
     * in NAMES for setAllAccess to reach it.
     */
    public boolean hasReadAccess() { return has("read"); }
    public void setReadAccess(boolean value) { set("read", value); }

    public boolean hasModifyAccess() { return has("modify"); }
    public void setModifyAccess(boolean value) { set("modify", value); }

    public boolean hasDeleteAccess() { return has("delete"); }
    public void setDeleteAccess(boolean value) { set("delete", value); }

    public boolean hasCheckoutAccess() { return has("checkout"); }
    public void setCheckoutAccess(boolean value) { set("checkout", value); }

    public boolean hasCheckinAccess() { return has("checkin"); }
    public void setCheckinAccess(boolean value) { set("checkin", value); }

    public boolean hasLockAccess() { return has("lock"); }
    public void setLockAccess(boolean value) { set("lock", value); }

    public boolean hasUnlockAccess() { return has("unlock"); }
    public void setUnlockAccess(boolean value) { set("unlock", value); }

    public boolean hasFreezeAccess() { return has("freeze"); }
    public void setFreezeAccess(boolean value) { set("freeze", value); }

    public boolean hasThawAccess() { return has("thaw"); }
    public void setThawAccess(boolean value) { set("thaw", value); }

    public boolean hasChangeOwnerAccess() { return has("changeowner"); }
    public void setChangeOwnerAccess(boolean value) { set("changeowner", value); }

    public boolean hasCreateAccess() { return has("create"); }
    public void setCreateAccess(boolean value) { set("create", value); }

    public boolean hasPromoteAccess() { return has("promote"); }
    public void setPromoteAccess(boolean value) { set("promote", value); }

    public boolean hasDemoteAccess() { return has("demote"); }
    public void setDemoteAccess(boolean value) { set("demote", value); }

    public boolean hasEnableAccess() { return has("enable"); }
    public void setEnableAccess(boolean value) { set("enable", value); }

    public boolean hasDisableAccess() { return has("disable"); }
    public void setDisableAccess(boolean value) { set("disable", value); }

    public boolean hasOverrideAccess() { return has("override"); }
    public void setOverrideAccess(boolean value) { set("override", value); }

    public boolean hasScheduleAccess() { return has("schedule"); }
    public void setScheduleAccess(boolean value) { set("schedule", value); }

    public boolean hasReviseAccess() { return has("revise"); }
    public void setReviseAccess(boolean value) { set("revise", value); }

    public boolean hasChangeNameAccess() { return has("changename"); }
    public void setChangeNameAccess(boolean value) { set("changename", value); }

    public boolean hasChangeTypeAccess() { return has("changetype"); }
    public void setChangeTypeAccess(boolean value) { set("changetype", value); }

    public boolean hasChangePolicyAccess() { return has("changepolicy"); }
    public void setChangePolicyAccess(boolean value) { set("changepolicy", value); }

    public boolean hasChangeVaultAccess() { return has("changevault"); }
    public void setChangeVaultAccess(boolean value) { set("changevault", value); }

    public boolean hasFromConnectAccess() { return has("fromconnect"); }
    public void setFromConnectAccess(boolean value) { set("fromconnect", value); }

    public boolean hasToConnectAccess() { return has("toconnect"); }
    public void setToConnectAccess(boolean value) { set("toconnect", value); }

    public boolean hasFromDisconnectAccess() { return has("fromdisconnect"); }
    public void setFromDisconnectAccess(boolean value) { set("fromdisconnect", value); }

    public boolean hasToDisconnectAccess() { return has("todisconnect"); }
    public void setToDisconnectAccess(boolean value) { set("todisconnect", value); }

    public boolean hasViewFormAccess() { return has("viewform"); }
    public void setViewFormAccess(boolean value) { set("viewform", value); }

    public boolean hasModifyFormAccess() { return has("modifyform"); }
    public void setModifyFormAccess(boolean value) { set("modifyform", value); }

    public boolean hasExecuteAccess() { return has("execute"); }
    public void setExecuteAccess(boolean value) { set("execute", value); }

    public boolean hasGrantAccess() { return has("grant"); }
    public void setGrantAccess(boolean value) { set("grant", value); }

    public boolean hasRevokeAccess() { return has("revoke"); }
    public void setRevokeAccess(boolean value) { set("revoke", value); }

    public boolean hasShowAccess() { return has("show"); }
    public void setShowAccess(boolean value) { set("show", value); }
}
