/*
 * Radio button built from its label text; this is the type RadioButtonGroup looks for when it
 * searches its buttons.
 */
package matrix.vui;

import javax.swing.JRadioButton;

public class RadioButton extends JRadioButton {

public RadioButton (String radioText) {

    super(radioText);
}

}
