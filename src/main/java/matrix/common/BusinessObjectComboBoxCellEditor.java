package matrix.common;

import javax.swing.JComboBox;

import matrix.util.StringList;

/**
 * Edits a business object table cell by choosing one of the column's choices, or typing another
 * value; a choice ends the edit.
 */
public class BusinessObjectComboBoxCellEditor extends BusinessObjectSingleLineCellEditor
{
    public BusinessObjectComboBoxCellEditor(BusinessObjectTableEditor tableEditor, StringList choices)
    {
        this(tableEditor, choices, null);
    }

    public BusinessObjectComboBoxCellEditor(BusinessObjectTableEditor tableEditor, StringList choices,
                                            String attributeName)
    {
        super(tableEditor, attributeName, new JComboBox(choices));
        // Editable, so that a value that is not among the choices can be shown and kept.
        ((JComboBox)_component).setEditable(true);
        ((JComboBox)_component).addActionListener(this);
        _clickCountToStart = 1;
    }

    protected void setText(String text)
    {
        ((JComboBox)_component).setSelectedItem(text);
        // The text field may still hold text typed in an edit that was cancelled.
        ((JComboBox)_component).getEditor().setItem(text);
    }

    protected String getText()
    {
        return String.valueOf(((JComboBox)_component).getEditor().getItem());
    }
}
