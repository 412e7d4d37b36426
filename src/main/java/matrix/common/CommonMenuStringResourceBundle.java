package matrix.common;

import java.util.ListResourceBundle;

/**
    The CommonMenuStringResourceBundle class provides the default (English)
    strings for the common menus. Other locales are provided by
    CommonMenuStringResourceBundle_<locale> classes.
**/

public class CommonMenuStringResourceBundle extends ListResourceBundle
{

        /**
         * The _en subclass inherits this method and array, so English lookups return these same
         * strings.
         */
        public Object[][] getContents() { return contents; }

        /**
         * These entries are also the fallback for any key a locale bundle lacks.
         */
        static final Object[][] contents =
        {
                { "IconMenuButton",             "Icon" },
                { "ImageMenuButton",            "Image" },
                { "NameMenuButton",             "Name" },
                { "ViewMenu",                   "View" },
        };

} /*** CommonMenuStringResourceBundle class ***/
