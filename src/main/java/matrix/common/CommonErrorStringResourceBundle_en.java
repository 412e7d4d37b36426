/*
 * Declares no members, so its superclass answers every lookup for this locale.
 */
package matrix.common;

public class CommonErrorStringResourceBundle_en extends CommonErrorStringResourceBundle
{
}
