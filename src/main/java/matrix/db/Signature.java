package matrix.db;

import com.calnera.jdl.bosSignatureSt;

/**
 * A signature needed to pass from one state to another, and how it was signed.
 */
public class Signature
{
    private bosSignatureSt _signature;

    Signature(bosSignatureSt st)
    {
        _signature = st;
    }

    public String getName()
    {
        return _signature.name;
    }

    public String getSigner()
    {
        return _signature.signer;
    }

    public String getComment()
    {
        return _signature.comment;
    }

    public boolean isSigned()
    {
        return _signature.signed;
    }

    public boolean isApproved()
    {
        return _signature.approved;
    }

    public boolean isRejected()
    {
        return _signature.rejected;
    }

    public boolean isIgnored()
    {
        return _signature.ignored;
    }
}
