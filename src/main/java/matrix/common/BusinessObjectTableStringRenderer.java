package matrix.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 * This class provides a renderer to display BusinessObjectTableStringCell objects.
 */
public class BusinessObjectTableStringRenderer extends JTextArea implements TableCellRenderer
{
  
  /**
   * use a JLabel for single line cells
   */
  private JLabel _singleLineRenderer = new JLabel ();

  /**
   * Constructor.
   *
   * @param showBorder whether a gray border is drawn around the cells
   */
  public BusinessObjectTableStringRenderer ( boolean showBorder )
  {
    super ();
    // A JLabel is transparent by default, so without this the selection background set below would
    // not be painted.
    _singleLineRenderer.setOpaque (true);

    if (showBorder)
    {
        this.setBorder (new LineBorder (Color.gray));
        _singleLineRenderer.setBorder (new LineBorder (Color.gray));
    }
  }

  /**
   * Gets the table cell renderer component.
   *
   * @param table the table being rendered
   * @param obj_value the value of the cell
   * @param isSelected whether the cell is selected
   * @param hasFocus whether the cell has the focus
   * @param row the row of the cell
   * @param column the column of the cell
   */
  public Component getTableCellRendererComponent
            (  
             JTable  table, 
             Object  obj_value, 
             boolean isSelected, 
             boolean hasFocus, 
             int     row, 
             int     column 
            )
  {
    // do nothing for a null element, otherwise cast to MATRIX cell class
    if ((obj_value != null) && (obj_value instanceof BusinessObjectTableStringCell))
    {
        BusinessObjectTableStringCell cell = (BusinessObjectTableStringCell)obj_value;
        // set text, if cell is of class String and in single line mode (line mode 0)
        if ((cell.getCellValueClass() == (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)) &&
            (cell.getLineMode() == 0)) {
            // Swing reuses this one label for every single-line cell, so colours, font and text
            // are set on each call.
            Color color;
            Font  font;
            if (isSelected) {
                // A cell's highlight colour replaces the table's selection foreground. A null
                // highlight falls back to the table colour.
                color= cell.getHighlight();
                if (color == null) {
                    color = table.getSelectionForeground();
                }
                _singleLineRenderer.setForeground(color);
                _singleLineRenderer.setBackground(table.getSelectionBackground());
              }
              else {
                color = cell.getForeground();
                if (color == null) {
                  color = table.getForeground();
                }
                _singleLineRenderer.setForeground(color);
                _singleLineRenderer.setBackground(table.getBackground());
              }
              // check for font
              font = cell.getFont();
              if (font == null) {
                  // A null cell font falls back to the table's font.
                  font = table.getFont();
              }
              _singleLineRenderer.setFont(font);
              _singleLineRenderer.setText((String)cell.getCellValue());
              _singleLineRenderer.getPreferredSize();
              return _singleLineRenderer;
        } else if ((cell.getCellValueClass() == (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass)) &&
            (cell.getLineMode() == 1)) {
          // multi-line string (line mode 1): render in the text area
          setText((String)cell.getCellValue());
          // check for font
          Font  font = cell.getFont();
          if (font == null) {
              font = table.getFont();
          }
          setFont(font);
          Color color;
          if (isSelected) {
                color= cell.getHighlight();
                if (color == null) {
                    color = table.getSelectionForeground();
                }
                setForeground(color);
                setBackground(table.getSelectionBackground());
              }
              else {
                color = cell.getForeground();
                if (color == null) {
                    color = table.getForeground();
                }
                setForeground(color);
                setBackground(table.getBackground());
              }
              // The same text area serves every multi-line cell and the blank case. Each path sets
              // its own text and colours so nothing carries over from the previous cell.
              return this;
        }
    }
    // do not display anything
    this.setText ("");
    // Null or unsupported values get empty text in the table's own colours. The selection
    // background still shows so the row stays visibly selected.
    Color color;
    if (isSelected) {
      color= table.getSelectionForeground();
      setForeground(color);
      setBackground(table.getSelectionBackground());
    }
    else {
      color = table.getForeground();
      setForeground(color);
      setBackground(table.getBackground());
    }
    return this;
  }

  /**
   * Cached class object of java.lang.String
   */
  static Class stringClass;

  /**
   * Load the class for the given class name
   */
  static Class classForName(String name) {
      // The checked exception is turned into an Error, so callers need no try block. A missing
      // class fails at the first lookup.
      try {
          return Class.forName(name);
      } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
      }
  }
}
