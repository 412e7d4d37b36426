package matrix.common;

import java.util.Enumeration;
import java.util.Vector;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;

/**
 * A long job run on its own thread: start() runs doWork, which tells the clients, on the event
 * thread, when it starts, how far it has got and when it has finished; interrupt() asks it to stop,
 * and doWork checks isInterrupted() between its steps.
 */
public abstract class LongTask extends Thread
{
    /**
     * The LongTaskClients to tell, in the order they were added.
     */
    protected Vector _clients = new Vector();

    public void addClient(LongTaskClient client)
    {
        _clients.addElement(client);
    }

    /**
     * Runs doWork, then doFinished, on the task's thread.
     */
    public void run()
    {
        doWork();
        doFinished();
    }

    /**
     * Does the task's work, calling the notify methods as it goes, and returns its result.
     */
    public abstract Object doWork();

    /**
     * Called after doWork; nothing is left to do here.
     */
    public void doFinished()
    {
    }

    protected void notifyStarting(int min, int max)
    {
        tell(client -> client.taskStarting(this, min, max));
    }

    protected void notifyProgress(Object interim, int progress)
    {
        tell(client -> client.taskProgress(this, interim, progress));
    }

    protected void notifyFinished(Object result)
    {
        tell(client -> client.taskFinished(this, result));
    }

    /**
     * Tells each client, in order, on the event thread.
     */
    private void tell(Consumer<LongTaskClient> call)
    {
        SwingUtilities.invokeLater(() -> {
            for (Enumeration e = _clients.elements(); e.hasMoreElements(); ) {
                call.accept((LongTaskClient)e.nextElement());
            }
        });
    }
}
