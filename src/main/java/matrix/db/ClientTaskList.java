package matrix.db;

import matrix.util.List;

/**
 * The client tasks waiting to be carried out.
 */
public class ClientTaskList extends List
{
}
