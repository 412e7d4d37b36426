/*
 * Traditional Chinese labels for the four common menu keys, chosen by getBundle for a Taiwan
 * Chinese locale under CommonMenuStringResource's base name.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMenuStringResourceBundle_zh_TW extends
        ListResourceBundle
{

        public Object[][] getContents() { return contents; }

        /**
         * Every key must equal its menu constant character for character, or the lookup fails.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",                     "圖示" },
                { "ImageMenuButton",            "影像" },
                { "NameMenuButton",                     "名稱" },
                { "ViewMenu",                   "檢視" },
        };

} /*** CommonMenuStringResourceBundle_zh_TW class ***/
