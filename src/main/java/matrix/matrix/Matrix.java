package matrix.matrix;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JPanel;

import matrix.db.Context;
import matrix.db.MQLCommand;
import matrix.util.CallbackListener;
import matrix.util.Pattern;

/**
 * Applet and application entry point that opens the main application dialog.
 */
public class Matrix extends MxApplet implements ActionListener, CallbackListener
{
	JButton		_startButton;
	private boolean _closingApp = false;

	public static void main(String args[])
	{
		Matrix applet = new Matrix();
		if (args.length > 0)
		{
			applet._defaultHost = args[0];
		}
		if (args.length > 1)
		{
			Context.setOriginTraceAll(args[1].equalsIgnoreCase("ADKTrace"));
		}
		applet._application = true;

		applet.start();
		applet.init();
		applet.doStart();
		applet.startApplication();
	}//end of main()

	/**
	 * Initializes the applet and either starts the application or shows the
	 * start button.
	 */
	public void init()
	{
		//invoke the super class's init method, after this, the defaultHost is set
		super.init();

		// Start the application immediately if the flag has been set.
		if (isAutoStart())
		{
			startApplication();
		}
		else
		{
			GridBagLayout gb = new GridBagLayout();
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.insets = new Insets(2, 2, 2, 2);
			gbc.anchor = GridBagConstraints.NORTHWEST;

			JPanel topPanel = new JPanel();
			topPanel.setLayout(gb);
			getContentPane().add("North", topPanel);

			GridBagLayout gbBottom = new GridBagLayout();
			GridBagConstraints gbcBottom = new GridBagConstraints();
			gbcBottom.insets = new Insets(2, 2, 2, 2);

			JPanel bottomPanel = new JPanel();
			bottomPanel.setLayout(gbBottom);
			getContentPane().add("South", bottomPanel);

			gbcBottom.weightx = 0.0;
			if (getStartLabel() == null)
			{
				_startButton = new JButton("Start Matrix");
			}
			else
			{
				_startButton = new JButton(getStartLabel());
			}
			_startButton.addActionListener(this);
			gbBottom.setConstraints(_startButton, gbcBottom);
			bottomPanel.add(_startButton);

			_startButton.requestFocus();
		}
	}

	public void startApplication()
	{
		// If auto start is enabled then Don't disable the button.
		if (!isAutoStart())
		{
			_startButton.setEnabled(false);
		}

		// Create Main Matrix dialog.
		MainApplicationDialog dialog = new MainApplicationDialog(_context, this
				);
		dialog.setVisible(true);
		dialog.requestFocus();

		try
		{
			// initialize context
			if (_cookie != null)
			{
				_context.setCookies(_cookie.replace(';', ','));
			}

			_context.connect(false);
			_context.disconnect();

			// Match the pattern case sensitivity to the system setting.
			MQLCommand mql = new MQLCommand();
			mql.executeCommand(_context, "print system casesensitive");
			if (mql.getResult().startsWith("CaseSensitive=Off"))
			{
				Pattern.setCaseSensitive(false);
			}
		} catch (Exception ex)
		{
		}

		// If you have context then bring up the dialog.
		String user = _context.getUser();
		if (user != null && user.equals(""))
		{
			user = null; // there should be no "" user
		}
		if (_context.isContextSet() && user != null)
		{
			_context.getContextListener().contextChanged();
		}
		else
		{
			// If you don't have a context then show the context dialog.
			dialog.showContextDialog();
		}
	}

	/**
	 * Starts the application when the start button is pressed.
	 */
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == _startButton)
		{
			startApplication();
		}
		else
		{
			super.actionPerformed(event);
		}
	}

	/*
	 * This method is from the matrix.util.CallbackListener interface. It is
	 * called when a dialog has been dismissed.
	 */
	public void dialogDismissed(Window dialog)
	{
		super.dialogDismissed(dialog);
		// If no dialogs then make the button active again.
		if (getDialogs().size() == 0)
		{
			// If auto start is enabled then the button does not exist.
			if (!isAutoStart())
			{
				_startButton.setEnabled(true);
			}
			shutdown();
		}
		else
		{
			// If the dialog came from the main dialog and no other windows
			// from the main dialog then close the application.
			if (!_closingApp && dialog instanceof MainApplicationDialog)
			{
				boolean found = false;
				Enumeration dialogs = getDialogs().elements();
				while (dialogs.hasMoreElements())
				{
					Object obj = dialogs.nextElement();
					if (obj instanceof MainApplicationDialog)
					{
						found = true;
						break;
					}
				}

				// If there is no child windows for this dialog then close
				// this application.
				if (!found)
				{
					closeApplication(dialog);
				}
			}
		}
	}

	public void closeApplication(Window dialog)
	{
		// Prevent recursion dialogDismissed when calling
		// super.closeApplication()
		_closingApp = true;
		super.closeApplication(dialog);
		// If auto start is enabled then the button does not exist.
		if (!isAutoStart())
		{
			_startButton.setEnabled(true);
		}
		_closingApp = false;

		shutdown();
	}
}
