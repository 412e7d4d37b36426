/*
 * Builds and shows one object dialog, or fires one instance event, from a short command, after
 * making sure the Context is logged in. The first constructor fills the fields from applet
 * parameters. It sets the context from a passed-in user, or else shows the login dialog. The
 * second constructor takes a ready Context and fills the fields through parseCommand.
 * displayDialog then opens the target objects, set or relationship and builds the dialog that
 * matches _command. As the DialogClient of every dialog it creates, the class forwards events to
 * the outer client, turns login data into a context, and closes the application once the applet
 * has no dialogs left.
 */
package matrix.matrix;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JFrame;

import matrix.common.ErrorDialog;
import matrix.common.Finder;
import matrix.common.FormDialog;
import matrix.common.WizardDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.File;
import matrix.db.FileList;
import matrix.db.Form;
import matrix.db.InstanceChangedEvent;
import matrix.db.InstanceCreatedEvent;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Program;
import matrix.db.ProgramItr;
import matrix.db.ProgramList;
import matrix.db.Relationship;
import matrix.db.Role;
import matrix.db.RoleItr;
import matrix.db.RoleList;
import matrix.db.Set;
import matrix.db.Table;
import matrix.db.TableList;
import matrix.db.View;
import matrix.db.ViewList;
import matrix.db.Visuals;
import matrix.resource.TypeGIFResource;
import matrix.util.CommandTokenizer;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;

/**
 * Acts as the DialogClient of each dialog it creates, so that login results, error dismissals and
 * the last closed dialog are all handled here before being passed on to _dialogClient.
 */
public class ApplicationParser implements DialogClient {
  private MxApplet _applet;
  private DialogClient _dialogClient;
  private Context _context;
  private ErrorDialog _errorDialog;
  /**
   * Lowercased command keyword. The same value selects the parse branch in parseCommand and the
   * dialog built in displayDialog.
   */
  private String _command;
  private String _user = ""; // user name passed in
  private String _password = ""; // password passed in
  private String _uVault = ""; // vault passed in
  /**
   * Name of a set. When it is non-empty, the set-aware commands (checkout, reassign, route,
   * sendmail, wizard, notify, icons, details) work on the set's objects instead of a single
   * object.
   */
  private String _set = "";
  /**
   * Relationship id, read only for relationshipattributes and relationshiphistory.
   */
  private String _connectionId = "";
  /**
   * Form name for the forms command. Empty means the list of forms is shown instead of one form.
   */
  private String _form = "";
  /**
   * Lowercased event kind for notify. parseCommand accepts only deleted, created or modified.
   */
  private String _eventType = "";
  private String _bid = "";
  /**
   * Optional second object id for notify. For a modified event it supplies the new list.
   */
  private String _newbid = "";
  private String _viewName = "";
  private String _roleName = "";
  private String _tableName = "";
  /**
   * Program name and its argument text. They are handed to each dialog after it is shown. For
   * wizard they also pick the Program and form the WIZARDARG macro.
   */
  private String _programName = "";
  private String _args = "";
  /**
   * The "*" defaults for type, name, rev and owner act as match-all patterns in the Finder query
   * built for icons and details.
   */
  private String _type = "*";
  private String _name = "*";
  private String _rev = "*";
  private String _owner = "*";
  /**
   * Vault pattern. displayDialog turns "*" into "" before opening specific objects, and turns ""
   * into "*" before an icons or details query.
   */
  private String _vault = "";
  /**
   * The where clause, expand and querytrigger settings are used only by the Finder query in the
   * icons/details path.
   */
  private String _where = "";
  private boolean _expand = true;
  private boolean _queryTrigger = false;
  /**
   * Raw remainder of a checkin command. displayDialog splits it into the three tri-state flags
   * below.
   */
  private String _flags = "";
  /**
   * Each flag stays null unless one of its two words appears in _flags. The flag is passed to
   * CheckinDialog as given, null included.
   */
  private Boolean _appendFlag = null;
  private Boolean _unlockFlag = null;
  private Boolean _deleteFlag = null;
  /**
   * Format and file are read only by the view command. The file is used only when a format is also
   * given.
   */
  private String _format = "";
  private String _file = "";

  /**
   * Command words and the bus/set selector are lowercased before they are compared. In the star
   * group, role, view, table and program are compared as typed, as are dialog and first in the
   * checkout group, so those must be written in lower case.
   */
  private final static String cAttributes = "attributes",
      cBasic = "basic",
      cChange = "change",
      cCheckin = "checkin",
      cCheckout = "checkout",
      cClone = "clone",
      cDetails = "details",
      cDialog = "dialog",
      cFiles = "files",
      cFind = "find",
      cFirst = "first",
      cFormats = "formats",
      cForms = "forms",
      cHistory = "history",
      cIcons = "icons",
      cIndented = "indented",
      cIndentedTable = "indentedtable",
      cMethods = "methods",
      cNotify = "notify",
      cPaginatedTable = "paginatedtable",
      cReassign = "reassign",
      cRelationshipAttributes = "relationshipattributes",
      cRelationshipHistory = "relationshiphistory",
      cRevision = "revision",
      cRevisions = "revisions",
      cRoute = "route",
      cSendMail = "sendmail",
      cStar = "star",
      cStates = "states",
      cTable = "table",
      cView = "view",
      cRole = "role",
      cWait = "wait",
      cWizard = "wizard",
      cBus = "bus",
      cSet = "set",
      cFormat = "format",
      cFile = "file",
      cDeleted = "deleted",
      cCreated = "created",
      cModified = "modified",
      cAppend = "append",
      cReplace = "replace",
      cUnlock = "unlock",
      cNotUnlock = "notunlock",
      cDelete = "delete",
      cNotDelete = "notdelete",
      cProgram = "program",
      cWild = "*",
      cEmpty = "";
  /**
   * Becomes true when the login dialog delivers data. dialogDismissed uses it to reopen the login
   * dialog once after a failed login, and to close the application when the login dialog is
   * dismissed without any attempt.
   */
  private boolean _setContextOK = false;
  /**
   * Set by "dialog first" on a checkout-group command. For icons and details it makes
   * displayDialog reuse the first MainApplicationDialog in the applet's dialog list instead of
   * opening a new one.
   */
  private boolean reuseDialog = false;

  public ApplicationParser(MxApplet applet,
      DialogClient dialogClient) throws MatrixException {

    _applet = applet;
    _dialogClient = dialogClient;
    _context = _applet.getContext();

    // Parameters are read only when running as an applet. As an application, every field keeps its
    // default, _user stays empty, and the login dialog is shown.
    if (getApplet().isApplication() == false) {
      String applString;

      // The appl value is not checked against the command grammar. An unknown command is first
      // reported when displayDialog reaches its final branch.
      if ((applString = getApplet().getParameter("appl")) != null)
        _command = applString.toLowerCase();
      if ((applString = getApplet().getParameter("user")) != null)
        _user = applString;
      if ((applString = getApplet().getParameter("password")) != null)
        _password = applString;
      if ((applString = getApplet().getParameter("uvault")) != null)
        _uVault = applString;
      if ((applString = getApplet().getParameter("set")) != null)
        _set = applString;
      if ((applString = getApplet().getParameter("connectionid")) != null)
        _connectionId = applString;
      if ((applString = getApplet().getParameter("form")) != null)
        _form = applString;
      if ((applString = getApplet().getParameter("type")) != null)
        _type = applString;
      if ((applString = getApplet().getParameter("name")) != null)
        _name = applString;
      if ((applString = getApplet().getParameter("rev")) != null)
        _rev = applString;
      if ((applString = getApplet().getParameter("owner")) != null)
        _owner = applString;
      if ((applString = getApplet().getParameter("vault")) != null)
        _vault = applString;
      if ((applString = getApplet().getParameter("where")) != null)
        _where = applString;
      if ((applString = getApplet().getParameter("password")) != null)
        _password = applString;
      // Only the word false, in any case, turns expansion off. For example "no" or "0" leaves
      // _expand true.
      if ((applString = getApplet().getParameter("expand")) != null) {
        if (applString.equalsIgnoreCase("false"))
          _expand = false;
      }
      // The reverse of expand: only true, in any case, turns the query trigger on, and any other
      // value keeps it off.
      if ((applString = getApplet().getParameter("querytrigger")) != null) {
        if (applString.equalsIgnoreCase("true"))
          _queryTrigger = true;
      }
      if ((applString = getApplet().getParameter("format")) != null)
        _format = applString;
      if ((applString = getApplet().getParameter("file")) != null)
        _file = applString;
      if ((applString = getApplet().getParameter("flags")) != null)
        _flags = applString;
      
    }

    // connection check; any failure here is ignored
    try {
      _context.connect();
      _context.disconnect();
    } catch (Exception e) {
    }

    // The context is set automatically only for a passed-in user. With no user, the else branch
    // below shows the login dialog.
    if (_user.length() > 0)
      setContext();

    // If a passed-in user set the context, display the requested dialog,
    // otherwise display the ContextDialog
    if (getContext().isContextSet() && _user.length() > 0) {
      // Both a set context and a passed-in user are required. A context that was set earlier, with
      // no user parameter, still leads to the login dialog.
      displayDialog();
    } else
      showContextDialog();
  }

  /**
   * Use this constructor to launch other applications from an already existing
   * Context.
   * 
   * @param context
   *          the Context to use.
   * @param applet
   *          the MxApplet applet.
   * @param dialogClient
   *          the client that will receive messages from the dialog created.
   * @param applicationCommand
   *          the command string.
   */
  public ApplicationParser(Context context,
      MxApplet applet,
      DialogClient dialogClient,
      String applicationCommand) throws MatrixException {
    _applet = applet;
    _dialogClient = dialogClient;
    _context = context;

    // A malformed command throws MatrixException to the caller before any dialog is built. There
    // is no login step here, because the given context is used as it is.
    parseCommand(applicationCommand);

    displayDialog();
  }

  /**
   * Fills the fields from a command string, choosing the grammar by its first word and throwing
   * MatrixException with the whole command on any missing or unexpected token. For example,
   * "attributes bus Part P1 A" sets _type Part, _name P1 and _rev A. _bid stays null because no
   * fifth token follows. A trailing "program name args..." is accepted after most forms.
   */
  private void parseCommand(String applicationCommand) throws MatrixException {
    String next;
    CommandTokenizer t = new CommandTokenizer(applicationCommand);

    // An empty command has no first token and is rejected.
    if ((_command = t.nextToken()) != null) {
      _command = _command.toLowerCase();

      // Relationship commands take only the relationship id that follows the command word.
      if (_command.equals(cRelationshipAttributes) || _command.equals(cRelationshipHistory)) {
        if ((_connectionId = t.nextToken()) == null)
          throw new MatrixException(applicationCommand);

      } else if (_command.equals(cAttributes) ||
          _command.equals(cBasic) ||
          _command.equals(cChange) ||
          _command.equals(cCheckin) ||
          _command.equals(cClone) ||
          _command.equals(cFiles) ||
          _command.equals(cFormats) ||
          _command.equals(cHistory) ||
          _command.equals(cMethods) ||
          _command.equals(cRevision) ||
          _command.equals(cRevisions) ||
          _command.equals(cStates)) {
        if ((next = t.nextToken()) != null) {
          next = next.toLowerCase();

          // The selector is matched with startsWith, so any token that begins with bus is
          // accepted. The four tokens after it are taken by position. Missing rev or id become
          // null, but type and name are required.
          if (next.startsWith(cBus) == true) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();
            _bid = t.nextToken();

            if (_type == null || _name == null)
              throw new MatrixException(applicationCommand);

            if (_command.equals(cCheckin)) {
              // Checkin keeps the rest of the line unparsed. displayDialog later reads words such
              // as append or notunlock from it.
              _flags = t.whatsLeft();
              
              if (_flags == null)
                _flags = cEmpty;
            }
          } else
            throw new MatrixException(applicationCommand);
        } else
          throw new MatrixException(applicationCommand);

      } else if (_command.equals(cStar) ||
          _command.equals(cIndented) ||
          _command.equals(cIndentedTable) ||
          _command.equals(cPaginatedTable)) {
        // The star group needs a first token. A token that does not start with bus is consumed
        // with no effect, leaving type, name and rev at their "*" defaults.
        if ((next = t.nextToken()) != null) {
          next = next.toLowerCase();

          if (next.startsWith(cBus) == true) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();
            _bid = t.nextToken();

            if (_type == null || _name == null)
              throw new MatrixException(applicationCommand);
          }
        } else
          throw new MatrixException(applicationCommand);

        // Options follow the four positional slots. For example, "indented bus Part P1 A 1 role
        // Eng" needs the id slot "1" filled, or else "role" would be taken as the id. An unknown
        // option word throws.
        while ((next = t.nextToken()) != null) {
          if (next.equals(cRole) == true) {
            if ((_roleName = t.nextToken()) == null)
              throw new MatrixException(applicationCommand);

          } else if (next.equals(cView) == true) {
            if ((_viewName = t.nextToken()) == null)
              throw new MatrixException(applicationCommand);

          } else if (next.equals(cTable) == true) {
            // A table option needs a name and is allowed only for indentedtable and
            // paginatedtable.
            if ((_tableName = t.nextToken()) == null ||
                (_command.equals(cIndentedTable) == false &&
                    _command.equals(cPaginatedTable) == false)) {
              throw new MatrixException(applicationCommand);
            }
          } else if (next.equals(cProgram) == true) {
            // The program option takes the rest of the line as arguments, so no other option can
            // follow it.
            parseProgramAndArgs(t);
          } else
            throw new MatrixException(applicationCommand);
        }
      } else if (_command.equals(cCheckout) ||
          _command.equals(cDetails) ||
          _command.equals(cIcons) ||
          _command.equals(cSendMail) ||
          _command.equals(cReassign) ||
          _command.equals(cRoute)) {
        if ((next = t.nextToken()) != null) {
          // reuseDialog is cleared here, so only a "dialog first" in this command turns it on.
          reuseDialog = false;
          next = next.toLowerCase();

          if (next.startsWith(cBus) == true) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();
            _bid = t.nextToken();

            if (_type == null || _name == null)
              throw new MatrixException(applicationCommand);
          } else if (next.equals(cSet) == true) {
            // The set form needs a set name. A missing name throws.
            _set = t.nextToken();

            if (_set == null)
              throw new MatrixException(applicationCommand);
          } else
            throw new MatrixException(applicationCommand);

          // Only role and dialog are acted on. Any other token in this loop is skipped without
          // error.
          while ((next = t.nextToken()) != null) {
            if (next.equals(cRole) == true) {
              if ((_roleName = t.nextToken()) == null)
                throw new MatrixException(applicationCommand);

            } else if (next.equals(cDialog) == true) {
              // The word dialog must be followed by a token, but only first changes anything. Any
              // other word is accepted and ignored.
              if ((next = t.nextToken()) != null) {
                if (next.equals(cFirst) == true) {
                  reuseDialog = true;
                }
              } else
                throw new MatrixException(applicationCommand);
            }
          }
        } else
          throw new MatrixException(applicationCommand);

      } else if (_command.equals(cWizard)) {
        // The wizard accepts three forms: "bus type name rev id prog args", "set setname prog
        // args", or just "prog args". Every remaining token is appended with a trailing space, so
        // "wizard Setup a b" gives _programName Setup and _args "a b ".
        if ((next = t.nextToken()) != null) {
          _programName = "";
          
          if (next.toLowerCase().startsWith(cBus) == true) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();
            _bid = t.nextToken();
            _programName = t.nextToken();

            // Unlike the other bus forms, this one requires the id rather than the name.
            if (_type == null || _bid == null)
              throw new MatrixException(applicationCommand);
          } else if (next.toLowerCase().equals(cSet) == true) {
            _set = t.nextToken();
            _programName = t.nextToken();

            if (_set == null || _set.equals(""))
              throw new MatrixException(applicationCommand);
          } else
            _programName = next;
          
          if (_programName == null || _programName.equals(""))
            throw new MatrixException(applicationCommand);
          
          next = t.nextToken();
          while (next != null) {
            _args += next + " ";
            next = t.nextToken();
          }
        } else
          throw new MatrixException(applicationCommand);

      } else if (_command.equals(cForms)) {
        if ((next = t.nextToken()) != null) {
          next = next.toLowerCase();

          if (next.startsWith(cBus) == true) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();
            _bid = t.nextToken();

            if (_type == null || _name == null)
              throw new MatrixException(applicationCommand);
          } else
            throw new MatrixException(applicationCommand);

          // After the object, an optional word program (any case) reads a program and its
          // arguments. Any other word is taken as the form name to open directly.
          if ((next = t.nextToken()) != null) {
            if (next.toLowerCase().equals(cProgram) == true)
              parseProgramAndArgs(t);
            else
              _form = next;
          }
        } else
          throw new MatrixException(applicationCommand);

      } else if (_command.equals(cFind) || _command.equals(cWait)) {
        // find and wait take nothing more. They return before the trailing program check.
        return; // nothing more to parse

      } else if (_command.equals(cNotify)) {
        if ((next = t.nextToken()) != null) {
          next = next.toLowerCase();

          if (next.startsWith(cBus) == true) {
            // The object is identified by id alone. The notify path of displayDialog builds it
            // from _bid and ignores type, name and rev.
            _type = null;
            _name = null;
            _rev = null;
            _bid = t.nextToken();

            if (_bid == null)
              throw new MatrixException(applicationCommand);
          } else if (next.equals(cSet) == true) {
            _set = t.nextToken();

            if (_set == null)
              throw new MatrixException(applicationCommand);
          } else
            throw new MatrixException(applicationCommand);
        } else
          throw new MatrixException(applicationCommand);

        // The event kind is required and is compared in lower case. For example, "notify bus 1.2
        // Modified" passes as modified.
        if ((_eventType = t.nextToken()) != null) {
          _eventType = _eventType.toLowerCase();

          if (_eventType.equals(cDeleted) == false &&
              _eventType.equals(cCreated) == false &&
              _eventType.equals(cModified) == false) {
            throw new MatrixException(applicationCommand);
          }
        } else
          throw new MatrixException(applicationCommand);

        // An optional id of the new object. When it is absent, the modified event gets the old
        // object in both lists.
        _newbid = t.nextToken();

      } else
        throw new MatrixException(applicationCommand);

      // Get any appended parameters, the args for the program specified will be passed
      // to the dialog that is launched
      if ((next = t.nextToken()) != null) {
        next = next.toLowerCase();
        
        if (next.equals(cProgram) == true) {
          parseProgramAndArgs(t);
        }
      }
    } else
      throw new MatrixException(applicationCommand);
  }

  /**
   * Runs the parsed command. The icons and details commands build or reuse a MainApplicationDialog
   * and run a query. Every other command opens its target objects and then builds the dialog for
   * _command. Each open is wrapped in connect and a finally disconnect, so the connection is
   * released even when the open throws.
   */
  private void displayDialog() {
    if (_command.equals(cIcons) == false && _command.equals(cDetails) == false) {
      // A "*" vault is cleared before a specific object is opened by type, name and rev.
      if (_vault.equals(cWild)) {
        _vault = cEmpty;
      }

      try {
        BusinessObject bus = null;
        BusinessObjectList list = null;
        BusinessObjectList newList = null;
        Relationship rel = null;
        // Fallback image for types that have no icon of their own, used by each loadIcons call
        // below.
        Image defaultTypeImage = (Image) ImageCache.getImage(new TypeGIFResource());

        if ((_command.equals(cRelationshipAttributes) || _command.equals(cRelationshipHistory)) == false) {
          // These commands can work on a whole set. When _set is non-empty it takes precedence
          // over any single object.
          if (_command.equals(cCheckout) ||
              _command.equals(cReassign) ||
              _command.equals(cRoute) ||
              _command.equals(cSendMail) ||
              _command.equals(cWizard)) {
            if (_set != null && _set.length() > 0) {
              Set set = new Set(_set);
              getContext().connect();
              try {
                set.open(getContext());
                list = set.getBusinessObjects(getContext(), getContext().getDefaultVisuals());
                set.close(getContext());
                // Icons are loaded after disconnecting from the set but while the connection is
                // still open, for the types of the objects just read.
                BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), list), defaultTypeImage);
              } finally {
                getContext().disconnect();
              }
            } else {
              // A command with fewer than three tokens after bus leaves _rev null. It is replaced
              // with an empty string before the object is built.
              if (_rev == null)
                _rev = new String();

              // For a wizard started with only a program name, _type and _bid keep their initial
              // values. This test then fails and list stays null, so the wizard gets no selected
              // objects.
              if ((_type != null && _type != cWild) || (_bid != null && _bid != cEmpty)) {
                bus = new BusinessObject(_type, _name, _rev, _vault, _bid);
                getContext().connect();
                try {
                  bus.open(getContext(), getContext().getDefaultVisuals());
                  bus.close(getContext());
                } finally {
                  getContext().disconnect();
                }
                list = new BusinessObjectList();
                list.addElement(bus);
                BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), list), defaultTypeImage);
              }
            }
          } else if (_command.equals(cNotify)) {
            if (_set != null && _set.length() > 0) {
              Set set = new Set(_set);
              getContext().connect();
              try {
                set.open(getContext());
                list = set.getBusinessObjects(getContext(), getContext().getDefaultVisuals());
                set.close(getContext());
                BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), list), defaultTypeImage);
              } finally {
                getContext().disconnect();
              }
            } else if (_bid != null && _bid != cEmpty) {
              BusinessObject newBus = null;

              bus = new BusinessObject(_bid);

              if (_newbid != null && _newbid != cEmpty)
                newBus = new BusinessObject(_newbid);

              getContext().connect();
              try {
                bus.open(getContext(), getContext().getDefaultVisuals());
                bus.close(getContext());

                if (newBus != null) {
                  newBus.open(getContext(), getContext().getDefaultVisuals());
                  newBus.close(getContext());
                }
              } finally {
                getContext().disconnect();
              }

              list = new BusinessObjectList();
              list.addElement(bus);

              newList = new BusinessObjectList();

              if (newBus == null)
                newList.addElement(bus);
              else
                newList.addElement(newBus);

              BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), list), defaultTypeImage);
            }
          } else if (_command.equals(cFind) || _command.equals(cWait)) {
            // find and wait open nothing and show nothing.
            return; // nothing to open

          } else {
            // Covers the remaining single-object commands, such as attributes, basic, forms, the
            // star group and view, which always open one object by type, name, rev, vault and id.
            if (_rev == null)
              _rev = new String();

            bus = new BusinessObject(_type, _name, _rev, _vault, _bid);
            getContext().connect();
            try {
              bus.open(getContext(), getContext().getDefaultVisuals());
              bus.close(getContext());
            } finally {
              getContext().disconnect();
            }
            list = new BusinessObjectList();
            list.addElement(bus);
            BusinessType.loadIcons(getContext(), BusinessType.getTypes(getContext(), list), defaultTypeImage);
          }
        } else {
          // Relationship commands open the relationship by its id instead of a business object, so
          // bus and list stay null for them.
          rel = new Relationship(_connectionId);
          getContext().connect();
          try {
            rel.open(getContext());
            rel.close(getContext());
          } finally {
            getContext().disconnect();
          }
        }

        if (_command.equals(cAttributes)) {
          // Each dialog branch follows the same order: build, show, focus, then hand over the
          // program name and arguments.
          AttributesDialog dialog = new AttributesDialog(getContext(),
              this,
              bus);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cBasic)) {
          BasicDialog dialog = new BasicDialog(getContext(),
              this,
              bus);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cChange)) {
          ChangeDialog dialog = new ChangeDialog(getContext(),
              this,
              bus,
              getContext().getDefaultVisuals());
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cCheckin)) {
          // Later words win within each pair. For example, "append unlock replace" gives append
          // false, unlock true and delete null. Unknown words are ignored.
          String next;
          
          CommandTokenizer t = new CommandTokenizer(_flags);
          while ((next = t.nextToken()) != null) {
            next = next.toLowerCase();
            
            if (next.equals(cAppend)) {
              _appendFlag = new Boolean(true);
            } else if (next.equals(cReplace)) {
              _appendFlag = new Boolean(false);
            } else if (next.equals(cUnlock)) {
              _unlockFlag = new Boolean(true);
            } else if (next.equals(cNotUnlock)) {
              _unlockFlag = new Boolean(false);
            } else if (next.equals(cDelete)) {
              _deleteFlag = new Boolean(true);
            } else if (next.equals(cNotDelete)) {
              _deleteFlag = new Boolean(false);
            }
          }
          
          CheckinDialog dialog = new CheckinDialog(getContext(),
              this,
              bus,
              _appendFlag,
              _unlockFlag,
              _deleteFlag);
          // The dialog may already be dismissed while it is being built. It is then not shown, but
          // it still receives the program name and arguments.
          if (!dialog.isDismissed()) {
            dialog.setVisible(true);
            dialog.requestFocus();
          }
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cCheckout)) {
          CheckoutDialog dialog = new CheckoutDialog(getContext(),
              this,
              list);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cClone)) {
          CloneDialog dialog = new CloneDialog(getContext(),
              this,
              bus,
              getContext().getDefaultVisuals());
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cFormats) || _command.equals(cFiles)) {
          FormatsDialog dialog = new FormatsDialog(getContext(),
              this,
              bus);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cHistory)) {
          HistoryDialog dialog = new HistoryDialog(getContext(),
              this,
              bus);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cForms)) {
          // With no form name the list of the object's forms is shown. Otherwise the named form is
          // opened directly on the object.
          if (_form == null || _form.length() <= 0) {
            FormsDialog dialog = new FormsDialog(getContext(),
                this,
                bus);
            dialog.setVisible(true);
            dialog.requestFocus();
            dialog.setProgramName(_programName);
            dialog.setArgs(_args);
            
          } else {
            FormDialog dialog = new FormDialog(getContext(),
                this,
                new Form(_form),
                bus,
                false);
            dialog.setVisible(true);
            dialog.requestFocus();
            dialog.setProgramName(_programName);
            dialog.setArgs(_args);
          }
        } else if (_command.equals(cIndentedTable) ||
            _command.equals(cPaginatedTable) ||
            _command.equals(cIndented) ||
            _command.equals(cStar)) {
          // The navigator starts from the default visuals, which can then be replaced in turn by a
          // role's visuals and a view's visuals. A missing role, view or table is reported by the
          // local catch below, and no navigator is shown.
          try {
            Visuals visuals = getContext().getDefaultVisuals();
            RoleList roles = visuals.getRoles();

            if (_roleName != cEmpty) {
              RoleItr itr = new RoleItr(roles);
              boolean found = false;

              // Finds the role by exact name and marks it active in the default role list. It then
              // replaces visuals with that role's default visuals.
              while (itr.next()) {
                String name = itr.obj().getName();

                if (name.equals(_roleName)) {
                  Role role = itr.obj();
                  role.setActive(true);
                  found = true;

                  role.open(getContext());
                  visuals = role.getDefaultVisuals(getContext());
                  role.close(getContext());

                  break;
                }
              }
              if (found == false) {
                throw new MatrixException(StringResource.format(
                    MatrixErrorStringResource.getString("CantOpenRole",
                        getContext().getLocale()),
                    "name", _roleName));
              }
            }
            if (_viewName != cEmpty) {
              ViewList views = visuals.getViews();
              View view = views.find(_viewName);

              if (view == null)
              {
                throw new MatrixException(StringResource.format(
                      MatrixErrorStringResource.getString("CantOpenView",
                           getContext().getLocale()),
                         "name", _viewName));
              }
              // Opening the view replaces visuals with the view's own. The view is then looked up
              // again in the new visuals so that the active flag is set on that list's entry.
              view.open(getContext(), true);
              visuals = view.getVisuals();
              view.close(getContext());

              views = visuals.getViews();
              view = views.find(_viewName);
              view.setActive(true);
            }
            if (_command.equals(cIndentedTable) || _command.equals(cPaginatedTable)) {
              if (_tableName != cEmpty) {
                TableList tables = visuals.getTables();
                Table table = null;

                // The current active table is cleared before the named one is looked up. A missing
                // table name is therefore reported after the old table has been deactivated.
                if (tables != null) {
                  Table activeTable = tables.getActive();

                  if (activeTable != null) {
                    activeTable.setActive(false);
                  }
                  table = tables.find(_tableName);
                }
                if (table == null) {
                  throw new MatrixException(StringResource.format(
                      MatrixErrorStringResource.getString("CantOpenTable",
                          getContext().getLocale()),
                      "name", _tableName));
                }
                table.setActive(true);
              } else {
                // Without a table option, the table commands require the visuals to already have
                // an active table.
                checkForDefaultTable(visuals);
              }
            }
            // The default role list, in which a chosen role was marked active, is attached to
            // whichever visuals were selected.
            visuals.setRoles(roles); // do roles
            NavigatorDialog dialog = new NavigatorDialog(getContext(),
                this,
                bus,
                visuals);
            // The viewer mode is 3 for indentedtable, 4 for paginatedtable, 2 for indented and 1
            // for star.
            if (_command.equals(cIndentedTable)) {
              dialog.setViewerMode(3);
            } else {
              if (_command.equals(cPaginatedTable)) {
                dialog.setViewerMode(4);
              } else {
                if (_command.equals(cIndented)) {
                  dialog.setViewerMode(2);
                } else {
                  dialog.setViewerMode(1);
                }
              }
            }
            dialog.setVisible(true);
            dialog.requestFocus();
            dialog.setProgramName(_programName);
            dialog.setArgs(_args);
            
          } catch (MatrixException e) {
            error(e, null);
          }
        } else if (_command.equals(cMethods)) {
          MethodsDialog dialog = new MethodsDialog(getContext(),
              this,
              bus);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cNotify)) {
          // Notify shows no dialog. It only fires the matching event through the context's
          // instance support, with list and, for modified, newList.
          if (_eventType.equals(cCreated)) {
            getContext().getInstanceSupport().fireInstanceCreated(new InstanceCreatedEvent(
                this,
                list));
          } else {
            if (_eventType.equals(cModified)) {
              getContext().getInstanceSupport().fireInstanceChanged(new InstanceChangedEvent(
                  this,
                  list,
                  newList));
            } else {
              if (_eventType.equals(cDeleted)) {
                getContext().getInstanceSupport().fireInstanceDeleted(new InstanceDeletedEvent(
                    this,
                    list));
              }
            }
          }
        } else if (_command.equals(cSendMail)) {
          SendMailDialog dialog = new SendMailDialog(getContext(),
              this,
              getContext().getDefaultVisuals(),
              list);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cReassign)) {
          ReassignDialog dialog = new ReassignDialog(getContext(),
              this,
              list,
              1);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cRelationshipAttributes)) {
          RelationshipAttributesDialog dialog = new RelationshipAttributesDialog(getContext(),
              this,
              rel);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cRelationshipHistory)) {
          RelationshipHistoryDialog dialog = new RelationshipHistoryDialog(getContext(),
              this,
              rel);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cRevision)) {
          RevisionDialog dialog = new RevisionDialog(getContext(),
              this,
              bus,
              getContext().getDefaultVisuals());
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cRevisions)) {
          RevisionsDialog dialog = new RevisionsDialog(getContext(),
              this,
              bus,
              getContext().getDefaultVisuals());
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cRoute)) {
          RouteDialog dialog = new RouteDialog(getContext(),
              this,
              getContext().getDefaultVisuals(),
              list);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cStates)) {
          StatesDialog dialog = new StatesDialog(getContext(),
              this,
              bus);
          dialog.setVisible(true);
          dialog.requestFocus();
          dialog.setProgramName(_programName);
          dialog.setArgs(_args);
          
        } else if (_command.equals(cView)) {
          // start up the MainApplicationDialog and open the object for viewing
          MainApplicationDialog dialog = new MainApplicationDialog(getContext(),
                                             this,
                                             getContext().getDefaultVisuals());
          // A file is added only together with a format. A file without a format opens the object
          // with no format, as if neither had been given.
          if(_format.equals(cEmpty) == false) {
            if(_file.equals(cEmpty) == false) {
              FileList files = new FileList();
              files.addElement(new File(_file, _format));
              dialog.openForView(bus , _format, files);
            }
            else {
              dialog.openForView(bus, _format);
            }
          } else {
            dialog.openForView(bus);
          }

          // wait for a second
          try {
            // The dialog is kept for one second before it is dismissed. An interrupt only shortens
            // the wait.
            Thread.sleep(1000);
          } catch (InterruptedException ex) {
          }

          // get rid of the MainApplicationDialog
          dialog.dismiss();
          
        } else if (_command.equals(cWizard)) {
          // Builds the selected-objects macro from the ids in list, separated by spaces and
          // trimmed. For example, two objects give "MX_MACRO=SELECTEDOBJECTS,id1 id2".
          String selectedObjs = "MX_MACRO=SELECTEDOBJECTS,";
          StringList wizardInitList = new StringList(2);
          String space = " ";
          
          if(list != null ) 
          {
             BusinessObjectItr itr = new BusinessObjectItr(list);
             while(itr.next()) {
                selectedObjs += itr.obj().getObjectId()+ space;
             }
             wizardInitList.addElement(selectedObjs.trim());
          }
          
          Relationship relation = null;
          boolean relationTo = false;
          Program wizardProg = null;
          
          // The program is found by exact name among all programs, and a new Program is built from
          // the match. If there is no match, no wizard is shown and no error is raised.
          ProgramList programList = Program.getPrograms(getContext());
          ProgramItr programItr = new ProgramItr(programList);
          while(programItr.next()) {
             Program program = programItr.obj();
             if(_programName.equals(program.getName())) {
                wizardProg = new Program(program);
                break;
             }
          }
          if(wizardProg != null) {
            // _args starts as an empty string and is never set to null, so this macro is always
            // added. With no arguments it is just "MX_MACRO=WIZARDARG,".
            if(_args != null) {
              wizardInitList.addElement("MX_MACRO=WIZARDARG," + _args);
            }
            WizardDialog dialog = new WizardDialog(getContext(), this, wizardProg, bus, 
                wizardInitList, relation, relationTo);
            dialog.setVisible(true);
            dialog.requestFocus();
          }
        } else if (_command.equals(cFind) || _command.equals(cWait)) {
          return; // nothing to open
          
        } else {
          // Commands from the appl parameter bypass parseCommand. An unknown one reaches this
          // branch and is shown through the error dialog.
          throw new MatrixException("Invalid command: " + _command);
        }
      } catch (MatrixException e) {
        error(e, null);
      }
    } else if (_command.equals(cIcons) || _command.equals(cDetails)) {
      // An empty vault becomes "*", so the query below searches every vault.
      if (_vault.equals(cEmpty)) {
        _vault = cWild;
      }

      MainApplicationDialog dialog = null;

      try {
        Visuals visuals = getContext().getDefaultVisuals();
        RoleList roles = visuals.getRoles();
        // Same role lookup as in the navigator branch. The role's visuals are used for the
        // MainApplicationDialog.
        if (_roleName != cEmpty) {
          RoleItr itr = new RoleItr(roles);
          boolean found = false;

          while (itr.next()) {
            String name = itr.obj().getName();

            if (name.equals(_roleName)) {
              Role role = itr.obj();
              role.setActive(true);
              found = true;

              role.open(getContext());
              visuals = role.getDefaultVisuals(getContext());
              role.close(getContext());

              break;
            }
          }
          if (found == false) {
            throw new MatrixException(StringResource.format(
                MatrixErrorStringResource.getString("CantOpenRole",
                    getContext().getLocale()),
                "name", _roleName));
          }
        }

        // Details needs an active table in the chosen visuals. Without one, the error is shown and
        // no dialog is opened.
        if (_command.equals(cDetails)) {
          try {
            checkForDefaultTable(visuals);
          } catch (MatrixException e) {
            error(e, null);

            return;
          }
        }

        // Reuses the first MainApplicationDialog found in the applet's dialog list. If none is
        // open, a new dialog is built below.
        if (reuseDialog) {
          Vector dialogList = getApplet().getDialogs();

          for (int i = 0; i < dialogList.size(); i++) {
            if (dialogList.elementAt(i) instanceof MainApplicationDialog) {
              dialog = (MainApplicationDialog) dialogList.elementAt(i);

              break;
            }
          }
        }

        if (dialog == null) {
          visuals.setRoles(roles); // do roles
          dialog = new MainApplicationDialog(getContext(),
              this,
              visuals);
        }
      } catch (MatrixException e) {
        error(e, null);

        // After an error, processing continues only if a dialog exists to work with. Otherwise the
        // method stops.
        if (dialog == null) {
          return;
        }
      }

      if (_command.equals(cIcons)) {
        dialog.setViewerMode(1);
      } else if (_command.equals(cDetails)) {
        dialog.setViewerMode(2);
      }

      // A reused dialog is already on screen, so it is not shown or focused again.
      if (reuseDialog == false) {
        dialog.setVisible(true);
        dialog.requestFocus();
      }
      dialog.setProgramName(_programName);
      dialog.setArgs(_args);
      // A set is opened by name in the dialog. Otherwise, a reused dialog receives the single
      // object as a created-instance event, and a new dialog runs a query.
      if (_set != null && _set.length() > 0) {
        dialog.openSet(_set);
      } else {
        try {
          if (reuseDialog) {
            BusinessObject bus = new BusinessObject(_type, _name, _rev, _vault,
                _bid);
            getContext().connect();
            try {
              bus.open(getContext(), getContext().getDefaultVisuals());
              bus.close(getContext());
            } finally {
              getContext().disconnect();
            }
            BusinessObjectList list = new BusinessObjectList();
            list.addElement(bus);

            dialog.instanceCreated(new InstanceCreatedEvent(this, list));
          } else {
            // The query uses the parsed patterns. With every default it searches type, name, rev,
            // owner and vault "*", limited only by _where.
            Finder query = new Finder();

            query.setBusinessObjectType(_type);
            query.setBusinessObjectName(_name);
            query.setBusinessObjectRevision(_rev);
            query.setOwnerPattern(_owner);
            query.setVaultPattern(_vault);
            query.setWhereExpression(_where);
            query.setExpandType(_expand);
            query.setQueryTrigger(_queryTrigger);
            dialog.evaluateQuery(query);
          }
        } catch (MatrixException e) {
          error(e, null);
        }
      }
    }
  }

  /**
   * Opens the login dialog with the context's current user and vault filled in. Its result returns
   * through dialogDataAvailable or dialogDismissed.
   */
  private void showContextDialog() {
    ContextDialog contextDialog = new ContextDialog(new JFrame(),
        getContext(),
        this);
    contextDialog.setUser(getContext().getUser());
    contextDialog.setVault(getContext().getVault().getName());
  }

  private Context getContext() {
    return _context;
  }

  private MxApplet getApplet() {
    return _applet;
  }

  private DialogClient getDialogClient() {
    return _dialogClient;
  }

  // DialogClient interface methods

  public void dialogDataAvailable(Window dialog) {
    // Login data is copied into the credential fields and applied. The requested dialog is shown
    // only when the context is then set. The event is always passed on to the outer client.
    if (dialog instanceof ContextDialog) {
      _setContextOK = true;
      _user = ((ContextDialog) dialog).getUser();
      _password = ((ContextDialog) dialog).getPassword();
      _uVault = ((ContextDialog) dialog).getVault();

      setContext();

      if (getContext().isContextSet()) {
        displayDialog();
      }
    }

    getDialogClient().dialogDataAvailable(dialog);
  }

  public void dialogCreated(Window dialog) {
    getDialogClient().dialogCreated(dialog);
  }

  public void dialogDismissed(Window dialog) {
    if (dialog instanceof ErrorDialog) {
      // if the context is not set and a contextDialog is not up
      // show a contextDialog
      if (!getContext().isContextSet() && _setContextOK) {
        _setContextOK = false;
        showContextDialog();
      }
      _errorDialog = null;
    }

    // A login dialog closed while the context is unset and no login was attempted ends the
    // application at once.
    if (dialog instanceof ContextDialog
        && !getContext().isContextSet() && !_setContextOK) {
      getDialogClient().dialogDismissed(dialog);
      getDialogClient().closeApplication(dialog);
      return;
    }

    // close the app if no other dialogs are open
    
    getDialogClient().dialogDismissed(dialog);

    // After forwarding, the application is closed once the applet reports no open dialogs, or
    // returns no list at all.
    Vector dialogList = getApplet().getDialogs();

    if (dialogList == null || dialogList.isEmpty() == true) {
      closeApplication(dialog);
    }
  }

  public void closeApplication(Window dialog) {
    getDialogClient().closeApplication(dialog);
  }

  /**
   * Applies _user, _password and _uVault to the context under a wait cursor. An unset context is
   * closed and then connected fresh, while a set one is reset with the new credentials. Any
   * MatrixException is shown with the CantSetContext message added, and the cursor is always
   * restored.
   */
  private void setContext() {
    Cursor cursor = getApplet().getCursor();

    getApplet().setCursor(
        Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

    try {
      if (getContext().isContextSet() == false) {
        getContext().closeContext();
        getContext().setUser(_user);
        getContext().setPassword(_password);
        getContext().setVault(_uVault);
        getContext().connect();
      } else {
        getContext().setUser(_user);
        getContext().setPassword(_password);
        getContext().setVault(_uVault);
        getContext().resetContext(_user, _password, _uVault);
      }

      try {
        // Default visuals are read once while connected. A failure here does not stop the login.
        getContext().getDefaultVisuals();
      } catch (MatrixException e) {
        // missing default visuals are not treated as an error here
      }
      getContext().disconnect();
    } catch (MatrixException e) {
      error(e, MatrixErrorStringResource.getString("CantSetContext",
          getContext().getLocale()));
    } finally {
      getApplet().setCursor(cursor);
    }
  }

  /**
   * Keeps at most one error dialog: a previous one is dismissed before the new one is shown. The
   * optional text is added to the exception's messages first.
   */
  private void error(MatrixException e, String error) {
    if (error != null) {
      e.addMessage(error);
    }
    if (_errorDialog != null) {
      _errorDialog.dismiss();
    }
    _errorDialog = new ErrorDialog(new JFrame(), getContext(), this, e);
    _errorDialog.setVisible(true);
  }

  /**
   * Succeeds only when the visuals have an active table. Otherwise it throws the NoDefaultTable
   * message, which includes the context user.
   */
  private void checkForDefaultTable(Visuals visuals) throws MatrixException {
    // Checks for default table defined in Visuals
    TableList tables = visuals.getTables();

    if (tables != null && tables.getActive() != null) {
      return;
    } else {
      throw new MatrixException(StringResource.format(
          MatrixErrorStringResource.getString("NoDefaultTable",
              getContext().getLocale()),
          "user", getContext().getUser()));
    }
  }
  
  /**
   * Takes the next token as the program name, which is null if none follows, and the rest of the
   * line as the arguments. A missing rest becomes an empty string.
   */
  private void parseProgramAndArgs(CommandTokenizer t) {
    _programName = t.nextToken();
    _args = t.whatsLeft();
    if (_args == null) {
      _args = cEmpty;
    }
  }
}
