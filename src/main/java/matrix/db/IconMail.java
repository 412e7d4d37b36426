/*
 * Models one mailbox message or a new outgoing one. The static methods each allocate a server mail
 * handle, make one call and free it in finally. A message built from a listing record holds only
 * its header; open() allocates a handle for its number and server, keeps it in _mail and reads
 * recipients, text and objects. A new message starts with create(), which also keeps a handle in
 * _mail. send() or route() then push content built from the fields, and close() frees the handle.
 * remove(), send() and route() use _mail, so create() or open() must come first.
 */
package matrix.db;

import com.calnera.jdl.bosBusinessObjectSt;
import com.calnera.jdl.bosIconMail;
import com.calnera.jdl.bosIconMailContentSt;
import com.calnera.jdl.bosIconMailSt;
import com.calnera.jdl.bosStringSt;

import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * A message of the user's mailbox, or a new one to send or route: sender, recipients, subject,
 * text, date, read state and the business objects it carries.
 */
public class IconMail
{
    /**
     * Status codes read by isNew, isUnRead and isRead; markAsRead sets READ.
     */
    static final short NEW = 0;
    static final short UNREAD = 1;
    static final short READ = 2;

    /**
     * Kinds of message read by isBusinessObjectMail and isTaskMail.
     */
    static final short MESSAGE = 0;
    static final short BUSINESS_OBJECT_MAIL = 1;
    static final short TASK_MAIL = 2;

    /**
     * Together with _server, picks the message that open() asks the server for.
     */
    private int _number;
    /**
     * A new message starts with empty strings and lists, so getContentSt has something to send
     * even when no setter was called.
     */
    private String _server = "";
    private short _status = NEW;
    private short _type = MESSAGE;
    private String _date = "";
    private int _dateValue;
    private String _from = "";
    private String _subject = "";
    private boolean _hasObjects;
    private StringList _toList = new StringList();
    private StringList _ccList = new StringList();
    private String _message = "";
    private BusinessObjectList _objects = new BusinessObjectList();
    /**
     * Server handle held from create() or open() until close(); null otherwise.
     */
    private bosIconMail _mail;

    public IconMail()
    {
    }

    /**
     * Copies only the header fields. Recipients, text and objects stay empty until open() reads
     * them.
     */
    IconMail(bosIconMailSt mail)
    {
        _number = mail.number;
        _server = mail.server;
        _status = mail.status;
        _type = mail.type;
        _date = mail.date;
        _dateValue = mail.dateValue;
        _from = mail.from;
        _subject = mail.subject;
        _hasObjects = mail.hasObjects;
    }

    /**
     * The messages of the user's mailbox.
     */
    public static IconMailList getMail(Context context) throws MatrixException
    {
        // A null server selects the user's own mailbox in getMailOnServer.
        return getMailOnServer(context, null);
    }

    /**
     * The messages of the user's mailbox on that server.
     */
    public static IconMailList getMailOnServer(Context context, String server) throws MatrixException
    {
        try
        {
            bosIconMail mail = context.getServer().allocIconMail(context.getSession());
            bosIconMailSt[] sts;
            try
            {
                sts = server == null ? mail.getMail() : mail.getMailOnServer(server);
            }
            finally
            {
                context.getServer().freeIconMail(context.getSession(), mail);
            }
            // The list is sized to the reply, one IconMail per record.
            IconMailList list = new IconMailList(sts.length);
            for (int i = 0; i < sts.length; i++)
                list.addElement(new IconMail(sts[i]));
            return list;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * The other servers that mail may come from.
     */
    public static StringList getServers(Context context) throws MatrixException
    {
        try
        {
            bosIconMail mail = context.getServer().allocIconMail(context.getSession());
            bosStringSt[] servers;
            try
            {
                servers = mail.getServers();
            }
            finally
            {
                context.getServer().freeIconMail(context.getSession(), mail);
            }
            return BusinessObject.strings(servers);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Whether the user has new mail.
     */
    public static boolean getMailboxFlag(Context context) throws MatrixException
    {
        try
        {
            bosIconMail mail = context.getServer().allocIconMail(context.getSession());
            boolean flag;
            try
            {
                flag = mail.getMailboxFlag();
            }
            finally
            {
                context.getServer().freeIconMail(context.getSession(), mail);
            }
            return flag;
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Starts a new message.
     */
    public void create(Context context) throws MatrixException
    {
        try
        {
            // The handle is kept in _mail rather than freed here; close() frees it.
            _mail = context.getServer().allocIconMail(context.getSession());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Opens the message and reads its recipients, text and objects.
     */
    public void open(Context context, Visuals visuals) throws MatrixException
    {
        try
        {
            // Allocated for this message's number and server, so open() needs an instance built
            // from a listing record.
            _mail = context.getServer().allocIconMailWithNumber(context.getSession(), _number, _server);
            // Without visuals, null is passed on to the server.
            _mail.open(visuals == null ? null : visuals.getActiveVisualsSt());
            _toList = BusinessObject.strings(_mail.get_to());
            _ccList = BusinessObject.strings(_mail.get_cc());
            _message = _mail.get_message();
            _hasObjects = _mail.get_hasObjects();
            // The header flag is refreshed along with the objects it describes.
            _objects = new BusinessObjectList(_mail.get_objects());
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    public void close(Context context) throws MatrixException
    {
        // With no handle held there is nothing to free, so close() without create() or open(), or
        // a second close(), does nothing.
        if (_mail == null)
            return;
        try
        {
            context.getServer().freeIconMail(context.getSession(), _mail);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
        finally
        {
            // Cleared in finally, so even after a failed free a later close() will not free the
            // same handle again.
            _mail = null;
        }
    }

    /**
     * Deletes the open message from the mailbox.
     */
    public void remove(Context context) throws MatrixException
    {
        try
        {
            _mail.Remove();
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Sends the new message with that subject to its recipients.
     */
    public void send(Context context, String subject) throws MatrixException
    {
        try
        {
            // The content takes the subject argument, not the subject read from the server.
            _mail.setContent(getContentSt(subject));
            _mail.send("", false);
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Routes the new message with that subject, and the objects it carries, to its recipients.
     */
    public void route(Context context, String subject) throws MatrixException
    {
        try
        {
            _mail.setContent(getContentSt(subject));
            _mail.route("");
        }
        catch (Exception e)
        {
            throw Context.error(e);
        }
    }

    /**
     * Gathers the subject, the current recipients, the text and the object records into the
     * structure the server sends.
     */
    private bosIconMailContentSt getContentSt(String subject)
    {
        bosIconMailContentSt content = new bosIconMailContentSt();
        content.subject = subject;
        content.to = BusinessObject.stringSts(_toList);
        content.cc = BusinessObject.stringSts(_ccList);
        content.message = _message;
        content.objects = objectSts(_objects);
        return content;
    }

    /**
     * The records the server takes for the objects.
     */
    static bosBusinessObjectSt[] objectSts(BusinessObjectList objects)
    {
        // A null list gives an empty array; each element must be a BusinessObject, or the cast
        // fails.
        bosBusinessObjectSt[] sts = new bosBusinessObjectSt[objects == null ? 0 : objects.size()];
        for (int i = 0; i < sts.length; i++)
            sts[i] = ((BusinessObject) objects.elementAt(i)).getBusinessObjectSt();
        return sts;
    }

    public String getFrom()
    {
        return _from;
    }

    public String getSubject()
    {
        return _subject;
    }

    public String getDate()
    {
        return _date;
    }

    /**
     * The date in seconds since 1970, to sort by.
     */
    public int getDateValue()
    {
        return _dateValue;
    }

    public StringList getToList()
    {
        return _toList;
    }

    public void setToList(StringList toList)
    {
        _toList = toList;
    }

    public StringList getCcList()
    {
        return _ccList;
    }

    public void setCcList(StringList ccList)
    {
        _ccList = ccList;
    }

    public String getMessage()
    {
        return _message;
    }

    public void setMessage(String message)
    {
        _message = message;
    }

    public BusinessObjectList getObjects()
    {
        return _objects;
    }

    public void setObjects(BusinessObjectList objects)
    {
        _objects = objects;
    }

    public boolean hasObjects()
    {
        return _hasObjects;
    }

    public boolean isNew()
    {
        return _status == NEW;
    }

    public boolean isUnRead()
    {
        return _status == UNREAD;
    }

    public boolean isRead()
    {
        return _status == READ;
    }

    /**
     * Marks the message read here; the server marks it when it is opened.
     */
    public void markAsRead()
    {
        // Changes only the local status; the server is not called.
        _status = READ;
    }

    public boolean isBusinessObjectMail()
    {
        return _type == BUSINESS_OBJECT_MAIL;
    }

    /**
     * A task mail hands the user a workflow activity, the one its object stands for.
     */
    public boolean isTaskMail()
    {
        return _type == TASK_MAIL;
    }
}
