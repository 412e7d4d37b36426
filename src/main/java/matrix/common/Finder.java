package matrix.common;

import matrix.db.Query;

/**
 * <B>Finder</B> encapsulates search criteria for use in a variety
 *	of searching mechanisms.
 * <p>
 * <B>Finder</B> may be constructed without a <B>Query</B> or a
 *	<B>Query</B> may be used to initialize fields in an empty
 *	<B>Finder</B>.
 *
 * @see matrix.db.Query
 */
public class Finder
{
  /**
   * Constructs an empty Finder.
   */
  public Finder()
  {
  }
  /**
   * Constructs a new Finder from a Query.
   */
  public Finder(Query q)
  {
    // q must not be null. All Query fields are copied except the query-trigger flag, which stays
    // false.
    setVaultPattern(q.getVaultPattern());
    setBusinessObjectType(q.getBusinessObjectType());
    setBusinessObjectName(q.getBusinessObjectName());
    setBusinessObjectRevision(q.getBusinessObjectRevision());
    setOwnerPattern(q.getOwnerPattern());
    setWhereExpression(q.getWhereExpression());
    // Query.getExpandTypes maps onto the single expand flag here.
    setExpandType(q.getExpandTypes());
    setObjectLimit(q.getObjectLimit());
    setSearchText(q.getSearchText());
    setSearchFormat(q.getSearchFormat());
  }
  /**
   * Set the Business object type search pattern.
   */
  public void setBusinessObjectType(String v)
  {
    _type = v;
  }
  /**
   * Set the Business object name search pattern.
   */
  public void setBusinessObjectName(String v)
  {
    _name = v;
  }
  /**
   * Set the Business object revision search pattern.
   */
  public void setBusinessObjectRevision(String v)
  {
    _revision = v;
  }
  /**
   * Set the Owner search pattern.
   */
  public void setOwnerPattern(String v)
  {
    _owner = v;
  }
  /**
   * Set the lattice search pattern.
   */
  public void setLatticePattern(String v)
  {
     // Lattice and vault share one field, so setting either replaces the other.
     setVaultPattern(v); // equivalent
  }
  /**
   * Set the Vault search pattern.
   */
  public void setVaultPattern(String v)
  {
      _vault = v;
  }
  /**
   * Set the Where expression for narrowing a search.
   */
  public void setWhereExpression(String v)
  {
    _where = v;
  }
  /**
   * Set an upper limit for the number of Business objects retrieved.
   */
  public void setObjectLimit(short v)
  {
    // A short caps the limit at 32767. An empty Finder starts at 0.
    _limit = v;
  }
  /**
   * Set to true to explicitly expand the Business object type.
   */
  public void setExpandType(boolean v)
  {
    _expand = v;
  }
  /**
    * Set to true to query trigger programs.
    */
  public void setQueryTrigger(boolean v)
  {
    _queryTrigger = v;
  }
  /**
   * Set the text to search for.
   */
  public void setSearchText(String v)
  {
    _search = v;
  }
  /**
   * Set the format to search in during a search.
   */
  public void setSearchFormat(String v)
  {
    _format = v;
  }
  /**
   * Returns the Business object type pattern.
   */
  public String getBusinessObjectType()
  {
    return _type;
  }
  /**
   * Returns the Business object name pattern.
   */
  public String getBusinessObjectName()
  {
    return _name;
  }
  /**
   * Returns the Business object revision pattern.
   */
  public String getBusinessObjectRevision()
  {
    return _revision;
  }
  /**
   * Returns the Owner pattern.
   */
  public String getOwnerPattern()
  {
    return _owner;
  }
  /**
   * Returns the lattice pattern.
   */
  public String getLatticePattern()
  {
    // Always the same value as getVaultPattern().
    return getVaultPattern(); // equivalent
  }
  /**
   * Returns the Vault pattern.
   */
  public String getVaultPattern()
  {
      return _vault;
  }
  /**
   * Returns the Where expression.
   */
  public String getWhereExpression()
  {
      return _where;
  }
  /**
   * Returns the maximum number of Business objects retrieved.
   */
  public short getObjectLimit()
  {
      return _limit;
  }
  /**
   * Returns true if the Business object type is expanded.
   */
  public boolean getExpandType()
  {
      return _expand;
  }
  /**
   * Returns true if the query is programmed to query triggers.
   */
  public boolean getQueryTrigger()
  {
    return _queryTrigger;
  }
  /**
    * Returns the text to search for.
    */
  public String getSearchText()
  {
    return _search;
  }
  /**
   * Returns the format to search in during a search.
   */
  public String getSearchFormat()
  {
    return _format;
  }

  /**
   * In an empty Finder the strings stay null and the flags stay false until set.
   */
  private String _vault;
  private String _type;
  private String _name;
  private String _revision;
  private String _owner;
  private String _where;
  private short  _limit;
  private boolean _expand;
  private boolean _queryTrigger;
  private String _search, _format;
}
