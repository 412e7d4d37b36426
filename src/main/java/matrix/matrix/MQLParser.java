package matrix.matrix;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.File;
import matrix.db.FileItr;
import matrix.db.FileList;
import matrix.util.CommandTokenizer;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;

/**
 * The MQLParser class is responsible for parsing MQL commands and executing a local
 * handler for the commands that it finds. Typically this class is instantiated with
 * an MQL command string. If the command is handled locally it performs the local
 * execution then returns to the caller. If the command is not handled locally or
 * an error occurs then it throws a MatrixException that should be caught and
 * displayed to the user.
 */

public class MQLParser {
   //--------------------------------------------------------------------------
   // I N S T A N C E    V A R I A B L E    S E C T I O N
   //--------------------------------------------------------------------------
   /**
    * A handle to the applet that contains this class.
    */
   private MxApplet _applet;
   /**
    * The command that is parsed and executed by this class.
    */
   private String _command;
   /**
    * The type of the BusinessObject.
    */
   private String _type;
   /**
    * The name of the BusinessObject.
    */
   private String _name;
   /**
    * The revision of the BusinessObject.
    */
   private String _rev;
   /**
    * A flag to indicates whether the BusinessObject should be locked when files
    * are checked out of the object.
    */
   private boolean _lock;
   /**
    * A flag to indicate whether the BusinessObject should be unlocked when files
    * are checked in.
    */
   private boolean _unlock;
   /**
    * A flag to indicate whether files are appended or replaced during the
    * checkin command.
    */
   private boolean _append;
   /**
    * The format of the BusinessObject.
    */
   private String _format;
   /**
    * The name of the file (used by openview).
    */
   private String _file;
   /**
    * The name of the directory to which the file(s) were checked out to.
    */
   private String _directory;
   /**
    * The list of files used in checkin and checkout commands.
    */
   private StringList _files;
   /**
    * The BusinessObject instantiated by the type, name, and revision specified.
    */
   private BusinessObject _object;
   //--------------------------------------------------------------------------
   // C L A S S   V A R I A B L E   S E C T I O N
   //--------------------------------------------------------------------------
   /**
    * The "checkin" MQL command.
    */
   private static final String cCheckin = "checkin";
   /**
    * The "checkout" MQL command.
    */
   private static final String cCheckout = "checkout";
   /**
    * The "openview" MQL command.
    */
   private static final String cOpenView = "openview";
   /**
    * The "openedit" MQL command.
    */
   private static final String cOpenEdit = "openedit";
   /**
    * The "bus" keyword in MQL commands.
    */
   private static final String cBus = "bus";
   /**
    * The "format" keyword in MQL commands.
    */
   private static final String cFormat = "format";
   /**
    * The "file" keyword in MQL commands.
    */
   private static final String cFile = "file";
   /**
    * The "lock" keyword in MQL commands.
    */
   private static final String cLock = "lock";
   /**
    * The "append" keyword in MQL commands.
    */
   private static final String cAppend = "append";
   /**
    * The "unlock" keyword in MQL commands.
    */
   private static final String cUnlock = "unlock";
   /**
    * A boolean flag to indicate whether verbose messages are displayed.
    */
   public static boolean _debug = false;
   //--------------------------------------------------------------------------
   // C O N S T R U C T O R   S E C T I O N
   //--------------------------------------------------------------------------
   /**
    * Parses and then executes the command specified by the passed command string.
    * A MatrixException is thrown from the execute() command if the command is not
    * handled by this class or an error occurs. Otherwise, return.
    * 
    * @throws MatrixException
    *            if an error occurs on the parse or execute methods.
    * @see handlesCommand()
    */
   public MQLParser(MxApplet applet, String mqlCommand) throws MatrixException {
      try {
         _applet = applet;
         execute(mqlCommand);
      } catch (MatrixException e) {
         e.addMessage(mqlCommand);
         throw e;
      }
   }
   //--------------------------------------------------------------------------
   // M E T H O D   S E C T I O N
   //--------------------------------------------------------------------------
   /**
    * The execute method is responsible for parsing and executing the command that
    * was passed to the MQLParser.
    * 
    * @throws MatrixException
    *            if the command is unknown or an error occurs on the parse,
    *            checkin or openview methods.
    * @see parseCheckin()
    * @see parseOpenview()
    * @see parseOpenedit()
    * @see checkin()
    * @see openview()
    * @see openedit()
    */
   protected void execute(String mqlCommand) throws MatrixException {
      CommandTokenizer t;

      debug("execute<<" + mqlCommand + ">>");

      t = new CommandTokenizer(mqlCommand);
      _command = t.nextToken();

      if (_command != null) {
         _command = _command.toLowerCase();

         // If the command is a checkin command then parse and execute it.
         if (_command.equals(cCheckin)) {
            parseCheckin(t);
            checkin();
         } else if (_command.equals(cOpenView)) {
            parseOpenview(t);
            openview();
         } else if (_command.equals(cOpenEdit)) {
            parseOpenedit(t);
            openedit();
         } else {
            throw new MatrixException();
         }
      } else {
         throw new MatrixException();
      }
   }

   /**
    * Parse and save information needed for the checkin command.
    * 
    * @throws MatrixException
    *             if there is a syntax error in the passed command.
    */
   private void parseCheckin(CommandTokenizer t) throws MatrixException {

      debug("parseCheckin<<begin>>");

      _type = null;
      _name = null;
      _rev = null;
      _object = null;
      _unlock = false;
      _append = false;
      _format = null;
      _files = null;

      String next = t.nextToken();

      if (next != null) {
         next = next.toLowerCase();

         if (next.startsWith(cBus)) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();

            if (_type != null && _name != null) {
               if (_rev == null) {
                  _rev = new String();
               }

               _object = new BusinessObject(_type, _name, _rev, "");

               while ((next = t.nextToken()) != null) {
                  if (next.equalsIgnoreCase(cUnlock)) {
                     _unlock = true;
                     continue;
                  } else if (next.equalsIgnoreCase(cFormat)) {
                     next = t.nextToken();
                     if (next == null)
                        throw new MatrixException();

                     _format = next;
                     continue;
                  } else if (next.equalsIgnoreCase(cAppend)) {
                     _append = true;
                     continue;
                  }

                  break;
               }

               if (next != null) {
                  // Put the file into an array list.
                  _files = new StringList();
                  _files.addElement(next);

                  while ((next = t.nextToken()) != null) {
                     _files.addElement(next);
                  }
               } else {
                  throw new MatrixException();
               }
            } else {
               throw new MatrixException();
            }
         } else {
            throw new MatrixException();
         }
      } else {
         throw new MatrixException();
      }
      debug("parseCheckin<<end>>");
   }

   /**
    * Parse and save information needed for the checkout command.
    * 
    * @throws MatrixException
    *             if there is a syntax error in the passed command.
    */
   private void parseCheckout(CommandTokenizer t) throws MatrixException {

      debug("parseCheckout<<begin>>");

      _type = null;
      _name = null;
      _rev = null;
      _object = null;
      _lock = false;
      _format = null;
      _files = null;
      _directory = null;

      String next = t.nextToken();

      if (next != null) {
         next = next.toLowerCase();

         if (next.startsWith(cBus)) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();

            if (_type != null && _name != null) {
               if (_rev == null) {
                  _rev = new String();
               }

               _object = new BusinessObject(_type, _name, _rev, "");

               while ((next = t.nextToken()) != null) {
                  if (next.equalsIgnoreCase(cLock)) {
                     _lock = true;
                     continue;
                  } else if (next.equalsIgnoreCase(cFormat)) {
                     next = t.nextToken();
                     if (next == null)
                        throw new MatrixException();

                     _format = next;
                     continue;
                  } else if (next.equalsIgnoreCase(cFile)) {
                     continue;
                  }

                  break;
               }

               if (next != null) {
                  // Put the file into an array list.
                  _files = new StringList();
                  _files.addElement(next);

                  while ((next = t.nextToken()) != null) {
                     _files.addElement(next);
                  }
               } else {
                  throw new MatrixException();
               }
            } else {
               throw new MatrixException();
            }
         } else {
            throw new MatrixException();
         }
      } else {
         throw new MatrixException();
      }
      debug("parseCheckout<<end>>");
   }

   /**
    * Parse and save information needed for the openview command.
    * 
    * @throws MatrixException
    *             if there is a syntax error in the passed command.
    */
   private void parseOpenview(CommandTokenizer t) throws MatrixException {

      debug("parseOpenview<<begin>>");

      _type = null;
      _name = null;
      _rev = null;
      _object = null;
      _format = null;
      _file = null;

      String next = t.nextToken();
      if (next != null) {
         next = next.toLowerCase();

         if (next.startsWith(cBus)) {
            _type = t.nextToken();
            _name = t.nextToken();
            _rev = t.nextToken();

            if (_type != null && _name != null) {
               if (_rev == null) {
                  _rev = new String();
               }

               _object = new BusinessObject(_type, _name, _rev, "");

               while ((next = t.nextToken()) != null) {
                  if (next.equalsIgnoreCase(cFormat)) {
                     next = t.nextToken();

                     if (next == null)
                        throw new MatrixException();

                     _format = next;
                  } else if (next.equalsIgnoreCase(cFile)) {
                     next = t.nextToken();

                     if (next == null)
                        throw new MatrixException();

                     _file = next;
                  } else {
                     throw new MatrixException();
                  }
               }
            } else {
               throw new MatrixException();
            }
         } else {
            throw new MatrixException();
         }
      } else {
         throw new MatrixException();
      }

      debug("parseOpenview<<end>>");
   }

   /**
    * Parse and save information needed for the openedit command.
    * 
    * @throws MatrixException
    *             if there is a syntax error in the passed command.
    */
   private void parseOpenedit(CommandTokenizer t) throws MatrixException {

      debug("parseOpenedit<<begin>>");

      parseOpenview(t);

      debug("parseOpenedit<<end>>");
   }

   /**
    * Performs the openedit command.
    */
   protected void openedit() throws MatrixException {

      openview();
   }

   /**
    * Check the files of the specified BusinessObject out into the workspace,
    * then open the files up in the system default viewer for the specified
    * format. Use the file as the designated format if a file was specified.
    */
   protected void openview() throws MatrixException {
      debug("openview<<begin>>");
      try {

         // Connect to the document.
         getContext().connect();
         _object.open(getContext(), false);

         String format;
         FileList files;

         // If a format is not specified use the default format else specify it.
         if (_format == null) {
            format = _object.getDefaultFormat(getContext());
         } else {
            format = _format;
         }

         // If the file is not specified then use all the files.
         if (_file == null) {
            files = _object.getFiles(getContext(), format);
         } else {
            // Just put the file into an array to be passed to the checkout
            // routine.
            files = new FileList(1);
            files.addElement(new File(_file, format));
         }

         // Checkout all the files in the file list.
         _object.checkoutFiles(getContext(), false, format, files,
               getContext().getWorkspacePath());

         // Now display each file that was checked out.
         FileItr itr = new FileItr(files);

         while (itr.next()) {
            File file = itr.obj();
            debug("openview:file<<" + file.getName() + ">>");

            getContext().showDocument(file.getName(), true);
         }
      } finally {
         try {
            // Close the BusinessObject and disconnect.
            try {
               _object.close(getContext());
            } finally {
               getContext().disconnect();
            }
         } catch (MatrixException e) {
         }
      }
      debug("openview<<end>>");
   }

   /**
    * Returns the context from the applet.
    */
   private Context getContext() {
      return _applet.getContext();
   }

   /**
    * Returns the mx applet.
    */
   private MxApplet getApplet() {
      return _applet;
   }

   /**
    * Performs the checkin command.
    */
   protected void checkin() throws MatrixException {

      debug("checkin<<begin>>");

      try {
         // First check if the files exist and are readable by this
         // application.
         StringItr itr = new StringItr(_files);

         while (itr.next()) {
            java.io.File file = new java.io.File(itr.obj());

            if (!fileExists(file.getPath())) {
               // The file: %file does not exist.
               throw new MatrixException(StringResource.format(
                     MatrixErrorStringResource.getString("FileDoesNotExist",
                           getContext().getLocale()), "file", file.getPath()));
            }

            if (!fileReadable(file.getPath())) {
               // No read permission to file: %file.
               throw new MatrixException(
                     StringResource
                           .format(MatrixErrorStringResource.getString(
                                 "NoReadPermissionToFile", getContext()
                                       .getLocale()), "file", file.getPath()));
            }
         }

         // Connect to the document.
         getContext().connect();

         try {
            _object.open(getContext(), false);
            String format;

            // If a format is not specified use the default format else specify
            // it
            if (_format == null) {
               format = _object.getDefaultFormat(getContext());
            } else {
               format = _format;
            }

            // Checkin all the files with the specified format.
            itr.reset();
            while (itr.next()) {
               // Separate the filename and directory components in the
               // passed filename.
               java.io.File file = new java.io.File(itr.obj());

               // Check in the file in the passed directory as the format that
               // was specified.
               _object.checkinFile(getContext(), _unlock, _append, "", format,
                     file.getName(), file.getParent());
            }
         }

         finally {
            try {
               // Close the BusinessObject and disconnect.
               try {
                  _object.close(getContext());
               } finally {
                  getContext().disconnect();
               }
            } catch (MatrixException e) {
            }
         }
      } catch (SecurityException e) {
         throw new MatrixException(e.toString());
      }

      debug("checkin<<end>>");
   }

   /**
    * The checkout command; currently does nothing.
    */
   protected void checkout() throws MatrixException {
   }

   /**
    * Checks to see if the specified fileName is a file. Whether it exists in
    * this application client.
    * 
    * @throws SecurityException
    *            if this application does not have permission to read files on
    *            this client.
    * 
    */
   private boolean fileExists(String fileName) throws SecurityException {
      java.io.File file = new java.io.File(fileName);
      return file.exists() && file.isFile();
   }

   /**
    * Checks to see if the specified fileName is readable by this application.
    * 
    * @throws SecurityException
    *            if this application does not have permission to read files on
    *            this client.
    * 
    */
   private boolean fileReadable(String fileName) throws SecurityException {
      java.io.File file = new java.io.File(fileName);
      return file.canRead();
   }

   /**
    * Checks to see if the specified pathName is a directory. Whether it exists
    * in this application client.
    * 
    * @throws SecurityException
    *            if this application does not have permission to read files on
    *            this client.
    * 
    */
   private boolean pathExists(String pathName) throws SecurityException {
      java.io.File file = new java.io.File(pathName);
      return file.exists() && file.isDirectory();
   }

   /**
    * Checks to see if the specified pathName is writeable by this application.
    * 
    * @throws SecurityException
    *            if this application does not have permission to access files on
    *            this client.
    * 
    */
   private boolean pathWritable(String pathName) throws SecurityException {
      java.io.File file = new java.io.File(pathName);
      return file.canWrite();
   }

   /**
    * Returns whether commands are handled locally, judged by the command's first word as execute
    * does.
    */
   public static boolean handlesCommand(String mqlCommand) {

      String command;

      command = new CommandTokenizer(mqlCommand).nextToken();
      command = command == null ? "" : command.toLowerCase();

      return (command.equals(cCheckin) || command.equals(cOpenView) || command
            .equals(cOpenEdit));
   }

   private void debug(String message) {
      if (_debug) {
         System.out.println(getClass().getName() + ":" + message);
      }
   }
}
