/*
 * Checks three helpers of the package through JUnit 4: placeholder filling by
 * StringResource.format, decoding and caching of GIF resources by ImageCache, and the message list
 * that a MatrixException builds.
 */
package matrix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import matrix.resource.CurrentGIFResource;
import matrix.resource.ErrorGIFResource;
import org.junit.Test;

public class ResourceTest
{
    @Test
    public void formatFillsEachKeyWithItsValue()
    {
        // Key and value arguments come in pairs, in any order, and each <key> in the text is
        // replaced by the value that follows that key.
        assertEquals("Can't connect Part P-1 A as Contents to Part P-2 B",
            StringResource.format("Can't connect <fromType> <fromName> <fromRevision> as <relationship> to <toType> <toName> <toRevision>",
                "relationship", "Contents", "fromType", "Part", "fromName", "P-1", "fromRevision", "A",
                "toType", "Part", "toName", "P-2", "toRevision", "B"));
        // A space inside the angle brackets still matches the key, as the expected text shows.
        assertEquals("File 'a.txt' already exists", StringResource.format("File '< file>' already exists", "file", "a.txt"));
    }

    @Test
    public void imageIsDecodedFromTheHexDataAndKept()
    {
        BufferedImage image = (BufferedImage) ImageCache.getImage(new CurrentGIFResource());
        assertEquals(16, image.getWidth());
        assertEquals(16, image.getHeight());
        // The test expects a lookup by the name "current" to return the same image instance that
        // was decoded from the resource object.
        assertSame(image, ImageCache.getImage("current"));
        assertTrue(ImageCache.getImageIcon(new ErrorGIFResource()).getIconWidth() > 0);
    }

    @Test
    public void messagesKeepTheirSeverity()
    {
        // The test expects severity 0 to mark the first message as a notice, a message added later
        // to carry no severity flag, and getMessage to join all texts with newlines.
        MatrixException e = new MatrixException("notice", (short) 0);
        e.addMessage("second");
        ListItr itr = new ListItr(e.getMessages());
        itr.next();
        assertTrue(((ErrorMessage) itr.value()).isNotice());
        itr.next();
        ErrorMessage second = (ErrorMessage) itr.value();
        assertEquals("second", second.getMessage());
        assertTrue(!second.isNotice() && !second.isWarning() && !second.isFatalError());
        assertEquals("notice\nsecond", e.getMessage());
    }
}
