package matrix.matrix;

import java.awt.EventQueue;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.text.JTextComponent;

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
}
