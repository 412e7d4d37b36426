package matrix.common;

import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

import matrix.util.StringResource;

/**
    The CommonMenuStringResource class provides access to the internationalized
    common menu strings.
    The class uses ResourceBundles to store the menu strings by locale.
**/

public final class CommonMenuStringResource extends StringResource
{

        static final String BundleName =
                "matrix.common.CommonMenuStringResourceBundle";

        static Locale _locale = null;
        static ResourceBundle _bundle = null;

        /**
         * These values must equal the keys in every CommonMenuStringResourceBundle class.
         */
        static final String IconMenuButton = "IconMenuButton";
        static final String ImageMenuButton = "ImageMenuButton";
        static final String NameMenuButton = "NameMenuButton";
        static final String ViewMenu = "ViewMenu";

        /**
         * Only the bundle for the last locale asked for is kept, and a new locale reloads it. A
         * null locale makes getBundle throw NullPointerException. A key that is missing makes
         * getString throw MissingResourceException.
         */
        static public synchronized String getString(String resource, Locale locale)
        {
            String result = null;

            // reload the bundle only when the requested locale changes
            if (_locale == null || !_locale.equals(locale))
            {
                _locale = locale;
                _bundle = ListResourceBundle.getBundle(BundleName, locale);
            }

            result = _bundle.getString(resource);

            return result;
        }


} /*** CommonMenuStringResource class ***/
