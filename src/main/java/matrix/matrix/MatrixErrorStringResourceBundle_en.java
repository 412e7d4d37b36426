package matrix.matrix;

/**
 * English MatrixErrors strings; same as the default bundle.
 */
public class MatrixErrorStringResourceBundle_en extends MatrixErrorStringResourceBundle {
}
