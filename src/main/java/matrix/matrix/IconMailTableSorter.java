package matrix.matrix;

import javax.swing.table.TableModel;

import matrix.db.IconMail;
import matrix.vui.TableSorter;

/**
* <code>IconMailTableSorter</code> sorts the icon mail rows, comparing the
* date column by the mail's date value.
*
* @see matrix.matrix.IconMailTableModel
* @see matrix.vui.TableSorter
*/
class IconMailTableSorter extends TableSorter
{
    /**
     * Initializes the table sorter.
     *
     * @param dialog the dialog owning the table
     * @param model the table model
     */
    IconMailTableSorter(IconMailDialog dialog, TableModel model)
    {
        super(model);
        // Date comparison reads mail objects through the dialog's model, so the dialog's _model
        // must be set before sorting happens.
        _dialog = dialog;
    } // IconMailTableSorter()

    /**
    * Compares rows in a columns.
    *
    * @param row1 the first row
    * @param row2 the second row
    * @param column the column to compare on
    * @return -1 if the first row is less than the second row,
    * 0 if the rows are equal, 1 if the first row is greater than
    * the second row
    */
    public int compareRowsByColumn(int row1, int row2, int column)
    {
        int diff = 0;
        IconMail left;
        IconMail right;
        int leftNumber;
        int rightNumber;

        // The date column compares getDateValue() numbers, so it sorts in time order rather than
        // by displayed text. A null mail sorts before any non-null mail.
        if (column == 3) { // Sort on date
            left = _dialog._model.getMailAt(row1);
            right = _dialog._model.getMailAt(row2);
            if (left == null && right == null) {
                diff = 0;
            } else if (left == null) {
                diff = -1;
            } else if (right == null) {
                diff = 1;	
            } else {
                leftNumber = left.getDateValue();
                rightNumber = right.getDateValue();
                // Values are compared rather than subtracted, so a large gap between them cannot
                // overflow the int result.
                if (leftNumber < rightNumber) {
                    diff = -1;
                } else if (leftNumber > rightNumber) {
                    diff = 1;
                } else {
                    diff = 0;
                } // else
            } // else
        } else {
            diff = super.compareRowsByColumn(row1, row2, column);
        } // else
        return diff;
    } //compareRowsByColumn(
    
    /**
     * The dialog instance associated with this instance.
     */
    private final IconMailDialog _dialog;

} // IconMailTableSorter
