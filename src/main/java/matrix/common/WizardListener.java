package matrix.common;

import java.awt.Image;

import matrix.db.Frame;
import matrix.db.FrameField;
import matrix.db.FrameFieldList;

/**
 * The WizardListener interface defines the callbacks that a control frame
 * triggers on the client application. A client application must implement
 * this interface to communicate with the controller frame.
 *
 */
public interface WizardListener {

    /** 
     * Called when the user pressed the Next button. The client should move to 
     * the next page of the wizard.
     *
     * @param fields the list of FrameFields in the current wizard page.
     */
    public void wizardNextFrame(FrameFieldList fields);
    /** 
     * Called when the user pressed the Previous button. The client should move to
     * the previous page of the wizard.
     *
     * @param fields the list of FrameFields in the current wizard page.
     */
    public void wizardPreviousFrame(FrameFieldList fields);
    /** 
     * Called when the user pressed the Finish button. The client should handle the
     * information collected in the wizard.
     *
     * @param fields the list of FrameFields in the current wizard page.
     */
    public void wizardFinish(FrameFieldList fields);
    /** 
     * Called when the user dismissed the wizard. The client can safely discard the
     * information collected in the wizard.
     */
    public void wizardDismissed();
    /** 
     * Called when a client needs to display a page frame.
     *
     * @param controlFrame the wizard controller frame.
     * @param infoField contains information for the wizard page.
     * @return Image the wizard page or null if not handled.
     */
    public Image wizardGetImage(Frame controlFrame, FrameField infoField);
    /** 
     * Called when the user pressed a wizard button.
     *
     * @param name the button id.
     * @param fields the list of FrameFields of the current wizard page.
     */
    public void wizardButtonPressed(String name, FrameFieldList fields);
}
