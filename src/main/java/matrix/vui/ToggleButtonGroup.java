/*
 * Lays out ToggleButton check boxes in a grid inside a bordered inner panel, with an optional
 * border title. Buttons are added to the inner panel, found by exact label match, and selected or
 * deselected by label. getSelection returns the labels of all selected buttons in the order they
 * were added. The grid has two columns by default, and rows grow as needed.
 */
package matrix.vui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.JPanel;

import matrix.util.StringList;

/**
 * Grid layout panel, populated entirely with toggable buttons.
 * Defaults to two columns; the number of columns can be changed.
 * Number of rows is derived.  Buttons flow left to right.
 */
public class ToggleButtonGroup extends JPanel
{
    // ====================================================+
    //  FIELDS                                             |
    // ====================================================+
    private JPanel               _buttonPanel;
    /**
     * Zero rows lets GridLayout derive the row count from the component count and column count;
     * for example, five buttons in two columns make three rows.
     */
    private GridLayout      _gridLayout = new GridLayout(0, 2);

    // ====================================================+
    //  CONSTRUCTOR                                        |
    // ====================================================+
    /**
     * Constructor.  Border without title.
     */
    public ToggleButtonGroup()
    {
        _buttonPanel = new JPanel();
        _buttonPanel.setLayout(_gridLayout);

        setLayout(new java.awt.BorderLayout());
        add( "Center",  new Border(_buttonPanel));
    }

    /**
     * Constructor.  Initialize with a titled border.
     */
    public ToggleButtonGroup(String title)
    {
        _buttonPanel = new JPanel();
        _buttonPanel.setLayout(_gridLayout);

        setLayout(new java.awt.BorderLayout());
        add( "Center",  new Border(_buttonPanel, title));
    }

    // ====================================================+
    //  ADDITIONAL INSTANCE METHODS                        |
    // ====================================================+
    public void add(ToggleButton toggleButton)
    {
        // Buttons go into the inner grid panel, not this panel, and that panel is where the
        // lookups search.
        _buttonPanel.add(toggleButton);
    }

    public void add(String toggleText)
    {
        add(new ToggleButton(toggleText));
    }

    public void setSelection(String text, boolean select)
    {
        ToggleButton toggleButton = getToggleButton(text);
        // An unknown label is ignored.
        if (toggleButton != null) {
            toggleButton.setSelected(select);
        }
    }

    public StringList getSelection()
    {
        StringList selections = new StringList();
        int count = _buttonPanel.getComponentCount();
        Component components[] = _buttonPanel.getComponents();
        for (int i = 0; i < count; i++) {
            if (components[i] instanceof ToggleButton) {
                if (((ToggleButton)components[i]).isSelected()) {
                    // getLabel returns the button text, so the result lists labels, not button
                    // objects.
                    selections.addElement(((ToggleButton)components[i]).getLabel());
                }
            }
        }

        return selections;
    }

    public void setColumns(int columns)
    {
        // With rows fixed at zero, GridLayout rejects zero columns with IllegalArgumentException;
        // a new count applies at the next layout.
        _gridLayout.setColumns(columns);
    }

    public int getColumns()
    {
        return _gridLayout.getColumns();
    }

    public ToggleButton getToggleButton(String text)
    {
        ToggleButton toggleButton = null;
        int count = _buttonPanel.getComponentCount();
        Component components[] = _buttonPanel.getComponents();
        // Returns the first button whose label equals the text, or null when none matches.
        for (int i = 0; i < count; i++) {
            if (components[i] instanceof ToggleButton) {
                if (((ToggleButton)components[i]).getLabel().equals(text)) {
                    toggleButton = (ToggleButton)components[i];
                    break;
                }
            }
        }

        return toggleButton;
    }
}
