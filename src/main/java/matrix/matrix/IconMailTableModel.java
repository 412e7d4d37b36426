package matrix.matrix;

import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

import matrix.db.Context;
import matrix.db.IconMail;
import matrix.db.IconMailItr;
import matrix.db.IconMailList;
import matrix.resource.EmptyGIFResource;
import matrix.resource.ObjectGIFResource;
import matrix.resource.ReadMailGIFResource;
import matrix.resource.SendGIFResource;
import matrix.resource.TaskGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;

/**
 * The IconMailTableModel class is the model for the icon mail table. It adapts
 * the IconMailList for display inside a JTable.
 *
 * @exclude
 */
class IconMailTableModel extends AbstractTableModel
{

    private IconMailList _mailList = null;
    private IconMailList _filterList = null;
    private ImageIcon _readIcon = null;
    private ImageIcon _unreadIcon = null;
    private ImageIcon _objIcon = null;
    private ImageIcon _taskIcon = null;
    private ImageIcon _nullIcon = null;
    private Vector _headers = null;
    private int _rowCount = 0;
    private int _colCount = 0;

    /**
     * Constructor.
     *
     * @param context the Context to use for the session.
     */
    public IconMailTableModel(Context context)
        throws MatrixException
    {
        // Column 0 takes one of three icons: read, unread or task. Column 1 takes either the
        // object icon or the empty icon.
        _readIcon = ImageCache.getImageIcon(new ReadMailGIFResource());
        _unreadIcon = ImageCache.getImageIcon(new SendGIFResource());
        _objIcon = ImageCache.getImageIcon(new ObjectGIFResource());
        _taskIcon = ImageCache.getImageIcon(new TaskGIFResource());
        _nullIcon = ImageCache.getImageIcon(new EmptyGIFResource());

        // The header order must match the column numbers used in getValueAt: message, object,
        // from, date, subject.
        _headers = new Vector(5);
        _headers.setSize(5);
        _headers.setElementAt(MatrixDialogStringResource.getString(
                "MessageLabel", context.getLocale()), 0);
        _headers.setElementAt(MatrixDialogStringResource.getString(
                "ObjectLabel", context.getLocale()), 1);
        _headers.setElementAt(MatrixDialogStringResource.getString(
                "FromLabel", context.getLocale()), 2);
        _headers.setElementAt(MatrixDialogStringResource.getString(
                "DateLabel", context.getLocale()), 3);
        _headers.setElementAt(MatrixDialogStringResource.getString(
                "SubjectLabel", context.getLocale()), 4);

        // Always 5, because setSize fixed the vector at five slots.
        _colCount = _headers.size();
    }

    /**
     * The column count.
     *
     * @return the column count.
     */
    public int getColumnCount()
    {
        return _colCount;
    }

    /**
     * The row count.
     *
     * @return the row count.
     */
    public int getRowCount()
    {
        return _rowCount;
    }

    /**
     * The value at the cell.
     *
     * @param row the row of the cell.
     * @param col the column of the cell.
     * @return the value for the cell.
     */
    public Object getValueAt(int row, int col)
    {
        // Rows index the filtered list, not the full mail list, so row numbers change with every
        // filter call.
        IconMail mail = (IconMail) _filterList.elementAt(row);

        switch (col)
        {
            case 0:
                // A task mail shows the task icon whatever its read state.
                if (mail.isTaskMail())
                {
                    return _taskIcon;
                }
                if (mail.isRead())
                {
                    return _readIcon;
                }
                return _unreadIcon;
            case 1:
                // The object icon needs both flags. Otherwise the empty icon keeps the column's
                // class an ImageIcon.
                if (mail.isBusinessObjectMail() && mail.hasObjects())
                {
                    return _objIcon;
                }
                return _nullIcon;
            case 2:
                return mail.getFrom();
            case 3:
                return mail.getDate();
            case 4:
                return mail.getSubject();
        }

        // Any column outside 0..4 has no value.
        return null;
    }

    /**
     * The column name for the column.
     *
     * @param column the column.
     * @return the colunmn name for the specified column.
     */
    public String getColumnName(int column)
    {
        return (String) _headers.elementAt(column);
    }

    /**
     * The column class for the column.
     *
     * @param col the column.
     * @return the column class for the specified column.
     */
    public Class getColumnClass(int col)
    {
        // The class comes from row 0's value, so this needs at least one row. Columns 0 and 1 then
        // report ImageIcon, so the table draws them as icons.
        return getValueAt(0, col).getClass();
    }

    /**
     * Load the specified list of mail.
     *
     * @param mailList the IconMailList.
     */
    public void loadMail(IconMailList mailList)
    {
        // Loading clears any filter. Both fields then refer to the same list object until filter
        // is next called.
        _mailList = mailList;
        // _rowCount is kept equal to the filtered list's size, and every change to that list
        // updates it before the table event fires.
        _rowCount = _mailList.size();
        _filterList = _mailList;
        fireTableDataChanged();
    }

    /**
     * The mail at the row.
     *
     * @param row the row.
     * @return the IconMail at the specified row.
     */
    public IconMail getMailAt(int row)
    {
        IconMail mail = (IconMail) _filterList.elementAt(row);
        return mail;
    }

    /**
     * Mark the mail at the row as read.
     *
     * @param row the row.
     */
    public void markAsRead(int row)
    {
        IconMail mail = (IconMail) _filterList.elementAt(row);
        // This fires no table event.
        mail.markAsRead();
    }

    /**
     * Remove the specifed mail from the IconMailList.
     *
     * @param mail the IconMail to be removed.
     */
    protected void remove(IconMail mail)
    {
        int mailRow = _mailList.indexOf(mail);
        if (mailRow != -1)
        {
            _mailList.removeElementAt(mailRow);
            _mailList.trimToSize();
            //
            // When we delete from _mailList, we must also delete 
            // from _filterList, but, a particular row may not be
            // in the filter list.
            int filterRow = _filterList.indexOf(mail);
            if (filterRow != -1)
            {
                _filterList.removeElementAt(filterRow);
                _filterList.trimToSize();
            }
            _rowCount = _filterList.size();
            fireTableDataChanged();
        }
    }

    /**
     * Filter the IconMailList for the specified subject pattern and
     * fags.
     *
     * @param subjectPattern the subject pattern to filter by.
     * @param newMail pass newly received mail.
     * @param unreadMail pass unread mail.
     * @param readMail pass read mail.
     */
    public void filter(Pattern subjectPattern, boolean newMail, boolean unreadMail, boolean readMail)
    {
        String subject = new String();
        IconMailItr itr = new IconMailItr(_mailList);
        // The filter always starts from the full list, so filters do not stack. The current row
        // count only sets the initial capacity.
        _filterList = new IconMailList(_rowCount);
        int newRowCount = 0;

        while (itr.next())
        {
            IconMail mail = itr.obj();
            // A new mail passes on either the new flag or the unread flag. With all three flags
            // false, no mail passes.
            if ((newMail && mail.isNew()) ||
                    (unreadMail && (mail.isUnRead() || mail.isNew())) ||
                    (readMail && mail.isRead()))
            {
                subject = mail.getSubject();
                // An empty pattern matches every subject.
                if (subjectPattern.getPattern().length() > 0 &&
                        !subjectPattern.matchList(subject))
                {
                    continue;
                }
                _filterList.addElement(mail);
                newRowCount++;
            }
        }

        _filterList.trimToSize();
        _rowCount = newRowCount;
        fireTableDataChanged();
    }

}
