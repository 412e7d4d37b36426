/*
 * Tests that programs run on a selected business object, driven through the navigator's own
 * dialogs and menus. It covers a method from the Methods dialog, a tool set program reached from
 * both the Tools menu and the program tool bar, and two programs on the execute menu that check a
 * file in and out. It also starts MatrixScript with page parameters. Each test seeds or finds
 * objects, selects an icon and triggers the program. It then waits in tasksDone for the client
 * tasks the program queued before asserting on the dialog, notice, state or file that results. All
 * tests share one logged-in main dialog, created in start and disposed in stop.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.findObjects;
import static matrix.matrix.Navigator.mql;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;
import static matrix.matrix.RelationshipTest.select;

import matrix.common.ErrorFrame;
import matrix.common.ProgramButton;
import matrix.common.ProgramMenuItem;
import matrix.db.MQLCommand;
import matrix.vui.Lister;
import matrix.vui.ListerIcon;
import matrix.vui.Viewer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Programs run from the navigator: Object > Methods, a tool set's programs on the Tools menu and
 * tool bar, the tasks they leave for the client; and MatrixScript's application commands, started
 * as a browser page would.
 */
public class ProgramTest
{
    /**
     * The one navigator window all tests share; start logs in with it, stop disposes it, and
     * current and tasksDone read its context.
     */
    private static MainApplicationDialog _main;

    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
        // Two parts in the Production policy: the method test submits PT-Bolt and expects it in
        // Review, and the tool set test opens the history of PT-Nut.
        mql(_main, "add bus Part PT-Bolt A policy Production", "add bus Part PT-Nut A policy Production");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
        // MatrixScript opens its own frame, titled with its class name, apart from the main
        // dialog, so it is looked up among all windows and disposed separately.
        for (Window window : Window.getWindows())
            if (window instanceof JFrame && ((JFrame) window).getTitle().equals("matrix.matrix.MatrixScript"))
                onEdt(window::dispose);
    }

    /** Waits until the applet's timer has carried out the tasks the programs left for the client. */
    private static void tasksDone() throws Exception
    {
        // Polls every 100 ms for at most 50 rounds, about five seconds, while the context still
        // holds client tasks; if they never drain, the loop ends anyway and the later assertions
        // fail instead.
        for (int i = 0; i < 50 && _main.getContext().getClientTasks().size() > 0; i++)
            Thread.sleep(100);
        // An empty job on the event thread runs only after the events the last task posted, so the
        // dialogs those tasks open exist before find looks for them.
        onEdt(() -> {});
    }

    /** The message of the newest notice, which is closed. */
    private static String notice() throws Exception
    {
        tasksDone();
        // The frame is dismissed first; its private _exception field is still read afterwards for
        // the message.
        ErrorFrame frame = (ErrorFrame) find(ErrorFrame.class);
        onEdt(frame::dismiss);
        return ((Exception) field(frame, "_exception")).getMessage();
    }

    private static String current(String type, String name, String revision) throws Exception
    {
        MQLCommand mql = new MQLCommand();
        mql.executeCommand(_main.getContext(), "print bus " + type + " " + name + " " + revision);
        mql.close(_main.getContext());
        // The print output spans several lines, so the DOTALL pattern keeps only the first token
        // after a line starting with two spaces and "current"; for example a line "  current
        // Review" yields "Review". When no such line exists, replaceAll returns the whole output
        // unchanged.
        return mql.getResult().replaceAll("(?s).*\n  current (\\S+).*", "$1");
    }

    @Test
    public void aMethodRunsOnTheObjectAndItsNoticeComesBack() throws Exception
    {
        findObjects(_main, "Part", "PT-Bolt", "*", "");
        select(_main.getViewer(), "Part PT-Bolt A");
        // Methods acts on the selected object, so the find and the select must come first.
        click(_main, "Methods");
        MethodsDialog dialog = (MethodsDialog) find(MethodsDialog.class);
        select((Viewer) field(dialog, "_methodViewer"), "Submit for Review");
        click(dialog, "ExecuteProgram");
        assertEquals("Part PT-Bolt A is submitted for review", notice());
        // The method both posts a notice and promotes the object, and current reads the new state
        // back from the database.
        assertEquals("Review", current("Part", "PT-Bolt", "A"));
        onEdt(dialog::dismiss);
    }

    @Test
    public void aToolSetsProgramOpensTheDialogOfItsApplicationCommand() throws Exception
    {
        onEdt(_main::showVisualsManagerDialog);
        VisualsManagerDialog manager = (VisualsManagerDialog) find(VisualsManagerDialog.class);
        onEdt(() -> manager.showToolsetEditorDialog(null, 3));
        ToolsetEditorDialog editor = (ToolsetEditorDialog) find(ToolsetEditorDialog.class);
        setText(editor, "_nameField", "PT Tools");
        choose((Lister) field(editor, "_programList"), "Show History");
        // add moves the chosen program into the tool set and enter saves it before the manager
        // closes; clicking the set on the Tools menu then puts its programs on the tool set menu
        // and the program tool bar, as the checks below expect.
        onEdt(editor::add);
        onEdt(editor::enter);
        onEdt(manager::dismiss);
        onEdt(item((JMenu) field(_main, "_toolsMenu"), "PT Tools")::doClick);

        findObjects(_main, "Part", "PT-Nut", "*", "");
        select(_main.getViewer(), "Part PT-Nut A");
        assertTrue(item((JMenu) item((JMenu) field(_main, "_toolsetMenu"), "PT Tools"), "Show History") instanceof ProgramMenuItem);
        ProgramButton button = null;
        // Scans the tool bar for the ProgramButton whose program is Show History; if none is
        // there, button stays null and the click below throws.
        for (Component c : ((JToolBar) field(_main, "_programBar")).getComponents())
            if (c instanceof ProgramButton && ((ProgramButton) c).getProgram().getName().equals("Show History"))
                button = (ProgramButton) c;
        onEdt(button::doClick);
        // The program opens the history dialog through a client task, so the test must wait for
        // the tasks before finding the dialog.
        tasksDone();
        HistoryDialog history = (HistoryDialog) find(HistoryDialog.class);
        assertEquals("Part PT-Nut A", field(history, "_object").toString());
        onEdt(history::dismiss);
    }

    /** The item of the menu with that text. */
    private static JMenuItem item(JMenu menu, String text)
    {
        // Returns the first item whose text matches exactly; separators come back from getItem as
        // null, and text.equals(null) is simply false.
        for (int i = 0; i < menu.getItemCount(); i++)
            if (text.equals(menu.getItem(i).getText()))
                return menu.getItem(i);
        // A missing item fails the test as an assertion rather than returning null.
        throw new AssertionError(text + " is not on the menu");
    }

    /** Selects the item of that title in the lister. */
    private static void choose(Lister lister, String title) throws Exception
    {
        JList list = lister.getList();
        for (int i = 0; i < list.getModel().getSize(); i++)
        {
            // Every element of the lister's model is cast to ListerIcon, and its text is compared
            // with the program title.
            ListerIcon icon = (ListerIcon) list.getModel().getElementAt(i);
            if (title.equals(icon.getText()))
            {
                // The loop index is copied into an effectively final local so that the lambda run
                // on the event thread can use it.
                int index = i;
                onEdt(() -> list.setSelectedIndex(index));
                return;
            }
        }
        throw new AssertionError(title + " is not listed");
    }

    @Test
    public void programsOfTheObjectsMenuHaveTheClientCheckAFileInAndOut() throws Exception
    {
        // A fresh temporary directory keeps the checked-in file and the checkout target apart:
        // notes.txt is checked in from the directory itself and checked out into its out
        // subdirectory, so the final read shows the content went through the database.
        Path dir = Files.createTempDirectory("pt");
        Files.createDirectories(dir.resolve("out"));
        Files.write(dir.resolve("notes.txt"), "torque 12 Nm".getBytes());
        // Creates a type, a policy holding generic files, one object and two programs bound to the
        // type; ${TYPE}, ${NAME} and ${REVISION} take the values of the object a program runs on,
        // and each program's code leaves a client checkin or checkout task.
        mql(_main, "add type PT-Sheet", "add policy PT-Sheets type PT-Sheet format generic state Open",
            "add bus PT-Sheet PT-Torque 1 policy PT-Sheets",
            "add program PT-Store type PT-Sheet code \"client checkin bus ${TYPE} ${NAME} ${REVISION} format generic file '" + dir.resolve("notes.txt") + "'\"",
            "add program PT-Fetch type PT-Sheet code \"client checkout bus ${TYPE} ${NAME} ${REVISION} format generic file notes.txt dir '" + dir.resolve("out") + "'\"");
        findObjects(_main, "PT-Sheet", "*", "*", "");
        select(_main.getViewer(), "PT-Sheet PT-Torque 1");
        // Preparing the popup menu fills the execute menu with the programs of the selected
        // object's type, so it must run after the select; exactly the two PT programs are
        // expected.
        onEdt(() -> _main.popupMenuWillBecomeVisible(null));
        JMenu execute = (JMenu) field(_main, "_executeMenu");
        assertEquals(2, execute.getItemCount());
        // Store must finish before Fetch runs, so tasksDone follows each click; in the reverse
        // order there would be no file to check out.
        for (String program : new String[] {"PT-Store", "PT-Fetch"})
        {
            onEdt(item(execute, program)::doClick);
            tasksDone();
        }
        assertEquals("torque 12 Nm", new String(Files.readAllBytes(dir.resolve("out/notes.txt"))));
    }

    @Test
    public void matrixScriptOpensTheDialogThatItsPageNames() throws Exception
    {
        // Starts MatrixScript as a browser page would: appl names the dialog to open, user and
        // password set the context, and type, name and rev name the object.
        standin.BrowserHost.main(new String[] {"matrix.matrix.MatrixScript", "appl=history", "user=jsmith", "password=secret",
            "type=Part", "name=PT-Bolt", "rev=A"});
        HistoryDialog history = (HistoryDialog) find(HistoryDialog.class);
        assertEquals("Part PT-Bolt A", field(history, "_object").toString());
        onEdt(history::dismiss);
    }
}
