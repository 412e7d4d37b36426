/*
 * Collects the current password and a new password typed twice, then changes the session's
 * password on the server. The constructor builds a label-and-field grid, adds a notice for an
 * expired or must-change password when asked, and shows itself at once. enter() checks that the
 * two new entries match, then connects, sets the password, rebuilds the context with the new
 * password and disconnects. dismiss() rechecks the password status; when the caller is the main
 * application window and the password is still not in order, it closes the session and refreshes
 * that window.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import matrix.common.SimpleDialog;
import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;

public class PasswordDialog extends SimpleDialog
{
	/**
	 * Returned by getIdentifier; the same value is also set as this window's component name.
	 */
	static final String _identifier = PasswordDialog.class.getName();
	private JPasswordField _oldPasswordField;
	private JPasswordField _newPasswordField;
	private JPasswordField _verifyPasswordField;
	/**
	 * Kept so dismiss can test whether the caller is the main application window and, if so, close
	 * this context.
	 */
	private DialogClient mdialogClient;
	private Context mContext;

	public PasswordDialog(JFrame frame, Context context,
		DialogClient dialogClient)
	{
		// Status 0 adds no expired or must-change notice.
		this(frame, context, dialogClient, 0);
	}

	public PasswordDialog(JFrame frame, Context context,
		DialogClient dialogClient, int status)
	{
		super(frame, context, dialogClient);
		mdialogClient = dialogClient;
		mContext = context;
		
		setName(_identifier);

// set the dialog title bar
		setTitle(MatrixDialogStringResource.getString("SessionPasswordDialog", getContext().getLocale()));

// construct dialog

		getContentPane().setLayout(new BorderLayout());

		GridBagLayout gb;
		GridBagConstraints gbc;

		gb = new GridBagLayout();
		gbc = new GridBagConstraints();
		// Each label is left-aligned with RELATIVE width, and each field takes the REMAINDER of
		// its row with weight 1, so the fields stretch. setConstraints stores its own copy, so one
		// constraints object can be changed and reused for every component.
		gbc.insets = new Insets(2,2,2,2);
		gbc.anchor = gbc.WEST;

		JPanel topPanel = new JPanel();
		topPanel.setLayout(gb);
		getContentPane().add("North", topPanel);

		JLabel label = new JLabel(MatrixDialogStringResource.getString("PasswordLabel", getContext().getLocale()));
		gb.setConstraints(label, gbc);
		topPanel.add(label);

		_oldPasswordField = new JPasswordField(40);
		_oldPasswordField.addKeyListener(this);
		// The '*' echo char masks every typed character.
		_oldPasswordField.setEchoChar('*');
		// The constraints are switched back to label form after each field, so the next label
		// starts a new row.
		gbc.fill = gbc.HORIZONTAL;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.weightx = 1;
		gb.setConstraints(_oldPasswordField, gbc);
		gbc.fill = gbc.NONE;
		gbc.gridwidth = gbc.RELATIVE;
		gbc.weightx = 0;
		topPanel.add(_oldPasswordField);

		label = new JLabel(MatrixDialogStringResource.getString("NewPasswordLabel", getContext().getLocale()));
		gb.setConstraints(label, gbc);
		topPanel.add(label);

		_newPasswordField = new JPasswordField(40);
		_newPasswordField.addKeyListener(this);
		_newPasswordField.setEchoChar('*');
		gbc.fill = gbc.HORIZONTAL;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.weightx = 1;
		gb.setConstraints(_newPasswordField, gbc);
		gbc.fill = gbc.NONE;
		gbc.gridwidth = gbc.RELATIVE;
		gbc.weightx = 0;
		topPanel.add(_newPasswordField);

		label = new JLabel(MatrixDialogStringResource.getString("VerifyPasswordLabel", getContext().getLocale()));
		gb.setConstraints(label, gbc);
		topPanel.add(label);

		_verifyPasswordField = new JPasswordField(40);
		_verifyPasswordField.addKeyListener(this);
		_verifyPasswordField.setEchoChar('*');
		gbc.fill = gbc.HORIZONTAL;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.weightx = 1;
		gb.setConstraints(_verifyPasswordField, gbc);
		// The verify field's constraints are not switched back, so a status notice added next gets
		// a full-width row of its own.
		topPanel.add(_verifyPasswordField);

		// 1 = password expired, 2 = password must be changed
		if( status != 0 )
		{
			// Status 1 picks the expired text and status 2 the must-change text; the chosen label
			// goes under the verify field.
			if( status == 1 )
			{
				label = new JLabel(MatrixDialogStringResource.getString("ExpiredPasswordLabel", getContext().getLocale()));
			}
			else if( status == 2 )
			{
				label = new JLabel(MatrixDialogStringResource.getString("ChangePasswordLabel", getContext().getLocale()));
			}

			gb.setConstraints(label, gbc);
			topPanel.add(label);
		}

// need extra panel to grow and shrink
		label = new JLabel("");
		// BorderLayout gives spare height to the empty center label, which keeps the fields at the
		// top and the buttons at the bottom when the dialog is resized.
		getContentPane().add("Center", label);

// create a bottom with OK/Cancel buttons
		gb = new GridBagLayout();
		gbc = new GridBagConstraints();
		gbc.insets = new Insets(2,2,2,2);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(gb);
		getContentPane().add("South", bottomPanel);

		// The weighted empty label takes the spare width and pushes OK and Cancel to the right.
		label = new JLabel("");
		gbc.weightx = 1;
		gb.setConstraints(label, gbc);
		gbc.weightx = 0;
		bottomPanel.add(label);

		_okButton = new JButton(MatrixDialogStringResource.getString("OKButton", getContext().getLocale()));
		_okButton.addActionListener(this);
		_okButton.addKeyListener(this);
		gb.setConstraints(_okButton, gbc);
		bottomPanel.add(_okButton);

		_cancelButton = new JButton(MatrixDialogStringResource.getString("CancelButton", getContext().getLocale()));
		_cancelButton.addActionListener(this);
		_cancelButton.addKeyListener(this);
		gb.setConstraints(_cancelButton, gbc);
		bottomPanel.add(_cancelButton);

// make dialog visible
		pack();
		// The fixed size replaces the size that pack computed.
		setSize(320, 150);
		doLayout();
		setVisible(true);
		// Focus is requested for the current-password field after the dialog is shown.
		_oldPasswordField.requestFocus();
	}

	public void enter()
	{
		// The previous cursor is restored on both paths, including the mismatch branch.
		Cursor previous = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	
		String oldPassword = new String(_oldPasswordField.getPassword());
		String newPassword = new String(_newPasswordField.getPassword());
		String verifyPassword = new String(_verifyPasswordField.getPassword());
	
		// A mismatch between the new and verify entries is reported without contacting the server,
		// and the dialog stays open.
		if(!newPassword.equals(verifyPassword))
		{
			MatrixException ex = new MatrixException(MatrixErrorStringResource.getString("PasswordNotVerified", getContext().getLocale()));
			ex.addMessage("can't change password");
			error(ex);
			message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
			setCursor(previous);
		}
		else
		{
			try
			{
				// resetContext runs only if setPassword succeeded. It rebuilds the context with
				// the same user and vault but the new password. super.enter() runs only when both
				// calls succeed.
				getContext().connect();
				getContext().setPassword(oldPassword, newPassword, verifyPassword);
				getContext().resetContext(getContext().getUser(), newPassword, getContext().getVault().getName());
				super.enter();
			}
			catch(MatrixException ex)
			{
				ex.addMessage("can't change password");
				error(ex);
			}
			finally
			{
				try
				{
					// Disconnect runs whether or not the change worked, and its errors are ignored
					// so the message and cursor are still reset.
					getContext().disconnect();
				}
				catch(MatrixException ex)
				{
				}
				message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
				setCursor(previous);
			}
		}
	}

	public static String getIdentifier()
	{
		return _identifier;
	}

	public void dismiss()
	{	
		// Stays 0 if the status query throws, and 0 counts as in order in the test below.
		int status = 0;

		try
		{
			status = getContext().getPasswordStatus();
		}
		catch( Exception ex )
		{
		}

		// If Main Application dialog is calling this dialog and the password
		// is still not in order, close the context and refresh the main UI.
		if( mdialogClient instanceof MainApplicationDialog && status != 0 )
		{
			try
			{
				// Errors from closing the context are ignored so updateUI, hiding and the
				// superclass dismiss still run.
				mContext.closeContext();
			} catch(Exception ex) {}

			((MainApplicationDialog)mdialogClient).updateUI();
		}

		setVisible(false);
		super.dismiss();
	}

}
