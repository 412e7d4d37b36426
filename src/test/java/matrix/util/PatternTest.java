/*
 * Checks Pattern: * matches any run of characters, including none, ? matches exactly one, and the
 * whole string must match. matchList matches when any comma-separated entry does. Case sensitivity
 * is one static switch shared by all patterns, so restoreCase puts it back to true after each
 * test.
 */
package matrix.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PatternTest
{
    @After
    public void restoreCase()
    {
        Pattern.setCaseSensitive(true);
    }

    @Test
    public void wildcardsMatchRunsAndSingleCharacters()
    {
        assertTrue(new Pattern("*").match("anything"));
        assertTrue(new Pattern("Bolt*").match("Bolt-12"));
        assertTrue(new Pattern("*12").match("Bolt-12"));
        assertTrue(new Pattern("B?lt*2").match("Bolt-12"));
        // The pattern matches only the first four characters, so the longer string fails.
        assertFalse(new Pattern("B?lt").match("Bolt-12"));
        assertFalse(new Pattern("*13").match("Bolt-12"));
        assertTrue(new Pattern("a*b*c").match("aXbYbZc"));
        // The last c must end the string; here Z does.
        assertFalse(new Pattern("a*b*c").match("aXbYbZ"));
    }

    @Test
    public void listMatchesAnyOfItsPatterns()
    {
        Pattern pattern = new Pattern("Part, Assembly*");
        assertTrue(pattern.matchList("Part"));
        // The entry after ", " matches without its leading space.
        assertTrue(pattern.matchList("Assembly 1"));
        assertFalse(pattern.matchList("Document"));
    }

    @Test
    public void caseSwitchAppliesToEveryPattern()
    {
        Pattern pattern = new Pattern("part*");
        assertFalse(pattern.match("Part-1"));
        Pattern.setCaseSensitive(false);
        assertTrue(pattern.match("Part-1"));
        // The switch covers lists too: "doc" matches "Doc".
        assertTrue(new Pattern("PART,doc").matchList("Doc"));
    }
}
