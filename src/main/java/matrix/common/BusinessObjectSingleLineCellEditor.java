package matrix.common;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import matrix.util.MatrixException;

/**
 * Edits a business object table cell as one line of text.  When editing stops, changed text is
 * written through the BusinessObjectTableEditor to the named attribute, or to the description
 * when no attribute is named, of the cell's object, or of its relationship in a column that does
 * not use the object; the cell then shows the text.  The other cell editors extend it.
 */
public class BusinessObjectSingleLineCellEditor extends AbstractCellEditor
    implements TableCellEditor, ActionListener
{
    protected BusinessObjectTableEditor _tableEditor;

    /**
     * The attribute written, or null for the description.
     */
    protected String _attributeName;

    /**
     * The component that edits the text.
     */
    protected JComponent _component;

    /**
     * The mouse clicks that start editing.
     */
    protected int _clickCountToStart = 2;

    /**
     * The cell being edited, and its column in the model.
     */
    protected BusinessObjectTableCell _cell;
    protected int _column;

    public BusinessObjectSingleLineCellEditor(BusinessObjectTableEditor tableEditor)
    {
        this(tableEditor, null);
    }

    public BusinessObjectSingleLineCellEditor(BusinessObjectTableEditor tableEditor, String attributeName)
    {
        this(tableEditor, attributeName, new JTextField());
        ((JTextField)_component).addActionListener(this);
    }

    protected BusinessObjectSingleLineCellEditor(BusinessObjectTableEditor tableEditor, String attributeName,
                                                 JComponent component)
    {
        _tableEditor = tableEditor;
        _attributeName = attributeName;
        _component = component;
    }

    /**
     * Shows the text in the component.
     */
    protected void setText(String text)
    {
        ((JTextField)_component).setText(text);
    }

    /**
     * Returns the text in the component.
     */
    protected String getText()
    {
        return ((JTextField)_component).getText();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
                                                 int row, int column)
    {
        _cell = (BusinessObjectTableCell)value;
        _column = table.convertColumnIndexToModel(column);
        setText(_cell.toString());
        return _component;
    }

    /**
     * Mouse clicks start editing once there are enough of them; other events at once.
     */
    public boolean isCellEditable(EventObject event)
    {
        return !(event instanceof MouseEvent) || ((MouseEvent)event).getClickCount() >= _clickCountToStart;
    }

    /**
     * Returns the edited cell.
     */
    public Object getCellEditorValue()
    {
        return _cell;
    }

    /**
     * Enter, a choice or a click on the component ends the edit.
     */
    public void actionPerformed(ActionEvent e)
    {
        stopCellEditing();
    }

    /**
     * Writes changed text.  Text that the cell does not accept keeps the editor open; a write
     * that fails is reported through the table editor and cancels the edit.
     */
    public boolean stopCellEditing()
    {
        String text = getText();
        if (!text.equals(_cell.toString())) {
            if (!_cell.isValid(text)) {
                Toolkit.getDefaultToolkit().beep();
                return false;
            }
            try {
                IndentedRelationshipLink link = _cell.getLink();
                if (link != null && !_tableEditor.usesBusinessObject(_column)) {
                    if (_attributeName == null) {
                        _tableEditor.editDescription(link, text);
                    } else {
                        _tableEditor.editAttribute(link, _attributeName, text);
                    }
                } else if (_attributeName == null) {
                    _tableEditor.editDescription(_cell.getIcon(), text);
                } else {
                    _tableEditor.editAttribute(_cell.getIcon(), _attributeName, text);
                }
                _cell.setValue(text);
            } catch (MatrixException e) {
                _tableEditor.error(e);
                cancelCellEditing();
                return true;
            }
        }
        return super.stopCellEditing();
    }
}
