/*
 * Empty subclass that overrides nothing, so it inherits all of MatrixDialogStringResourceBundle's
 * behaviour unchanged.
 */
package matrix.matrix;

public class MatrixDialogStringResourceBundle_en
    extends MatrixDialogStringResourceBundle {

}
