/*
 * Checks CommandTokenizer: runs of spaces separate tokens, double quotes group words into one
 * token without the quotes, an empty quoted pair gives an empty token, and nextToken returns null
 * once the input is used up.
 */
package matrix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CommandTokenizerTest
{
    @Test
    public void quotedTokensKeepTheirSpaces()
    {
        CommandTokenizer t = new CommandTokenizer("  checkin bus \"Part Kit\" P-1  \"\" A ");
        assertEquals("checkin", t.nextToken());
        assertEquals("bus", t.nextToken());
        assertEquals("Part Kit", t.nextToken());
        assertEquals("P-1", t.nextToken());
        assertEquals("", t.nextToken());
        assertEquals("A", t.nextToken());
        assertNull(t.nextToken());
    }

    @Test
    public void whatsLeftIsTheRestOrNull()
    {
        CommandTokenizer t = new CommandTokenizer("programid 42 unlock append ");
        t.nextToken();
        t.nextToken();
        // whatsLeft gives the untokenized rest as written, trailing space included.
        assertEquals("unlock append ", t.whatsLeft());
        t.nextToken();
        t.nextToken();
        // Only a trailing space remains, and whatsLeft gives null for it.
        assertNull(t.whatsLeft());
    }
}
