/*
 * Tests the navigator's file handling. Each test makes a fresh Document with document and checks
 * files into it, either through the Checkin dialog or directly with checkinFile. It then reads the
 * result back through Files > Formats, Checkout, Open for View or the local file system. Local
 * source files sit in one temporary folder made in start, while checkouts go to their own
 * temporary folders. The last two tests skip the dialogs: they queue server client tasks on the
 * context through reflection, then poll until the context has run them. All tests share one
 * logged-in main window, which stop disposes.
 */
package matrix.matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;

import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.item;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;

import com.calnera.jdl.bosClientTaskSt;
import matrix.common.BusinessObjectContainer;
import matrix.common.ErrorDialog;
import matrix.common.IndentedFileIcon;
import matrix.common.IndentedFormatIcon;
import matrix.db.BusinessObject;
import matrix.db.ClientTask;
import matrix.db.Context;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's file jobs: checkin, formats, checkout, open for view, and the file tasks the
 * server hands the client.
 */
public class FilesTest
{
    private static MainApplicationDialog _main;
    /**
     * Holds the local files the tests check in. Writing a file of the same name replaces the
     * earlier one.
     */
    private static File _folder;

    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
        _folder = Files.createTempDirectory("files-test").toFile();
    }

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
    }

    /** Makes a Document through Object > New > Original and selects it alone in the window. */
    private static BusinessObject document(String name) throws Exception
    {
        // Fills Object > New > Original with type Document, revision 1 and policy Document.
        // Entering it opens an attributes dialog, which is closed at once.
        click(_main, "NewOriginal");
        OriginalDialog dialog = (OriginalDialog) find(OriginalDialog.class);
        setText(dialog, "_typeField", "Document");
        setText(dialog, "_nameField", name);
        setText(dialog, "_revisionField", "1");
        setText(dialog, "_policyField", "Document");
        onEdt(dialog::enter);
        AttributesDialog attributes = (AttributesDialog) find(AttributesDialog.class);
        onEdt(attributes::dismiss);
        // Clears the selection so the new object ends up the only selected one. The Checkin,
        // Checkout and Open for View dialogs opened later work on that selection.
        click(_main, "SelectNone");
        Viewer viewer = _main.getViewer();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            // Every gizmo of the main viewer is cast to a business-object container. Each one with
            // a matching name is selected, so a repeated name would select several.
            if (((BusinessObjectContainer) gizmo).getBusinessObject().getName().equals(name))
                onEdt(() -> viewer.select(gizmo, true));
        }
        // Returns the object the dialog created, so tests can lock it, check files into it and
        // query its lock.
        return dialog.getBusinessObject();
    }

    /** A local file of the folder with that text. */
    private static File file(String name, String text) throws Exception
    {
        File file = new File(_folder, name);
        // Writes the text as UTF-8, replacing any earlier file of that name in the folder.
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /** The icon of the dialog's viewer whose title or file is that name. */
    private static ViewerGizmo icon(Object dialog, String viewer, String name) throws Exception
    {
        // File icons are matched by file name and format icons by format name. The first match of
        // either kind is returned, or null when nothing matches.
        for (ViewerGizmoItr itr = new ViewerGizmoItr(((Viewer) field(dialog, viewer)).getViewerGizmos()); itr.next(); )
        {
            if (itr.obj() instanceof IndentedFileIcon && ((IndentedFileIcon) itr.obj()).getFile().equals(name))
                return itr.obj();
            if (itr.obj() instanceof IndentedFormatIcon && ((IndentedFormatIcon) itr.obj()).getFormat().equals(name))
                return itr.obj();
        }
        return null;
    }

    /** Selects the icon as a click would. */
    private static void select(Object dialog, String viewer, String name) throws Exception
    {
        Viewer v = (Viewer) field(dialog, viewer);
        ViewerGizmo gizmo = icon(dialog, viewer, name);
        onEdt(() -> v.select(gizmo, true));
    }

    /** Files > Formats with every format opened: each format followed by its files. */
    private static Vector<String> formats() throws Exception
    {
        // The format icons are all gathered before any of them is expanded. Expanding adds file
        // icons to the viewer, so this keeps the list being walked from changing. For example,
        // generic holding c.bin and text holding a.txt and b.txt gives [generic,   c.bin, text,
        // a.txt,   b.txt].
        click(_main, "Formats");
        FormatsDialog dialog = (FormatsDialog) find(FormatsDialog.class);
        IndentedViewer viewer = (IndentedViewer) field(dialog, "_formatViewer");
        Vector<IndentedViewerIcon> formats = new Vector<IndentedViewerIcon>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
            if (itr.obj() instanceof IndentedFormatIcon)
                formats.addElement((IndentedViewerIcon) itr.obj());
        for (IndentedViewerIcon format : formats)
            onEdt(() -> viewer.expand(format, false));
        Vector<String> listed = listed(viewer);
        onEdt(dialog::dismiss);
        return listed;
    }

    /** The format and file icons the viewer shows, in order: each file indented under its format. */
    private static Vector<String> listed(Viewer viewer)
    {
        // Files get two leading spaces so they read as indented under their format, and other
        // icons are left out. Vector's toString then joins the entries with ", ".
        Vector<String> listed = new Vector<String>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
        {
            if (itr.obj() instanceof IndentedFileIcon)
                listed.addElement("  " + ((IndentedFileIcon) itr.obj()).getFile());
            else if (itr.obj() instanceof IndentedFormatIcon)
                listed.addElement(((IndentedFormatIcon) itr.obj()).getFormat());
        }
        return listed;
    }

    /** Files > Checkin of the local files into the format, replacing or appending, unlocking or not. */
    private static void checkin(String format, boolean append, boolean unlock, File... files) throws Exception
    {
        // Picks the target format in the dialog's viewer and adds the files straight into the
        // dialog's selected-file list, with no file picker. Only the chosen mode box is set to
        // true, while the unlock box is set either way.
        click(_main, "Checkin");
        CheckinDialog dialog = (CheckinDialog) find(CheckinDialog.class);
        select(dialog, "_formatViewer", format);
        Vector selected = (Vector) field(dialog, "_selectedFiles");
        for (File file : files)
            selected.addElement(file);
        ((AbstractButton) field(dialog, append ? "_appendBox" : "_replaceBox")).setSelected(true);
        ((AbstractButton) field(dialog, "_unlockBox")).setSelected(unlock);
        onEdt(dialog::enter);
    }

    @Test
    public void checkedInFilesAreListedByFormatAndReplaceOrAppend() throws Exception
    {
        BusinessObject object = document("FL-Checkin");
        // Locks first so the test can see that a checkin without unlock keeps the lock, and that
        // the next checkin with unlock releases it.
        object.lock(_main.getContext());
        checkin("text", false, false, file("a.txt", "A"), file("b.txt", "B"));
        assertTrue(object.isLocked(_main.getContext()));
        checkin("generic", false, true, file("c.bin", "C"));
        // Formats are listed in name order, each followed by its files in the order they were
        // checked in.
        assertEquals("[generic,   c.bin, text,   a.txt,   b.txt]", formats().toString());
        assertFalse(object.isLocked(_main.getContext()));

        // Replace drops a.txt and b.txt, leaving d.txt. Append then adds e.txt after it.
        checkin("text", false, false, file("d.txt", "D"));
        checkin("text", true, false, file("e.txt", "E"));
        assertEquals("[generic,   c.bin, text,   d.txt,   e.txt]", formats().toString());
    }

    @Test
    public void expandAllListsEachFormatWithItsOwnFiles() throws Exception
    {
        BusinessObject object = document("FL-ExpandAll");
        // These checkins skip the dialog. The second generic checkin keeps p.bin, so this direct
        // checkin adds files rather than replacing them.
        checkin(object, "generic", file("p.bin", "P"));
        checkin(object, "generic", file("q.bin", "Q"));
        checkin(object, "text", file("r.txt", "R"));
        click(_main, "Formats");
        FormatsDialog dialog = (FormatsDialog) find(FormatsDialog.class);
        IndentedViewer viewer = (IndentedViewer) field(dialog, "_formatViewer");
        // The first gizmo is the root. Collapsing it and then expanding it with true opens every
        // level at once, so each format appears with only its own files.
        IndentedViewerIcon root = (IndentedViewerIcon) viewer.getViewerGizmos().elementAt(0);
        onEdt(() -> viewer.collapse(root));
        onEdt(() -> viewer.expand(root, true));
        Vector<String> listed = listed(viewer);
        onEdt(dialog::dismiss);
        assertEquals("[generic,   p.bin,   q.bin, text,   r.txt]", listed.toString());
    }

    /** The message of the error dialog showing, which is then closed. */
    private static String error() throws Exception
    {
        // Takes the message of the exception the error dialog holds, then closes the dialog.
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        String message = ((Exception) field(error, "_exception")).getMessage();
        onEdt(error::dismiss);
        return message;
    }

    /** Checks the local file into the object's format, as Files > Checkin does. */
    private static void checkin(BusinessObject object, String format, File file) throws Exception
    {
        // The file's name and its parent folder are passed as separate arguments.
        object.checkinFile(_main.getContext(), false, true, "", format, file.getName(), file.getParent());
    }

    @Test
    public void checkoutWritesTheBytesCheckedInAndKeepsAFileThereWithoutLeave() throws Exception
    {
        BusinessObject object = document("FL-Checkout");
        // A seeded Random makes these 200000 bytes the same on every run, so the copy can be
        // compared byte for byte.
        byte[] bytes = new byte[200000];
        new java.util.Random(9).nextBytes(bytes);
        File drawing = new File(_folder, "drawing.bin");
        Files.write(drawing.toPath(), bytes);
        checkin(object, "generic", drawing);
        File target = Files.createTempDirectory("files-out").toFile();
        File copy = new File(target, "drawing.bin");

        click(_main, "Checkout");
        CheckoutDialog dialog = (CheckoutDialog) find(CheckoutDialog.class);
        Viewer viewer = (Viewer) field(dialog, "_objectViewer");
        // Selects every object in the checkout dialog, sets the target folder and asks for a lock.
        // Afterwards drawing.bin is in target and the object is locked.
        onEdt(viewer::selectAll);
        setText(dialog, "_pathField", target.getPath());
        ((AbstractButton) field(dialog, "_lockCheckbox")).setSelected(true);
        onEdt(dialog::enter);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertTrue(object.isLocked(_main.getContext()));

        // The file's icon in Files > Formats checks it out through the path dialog.
        Files.write(copy.toPath(), "mine".getBytes());
        // The local copy was just overwritten with "mine", so the first checkout through the path
        // dialog meets an existing file. It reports "already exists" and leaves the copy alone.
        // With overwrite ticked, the second try writes the checked-in bytes back.
        click(_main, "Formats");
        FormatsDialog formats = (FormatsDialog) find(FormatsDialog.class);
        IndentedViewer formatViewer = (IndentedViewer) field(formats, "_formatViewer");
        IndentedViewerIcon generic = (IndentedViewerIcon) icon(formats, "_formatViewer", "generic");
        onEdt(() -> formatViewer.expand(generic, false));
        select(formats, "_formatViewer", "drawing.bin");
        // This Checkout is the Formats dialog's own menu item, found by name among its menu bar's
        // sub-elements.
        onEdt(item(formats.getJMenuBar().getSubElements(), "Checkout")::doClick);
        CheckoutPathDialog path = (CheckoutPathDialog) find(CheckoutPathDialog.class);
        setText(path, "_pathField", target.getPath());
        onEdt(path::enter);
        assertTrue(error().contains("already exists"));
        assertEquals("mine", new String(Files.readAllBytes(copy.toPath())));
        ((AbstractButton) field(path, "_overwriteCheckbox")).setSelected(true);
        onEdt(path::enter);
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        onEdt(formats::dismiss);
    }

    @Test
    public void viewCopiesTheFileToTheWorkspaceForTheDesktop() throws Exception
    {
        BusinessObject object = document("FL-View");
        checkin(object, "text", file("view-1.txt", "first"));
        checkin(object, "text", file("view-2.txt", "second"));
        // Open for View copies into the context's workspace under the file's own name. Deleting
        // any older copy first makes the read below prove that this open wrote the file.
        File copy = new File(_main.getContext().getWorkspacePath(), "view-2.txt");
        copy.delete();

        click(_main, "OpenView");
        OpenForViewDialog dialog = (OpenForViewDialog) find(OpenForViewDialog.class);
        IndentedViewer viewer = (IndentedViewer) field(dialog, "_formatViewer");
        IndentedViewerIcon text = (IndentedViewerIcon) icon(dialog, "_formatViewer", "text");
        onEdt(() -> viewer.expand(text, false));
        select(dialog, "_formatViewer", "view-2.txt");
        // Only the selected file, view-2.txt, is copied, so the workspace copy holds "second".
        onEdt(dialog::enter);
        assertEquals("second", new String(Files.readAllBytes(copy.toPath())));
        // Where no viewer of the desktop takes it, the client says why.
        if (find(ErrorDialog.class) != null)
            assertTrue(error().length() > 0);
        onEdt(dialog::dismiss);
    }

    @Test
    public void openForViewExpandedWholeListsEachFormatsFilesUnderIt() throws Exception
    {
        // Uses the Checkin dialog, which acts on the object that document left selected.
        document("FL-Whole");
        checkin("generic", false, false, file("w1.bin", "1"), file("w2.bin", "2"));
        checkin("text", false, false, file("w3.txt", "3"));
        click(_main, "OpenView");
        OpenForViewDialog dialog = (OpenForViewDialog) find(OpenForViewDialog.class);
        IndentedViewer viewer = (IndentedViewer) field(dialog, "_formatViewer");
        // Same collapse-then-expand-all on the top icon as the Formats test, here in Open for
        // View's viewer.
        IndentedViewerIcon top = (IndentedViewerIcon) viewer.getViewerGizmos().elementAt(0);
        onEdt(() -> viewer.collapse(top));
        onEdt(() -> viewer.expand(top, true));
        assertEquals("[generic,   w1.bin,   w2.bin, text,   w3.txt]", listed(viewer).toString());
        onEdt(dialog::dismiss);
    }

    /** Queues the task on the context as Context.addClientTasks does with what a call returns. */
    private static void queue(int reason, String data) throws Exception
    {
        // Builds one task from a reason code and a text of keyword-value pairs. It hands the task
        // to the context's private addClientTasks by reflection, as a one-element array.
        bosClientTaskSt task = new bosClientTaskSt();
        task.reason = reason;
        task.taskData = data;
        Method add = Context.class.getDeclaredMethod("addClientTasks", bosClientTaskSt[].class);
        add.setAccessible(true);
        add.invoke(_main.getContext(), (Object) new bosClientTaskSt[] {task});
    }

    /** Waits until the applet's timer has carried out the queued tasks. */
    private static void carriedOut() throws Exception
    {
        Context context = _main.getContext();
        // Polls every 50 ms for at most 100 rounds, about five seconds, until nothing is queued or
        // in process. After the last round it returns even if tasks remain.
        for (int i = 0; i < 100 && context.getClientTasks().size() + context.getTasksInProcess() > 0; i++)
            Thread.sleep(50);
        find(MainApplicationDialog.class);
    }

    @Test
    public void fileTasksFromTheServerAreCarriedOutByTheApplet() throws Exception
    {
        document("FL-Tasks");
        File notes = file("tasks.txt", "asked for");
        File target = Files.createTempDirectory("files-tasks").toFile();
        // The checkin task names the object by type, name and revision and gives the file's full
        // local path. The checkout task names a target dir and the file, so together they write
        // tasks.txt into target.
        queue(ClientTask.reasonCheckin, "type Document name FL-Tasks rev 1 format text file " + notes.getPath());
        queue(ClientTask.reasonCheckout, "type Document name FL-Tasks rev 1 format text lock true dir " + target.getPath() + " file tasks.txt");
        carriedOut();
        assertEquals("asked for", new String(Files.readAllBytes(new File(target, "tasks.txt").toPath())));

        File back = new File(target, "back.txt");
        // Upload sends the local file to the name fl-upload.txt, and download brings it back to
        // back.txt. back.txt should therefore hold the text of tasks.txt.
        queue(ClientTask.reasonUploadFile, "sourcefile " + notes.getPath() + " targetfile fl-upload.txt");
        queue(ClientTask.reasonDownloadFile, "sourcefile fl-upload.txt targetfile " + back.getPath());
        carriedOut();
        assertEquals("asked for", new String(Files.readAllBytes(back.toPath())));
    }

    @Test
    public void aCheckinTaskWithABareFileNameTakesItFromTheWorkingDirectory() throws Exception
    {
        document("FL-Bare");
        // A relative File resolves against the process's working directory, which is where the
        // bare file name in the task is looked up.
        File bare = new File("fl-bare.txt");
        Files.write(bare.toPath(), "bare".getBytes("UTF-8"));
        File target = Files.createTempDirectory("files-bare").toFile();
        queue(ClientTask.reasonCheckin, "type Document name FL-Bare rev 1 format text file fl-bare.txt");
        queue(ClientTask.reasonCheckout, "type Document name FL-Bare rev 1 format text dir " + target.getPath() + " file fl-bare.txt");
        carriedOut();
        // The local file is deleted before the assertion, which reads only the checked-out copy.
        bare.delete();
        assertEquals("bare", new String(Files.readAllBytes(new File(target, "fl-bare.txt").toPath())));
    }
}
