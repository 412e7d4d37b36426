package matrix.common;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JToolBar;

import matrix.db.Context;
import matrix.db.Program;
import matrix.db.ProgramItr;
import matrix.db.ProgramList;
import matrix.db.ToolSet;
import matrix.db.ToolSetItr;
import matrix.db.ToolSetList;
import matrix.resource.MethodGIFResource;
import matrix.resource.WizardGIFResource;
import matrix.util.ImageCache;
import matrix.util.MatrixException;

/**
 * This tool bar displays the group's active program objects.
 * 
 *
 * @see matrix.db.Program
 */
public class ProgramBar extends JToolBar {
    /**
     * Constructor.
     */
    public ProgramBar() {
	setFloatable(false);
        setBorder(null);
    }

    /**
     * Load this tool bar with the programs from this group's active
     * tool sets and programs.   Programs are iconized.
     *
     * @param context the context.
     * @param toolSets the list of ToolSet objects.
     * @param listener the ActionListener of selection events.
     * @param updateUI receives the ProgramButtons of method programs.
     */
    public void load(Context context, ToolSetList toolSets,
		     ActionListener listener, Vector updateUI) {
	// Clear the old buttons first so a reload replaces the bar instead of appending to it.
	removeAll();
        // updateUI must not be null here, unlike in the ProgramList overload. It is emptied so it
        // ends up holding only this load's buttons.
        updateUI.removeAllElements();
	Image methodImage =
	    (Image)ImageCache.getImage(new MethodGIFResource());
	Image wizardImage =
	    (Image)ImageCache.getImage(new WizardGIFResource());

	// A MatrixException ends loading early. Buttons already added stay on the bar, the layout
	// refresh is skipped, and the finally block still disconnects.
	try {
            context.connect();

	    if (toolSets != null && toolSets.size() > 0) {
                ToolSetItr tsi = new ToolSetItr(toolSets);

                while (tsi.next()) {
                    ToolSet toolSet = tsi.obj();

                    if (toolSet.isActive()) {
                        ProgramList programs = toolSet.getPrograms();

                        if (programs != null && programs.size() > 0) {
                            // Runs once per tool set, before any program image is read from
                            // ImageCache below.
                            Program.loadIcons(context, programs, methodImage, wizardImage);
                            ProgramItr pi = new ProgramItr(programs);

                            while (pi.next()) {
                                Program program = pi.obj();

                                // Programs without execute access get no button.
                                if (program.hasExecuteAccess()) {
                                    Image image = (Image)ImageCache.getImage(program);
                                    // getScaledInstance returns an image that loads
                                    // asynchronously. The wait below blocks until it is ready, so
                                    // the ImageIcon gets real 16x16 dimensions.
                                    image = image.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
                                    waitForImage(image);
                                    ProgramButton but = new ProgramButton(new ImageIcon(image), program);
                                    but.addActionListener(listener);
                                    but.setToolTipText(program.getName());

                                    // Only method programs are reported back to the caller through
                                    // updateUI.
                                    if (program.isMethod()) {
                                        updateUI.addElement(but);
                                    }

                                    add(but);
                                }
                            }
                            // One separator follows each active tool set with a non-empty list,
                            // even if no program passed the access check. The last group is also
                            // followed by one.
                            addSeparator();
                        }
                    }
                }
	    }
            // Force the layout to be recomputed when it is a BoxLayout
            if (getLayout() instanceof BoxLayout)
                ((BoxLayout)getLayout()).invalidateLayout(this);
            // Relays out the bar after buttons were removed and added.
            validate();
	} catch (MatrixException e) {
            e.printStackTrace();
        } finally {
            try {
                context.disconnect();
            } catch (MatrixException ex) {}
        }
    }

    /**
     * Load this tool bar with this group's active programs.
     * Programs are iconized.
     *
     * @param context the context.
     * @param programs the list of active Program objects.
     * @param listener the ActionListener of selection events.
     * @param updateUI receives the ProgramButtons of method programs;
     *        may be null.
     */
    public void load(Context context, ProgramList programs,
		     ActionListener listener, Vector updateUI) {
	removeAll();
        // Here updateUI may be null, in which case method buttons are simply not reported.
        if (updateUI != null)
            updateUI.removeAllElements();
	Image methodImage =
	    (Image)ImageCache.getImage(new MethodGIFResource());
	Image wizardImage =
	    (Image)ImageCache.getImage(new WizardGIFResource());

	try {
            context.connect();

	    if (programs != null && programs.size() > 0) {
                Program.loadIcons(context, programs, methodImage, wizardImage);
                // Sorted after icons are loaded. Buttons follow the sorted order, whereas the
                // tool-set overload keeps each list's own order.
                programs.sort();
		ProgramItr pi = new ProgramItr(programs);

		while (pi.next()) {
		    Program program = pi.obj();

		    if (program.hasExecuteAccess()) {
                        Image image = (Image)ImageCache.getImage(program);
                        image = image.getScaledInstance(16, 16, Image.SCALE_DEFAULT);
                        waitForImage(image);
			ProgramButton but = new ProgramButton(new ImageIcon(image), program);
			but.addActionListener(listener);
			but.setToolTipText(program.getName());

			if (program.isMethod() && updateUI != null)
			    updateUI.addElement(but);

			add(but);
		    }
		}
                // Only one separator here, placed after all the buttons.
                addSeparator();
            }
            // Force the layout to be recomputed when it is a BoxLayout
            if (getLayout() instanceof BoxLayout)
                ((BoxLayout)getLayout()).invalidateLayout(this);
            validate();
	} catch (MatrixException e) {
            e.printStackTrace();
        } finally {
            try {
                context.disconnect();
            } catch (MatrixException e) {}
        }
    }
    /**
     * Blocks the calling thread until the image finishes loading or fails. A null image returns at
     * once. An interrupt ends the wait early.
     */
    protected void waitForImage(Image image) {
        if (image != null) {
            MediaTracker mt = new MediaTracker(this);
            try {
                mt.addImage(image, 0);
                mt.waitForID(0);
            } catch (InterruptedException e) {}
        }
    }
}
