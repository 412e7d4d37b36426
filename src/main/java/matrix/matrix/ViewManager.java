package matrix.matrix;

/**
 * ViewManagerCloneDialog calls viewEdited with the newly cloned object after a successful clone.
 */
public interface ViewManager {

  // this interface is implemented by classes that wish to
  // know about changes that occur in the Views they manage.

  public void viewEdited(ViewManagerEvent e);
}
