package matrix.db;

import com.calnera.jdl.bosFindLikeSt;

import matrix.util.StringList;

/**
 * What a type offers to a find-like search: its attributes, each with its data type as value,
 * its states and its policies.
 */
public class FindLikeInfo
{
    private AttributeList _attributes;
    private StringList _states;
    private StringList _policies;

    FindLikeInfo(bosFindLikeSt st)
    {
        _attributes = new AttributeList(st.attributes);
        _states = BusinessObject.strings(st.states);
        _policies = BusinessObject.strings(st.policies);
    }

    public AttributeList getAttributes()
    {
        return _attributes;
    }

    /**
     * The state names, or null when the server sends none.
     */
    public StringList getStates()
    {
        return _states;
    }

    /**
     * The policy names, or null when the server sends none.
     */
    public StringList getPolicies()
    {
        return _policies;
    }
}
