package matrix.matrix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import matrix.common.CommonDialog;
import matrix.common.ErrorDialog;
import matrix.db.Context;
import matrix.db.Role;
import matrix.db.View;
import matrix.db.ViewItr;
import matrix.db.ViewList;
import matrix.db.Visuals;
import matrix.db.VisualsChangedEvent;
import matrix.db.WorkspaceObject;
import matrix.resource.EditGIFResource;
import matrix.resource.EmptyGIFResource;
import matrix.resource.ViewGIFResource;
import matrix.resource.ViewsGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.IconListCellRenderer;
import matrix.vui.JMenuPlus;
import matrix.vui.Lister;
import matrix.vui.ListerClient;
import matrix.vui.ListerIcon;
import matrix.vui.ListerIconItr;
import matrix.vui.ListerIconList;
import matrix.vui.ListerIconListModel;

/**
 * ViewManagerDialog shows a list of Views and allows the user to perform
 * various operations on the Views including creating a new View,
 * viewing/editing an existing View, cloning and deleting Views.
 */
public class ViewManagerDialog extends CommonDialog
	implements ViewManager, ListerClient
{
	/**
	 * Set as this dialog's component name and returned by getIdentifier(), so the dialog can be
	 * looked up by this string.
	 */
	static final String _identifier = "matrix.matrix.ViewManagerDialog";

	private static final ImageIcon viewIcon =
		ImageCache.getImageIcon(new ViewsGIFResource());

	private Lister _viewList;
	
	// This is the default set of Views.
	private Visuals _visuals;
	/**
	 * These three sets hold the edits made since the dialog opened. enter() sends all three in one
	 * VisualsChangedEvent.
	 */
	private Visuals _deletedVisuals; // Set of objects removed from _visuals
	private Visuals _changedVisuals; // Set of changed objects
	private Visuals _addedVisuals;   // Set of objects added to _visuals

	/**
	 * Number of selected list rows. Any value above zero enables every control in
	 * _uiAnySelections.
	 */
	private int _selections;
	/**
	 * Edit, View, Clone and Delete controls, filled by initMenu and initToolbar. They are enabled
	 * only while something is selected.
	 */
	private Vector _uiAnySelections = new Vector();

	/**
	 *	Constructs an object of ViewManagerDialog class, with the specified
 	 *	matrix context and a dialog client.
 	 *
 	 *	@param	context a matrix context.
 	 * 
 	 *	@param	dialogClient a DialogClient object.
 	 */
	public ViewManagerDialog(Context context, DialogClient dialogClient)
		throws MatrixException, IllegalArgumentException
	{
		// Self-identification
		super(context, dialogClient);
		setName(_identifier);

		// Pending changes to commit
		_deletedVisuals = new Visuals();
		_changedVisuals = new Visuals();
		_addedVisuals = new Visuals();

		setTitle(MatrixDialogStringResource.getString("ViewManagerDialog", getContext().getLocale()));

		// Add toolbar and menu
		JToolBar toolbar = initToolbar();
		setJMenuBar(initMenu());

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add("North", toolbar);

	    	GridBagLayout gbBottom = new GridBagLayout();
   		GridBagConstraints gbcBottom = new GridBagConstraints();
    		gbcBottom.insets = new Insets(2,2,2,2);
    		JPanel panelBottom = new JPanel();
       		panelBottom.setLayout(gbBottom);
	   	getContentPane().add("South", panelBottom);

	   	_messageField = new JTextField(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
	   	_messageField.setEditable(false);
	   	gbcBottom.fill = GridBagConstraints.HORIZONTAL;
        	gbcBottom.weightx = 1.0;
	   	gbBottom.setConstraints(_messageField, gbcBottom);
   		gbcBottom.fill = GridBagConstraints.NONE;
		gbcBottom.weightx = 0;
		panelBottom.add(_messageField);

	   	// Close button
		_okButton = new JButton(MatrixDialogStringResource.getString("CloseButton", getContext().getLocale()));
	    	_okButton.addActionListener(this);
	    	_okButton.addKeyListener(this);
	    	gbBottom.setConstraints(_okButton, gbcBottom);
	    	panelBottom.add(_okButton);

		// Fill out dialog and show it
		pack();
		// pack() lays out the components first; setSize then fixes the window at 500x400 whatever
		// their preferred sizes are.
		setSize(500, 400);
		doLayout();

		// If loading fails the dialog is dismissed before the error goes to the caller. A
		// RuntimeException reaches the caller as a MatrixException holding only its toString()
		// text.
		try {

			// Load the views
			load();

		} catch (MatrixException ex) {

			// Quit dialog
			dismiss();

			// Rethrow the exception
			throw ex;

		} catch (RuntimeException ex) {

			// Quit dialog
		        dismiss();

			// Take stack trace
			// To save information as a string, we shall add a general MatrixException.
		        ex.printStackTrace();
			throw new MatrixException(ex.toString());
		}
		// display this dialog.
		setVisible(true);
		// At this point _selections is still 0, so the selection-dependent controls start
		// disabled.
		updateUI();
	}

	/**
	* Loads the existing views into the system
	*
	*@throws MatrixException if the views cannot be loaded
	*/
	public void load()
		throws MatrixException
	{
		// Set wait cursor
		Cursor cursor = getCursor();
        	// The finally block restores the cursor and disconnects. A disconnect failure is
        	// ignored so that it cannot replace an exception from the load.
        	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        	try {

			// Connect and get default visuals
			// open the connection with the context object
            		getContext().connect();
			// get the default visuals
			_visuals = getContext().getDefaultVisuals();

			// Get the set of existing views
			ListerIconListModel viewListModel = new ListerIconListModel();
			// get all views
			ViewList views = _visuals.getViews();
            		// Sorted so the list opens in sorted order; later additions and renames
            		// re-sort the model to keep that order.
            		views.sort();
			// create the iterator object for the views
            		ViewItr viewItr = new ViewItr(views);

			while (viewItr.next()) {
				// from the view itr get the next view.
				View view = viewItr.obj();
				// add a new view list lister icon.
				viewListModel.addElement(new ViewListerIcon(viewIcon, view.getName(), view));
			}

			// Fill out lister
			_viewList = new Lister(this, viewListModel);
			_viewList.getList().setCellRenderer(new IconListCellRenderer());

			JPanel viewPanel = new JPanel(new BorderLayout());
			viewPanel.setBorder(new EmptyBorder(3, 3, 3, 3));
			viewPanel.add("Center", _viewList);

			getContentPane().add("Center", viewPanel);

		// catch a matrix exception
        	} catch (MatrixException ex) {
			// Error
			error(ex);
			// The error is shown here and also rethrown, so the constructor can dismiss the
			// dialog.
			throw ex;
		} finally {
			// set the cursor
        		setCursor(cursor);
            		try {
				// disconnect from the context
               			getContext().disconnect();
                	} catch (MatrixException except) {
            		}
        	}
	}

	/**
	 * Sends the pending added, changed and deleted sets to listeners, then hands off to
	 * CommonDialog.enter().
	 */
	public void enter()
	{
        	Cursor cursor = getCursor();
        	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Message
        	message(MatrixMessageStringResource.getString("ApplyingViews", getContext().getLocale()));

        	VisualsChangedEvent e =
				new VisualsChangedEvent(this, _addedVisuals, _changedVisuals, _deletedVisuals);
        	getContext().getVisualsSupport().fireVisualsChanged(e);
        	message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        	setCursor(cursor);

		super.enter();
	}

	public static String getIdentifier()
	{
		return _identifier;
	}

	/**
	* Object view is changed.
	*
	*@param e - Object of ViewManagerEvent
	*/
	public void viewEdited(ViewManagerEvent e)
	{
		// getContext().clearDefaultVisuals() below runs for every event, including events whose
		// object is not a View.
		Object object = e.getObject();
		int type = e.getType();

		// Clear defaults
		getContext().clearDefaultVisuals();

		if (object instanceof View) {
			View view = (View) object;
			ListerIconListModel model = (ListerIconListModel) _viewList.getModel();

			if (type == ViewManagerEvent.VIEW_ADDED) {
				// Add lister
				model.addElement(new ViewListerIcon(viewIcon, view.getName(), view));
				model.sort();
				// get the view object with this name in the deleted visuals
				View findViewObj = _deletedVisuals.getViews().find(view.getName());
				// A name deleted earlier and now added again is recorded as a change instead of
				// both a delete and an add.
				if (findViewObj != null) {
					_deletedVisuals.getViews().removeElement(findViewObj);
					_changedVisuals.getViews().addElement(view);
				} else {
					findViewObj = _addedVisuals.getViews().find(view.getName());
					// Only one add per view name is recorded.
					if (findViewObj == null) {
						_addedVisuals.getViews().addElement(view);
					}
				}

			} else if (type == ViewManagerEvent.VIEW_CHANGED) {
			// view is changed
				// Change to lister name not necessary

				// Add as changed unless already changed
				if ((_addedVisuals.getViews().find(view.getName()) == null) &&
					(_changedVisuals.getViews().find(view.getName()) == null)) {
					_changedVisuals.getViews().addElement(view);
				}

			} else if (type == ViewManagerEvent.VIEW_RENAMED) {
			// view is renamed.

				// event carries the old name.
				String oldName = e.getOldName();

				// Relabel lister
				model = (ListerIconListModel) _viewList.getModel();
				// If no row carries the old name, the list stays as it is, but the delete and
				// change entries below are still recorded.
				ListerIcon icon = model.find(oldName);

				if (icon != null) {
                            	// set the view object at this position.
					model.setElementAt(
						new ViewListerIcon(viewIcon, view.getName(), view), model.indexOf(icon,0));
					model.sort();
				}

				// Add a dummy object for the old name to be deleted at commit time.
				_deletedVisuals.getViews().addElement(
					new View(new Role(), oldName));

				// add as changed
				_changedVisuals.getViews().addElement(view);

			} else if (type == ViewManagerEvent.VIEW_REMOVED) {
			// is removed.

				// Add as deleted
				_deletedVisuals.getViews().addElement(view);
			}
		}
	}
	
	/**
	* Called when the selection changes; updates the enabled state
	* of the selection-dependent controls.
	*
	*@param lister - Lister 
	*@param count - count of selected items
	*/
	public void selectionChanged(Lister lister, int count)
	{
		// Called by the Lister with the current selection count.
		_selections = count;
		updateUI();
	}

	/**
	* Dummy method.
	*
	*@param lister - Lister
	*@param item - ListerIcon
	*/
	public void doubleClick(Lister lister, ListerIcon item)
	{
	}

	/**
	* Get the event and invoke the respective action.
	*
	*@param event - object of ActionEvent 
	*/
	public void actionPerformed(ActionEvent event)
	{
		String eventSource = null;
		
		// Commands are told apart by component name, so the names given in initMenu and
		// initToolbar must match these strings. Sources without a name, such as the Close button,
		// go to CommonDialog.
		if (event.getSource() instanceof Component) {
			eventSource = ((Component) event.getSource()).getName();
		}

		if (eventSource != null) {
			if (eventSource.equals("NewView")) {
				// Mode 3 creates a new view, mode 1 views and mode 2 edits each selected view.
				showViewEditorDialog(null, 3);

			} else if (eventSource.equals("View")) {
				showViewEditorDialog(_viewList.getSelections(), 1);

			} else if (eventSource.equals("Edit")) {
				showViewEditorDialog(_viewList.getSelections(), 2);

			} else if (eventSource.equals("SelectAll")) {
				selectAll();

			} else if (eventSource.equals("SelectNone")) {
				selectNone();

			} else if (eventSource.equals("Clone")) {
					showCloneDialog(_viewList.getSelections());

			} else if (eventSource.equals("Delete")) {
				delete();

			} else {
				super.actionPerformed(event);

			}
		} else {
			super.actionPerformed(event);
		}
	}

	public void updateUI()
	{
		updateUI(_uiAnySelections, _selections > 0);
	}

	public void dialogDataAvailable(Window dialog)
	{
		super.dialogDataAvailable(dialog);
	}
	
	/**
	 * Initializes the Menu for View Manager Dialog
	 *
	 *@return mb - object of the View Menu
	 */
	private JMenuBar initMenu()
	{
		// Re-use menu and menuItem variables
		JMenuBar mb = new JMenuBar();
		// Blank icon for menu items that have no picture of their own.
		Icon emptyIcon = ImageCache.getImageIcon(new EmptyGIFResource());

		JMenu menu = new JMenuPlus(MatrixMenuStringResource.getString("ViewMenu", getContext().getLocale()));
		mb.add(menu);
		JMenuItem menuItem;
		// creating the new view menu item.
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("NewMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new ViewsGIFResource()));
		menuItem.addActionListener(this);
		// Not added to _uiAnySelections, because creating a view does not need a selection.
		menuItem.setName("NewView");

		// creating the edit menu item.
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("EditMenuButton", getContext().getLocale())));
		menuItem.setIcon(emptyIcon);
		menuItem.addActionListener(this);
		menuItem.setName("Edit");
		// Registered so that updateUI() disables it when nothing is selected.
		_uiAnySelections.addElement(menuItem);

		// creating the view menu item.
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("ViewMenuButton", getContext().getLocale())));
		menuItem.setIcon(ImageCache.getImageIcon(new ViewGIFResource()));
		menuItem.addActionListener(this);
		menuItem.setName("View");
		_uiAnySelections.addElement(menuItem);

		menu.addSeparator();

		// creating the clone menu item.
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("CloneMenuButton", getContext().getLocale())));
		menuItem.setIcon(emptyIcon);
		menuItem.addActionListener(this);
		menuItem.setName("Clone");
		_uiAnySelections.addElement(menuItem);
										
		// creating the delete menu item.
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("DeleteMenuButton", getContext().getLocale())));
		menuItem.setIcon(emptyIcon);
		menuItem.addActionListener(this);
		menuItem.setName("Delete");
		_uiAnySelections.addElement(menuItem);

		menu = new JMenuPlus(MatrixMenuStringResource.getString("EditMenu", getContext().getLocale()));
		mb.add(menu);
							
		// creating the SelectAll menu item
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectAllMenuButton", getContext().getLocale())));
		menuItem.addActionListener(this);
		menuItem.setName("SelectAll");

		// create the SelectNone menu item
		menu.add(menuItem = new JMenuItem(MatrixMenuStringResource.getString("SelectNoneButton", getContext().getLocale())));
        	menuItem.addActionListener(this);
        	menuItem.setName("SelectNone");

		return mb;
	}
	
	/**
	 * Initializes the ToolBar for the View Manager
	 * 
	 *@return toolbar - object of JToolBar
	 */
	private JToolBar initToolbar()
	{
		JToolBar toolbar = new JToolBar();
		toolbar.setFloatable(false);
		toolbar.setBorder(new EmptyBorder(3, 3, 3, 3));

		Insets insets = new Insets(0, 0, 0, 0);

		// creating the edit toolbar button.
		JButton button = new JButton(ImageCache.getImageIcon(new EditGIFResource()));
		button.setMargin(insets);
		button.addActionListener(this);
		button.setToolTipText(MatrixTooltipStringResource.getString("Edit", getContext().getLocale()));
		button.setName("Edit");
		_uiAnySelections.addElement(button);
		toolbar.add(button);
    
		// creating the view toolbar button.
		button = new JButton(ImageCache.getImageIcon(new ViewGIFResource()));
		button.setMargin(insets);
		button.addActionListener(this);
		button.setToolTipText(MatrixTooltipStringResource.getString("View", getContext().getLocale()));
		button.setName("View");
		_uiAnySelections.addElement(button);
		toolbar.add(button);

		// creating the newview toolbar button
		button = new JButton(ImageCache.getImageIcon(new ViewsGIFResource()));
		button.setMargin(insets);
		button.addActionListener(this);
		button.setToolTipText(MatrixTooltipStringResource.getString("NewView", getContext().getLocale()));
		button.setName("NewView");
		toolbar.add(button);

		return toolbar;
	}

	
	/**
	 * Opens one clone dialog for each selected icon. Each dialog, or the error dialog that
	 * replaces it, is cascaded from the last one. Returns the last location, or null if nothing
	 * was selected.
	 */
	public Point showCloneDialog(ListerIconList trays)
	{
		Point location = null;

		// Set cursor
		Cursor cursor = getCursor();
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// Iterate through icons
		ListerIconItr itr = new ListerIconItr(trays);
		WorkspaceObject view = null;
		
		while (itr.next()) {
			ListerIcon icon = itr.obj();
			
			// Need to get a workspace object - the lister icon is customized
			if (icon instanceof ViewListerIcon) {
				view = ((ViewListerIcon) icon).getView();
			}
			
			try {

				ViewManagerCloneDialog dlg = new ViewManagerCloneDialog(getContext(), this, this, view);
				location = dlg.cascade(location);
				dlg.requestFocus();
			} catch (MatrixException ex) {
				ErrorDialog dlg = error(ex);
				location = dlg.cascade(location);
				dlg.requestFocus();
			}
		}

		// Reset cursor
		setCursor(cursor);
		return location;
	}
	/**
	 * This method will fill out a view editor dialog for
	 * each of the selected views, or a single one for a new view.
	 */
	public Point showViewEditorDialog(ListerIconList trays, int mode)
	{
		Point location = null;

		// Only one new-view editor can be open. If one is registered as a helper it is focused,
		// and no second one is created.
		if (mode == 3) {
			// Only one is possible
			Window dlg = findHelperDialog(ViewEditorDialog.getIdentifier());

			if (dlg == null) {
				try {
					dlg = new ViewEditorDialog(getContext(), this, this, mode, null);
					// Registered so findHelperDialog can find it on the next "NewView" command. An
					// error dialog is not registered.
					addHelperDialog(dlg);
					dlg.requestFocus();
				} catch (MatrixException ex) {
					dlg = error(ex);
					dlg.requestFocus();
				}
			} else {
				dlg.requestFocus();
			}
		} else {

			// Set cursor
			Cursor cursor = getCursor();
			// One editor per selected view. These editors are not registered as helpers, so the
			// same view can be opened more than once.
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			// Iterate through icons
			ListerIconItr itr = new ListerIconItr(trays);
			View view = null;

			while (itr.next()) {
                        	ListerIcon icon = itr.obj();

				// Need to get a workspace object - the lister icon is customized
				if (icon instanceof ViewListerIcon) {
					view = ((ViewListerIcon) icon).getView();
				}
 	
				try {
					ViewEditorDialog dlg = new ViewEditorDialog(getContext(), this, this, mode, view);
					location = dlg.cascade(location);
					dlg.requestFocus();
				} catch (MatrixException ex) {
					ErrorDialog dlg = error(ex);
					location = dlg.cascade(location);
					dlg.requestFocus();
				}
			}
	
			// Reset cursor
			setCursor(cursor);
		}
		return location;
	}

    /**
	* Selects all the items in the View Manager
	*/
 	void selectAll()
	{
		_viewList.selectAll();
	}

	 /**
	 * Unselect all the items in View Manager
	 */
	void selectNone()
	{
		_viewList.unselectAll();
	}

	/**
	 * Deletes the selected views.
	 */
    	void delete()
	{
        	// _viewList is null when load() did not finish building the list.
        	if (_viewList != null) {
			Point location = null;

            		ListerIconList list = _viewList.getSelections();
            		ListerIconItr itr = new ListerIconItr(list);
            		ListerIconListModel model = (ListerIconListModel) _viewList.getList().getModel();

			Object[] options = {
				MatrixDialogStringResource.getString("Yes", getContext().getLocale()),
				MatrixDialogStringResource.getString("No", getContext().getLocale()),
				MatrixDialogStringResource.getString("CancelButton", getContext().getLocale())
			};

			// Check the selected views
            		while (itr.next()) {

                		if (itr.obj() instanceof ViewListerIcon) {
					View view = ((ViewListerIcon) itr.obj()).getView();

					String title = StringResource.format(
						MatrixDialogStringResource.getString("DeleteViewDialog", getContext().getLocale()), "name", view.getName());

					String msg = StringResource.format(
						MatrixDialogStringResource.getString("DeleteViewPrompt", getContext().getLocale()), "name", view.getName());

					// Cancel is the default button. Yes returns 0 and deletes, No returns 1 and
					// skips this view, Cancel returns 2 and stops the loop. Closing the prompt
					// returns -1, which is treated like No.
					int n = JOptionPane.showOptionDialog(
						this, msg, title, JOptionPane.YES_NO_CANCEL_OPTION,
						JOptionPane.WARNING_MESSAGE, null, options, options[2]);

					if (n == 0) {
                        			try {

							// Delete the View
							view.open(getContext());
                            				// The view is opened, removed and closed in the
                            				// database; a failure is shown as an error dialog
                            				// cascaded from the previous one.
							try {
								view.remove(getContext());
							} finally {
								view.close(getContext());
							}

							// Remove the deleted view from the list
							model.removeElement(itr.obj());
							viewEdited(new ViewManagerEvent(this, view, null, ViewManagerEvent.VIEW_REMOVED));

						} catch (MatrixException ex) {
                                    			ex.addMessage(
							StringResource.format(
								MatrixErrorStringResource.getString("CantDeleteView", getContext().getLocale()),
								"name", view.getName()));
                            				ErrorDialog dlg = error(ex);
                            				location = dlg.cascade(location);
                            				dlg.requestFocus();
                        			}

					} else if (n == 2) {

						// Quit Iteration Loop
						break;
					}
				}
			}

            		// Count again after removals so the controls match the rows still selected.
            		_selections = _viewList.getSelectionCount();
            	updateUI();
		}
	}
}
