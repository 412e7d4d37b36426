/*
 * Names one server policy and, once open has fetched its record, serves that record's icon and the
 * first revision of its sequence. Close drops the record, so both read null again until the next
 * open.
 */
package matrix.db;

import com.calnera.jdl.bosPolicy;
import com.calnera.jdl.bosPolicyAttrbSt;

import matrix.util.ImageProvider;
import matrix.util.MatrixException;

/**
 * A policy of the server, by name.
 */
public class Policy implements ImageProvider
{
    private String _name;
    /**
     * Null until open succeeds and again after close.
     */
    private bosPolicyAttrbSt _attribs;

    public Policy(String name)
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
        return "policy:" + _name;
    }

    public byte[] getImageData()
    {
        return _attribs == null ? null : _attribs.icon;
    }

    /**
     * Fetches the policy's record from the server; fails when there is no such policy.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosPolicy policy = context.getServer().allocPolicy(context.getSession());
            try
            {
                _attribs = policy.open(context.getSession(), _name);
            }
            finally
            {
                // The handle is freed in finally whether or not the open succeeded, so a missing
                // policy leaves no allocated handle. The outer catch then turns the failure into a
                // MatrixException through Context.error.
                context.getServer().freePolicy(context.getSession(), policy);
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
     * The first revision of the opened policy's sequence.
     */
    public String getFirstInSequence()
    {
        return _attribs == null ? null : _attribs.firstInSequence;
    }
}
