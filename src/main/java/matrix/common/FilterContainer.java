/*
 * Declares the one method through which an implementer, such as FilterMenuItem, hands out its
 * Filter.
 */
package matrix.common;

import matrix.db.Filter;

public interface FilterContainer
{
	public Filter getFilter();
}
