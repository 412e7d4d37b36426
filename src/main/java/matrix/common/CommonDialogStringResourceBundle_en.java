/*
 * Gives the English locale its own bundle class, adding no entries and inheriting every string
 * from its superclass unchanged.
 */
package matrix.common;

public class CommonDialogStringResourceBundle_en extends CommonDialogStringResourceBundle
{
}
