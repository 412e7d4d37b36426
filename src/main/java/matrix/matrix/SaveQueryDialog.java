/*
 * Saves the search criteria of a Finder as a named query, showing existing queries whose names
 * match a pattern. One text field serves both as the filter pattern and as the name to save under:
 * filter copies it into the shared Pattern and reloads, and choosing a listed query puts that
 * query's name into the field. enter, which the OK button or a double click triggers, calls
 * saveQuery, which opens or creates the query, copies each Finder criterion into it, and updates
 * and closes it under its own connect and disconnect. A NamePatternDialog helper can also fill the
 * field.
 */
package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import matrix.common.CommonDialog;
import matrix.common.Finder;
import matrix.common.NamePatternDialog;
import matrix.db.Context;
import matrix.db.Query;
import matrix.db.QueryItr;
import matrix.db.QueryList;
import matrix.resource.FindGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.Pattern;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.FlatViewer;
import matrix.vui.FlatViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerClient;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;

public class SaveQueryDialog extends CommonDialog
  implements ViewerClient
{
  //---------------------------------------------------------------------------
  // Static Variables
  //---------------------------------------------------------------------------

  static final String _identifier = "matrix.matrix.SaveQueryDialog";

  //---------------------------------------------------------------------------
  // Variables
  //---------------------------------------------------------------------------

  private JTextField        _nameField;
  private JButton           _nameButton;
  private JButton           _filterButton;
  private FlatViewer        _queryViewer;

  /**
   * Source of the criteria written by saveQuery; it is read only at save time, so the values
   * current when OK is pressed are the ones stored.
   */
  private Finder            _finder;
  /**
   * Filter applied by load; filter overwrites it with the name field text, so the Pattern object
   * passed to the constructor is changed in place.
   */
  private Pattern           _namePattern;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------

  public SaveQueryDialog ( Context context,
		           DialogClient dialogClient,
		           Finder finder )
    throws MatrixException, IllegalArgumentException
  {
    // Without a pattern, "*" is used so that every query is listed at first.
    this(context, dialogClient, finder, new Pattern("*"));
  }

  public SaveQueryDialog ( Context context,
		           DialogClient dialogClient,
		           Finder finder,
			   Pattern namePattern )
    throws MatrixException, IllegalArgumentException
  {
    super(context, dialogClient);

    setName(_identifier);

    if (finder == null)
    {
      throw new IllegalArgumentException(
	getClass().toString() + " null " +
	"Finder in constructor");
    }

    if (namePattern == null)
    {
      throw new IllegalArgumentException(
	getClass().toString() + " null " +
	"Pattern in constructor");
    }

    _finder = finder;
    _namePattern = namePattern;

    setTitle(
      MatrixDialogStringResource.getString(
	"SaveQueryDialog",
	getContext().getLocale()));

    // Setup dialog

    GridBagLayout gb = new GridBagLayout();
    getContentPane().setLayout(new BorderLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(2, 2, 2, 2);

    // Create components

    JPanel topPanel = new JPanel();
    topPanel.setLayout(gb);
    getContentPane().add("North", topPanel);

    JLabel label1 = new JLabel(
      MatrixDialogStringResource.getString(
	"NameLabel",
	getContext().getLocale()));

    gb.setConstraints(label1, gbc);
    topPanel.add(label1);

    _nameField = new JTextField();
    _nameField.addKeyListener(this);
    // The field starts with the pattern text, for example "*" when the short constructor is used.
    _nameField.setText(_namePattern.getPattern());

    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    gb.setConstraints(_nameField, gbc);
    gbc.weightx = 0.0;
    gbc.fill = GridBagConstraints.NONE;
    topPanel.add(_nameField);

    _nameButton = new JButton(
      MatrixDialogStringResource.getString(
	"DotDotDotButton",
	getContext().getLocale()));
    _nameButton.addActionListener(this);
    _nameButton.addKeyListener(this);

    gb.setConstraints(_nameButton, gbc);
    topPanel.add(_nameButton);

    _filterButton = new JButton(
      MatrixDialogStringResource.getString(
        "FilterButton",
	getContext().getLocale()));
    _filterButton.addActionListener(this);
    _filterButton.addKeyListener(this);

    // The filter button closes the top row.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gb.setConstraints(_filterButton, gbc);
    gbc.gridwidth = GridBagConstraints.RELATIVE;

    topPanel.add(_filterButton);

    _queryViewer = new FlatViewer(this);
    // Single selection means at most one query name is copied into the name field at a time.
    _queryViewer.setSingleSelection(true);

    getContentPane().add("Center", _queryViewer);

    JPanel bottomPanel = new JPanel();
    GridBagLayout gbBottom = new GridBagLayout();
    GridBagConstraints gbcBottom = new GridBagConstraints();
    gbcBottom.insets = new Insets(2, 2, 2, 2);
    bottomPanel.setLayout(gbBottom);

    getContentPane().add("South", bottomPanel);

    _messageField = new JTextField(
      MatrixMessageStringResource.getString(
        "Ready",
	getContext().getLocale()));
    _messageField.setEditable(false);

    gbcBottom.fill = GridBagConstraints.HORIZONTAL;
    gbcBottom.weightx = 1.0;
    gbBottom.setConstraints(_messageField, gbcBottom);
    gbcBottom.fill = GridBagConstraints.NONE;
    gbcBottom.weightx = 0.0;
    bottomPanel.add(_messageField);

    _okButton = new JButton(
      MatrixDialogStringResource.getString(
	"OKButton",
	getContext().getLocale()));
    _okButton.addActionListener(this);
    _okButton.addKeyListener(this);
    gbBottom.setConstraints(_okButton, gbcBottom);

    bottomPanel.add(_okButton);
    
    _cancelButton = new JButton(
      MatrixDialogStringResource.getString(
	"CancelButton",
	getContext().getLocale()));
    _cancelButton.addActionListener(this);
    _cancelButton.addKeyListener(this);
    gbcBottom.gridwidth = GridBagConstraints.REMAINDER;
    gbBottom.setConstraints(_cancelButton, gbcBottom);

    bottomPanel.add(_cancelButton);

    try
    {
      // Queries are loaded before the dialog is packed and shown. On failure the dialog is
      // dismissed and the exception is passed on, so the constructor fails.
      load();
    }
    catch (MatrixException e)
    {
      dismiss();
      throw e;
    }

    pack();
    setSize(500, 300);
    doLayout();
    setVisible(true);
    _nameField.requestFocus();
  }

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------

  // load --------------------------------------------------------------------
  
  public void load ()
    throws MatrixException
  {
    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(
      MatrixMessageStringResource.getString(
        "LoadingQueries",
        getContext().getLocale()));

    // load opens its own connection and closes it in the finally block, so callers do not connect
    // first.
    getContext().connect();

    try
    {
      Image defaultImage;
      defaultImage = (Image)ImageCache.getImage(new FindGIFResource());

      FlatViewerIcon icon;
      String sortBy;

      QueryList list = Query.getQueries(getContext());
      QueryItr itr = new QueryItr(list);

      while (itr.next())
      {
	// A query is skipped only when a non-empty pattern is set and the name does not match it; a
	// null or empty pattern lets every name through.
	if ((_namePattern != null) &&
	    (_namePattern.getPattern() != null) &&
	    (_namePattern.getPattern().length() != 0) &&
	    (! _namePattern.matchList(itr.obj().getName())))
	{
	  continue;
	}

	// Names beginning with a dot are never listed, even when they match the pattern.
	if (itr.obj().getName().startsWith("."))
	{
	  continue;
	}

	sortBy = itr.obj().getName();

	// The query name serves as the icon's identifier, title and sort key, and selectionChanged
	// reads that identifier back as a String.
	icon = new FlatViewerIcon(_queryViewer, sortBy);
	icon.title(sortBy);
	icon.image(defaultImage);

	_queryViewer.add(icon);
      }

      _queryViewer.sort();
      _queryViewer.arrange();
    }
    catch (MatrixException e)
    {
      // The load-failure text is added to the exception before it is rethrown, so the caller sees
      // both messages.
      e.addMessage(
        MatrixErrorStringResource.getString(
          "CantLoadQueries",
          getContext().getLocale()));
      throw e;
    }
    finally
    {
      message(
        MatrixMessageStringResource.getString(
          "Ready",
          getContext().getLocale()));
      setCursor(cursor);
      getContext().disconnect();
    }
  }

  public void filter ()
  {
    // The name field text becomes the new filter. Old icons are removed first because load only
    // adds icons.
    _namePattern.setPattern(_nameField.getText());
    _queryViewer.removeAll();

    try
    {
      load();
    }
    catch (MatrixException e)
    {
      // A failed filter is reported and the dialog stays open, unlike a failed load in the
      // constructor.
      error(e);
    }
  }

  //---------------------------------------------------------------------------
  // ActionListener Methods
  //---------------------------------------------------------------------------

  public void actionPerformed (ActionEvent event)
  {
    if (event.getSource() == _filterButton)
    {
      filter();
    }
    else if (event.getSource() == _nameButton)
    {
      Window dialog = findHelperDialog(
        NamePatternDialog.getIdentifier());

      if (dialog == null)
      {
        // A new name-pattern helper is created only when none is open; an existing one just
        // receives the focus.
        addHelperDialog(new NamePatternDialog(getContext(), this));
      }
      else
      {
        dialog.requestFocus();
      }
    }
    else
    {
      super.actionPerformed(event);
    }
  }

  //---------------------------------------------------------------------------
  // Get Methods
  //---------------------------------------------------------------------------

  public String getPattern ()
  {
    return _nameField.getText();
  }

  //---------------------------------------------------------------------------
  // DialogClient Methods
  //---------------------------------------------------------------------------

  public void dialogDataAvailable ( Window dialog )
  {
    if (dialog instanceof NamePatternDialog)
    {
      // The helper's pattern replaces the name field text; the list is not refiltered until filter
      // runs.
      _nameField.setText(((NamePatternDialog)dialog).getPattern());
    }
    else
    {
      super.dialogDataAvailable(dialog);
    }
  }

  //---------------------------------------------------------------------------
  // ViewerClient Methods
  //---------------------------------------------------------------------------

  public void selectionChanged ( Viewer viewer,
				 int eventType)
  {
    // Get selection list
    if (eventType != 0)
    {
      // For any non-zero event type, the name of the first selected query icon is copied into the
      // name field.
      ViewerGizmoList list = viewer.getSelections();

      ViewerGizmoItr itr = new ViewerGizmoItr(list);
      while (itr.next())
      {
	if (itr.obj() instanceof FlatViewerIcon)
	{
	  _nameField.setText((String)((FlatViewerIcon)itr.obj())
            .getIdentifier());
	  break;
	}
      }
    }
  }

  public void doubleClick ( Viewer viewer,
			    ViewerGizmo object )
  {
    // A double click saves at once under the current name field text.
    enter();
  }

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------

  public void enter ()
  {
    try
    {
      saveQuery(_nameField.getText());
      // The superclass enter runs only after the save succeeds; on failure the error is shown and
      // the dialog stays open.
      super.enter();
    }
    catch (MatrixException e)
    {
      error(e);
    }
  }

  public void saveQuery ( String name )
    throws MatrixException
  {
    // An empty name is rejected before any connection is made or the cursor is changed.
    if (name.length() <= 0)
    {
      throw new MatrixException(
	MatrixErrorStringResource.getString(
	  "NameInvalid",
	  getContext().getLocale()));
    }

    Cursor cursor = getCursor();
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    message(
      StringResource.format(
        MatrixMessageStringResource.getString(
          "SavingQuery",
          getContext().getLocale()),
	"name",
        name));

    try
    {
      getContext().connect();

      // The Query object is built from the name, and the lookup below decides whether it is opened
      // or created.
      Query query = new Query(name);

      try
      {
        // An existing query of that name is opened, otherwise a new one is created. Errors in this
        // step are passed on and no criteria are written.
        QueryList list = Query.getQueries(getContext());
	if (list.contains(name))
	{
	  query.open(getContext());
	}
	else
	{
	  query.create(getContext());
	}
      }
      catch (MatrixException e)
      {
        throw e;
      }

      // Every criterion is copied from the Finder, overwriting whatever an existing query held,
      // and is then written with update before close.
      query.setVaultPattern(_finder.getVaultPattern());
      query.setBusinessObjectType(_finder.getBusinessObjectType());
      query.setBusinessObjectName(_finder.getBusinessObjectName());
      query.setBusinessObjectRevision(_finder.getBusinessObjectRevision());
      query.setOwnerPattern(_finder.getOwnerPattern());
      query.setWhereExpression(_finder.getWhereExpression());
      query.setExpandType(_finder.getExpandType());
      query.setObjectLimit(_finder.getObjectLimit());
      query.setSearchText(_finder.getSearchText());
      query.setSearchFormat(_finder.getSearchFormat());
      query.update(getContext());
      query.close(getContext());
    }
    catch (MatrixException e)
    {
      // Any failure between connect and close gets a save-failure message naming the query added
      // to it before it is rethrown.
      e.addMessage(
	StringResource.format(
          MatrixErrorStringResource.getString(
            "CantSaveQuery",
	    getContext().getLocale()),
          "name",
          name));
      throw e;
    }
    finally
    {
      message(
        MatrixMessageStringResource.getString(
          "Ready",
          getContext().getLocale()));
      setCursor(cursor);
      // A failure while disconnecting is ignored so it cannot replace an exception already being
      // thrown.
      try { getContext().disconnect(); } catch (MatrixException e) { }
    }
  }

  //---------------------------------------------------------------------------
  // Identifier Methods
  //---------------------------------------------------------------------------

  public static String getIdentifier ()
  {
    // The same string is set as the component name in the constructor.
    return _identifier;
  }
}
