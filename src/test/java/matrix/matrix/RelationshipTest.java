/*
 * Tests the navigator's relationship work through its dialogs. It covers connecting a selected
 * object to another with entered attribute values, and connecting by dragging an object onto a
 * relationship type. It also covers the navigator dialog's star and indented views, and a
 * relationship's freeze, thaw, attribute, basics, history and disconnect actions. start seeds
 * assemblies, parts and a document, connects some of them, and finds every RT- object once so all
 * tests select from the same main viewer. The helpers title, select and objects read and set a
 * viewer's icons by type, name and revision; title and select are also used by ProgramTest and
 * StatesTest.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import static matrix.matrix.Navigator.mql;
import static matrix.matrix.Navigator.findObjects;
import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.drag;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;

import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectTreeNode;
import matrix.common.ErrorDialog;
import matrix.common.RelationshipContainer;
import matrix.common.StarRelationshipLink;
import matrix.db.AttributeItr;
import matrix.db.Relationship;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's relationship jobs: Relationships > Connect, and the navigator's views, the
 * dialogs of a relationship, freeze, thaw and disconnect.
 */
public class RelationshipTest
{
    /**
     * The shared navigator window; its viewer holds the objects start found.
     */
    private static MainApplicationDialog _main;

    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
        // Each test works on its own objects so the tests do not disturb each other: Frame and
        // Bolt for connect, Cart and Wheel for the drop, Rack, Screw and Manual for the levels,
        // and Shelf and Pin for the relationship dialogs.
        mql(_main,
            "add bus Assembly RT-Frame A policy Production", "add bus Part RT-Bolt A policy Production",
            "add bus Assembly RT-Rack A policy Production", "add bus Part RT-Screw A policy Production",
            "add bus Document RT-Manual 1 policy Document",
            "add bus Assembly RT-Shelf A policy Production", "add bus Part RT-Pin A policy Production",
            "add bus Assembly RT-Cart A policy Production", "add bus Part RT-Wheel A policy Production",
            "connect bus Assembly RT-Shelf A relationship 'Assembly Contents' to Part RT-Pin A",
            "connect bus Assembly RT-Rack A relationship 'Assembly Contents' to Part RT-Screw A",
            "connect bus Part RT-Screw A relationship 'Reference Document' to Document RT-Manual 1");
        // Finds objects of any type and revision whose names start with RT-, so every seeded
        // object appears in the main viewer.
        findObjects(_main, "*", "RT-*", "*", "");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
    }

    /** What an icon shows: its object's type, name and revision, else its identifier. */
    static String title(ViewerGizmo gizmo)
    {
        // Icons without a business object, such as the Assembly Contents relationship type in the
        // connect dialog, are matched by their identifier instead.
        return gizmo instanceof BusinessObjectContainer ? ((BusinessObjectContainer) gizmo).getBusinessObject().toString() : String.valueOf(gizmo.getIdentifier());
    }

    /** Selects only the icons of the viewer with that title, or of that class, as a click would. */
    static void select(Viewer viewer, Object titleOrClass) throws Exception
    {
        // Clears the old selection first so only matching icons end up selected; every match is
        // added, so several icons can be selected at once.
        onEdt(viewer::unselectAll);
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            // The argument is compared both as a title and as a class, so passing
            // StarRelationshipLink.class selects every link icon.
            if (titleOrClass.equals(title(gizmo)) || titleOrClass.equals(gizmo.getClass()))
                onEdt(() -> viewer.select(gizmo, true));
        }
    }

    /** The titles of the business objects the viewer shows, sorted. */
    private static String objects(Viewer viewer)
    {
        Vector<String> titles = new Vector<String>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
            if (itr.obj() instanceof BusinessObjectContainer)
                titles.addElement(title(itr.obj()));
        // Sorting makes the result independent of where the viewer placed its icons, giving for
        // example "[Assembly RT-Cart A, Part RT-Wheel A]".
        Collections.sort(titles);
        return titles.toString();
    }

    /** The value of the attribute of the opened relationship. */
    private static String attribute(Relationship relationship, String name) throws Exception
    {
        // Opens the relationship before reading its attributes; returns null when no attribute has
        // that name.
        relationship.open(_main.getContext());
        for (AttributeItr itr = new AttributeItr(relationship.getAttributes(_main.getContext())); itr.next(); )
            if (itr.obj().getName().equals(name))
                return itr.obj().getValue();
        return null;
    }

    /** Relationships > Navigator on the object of that title, in its star view. */
    private static NavigatorDialog starNavigator(String title) throws Exception
    {
        select(_main.getViewer(), title);
        click(_main, "Navigator");
        NavigatorDialog navigator = (NavigatorDialog) find(NavigatorDialog.class);
        // Switches the navigator to its star view, which the tests read for the centre object and
        // its links.
        click(navigator, "ViewStar");
        return navigator;
    }

    @Test
    public void connectJoinsTheObjectsFromAndToAsChosenWithTheAttributeValuesEntered() throws Exception
    {
        select(_main.getViewer(), "Assembly RT-Frame A");
        click(_main, "Connect");
        ConnectDialog dialog = (ConnectDialog) find(ConnectDialog.class);
        // The relationship type and the object to connect to are chosen in the dialog's two
        // viewers before enter, which then opens the attributes dialog.
        select((Viewer) field(dialog, "_relationshipViewer"), "Assembly Contents");
        select((Viewer) field(dialog, "_objectViewer"), "Part RT-Bolt A");
        onEdt(dialog::enter);
        // The first value of the dialog's _attributeFields table gets 4, and the check below reads
        // that value back as Quantity.
        RelationshipAttributesDialog attributes = (RelationshipAttributesDialog) find(RelationshipAttributesDialog.class);
        ((JTextField) ((java.util.Hashtable) field(attributes, "_attributeFields")).values().iterator().next()).setText("4");
        onEdt(attributes::enter);

        // The object selected in the main viewer becomes the from end, and the one chosen in the
        // dialog becomes the to end.
        Relationship relationship = attributes.getRelationship();
        assertEquals("4", attribute(relationship, "Quantity"));
        assertEquals("Assembly RT-Frame A", relationship.getFrom().toString());
        assertEquals("Part RT-Bolt A", relationship.getTo().toString());
    }

    @Test
    public void anObjectDroppedOnARelationshipIsConnectedAndTheNavigatorShowsIt() throws Exception
    {
        // The navigator is opened on the cart first, so the test sees it update after the drop
        // without reopening it.
        NavigatorDialog navigator = starNavigator("Assembly RT-Cart A");
        select(_main.getViewer(), "Assembly RT-Cart A");
        click(_main, "Connect");
        ConnectDialog dialog = (ConnectDialog) find(ConnectDialog.class);
        Viewer relationships = (Viewer) field(dialog, "_relationshipViewer");
        select(relationships, "Assembly Contents");
        // The drop point lies five pixels inside the top-left corner of the selected relationship
        // icon, in screen coordinates.
        Point over = ((Component) relationships.getSelections().elementAt(0)).getLocationOnScreen();
        over.translate(5, 5);
        drag((Viewer) field(dialog, "_objectViewer"), "Part RT-Wheel A", over);
        // The drop opens the attributes dialog; after it is dismissed, the navigator shows the
        // wheel connected to the cart.
        onEdt(((RelationshipAttributesDialog) find(RelationshipAttributesDialog.class))::dismiss);
        assertEquals("[Assembly RT-Cart A, Part RT-Wheel A]", objects(navigator.getViewer()));
        onEdt(dialog::dismiss);
        onEdt(navigator::dismiss);
    }

    @Test
    public void navigatorShowsTheConnectedObjectsLevelByLevelInItsViews() throws Exception
    {
        NavigatorDialog navigator = starNavigator("Part RT-Screw A");
        // The star view of the screw holds it with both neighbours: the rack it belongs to and the
        // manual it refers to.
        assertEquals("[Assembly RT-Rack A, Document RT-Manual 1, Part RT-Screw A]", objects(navigator.getViewer()));

        click(navigator, "ViewIndented");
        // The indented view's root has two children, and the first of them is the rack.
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) field(navigator.getViewer(), "_root");
        BusinessObjectTreeNode rack = (BusinessObjectTreeNode) root.getChildAt(0);
        assertEquals("RT-Rack", rack.getBusinessObject().getName());
        assertEquals(2, root.getChildCount());
        javax.swing.JTree tree = (javax.swing.JTree) field(navigator.getViewer(), "_tree");
        // The rack's node is expanded before its children are read, and the only object below it
        // is the screw.
        onEdt(() -> tree.expandPath(new TreePath(rack.getPath())));
        Vector<String> below = new Vector<String>();
        for (Enumeration e = rack.children(); e.hasMoreElements(); )
            below.addElement(((BusinessObjectTreeNode) e.nextElement()).getBusinessObject().getName());
        assertEquals("[RT-Screw]", below.toString());
        onEdt(navigator::dismiss);
    }

    @Test
    public void starViewShrinksWithTheNavigatorAndKeepsItsCentreObjectInView() throws Exception
    {
        NavigatorDialog navigator = starNavigator("Part RT-Pin A");
        java.awt.Dimension size = navigator.getSize();
        // Doubling the size and then restoring it forces two layouts; the empty job waits until
        // both have run before the view rectangle is checked.
        onEdt(() -> { navigator.setSize(size.width * 2, size.height * 2); navigator.validate(); });
        onEdt(() -> { navigator.setSize(size); navigator.validate(); });
        onEdt(() -> { });
        javax.swing.JViewport viewport = ((javax.swing.JScrollPane) navigator.getViewer()).getViewport();
        // The centre component's bounds must lie inside the visible part of the viewport after the
        // shrink.
        java.awt.Rectangle centre = ((java.awt.Component) field(navigator.getViewer(), "_center")).getBounds();
        assertTrue(viewport.getViewRect() + " shows " + centre, viewport.getViewRect().contains(centre));
        onEdt(navigator::dismiss);
    }

    @Test
    public void relationshipOpensItsDialogsFreezesUntilThawedAndDisconnects() throws Exception
    {
        NavigatorDialog navigator = starNavigator("Assembly RT-Shelf A");
        // Selects the only link in the shelf's star view, the Assembly Contents relationship to
        // the pin.
        select(navigator.getViewer(), StarRelationshipLink.class);
        Relationship relationship = ((RelationshipContainer) navigator.getViewer().getSelections().elementAt(0)).getRelationship();
        // While the relationship is frozen, saving the new quantity raises an error saying so;
        // after the thaw, the same attributes dialog is entered again and the value is stored.
        click(navigator, "Freeze");
        click(navigator, "Attributes");
        RelationshipAttributesDialog attributes = (RelationshipAttributesDialog) find(RelationshipAttributesDialog.class);
        JTextField quantity = (JTextField) ((java.util.Hashtable) field(attributes, "_attributeFields")).values().iterator().next();
        quantity.setText("3");
        onEdt(attributes::enter);
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        assertTrue(((Exception) field(error, "_exception")).getMessage().contains("is frozen"));
        onEdt(error::dismiss);
        click(navigator, "Thaw");
        onEdt(attributes::enter);
        assertEquals("3", attribute(relationship, "Quantity"));

        select(navigator.getViewer(), StarRelationshipLink.class);
        click(navigator, "Basics");
        RelationshipBasicDialog basics = (RelationshipBasicDialog) find(RelationshipBasicDialog.class);
        assertEquals("Is made of", ((JTextField) field(basics, "_fromMeaningField")).getText());
        onEdt(basics::dismiss);
        select(navigator.getViewer(), StarRelationshipLink.class);
        click(navigator, "History");
        RelationshipHistoryDialog history = (RelationshipHistoryDialog) find(RelationshipHistoryDialog.class);
        Vector<String> entries = new Vector<String>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(((Viewer) field(history, "_historyViewer")).getViewerGizmos()); itr.next(); )
            entries.addElement(title(itr.obj()).split(" - ")[0]);
        // Each history entry is cut at " - ", leaving the events in order: the connect from start,
        // then freeze, thaw and the quantity change.
        assertEquals("[connect, freeze, thaw, modify Quantity 3]", entries.toString());
        onEdt(history::dismiss);

        select(navigator.getViewer(), StarRelationshipLink.class);
        click(navigator, "Disconnect");
        // After disconnect, the star view holds only the shelf.
        assertEquals("[Assembly RT-Shelf A]", objects(navigator.getViewer()));
        onEdt(navigator::dismiss);
    }
}
