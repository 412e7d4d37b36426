package matrix.matrix;

import matrix.common.LongTask;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.Context;
import matrix.db.Table;
import matrix.db.TableRowItr;
import matrix.db.TableRowList;
import matrix.db.Visuals;
import matrix.util.MatrixException;

/**
 * Evaluates the table over _objects in chunks of _chunkSize, reports progress after each chunk,
 * and collects every row in order into one list.
 */
class TableTask extends LongTask {
  static int _chunkSize = 100;
  private Table _table;
  private BusinessObjectList _objects;
  private Context _context;
  private Visuals _visuals;

  public TableTask(Context context,
                   Visuals visuals,
                   Table table,
                   BusinessObjectList objects) {
    // preconditions:
    //   table, objects != null
    _context = context;
    _visuals = visuals;
    _table = table;
    _objects = objects;
  }

  public Object doWork() {
    // store the result of the evaluate into a TableRowList
    TableRowList tableRows = new TableRowList(_objects.size());
    BusinessObjectList tempObjects = new BusinessObjectList(_chunkSize);

    notifyStarting(0, _objects.size());

    int count = 0;

    try {

      // open the table and context
      _context.connect();
      _table.open(_context);

      // create an iterator and extract _chunkSize objects from it
      BusinessObjectItr objectItr = new BusinessObjectItr(_objects);

      // nextBusinessObjects returns null, not an empty list, once the iterator is exhausted, and
      // that null ends the loop. With 250 objects and a chunk size of 100, the chunks hold 100,
      // 100 and 50, and count reads 100, 200 and 250.
      tempObjects = nextBusinessObjects(objectItr);

      while (tempObjects != null && !isInterrupted()) {
        // evaluate an chunkSize sized list of objects
        count += tempObjects.size();
        TableRowList tempRows = _table.evaluate(_context,
                                                _visuals,
                                                tempObjects);
        // notify the progress
        notifyProgress(tempRows, count);

        TableRowItr rowItr = new TableRowItr(tempRows);
        while (rowItr.next()) {
          // insert each row into the tableRows list
          tableRows.addElement(rowItr.obj());
        }

        tempObjects = nextBusinessObjects(objectItr);

        // allow another thread to run here:
        try {
          // An interrupt during this pause ends the loop, and the rows gathered so far still reach
          // notifyFinished.
          Thread.sleep(100);
        } catch (InterruptedException e) {
          // thread interrupted, stop the task
          tempObjects = null;
        }
      }

      notifyFinished(tableRows);

    } catch (MatrixException e) {
      notifyFinished(e);
    } finally {
      // close the table and context
      try {
        // This runs both after success and after a MatrixException. Errors from closing are
        // dropped.
        try {
          _table.close(_context);
        } finally {
          _context.disconnect();
        }
      } catch (MatrixException e) {
      }
    }

    // we return the table rows evaluated so far
    return tableRows;
  }

  private BusinessObjectList nextBusinessObjects(BusinessObjectItr itr) {
    BusinessObjectList list = null;
    for (int i = 0; i < _chunkSize; i++) {
      if (!itr.next()) break;
      if (list == null) {
        list = new BusinessObjectList(_chunkSize);
      }
      list.addElement(itr.obj());
    }
    return list;
  }

  public static void setChunkSize(int chunkSize) 
      throws IllegalArgumentException {
    // Zero passes this check. nextBusinessObjects then returns null at once, so doWork evaluates
    // nothing and returns an empty list.
    if (chunkSize < 0) {
      throw new IllegalArgumentException("TableTask: illegal chunk size <<" +
                                         chunkSize + ">>");
    }
    _chunkSize = chunkSize;
  }

};
