/*
 * Empty subclass that inherits everything from MatrixMenuStringResourceBundle unchanged, adding no
 * members.
 */
package matrix.matrix;

public class MatrixMenuStringResourceBundle_en extends MatrixMenuStringResourceBundle
{
}
