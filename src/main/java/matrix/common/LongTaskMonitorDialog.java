package matrix.common;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import matrix.db.Context;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * This dialog pops up to show the progress of a LongTask.
 */
public class LongTaskMonitorDialog extends CommonDialog 
{
    static final String _identifier = "matrix.matrix.LongTaskMonitorDialog";

    /**
     * The time label.
     */
    private JLabel _timeLabel;

    /**
     * The count label.
     */
    private JLabel _countLabel;

    /**
     * The progress bar.
     */
    private JProgressBar _progressBar;

    /**
     * The associated LongTaskMonitor.
     */
    private LongTaskMonitor _monitor;

    /**
     * The last progress value.
     */
    private int _lastProgress;

    /**
     * The change in the progress value after which the status is updated.
     */
    private int _onePercent;

    /**
     * The default constructor.
     *
     * @param context the Context used to communicate with the
     * database
     * @param client the client to notify if the CommonDialog is
     * prematurely dismissed
     *
     * @exception IllegalArgumentException when the context or client
     * argument is null
     */
    public LongTaskMonitorDialog(Context context,
                              DialogClient client,
                              LongTaskMonitor monitor,
                              String title)  
        throws IllegalArgumentException
    {
        super(context,
              client);

        // set this object's identifier
        setName("matrix.matrix.LongTaskMonitorDialog");

        // The monitor supplies the progress range and is interrupted on ESC. Its min and max must
        // be set before this dialog is built.
        _monitor = monitor;

        // set the dialog window title
        setTitle(title);

        // set the BorderLayout as the layout manager of the CommonDialog
        getContentPane().setLayout(new BorderLayout(10, 10));

        // The empty label fills the CENTER region, leaving a blank area above the progress
        // controls.
        getContentPane().add(BorderLayout.CENTER, new JLabel());

        // create the bottom panel
        JPanel bottomPanel = new JPanel();

        GridBagLayout gbBottom = new GridBagLayout();
        GridBagConstraints gbcBottom = new GridBagConstraints();
       // set the padding for all components
        gbcBottom.insets = new Insets(2, 2, 2, 2);

        // set the GridBagLayout as the layout manager of the bottom panel
        bottomPanel.setLayout(gbBottom);

        // add the bottom panel to the CommonDialog
        getContentPane().add(BorderLayout.SOUTH, bottomPanel);

        // create the count field
        _countLabel = new JLabel("");

        // constraint the count field
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_countLabel, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        // Reset after each setConstraints; GridBagLayout keeps its own copy, so the next component
        // starts with no fill, no weight and RELATIVE width.
        gbcBottom.gridwidth = GridBagConstraints.RELATIVE;

        // add the count field to the bottom panel
        bottomPanel.add(_countLabel);

        // create the progress bar
        _progressBar =  new JProgressBar(_monitor.getMinimum(), _monitor.getMaximum());

        // enable the progress string
        _progressBar.setStringPainted(true);

        // constraint the progress bar
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        gbBottom.setConstraints(_progressBar, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;
        gbcBottom.gridwidth = GridBagConstraints.RELATIVE;

        // add the progress bar to the bottom panel
        bottomPanel.add(_progressBar);

        // create the TimeLabel
        _timeLabel = new JLabel("");

        // constraint the time field
        gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        gbcBottom.weightx = 1.0;
        gbBottom.setConstraints(_timeLabel, gbcBottom);
        gbcBottom.fill = GridBagConstraints.NONE;
        gbcBottom.weightx = 0.0;

        // add the time field to the bottom panel
        bottomPanel.add(_timeLabel);

        // create the cancel button
        _cancelButton =  new JButton(CommonDialogStringResource.getString("CancelButton",  getContext().getLocale()));

        // add an ActionListener to the cancel button
        _cancelButton.addActionListener(this);

        // add a KeyListener to the cancel button
        _cancelButton.addKeyListener(this);

        // constraint the cancel button
        gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
        // Cancel ends the last row, next to the time label; the count label and progress bar each
        // fill a row of their own above it.
        gbBottom.setConstraints(_cancelButton, gbcBottom);

        // add the cancel button to the bottom panel
        bottomPanel.add(_cancelButton);

        // set the default size of the dialog
        pack();
        doLayout();

        // show the dialog
        setVisible(true);

        // The progress change that corresponds to one percent of the range.
        _onePercent = (_monitor.getMaximum() - _monitor.getMinimum()) / 100;
    }

    /**
     * This method is called by the ESC handler.
     */
    public void escape()
    {
        // Interrupt the monitored task.
        _monitor.interrupt();

        // The task is interrupted before the base class handles ESC.
        super.escape();
     }

    /**
     * This method is called to update the progress bar, the time
     * remaining and the count labels.
     *
     * @param progress the current progress value
     * @param millisecondsToCompletion the estimated milliseconds remaining
     */
    public void updateProgress(int progress, int millisecondsToCompletion)
    {
        // Updates only when progress exceeds the last shown value by more than one percent of the
        // range. Example: range 0..1000 gives _onePercent 10, so after 200 the next shown value is
        // 211 or more. A range under 100 gives 0, and any increase is shown. _lastProgress starts
        // at 0.
        if (progress - _lastProgress > _onePercent) {
            _lastProgress = progress;
        }
        else {
            return;
        }

        // Update the progress bar.
        if (_progressBar != null) {
            _progressBar.setValue(progress);
        }

        // If at least an hour is remaining, show
        // the number of hours remaining.  If at least a minute is 
        // remaining show the number of minutes remaining.
        // Otherwise show the number of seconds remaining.

        if (_timeLabel != null) {
            String timeString;
            // Each unit is a truncated total, and only the largest nonzero one is shown. Example:
            // 150000 ms gives 0 hours and 2 minutes.
            int hours = millisecondsToCompletion / (60 * 60 * 1000);
            int minutes = millisecondsToCompletion / (60 * 1000);
            // The +1 keeps the seconds count from showing 0: 2500 ms shows 3, and 0 ms shows 1.
            int seconds = millisecondsToCompletion / 1000 + 1;

            if (hours > 0) {
                timeString = StringResource.format(CommonMessageStringResource.getString("TimeRemainingHours", getContext().getLocale()), "hours", Integer.toString(hours));
            }
            else if (minutes > 0) {
                timeString = StringResource.format(CommonMessageStringResource.getString("TimeRemainingMinutes", getContext().getLocale()), "minutes", Integer.toString(minutes));
            }
            else {
                timeString = StringResource.format(CommonMessageStringResource.getString("TimeRemainingSeconds", getContext().getLocale()), "seconds", Integer.toString(seconds));
            }
            _timeLabel.setText(timeString);
        }

        // update the N of N message
        if (_countLabel != null) {
            // The total shown is the maximum, not maximum minus minimum.
            _countLabel.setText(StringResource.format(CommonMessageStringResource.getString("LoadingNofN", getContext().getLocale()), "count", Integer.toString(progress), "total", Integer.toString(_monitor.getMaximum())));
        }
    } 

    /**
     * This method is called when the window is activated.
     * 
     * @param event the WindowEvent
     */
    public void windowActivated(WindowEvent event)
    {
    }

    /**
     * The method is called to get the identifier of this object.
     *
     * @return the identifier of this object
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}
