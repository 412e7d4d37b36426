/*
 * Iterates a SignatureList via the inherited ListItr; obj() casts what value() returns to
 * Signature.
 */
package matrix.db;

import matrix.util.ListItr;

/**
 * Walks a SignatureList.
 */
public class SignatureItr extends ListItr
{
    public SignatureItr(SignatureList list)
    {
        super(list);
    }

    public Signature obj()
    {
        return (Signature) value();
    }
}
