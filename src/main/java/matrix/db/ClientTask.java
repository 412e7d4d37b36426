/*
 * Holds one task from the server as a reason code and a data string, both copied from the server
 * record. The constants below name the codes, and callers compare getReason against them.
 */
package matrix.db;

import com.calnera.jdl.bosClientTaskSt;

/**
 * A task the server hands the client to carry out, with the reason that says which and its data.
 */
public class ClientTask
{
    /**
     * Codes from 1 to 14 with no gaps; getReason returns the server's number as sent, with no
     * check against this range.
     */
    public static final int reasonAppl = 1;
    public static final int reasonWarningMsg = 2;
    public static final int reasonErrorMsg = 3;
    public static final int reasonNoticeMsg = 4;
    public static final int reasonCheckin = 5;
    public static final int reasonCheckout = 6;
    public static final int reasonEditView = 7;
    public static final int reasonOpenView = 8;
    public static final int reasonExternal = 9;
    public static final int reasonUpdateClientTask = 10;
    public static final int reasonPushContext = 11;
    public static final int reasonPopContext = 12;
    public static final int reasonDownloadFile = 13;
    public static final int reasonUploadFile = 14;

    private int _reason;
    /**
     * Kept as sent; its meaning depends on the reason.
     */
    private String _taskData;

    ClientTask(bosClientTaskSt task)
    {
        _reason = task.reason;
        _taskData = task.taskData;
    }

    public int getReason()
    {
        return _reason;
    }

    public String getTaskData()
    {
        return _taskData;
    }
}
