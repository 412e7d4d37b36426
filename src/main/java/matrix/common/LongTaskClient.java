package matrix.common;

/**
 * Is told by a LongTask, on the event thread, when it starts, how far it has got and when it
 * has finished.
 */
public interface LongTaskClient
{
    /**
     * The task starts; its progress will run from min to max.
     */
    public void taskStarting(LongTask task, int min, int max);

    /**
     * The task has got to progress; interim holds what it produced since the last call, or null.
     */
    public void taskProgress(LongTask task, Object interim, int progress);

    /**
     * The task has finished with the given result, or with the MatrixException it met.
     */
    public void taskFinished(LongTask task, Object result);
}
