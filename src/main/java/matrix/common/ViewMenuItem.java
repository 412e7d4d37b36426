package matrix.common;

import javax.swing.JRadioButtonMenuItem;

import matrix.db.View;

/**
 * A radio button menu item that carries a label and a view object.
 * 
 * @see matrix.common.ViewContainer
 */
public class ViewMenuItem extends JRadioButtonMenuItem implements ViewContainer {
	/**
	 * Matrix view object
	 */
	private View _view;

	/**
	 * Initialize this instance of this object, set the label and view object.
	 * 
	 * @param name Label and name of the menu item
	 * @param view Matrix view to associate with name
	 * @exception IllegalArgumentException Null view
	 */
	public ViewMenuItem(String name, View view) throws IllegalArgumentException {
		// put name in as label
		super(name);

		// The component name is set to the label, so a lookup by name finds the item by its label.
		setName(name);

		// if view not null
		if (view != null) {
			// assign view
			_view = view;
		} else {
			// The check runs after super, but a null view still keeps the item from reaching the
			// caller.
			throw new IllegalArgumentException(getClass().toString() + " null View in constructor");
		}
	}

	/**
	 * Return the view object
	 * 
	 * @return View
	 */
	public View getView() {
		// return object
		return _view;
	}
}
