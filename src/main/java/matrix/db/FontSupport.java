package matrix.db;

/**
 * The client's font settings: the default font of wizards.
 */
public class FontSupport
{
    private static String _defaultWizardFont;

    public static void setDefaultWizardFont(String font)
    {
        _defaultWizardFont = font;
    }
}
