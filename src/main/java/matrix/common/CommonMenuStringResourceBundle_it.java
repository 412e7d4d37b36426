/*
 * Italian labels for the four common menu keys, loaded through getBundle for an Italian locale
 * under CommonMenuStringResource's base name.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMenuStringResourceBundle_it extends
        ListResourceBundle
{

        public Object[][] getContents() { return contents; }

        /**
         * The row order is irrelevant, but every key must match CommonMenuStringResource's
         * constants character for character.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",                     "Icona" },
                { "ImageMenuButton",            "Immagine" },
                { "NameMenuButton",                     "Nome" },
                { "ViewMenu",                   "Visualizzazione" },
        };

} /*** CommonMenuStringResourceBundle_it class ***/
