package matrix.common;

/**
 * Contains winow sizes of standard UI elements
 */
public class CommonDialogSize {

    /**
     * Each chooser has a width (W) and height (H) value.
     */
    public static final int typeChooserW = 350;
    public static final int typeChooserH = 550;
    public static final int userChooserW = 350;
    public static final int userChooserH = 550;
}
