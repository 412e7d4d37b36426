/*
 * Gives English locales the lookups of CommonMessageStringResourceBundle, adding and overriding no
 * entries.
 */
package matrix.common;

public class CommonMessageStringResourceBundle_en extends CommonMessageStringResourceBundle
{
}
