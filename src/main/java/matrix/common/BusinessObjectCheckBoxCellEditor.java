package matrix.common;

import javax.swing.JCheckBox;

/**
 * Edits a boolean business object table cell with a check box: one click sets the other value
 * and writes it.
 */
public class BusinessObjectCheckBoxCellEditor extends BusinessObjectSingleLineCellEditor
{
    public BusinessObjectCheckBoxCellEditor(BusinessObjectTableEditor tableEditor, String attributeName)
    {
        super(tableEditor, attributeName, new JCheckBox());
        ((JCheckBox)_component).addActionListener(this);
        _clickCountToStart = 1;
    }

    protected void setText(String text)
    {
        ((JCheckBox)_component).setSelected(Boolean.valueOf(text).booleanValue());
    }

    protected String getText()
    {
        return String.valueOf(((JCheckBox)_component).isSelected());
    }
}
