/*
 * Stores the selection settings its subclasses share, as protected fields that they read and fill
 * directly, with plain getters and setters that check nothing, so any int or string is kept as
 * given.
 */
package matrix.db;

/**
 * A workspace object that picks objects or relationships by patterns (filter, cue, tip): what it
 * applies to, the direction of relationships, and the type, name, revision, vault, owner and
 * where patterns.
 */
public abstract class VisualsObject extends WorkspaceObject
{
    /** Directions of the relationships it applies to. */
    public static final int TO = 1;
    /**
     * BOTH is 3, the bitwise OR of TO (1) and FROM (2).
     */
    public static final int FROM = 2;
    public static final int BOTH = 3;

    /** What it applies to. */
    public static final int OBJECTS = 1;
    /**
     * OMNI is 3, the bitwise OR of OBJECTS (1) and RELATIONSHIPS (2).
     */
    public static final int RELATIONSHIPS = 2;
    public static final int OMNI = 3;

    /**
     * A new object applies to objects in both directions, with every pattern null until it is set.
     */
    protected int _type = OBJECTS;
    protected int _direction = BOTH;
    /**
     * Each pattern stays null until a setter or a subclass fills it.
     */
    protected String _typePattern;
    protected String _namePattern;
    protected String _revisionPattern;
    protected String _latticePattern;
    protected String _ownerPattern;
    protected String _wherePattern;

    protected VisualsObject(String name)
    {
        super(name);
    }

    public int getType()
    {
        return _type;
    }

    public void setType(int type)
    {
        _type = type;
    }

    public int getDirection()
    {
        return _direction;
    }

    public void setDirection(int direction)
    {
        _direction = direction;
    }

    public String getTypePattern()
    {
        return _typePattern;
    }

    public void setTypePattern(String pattern)
    {
        _typePattern = pattern;
    }

    public String getNamePattern()
    {
        return _namePattern;
    }

    public void setNamePattern(String pattern)
    {
        _namePattern = pattern;
    }

    public String getRevisionPattern()
    {
        return _revisionPattern;
    }

    public void setRevisionPattern(String pattern)
    {
        _revisionPattern = pattern;
    }

    public String getLatticePattern()
    {
        return _latticePattern;
    }

    public void setLatticePattern(String pattern)
    {
        _latticePattern = pattern;
    }

    public String getOwnerPattern()
    {
        return _ownerPattern;
    }

    public void setOwnerPattern(String pattern)
    {
        _ownerPattern = pattern;
    }

    public String getWherePattern()
    {
        return _wherePattern;
    }

    public void setWherePattern(String pattern)
    {
        _wherePattern = pattern;
    }
}
