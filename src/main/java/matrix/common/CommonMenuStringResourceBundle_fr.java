/*
 * French labels for the common menu keys, found by getBundle under CommonMenuStringResource's base
 * name when a French locale is requested.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMenuStringResourceBundle_fr extends
        ListResourceBundle
{

        public Object[][] getContents() { return contents; }

        /**
         * Each key must match its menu constant exactly, or the lookup throws
         * MissingResourceException.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",                     "Icône" },
                { "ImageMenuButton",            "Image" },
                { "NameMenuButton",                     "Nom" },
                { "ViewMenu",                   "Vue" },
        };

} /*** CommonMenuStringResourceBundle_fr class ***/
