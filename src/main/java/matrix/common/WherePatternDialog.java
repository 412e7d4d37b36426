/*
 * Builds a where expression one comparison at a time: the user picks a property, an operator label
 * and one value (two for Between), and Apply turns them into a parenthesized term. Depending on
 * the Only/And/Or radio choice, the term replaces the held expression or is joined to it with &&
 * or ||. The constructor lays out the widgets and selects Equal through choiceChanged, which sets
 * _operator. buildPattern reads _operator, so choiceChanged must run before any apply. The "..."
 * button opens or reuses a SelectPatternDialog whose result fills the property field through
 * dialogDataAvailable, and getPattern returns the latest expression.
 */
package matrix.common;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.vui.DialogClient;

/**
 * The WherePatternDialog class is used to edit a where Pattern.
 */
public class WherePatternDialog extends CommonDialog implements ItemListener
{
    /** The identifier for this class. */
    static final String _identifier = "matrix.common.WherePatternDialog";

    private JTextField _propertyField;
    private JTextField _lowField;
    private JTextField _highField;
    private JButton _propertyButton;
    private JButton _lowButton;
    private JButton _applyButton;
    private JCheckBox _lowInclusive;
    private JCheckBox _highInclusive;
    private ButtonGroup _group2;
    private JRadioButton _onlyBox;
    private JRadioButton _andBox;
    private JRadioButton _orBox;
    private JLabel _operatorLabel;
    private JComboBox _choiceBox;
    /**
     * The expression token for the current combo choice, such as "!=" for NotEqual; only
     * choiceChanged sets it, and buildPattern reads it for every operator except Between.
     */
    private String _operator;
    /**
     * These localized labels are both the combo items and the keys that choiceChanged and
     * buildPattern compare with equals; if two resources gave the same text, the first matching
     * branch would win.
     */
    private String _between;
    private String _lessthanequal;
    private String _equal;
    private String _match;
    private String _lessthan;
    private String _matchcase;
    private String _notequal;
    private String _greaterthan;
    private String _notmatch;
    private String _greaterthanequal;
    private String _notmatchcase;

    /**
     * The expression being built; it starts as the constructor argument (possibly null), each
     * apply replaces it, and and(), or() and getPattern read it.
     */
    private String _wherePattern;

    /**
     * Defines the dialog box.
     *
     * @param context the context.
     * @param client the dialog client.
     * @param wherePattern the wherePattern string.
     *
     * @exception IllegalArgumentException
     */
    public WherePatternDialog(Context context, DialogClient client, String wherePattern)
        throws IllegalArgumentException
    {
        super(context, client);
        setName(getIdentifier());

        _wherePattern = wherePattern;

        setTitle(CommonDialogStringResource.getString("WherePatternDialog", getContext().getLocale()));

        Container cp = getContentPane();
        cp.setLayout(new BorderLayout(2, 2));

        // Make the top panel
        JPanel topPanel = new JPanel();
        // One GridBagConstraints object is reused for every component, so each setting such as
        // weightx or fill carries over to later components until it is changed again.
        GridBagLayout gbl = new GridBagLayout();
        topPanel.setLayout(gbl);
        cp.add("North", topPanel);

        GridBagConstraints gbc = new GridBagConstraints();
        Insets insets = new Insets(2, 2, 2, 2);
        gbc.insets = insets;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.weighty = 0.0;

        JLabel propertyLabel = new JLabel(CommonDialogStringResource.getString("Property", getContext().getLocale()));
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        gbl.setConstraints(propertyLabel, gbc);
        topPanel.add(propertyLabel);

        _propertyField = new JTextField();
        _propertyField.addKeyListener(this);
        // The property and value fields start with "*", so applying at once already yields a
        // complete term.
        _propertyField.setText("*");
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // RELATIVE makes the property field fill up to the next-to-last cell, leaving the
        // REMAINDER cell on this row for the "..." button.
        gbc.gridwidth = GridBagConstraints.RELATIVE;
        gbl.setConstraints(_propertyField, gbc);
        topPanel.add(_propertyField);


        _propertyButton = new JButton(CommonDialogStringResource.getString("DotDotDotButton", getContext().getLocale()));
        _propertyButton.addActionListener(this);
        _propertyButton.addKeyListener(this);
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(_propertyButton, gbc);
        topPanel.add(_propertyButton);

        _choiceBox = new JComboBox();
        topPanel.add(_choiceBox);
        _between = CommonDialogStringResource.getString("Between", getContext().getLocale());
        _lessthanequal = CommonDialogStringResource.getString("LessThanEqual", getContext().getLocale());
        _match = CommonDialogStringResource.getString("Match", getContext().getLocale());
        _equal = CommonDialogStringResource.getString("Equal", getContext().getLocale());
        _lessthan = CommonDialogStringResource.getString("LessThan", getContext().getLocale());
        _matchcase = CommonDialogStringResource.getString("SMatch", getContext().getLocale());
        _notequal = CommonDialogStringResource.getString("NotEqual", getContext().getLocale());
        _greaterthan = CommonDialogStringResource.getString("GreaterThan", getContext().getLocale());
        _notmatch = CommonDialogStringResource.getString("NotMatch", getContext().getLocale());
        _greaterthanequal = CommonDialogStringResource.getString("GreaterThanEqual", getContext().getLocale());
        _notmatchcase = CommonDialogStringResource.getString("NotSMatch", getContext().getLocale());

        _choiceBox.addItem(_between);
        _choiceBox.addItem(_equal);
        _choiceBox.addItem(_notequal);
        _choiceBox.addItem(_greaterthan);
        _choiceBox.addItem(_greaterthanequal);
        _choiceBox.addItem(_lessthan);
        _choiceBox.addItem(_lessthanequal);
        _choiceBox.addItem(_match);
        _choiceBox.addItem(_matchcase);
        _choiceBox.addItem(_notmatch);
        _choiceBox.addItem(_notmatchcase);

        // The listener is registered only after the items are added, so filling the list never
        // reaches choiceChanged; the constructor calls choiceChanged itself at the end.
        _choiceBox.addItemListener(this);
        _choiceBox.addKeyListener(this);
        // Only gridwidth is reset here, so the combo box keeps weightx 0 and fill NONE from the
        // button above.
        gbc.gridwidth = 1;
        gbl.setConstraints(_choiceBox, gbc);
        topPanel.add(_choiceBox);


        _lowField = new JTextField();
        _lowField.addKeyListener(this);
        _lowField.setText("*");
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbl.setConstraints(_lowField, gbc);
        topPanel.add(_lowField);

        _lowInclusive = new JCheckBox(
            CommonDialogStringResource.getString("Inclusive", getContext().getLocale()));
        _lowInclusive.addKeyListener(this);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // From here on gridx stays fixed at 1 for the remaining top-panel components instead of
        // relative placement.
        gbc.gridx = 1;
        gbl.setConstraints(_lowInclusive, gbc);
        topPanel.add(_lowInclusive);

        // A blank label used as a spacer row between the low and high value rows.
        propertyLabel = new JLabel(" ");
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 1;
        gbl.setConstraints(propertyLabel, gbc);
        topPanel.add(propertyLabel);

        _highField = new JTextField();
        _highField.addKeyListener(this);
        _highField.setText("*");
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = 1;
        gbc.gridx = 1;
        gbl.setConstraints(_highField, gbc);
        topPanel.add(_highField);

        _highInclusive = new JCheckBox(
            CommonDialogStringResource.getString("Inclusive", getContext().getLocale()));
        _highInclusive.addKeyListener(this);
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.gridx = 1;
        gbl.setConstraints(_highInclusive, gbc);
        topPanel.add(_highInclusive);


        // The middle section.
        propertyLabel = new JLabel("");
        // An empty label fills the center region and takes up any extra height of the dialog.
        cp.add("Center", propertyLabel);

        // The bottom area.
        JPanel buttons = new JPanel();
        buttons.setLayout(new BorderLayout(2, 2));
        cp.add("South", buttons);

        buttons.add("Center", new JLabel(""));

        JPanel buttonsInset = new JPanel();
        // With zero rows and three columns, the six controls wrap into two rows: the radio buttons
        // above OK, Apply and Cancel.
        buttonsInset.setLayout(new GridLayout(0, 3, 2, 2));
        buttons.add("East", buttonsInset);

        _group2 = new ButtonGroup();

        _onlyBox = new JRadioButton(
            CommonDialogStringResource.getString("OnlyButton", getContext().getLocale()));
        _onlyBox.setSelected(true);
        _onlyBox.addKeyListener(this);
        buttonsInset.add(_onlyBox);

        _andBox = new JRadioButton(
            CommonDialogStringResource.getString("AndButton", getContext().getLocale()));
        _andBox.addKeyListener(this);
        buttonsInset.add(_andBox);
        // Without an existing pattern there is nothing to combine with, so And and Or start
        // disabled and Only stays selected.
        if (_wherePattern == null || _wherePattern.length() <= 0) {
            _andBox.setEnabled(false);
        }

        _orBox = new JRadioButton(
            CommonDialogStringResource.getString("OrButton", getContext().getLocale()));
        _orBox.addKeyListener(this);
        buttonsInset.add(_orBox);
        if (_wherePattern == null || _wherePattern.length() <= 0) {
            _orBox.setEnabled(false);
        }

        // Grouping makes the three choices exclusive; clickedApply tests them in order and relies
        // on one being selected.
        _group2.add(_onlyBox);
        _group2.add(_andBox);
        _group2.add(_orBox);
        
        // _okButton and _cancelButton are inherited fields; their clicks fall through to
        // super.actionPerformed.
        _okButton = new JButton(CommonDialogStringResource.getString("OKButton", getContext().getLocale()));
        _okButton.addActionListener(this);
        _okButton.addKeyListener(this);
        buttonsInset.add(_okButton);

        _applyButton = new JButton(
            CommonDialogStringResource.getString("ApplyButton", getContext().getLocale()));
        _applyButton.addActionListener(this);
        _applyButton.addKeyListener(this);
        buttonsInset.add(_applyButton);

        _cancelButton = new JButton(
            CommonDialogStringResource.getString("CancelButton", getContext().getLocale()));
        _cancelButton.addActionListener(this);
        _cancelButton.addKeyListener(this);
        buttonsInset.add(_cancelButton);

        pack();
        // The fixed size replaces whatever size pack computed.
        setSize(500, 300);
        doLayout();

        setVisible(true);
        _choiceBox.setSelectedItem(_equal);
        // setSelectedItem may already have run choiceChanged through the item listener, but this
        // explicit call makes sure _operator and the range widgets match Equal.
        choiceChanged(_equal);
        _propertyField.requestFocus();
    }


    /**
     * Returns the last applied expression, or the constructor argument, which may be null or
     * empty, if Apply never ran.
     */
    public String getPattern()
    {
        return _wherePattern;
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == _applyButton) {
            clickedApply();
        } else if (e.getSource() == _propertyButton) {
            // A helper already open under the SelectPatternDialog identifier is reused, so
            // repeated clicks focus one dialog rather than opening more.
            Window dlg =
                findHelperDialog(SelectPatternDialog.getIdentifier());

            if (dlg == null) {
                try {
                    dlg = new SelectPatternDialog(getContext(), this);
                    addHelperDialog(dlg);
                } catch (MatrixException mex) {
                    // On failure the window returned by error replaces dlg and receives focus; it
                    // is not registered as a helper.
                    dlg = error(mex);
                }
            }

            if (dlg != null) {
                dlg.requestFocus();
            }
        } else {
            super.actionPerformed(e);
        }
    }

    public void itemStateChanged(ItemEvent e)
    {
        // The event's state is not checked, so one selection change can call choiceChanged for the
        // deselected item and then the selected one; the last call wins.
        if (e.getSource() instanceof JComboBox) {
            choiceChanged((String) e.getItem());
        }
    }

    /**
     * Maps a display label to its token, for example the NotMatch label to "!~=". Between stores
     * its localized label, which buildPattern never uses, and an unknown label leaves _operator
     * unchanged.
     */
    private void choiceChanged(String choice)
    {
        if (choice.equals(_between)) {
            _operator = CommonDialogStringResource.getString("Between", getContext().getLocale());
        } else if (choice.equals(_lessthanequal)) {
            _operator = "<=";
        } else if (choice.equals(_match)) {
            _operator = "~=";
        } else if (choice.equals(_equal)) {
            _operator = "==";
        } else if (choice.equals(_lessthan)) {
            _operator = "<";
        } else if (choice.equals(_matchcase)) {
            _operator = "~~";
        } else if (choice.equals(_notequal)) {
            _operator = "!=";
        } else if (choice.equals(_greaterthan)) {
            _operator = ">";
        } else if (choice.equals(_notmatch)) {
            _operator = "!~=";
        } else if (choice.equals(_greaterthanequal)) {
            _operator = ">=";
        } else if (choice.equals(_notmatchcase)) {
            _operator = "!~~";
        }

        // Between shows both Inclusive boxes and the high field, resetting them each time it is
        // picked; other operators hide them, and buildPattern then ignores the high value.
        if (choice.equals(_between)) {
            _lowInclusive.setSelected(false);
            _lowInclusive.setVisible(true);
            _highInclusive.setSelected(false);
            _highInclusive.setVisible(true);
            _highField.setText(null);
            _highField.setVisible(true);
        } else {
            _lowInclusive.setVisible(false);
            _highInclusive.setVisible(false);
            _highField.setVisible(false);
        }

        // Lays the dialog out again after the visibility changes above.
        validate();
    }

    public void enter()
    {
        // Apply the current pattern before the default enter handling.
        clickedApply();
        super.enter();
    }

    private void clickedApply() {

        // Picks how the new term joins the held expression; the result always replaces
        // _wherePattern.
        if (_onlyBox.isSelected()) {
            _wherePattern = only();
        } else if (_andBox.isSelected()) {
            _wherePattern = and();
        } else if (_orBox.isSelected()) {
            _wherePattern = or();
        }

        // Runs on every apply, even when an incomplete term left the expression unchanged.
        dataAvailable(this);
        // And and Or are available only while a pattern exists to combine with.
        boolean hasPattern = _wherePattern != null && _wherePattern.length() > 0;
        _andBox.setEnabled(hasPattern);
        _orBox.setEnabled(hasPattern);
    }

    // Create the complete wherePattern expression.
    private String only()
    {
        // Replaces the whole expression with the new term; an incomplete term gives "", which
        // clears the expression and leads clickedApply to disable And and Or.
        return buildPattern("");
    }

    private String and()
    {
        String pattern = _wherePattern;
        // An incomplete term leaves the expression as it is. Example: pattern (name == "a") with
        // term (size > 5) gives (name == "a") && (size > 5), with no extra parentheses around the
        // old pattern.
        String term = buildPattern("");
        if (term.length() <= 0) {
            return pattern;
        }
        return pattern + " && " + term;
    }

    private String or()
    {
        String pattern = _wherePattern;
        // Works like and() but joins with " || ".
        String term = buildPattern("");
        if (term.length() <= 0) {
            return pattern;
        }
        return pattern + " || " + term;
    }

    /**
     * Appends one term to the given prefix, always "" here. It returns the prefix unchanged when
     * the property or low value is empty, or when Between is chosen and the high value is empty.
     */
    private String buildPattern(String pattern)
    {
        boolean usesQuotes = false;
        String wherePattern = pattern;
        String propertyPattern = _propertyField.getText();
        String lowValue = _lowField.getText();
        String highValue = _highField.getText();
        // A property name containing a space is wrapped in double quotes.
        usesQuotes = (propertyPattern.indexOf(' ') != -1);
        // This is the display label, compared with the label fields, not the token held in
        // _operator.
        String operator = (String) _choiceBox.getSelectedItem();

        if (propertyPattern.length() <= 0) {
            return wherePattern;
        }

        if (lowValue.length() <= 0) {
            return wherePattern;
        }

        if (operator.equals(_between) && highValue.length() <= 0) {
            return wherePattern;
        }

        wherePattern = wherePattern + "(";

        if (usesQuotes) {
            wherePattern = wherePattern + "\"";
        }

        wherePattern = wherePattern + propertyPattern;

        if (usesQuotes) {
            wherePattern = wherePattern + "\"";
        }

        // Between writes two comparisons with no space before the operator. Example: property
        // size, low 5 inclusive, high 10 exclusive gives (size>= 5 && size< 10).
        if (operator.equals(_between)) {
            wherePattern = wherePattern + ">";

            if (_lowInclusive.isSelected()) {
                wherePattern = wherePattern + "=";
            }

            wherePattern = wherePattern + " ";

            // A bound is quoted when it contains a space, "*" or "?".
            usesQuotes = (lowValue.indexOf(' ') != -1 ||
                lowValue.indexOf('*') != -1 || lowValue.indexOf('?') != -1);

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }

            wherePattern = wherePattern + lowValue;

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }

            wherePattern = wherePattern + " && ";

            // The property quoting is worked out again because usesQuotes was just overwritten by
            // the low-value check.
            usesQuotes = (propertyPattern.indexOf(' ') != -1);

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }

            wherePattern = wherePattern + propertyPattern;

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }

            wherePattern = wherePattern + "<";

            if (_highInclusive.isSelected()) {
                wherePattern = wherePattern + "=";
            }

            wherePattern = wherePattern + " ";

            usesQuotes = (highValue.indexOf(' ') != -1 ||
                highValue.indexOf('*') != -1 || highValue.indexOf('?') != -1);

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }

            wherePattern = wherePattern + highValue;

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }
        } else {
            // Other operators put the token from _operator between single spaces.
            wherePattern = wherePattern + " ";
            wherePattern = wherePattern + _operator;
            wherePattern = wherePattern + " ";

            // The four match operators wrap the value in "*" on both sides. Example: Match with
            // property name and value abc gives (name ~= "*abc*").
            boolean wantWild = operator.equals(_matchcase) ||
                operator.equals(_notmatch) || operator.equals(_match) ||
                operator.equals(_notmatchcase);

            // Equal and the match operators always quote the value; the others quote it only when
            // it contains a space, so GreaterThan with 5 gives (size > 5).
            usesQuotes = (operator.equals(_equal) || wantWild ||
                lowValue.indexOf(' ') != -1);

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }

            if (wantWild) {
                wherePattern = wherePattern + "*";
            }

            wherePattern = wherePattern + lowValue;

            if (wantWild) {
                wherePattern = wherePattern + "*";
            }

            if (usesQuotes) {
                wherePattern = wherePattern + "\"";
            }
        }

        wherePattern = wherePattern + ")";

        return wherePattern;
    }

    /**
     * A result from the property helper replaces the property field text; results from any other
     * dialog go to the superclass.
     */
    public void dialogDataAvailable(Window dlg)
    {
        if (dlg instanceof SelectPatternDialog) {
            _propertyField.setText(((SelectPatternDialog) dlg).getPattern());
        } else {
            super.dialogDataAvailable(dlg);
        }
    }

    /**
     * Adds a 2-pixel margin on every side to the insets reported by the superclass.
     */
    public Insets getInsets()
    {
        Insets insets = super.getInsets();

        return new Insets(insets.top + 2, insets.left + 2,
            insets.bottom + 2, insets.right + 2);
    }

    /**
     * Returns the identifier for this class.
     *
     * @return the identifier.
     */
    public static String getIdentifier()
    {
        return _identifier;
    }
}
