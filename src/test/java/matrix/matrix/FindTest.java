/*
 * Tests the navigator's Set menu against four FT- objects that start adds through mql: two Parts,
 * an Assembly and a Document, with different vaults, weights and materials. Each test drives a
 * dialog with the Navigator helpers, then reads the names the main window shows. Those names are
 * sorted and space-joined by shown, so results compare as plain strings. The tests share one main
 * window, and each find changes what it shows.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextField;

import static matrix.matrix.Navigator.mql;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;

import matrix.common.BusinessObjectContainer;
import matrix.common.ErrorDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessType;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's Set menu: find, find like, saved queries and sets, new window.
 */
public class FindTest
{
    private static MainApplicationDialog _main;

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
    }

    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
        // Weight and Material are attribute values set at creation. FT-Nut has no Material, and
        // FT-Spec has neither attribute.
        mql(_main,
            "add bus Part FT-Bolt A policy Production vault Standard Weight 2 Material Aluminium",
            "add bus Part FT-Nut A policy Production vault Engineering Weight 7",
            "add bus Assembly FT-Frame A policy Production vault Standard Weight 9 Material Aluminium",
            "add bus Document FT-Spec 1 policy Document vault Standard");
    }

    /** The names of the objects the window shows, sorted. */
    private static String shown(MainApplicationDialog main) throws Exception
    {
        Vector<String> names = new Vector<String>();
        // Takes the objects the main viewer shows. Sorting their names makes the result
        // independent of the viewer's order.
        for (BusinessObjectItr itr = new BusinessObjectItr(main.getBusinessObjects(main.getViewer())); itr.next(); )
            names.addElement(itr.obj().getName());
        java.util.Collections.sort(names);
        return String.join(" ", names);
    }

    /** Runs Set > Find with those patterns, vault "*" and the where clause; the names shown. */
    private static String findObjects(String type, String name, String owner, String where) throws Exception
    {
        Navigator.findObjects(_main, type, name, owner, where);
        return shown(_main);
    }

    @Test
    public void findShowsExactlyTheMatchingObjects() throws Exception
    {
        // Assembly derives from Part, so a Part search also finds FT-Frame. FT-Bolt weighs 2 and
        // fails Weight > 5, while FT-Nut at 7 and FT-Frame at 9 pass.
        assertEquals("FT-Frame FT-Nut", findObjects("Part", "FT-*", "jsmith", "attribute[Weight] > 5"));
        // The name field takes a comma-separated list of patterns. FT-B* finds FT-Bolt, and ?
        // matches one character, so FT-Sp?c finds FT-Spec.
        assertEquals("FT-Bolt FT-Spec", findObjects("*", "FT-B*, FT-Sp?c", "*", ""));
        // No FT- Part has that owner, so the window shows nothing and the string is empty.
        assertEquals("", findObjects("Part", "FT-*", "mjones", ""));
    }

    /** Set > Find of the FT- objects whose files in the format hold the text, as the Files tab asks; the names shown. */
    private static String search(String text, String format) throws Exception
    {
        onEdt(_main::showFindObjectsDialog);
        FindObjectsDialog dialog = (FindObjectsDialog) find(FindObjectsDialog.class);
        setText(dialog, "_nameField", "FT-*");
        setText(dialog, "_searchField", text);
        setText(dialog, "_formatField", format);
        onEdt(dialog::enter);
        return shown(_main);
    }

    @Test
    public void fileSearchFindsOnlyObjectsWithTheTextInAFileOfTheFormat() throws Exception
    {
        // Checks this text into FT-Spec's text format. Only after that can a search for its words
        // find FT-Spec.
        File file = File.createTempFile("ft-note", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "Say hello to the team".getBytes("UTF-8"));
        BusinessObject spec = new BusinessObject("Document", "FT-Spec", "1", "", "");
        spec.open(_main.getContext());
        spec.checkinFile(_main.getContext(), false, false, "", "text", file.getName(), file.getParent());
        // Shows every FT- object first, so an empty result below shows that the search itself
        // removed them.
        Navigator.findObjects(_main, "*", "FT-*", "*", "");
        try
        {
            assertEquals("FT-Spec", search("hello", "*"));
            // The right text in the wrong format finds nothing, and so does the wrong text in the
            // right format.
            assertEquals("", search("hello", "generic"));
            assertEquals("", search("goodbye", "text"));
        }
        finally
        {
            // Runs search again with empty text and format *, so the find dialog's search fields
            // are cleared even when an assertion fails.
            search("", "*");
        }
    }

    /** Types the operator and value into the find-like row of that label. */
    private static void row(JPanel panel, String label, String operator, String value)
    {
        // Relies on the panel's layout: a named label, then an operator combo box, then a value
        // that is either an editable combo box or a text field. Every row whose label carries that
        // name is filled.
        Component[] c = panel.getComponents();
        for (int i = 0; i < c.length; i++)
        {
            if (c[i] instanceof JLabel && label.equals(c[i].getName()))
            {
                ((JTextField) ((JComboBox) c[i + 1]).getEditor().getEditorComponent()).setText(operator);
                if (c[i + 2] instanceof JComboBox)
                    ((JTextField) ((JComboBox) c[i + 2]).getEditor().getEditorComponent()).setText(value);
                else
                    ((JTextField) c[i + 2]).setText(value);
            }
        }
    }

    /** Set > Find Like with the type Part chosen. */
    private static FindLikeDialog findLikePart() throws Exception
    {
        onEdt(_main::showFindLikeDialog);
        FindLikeDialog dialog = (FindLikeDialog) find(FindLikeDialog.class);
        Viewer types = (Viewer) field(dialog, "_typeViewer");
        // Selects each type gizmo whose identifier is the business type named Part.
        for (ViewerGizmoItr itr = new ViewerGizmoItr(types.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            if (gizmo.getIdentifier() instanceof BusinessType && ((BusinessType) gizmo.getIdentifier()).getName().equals("Part"))
                onEdt(() -> types.select(gizmo, true));
        }
        return dialog;
    }

    @Test
    public void findLikeNarrowsByAttributeValues() throws Exception
    {
        FindLikeDialog dialog = findLikePart();
        JPanel panel = (JPanel) field(dialog, "_attributesPanel");
        // These three rows leave only FT-Frame. FT-Bolt weighs 2, and FT-Nut weighs 7 but has no
        // Material, while "alum" still matches Aluminium.
        row(panel, "Name", FindLikeDialog.matrixBeginsWith, "FT-");
        row(panel, "Weight", FindLikeDialog.matrixIsMoreThan, "5");
        row(panel, "Material", FindLikeDialog.matrixIncludes, "alum");
        onEdt(dialog::enter);
        assertEquals("FT-Frame", shown(_main));
    }

    @Test
    public void findLikeBetweenWithOneBoundShowsAnErrorAndKeepsTheDialogOpen() throws Exception
    {
        FindLikeDialog dialog = findLikePart();
        // Between needs two bounds. With only 5 given, enter shows an error with this message and
        // leaves the find-like dialog open.
        row((JPanel) field(dialog, "_attributesPanel"), "Weight", FindLikeDialog.matrixIsBetween, "5");
        onEdt(dialog::enter);
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        assertEquals("Please enter a real number.", ((Exception) field(error, "_exception")).getMessage());
        assertTrue(dialog.isShowing());
        onEdt(error::dismiss);
        onEdt(dialog::dismiss);
    }

    /** Selects the gizmo of that identifier in the dialog's viewer, as a click would; false when there is none. */
    private static boolean select(Object dialog, String viewer, String identifier) throws Exception
    {
        // Compares identifiers by their string form and selects only the first match.
        Viewer v = (Viewer) field(dialog, viewer);
        for (ViewerGizmoItr itr = new ViewerGizmoItr(v.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            if (identifier.equals(String.valueOf(gizmo.getIdentifier())))
            {
                onEdt(() -> v.select(gizmo, true));
                return true;
            }
        }
        return false;
    }

    /** Clicks Set > New Window of the main window; the new window. */
    private static MainApplicationDialog newWindow() throws Exception
    {
        // Records the windows open before the click. The new window is then the first showing main
        // window that is not in this list.
        java.util.List<Window> before = java.util.Arrays.asList(Window.getWindows());
        JMenuItem item = null;
        // Searches only the bar's first menu for the item named OpenNewWindow. getItem returns
        // null for separators, so those entries are skipped.
        for (int i = 0; i < _main.getJMenuBar().getMenu(0).getItemCount(); i++)
            if (_main.getJMenuBar().getMenu(0).getItem(i) != null && "OpenNewWindow".equals(_main.getJMenuBar().getMenu(0).getItem(i).getName()))
                item = _main.getJMenuBar().getMenu(0).getItem(i);
        onEdt(item::doClick);
        for (Window window : Window.getWindows())
            if (window instanceof MainApplicationDialog && window.isShowing() && !before.contains(window))
                return (MainApplicationDialog) window;
        // Returns null when no new main window is showing after the click.
        return null;
    }

    @Test
    public void newWindowShowsTheSelectedObjects() throws Exception
    {
        findObjects("Part", "FT-*", "*", "");
        for (ViewerGizmoItr itr = new ViewerGizmoItr(_main.getViewer().getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            // Selects only FT-Nut among the found parts. The new window then shows just that
            // selection.
            if (((BusinessObjectContainer) gizmo).getBusinessObject().getName().equals("FT-Nut"))
                onEdt(() -> _main.getViewer().select(gizmo, true));
        }
        assertEquals("FT-Nut", shown(newWindow()));
    }

    @Test
    public void savedSetOpensAgainAndIsGoneOnceDeleted() throws Exception
    {
        // The saved set holds FT-Bolt and FT-Nut. Showing the Documents afterwards changes the
        // window, so opening the set has to bring those two back.
        findObjects("Part", "FT-B*,FT-N*", "*", "");
        onEdt(_main::showSaveSetDialog);
        // The save dialog's name is an editable combo box, so the name is set as its selected
        // item.
        SaveSetDialog save = (SaveSetDialog) find(SaveSetDialog.class);
        ((JComboBox) field(save, "_nameField")).setSelectedItem("FT-Set");
        onEdt(save::enter);

        findObjects("Document", "*", "*", "");
        onEdt(_main::showOpenSetDialog);
        OpenSetDialog open = (OpenSetDialog) find(OpenSetDialog.class);
        assertTrue(select(open, "_setViewer", "FT-Set"));
        onEdt(open::enter);
        assertEquals("FT-Bolt FT-Nut", shown(_main));

        onEdt(_main::showDeleteSetDialog);
        DeleteSetDialog delete = (DeleteSetDialog) find(DeleteSetDialog.class);
        setText(delete, "_nameField", "FT-Set");
        onEdt(delete::enter);
        onEdt(_main::showOpenSetDialog);
        open = (OpenSetDialog) find(OpenSetDialog.class);
        // After the delete, the set viewer has no FT-Set entry, so select returns false.
        assertFalse(select(open, "_setViewer", "FT-Set"));
        onEdt(open::dismiss);
    }

    @Test
    public void savedQueryOpensAgainAndIsGoneOnceDeleted() throws Exception
    {
        onEdt(_main::showFindObjectsDialog);
        FindObjectsDialog dialog = (FindObjectsDialog) find(FindObjectsDialog.class);
        // The saved query is for type Document, name FT-* and that owner, with an empty where
        // clause.
        setText(dialog, "_typeField", "Document");
        setText(dialog, "_nameField", "FT-*");
        setText(dialog, "_ownerField", "jsmith");
        setText(dialog, "_whereField", "");
        onEdt(dialog::showSaveQueryDialog);
        SaveQueryDialog save = (SaveQueryDialog) find(SaveQueryDialog.class);
        setText(save, "_nameField", "FT-Query");
        onEdt(save::enter);

        // Changing the type to Part before opening the query shows that opening it restores
        // Document. The find then shows only FT-Spec.
        setText(dialog, "_typeField", "Part");
        onEdt(dialog::showOpenQueryDialog);
        OpenQueryDialog open = (OpenQueryDialog) find(OpenQueryDialog.class);
        setText(open, "_nameField", "FT-Query");
        onEdt(open::enter);
        // Opening the query fills the find dialog's fields, and enter on the find dialog runs it.
        onEdt(dialog::enter);
        assertEquals("FT-Spec", shown(_main));

        onEdt(_main::showFindObjectsDialog);
        dialog = (FindObjectsDialog) find(FindObjectsDialog.class);
        onEdt(dialog::showDeleteQueryDialog);
        DeleteQueryDialog delete = (DeleteQueryDialog) find(DeleteQueryDialog.class);
        setText(delete, "_nameField", "FT-Query");
        onEdt(delete::enter);
        onEdt(dialog::showOpenQueryDialog);
        // Only checks that FT-Query is gone from the open dialog's list. That dialog is left
        // showing.
        assertFalse(select(find(OpenQueryDialog.class), "_queryViewer", "FT-Query"));
    }
}
