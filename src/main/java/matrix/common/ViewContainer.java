package matrix.common;

import matrix.db.View;

/**
 * Interface to indicate that an object can return a view object.
 * 
 * @see matrix.common.ViewMenuItem
 */
public interface ViewContainer {
	/**
	 * Return the view object.
	 * 
	 * @return View object
	 */
	public View getView();
}
