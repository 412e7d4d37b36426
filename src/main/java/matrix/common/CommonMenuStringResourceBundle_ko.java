/*
 * Korean labels for the four common menu keys, resolved by getBundle for a Korean locale under
 * CommonMenuStringResource's base name.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMenuStringResourceBundle_ko extends
        ListResourceBundle
{

        public Object[][] getContents() { return contents; }

        /**
         * A key that differs from the menu constants makes getString throw
         * MissingResourceException.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",                     "아이콘" },
                { "ImageMenuButton",            "이미지" },
                { "NameMenuButton",                     "이름" },
                { "ViewMenu",                   "보기" },
        };

} /*** CommonMenuStringResourceBundle_ko class ***/
