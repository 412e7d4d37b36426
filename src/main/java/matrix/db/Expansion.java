/*
 * Turns the server's expansion structure into ExpandRelationship objects, kept in the structure's
 * order.
 */
package matrix.db;

import com.calnera.jdl.bosExpansionSt;

/**
 * What expanding a business object reached: its relationships, depth first.
 */
public class Expansion
{
    private ExpandRelationshipList _relationships = new ExpandRelationshipList();

    Expansion(bosExpansionSt st)
    {
        // For each i, the entries at i of levels, from and (if present) rows go with
        // relationships[i]; a null relationships array yields an empty list.
        for (int i = 0; st.relationships != null && i < st.relationships.length; i++)
        {
            TableCellList cells = st.rows == null ? null : new TableCellList(st.rows[i]);
            _relationships.addElement(new ExpandRelationship(st.relationships[i], st.levels[i], st.from[i], cells));
        }
    }

    public ExpandRelationshipList getRelationships()
    {
        return _relationships;
    }
}
