/*
 * Chooses a renderer for each list cell by the type of its value: ListerToggle values are drawn by
 * a checkbox renderer and ListerRadio values by a radio-button renderer. This lets one list mix
 * both kinds of rows.
 */
package matrix.matrix;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

import matrix.vui.CheckBoxListCellRenderer;
import matrix.vui.ListerRadio;
import matrix.vui.ListerToggle;
import matrix.vui.RadioButtonListCellRenderer;

public class ViewListCellRenderer implements ListCellRenderer {

  /**
   * One instance of each delegate renderer serves every cell of the list, in the usual Swing way
   * of reusing a renderer for each paint.
   */
  protected RadioButtonListCellRenderer _radioRenderer =
    new RadioButtonListCellRenderer();
  protected CheckBoxListCellRenderer _checkboxRenderer =
    new CheckBoxListCellRenderer();

  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean isSelected,
                                                boolean cellHasFocus) {
    Component c = null;
    // ListerToggle is tested first, so a value that matched both types would be drawn as a
    // checkbox.
    if (value instanceof ListerToggle) {
      c = _checkboxRenderer.getListCellRendererComponent(list,
                                                         value,
                                                         index,
                                                         isSelected,
                                                         cellHasFocus);
    } else if (value instanceof ListerRadio) {
      c = _radioRenderer.getListCellRendererComponent(list,
                                                      value,
                                                      index,
                                                      isSelected,
                                                      cellHasFocus);
    }
    // For a value of any other type, c is still null, and that is what the list receives.
    return c;
  }

}
