/*
 * German labels for the four common menu keys, returned by ResourceBundle.getBundle for a German
 * locale under CommonMenuStringResource's base name.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMenuStringResourceBundle_de extends
        ListResourceBundle
{

        public Object[][] getContents() { return contents; }

        /**
         * Keys must equal CommonMenuStringResource's constants exactly, because lookup is
         * case-sensitive.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",                     "Symbol" },
                { "ImageMenuButton",            "Bild" },
                { "NameMenuButton",                     "Name" },
                { "ViewMenu",                   "Ansicht" },
        };

} /*** CommonMenuStringResourceBundle_de class ***/
