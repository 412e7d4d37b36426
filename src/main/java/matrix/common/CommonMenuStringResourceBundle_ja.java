/*
 * Japanese labels for the common menu keys, which ResourceBundle.getBundle selects for a Japanese
 * locale when CommonMenuStringResource loads its base name.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMenuStringResourceBundle_ja extends
        ListResourceBundle
{

        public Object[][] getContents() { return contents; }

        /**
         * Keys are case-sensitive and must equal the menu key constants exactly.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",                     "アイコン" },
                { "ImageMenuButton",            "イメージ" },
                { "NameMenuButton",                     "名称" },
                { "ViewMenu",                   "表示" },
        };

} /*** CommonMenuStringResourceBundle_ja class ***/
