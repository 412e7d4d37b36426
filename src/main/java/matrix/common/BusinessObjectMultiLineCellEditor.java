package matrix.common;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Edits a business object table cell as several lines of text, in a scrolled text area; the edit
 * ends when the table stops it, as when another cell is chosen.
 */
public class BusinessObjectMultiLineCellEditor extends BusinessObjectSingleLineCellEditor
{
    protected JTextArea _textArea;

    public BusinessObjectMultiLineCellEditor(BusinessObjectTableEditor tableEditor)
    {
        this(tableEditor, null);
    }

    public BusinessObjectMultiLineCellEditor(BusinessObjectTableEditor tableEditor, String attributeName)
    {
        this(tableEditor, attributeName, new JTextArea());
    }

    private BusinessObjectMultiLineCellEditor(BusinessObjectTableEditor tableEditor, String attributeName,
                                              JTextArea textArea)
    {
        super(tableEditor, attributeName, new JScrollPane(textArea));
        _textArea = textArea;
    }

    protected void setText(String text)
    {
        _textArea.setText(text);
    }

    protected String getText()
    {
        return _textArea.getText();
    }
}
