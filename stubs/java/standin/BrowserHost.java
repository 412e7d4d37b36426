// Stand-in for the browser page that hosts an applet (stubs/): it is never built into the product.
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.Hashtable;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

/**
 * Hosts one of the client's applets as a browser page would: it supplies the page's parameters,
 * given as name=value arguments after the applet's class, and starts the applet; closing the page
 * stops and destroys it. For example:
 * standin.BrowserHost matrix.matrix.MatrixScript appl=basic user=jsmith password=secret type=Part name=P-1 rev=A
 */
public class BrowserHost implements AppletStub
{
	private Hashtable<String, String> _parameters = new Hashtable<String, String>();

	public static void main(String[] args) throws Exception
	{
		BrowserHost host = new BrowserHost();
		for (int i = 1; i < args.length; i++) {
			int equals = args[i].indexOf('=');
			host._parameters.put(args[i].substring(0, equals).toLowerCase(), args[i].substring(equals + 1));
		}
		Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(host);
		JFrame page = new JFrame(args[0]);
		page.add(applet);
		// Closing the page ends the applet, as a browser does, and then the browser itself.
		page.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		page.setSize(480, 360);
		page.setVisible(true);
		applet.init();
		applet.start();
	}

	/** Parameter names of a page ignore case. */
	public String getParameter(String name)
	{
		return _parameters.get(name.toLowerCase());
	}

	public boolean isActive()
	{
		return true;
	}

	public URL getDocumentBase()
	{
		return null;
	}

	public URL getCodeBase()
	{
		return null;
	}

	public AppletContext getAppletContext()
	{
		return null;
	}

	public void appletResize(int width, int height)
	{
	}
}
