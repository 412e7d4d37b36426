package matrix.common;

import javax.swing.JTextArea;

// Text area that does not manage focus, so Tab moves to the next component
class TabTextArea extends JTextArea
{
    private final WizardDialog wizard;

    TabTextArea(WizardDialog dialog)
    {
        super();
        this.wizard = dialog;
    }

    /**
     * Returning false lets Tab move focus instead of inserting a tab character.
     */
    public boolean isManagingFocus() {
        return false;
    }    
    
}
