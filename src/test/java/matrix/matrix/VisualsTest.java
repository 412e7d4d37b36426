/*
 * Drives the navigator window end to end under JUnit. One shared window, logged in once per class,
 * looks at four test objects made with mql. Each test builds visuals through the editor dialogs
 * using the Navigator helpers, then polls the window's shown objects, table rows or menu items
 * until the effect appears. The local helpers open View > Visuals, make filters and one-column
 * tables, pick lister rows, read table cells as text and answer Yes to modal questions. user.home
 * points at a temporary directory for the run, so the matrix.properties that Exit writes lands
 * there and is removed afterwards.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import static matrix.matrix.Navigator.mql;
import static matrix.matrix.Navigator.findObjects;
import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.item;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;

import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectTreeTable;
import matrix.common.ColorChooserComboBox;
import matrix.common.ErrorDialog;
import matrix.common.LongTask;
import matrix.common.LongTaskAdapter;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.vui.Lister;
import matrix.vui.ListerIcon;
import matrix.vui.ListerIconItr;
import matrix.vui.ListerRadio;
import matrix.vui.ListerToggle;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's visuals and preferences: filters, cues, tips and tables made in View > Visuals
 * and turned on in the View menu, views, and the session preferences.
 */
public class VisualsTest
{
    /**
     * The window shared by every test that doesn't start its own; created in start and disposed in
     * stop, so visuals one test turns on stay on for the next unless the test clicks them off
     * again.
     */
    private static MainApplicationDialog _main;
    /**
     * user.home as it was before the run, put back in stop.
     */
    private static String _home;
    /**
     * Temporary home for the run, which the preference test reads matrix.properties from after
     * Exit.
     */
    private static File _tempHome;

    @BeforeClass
    public static void start() throws Exception
    {
        _home = System.getProperty("user.home");
        // The temporary directory replaces user.home before any window starts, so everything the
        // sessions read or write under user.home goes there.
        _tempHome = Files.createTempDirectory("visuals-test").toFile();
        System.setProperty("user.home", _tempHome.getPath());
        _main = Navigator.start("jsmith", "secret");
        // Two Parts of Weight 2 and 7, an Assembly of 9 and a Document with no Weight; VT-Frame
        // connects to VT-Bolt and VT-Bolt to VT-Spec, which the navigator tests rely on for
        // direction.
        mql(_main,
            "add bus Part VT-Bolt A policy Production vault Standard Weight 2",
            "add bus Part VT-Nut A policy Production vault Standard Weight 7",
            "add bus Assembly VT-Frame A policy Production vault Standard Weight 9",
            "add bus Document VT-Spec 1 policy Document vault Standard",
            "connect bus Assembly VT-Frame A relationship \"Assembly Contents\" to Part VT-Bolt A",
            "connect bus Part VT-Bolt A relationship \"Reference Document\" to Document VT-Spec 1");
        // Loads the VT- objects into the shared window; the tests then check which of them it
        // still shows.
        findObjects(_main, "*", "VT-*", "*", "");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
        // The file goes first because File.delete removes a directory only when it is empty.
        new File(_tempHome, "matrix.properties").delete();
        _tempHome.delete();
        System.setProperty("user.home", _home);
    }

    /** Whether the condition holds within a few seconds, as the window's tasks finish. */
    private static boolean eventually(Callable<Boolean> condition) throws Exception
    {
        // At most 100 checks with a 50 ms sleep after each failed one, so roughly five seconds
        // before giving up and returning false.
        for (int i = 0; i < 100; i++, Thread.sleep(50))
        {
            // An empty invokeAndWait lets every event queued so far run first, so the condition
            // sees updates the window posted to the event thread.
            EventQueue.invokeAndWait(() -> {});
            if (condition.call())
                return true;
        }
        return false;
    }

    /** The object of that name that the window shows, or null. */
    private static BusinessObject shown(MainApplicationDialog main, String name) throws Exception
    {
        // A name with no match means the object is filtered out; the first match wins.
        for (BusinessObjectItr itr = new BusinessObjectItr(main.getBusinessObjects(main.getViewer())); itr.next(); )
            if (itr.obj().getName().equals(name))
                return itr.obj();
        return null;
    }

    /** Opens View > Visuals. */
    private static VisualsManagerDialog manager() throws Exception
    {
        // The window opens the manager on the event thread; it is then looked up by its class.
        onEdt(_main::showVisualsManagerDialog);
        return (VisualsManagerDialog) find(VisualsManagerDialog.class);
    }

    /** Makes a filter of the type pattern in View > Visuals. */
    private static void filter(String name, String type) throws Exception
    {
        VisualsManagerDialog manager = manager();
        click(manager, "NewFilter");
        FilterEditorDialog editor = (FilterEditorDialog) find(FilterEditorDialog.class);
        setText(editor, "_filterNameField", name);
        setText(editor, "_typeField", type);
        // The editor is accepted before the manager, so the new filter is part of what the manager
        // accepts.
        onEdt(editor::enter);
        onEdt(manager::enter);
    }

    /** Makes a table of one column in View > Visuals; the manager, still open. */
    private static VisualsManagerDialog table(String name, String expression) throws Exception
    {
        VisualsManagerDialog manager = manager();
        click(manager, "NewTable");
        TableEditorDialog editor = (TableEditorDialog) find(TableEditorDialog.class);
        setText(editor, "_nameField", name);
        // AddColumn is reached only through the component tree, so button finds it by name; the
        // click opens the column editor looked up next.
        onEdt(() -> ((AbstractButton) button(editor, "AddColumn")).doClick());
        TableColumnEditorDialog column = (TableColumnEditorDialog) find(TableColumnEditorDialog.class);
        setText(column, "_expressionField", expression);
        ((JCheckBox) field(column, "_customHeadingToggle")).setSelected(false);
        // The column is accepted before the table editor, so the table holds its one column when
        // it is saved.
        onEdt(column::enter);
        onEdt(editor::enter);
        // Returned still open, so a caller can select the new table in it or just dismiss it.
        return manager;
    }

    /**
     * Depth-first search through nested containers for the first AbstractButton with that
     * component name, or null if none; callers look up the AddColumn button and the toolbar
     * preference toggles this way.
     */
    private static Component button(Container container, String name)
    {
        for (Component component : container.getComponents())
        {
            if (component instanceof AbstractButton && name.equals(component.getName()))
                return component;
            // Every container is searched, not only buttons' parents, so a button nested in panels
            // at any depth is still found.
            Component found = component instanceof Container ? button((Container) component, name) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** The row of the manager's (or editor's) lister that names the visual, selected. */
    private static ListerIcon row(Object dialog, String lister, String name) throws Exception
    {
        Lister list = (Lister) field(dialog, lister);
        for (int i = 0; i < list.getModel().getSize(); i++)
        {
            ListerIcon icon = (ListerIcon) list.getModel().getElementAt(i);
            if (icon.getText().equals(name))
            {
                // An effectively final copy of the loop index for the lambda.
                int index = i;
                // Selecting on the event thread is what lets Edit, Clone and Delete act on this
                // visual afterwards.
                onEdt(() -> list.getList().setSelectedIndex(index));
                return icon;
            }
        }
        // Null when no row's text equals the name exactly.
        return null;
    }

    /** The text of each row of a table viewer: the object's name, then each cell. */
    private static Vector<String> rows(Viewer viewer) throws Exception
    {
        JTable table = (JTable) field(viewer, "_table");
        Vector<String> rows = new Vector<String>();
        for (int r = 0; r < table.getRowCount(); r++)
        {
            // Cells are joined by '|' with nothing before the first, so VT-Nut in a table whose
            // one column shows the current state reads "VT-Nut|Preliminary".
            StringBuffer row = new StringBuffer();
            for (int c = 0; c < table.getColumnCount(); c++)
            {
                Object value = table.getValueAt(r, c);
                // A cell holding an object gives that object's name; any other value goes through
                // String.valueOf, so an empty cell reads "null".
                row.append(c == 0 ? "" : "|").append(value instanceof BusinessObjectContainer
                    ? ((BusinessObjectContainer) value).getBusinessObject().getName() : String.valueOf(value));
            }
            rows.addElement(row.toString());
        }
        return rows;
    }

    /** Answers the modal question that the action raises with its Yes button. */
    private static void answerYes(Runnable action) throws Exception
    {
        // invokeLater returns at once, so this thread is free to look for the modal question while
        // the action waits for it on the event thread.
        EventQueue.invokeLater(action);
        JOptionPane found = null;
        // Up to 100 rounds, 50 ms apart, over every window for a showing JDialog whose content
        // pane starts with a JOptionPane.
        for (int i = 0; i < 100 && found == null; i++, Thread.sleep(50))
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane)
                    found = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
        // When no question appears in time, question is null and the next line throws
        // NullPointerException, failing the test.
        JOptionPane question = found;
        // Setting the Yes option as the pane's value is what a click on Yes does, and closes the
        // question.
        for (Object option : question.getOptions())
            if ("Yes".equals(option))
                onEdt(() -> question.setValue(option));
        find(Window.class);
    }

    @Test
    public void filterHidesWhatItExcludesAndComesOffAtOnce() throws Exception
    {
        // A filter whose type field is Part.
        filter("VT Parts", "Part");
        click(_main, "VT Parts");
        // With the filter on, the Document VT-Spec is hidden while the Assembly VT-Frame stays
        // shown.
        assertTrue(eventually(() -> shown(_main, "VT-Spec") == null && shown(_main, "VT-Frame") != null));
        // The same menu item clicked again turns the filter off and VT-Spec returns.
        click(_main, "VT Parts");
        assertTrue(eventually(() -> shown(_main, "VT-Spec") != null));
    }

    @Test
    public void cueColoursTheObjectsItMatches() throws Exception
    {
        VisualsManagerDialog manager = manager();
        click(manager, "NewCue");
        VisualCueEditorDialog editor = (VisualCueEditorDialog) find(VisualCueEditorDialog.class);
        setText(editor, "_cueNameField", "VT Heavy");
        setText(editor, "_typeField", "Part");
        // VT-Nut (Weight 7) passes this where clause and VT-Bolt (Weight 2) does not.
        setText(editor, "_whereField", "attribute[Weight] > 5");
        ColorChooserComboBox red = (ColorChooserComboBox) field(editor, "_foregroundField");
        // The foreground colour is set through its pattern on the event thread.
        onEdt(() -> red.setPattern("red"));
        ((JCheckBox) field(editor, "_boldField")).setSelected(true);
        onEdt(editor::enter);
        onEdt(manager::enter);
        click(_main, "VT Heavy");
        assertTrue(eventually(() -> shown(_main, "VT-Nut") != null && Color.red.equals(shown(_main, "VT-Nut").getForeground())));
        assertTrue(shown(_main, "VT-Nut").getFont().isBold());
        // VT-Bolt fails the where clause, so it keeps no foreground of its own.
        assertNull(shown(_main, "VT-Bolt").getForeground());
        click(_main, "VT Heavy");
        // Turning the cue off takes the colour away again.
        assertTrue(eventually(() -> shown(_main, "VT-Nut") != null && shown(_main, "VT-Nut").getForeground() == null));
    }

    @Test
    public void tipShowsTheExpressionsValueAndAnUnreadableOneIsRefused() throws Exception
    {
        VisualsManagerDialog manager = manager();
        click(manager, "NewTip");
        ObjectTipEditorDialog editor = (ObjectTipEditorDialog) find(ObjectTipEditorDialog.class);
        setText(editor, "_tipNameField", "VT Weight");
        setText(editor, "_typeField", "Part");
        setText(editor, "_expressionField", "weight of it");
        // The unreadable expression is refused with an ErrorDialog carrying this exact message,
        // and the editor stays open for a corrected one.
        onEdt(editor::enter);
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        assertEquals("Expression 'weight of it' is not known", ((Exception) field(error, "_exception")).getMessage());
        onEdt(error::dismiss);
        // The corrected expression goes into the same editor that refused the first one.
        setText(editor, "_expressionField", "attribute[Weight]");
        onEdt(editor::enter);
        onEdt(manager::enter);
        click(_main, "VT Weight");
        // The tip of VT-Nut is its Weight value, 7.
        assertTrue(eventually(() -> shown(_main, "VT-Nut") != null && "7".equals(shown(_main, "VT-Nut").getTip())));
        // VT-Spec is a Document, not a Part, so the tip doesn't apply to it.
        assertNull(shown(_main, "VT-Spec").getTip());
        // Turned off again so later tests on the shared window see no tips.
        click(_main, "VT Weight");
    }

    @Test
    public void tableRowsShrinkWhenTheImagesGo() throws Exception
    {
        // Only the table is needed here, so the manager that table returns is dismissed at once.
        onEdt(table("VT Rows", "current")::dismiss);
        click(_main, "VT Rows");
        click(_main, "ViewName");
        // Details shows the table; its column gives each object's current state.
        click(_main, "ViewDetails");
        assertTrue(eventually(() -> rows(_main.getViewer()).contains("VT-Nut|Preliminary")));
        JTable table = (JTable) field(_main.getViewer(), "_table");
        // The row height with names only, before any images are shown.
        int named = table.getRowHeight();
        click(_main, "ViewImage");
        click(_main, "ViewName");
        // Without the images the rows are as low as before.
        assertEquals(named, table.getRowHeight());
        // Icon view is restored for the later tests on the shared window.
        click(_main, "ViewIcon");
        click(_main, "ViewIcons");
    }

    @Test
    public void defaultTableOpensDetailsAndInfo() throws Exception
    {
        VisualsManagerDialog manager = table("VT Default", "attribute[Weight]");
        ListerRadio radio = (ListerRadio) row(manager, "_tableList", "VT Default");
        // Pushing the table's radio marks it as the default table.
        radio.setPushed(true);
        // Apply saves the change while the manager is open; it is then dismissed.
        onEdt(((AbstractButton) field(manager, "_applyButton"))::doClick);
        onEdt(manager::dismiss);

        // The default table is the active one of the visuals the user gets at login.
        MainApplicationDialog main = Navigator.start("jsmith", "secret");
        // A second window with the same login and search, which should open with the default table
        // as its active table.
        findObjects(main, "*", "VT-*", "*", "");
        // Details is enabled at start because a table is already active.
        assertTrue(((JMenuItem) field(main, "_detailsMenuItem")).isEnabled());
        click(main, "ViewDetails");
        // The default table's column is attribute[Weight], so VT-Nut's row reads "VT-Nut|7".
        assertTrue(eventually(() -> rows(main.getViewer()).contains("VT-Nut|7")));
        JTable rows = (JTable) field(main.getViewer(), "_table");
        // rows is read again for each row, and the row whose text starts with "VT-Nut|" is
        // selected.
        for (int r = 0; r < rows.getRowCount(); r++)
            if (rows(main.getViewer()).elementAt(r).startsWith("VT-Nut|"))
            {
                int row = r;
                onEdt(() -> rows.setRowSelectionInterval(row, row));
            }
        // Info of the selected VT-Nut lists the table's column: the expression as a label, then
        // its value.
        click(main, "Info");
        InfoDialog info = (InfoDialog) find(InfoDialog.class);
        Container panel = (Container) field(info, "_centerPanel");
        assertEquals("attribute[Weight]", ((JLabel) panel.getComponent(0)).getText());
        assertEquals("7", ((JTextComponent) panel.getComponent(1)).getText());
        onEdt(info::dismiss);
        // Only this second window is disposed; the shared one stays open.
        onEdt(main::dispose);
    }

    /** Relationships > Navigator of the object of that name in the window. */
    private static NavigatorDialog navigator(String name) throws Exception
    {
        // The selection is cleared first, so only the named object is selected when the Navigator
        // opens.
        click(_main, "SelectNone");
        for (ViewerGizmoItr itr = new ViewerGizmoItr(_main.getViewer().getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            // Each gizmo is cast to BusinessObjectContainer, so the viewer is expected to hold
            // objects only.
            if (((BusinessObjectContainer) gizmo).getBusinessObject().getName().equals(name))
                onEdt(() -> _main.getViewer().select(gizmo, true));
        }
        click(_main, "Navigator");
        return (NavigatorDialog) find(NavigatorDialog.class);
    }

    @Test
    public void tableShowsItsColumnsInTheIndentedTable() throws Exception
    {
        // The table is made and the manager dismissed; the navigator is where the table is used.
        onEdt(table("VT Indented", "current")::dismiss);
        // VT-Bolt is in the assembly VT-Frame and references VT-Spec: each row is of its own object.
        NavigatorDialog navigator = navigator("VT-Bolt");
        click(navigator, "VT Indented");
        click(navigator, "ViewDetails");
        // Each row shows its own object's state: VT-Spec follows the Document policy and reads
        // Draft, the others read Preliminary.
        assertTrue(eventually(() -> rows(navigator.getViewer()).containsAll(java.util.Arrays.asList(
            "VT-Bolt|Preliminary", "VT-Frame|Preliminary", "VT-Spec|Draft"))));
        // The navigator fills its rows in a task of its own; it is closed once that is done.
        eventually(() -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> java.util.Arrays.toString(stack).contains("LongTask.run")));
        // Once drawn, the tree column's rows are as tall as the table's, so each sits by its cells.
        JTable table = (JTable) field(navigator.getViewer(), "_table");
        // Painting now on the event thread settles the tree column's row height before it is
        // compared.
        onEdt(() -> table.paintImmediately(table.getVisibleRect()));
        assertEquals(table.getRowHeight(), ((BusinessObjectTreeTable) table).getTree().getRowHeight());
        onEdt(navigator::dismiss);
    }

    @Test
    public void aTableTaskTellsItsClientsOnTheEventThread() throws Exception
    {
        onEdt(table("VT Task", "current")::dismiss);
        // Vector is synchronized, and the callbacks add to it from another thread than the one
        // reading it.
        Vector<Boolean> told = new Vector<Boolean>();
        // The task gets an empty object list, so it has nothing to fetch but still starts and
        // finishes.
        TableTask task = new TableTask(_main.getContext(), _main.getVisuals(),
                                       _main.getVisuals().getTables().find("VT Task"), new BusinessObjectList());
        task.addClient(new LongTaskAdapter()
        {
            public void taskStarting(LongTask task, int minimum, int maximum)
            {
                told.addElement(EventQueue.isDispatchThread());
            }

            public void taskFinished(LongTask task, Object result)
            {
                told.addElement(EventQueue.isDispatchThread());
            }
        });
        task.start();
        // join waits for the task's own thread; the empty onEdt after it lets callbacks that were
        // posted to the event thread run before the check.
        task.join();
        onEdt(() -> {});
        // Exactly two entries, one for starting and one for finished, both made on the event
        // thread.
        assertEquals("[true, true]", told.toString());
    }

    @Test
    public void editedColumnShowsItsNewHeading() throws Exception
    {
        VisualsManagerDialog manager = table("VT Relabel", "current");
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) field(manager, "_tabbedPane");
        onEdt(() -> tabs.setSelectedIndex(4));
        // The new table's row is selected so Edit opens it.
        row(manager, "_tableList", "VT Relabel");
        click(manager, "Edit");
        TableEditorDialog editor = (TableEditorDialog) find(TableEditorDialog.class);
        JTable grid = (JTable) field(editor, "_jtable");
        // Opens the column editor for the table's first column as an edit of that column.
        onEdt(() -> editor.showTableColumnEditorDialog(TableEditorDialog.editTable,
            ((TableEditorDialog.TableEditorTableModel) grid.getModel()).getTableColumn(0)));
        TableColumnEditorDialog column = (TableColumnEditorDialog) find(TableColumnEditorDialog.class);
        ((JCheckBox) field(column, "_customHeadingToggle")).setSelected(false);
        setText(column, "_expressionField", "owner");
        onEdt(column::enter);
        // The grid shows the table's column at view index 1, and its heading becomes the new
        // expression "owner".
        assertEquals("owner", grid.getColumnModel().getColumn(1).getHeaderValue());
        onEdt(editor::dismiss);
        onEdt(manager::dismiss);
    }

    /** The names of the objects the viewer shows, sorted. */
    private static String names(Viewer viewer)
    {
        // Gizmos that don't hold an object are skipped, and sorting makes the text independent of
        // the viewer's order.
        Vector<String> names = new Vector<String>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
            if (itr.obj() instanceof BusinessObjectContainer)
                names.addElement(((BusinessObjectContainer) itr.obj()).getBusinessObject().getName());
        java.util.Collections.sort(names);
        return names.toString();
    }

    @Test
    public void relationshipFilterToShowsOnlyTheRelationshipsToOtherObjects() throws Exception
    {
        VisualsManagerDialog manager = manager();
        click(manager, "NewFilter");
        FilterEditorDialog editor = (FilterEditorDialog) find(FilterEditorDialog.class);
        setText(editor, "_filterNameField", "VT To");
        // The pattern * lets every type through; the radio choices below do the filtering.
        setText(editor, "_typeField", "*");
        // In each of the two button groups, the button whose action command is RELATIONSHIPS or TO
        // is selected.
        for (String group : new String[] {"_typeGroup", "_directionGroup"})
            for (java.util.Enumeration<AbstractButton> e = ((javax.swing.ButtonGroup) field(editor, group)).getElements(); e.hasMoreElements(); )
            {
                AbstractButton button = e.nextElement();
                if (button.getActionCommand().equals("RELATIONSHIPS") || button.getActionCommand().equals("TO"))
                    button.setSelected(true);
            }
        onEdt(editor::enter);
        onEdt(manager::enter);

        NavigatorDialog navigator = navigator("VT-Bolt");
        // Before the filter, VT-Bolt's navigator shows both VT-Frame, which connects to it, and
        // VT-Spec, which it connects to.
        assertTrue(eventually(() -> names(navigator.getViewer()).equals("[VT-Bolt, VT-Frame, VT-Spec]")));
        click(navigator, "VT To");
        click(navigator, "ViewStar");
        // With the filter on, only VT-Spec, reached through a relationship from VT-Bolt, is left
        // beside it.
        assertTrue(eventually(() -> names(navigator.getViewer()).equals("[VT-Bolt, VT-Spec]")));
        onEdt(navigator::dismiss);
    }

    @Test
    public void visualChangedClonedAndDeletedShowsInTheWindow() throws Exception
    {
        filter("VT Docs", "Document");
        click(_main, "VT Docs");
        // A Document filter hides the Part VT-Nut and keeps VT-Spec.
        assertTrue(eventually(() -> shown(_main, "VT-Nut") == null && shown(_main, "VT-Spec") != null));

        VisualsManagerDialog manager = manager();
        row(manager, "_filterList", "VT Docs");
        click(manager, "Edit");
        FilterEditorDialog editor = (FilterEditorDialog) find(FilterEditorDialog.class);
        // Changing the type to Part swaps which of the two is shown while the filter stays on.
        setText(editor, "_typeField", "Part");
        onEdt(editor::enter);
        onEdt(manager::enter);
        assertTrue(eventually(() -> shown(_main, "VT-Nut") != null && shown(_main, "VT-Spec") == null));

        VisualsManagerDialog cloning = manager();
        row(cloning, "_filterList", "VT Docs");
        click(cloning, "Clone");
        VisualsManagerCloneDialog clone = (VisualsManagerCloneDialog) find(VisualsManagerCloneDialog.class);
        setText(clone, "_nameField", "VT Docs Copy");
        onEdt(clone::enter);
        onEdt(cloning::enter);
        // The clone gets its own menu item under the new name.
        assertNotNull(item(_main.getJMenuBar().getSubElements(), "VT Docs Copy"));

        VisualsManagerDialog deleting = manager();
        row(deleting, "_filterList", "VT Docs");
        // Delete raises a modal question, so it is clicked inside answerYes.
        answerYes(() -> click2(deleting, "Delete"));
        onEdt(deleting::enter);
        assertNull(item(_main.getJMenuBar().getSubElements(), "VT Docs"));
        // With the filter that was on deleted, VT-Spec is shown again.
        assertTrue(eventually(() -> shown(_main, "VT-Spec") != null));
    }

    /** Clicks the menu item without waiting, for one that raises a modal question. */
    private static void click2(Window window, String name)
    {
        // The window must be a JFrame with a menu bar holding an item of that name; doClick runs
        // on the calling thread.
        item(((javax.swing.JFrame) window).getJMenuBar().getSubElements(), name).doClick();
    }

    @Test
    public void viewIsSavedMadeCurrentClonedAndDeleted() throws Exception
    {
        VisualsManagerDialog manager = manager();
        click(manager, "NewCue");
        VisualCueEditorDialog cue = (VisualCueEditorDialog) find(VisualCueEditorDialog.class);
        setText(cue, "_cueNameField", "VT Blue");
        // The cue colours every Document blue; it has no where clause.
        setText(cue, "_typeField", "Document");
        ColorChooserComboBox blue = (ColorChooserComboBox) field(cue, "_foregroundField");
        onEdt(() -> blue.setPattern("blue"));
        onEdt(cue::enter);
        onEdt(manager::enter);

        onEdt(_main::showViewManagerDialog);
        ViewManagerDialog views = (ViewManagerDialog) find(ViewManagerDialog.class);
        click(views, "NewView");
        ViewEditorDialog editor = (ViewEditorDialog) find(ViewEditorDialog.class);
        setText(editor, "_nameField", "VT View");
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) field(editor, "_visualsPane");
        onEdt(() -> tabs.setSelectedIndex(1));
        row(editor, "_cueList", "VT Blue");
        // Add puts the cue selected just above into the new view.
        onEdt(((AbstractButton) field(editor, "_addButton"))::doClick);
        onEdt(editor::enter);

        row(views, "_viewList", "VT View");
        click(views, "Clone");
        ViewManagerCloneDialog clone = (ViewManagerCloneDialog) find(ViewManagerCloneDialog.class);
        setText(clone, "_nameField", "VT View Copy");
        onEdt(clone::enter);
        // The original view is picked again after cloning, so Delete removes it and leaves the
        // copy.
        row(views, "_viewList", "VT View");
        answerYes(() -> click2(views, "Delete"));
        onEdt(views::enter);
        // The deleted view's menu item is gone, while the copy keeps the cue.
        assertNull(item(_main.getJMenuBar().getSubElements(), "VT View"));

        click(_main, "VT View Copy");
        // Choosing the copy applies its cue: VT-Spec, a Document, turns blue.
        assertTrue(eventually(() -> shown(_main, "VT-Spec") != null && Color.blue.equals(shown(_main, "VT-Spec").getForeground())));
        // ViewAllView leaves the view, and VT-Spec loses the colour.
        click(_main, "ViewAllView");
        assertTrue(eventually(() -> shown(_main, "VT-Spec") != null && shown(_main, "VT-Spec").getForeground() == null));
    }

    @Test
    public void preferenceTakesEffectAndIsWrittenAndReadBack() throws Exception
    {
        // A fresh window, so the preference change and Exit leave the shared one alone.
        MainApplicationDialog main = Navigator.start("jsmith", "secret");
        onEdt(main::showPreferencesManagerDialog);
        SessionPreferencesDialog preferences = (SessionPreferencesDialog) find(SessionPreferencesDialog.class);
        // This choice in the view preferences, once accepted with OK, selects Name in the View
        // menu.
        onEdt(((AbstractButton) field(preferences.getViewPreferences(), "_vButton3"))::doClick);
        onEdt(((AbstractButton) field(preferences, "_okButton"))::doClick);
        assertTrue(((JMenuItem) field(main, "_nameMenuItem")).isSelected());
        // Exit writes the preferences to matrix.properties under the temporary home.
        click(main, "Exit");
        String written = new String(Files.readAllBytes(new File(_tempHome, "matrix.properties").toPath()));
        assertTrue(written.contains("matrix.matrix.ViewPreferences.ViewBy.Name=true"));

        // A new session reads the file back and starts with Name selected.
        MainApplicationDialog again = Navigator.start("jsmith", "secret");
        assertTrue(((JMenuItem) field(again, "_nameMenuItem")).isSelected());
        onEdt(again::dispose);
    }

    @Test
    public void applyButtonIsShownAndAppliesWithoutClosing() throws Exception
    {
        MainApplicationDialog main = Navigator.start("jsmith", "secret");
        onEdt(main::showPreferencesManagerDialog);
        SessionPreferencesDialog preferences = (SessionPreferencesDialog) find(SessionPreferencesDialog.class);
        AbstractButton apply = (AbstractButton) field(preferences, "_applyButton");
        assertTrue(apply.isShowing());
        onEdt(((AbstractButton) field(preferences.getViewPreferences(), "_vButton3"))::doClick);
        // Apply takes effect at once, yet the dialog stays open.
        onEdt(apply::doClick);
        assertTrue(((JMenuItem) field(main, "_nameMenuItem")).isSelected());
        assertTrue(preferences.isVisible());
        onEdt(preferences::dismiss);
        onEdt(main::dispose);
    }

    @Test
    public void toolbarPreferencesShowEveryBar() throws Exception
    {
        onEdt(_main::showPreferencesManagerDialog);
        SessionPreferencesDialog preferences = (SessionPreferencesDialog) find(SessionPreferencesDialog.class);
        Container toolbars = (Container) field(preferences, "_toolbarPreferences");
        for (String bar : new String[] {"ToolBar", "ProgramBar", "ConnectBar", "RoleBar", "FilterBar"})
            assertNotNull(bar, button(toolbars, "matrix.matrix.ToolbarPreferences." + bar));
        onEdt(preferences::dismiss);
    }
}
