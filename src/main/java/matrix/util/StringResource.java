package matrix.util;

import java.io.File;

/**
 * Base of the string resource classes, with the helpers that fill in and adjust their texts.
 */
public class StringResource
{
    /**
     * Puts each value in place of its key written as &lt;key&gt; (spaces inside the brackets
     * allowed) in the text; the arguments after the text come in key, value pairs.
     */
    public static String format(String text, String... keysAndValues)
    {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
        {
            text = text.replaceAll("<\\s*" + java.util.regex.Pattern.quote(keysAndValues[i]) + "\\s*>",
                java.util.regex.Matcher.quoteReplacement(String.valueOf(keysAndValues[i + 1])));
        }
        return text;
    }

    /**
     * Writes the path with this system's file separator.
     */
    public static String adjustFileSeparator(String path)
    {
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }
}
