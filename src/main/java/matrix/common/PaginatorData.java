/*
 * Holds one named pagination range (a query expression with from and to bounds, plus a `by` value)
 * and turns it into a where clause of the form `expression >= "from" && expression <= "to"`.
 * Mapped expression and bounds, when set, take precedence over the originals. The `usesBO` flag
 * decides whether the clause is for the object query or the relationship query.
 */
package matrix.common;

public class PaginatorData {

    private String _name;

    private String _expression;

    private boolean _usesBO;

    private String _from;

    private String _to;

    private int _by;

    private String _mappedExpression = null;

    private String _mappedFrom = null;

    private String _mappedTo = null;

    public PaginatorData(String name, String expression, boolean usesBO,
            String from, String to, int by) {

        _name = name;
        _expression = expression;
        _usesBO = usesBO;
        _from = from;
        _to = to;
        _by = by;

    }

    /**
     * Copies every field, including the mapped values, so PaginatorBar and PaginatorModel can
     * change a copy's bounds without touching the original.
     */
    public PaginatorData(PaginatorData data) {

        _name = data.getName();
        _expression = data.getExpression();
        _from = data.getFrom();
        _usesBO = data.usesBusinessObject();
        _to = data.getTo();
        _by = data.getBy();
        _mappedExpression = data.getMappedExpression();
        _mappedFrom = data.getMappedFrom();
        _mappedTo = data.getMappedTo();

    }

    /**
     * Returns the clause only when the data applies to a Business Object.
     * buildRelationshipWhereClause returns it in the opposite case, so for any flag value exactly
     * one of the two is non-null.
     */
    public String buildObjectWhereClause() {

        return !_usesBO ? null : buildWhereClause();

    }

    /**
     * Builds the where clause for the query.
     * 
     * @return the new where clause or null if this data applies to a
     *         Business Object.
     */
    public String buildRelationshipWhereClause() {

        return _usesBO ? null : buildWhereClause();

    }

    /**
     * Builds the where clause for the query.
     * 
     * @return the new where clause or null if there is no expression.
     */
    private String buildWhereClause() {

        String whereClause = null;

        // Each mapped value overrides its original on its own, so a mapped from can be used
        // together with an unmapped expression and to.
        String expression = _mappedExpression != null ? _mappedExpression
                : _expression;
        String from = _mappedFrom != null ? _mappedFrom : _from;
        String to = _mappedTo != null ? _mappedTo : _to;

        // A null expression gives a null clause even when bounds are set.
        if (expression != null) {

            // This is only an initial capacity estimate; the buffer still grows if it is too
            // small.
            int length = expression.length()
                    + (from == null ? 0 : from.length())
                    + (to == null ? 0 : to.length() + expression.length()) + 32;

            StringBuffer buffer = new StringBuffer(length);

            // Example: expression "name", from "A", to "M" gives name >= "A" && name <= "M"; with
            // only to set, it gives name <= "M".
            if (from != null && from.length() > 0) {

                buffer.append(expression);
                buffer.append(" >= \"");
                buffer.append(from);
                buffer.append("\"");

            }

            if (to != null && to.length() > 0) {

                if (from != null && from.length() > 0) {

                    buffer.append(" && ");

                }

                buffer.append(expression);
                buffer.append(" <= \"");
                buffer.append(to);
                buffer.append("\"");

            }

            // When both bounds are null or empty, the result is the empty string rather than null.
            whereClause = buffer.toString();

        }

        return whereClause;

    }

    public String getName() {

        return _name;

    }

    public String getExpression() {

        return _expression;

    }

    public String getMappedExpression() {

        return _mappedExpression;

    }

    public String getFrom() {

        return _from;

    }

    public String getMappedFrom() {

        return _mappedFrom;

    }

    public String getTo() {

        return _to;

    }

    public String getMappedTo() {

        return _mappedTo;

    }

    public void setFrom(String from) {

        _from = from;

    }

    public void setMappedFrom(String from) {

        _mappedFrom = from;

    }

    public void setTo(String to) {

        _to = to;

    }

    public void setMappedTo(String to) {

        _mappedTo = to;

    }

    public void setMappedExpression(String expression) {

        _mappedExpression = expression;

    }

    public int getBy() {

        return _by;

    }

    public boolean usesBusinessObject() {

        return _usesBO;

    }

    /**
     * The name is what a JComboBox built from these objects shows for each item.
     */
    public String toString() {

        return getName();

    }

}
