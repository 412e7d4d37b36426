package matrix.db;

import matrix.util.List;

/**
 * A list of Signature objects.
 */
public class SignatureList extends List
{
    public void addElement(Signature signature)
    {
        super.addElement(signature);
    }
}
