/*
 * Lays out mutually exclusive radio buttons in a grid, wrapped in a Border component that the
 * second constructor also gives a label description. Each added button joins both the ButtonGroup,
 * which keeps at most one selected, and the inner panel. Selections are set and read by scanning
 * the inner panel's children for a button with a matching label.
 */
package matrix.vui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;

public class RadioButtonGroup extends JPanel {

private JPanel _buttonPanel;
private ButtonGroup _group = new ButtonGroup();
/**
 * Zero rows means the grid adds rows as needed while keeping two columns until setColumns changes
 * that.
 */
private GridLayout _gridLayout = new GridLayout(0, 2);

public RadioButtonGroup () {

    super();

    _buttonPanel = new JPanel ();
    _buttonPanel.setLayout(_gridLayout);
    setLayout(new BorderLayout());
    add("Center", new Border(_buttonPanel));

}

public RadioButtonGroup (String labelDescription) {

    super();

    _buttonPanel = new JPanel ();
    _buttonPanel.setLayout(_gridLayout);
    setLayout(new BorderLayout());
    add("Center", new Border(_buttonPanel, labelDescription));

}

public void add (RadioButton radioButton) {

    _group.add(radioButton);
    _buttonPanel.add(radioButton);

}

public void add (String radioText) {

    add(new RadioButton (radioText));

}

/**
 * An unknown label does nothing. Selecting a button clears the one that was selected before,
 * through the ButtonGroup.
 */
public void setSelection (String selection) {

    RadioButton radioButton = getRadioButton(selection);

    if (radioButton != null) {
	radioButton.setSelected(true);
    }

}

/**
 * Returns the label of the selected button, or null before any button is selected.
 */
public String getSelection () {
	
    int children = _buttonPanel.getComponentCount();
    Component components[] = _buttonPanel.getComponents();
    String selection = null;
    
    for (int buttonNum = 0; buttonNum < children; buttonNum++ ) {
	
	if (components[buttonNum] instanceof RadioButton && 
		((RadioButton)components[buttonNum]).isSelected()) {

	    selection = ((RadioButton)components[buttonNum]).getLabel();
	    break;
	}
    }

    return selection;

}

public void setColumns (int columns) {

    _gridLayout.setColumns(columns);

}

/**
 * Labels are compared exactly and case-sensitively. The first of several equal labels wins, and
 * the result is null when nothing matches.
 */
public RadioButton getRadioButton (String selection) {
	
    RadioButton radioButton = null;
    int children = _buttonPanel.getComponentCount ();
    Component components[] = _buttonPanel.getComponents();
    
    for (int buttonNum = 0; buttonNum < children; buttonNum++ ) {
	
	if (components[buttonNum] instanceof RadioButton && 
		(((RadioButton)components[buttonNum]).getLabel()).equals (selection)) {
	    
	    radioButton = (RadioButton)components[buttonNum];
	    break;
	}
    }

    return radioButton;

}

}
