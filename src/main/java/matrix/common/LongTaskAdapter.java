package matrix.common;

/**
 * A LongTaskClient whose methods do nothing, so that a client overrides only those it needs.
 */
public abstract class LongTaskAdapter implements LongTaskClient
{
    public void taskStarting(LongTask task, int min, int max)
    {
    }

    public void taskProgress(LongTask task, Object interim, int progress)
    {
    }

    public void taskFinished(LongTask task, Object result)
    {
    }
}
