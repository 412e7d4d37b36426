package matrix.matrix;

/**
 * This is the English version of this resource bundle. English variants such as Canadian English (en_CA)
 * "fall through" to this basic English bundle (en).
 */
public class MatrixMessageStringResourceBundle_en extends MatrixMessageStringResourceBundle {
}
