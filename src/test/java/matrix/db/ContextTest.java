/*
 * Tests contexts on a server at localhost: a valid user gets a context with a vault in which MQL
 * commands run, bad credentials or an unknown vault are refused, and a changed password holds for
 * later contexts. connect and assertRefused build a context the same way. connect disconnects
 * before it returns, yet the tests still expect that context to be set and usable.
 */
package matrix.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import matrix.util.MatrixException;
import org.junit.Test;

public class ContextTest
{
    private static Context connect(String user, String password, String vault) throws MatrixException
    {
        Context context = new Context("localhost");
        context.setUser(user);
        context.setPassword(password);
        context.setVault(vault);
        context.connect();
        context.disconnect();
        return context;
    }

    /**
     * fail sits inside the try, but the AssertionError it throws is not a MatrixException, so the
     * catch does not swallow it; a refused connect must name the given text and leave the context
     * unset.
     */
    private static void assertRefused(String user, String password, String vault, String message) throws MatrixException
    {
        Context context = new Context("localhost");
        context.setUser(user);
        context.setPassword(password);
        context.setVault(vault);
        try
        {
            context.connect();
            fail("connected as " + user);
        }
        catch (MatrixException e)
        {
            assertTrue(e.getMessage(), e.getMessage().contains(message));
            assertFalse(context.isContextSet());
        }
    }

    @Test
    public void mqlCommandsRunInTheContextSet() throws MatrixException
    {
        // An empty vault name is expected to give the user's own vault.
        Context context = connect("jsmith", "secret", "");
        assertTrue(context.isContextSet());
        assertEquals("Engineering", context.getVault().getName());

        MQLCommand mql = new MQLCommand();
        assertTrue(mql.executeCommand(context, "add bus Part P-100 A policy Production Weight 2.5"));
        // The query pattern is expected to match only the object just added, once the result is
        // trimmed.
        assertTrue(mql.executeCommand(context, "temp query bus Part P-1* *"));
        assertEquals("Part P-100 A", mql.getResult().trim());
        assertTrue(mql.executeCommand(context, "print bus Part P-100 A"));
        assertTrue(mql.getResult().contains("owner jsmith"));
        assertTrue(mql.getResult().contains("current Preliminary"));

        // An unknown command is expected to return false and leave an error text, not throw.
        assertFalse(mql.executeCommand(context, "frobnicate bus"));
        assertTrue(mql.getError().length() > 0);
        assertNotNull(context.getVaults().find("Standard"));
    }

    @Test
    public void wrongPasswordUnknownUserAndUnknownVaultAreRefused() throws MatrixException
    {
        assertRefused("jsmith", "wrong", "", "Password");
        assertRefused("nobody", "secret", "", "nobody");
        assertRefused("jsmith", "secret", "Nowhere", "Nowhere");
    }

    @Test
    public void changedPasswordHoldsAtTheNextContext() throws MatrixException
    {
        Context context = connect("mjones", "welcome", "Standard");
        // The helper disconnected, so a second connect is made before changing the password.
        context.connect();
        try
        {
            // A wrong first argument must throw and leave the stored password as it was.
            context.setPassword("wrong", "other", "other");
            fail("changed with a wrong old password");
        }
        catch (MatrixException e)
        {
            assertEquals("welcome", context.getPassword());
        }
        context.setPassword("welcome", "changed", "changed");
        // The new password must open a context, and the context stays set after disconnect.
        context.resetContext("mjones", "changed", "Standard");
        context.disconnect();
        assertTrue(context.isContextSet());
        try
        {
            // The old password must now be refused, and a failed reset leaves the context unset.
            context.resetContext("mjones", "welcome", "Standard");
            fail("the old password still holds");
        }
        catch (MatrixException e)
        {
            assertFalse(context.isContextSet());
        }
    }
}
