package matrix.matrix;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.RootPaneContainer;
import javax.swing.text.JTextComponent;

import matrix.db.MQLCommand;

/**
 * Test helper: starts the navigator as its main does and reaches into its dialogs.
 */
public class Navigator
{
    /**
     * The navigator's main window, its context set for the user.
     */
    public static MainApplicationDialog start(String user, String password) throws Exception
    {
        Matrix matrix = new Matrix();
        matrix._application = true;
        matrix.start();
        matrix.init();
        matrix.doStart();
        matrix.startApplication();
        MainApplicationDialog main = (MainApplicationDialog) find(MainApplicationDialog.class);
        login(user, password);
        return main;
    }

    /**
     * The newest showing window of that class, once the event thread has built what it was asked
     * to.
     */
    public static Window find(Class type) throws Exception
    {
        EventQueue.invokeAndWait(() -> {});
        Window found = null;
        for (Window window : Window.getWindows())
            if (type.isInstance(window) && window.isShowing())
                found = window;
        return found;
    }

    /**
     * A private field of a dialog, such as its text fields.
     */
    public static Object field(Object owner, String name) throws Exception
    {
        Class type = owner.getClass();
        while (true)
        {
            try
            {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            }
            catch (NoSuchFieldException e)
            {
                type = type.getSuperclass();
                if (type == null)
                    throw e;
            }
        }
    }

    public static void setText(Object owner, String name, String text) throws Exception
    {
        ((JTextComponent) field(owner, name)).setText(text);
    }

    /**
     * Runs the action on the event thread, as a click would, and waits for it.
     */
    public static void onEdt(Runnable action) throws Exception
    {
        EventQueue.invokeAndWait(action);
    }

    public static void login(String user, String password) throws Exception
    {
        ContextDialog dialog = (ContextDialog) find(ContextDialog.class);
        dialog.setUser(user);
        setText(dialog, "_passwordField", password);
        onEdt(dialog::enter);
    }

    /**
     * Runs MQL commands in the window's context, such as the objects a test works on; fails on
     * the first error.
     */
    public static void mql(MainApplicationDialog main, String... commands) throws Exception
    {
        MQLCommand mql = new MQLCommand();
        for (String command : commands)
            if (!mql.executeCommand(main.getContext(), command))
                throw new AssertionError(command + ": " + mql.getError());
        mql.close(main.getContext());
    }

    /**
     * Set > Find with every field filled in: the type and name patterns, any revision, owner and
     * vault, and the where clause.
     */
    public static void findObjects(MainApplicationDialog main, String type, String name, String owner, String where) throws Exception
    {
        onEdt(main::showFindObjectsDialog);
        FindObjectsDialog dialog = (FindObjectsDialog) find(FindObjectsDialog.class);
        setText(dialog, "_typeField", type);
        setText(dialog, "_nameField", name);
        setText(dialog, "_revisionField", "*");
        setText(dialog, "_ownerField", owner);
        setText(dialog, "_vaultField", "*");
        setText(dialog, "_whereField", where);
        onEdt(dialog::enter);
    }

    /**
     * Drags the icon of that title out of its viewer through those screen points, as the mouse
     * would, and releases it at the last.
     */
    public static void drag(matrix.vui.Viewer viewer, String title, Point... points) throws Exception
    {
        matrix.vui.ViewerGizmo icon = null;
        for (matrix.vui.ViewerGizmoItr itr = new matrix.vui.ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
            if (title.equals(RelationshipTest.title(itr.obj())))
                icon = itr.obj();
        Point origin = icon.getLocationOnScreen();
        mouse(icon, MouseEvent.MOUSE_DRAGGED, origin, origin);
        for (Point point : points)
            mouse(icon, MouseEvent.MOUSE_DRAGGED, origin, point);
        mouse(icon, MouseEvent.MOUSE_RELEASED, origin, points[points.length - 1]);
    }

    /** Sends the icon a mouse event of that kind at the screen point; origin is the icon's place on screen. */
    private static void mouse(Component icon, int id, Point origin, Point at) throws Exception
    {
        MouseEvent event = new MouseEvent(icon, id, 0, 0, at.x - origin.x, at.y - origin.y, 1, false);
        onEdt(() -> icon.dispatchEvent(event));
    }

    /** Clicks the menu item of that name in the window's menus. */
    public static void click(RootPaneContainer window, String name) throws Exception
    {
        JMenuItem item = item(window.getRootPane().getJMenuBar().getSubElements(), name);
        onEdt(item::doClick);
    }

    /** The menu item of that name among the menus, or null. */
    public static JMenuItem item(MenuElement[] elements, String name)
    {
        for (MenuElement element : elements)
        {
            if (element instanceof JMenuItem && !(element instanceof JMenu) && name.equals(((JMenuItem) element).getName()))
                return (JMenuItem) element;
            JMenuItem item = item(element.getSubElements(), name);
            if (item != null)
                return item;
        }
        return null;
    }
}
