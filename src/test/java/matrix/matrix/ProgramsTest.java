/*
 * Tests the MQL program and the navigator program started the way their mains start them. Each is
 * constructed, flagged as an application, and taken through start, init, doStart and
 * startApplication in that order before the login. The MQL tests drive its window's command field,
 * result area and key history, and talk to its port with the length-framed protocol built in send.
 * One test checks that closing the MQL window stops its timer and server thread. The last test
 * walks the navigator through a refused login, a good one, a password change and logins with the
 * old and new passwords.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import javax.swing.Timer;

import matrix.common.ErrorFrame;

import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.login;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;

import matrix.mql.Mql;
import matrix.mql.MqlApplicationDialog;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The programs as their mains start them, driven through their own dialogs.
 */
public class ProgramsTest
{
    /**
     * The shared MQL program whose window and port the first three tests use; the closing test
     * starts a separate one.
     */
    private static Mql _mql;

    @BeforeClass
    public static void startMql() throws Exception
    {
        _mql = new Mql();
        // The application flag is set before the start sequence, as the main would set it.
        _mql._application = true;
        _mql.start();
        _mql.init();
        _mql.doStart();
        _mql.startApplication();
        // The login must be answered before any command is run.
        login("jsmith", "secret");
    }

    @Test
    public void mqlWindowShowsResultsErrorsAndHistory() throws Exception
    {
        MqlApplicationDialog window = (MqlApplicationDialog) find(MqlApplicationDialog.class);
        TextField command = (TextField) field(window, "_textField");
        TextArea result = (TextArea) field(window, "_textArea");

        command.setText("print context");
        // enter runs the field's text and writes the result into the text area; a failing command
        // shows only its error message there.
        onEdt(window::enter);
        assertTrue(result.getText(), result.getText().contains("user jsmith"));
        command.setText("frob bus");
        onEdt(window::enter);
        assertEquals("Unknown command 'frob bus'", result.getText());

        // The Up key, delivered straight to the listener, brings back print context rather than
        // the failed frob bus.
        window.keyPressed(new KeyEvent(command, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
        assertEquals("print context", command.getText());
    }

    private static String[] send(Socket socket, String text) throws Exception
    {
        OutputStream out = socket.getOutputStream();
        // Frames a request as the text length in five zero-padded digits followed by the text; for
        // example "list vault" is sent as "00010list vault".
        out.write((String.format("%05d", text.length()) + text).getBytes());
        out.flush();
        DataInputStream in = new DataInputStream(socket.getInputStream());
        // The reply header is eight bytes: seven digits giving the data length and one status
        // letter, S or F; readFully blocks until every byte has arrived.
        byte[] header = new byte[8];
        in.readFully(header);
        byte[] data = new byte[Integer.parseInt(new String(header, 0, 7))];
        in.readFully(data);
        // Returns the status letter first and the reply text second.
        return new String[] {new String(header, 7, 1), new String(data)};
    }

    @Test
    public void externalClientGetsResultsOnTheMqlPort() throws Exception
    {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), MQLServer.DEFAULT_PORT))
        {
            // The port answers commands only after the client identifies itself with programid, as
            // the next test shows.
            assertEquals("S", send(socket, "programid 1")[0]);
            String[] answer = send(socket, "list vault");
            assertEquals("S", answer[0]);
            assertEquals("Standard\nEngineering", answer[1]);
            answer = send(socket, "bogus");
            assertEquals("F", answer[0]);
            assertEquals("Unknown command 'bogus'", answer[1]);

            // The answer waits until the program has carried out the tasks the command queued.
            assertEquals("S", send(socket, "client notice 'From the port'")[0]);
            ErrorFrame notice = (ErrorFrame) find(ErrorFrame.class);
            assertEquals("From the port", ((Exception) field(notice, "_exception")).getMessage());
            onEdt(notice::dismiss);
        }
    }

    @Test
    public void externalClientWithoutProgramIdGetsAFailureReply() throws Exception
    {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), MQLServer.DEFAULT_PORT))
        {
            // The timeout turns a missing reply into a SocketTimeoutException after five seconds
            // instead of a hang.
            socket.setSoTimeout(5000);
            assertEquals("F", send(socket, "list vault")[0]);
            // The refused request may also raise an error frame; it is dismissed when present so
            // later tests do not find it.
            ErrorFrame error = (ErrorFrame) find(ErrorFrame.class);
            if (error != null)
                onEdt(error::dismiss);
        }
    }

    @Test
    public void closingTheMqlWindowStopsItsPortAndTimer() throws Exception
    {
        // A second, separate MQL program, started and logged in through the same sequence as the
        // shared one.
        Mql mql = new Mql();
        mql._application = true;
        mql.start();
        mql.init();
        mql.doStart();
        mql.startApplication();
        login("jsmith", "secret");
        // The server is read before the window closes; when it is null, only the timer is checked.
        MQLServer server = (MQLServer) field(mql, "_server");

        onEdt(((MqlApplicationDialog) find(MqlApplicationDialog.class))::dismiss);
        assertFalse(((Timer) field(mql, "_timer")).isRunning());
        if (server != null)
        {
            // Waits up to two seconds for the server thread to end before checking that it is no
            // longer alive.
            server.join(2000);
            assertFalse(server.isAlive());
        }
    }

    @Test
    public void navigatorSetsContextRefusesWrongPasswordAndChangesIt() throws Exception
    {
        // The navigator program, started through the same four calls as the MQL one.
        Matrix matrix = new Matrix();
        matrix._application = true;
        matrix.start();
        matrix.init();
        matrix.doStart();
        matrix.startApplication();
        MainApplicationDialog main = (MainApplicationDialog) find(MainApplicationDialog.class);

        login("admin", "wrong");
        assertFalse(matrix.getContext().isContextSet());
        // A refused login leaves the context unset and shows an error dialog.
        assertNotNull(find(Class.forName("matrix.common.ErrorDialog")));

        main.showContextDialog();
        login("admin", "admin");
        assertTrue(matrix.getContext().isContextSet());

        // The password change needs the old password and the new one twice; afterwards only the
        // new one logs in, as the next two logins check.
        main.showPasswordDialog();
        PasswordDialog password = (PasswordDialog) find(PasswordDialog.class);
        setText(password, "_oldPasswordField", "admin");
        setText(password, "_newPasswordField", "changed");
        setText(password, "_verifyPasswordField", "changed");
        onEdt(password::enter);

        main.showContextDialog();
        login("admin", "admin");
        assertFalse(matrix.getContext().isContextSet());
        main.showContextDialog();
        login("admin", "changed");
        assertTrue(matrix.getContext().isContextSet());
    }
}
