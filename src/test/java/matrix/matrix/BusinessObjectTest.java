/*
 * Drives the navigator through its menus against one shared window, opened once in start and
 * disposed in stop. Helpers click menu actions by name, find the dialog that a click opens, fill
 * its fields by the dialog's field names, and run enter or dismiss on the event thread. They then
 * read results back from the window's viewer icons or from the Basics properties dialog. Nothing
 * resets the window or the server between tests, so each test names its objects differently and
 * select clears the selection first, so that each menu action works on the one intended object.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.item;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;

import matrix.common.BusinessObjectContainer;
import matrix.common.ErrorDialog;
import matrix.db.Attribute;
import matrix.db.AttributeList;
import matrix.db.AttributeType;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.MQLCommand;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's jobs on business objects: new, change, delete, reassign, lock, and the
 * properties dialogs, run from its menus on objects in its window.
 */
public class BusinessObjectTest
{
    /**
     * Objects made by one test stay shown in this window during later tests.
     */
    private static MainApplicationDialog _main;

    @BeforeClass
    public static void start() throws Exception
    {
        // Logs in as the user that later assertions expect as owner, locker and history user.
        _main = Navigator.start("jsmith", "secret");
    }

    /** Closes the window, so that later test classes find their own. */
    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
    }

    /** Fills the fields of a new-object dialog that are given (null leaves one as it is). */
    private static void fill(NewBusinessObjectDialog dialog, String type, String name, String revision, String vault) throws Exception
    {
        // Skipping a null lets a dialog keep values it already holds, as the retry in the first
        // test relies on.
        if (type != null) setText(dialog, "_typeField", type);
        if (name != null) setText(dialog, "_nameField", name);
        if (revision != null) setText(dialog, "_revisionField", revision);
        if (vault != null) setText(dialog, "_vaultField", vault);
    }

    /** Runs Object > New > Original and closes the attributes dialog it opens; the object. */
    private static BusinessObject create(String type, String name, String revision, String policy) throws Exception
    {
        click(_main, "NewOriginal");
        OriginalDialog dialog = (OriginalDialog) find(OriginalDialog.class);
        fill(dialog, type, name, revision, null);
        setText(dialog, "_policyField", policy);
        // Entering is expected to create the object and open its attributes dialog, which must be
        // closed before the next dialog is looked up.
        onEdt(dialog::enter);
        closeAttributes();
        // The dialog still hands back the object it made after it was entered.
        return dialog.getBusinessObject();
    }

    /** Enters the dialog, whose new object opens the attributes dialog, and closes that one. */
    private static void enterAndClose(NewBusinessObjectDialog dialog) throws Exception
    {
        onEdt(dialog::enter);
        closeAttributes();
    }

    private static void closeAttributes() throws Exception
    {
        AttributesDialog attributes = (AttributesDialog) find(AttributesDialog.class);
        onEdt(attributes::dismiss);
    }

    /** Selects only the object of that name and revision in the window, as a click would. */
    private static void select(String name, String revision) throws Exception
    {
        // Clearing first stops an earlier selection from adding to this one.
        click(_main, "SelectNone");
        Viewer viewer = _main.getViewer();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            BusinessObject object = ((BusinessObjectContainer) gizmo).getBusinessObject();
            // Name and revision are both compared because one test makes two objects of the same
            // name, revisions A and 1; type is not compared.
            if (object.getName().equals(name) && object.getRevision().equals(revision))
                onEdt(() -> viewer.select(gizmo, true));
        }
    }

    /** The objects the window shows, each as type, name and revision. */
    private static Vector<String> shown() throws Exception
    {
        // Each entry is expected to read as type, name and revision separated by spaces, as the
        // assertions compare it.
        Vector<String> shown = new Vector<String>();
        for (BusinessObjectItr itr = new BusinessObjectItr(_main.getBusinessObjects(_main.getViewer())); itr.next(); )
            shown.addElement(itr.obj().toString());
        return shown;
    }

    /** Properties > Basics of the selected object: the text beside each label, then closes it. */
    private static String basics(String label) throws Exception
    {
        // Each call opens and dismisses its own Basics dialog, so reading three values opens it
        // three times.
        click(_main, "Basics");
        BasicDialog dialog = (BasicDialog) find(BasicDialog.class);
        String text = value(beside(dialog.getContentPane(), label));
        onEdt(dialog::dismiss);
        return text;
    }

    /** The field beside the label in the dialog, the text area itself for one in a scroll pane. */
    private static Component beside(Container container, String label)
    {
        // The search goes depth first through nested containers and takes the component right
        // after the matching label in the same container as its field; it returns null when no
        // label matches.
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            if (components[i] instanceof JLabel && label.equals(((JLabel) components[i]).getText()))
                return components[i + 1] instanceof JScrollPane ? ((JScrollPane) components[i + 1]).getViewport().getView() : components[i + 1];
            Component found = components[i] instanceof Container ? beside((Container) components[i], label) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    /** The value a field shows. */
    private static String value(Component field)
    {
        // A combo box gives its selected item; any other field is read as a text component.
        return field instanceof JComboBox ? (String) ((JComboBox) field).getSelectedItem() : ((JTextComponent) field).getText();
    }

    /** The titles of the icons in the dialog's viewer. */
    private static Vector<String> titles(Object dialog, String viewer) throws Exception
    {
        Vector<String> titles = new Vector<String>();
        // Icons that hold a business object give its type, name and revision; others, such as
        // history entries, give their identifier.
        for (ViewerGizmoItr itr = new ViewerGizmoItr(((Viewer) field(dialog, viewer)).getViewerGizmos()); itr.next(); )
            titles.addElement(itr.obj() instanceof BusinessObjectContainer
                ? ((BusinessObjectContainer) itr.obj()).getBusinessObject().toString() : String.valueOf(itr.obj().getIdentifier()));
        return titles;
    }

    @Test
    public void originalIsCreatedInThePolicysFirstStateAndAnEmptyNameIsRefused() throws Exception
    {
        click(_main, "NewOriginal");
        OriginalDialog dialog = (OriginalDialog) find(OriginalDialog.class);
        // The first attempt has an empty name and must bring up an error dialog, while the
        // new-object dialog stays open for a second try.
        fill(dialog, "Part", "", "A", null);
        setText(dialog, "_policyField", "Production");
        onEdt(dialog::enter);
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        assertTrue(((Exception) field(error, "_exception")).getMessage().contains("Object name is invalid"));
        onEdt(error::dismiss);

        // Only the name is filled again; type, revision and policy stay from the first attempt.
        fill(dialog, null, "BT-Original", null, null);
        enterAndClose(dialog);
        assertTrue(shown().contains("Part BT-Original A"));
        select("BT-Original", "A");
        assertEquals("Production", basics("Policy"));
        assertEquals("jsmith", basics("Owner"));
        assertEquals("Engineering", basics("Vault"));
        click(_main, "History");
        HistoryDialog history = (HistoryDialog) find(HistoryDialog.class);
        // The first history entry must end with the policy's first state.
        assertTrue(titles(history, "_historyViewer").firstElement().endsWith("state: Preliminary"));
        onEdt(history::dismiss);
    }

    @Test
    public void mqlRefusesAnObjectWithAnEmptyName() throws Exception
    {
        MQLCommand mql = new MQLCommand();
        // The same empty name is sent straight through MQL on the window's context, without the
        // dialog, and is refused with a message worded differently from the dialog's.
        assertFalse(mql.executeCommand(_main.getContext(), "add bus Part '' A policy Production"));
        assertTrue(mql.getError().contains("Business object name is empty"));
        mql.close(_main.getContext());
    }

    @Test
    public void revisionTakesTheNextOfTheSequenceAndJoinsTheChain() throws Exception
    {
        create("Part", "BT-Revised", "A", "Production");
        select("BT-Revised", "A");
        click(_main, "NewRevision");
        RevisionDialog dialog = (RevisionDialog) find(RevisionDialog.class);
        // After revision A, the revision dialog must propose B.
        assertEquals("B", ((JTextComponent) field(dialog, "_revisionField")).getText());
        enterAndClose(dialog);
        assertTrue(shown().contains("Part BT-Revised B"));

        click(_main, "Revisions");
        RevisionsDialog revisions = (RevisionsDialog) find(RevisionsDialog.class);
        // Revisions must list the whole chain, oldest first.
        assertEquals("[Part BT-Revised A, Part BT-Revised B]", titles(revisions, "_objectViewer").toString());
        onEdt(revisions::dismiss);
    }

    @Test
    public void cloneTakesTheNameGivenAndTheAttributeValues() throws Exception
    {
        BusinessObject original = create("Part", "BT-Cloned", "A", "Production");
        // The weight is set through the object itself before cloning, and the clone's attributes
        // dialog is read rather than closed by enterAndClose.
        AttributeList weight = new AttributeList();
        weight.addElement(new Attribute(new AttributeType("Weight"), "4.5"));
        original.setAttributes(_main.getContext(), weight);
        select("BT-Cloned", "A");
        click(_main, "NewClone");
        CloneDialog dialog = (CloneDialog) find(CloneDialog.class);
        fill(dialog, null, "BT-Clone", null, null);
        onEdt(dialog::enter);
        AttributesDialog attributes = (AttributesDialog) find(AttributesDialog.class);
        assertEquals("4.5", value(beside(attributes.getContentPane(), "Weight")));
        onEdt(attributes::dismiss);
        assertTrue(shown().contains("Part BT-Clone A"));
    }

    @Test
    public void changeStandsWhenTheObjectIsOpenedAgain() throws Exception
    {
        create("Part", "BT-Changed", "A", "Production");
        select("BT-Changed", "A");
        click(_main, "Change");
        ChangeDialog dialog = (ChangeDialog) find(ChangeDialog.class);
        // Type, name, revision and vault all change, so the object is selected again under its new
        // name and revision.
        fill(dialog, "Assembly", "BT-Changed2", "B", "Standard");
        enterAndClose(dialog);
        assertTrue(shown().contains("Assembly BT-Changed2 B"));
        select("BT-Changed2", "B");
        assertEquals("Standard", basics("Vault"));
    }

    @Test
    public void deletedObjectLeavesTheWindowAndTheServer() throws Exception
    {
        BusinessObject object = create("Document", "BT-Deleted", "1", "Document");
        select("BT-Deleted", "1");
        JMenuItem delete = item(_main.getJMenuBar().getSubElements(), "Delete");
        // The question is modal, so the click is not waited for.
        EventQueue.invokeLater(delete::doClick);
        // Polls up to 100 times, 50 milliseconds apart, for a showing dialog whose first content
        // component is an option pane.
        JOptionPane question = null;
        for (int i = 0; i < 100 && question == null; i++, Thread.sleep(50))
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane)
                    question = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
        AbstractButton yes = button(question, "Yes");
        onEdt(yes::doClick);
        // The main window is looked up again before the shown objects are read.
        find(MainApplicationDialog.class);
        assertFalse(shown().contains("Document BT-Deleted 1"));
        // The object must be gone from the server as well as from the window.
        assertFalse(object.exists(_main.getContext()));
    }

    private static AbstractButton button(Container container, String text)
    {
        for (Component component : container.getComponents())
        {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText()))
                return (AbstractButton) component;
            AbstractButton found = component instanceof Container ? button((Container) component, text) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    @Test
    public void reassignedOwnerShowsInBasics() throws Exception
    {
        create("Part", "BT-Reassigned", "A", "Production");
        select("BT-Reassigned", "A");
        click(_main, "Reassign");
        ReassignDialog dialog = (ReassignDialog) find(ReassignDialog.class);
        // The owner is given as another user's name in the dialog's to field.
        setText(dialog, "_toField", "mjones");
        onEdt(dialog::enter);
        assertEquals("mjones", basics("Owner"));
    }

    @Test
    public void lockerShowsInBasicsUntilUnlocked() throws Exception
    {
        create("Part", "BT-Locked", "A", "Production");
        select("BT-Locked", "A");
        click(_main, "Lock");
        assertEquals("jsmith", basics("Locked By"));
        click(_main, "Unlock");
        // After unlocking, the Locked By field must be empty.
        assertEquals("", basics("Locked By"));
    }

    @Test
    public void attributesOfEachKindAreSavedAndABadValueIsRefused() throws Exception
    {
        create("Assembly", "BT-Attributes", "A", "Production");
        create("Document", "BT-Attributes", "1", "Document");
        // Each row gives the revision that picks the object, the attribute's label and a value;
        // the Notes value holds a newline, to check that multi-line text comes back whole.
        String[][] values = {
            {"A", "Material", "Aluminium"}, {"A", "Notes", "first line\nsecond line"}, {"A", "Weight", "2.5"},
            {"A", "Finished", "TRUE"}, {"1", "Due Date", "2030-01-31"}};
        for (String[] value : values)
        {
            select("BT-Attributes", value[0]);
            click(_main, "Attributes");
            AttributesDialog dialog = (AttributesDialog) find(AttributesDialog.class);
            Component field = beside(dialog.getContentPane(), value[1]);
            // The kind of field decides how the value is entered.
            if (field instanceof JComboBox)
                ((JComboBox) field).setSelectedItem(value[2]);
            else
                ((JTextComponent) field).setText(value[2]);
            onEdt(dialog::enter);
            // The dialog is opened again so that the stored value is read, not what was typed.
            click(_main, "Attributes");
            dialog = (AttributesDialog) find(AttributesDialog.class);
            assertEquals(value[2], value(beside(dialog.getContentPane(), value[1])));
            onEdt(dialog::dismiss);
        }

        select("BT-Attributes", "A");
        click(_main, "Attributes");
        AttributesDialog dialog = (AttributesDialog) find(AttributesDialog.class);
        ((JTextComponent) beside(dialog.getContentPane(), "Weight")).setText("heavy");
        onEdt(dialog::enter);
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        // A non-number in a real attribute is refused with an error dialog, and the attributes
        // dialog stays open, so it is dismissed too.
        assertTrue(((Exception) field(error, "_exception")).getMessage().contains("Value 'heavy' is not a valid real"));
        onEdt(error::dismiss);
        onEdt(dialog::dismiss);
    }

    @Test
    public void anEditTheReloadReplacedIsNotSaved() throws Exception
    {
        create("Part", "BT-Reloaded", "A", "Production");
        select("BT-Reloaded", "A");
        click(_main, "Attributes");
        AttributesDialog dialog = (AttributesDialog) find(AttributesDialog.class);
        // The weight is remembered before the edit, for the comparison after the reload.
        String weight = value(beside(dialog.getContentPane(), "Weight"));
        ((JTextComponent) beside(dialog.getContentPane(), "Weight")).setText("7.5");
        // Reload must drop the typed 7.5, so enter saves the reloaded value and the dialog shows
        // the remembered weight when it is opened again.
        onEdt(dialog::reload);
        onEdt(dialog::enter);
        click(_main, "Attributes");
        dialog = (AttributesDialog) find(AttributesDialog.class);
        assertEquals(weight, value(beside(dialog.getContentPane(), "Weight")));
        onEdt(dialog::dismiss);
    }

    @Test
    public void historyListsWhatWasDoneInOrder() throws Exception
    {
        create("Part", "BT-History", "A", "Production");
        select("BT-History", "A");
        click(_main, "Lock");
        click(_main, "Unlock");
        click(_main, "History");
        HistoryDialog dialog = (HistoryDialog) find(HistoryDialog.class);
        Vector<String> entries = titles(dialog, "_historyViewer");
        onEdt(dialog::dismiss);
        // Exactly three entries are expected, create, lock and unlock in that order; each is
        // matched by its start because entries carry more text.
        assertEquals(3, entries.size());
        assertTrue(entries.elementAt(0).startsWith("create - user: jsmith"));
        assertTrue(entries.elementAt(1).startsWith("lock - user: jsmith"));
        assertTrue(entries.elementAt(2).startsWith("unlock - user: jsmith"));
    }

    @Test
    public void cutAndPasteMoveObjectsOutOfAndBackIntoTheWindow() throws Exception
    {
        create("Part", "BT-Edited", "A", "Production");
        click(_main, "SelectAll");
        // Select All must select every shown object, one selection for each.
        assertEquals(shown().size(), _main.getViewer().getSelections().size());
        select("BT-Edited", "A");
        click(_main, "Cut");
        assertFalse(shown().contains("Part BT-Edited A"));
        // Paste must bring the cut object back into the window.
        click(_main, "Paste");
        assertTrue(shown().contains("Part BT-Edited A"));
    }
}
