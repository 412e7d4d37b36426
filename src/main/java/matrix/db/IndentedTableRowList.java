package matrix.db;

import matrix.util.List;

/**
 * A list of IndentedTableRow objects.
 */
public class IndentedTableRowList extends List
{
}
