package matrix.common;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import matrix.db.Context;
import matrix.db.Program;
import matrix.util.Destructable;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.vui.DialogClient;

/**
 * Toolbar for picking a paginator entry and a from/to range, and for stepping that range forward
 * or back. Clicks on Apply, Previous and Next reach the listener only when the range was accepted,
 * either by the Program or by the internal numeric stepping.
 */
public class PaginatorBar extends JToolBar implements ActionListener,
        DocumentListener, ItemListener, Destructable {

    /**
     * List of Paginator Data
     * 
     * @see PaginatorData
     */
    private PaginatorModel _model = null;

    /**
     * ComboBox for Paginator Data
     */
    private JComboBox _choices;

    /**
     * The "Starting" number to Paginate
     */
    private JTextField _fromField;

    /**
     * The "Ending" number to Paginate
     */
    private JTextField _toField;

    /**
     * The Context
     */
    private Context _context;

    /**
     * The "Apply" button
     */
    private JButton _applyButton;

    /**
     * The "Previous" button
     */
    private JButton _prevButton;

    /**
     * The "Next" button
     */
    private JButton _nextButton;

    /**
     * Object listening for clicks on the apply, next and previous buttons.
     */
    private ActionListener _listener;

    /**
     * Has the object self-destructed.
     */
    private boolean _hasDestructed = false;

    /**
     * Should we attempt to recalculate the values of nextButton and
     * previousButton.
     */
    private boolean _ignoreUpdate = false;

    /**
     * Blank String
     */
    private static final String cEmpty = "";

    /** The Program used to map the pagination range */
    private Program _program;

    static final String ACTION_APPLY = "Apply";

    static final String ACTION_NEXT = "Next";

    static final String ACTION_PREVIOUS = "Previous";

    /**
     * Result codes read from the first value the Program returns. Success and not-mapped both let
     * the action through. A range error disables the pressed button.
     */
    static final int PROGRAM_SUCCESS = 0;

    static final int PROGRAM_FAILURE = 1;

    static final int PROGRAM_NOTMAPPED = 2;

    static final int PROGRAM_RANGE_ERROR = 3;

    /** Expression of the currently selected Paginator Data */
    private String _expression = null;

    /** Mapped Expression last returned by program */
    private String _mappedExpression = null;

    /** Mapped From value last returned by program */
    private String _mappedFrom = null;

    /** Mapped To value last returned by program */
    private String _mappedTo = null;

    /**
     * Constructs this PaginatorBar using the specified context.
     * Listens for events on the buttons with the specified listener.
     * 
     * @param context
     *            the Context to use for the Locale.
     * @param listener
     *            the ActionListener listening for events on the buttons.
     * @param model
     *            the PaginatorModel holding the choices.
     */
    public PaginatorBar(Context context, ActionListener listener,
            PaginatorModel model) {
        this(context, null, listener, model);
    }

    public PaginatorBar(Context context, Program program,
            ActionListener listener, PaginatorModel model) {
        setFloatable(false);
        _context = context;
        _program = program;
        _model = model;
        _listener = listener;
    }

    /**
     * Rebuilds every child component, so it can be called again after setModel. It must run before
     * update, getData or destruct, since those read the fields and buttons created here.
     */
    public void load() {

        removeAll();
        add(new JLabel(CommonDialogStringResource.getString(
                "PaginateLabel", getContext().getLocale())));
        addSeparator();
        if (_model != null && _model.getData() != null) {
            _choices = new JComboBox(_model.getData());
        } else {
            _choices = new JComboBox();
        }
        add(_choices);
        _choices.addItemListener(this);
        addSeparator();
        add(new JLabel(CommonDialogStringResource.getString(
                "PaginateFromLabel", getContext().getLocale())));
        addSeparator();
        add(_fromField = new JTextField());
        _fromField.getDocument().addDocumentListener(this);
        addSeparator();
        add(new JLabel(CommonDialogStringResource.getString(
                "PaginateToLabel", getContext().getLocale())));
        addSeparator();
        add(_toField = new JTextField());
        _toField.getDocument().addDocumentListener(this);
        addSeparator();

        add(_applyButton = new JButton(CommonDialogStringResource
                .getString("PaginateApplyButton", getContext().getLocale())));
        _applyButton.setName("Paginate");
        _applyButton.addActionListener(this);

        addSeparator();
        add(_prevButton = new JButton(CommonDialogStringResource.getString(
                "PaginatePreviousButton", getContext().getLocale())));
        _prevButton.setName("Paginate");
        _prevButton.addActionListener(this);

        addSeparator();
        add(_nextButton = new JButton(CommonDialogStringResource.getString(
                "PaginateNextButton", getContext().getLocale())));
        _nextButton.setName("Paginate");
        _nextButton.addActionListener(this);

        // The fields are still empty here, so the buttons start disabled.
        update();
        validate();
        if (_model != null && _model.getData() != null
                && _model.getDefault() != null) {
            // Clearing the selection first makes the next call fire a SELECTED event even when the
            // default is already shown, so the fields take the default's range.
            _choices.removeItemListener(this);
            _choices.setSelectedItem(null);
            _choices.addItemListener(this);
            _choices.setSelectedItem(_model.getDefault());
        }
    }

    public void setModel(PaginatorModel model) {
        _model = model;
    }

    /**
     * Invoked when an action occurs.
     * 
     * @param event
     *            the Event that occured.
     */
    public void actionPerformed(ActionEvent event) {

        boolean propagateAction = false;

        if (event.getSource() == _applyButton) {

            if (_program == null) {

                propagateAction = true;

            } else {

                try {

                    int programResult = runProgram(ACTION_APPLY);
                    // Not-mapped means the Program left the range alone, and Apply still goes
                    // through.
                    propagateAction = programResult == PROGRAM_SUCCESS
                            || programResult == PROGRAM_NOTMAPPED;

                } catch (MatrixException e) {

                    error(e);
                    propagateAction = false;

                }

            }

        } else if (event.getSource() == _nextButton
                || event.getSource() == _prevButton) {

            // Read before runProgram, which may overwrite the fields on success. Internal stepping
            // uses these values.
            String fromText = _fromField.getText();
            String toText = _toField.getText();

            int programResult = PROGRAM_NOTMAPPED;

            if (_program != null) {

                try {

                    programResult = runProgram((event.getSource() == _nextButton ? ACTION_NEXT
                            : ACTION_PREVIOUS));
                    propagateAction = programResult == PROGRAM_SUCCESS
                            || programResult == PROGRAM_NOTMAPPED;

                    // Only the pressed button is disabled, so the user can still step the other
                    // way.
                    if (programResult == PROGRAM_RANGE_ERROR) {

                        ((JButton) event.getSource()).setEnabled(false);

                    } else if (propagateAction) {

                        _nextButton.setEnabled(true);
                        _prevButton.setEnabled(true);
                    }

                } catch (MatrixException e) {

                    error(e);
                    // A failure code keeps the internal stepping below from running.
                    programResult = PROGRAM_FAILURE;
                    propagateAction = false;

                }

            }

            // no program or range not mapped by it, use internal pagination
            if (programResult == PROGRAM_NOTMAPPED) {

                // Internal stepping keeps the prefix and moves both numbers by the range width.
                // Example: "A08" to "A12" has width 5, so Next gives "A13" to "A17" and Previous
                // gives "A03" to "A07".
                String fromPrefix = getPrefix(fromText);
                String toPrefix = getPrefix(toText);
                String prefix;
                boolean zeroPad = false;

                if (fromPrefix == null && toPrefix == null) {
                    prefix = cEmpty;
                } else {
                    // The from prefix is removed from both texts and put back on both results.
                    prefix = fromPrefix != null ? fromPrefix : cEmpty;
                    fromText = fromText.substring(prefix.length());
                    toText = toText.substring(prefix.length());
                }

                // Determine whether to pad numbers with zeros.
                zeroPad = fromText.startsWith("0") || toText.startsWith("0");

                try {
                    int from = Integer.parseInt(fromText);
                    int to = Integer.parseInt(toText);
                    int difference = Math.abs(to - from) + 1;

                    if (event.getSource() == _prevButton) {

                        from -= difference;
                        to -= difference;

                        // Previous never goes below zero. The range keeps its width and restarts
                        // at 0, so 3..7 becomes 0..4.
                        if (from < 0) {

                            from = 0;
                            to = difference - 1;

                        }

                    } else {

                        from += difference;
                        to += difference;

                    }

                    int length = Math.max(fromText.length(), toText.length());

                    // Stops each setText from recalculating the buttons while only one field holds
                    // the new value.
                    _ignoreUpdate = true;
                    _fromField.setText(formatNumber(prefix, from, length,
                            zeroPad));
                    _toField.setText(formatNumber(prefix, to, length, zeroPad));
                    _ignoreUpdate = false;

                } catch (NumberFormatException e) {
                    // Ignore
                }

                // Internal stepping always passes the action on, even when the text could not be
                // parsed.
                propagateAction = true;
            }

        }

        if (_listener != null && propagateAction) {

            _listener.actionPerformed(event);

        }

    }

    /**
     * Returns a copy of the selected entry with the fields' current range and the last mapped
     * values, or null when nothing is selected. Changing the copy does not change the combo box
     * item.
     */
    public PaginatorData getData() {

        PaginatorData selection = (PaginatorData) _choices.getSelectedItem();
        PaginatorData data = null;

        if (selection != null) {

            data = new PaginatorData(selection);
            data.setFrom(_fromField.getText());
            data.setTo(_toField.getText());
            data.setMappedExpression(_mappedExpression);
            data.setMappedFrom(_mappedFrom);
            data.setMappedTo(_mappedTo);

        }

        return data;

    }

    protected Context getContext() {
        return _context;
    }

    /**
     * Detaches all listeners and drops the components. After this, update, getData and
     * actionPerformed would fail on the null fields.
     */
    public void destruct() {

        _choices.removeItemListener(this);
        _applyButton.removeActionListener(this);
        _prevButton.removeActionListener(this);
        _nextButton.removeActionListener(this);
        _toField.getDocument().removeDocumentListener(this);
        _fromField.getDocument().removeDocumentListener(this);

        _applyButton = null;
        _prevButton = null;
        _nextButton = null;
        _choices.removeAllItems();
        _choices = null;
        _toField = null;
        _fromField = null;
        _model = null;
        _listener = null;
        removeAll();
        _hasDestructed = true;

    }

    public boolean hasDestructed() {

        return _hasDestructed;

    }

    public void changedUpdate(DocumentEvent e) {
        update();
    }

    public void insertUpdate(DocumentEvent e) {
        update();
    }

    public void removeUpdate(DocumentEvent e) {
        update();
    }

    /**
     * DESELECTED saves the field text into the entry being left, so switching back restores its
     * range. SELECTED loads the new entry's range and the expression later sent to the Program.
     */
    public void itemStateChanged(ItemEvent e) {

        PaginatorData data = (PaginatorData) e.getItem();

        if (e.getStateChange() == ItemEvent.DESELECTED) {

            data.setTo(_toField.getText());
            data.setFrom(_fromField.getText());

        } else if (e.getStateChange() == ItemEvent.SELECTED) {

            _expression = data.getExpression();
            // Both fields are filled before one update, so the buttons reflect the complete new
            // range.
            _ignoreUpdate = true;
            _toField.setText(data.getTo());
            _fromField.setText(data.getFrom());
            _ignoreUpdate = false;
            update();
        }

    }

    /**
     * Should be invoked when the _fromField, _toField or _choices are modified.
     * Updates _prevButton and _nextButton with the new values. If
     * _ignoreUpdate is true no correction to _prevButton, _nextButton ot the
     * _fromField or _toField, _choices is performed.
     */
    protected void update() {

        if (!_ignoreUpdate) {

            boolean enable = canEnableButtons();

            _nextButton.setEnabled(enable);
            _prevButton.setEnabled(enable);

        }

    }

    /**
     * Returns whether the next and previous buttons can be enabled for the
     * current values of _fromField and _toField.
     */
    protected boolean canEnableButtons() {

        boolean result = false;
        String fromText = _fromField.getText();
        String toText = _toField.getText();

        // Without a Program, the buttons are enabled when both fields are integers, or when both
        // end in digits after the same prefix, e.g. "A1" and "A9" but not "A1" and "B9". With a
        // Program, both fields only need to be non-empty.
        if (_program == null) {

            try {
                // Try to parse text as a number.
                Integer.parseInt(fromText);
                Integer.parseInt(toText);
                result = true;

            } catch (NumberFormatException e) {
                // Text is not a number test to see if it is an alpha trailed
                // by an number.
                String fromPrefix = getPrefix(fromText);
                String toPrefix = getPrefix(toText);
                result = fromPrefix != null && fromPrefix.equals(toPrefix);
            }

        } else {

            result = fromText != null && fromText.length() > 0 && toText != null
                    && toText.length() > 0;

        }

        return result;

    }

    /**
     * Returns everything except the trailing digits.
     * 
     * @param text
     *            the String to find the prefix of.
     * @return the leading part of the String with the trailing digits removed.
     */
    protected String getPrefix(String text) {

        // Returns null for null, empty text or text not ending in a digit, and "" for all digits.
        // Example: "AB12" gives "AB".
        String prefix = null;
        if (text != null) {

            int i = text.length();

            while (i > 0 && Character.isDigit(text.charAt(i - 1))) {

                i--;

            }

            if (i > -1 && i < text.length()) {

                prefix = text.substring(0, i);

            }

        }

        return prefix;

    }

    public String formatNumber(String prefix, int number, int length,
            boolean zeroPad) {

        // Example: prefix "A", number 13, length 3 and zeroPad give "A013". Without zeroPad, no
        // zeros are added.
        StringBuffer buffer = new StringBuffer(length
                + (prefix == null ? 0 : prefix.length()));
        buffer.append(prefix);

        String intString = Integer.toString(number);

        if (zeroPad)
            for (int i = 0; i < (length - intString.length()); i++) {
                buffer.append('0');
            }

        return buffer.append(intString).toString();

    }

    /**
     * Runs the Program with the expression, the range and the action, and
     * stores the mapped values it returns.
     * 
     * @param action
     *            the pagination action.
     * @return the result code returned by the Program.
     * @throws MatrixException
     *             if the Program program cannot run.
     */
    protected int runProgram(String action) throws MatrixException {

        // Arguments go in the order expression, from, to, action. The Program returns the code,
        // then on success the mapped expression, mapped from, mapped to, new from text and new to
        // text. Missing trailing values leave earlier ones unchanged. An empty result keeps
        // NOTMAPPED, and a non-numeric code counts as FAILURE.
        int result = PROGRAM_NOTMAPPED;

        if (_program != null) {

            try {

                StringList args = new StringList(4);
                args.addElement(_expression);
                args.addElement(_fromField.getText());
                args.addElement(_toField.getText());
                args.addElement(action);

                // The disconnect in finally also runs when open or execute throws. A disconnect
                // error is dropped so it cannot replace the original exception.
                getContext().connect();
                _program.open(getContext());
                StringList returnValues = _program.executeWithArgs(getContext(),
                        args);
                _program.close(getContext());

                StringItr itr = new StringItr(returnValues);

                if (itr.next()) {

                    try {

                        result = Integer.parseInt(itr.obj());

                    } catch (NumberFormatException e) {

                        result = PROGRAM_FAILURE;

                    }

                }

                if (result == PROGRAM_SUCCESS) {

                    if (itr.next()) {
                        _mappedExpression = itr.obj();
                    }
                    if (itr.next()) {
                        _mappedFrom = itr.obj();
                    }
                    if (itr.next()) {
                        _mappedTo = itr.obj();
                    }

                    // Text set by the Program does not recalculate the buttons.
                    _ignoreUpdate = true;

                    if (itr.next()) {
                        _fromField.setText(itr.obj());
                    }
                    if (itr.next()) {
                        _toField.setText(itr.obj());
                    }

                    _ignoreUpdate = false;

                } else {

                    // Any code other than success clears the mapped values, so the where clause
                    // falls back to the plain range.
                    _mappedExpression = null;
                    _mappedFrom = null;
                    _mappedTo = null;

                }

            } finally {
                try {
                    getContext().disconnect();
                } catch (MatrixException e) {
                }
            }

        }

        return result;

    }

    /**
     * Shows an ErrorFrame when the top-level window is a DialogClient, and otherwise prints to
     * standard error.
     */
    public void error(MatrixException e) {
        Container window = getTopLevelAncestor();
        if (window != null && window instanceof DialogClient)
            new ErrorFrame(getContext(), (DialogClient) window, e);
        else
            e.printStackTrace(System.err);
    }

}
