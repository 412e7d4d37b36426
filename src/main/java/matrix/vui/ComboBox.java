/*
 * An AWT panel that pairs an editable text field with a "..." button and holds a StringList, which
 * it only stores and returns. Pressing the button creates a new ActionEvent with this panel as its
 * source. processEvent routes that event to processActionEvent, which passes it to the listener
 * chain built by addActionListener. Foreground, background and font settings apply to the text
 * field only.
 */
package matrix.vui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import matrix.util.StringList;

public class ComboBox extends Panel implements ActionListener
{
    //-------------------------------------------------------------------------
    // Member data
    //-------------------------------------------------------------------------

    private TextField	_textField;
    private Button	_button;
    /**
     * Nothing in this class reads the list; it is only returned by getStrings.
     */
    private StringList	_strings;

    /**
     * A chain of listeners built with AWTEventMulticaster, or null when none are registered.
     * Because it is transient, it is left out of serialized state.
     */
    transient ActionListener actionListener;

    //-------------------------------------------------------------------------
    // ComboBox
    //-------------------------------------------------------------------------

    public ComboBox(StringList strings)
    {
        _strings = strings;

        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(0,0,0,0);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        setLayout(gb);
        
        _textField = new TextField();
        // The text field takes all the extra width and stretches horizontally. RELATIVE leaves the
        // last cell of the row for the button.
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gb.setConstraints(_textField, gbc);
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        add(_textField);

        _button = new Button("...");
	// The panel listens to its own button and turns each click into its own event in
	// actionPerformed.
	_button.addActionListener(this);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 0;
        gbc.fill = GridBagConstraints.NONE;
        gb.setConstraints(_button, gbc);
        add(_button);
    }

    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------

    public String getSelection()
    {
        return _textField.getText();
    }

    public void setSelection(String selection)
    {
        _textField.setText(selection);
    }

    public StringList getStrings()
    {
        return _strings;
    }

    /**
     * These overrides skip the panel itself and the button, which keep their own colors and font.
     */
    public void setForeground(Color color)
    {
        _textField.setForeground(color);
    }

    public void setBackground(Color color)
    {
        _textField.setBackground(color);
    }

    public void setFont(Font font)
    {
        _textField.setFont(font);
    }

    //-------------------------------------------------------------------------
    // Event handling
    //-------------------------------------------------------------------------

    public void actionPerformed(ActionEvent event)
    {
	// Only events from the button are handled, and the new event carries this panel as source and
	// a null command.
	if (event.getSource() == _button)
	{
	    // processEvent is called directly, not posted to the event queue, so listeners run before
	    // the button's handler returns.
	    processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
	}
    }

    /**
     * synchronized keeps a concurrent add and remove from losing an update to the multicaster
     * chain.
     */
    public synchronized void addActionListener(ActionListener l)
        {
            actionListener = AWTEventMulticaster.add(actionListener, l);
        }

    public synchronized void removeActionListener(ActionListener l)
        {
            actionListener = AWTEventMulticaster.remove(actionListener, l);
        }

    protected void processEvent(AWTEvent e)
        {
            // Action events stop here and never reach Panel's processing; all other events go to
            // the superclass.
            if (e instanceof ActionEvent)
            {
                processActionEvent((ActionEvent)e);
                return;
            }

            super.processEvent(e);
        }

    protected void processActionEvent(ActionEvent e)
        {
            // The null check covers a panel with no listener added, or with every listener
            // removed.
            if (actionListener != null)
                actionListener.actionPerformed(e);
        }
}
