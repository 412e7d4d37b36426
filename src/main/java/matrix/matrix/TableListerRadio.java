/*
 * A radio-style list entry that carries the Table it shows; the push flag is passed through to
 * ListerRadio, and the entry supplies a sort key for Sortable ordering.
 */
package matrix.matrix;

import javax.swing.Icon;

import matrix.db.Table;
import matrix.util.Sortable;
import matrix.vui.ListerRadio;

public class TableListerRadio extends ListerRadio implements Sortable
{
	
	static final String RCSID = "$Id: TableListerRadio.java.rca 1.5.1.3 Mon Aug  6 22:50:42 2007 jdoe Experimental jdoe asmith jdoe $";

        /**
         * Table shown by this item.
         */
	protected Table _table;

       /**
         * Public constructor. 
         */
	public TableListerRadio(Icon icon, String text, boolean push, Table table)
	{
		super(icon, text, push);
		
		setTable(table);
		

	}
 
        /**
         * Set table.
         */

	public void setTable(Table table)
	{
		 _table = table;
	}

        /**
         * Get table.
         */

	public Table getTable()
	{
		return _table;
	}
	
	/**
	 * Prefixes the inherited toString with "Table.", so a toString of "Parts" gives the sort key
	 * "Table.Parts".
	 */
	public String getSortString()
	{
		return "Table."+super.toString();
	}



}
