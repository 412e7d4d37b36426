/*
 * Simplified Chinese labels for the common menu keys, selected by getBundle for a China Chinese
 * locale under CommonMenuStringResource's base name.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMenuStringResourceBundle_zh_CN extends
        ListResourceBundle
{

        public Object[][] getContents() { return contents; }

        /**
         * Keys must match CommonMenuStringResource's constants exactly, since the lookup is by
         * exact key.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",                     "图标" },
                { "ImageMenuButton",            "图像" },
                { "NameMenuButton",                     "名称" },
                { "ViewMenu",                   "查看" },
        };

} /*** CommonMenuStringResourceBundle_zh_CN class ***/
