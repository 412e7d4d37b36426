package matrix.matrix;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.util.CommandTokenizer;
import matrix.util.MatrixException;

/**
 * This class is a separate thread that receives MQL commands from a client
 * socket, runs them through the database and sends the results back.
 */
public class MQLConnection extends Thread {
    //--------------------------------------------------------------------------
    // C L A S S    V A R I A B L E    S E C T I O N
    //--------------------------------------------------------------------------
    public static boolean _debug = false;
    //--------------------------------------------------------------------------
    // I N S T A N C E    V A R I A B L E    S E C T I O N
    //--------------------------------------------------------------------------
    /**
     * The socket that was returned form the connection request on the server
     * socket.
     */
    protected Socket _clientSocket;
    /**
     * The input stream from the client socket.
     */
    protected DataInputStream _inStream;
    /**
     * The output stream to the client socket.
     */
    protected PrintStream _outStream;
    /**
     * The MQLCommand object used for executing commands.
     */
    protected MQLCommand _mql = new MQLCommand();
    /**
     * A handle to the server that accepted this connection.
     */
    protected MQLServer _server;
    /**
     * The context used for the commands.
     */
    protected Context _context;
    /**
     * The string identifying the external MQLTCL program.
     */
    protected String _programId;
    /**
     * A boolean flag indicating whether the thread should close the client
     * socket and stop running.
     */
    private volatile boolean _keepRunning = true;
    //--------------------------------------------------------------------------
    // C O N S T R U C T O R    S E C T I O N
    //--------------------------------------------------------------------------
    /**
     * Start up an mql command connection.
     */
    public MQLConnection(MQLServer server, Socket socket) {
        _clientSocket = socket;
        _server = server;

        try {
            // Open up the input and output streams.
            _inStream = new DataInputStream(_clientSocket.getInputStream());
            _outStream = new PrintStream(_clientSocket.getOutputStream());
        } catch (IOException e) {
            // Clean up.
            if (_inStream != null) {
                try {
                    _inStream.close();
                } catch (IOException ee) {
                } finally {
                    _inStream = null;
                }
            }

            if (_outStream != null) {
                _outStream.close();
                _outStream = null;
            }

            try {
                _clientSocket.close();
            } catch (IOException ee) {
            } finally {
                _clientSocket = null;
            }

            return;
        }

        // Start a thread.
        start();
    }
    //--------------------------------------------------------------------------
    // O V E R R I D D E N    M E T H O D    S E C T I O N
    //--------------------------------------------------------------------------
    /**
     * Receive and execute an MQL command.
     * Read the length of the incoming packet (5 bytes)
     * Allocate a buffer of the correct size to hold the packet.
     * Read the whole packet and execute the command.
     * Send the result back through the socket.
     *
     */
    public void run() {
        String input;
        String command;
        String result;
        String number;
        byte[] header = new byte[5];
        byte[] data = null; // Can be null because of exception
        boolean executeOk;

        try {
            while (_keepRunning) {

                // Read the size of the incoming packet.
                _inStream.readFully(header);

                number = new String(header, 0, header.length);
                debug("received<<" + number + ">>");

                // Allocate a buffer of the correct size for the incoming packet.
                try {
                    data = new byte[Integer.parseInt(number)];
                } catch (NumberFormatException nfe) {
                    debug("number exception<<" + number + ">>");
                    break;
                }

                // Read the incoming packet.
                _inStream.readFully(data);

                input = new String(data, 0, data.length);
                if (input == null) {
                    break;
                }

                debug("received<<" + input + ">>");

                CommandTokenizer t = new CommandTokenizer(input);
                command = t.nextToken();

                // See if we are executing the command for exiting the thread.
                if (command.equalsIgnoreCase("mqltclexit")) {
                    // Clear the program id.
                    debug("programId<<" + _programId + ">>");
                    _programId = null;

                    break;
                } else if (command.equalsIgnoreCase("programid")) {
                    // Get the programid and select the context.
                    try {
                        sendToSocket("", true);
                        _programId = t.nextToken();
                        _context = _server.getContext();
                        _mql.open(getContext());
                    } catch (MatrixException e) {
                        error(e);
                        break;
                    }

                    // Stop the dialogs when the mql commands are executed.
                    _server.getApplet().enableDialogs(false);
                } else {
                    try {
                        // If the flag to keep running is not true then break out
                        // of the loop.
                        if (!_keepRunning)
                            break;
                        executeOk = _mql.executeCommand(getContext(), input);
                        if (executeOk) {
                            result = _mql.getResult();
                        } else {
                            result = _mql.getError();
                        }
                        // Wait for the tasks to be completed.
                        try {
                            while (getContext().getClientTasks().size() + getContext().getTasksInProcess() > 0) {
                                // Sleep for .1 second before checking again.
                                this.sleep(100);
                            }
                        } catch (java.lang.InterruptedException ie) {
                        }

                        debug("programId<<" + _programId + ">>");
                        sendToSocket(result, executeOk);
                    } catch (MatrixException e) {
                        error(e);
                        sendToSocket(e.getMessage(), false);
                    }
                }
            }
        } catch (IOException e) {
            error(new MatrixException(e.toString()));
        } finally {
            // Clean up.
            if (_inStream != null) {
                try {
                    _inStream.close();
                } catch (IOException ee) {
                } finally {
                    _inStream = null;
                }
            }

            if (_outStream != null) {
                _outStream.close();
                _outStream = null;
            }

            if (_clientSocket != null) {
                try {
                    _clientSocket.close();
                } catch (IOException ee) {
                } finally {
                    _clientSocket = null;
                }
            }

            try {
                if (_context != null) {
                    _mql.close(getContext());
                    _context.restoreEnv();
                }
            } catch (MatrixException me) {
            } finally {
                // Enable the dialogs when the mql commands are closed.
                _server.getApplet().enableDialogs(true);

                _context = null;
            }
        }
    }

    /**
     * Closing the mql connection class. This method should only be called from
     * the MQLServer class that opened this class.
     */
    public void shutdown() {
        this._keepRunning = false;
    }

    private void sendToSocket(String result, boolean executeOk)
            throws IOException {

        String resultLength;

        // Build a 7 digit length header followed by a success/failure flag.
        resultLength = "0000000" + String.valueOf(result.length());
        resultLength = resultLength.substring(resultLength.length() - 7);

        if (executeOk) {
            resultLength = resultLength + "S";
        } else {
            resultLength = resultLength + "F";
        }

        // Send the size down the pipe.
        _outStream.print(resultLength);

        // Send the result to the client.
        _outStream.print(result);
        debug("sent<<" + resultLength + ">>");
        debug("sent<<" + result + ">>");
    }

    private Context getContext() {
        return _context;
    }

    private void error(MatrixException e) {
        _server.error(e);
    }

    private void debug(String message) {
        if (_debug) {
            System.out.println(getClass().getName() + ":" + message);
        }
    }
}
