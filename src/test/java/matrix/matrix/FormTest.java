/*
 * Checks that a form opened from Properties > Forms shows an object's values and saves edits, and
 * that a wizard runs frame by frame both in the Wizard applet and through the wizard command. One
 * main window, logged in as jsmith before any test, is shared by all tests, and each test checks
 * its outcome by reading MQL's print of the object it changed. Each action on a dialog runs on the
 * event thread through onEdt, and find waits for that thread before returning the newest showing
 * window of a class.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.findObjects;
import static matrix.matrix.Navigator.mql;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.RelationshipTest.select;

import matrix.common.FormDialog;
import matrix.common.WizardDialog;
import matrix.common.WizardPanel;
import matrix.db.MQLCommand;
import matrix.vui.Viewer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Properties > Forms, and the wizard programs: run by the Wizard applet in its page, and by the
 * wizard command.
 */
public class FormTest
{
    /**
     * The navigator's main window shared by every test, logged in as jsmith; its context also runs
     * the MQL of print.
     */
    private static MainApplicationDialog _main;

    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
        // The applet test leaves its frame, titled with the applet's class name, open, so every
        // such frame is closed here as well.
        for (Window window : Window.getWindows())
            if (window instanceof JFrame && ((JFrame) window).getTitle().equals("matrix.matrix.Wizard"))
                onEdt(window::dispose);
    }

    private static String print(String object) throws Exception
    {
        MQLCommand mql = new MQLCommand();
        mql.executeCommand(_main.getContext(), "print bus " + object);
        mql.close(_main.getContext());
        return mql.getResult();
    }

    /** The component of that name in the panel, the text inside a scroll pane. */
    private static Component component(Container panel, String name)
    {
        // The first child with the name wins, and a JScrollPane is unwrapped to its view, so a
        // text area placed in a scroll pane can be cast to JTextComponent like a plain field. A
        // missing name fails the test with that name in the message.
        for (Component c : panel.getComponents())
            if (name.equals(c.getName()))
                return c instanceof JScrollPane ? ((JScrollPane) c).getViewport().getView() : c;
        throw new AssertionError(name + " is not shown");
    }

    private static void type(Container panel, String name, String text) throws Exception
    {
        onEdt(() -> ((JTextComponent) component(panel, name)).setText(text));
    }

    /** The texts of the labels the panel shows. */
    private static String labels(Container panel)
    {
        // Only direct children are read, each text followed by a newline, so a frame showing one
        // label "Document FM-Memo 1" yields "Document FM-Memo 1\n"; a panel with no labels yields
        // "".
        String texts = "";
        for (Component c : panel.getComponents())
            if (c instanceof JLabel)
                texts += ((JLabel) c).getText() + "\n";
        return texts;
    }

    @Test
    public void aFormShowsTheObjectsValuesAndSavesAChange() throws Exception
    {
        // The object must be found into the main viewer before it can be selected there and its
        // forms listed.
        mql(_main, "add bus Part FM-Plate A policy Production Material Aluminium description 'Cover plate'");
        findObjects(_main, "Part", "FM-Plate", "*", "");
        select(_main.getViewer(), "Part FM-Plate A");
        click(_main, "Forms");
        FormsDialog forms = (FormsDialog) find(FormsDialog.class);
        select((Viewer) field(forms, "_formViewer"), "Part Sheet");
        click(forms, "Edit");
        FormDialog form = (FormDialog) find(FormDialog.class);
        Container panel = (Container) field(form, "_framePanel");
        assertEquals("FM-Plate", ((JTextComponent) component(panel, "name")).getText());
        // The state comes from the object's policy, not from the add command.
        assertEquals("Preliminary", ((JTextComponent) component(panel, "current")).getText());
        assertEquals("Aluminium", ((JComboBox) component(panel, "Material")).getSelectedItem());
        assertEquals("Cover plate", ((JTextComponent) component(panel, "description")).getText());
        onEdt(() -> ((JComboBox) component(panel, "Material")).setSelectedItem("Steel"));
        type(panel, "Weight", "2.5");
        type(panel, "description", "Cover plate, painted");
        onEdt(form::enter);
        String printed = print("Part FM-Plate A");
        // The whole print is the failure message, so a missing value can be seen in it.
        assertTrue(printed, printed.contains("attribute[Material] = Steel") && printed.contains("attribute[Weight] = 2.5")
            && printed.contains("description Cover plate, painted"));
        onEdt(forms::dismiss);
    }

    @Test
    public void theWizardAppletRunsTheWizardFrameByFrameInItsPage() throws Exception
    {
        standin.BrowserHost.main(new String[] {"matrix.matrix.Wizard", "Wizard=New Document", "User=jsmith", "Password=secret",
            "AutoStart=true", "ShowWindow=false"});
        // An empty task queued on the event thread returns only after the events posted while the
        // applet started, so its frame exists before the windows are searched.
        onEdt(() -> {});
        WizardPanel wizard = null;
        // The wizard panel sits two levels down: the frame's first component is the Wizard, and
        // the Wizard's first component is the panel; with no such frame, wizard stays null and the
        // field lookup below fails.
        for (Window window : Window.getWindows())
            if (window instanceof JFrame && ((JFrame) window).getTitle().equals("matrix.matrix.Wizard"))
                wizard = (WizardPanel) ((Wizard) ((JFrame) window).getContentPane().getComponent(0)).getContentPane().getComponent(0);
        Container panel = (Container) field(wizard, "_framePanel");
        assertTrue(labels(panel).startsWith("The name of the new document\n"));
        type(panel, "Name", "FM-Memo");
        onEdt(((JButton) field(wizard, "_button2"))::doClick);
        type(panel, "Notes", "Why the plate is painted");
        // The second step ends the wizard, whose last frame shows only the created object's label.
        onEdt(((JButton) field(wizard, "_button2"))::doClick);
        assertEquals("Document FM-Memo 1\n", labels(panel));
        assertTrue(print("Document FM-Memo 1").contains("attribute[Notes] = Why the plate is painted"));
    }

    @Test
    public void theWizardCommandRunsTheWizardFrameByFrame() throws Exception
    {
        MxApplet applet = (MxApplet) _main.getContext().getApplet();
        onEdt(() -> applet.callbackApplicationScript("wizard \"New Document\""));
        WizardDialog wizard = (WizardDialog) find(WizardDialog.class);
        Container panel = (Container) field(wizard, "_framePanel");
        type(panel, "Name", "FM-Letter");
        onEdt(((JButton) field(wizard, "_button2"))::doClick);
        // Going back with _button1 must show the name typed on the first frame, which the next
        // line checks before going on with _button2.
        onEdt(((JButton) field(wizard, "_button1"))::doClick);
        assertEquals("FM-Letter", ((JTextComponent) component(panel, "Name")).getText());
        onEdt(((JButton) field(wizard, "_button2"))::doClick);
        type(panel, "Notes", "To the supplier");
        onEdt(((JButton) field(wizard, "_button2"))::doClick);
        assertEquals("Document FM-Letter 1\n", labels(panel));
        assertTrue(print("Document FM-Letter 1").contains("attribute[Notes] = To the supplier"));
        onEdt(wizard::dismiss);
    }
}
