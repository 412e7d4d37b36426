package matrix.util;

import java.util.StringTokenizer;

/**
 * A wildcard pattern: '*' stands for any run of characters and '?' for any one. A pattern list
 * holds several patterns separated by commas. Whether case counts is one switch for all patterns.
 */
public class Pattern
{
    private static boolean _caseSensitive = true;

    private String _pattern;

    public Pattern(String pattern)
    {
        _pattern = pattern;
    }

    public static void setCaseSensitive(boolean caseSensitive)
    {
        _caseSensitive = caseSensitive;
    }

    public String getPattern()
    {
        return _pattern;
    }

    public void setPattern(String pattern)
    {
        _pattern = pattern;
    }

    /**
     * Tells whether the whole text matches the pattern.
     */
    public boolean match(String text)
    {
        return match(_pattern, text);
    }

    /**
     * Tells whether the text matches any pattern of the comma-separated list.
     */
    public boolean matchList(String text)
    {
        StringTokenizer tokens = new StringTokenizer(_pattern, ",");
        while (tokens.hasMoreTokens())
        {
            if (match(tokens.nextToken().trim(), text))
                return true;
        }
        return false;
    }

    private static boolean match(String pattern, String text)
    {
        if (pattern == null || text == null)
            return false;
        if (!_caseSensitive)
        {
            pattern = pattern.toLowerCase();
            text = text.toLowerCase();
        }
        // p and t walk the pattern and the text; star and mark remember the last '*' and where
        // the text stood then, to back up to when a later character fails.
        int p = 0, t = 0, star = -1, mark = 0;
        while (t < text.length())
        {
            if (p < pattern.length() && (pattern.charAt(p) == '?' || pattern.charAt(p) == text.charAt(t)))
            {
                p++;
                t++;
            }
            else if (p < pattern.length() && pattern.charAt(p) == '*')
            {
                star = p++;
                mark = t;
            }
            else if (star >= 0)
            {
                p = star + 1;
                t = ++mark;
            }
            else
            {
                return false;
            }
        }
        while (p < pattern.length() && pattern.charAt(p) == '*')
            p++;
        return p == pattern.length();
    }
}
