/*
 * Adds no rows, so an English locale resolves to the inherited base contents.
 */
package matrix.common;

public class CommonMenuStringResourceBundle_en
        extends CommonMenuStringResourceBundle
{

} /*** CommonMenuStringResourceBundle_en class ***/
