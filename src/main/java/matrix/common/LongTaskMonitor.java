package matrix.common;

import matrix.db.Context;
import matrix.vui.DialogClient;

/**
 * A LongTaskMonitor is a convenience class to help
 * monitor a LongTask using a LongTaskMonitorDialog. This
 * class employs 2 basic heuristics: 1) estimate an operation
 * will take the popup threshold to complete unless the current progress is
 * greater than the minimum, and then linearly extrapolate to estimate
 * the total completion time (Completion = (elapsed time) *
 * (current maximum - current minimum) / (progress - current minimum)). 2) If the 
 * estimated completion is at least the popup threshold (2 seconds by
 * default), then show the progress bar.
 */
public class LongTaskMonitor implements LongTaskClient
{
    /**
     * The progress monitor popup window title.
     */
    private String _title;

    /**
     * The start time.
     */
    private long _startTime;

    /**
     * The predicted completion time in milliseconds.
     */
    private int _estimatedCompletionTime;

    /**
     * The time remaining in milliseconds.
     */
    private int _timeRemaining;

    /**
     * The number of milliseconds of work to elapse before deciding
     * whether to show the progressbar (1 second).
     */
    private int _millisToDecideToPopup = 1000;

    /**
     * The number of milliseconds of predicted work to display the progressbar.
     */
    private int _millisToPopup = 2000;

    /**
     * The LongTask minimum value.
     */
    private int _min;

    /**
     * The LongTask maximum value.
     */
    private int _max;

    /**
     * The Context used to talk to the database associated with the long task.
     */
    private Context _context;
 
   /**
     * The client passed to the LongTaskMonitorDialog.
     */
    private DialogClient _dialogClient;

    /**
     * The associated LongTask.
     */
    private LongTask _longTask;

    /**
     * The associated LongTaskMonitorDialog, this may not be instantiated.
     */
    private LongTaskMonitorDialog _dialog;


    /**
     * The default constructor.
     *
     * @param longTask the LongTask to monitor.
     * @param context the Context used to communicate with the database.
     * @param dialogClient the client passed to the progress dialog.
     * @param title the window title.
     */
    public LongTaskMonitor(LongTask longTask,
                           Context context,
                           DialogClient dialogClient,
                           String title) 
    {
        _context = context;

        _dialogClient = dialogClient;

        _title = title;

        // Add the LongTaskMonitor as an interested client of the LongTask.
        _longTask = longTask;
        // Registers so the task can call back into this monitor. Elapsed time is measured from
        // construction, not from taskStarting.
        _longTask.addClient(this);

        // Set the start time.
        _startTime = System.currentTimeMillis();
    }

    /**
     * The method to get the minimum value.
     * 
     */
    public int getMinimum()
    {
        return _min;
    }

    /**
     * The method to get the maximum value.
     * 
     */
    public int getMaximum()
    {
        return _max;
    }

    /**
     * The method to set the maximum value.
     * 
     */
    public void setMaximum(int m)
    {
        _max = m;
    }

    /**
     * Asks the monitor whether the user canceled the task.
     *
     * @return true if the user canceled this task, false otherwise.
     */
    public boolean isCanceled()
    {
        // Reflects the task's interrupted state, which interrupt() sets.
        return _longTask.isInterrupted();
    }

    /**
     * Sets the number of milliseconds of work to elapse before determining
     * whether to display the progress dialog
     * or not.
     *
     * @param millisToDecideToPopup the number of milliseconds of work to elapse before determining
     * whether to display the progress dialog
     * or not.
     */
    public void setMillisToDecideToPopup(int millisToDecideToPopup)
    {
        _millisToDecideToPopup = millisToDecideToPopup;
    }

    /**
     * Gets the number of milliseconds of work to elapse before determining
     * whether to display the progress dialog
     * or not.
     *
     * @return the number of milliseconds of work to elapse before determining
     * whether to display the progress dialog
     * or not.
     */
    public int getMillisToDecideToPopup() 
    {
        return _millisToDecideToPopup;
    }

    /**
     * Sets the number of milliseconds to display the progress dialog
     * if the estimated completion time is at least this.
     *
     * @param millisToPopup the number of milliseconds to display the progress dialog
     *                      if the estimated completion time is at least this.
     */
    public void setMillisToPopup(int millisToPopup)
    {
        _millisToPopup = millisToPopup;
    }

    /**
     * Gets the number of milliseconds to display the progress dialog
     * if the estimated completion time is at least this.
     *
     * @return the number of milliseconds to display the progress dialog
     *              if the estimated completion time is at least this.
     */
    public int getMillisToPopup() 
    {
        return _millisToPopup;
    }

    /**
     * Called when the task starts.
     *
     * @param task the LongTask instance.
     * @param min the minimum value.
     * @param max the maximum value.
     */
    public void taskStarting(LongTask task, int min, int max)
    {
        // Disable the UI thus preventing all user input.
        CommonDialog.enableUI(false);

        // taskProgress and the dialog's progress bar both read min and max, so this must run
        // before the first progress call. The UI stays disabled until taskFinished.
        _min = min;
        _max = max;
    }

    /**
     * Called during task progress.
     *
     * @param task the LongTask instance.
     * @param buffer the task object.
     * @param progress the current progress value.
     */
    public void taskProgress(LongTask task, Object buffer, int progress)
    {
        long currentTime = System.currentTimeMillis();
        int millis = (int)(currentTime - _startTime);

        // Estimate the completion time.
        if (progress > _min) {
            // Linear extrapolation of total time. The long cast keeps millis times range from
            // overflowing int. Example: 1500 ms elapsed, range 0..1000 and progress 300 give
            // 1500*1000/300 = 5000 ms total, so 3500 ms remain.
            _estimatedCompletionTime = (int)((long)millis * (_max - _min) / (progress - _min));
        }
        else {
            // With no progress past min, the estimate equals the popup threshold. A task stuck at
            // min past the decide time therefore still gets a dialog.
            _estimatedCompletionTime = _millisToPopup;
        }

        // The dialog is created at most once. After the user dismisses it, updates stop and no new
        // dialog appears.
        if (_dialog != null) {
            if (!_dialog.isDismissed()) {
                _dialog.updateProgress(progress, _estimatedCompletionTime - millis);
            }
        }
        else {
            // Determine whether to show the progressbar or not.
            if (millis >= _millisToDecideToPopup) {
                // Checked only once _millisToDecideToPopup ms have passed. A short estimate now is
                // looked at again on later progress calls.
                if (_estimatedCompletionTime >= _millisToPopup) {
                    _dialog = new LongTaskMonitorDialog(_context, _dialogClient,
                                                        this,
                                                        _title);
                    // Remaining time is the estimate minus elapsed time, and turns negative when
                    // the task runs past its estimate.
                    _dialog.updateProgress(progress, _estimatedCompletionTime - millis);
                    _dialog.requestFocus();
                }
            }
        }
    }

    /**
     * Called when the task completes.
     *
     * @param task the LongTask instance.
     * @param buffer the final task object.
     */
    public void taskFinished(LongTask task, Object buffer)
    {
        // The dialog is dropped and the UI re-enabled whether or not the dialog ever appeared.
        if (_dialog != null) {
            _dialog.dismiss();
            _dialog = null;
        }
        CommonDialog.enableUI(true);
    }

    /**
     * Interrupt the associated LongTask.
     *
     */
    public void interrupt() 
    {
        _longTask.interrupt();
    }
}
