package matrix.matrix;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import matrix.db.Context;
import matrix.util.MatrixException;

/**
 * This class is a background thread that is used for receiving new connections
 * from external MQL clients. It creates MQLConnection classes for each new
 * connection that it receives.
 */

public class MQLServer extends Thread {
   //--------------------------------------------------------------------------
   // I N S T A N C E    V A R I A B L E    S E C T I O N
   //--------------------------------------------------------------------------
   /**
    * The socket used for waiting for incoming connections.
    */
   protected ServerSocket _listeningSocket;
   /**
    * The default port to listen on when waiting for incoming connections.
    */
   public static final int DEFAULT_PORT = 3279;
   /**
    * The port to listen on when waiting for incoming connections.
    */
   protected int _port;
   /**
    * A handle to the applet.
    */
   protected MxApplet _applet;
   /**
    * A boolean flag indicating whether the thread should close the listening
    * socket and stop running.
    */
   private boolean _keepRunning = true;
   /**
    * A vector of all the connections established by this server.
    */
   private Vector _connections = new Vector();
   //--------------------------------------------------------------------------
   // C O N S T R U C T O R   S E C T I O N
   //--------------------------------------------------------------------------
   /**
    * Intialize instance variables and start a background thread.
    * 
    * @param port
    *           the port number to start the listening server socket on.
    */
   public MQLServer(MxApplet applet, int port) throws MatrixException {

      _applet = applet;

      _port = (port == 0) ? DEFAULT_PORT : port;

      try {
         //Allocate the ServerSocket for the MQLServer.
         _listeningSocket = new ServerSocket(_port, 50,
               InetAddress.getLoopbackAddress());
      } catch (java.io.IOException e) {
         throw new MatrixException(e.toString());
      }

      start();
   }

   /**
    * Intialize instance variables and start a background thread on the
    * default port.
    */
   public MQLServer(MxApplet applet) throws MatrixException {

      this(applet, DEFAULT_PORT);
   }
   //--------------------------------------------------------------------------
   // O V E R R I D D E N   M E T H O D   S E C T I O N
   //--------------------------------------------------------------------------
   /**
    * Listens on the server socket for incoming connections. When a
    * connection request comes in a new MQLConnection thread is created.
    * Connections that have terminated are removed from the list of
    * connections.
    */
   public void run() {

      Socket clientSocket;
      MQLConnection mqlConnection;
      int i;
      final ServerSocket listeningSocket = _listeningSocket;

      try {
         while (_keepRunning && listeningSocket != null) {

            // Remove Connections that are no longer needed.
            synchronized (_connections) {
               // Remove all the unused MQLConnection objects.
               for (i = 0; i < _connections.size();) {
                  mqlConnection = (MQLConnection) _connections.elementAt(i);
                  if (mqlConnection.isAlive()) {
                     // Increment i if we didn't delete a connection.
                     i++;
                  } else {
                     // Remove the connection from the vector.
                     _connections.removeElementAt(i);
                     mqlConnection = null;
                  }
               }
            }
            
            // Listen to the server socket
            clientSocket = listeningSocket.accept();
               
            // When a new connection comes in add a MQLConnection class to the
            // vector.
            mqlConnection = new MQLConnection(this, clientSocket);
            synchronized (_connections) {
               _connections.addElement(mqlConnection);
            }
         }
      } catch (java.io.IOException e) {
      } finally {
         // Clean up.
         if (listeningSocket != null) {
            try {
               listeningSocket.close();
            } catch (java.io.IOException ee) {
            } finally {
               _listeningSocket = null;
            }
         }
      }
   }

   /**
    * Returns a handle to the applet.
    */
   public MxApplet getApplet() {

      return _applet;
   }

   /**
    * Returns a handle to the context from the applet.
    */
   public Context getContext() {

      return _applet.getContext();
   }

   /**
    * Report an error to the user.
    */
   public void error(MatrixException e) {

      getApplet().error(e);
   }

   /**
    * Set a boolean to allow the clean up of the server process.
    */
   public void shutdown() {

      // If connections still exist then cancel them.
      synchronized (_connections) {
         if (_connections.size() > 0) {
            for (int i = 0; i < _connections.size(); i++) {
               ((MQLConnection) _connections.elementAt(i)).shutdown();
            }
            _connections.removeAllElements();
         }
      }

      // Clean up the listening socket.
      _keepRunning = false;

      final ServerSocket listeningSocket = _listeningSocket;
      if (listeningSocket != null) {
         try {
            listeningSocket.close();
         } catch (java.io.IOException ee) {
         } finally {
            _listeningSocket = null;
         }
      }
   }
}
