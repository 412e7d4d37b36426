/*
 * Mirrors one named query kept on the server. The static lister and the open, create, update,
 * remove and evaluate calls each allocate a query handle from the context's server, use it for one
 * call, and free it in a finally block. Between calls the find patterns live in a local record:
 * the setters change it, update writes it under the name, open replaces it, and evaluate sends it
 * to the server to find business objects. No server state is held open, so close has nothing to
 * do.
 */
package matrix.db;

import com.calnera.jdl.bosBusinessObjectReturnSt;
import com.calnera.jdl.bosQuery;
import com.calnera.jdl.bosQuerySt;
import com.calnera.jdl.bosStringSt;

import matrix.util.MatrixException;

/**
 * A named query: the find patterns that are saved on the server under its name and evaluated
 * there into business objects.
 */
public class Query
{
    private String _name;
    /**
     * Starts as an empty record, so the setters and evaluate work on a query that was never
     * opened. A successful open swaps in the saved record.
     */
    private bosQuerySt _query = new bosQuerySt();

    public Query(String name)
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

    /**
     * The names of the queries saved on the server.
     */
    public static QueryList getQueries(Context context) throws MatrixException
    {
        try
        {
            bosQuery query = context.getServer().allocQuery(context.getSession());
            bosStringSt[] names;
            try
            {
                names = query.list(context.getSession());
            }
            finally
            {
                // Freeing in finally releases the handle even when listing fails. The failure then
                // reaches the outer catch and becomes a MatrixException.
                context.getServer().freeQuery(context.getSession(), query);
            }
            QueryList queries = new QueryList();
            // A null reply gives an empty list rather than an error; each returned string's value
            // becomes one Query name.
            for (int i = 0; names != null && i < names.length; i++)
                queries.addElement(new Query(names[i].value));
            return queries;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Reads the saved patterns of the query.
     */
    public void open(Context context) throws MatrixException
    {
        try
        {
            bosQuery query = context.getServer().allocQuery(context.getSession());
            bosQuerySt st;
            try
            {
                st = query.open(context.getSession(), _name);
            }
            finally
            {
                context.getServer().freeQuery(context.getSession(), query);
            }
            // Assigned only after the read succeeded and the handle was freed, so a failed open
            // leaves the previous patterns in place.
            _query = st;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The server keeps no open state for a query.
     */
    public void close(Context context) throws MatrixException
    {
    }

    public void create(Context context) throws MatrixException
    {
        try
        {
            bosQuery query = context.getServer().allocQuery(context.getSession());
            try
            {
                // Creates the query on the server by name alone; patterns set here reach the
                // server only through update.
                query.Create(context.getSession(), _name);
            }
            finally
            {
                context.getServer().freeQuery(context.getSession(), query);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Saves the patterns held here under the query's name.
     */
    public void update(Context context) throws MatrixException
    {
        try
        {
            bosQuery query = context.getServer().allocQuery(context.getSession());
            try
            {
                query.update(context.getSession(), _name, _query);
            }
            finally
            {
                context.getServer().freeQuery(context.getSession(), query);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void remove(Context context) throws MatrixException
    {
        try
        {
            bosQuery query = context.getServer().allocQuery(context.getSession());
            try
            {
                query.Remove(context.getSession(), _name);
            }
            finally
            {
                context.getServer().freeQuery(context.getSession(), query);
            }
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Finds the business objects that match the patterns held here, with the visuals applied.
     */
    public BusinessObjectList evaluate(Context context, Visuals visuals) throws MatrixException
    {
        try
        {
            bosQuery query = context.getServer().allocQuery(context.getSession());
            bosBusinessObjectReturnSt found;
            try
            {
                // Sends the patterns held in this object, not the saved copy, so edits made since
                // open count even without update.
                found = query.evaluate(context.getSession(), "",
                    BusinessObject.active(visuals), _query);
            }
            finally
            {
                context.getServer().freeQuery(context.getSession(), query);
            }
            // Client tasks the evaluation leaves are queued on the context before the found
            // objects are wrapped into the list.
            context.addClientTasks(found.clientTasks);
            return new BusinessObjectList(found.objects);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public String getBusinessObjectType()
    {
        return _query.typePattern;
    }

    public void setBusinessObjectType(String pattern)
    {
        _query.typePattern = pattern;
    }

    public String getBusinessObjectName()
    {
        return _query.namePattern;
    }

    public void setBusinessObjectName(String pattern)
    {
        _query.namePattern = pattern;
    }

    public String getBusinessObjectRevision()
    {
        return _query.revisionPattern;
    }

    public void setBusinessObjectRevision(String pattern)
    {
        _query.revisionPattern = pattern;
    }

    public String getOwnerPattern()
    {
        return _query.ownerPattern;
    }

    public void setOwnerPattern(String pattern)
    {
        _query.ownerPattern = pattern;
    }

    public String getVaultPattern()
    {
        return _query.vaultPattern;
    }

    public void setVaultPattern(String pattern)
    {
        _query.vaultPattern = pattern;
    }

    public String getWhereExpression()
    {
        return _query.whereExpression;
    }

    public void setWhereExpression(String expression)
    {
        _query.whereExpression = expression;
    }

    /**
     * Whether objects of the sub types of the type pattern are found too.
     */
    public boolean getExpandTypes()
    {
        return _query.expandType;
    }

    public void setExpandType(boolean expandType)
    {
        _query.expandType = expandType;
    }

    public short getObjectLimit()
    {
        return _query.objectLimit;
    }

    public void setObjectLimit(short limit)
    {
        // The limit is a short, so values above 32767 cannot be expressed.
        _query.objectLimit = limit;
    }

    public void setQueryTrigger(boolean queryTrigger)
    {
        _query.queryTrigger = queryTrigger;
    }

    public String getSearchText()
    {
        return _query.searchText;
    }

    public void setSearchText(String text)
    {
        _query.searchText = text;
    }

    public String getSearchFormat()
    {
        return _query.searchFormat;
    }

    public void setSearchFormat(String format)
    {
        _query.searchFormat = format;
    }
}
