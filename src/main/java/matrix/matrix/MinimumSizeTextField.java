package matrix.matrix;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * Text field whose minimum width is fixed.
 */
class MinimumSizeTextField extends JTextField
{

MinimumSizeTextField(FilterBar owner) {
    
}

// Keeps the field at least 125 pixels wide.
public Dimension getMinimumSize() {
    Dimension dimension = super.getMinimumSize();
    // Replaces whatever width the superclass computes and keeps its height.
    dimension.width = 125;
    return dimension;
}

}
