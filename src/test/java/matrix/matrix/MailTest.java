/*
 * Exercises the navigator's mail: sending, reading, sorting and deleting, routing an object,
 * dropping an object on a mail, and accepting and completing a task's activity, plus the server
 * line of Help > About. One main window, logged in as jsmith and showing the found MT-* parts, is
 * shared by all tests; a test that logs in as mjones switches back to jsmith in a finally block,
 * so the next test starts as jsmith even after a failure. Dialogs are opened by clicking menu
 * items or calling their methods on the event thread, read through their private fields, and the
 * database is checked through MQL print.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.drag;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.findObjects;
import static matrix.matrix.Navigator.login;
import static matrix.matrix.Navigator.mql;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;
import static matrix.matrix.RelationshipTest.select;

import matrix.common.AboutDialog;
import matrix.common.ErrorDialog;
import matrix.db.Attribute;
import matrix.db.IconMail;
import matrix.db.IconMailList;
import matrix.db.MQLCommand;
import matrix.vui.FlatViewer;
import matrix.vui.Viewer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's mail: Object > Send and Mailbox, Route, the activity of a task mail, and
 * Help > About.
 */
public class MailTest
{
    /**
     * The single main window for all tests; its context user changes during some tests and is
     * restored afterwards.
     */
    private static MainApplicationDialog _main;

    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
        // Every object of any type whose name starts with MT- is found into the main viewer, so
        // send, Route and drag can select MT-Bolt, MT-Nut and MT-Gear by their titles.
        mql(_main, "add bus Part MT-Bolt A policy Production", "add bus Part MT-Nut A policy Production",
            "add bus Part MT-Gear A policy Production");
        findObjects(_main, "*", "MT-*", "*", "");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
    }

    /**
     * login needs the context dialog that showContextDialog opens; find waits for the event
     * thread, so the dialog is showing before its fields are filled.
     */
    private static void context(String user, String password) throws Exception
    {
        onEdt(_main::showContextDialog);
        login(user, password);
    }

    /** Object > Mailbox of the context user. */
    private static IconMailDialog mailbox() throws Exception
    {
        click(_main, "Mailbox");
        return (IconMailDialog) find(IconMailDialog.class);
    }

    /** The subjects of the mailbox's rows that begin with the prefix, in the order shown. */
    private static Vector<String> subjects(IconMailDialog box, String prefix)
    {
        // Each view row is mapped through the sorter to its model row, so the list keeps the order
        // shown after a sort. With the prefix "", every subject is listed, which gives view
        // indexes for row selection.
        Vector<String> subjects = new Vector<String>();
        for (int row = 0; row < box._table.getRowCount(); row++)
        {
            String subject = box._model.getMailAt(box._sorter.mapRow(row)).getSubject();
            if (subject.startsWith(prefix))
                subjects.addElement(subject);
        }
        return subjects;
    }

    /** The message of the mailbox with that subject. */
    private static IconMailList mail(IconMailDialog box, String subject)
    {
        // Model rows are searched without the sorter, and every message with exactly that subject
        // is added, so the list is empty when none matches and holds all duplicates.
        IconMailList list = new IconMailList();
        for (int row = 0; row < box._model.getRowCount(); row++)
            if (box._model.getMailAt(row).getSubject().equals(subject))
                list.addElement(box._model.getMailAt(row));
        return list;
    }

    /** Object > Send of the object to the recipients. */
    private static void send(String object, String to, String cc, String subject, String text) throws Exception
    {
        // The selected object goes with the mail as its attached object.
        select(_main.getViewer(), object);
        click(_main, "Send");
        SendMailDialog send = (SendMailDialog) find(SendMailDialog.class);
        setText(send, "_toField", to);
        setText(send, "_ccField", cc);
        setText(send, "_subjectField", subject);
        setText(send, "_contentField", text);
        onEdt(send::enter);
    }

    @Test
    public void sentMailArrivesForEachRecipientAndIsReadSortedAndDeleted() throws Exception
    {
        send("Part MT-Bolt A", "mjones", "Design", "MTS check", "Please check the bolt.");
        send("Part MT-Nut A", "mjones", "", "MTS a nut", "");
        IconMailDialog box = mailbox();
        // jsmith's own mailbox is expected to list only the first mail of the two sent.
        assertEquals("[MTS check]", subjects(box, "MTS ").toString());
        onEdt(box::dismiss);
        try
        {
            context("mjones", "welcome");
            // The private _hasMail flag is expected to be set for mjones, who now has unread mail.
            assertTrue((Boolean) field(_main, "_hasMail"));
            IconMailDialog mjones = mailbox();
            // After sorting by column 4 with false as the second argument, the two mails are
            // expected in this order.
            onEdt(() -> mjones._sorter.sortByColumn(4, false));
            assertEquals("[MTS check, MTS a nut]", subjects(mjones, "MTS ").toString());

            onEdt(() -> mjones.showReadMailDialog(mail(mjones, "MTS check"), mjones._visuals));
            ReadMailDialog read = (ReadMailDialog) find(ReadMailDialog.class);
            IconMail shown = (IconMail) field(read, "_object");
            // The lists print in brackets, so one recipient in each gives "jsmith [mjones]
            // [Design] Please check the bolt.".
            assertEquals("jsmith [mjones] [Design] Please check the bolt.", shown.getFrom() + " " + shown.getToList() + " " + shown.getCcList() + " " + shown.getMessage());
            select((Viewer) field(read, "_objectViewer"), "Part MT-Bolt A");
            click(read, "Basics");
            BasicDialog basics = (BasicDialog) find(BasicDialog.class);
            assertEquals("Basics - Part MT-Bolt A", basics.getTitle());
            onEdt(basics::dismiss);
            onEdt(read::dismiss);

            // The index counts every row in view order, matching the table's own row numbering for
            // setRowSelectionInterval.
            int row = subjects(mjones, "").indexOf("MTS a nut");
            onEdt(() -> mjones._table.setRowSelectionInterval(row, row));
            click(mjones, "DeleteMail");
            onEdt(mjones::dismiss);
            // Reopening the mailbox shows whether the deletion and the read mark of the opened
            // mail were kept.
            IconMailDialog again = mailbox();
            assertEquals("[MTS check]", subjects(again, "MTS ").toString());
            assertTrue(((IconMail) mail(again, "MTS check").elementAt(0)).isRead());
            onEdt(again::dismiss);
        }
        finally
        {
            // Switching back in finally keeps jsmith as the user of the shared window even when an
            // assertion above fails.
            context("jsmith", "secret");
        }
    }

    /** What MQL prints of the object. */
    private static String print(String object) throws Exception
    {
        MQLCommand mql = new MQLCommand();
        mql.executeCommand(_main.getContext(), "print bus " + object);
        mql.close(_main.getContext());
        return mql.getResult();
    }

    @Test
    public void routedObjectsGoToTheRecipientWithTheMail() throws Exception
    {
        select(_main.getViewer(), "Part MT-Gear A");
        click(_main, "Route");
        RouteDialog route = (RouteDialog) find(RouteDialog.class);
        setText(route, "_toField", "mjones");
        setText(route, "_subjectField", "MTR gear is yours");
        onEdt(route::enter);
        // Routing hands ownership of the object to the recipient, which the print shows.
        assertTrue(print("Part MT-Gear A").contains("owner mjones"));
        try
        {
            context("mjones", "welcome");
            IconMailDialog box = mailbox();
            assertEquals("[MTR gear is yours]", subjects(box, "MTR ").toString());
            onEdt(box::dismiss);
        }
        finally
        {
            context("jsmith", "secret");
        }
    }

    @Test
    public void anObjectDroppedOnTheMailGoesWithItButNotOneReleasedOutsideEveryWindow() throws Exception
    {
        select(_main.getViewer(), "Part MT-Bolt A");
        click(_main, "Send");
        SendMailDialog send = (SendMailDialog) find(SendMailDialog.class);
        Component objects = (Component) field(send, "_objectViewer");
        // The drop point is the centre of the mail's object viewer, in screen coordinates as drag
        // expects.
        Point over = objects.getLocationOnScreen();
        over.translate(objects.getWidth() / 2, objects.getHeight() / 2);
        // drag releases at its last point, here far off every window, so passing over the viewer
        // alone must not attach MT-Nut.
        drag(_main.getViewer(), "Part MT-Nut A", over, new Point(-10000, -10000));
        assertEquals("[Part MT-Bolt A]", field(send, "_objects").toString());
        // Released over the viewer, the same drag adds MT-Nut after the selected MT-Bolt.
        drag(_main.getViewer(), "Part MT-Nut A", over);
        assertEquals("[Part MT-Bolt A, Part MT-Nut A]", field(send, "_objects").toString());
        onEdt(send::dismiss);
    }

    /** The activity of the task mail with that subject, from the mailbox, which it leaves open. */
    private static ActivityDialog activity(IconMailDialog box, String subject) throws Exception
    {
        // The mailbox stays open so the same mailbox can reopen the activity after each step.
        onEdt(() -> box.showActivityDialog(mail(box, subject), box._visuals));
        return (ActivityDialog) find(ActivityDialog.class);
    }

    @Test
    public void taskMailActivityIsAcceptedChangedAndCompleted() throws Exception
    {
        // The task sends mail with the subject MT-Pin, by which activity finds it.
        mql(_main, "add bus Part MT-Pin A policy Production",
            "add task bus Part MT-Pin A to Quality instructions 'Measure the pin.' priority high");
        try
        {
            context("mjones", "welcome");
            IconMailDialog mailbox = mailbox();
            ActivityDialog dialog = activity(mailbox, "MT-Pin");
            FlatViewer attachments = (FlatViewer) field(dialog, "_objectViewer");
            // The icon count before the chooser lets the test prove that a failing choice attaches
            // nothing.
            int attached = attachments.getIconCount();
            onEdt(dialog::showAttachmentChooserDialog);
            AttachmentChooserDialog chooser = (AttachmentChooserDialog) find(AttachmentChooserDialog.class);
            setText(chooser, "_typeField", "Part");
            setText(chooser, "_nameField", "MT-None");
            setText(chooser, "_vaultField", "Standard");
            onEdt(chooser::enter);
            // A name that matches no object leaves the chooser open with an error dialog, and the
            // attachment count unchanged.
            assertTrue(chooser.isShowing() && attachments.getIconCount() == attached);
            onEdt(((ErrorDialog) find(ErrorDialog.class))::dismiss);
            onEdt(chooser::dismiss);
            JCheckBox box = (JCheckBox) field(dialog, "_completedCheckBox");
            // Before acceptance the checkbox reads Accept, and checking it then entering accepts
            // the task.
            assertEquals("Accept", box.getText());
            box.setSelected(true);
            onEdt(dialog::enter);

            dialog = activity(mailbox, "MT-Pin");
            box = (JCheckBox) field(dialog, "_completedCheckBox");
            assertEquals("Complete", box.getText());
            // The attribute fields are keyed by Attribute objects, so the Weight field is found by
            // comparing each key's name.
            Hashtable fields = (Hashtable) field(dialog, "_attributeFields");
            for (Enumeration e = fields.keys(); e.hasMoreElements(); )
            {
                Attribute a = (Attribute) e.nextElement();
                if (a.getName().equals("Weight"))
                    ((JTextField) fields.get(a)).setText("2.5");
            }
            box.setSelected(true);
            onEdt(dialog::enter);

            dialog = activity(mailbox, "MT-Pin");
            box = (JCheckBox) field(dialog, "_completedCheckBox");
            // A completed activity shows its box checked and disabled.
            assertTrue(box.isSelected() && !box.isEnabled());
            onEdt(dialog::dismiss);
            onEdt(mailbox::dismiss);
            assertTrue(print("Part MT-Pin A").contains("attribute[Weight] = 2.5"));
        }
        finally
        {
            context("jsmith", "secret");
        }
    }

    @Test
    public void aboutShowsTheServerItIsConnectedTo() throws Exception
    {
        onEdt(_main::showAboutDialog);
        AboutDialog about = (AboutDialog) find(AboutDialog.class);
        Vector<String> lines = new Vector<String>();
        // Labels nested in panels are collected too, so the lines can be looked for anywhere in
        // the dialog.
        labels(about.getContentPane(), lines);
        assertTrue(lines.contains("Connected to " + InetAddress.getLocalHost().getHostName() + "/jsmith"));
        // The server line is expected to end with the running JVM's java.version property.
        assertTrue(lines.contains("Business Object Server: 0 " + System.getProperty("java.version")));
        onEdt(about::dismiss);
    }

    private static void labels(Component component, Vector<String> lines)
    {
        // The walk is depth first, a component's own text before its children's, and JLabel is
        // itself a Container, so its children are visited too.
        if (component instanceof JLabel)
            lines.addElement(((JLabel) component).getText());
        if (component instanceof java.awt.Container)
            for (Component child : ((java.awt.Container) component).getComponents())
                labels(child, lines);
    }
}
