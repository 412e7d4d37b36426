package matrix.matrix;

/**
 * The implementation resource bundle to be used for the common toolbar
 * tooltips. The actual base implementation is for US English.
 * 
 */
public class MatrixTooltipStringResourceBundle_en
  extends MatrixTooltipStringResourceBundle
{

}
