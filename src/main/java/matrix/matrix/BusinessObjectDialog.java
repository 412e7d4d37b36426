/*
 * Turns a list of selected viewer gizmos into the matching sub-dialogs (attributes, history,
 * checkout, navigation and so on) or into direct database actions such as delete, lock, freeze and
 * disconnect, and supplies the viewer callbacks that business object dialogs share. Menu and
 * button events arrive through actionPerformed and itemStateChanged, which take the current
 * selection from getSelections and dispatch by component type or name; subclasses supply the
 * selection, the viewer and the change hooks. Database work repeats one order: connect the
 * context, open the object, act, close, then disconnect, with failures either shown in error
 * dialogs or dropped, depending on the method. Icon images and titles follow the view-by and
 * title-mode settings, and per-type program and form lists are cached in static tables that every
 * instance shares.
 */
package matrix.matrix;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import matrix.common.BusinessObjectContainer;
import matrix.common.BusinessObjectIcon;
import matrix.common.BusinessObjectViewerClient;
import matrix.common.CommonDialog;
import matrix.common.CueMenuItem;
import matrix.common.ErrorDialog;
import matrix.common.FilterMenuItem;
import matrix.common.FormContainer;
import matrix.common.FormDialog;
import matrix.common.FormMenuItem;
import matrix.common.IndentedFileIcon;
import matrix.common.IndentedFormatIcon;
import matrix.common.IndentedRelationshipLink;
import matrix.common.NamePatternDialog;
import matrix.common.PaginatorBar;
import matrix.common.ProgramContainer;
import matrix.common.ProgramMenuItem;
import matrix.common.RelationshipContainer;
import matrix.common.RevisionPatternDialog;
import matrix.common.RoleMenuItem;
import matrix.common.StarBusinessObjectIcon;
import matrix.common.StarRelationshipLink;
import matrix.common.TableMenuItem;
import matrix.common.TipMenuItem;
import matrix.common.ToolSetMenuItem;
import matrix.common.TypeChooserDialog;
import matrix.common.ViewMenuItem;
import matrix.common.WizardDialog;
import matrix.db.BusinessObject;
import matrix.db.BusinessObjectItr;
import matrix.db.BusinessObjectList;
import matrix.db.BusinessType;
import matrix.db.Context;
import matrix.db.Cue;
import matrix.db.CueList;
import matrix.db.FileList;
import matrix.db.Filter;
import matrix.db.FilterList;
import matrix.db.Form;
import matrix.db.FormItr;
import matrix.db.FormList;
import matrix.db.Format;
import matrix.db.FormatItr;
import matrix.db.FormatList;
import matrix.db.InstanceDeletedEvent;
import matrix.db.Program;
import matrix.db.ProgramItr;
import matrix.db.ProgramList;
import matrix.db.Relationship;
import matrix.db.RelationshipList;
import matrix.db.Role;
import matrix.db.RoleItr;
import matrix.db.RoleList;
import matrix.db.Table;
import matrix.db.TableItr;
import matrix.db.TableList;
import matrix.db.Tip;
import matrix.db.TipList;
import matrix.db.ToolSet;
import matrix.db.ToolSetItr;
import matrix.db.ToolSetList;
import matrix.db.View;
import matrix.db.ViewItr;
import matrix.db.ViewList;
import matrix.db.Visuals;
import matrix.db.VisualsChangedEvent;
import matrix.db.VisualsListener;
import matrix.resource.TypeGIFResource;
import matrix.util.ImageCache;
import matrix.util.ListSortItr;
import matrix.util.MatrixException;
import matrix.util.StringItr;
import matrix.util.StringList;
import matrix.util.StringResource;
import matrix.vui.DialogClient;
import matrix.vui.DragAndDropSource;
import matrix.vui.DragAndDropViewerClient;
import matrix.vui.JMenuPlus;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerGizmoList;
import matrix.vui.ViewerIcon;

/**
 * The <code>BusinessObjectDialog</code> class is the common sub-class for
 * business objects.  This class does not know how the business objects are
 * finally displayed.  However this class does do the common tasks for
 * dealing with business object dialogs such as a Navigator and a Query dialog.
 */

public abstract class BusinessObjectDialog extends CommonDialog implements ClipboardOwner, BusinessObjectViewerClient, DragAndDropViewerClient, ActionListener, ItemListener, PopupMenuListener, VisualsListener
{
    /**
     * Constant representing how the icon looks with respect to the type
     */
     protected final static int viewIcons = 1;

    /**
     * Constant representing how the icon looks with respect to the object
     */
    protected final static int viewDetails = 2;

    /**
     * Viewer mode holds non-graph modes: nonmodal and modal
     */
    protected int            _viewerMode;

    /**
     * View-by mode read by getImage, constructIcon, refreshIcon and setViewBy. It starts at
     * viewIcons, and setViewBy(int) only accepts values 1 to 3, so it stays in that range. With
     * viewDetails an object's own image is preferred over its type image; with viewIcons the type
     * image is used; at value 3, icons built by constructIcon get no image and line mode 0.
     */
    private int             _viewBy    = BusinessObjectDialog.viewIcons;
    /**
     * Title mode for icons, reusing the same two constants as view-by. viewDetails, the default,
     * titles each icon with the ObjectName pattern of type, name and revision; viewIcons puts the
     * object's tip in the title when one exists. Any other value leaves titles untouched, since
     * the switch in constructIcon and refreshIcon has an empty default branch.
     */
    private int             _titleMode = BusinessObjectDialog.viewDetails;

    /**
     * Cache of sorted program lists keyed by business type name. Being static, it is shared by
     * every dialog of this class and its subclasses, so initPrograms in one dialog empties it for
     * all of them; entries are only added by getPrograms(BusinessType) after a successful load.
     */
    private static Hashtable _programs = new Hashtable();
    /**
     * Cache of form lists keyed by business type name, shared across all instances like _programs.
     * The key ignores the flags passed to getFormList, so whichever flags load a type first decide
     * the list that every later lookup for that type receives, including lookups through getForms.
     */
    private static Hashtable _forms = new Hashtable();
    
    /**
     * The business object list this dialog last placed on the clipboard. lostOwnership compares
     * the lost contents with it by reference and clears it only on a match; cleanup clears it as
     * well.
     */
    protected BusinessObjectList _clipboardSelection;
    /**
     * Visuals (views, filters, tips, cues, tables, tool sets and roles) that drive this dialog's
     * display. roleChanged and viewChanged either replace the whole object with context defaults
     * or copy single lists into it, and actionPerformed hands new Visuals built from it to the
     * dialogs it opens.
     */
    protected Visuals            _visuals;

    /**
     * Starts false; setIgnoreInstanceChangedEvents is the setter offered to viewer code.
     */
    protected boolean _ignoreInstanceChangedEvents = false;

    /**
     * Reported by isLoading; starts false.
     */
    protected boolean _isLoading = false;

    protected JPopupMenu _popupMenu;

    /**
     * Construct a new business object dialog for the given context and the client.
     *
     * @param context the context.
     * @param client  the client.
     */

    public BusinessObjectDialog(Context context, DialogClient client)
    {
        // Delegates with a newly constructed Visuals, so a dialog built this way starts with that
        // object until roleChanged, viewChanged or contextChanged replace or fill it.
        this(context, client, new Visuals());
    }

    /**
     * Construct a new business object dialog for the given context and the client.
     *
     * @param context the context.
     * @param client  the client.
     * @param visuals the visuals.
     */

    public BusinessObjectDialog(Context context, DialogClient client, Visuals visuals)
    {
        super(context, client);

        _visuals = visuals;

        // Registers this dialog for instance and visuals events on the context. dismiss removes
        // both listeners again; nothing else in this class removes them, so the two calls must
        // stay paired.
        context.getInstanceSupport().addInstanceListener(this);
        context.getVisualsSupport().addVisualsListener(this);
    }

    /**
     * Dismiss the dialog.
     */

    public void dismiss()
    {
        // When the inherited isProgramNameSet check passes, the current selections run through
        // getSelectedObjects, which hands their object ids to addToArgs under the SELECTEDOBJECTS
        // key before the dialog is torn down. The list it returns is not kept here.
        if (isProgramNameSet())
        {   
            ViewerGizmoList selections = getSelections();
            getSelectedObjects(selections);
        }
        // Listeners are removed before super.dismiss, so no instance or visuals event is delivered
        // to a dialog in the middle of being dismissed.
        getContext().getInstanceSupport().removeInstanceListener(this);
        getContext().getVisualsSupport().removeVisualsListener(this);
        super.dismiss();
    }

    /**
     * Show the name pattern dialog.
     */

    public void showNamePatternDialog()
    {
        // Helper dialogs are looked up by identifier, so a repeated request reuses the open window
        // and only gives it focus. A newly created pattern dialog is added as a helper but is not
        // asked for focus here.
        Window dialog = findHelperDialog(NamePatternDialog.getIdentifier());
        if (dialog == null)
        {   
            addHelperDialog(new NamePatternDialog(getContext(), this));
        }
        else
        {   
            dialog.requestFocus();
        }
    }

    /**
     * Show the type chooser dialog.
     */

    public void showTypeChooserDialog()
    {
        // Unlike the pattern dialogs, creating the type chooser can throw MatrixException; the
        // error dialog then takes its place in the dialog variable, so the focus request below
        // goes to whichever window now exists.
        Window dialog = findHelperDialog(TypeChooserDialog.getIdentifier());
        if (dialog == null)
        {   
            try
            {   
                dialog = new TypeChooserDialog(getContext(), this);
                addHelperDialog(dialog);
            }
            catch (MatrixException ex)
            {   
                dialog = error(ex);
            }
        }
        if (dialog != null)
        {   
            dialog.requestFocus();
        }
    }

    /**
     * Show the revision pattern dialog.
     */

    public void showRevisionPatternDialog()
    {
        // Same lookup-or-create rule as the name pattern dialog, keyed by the revision pattern
        // identifier.
        Window dialog = findHelperDialog(RevisionPatternDialog.getIdentifier());
        if (dialog == null)
        {   
            addHelperDialog(new RevisionPatternDialog(getContext(), this));
        }
        else
        {   
            dialog.requestFocus();
        }
    }

    /**
     * Show the attributes for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showAttributesDialog(ViewerGizmoList selections)
    {
        // Starting point for cascading: each dialog's cascade receives the point returned by the
        // previous one, beginning with null, and the last point is returned so a caller can keep
        // placing windows in the same chain. Error dialogs join the chain too, so a failure for
        // one gizmo does not disturb placement of the next.
        Point origin = null;

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingAttributes", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        // The wait cursor is saved first and restored after the loop. MatrixException is caught
        // per gizmo inside the loop, so one failing object does not stop the rest and the restore
        // and Ready message are still reached.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // A null selection list opens nothing, but the loading message, cursor change and Ready
        // message still run.
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                try
                {
                    // Business objects and relationships each get their own attributes dialog, and
                    // gizmos that are neither are skipped. The business object test comes first,
                    // so a gizmo implementing both interfaces is treated as an object.
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {
                        // BusinessObject Attributes

                         BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();

                        // allocate the attributes dialog

                        AttributesDialog dialog = new AttributesDialog(getContext(),getDialogClient(), bo);
                        // Every dialog is handed to getDialogClient, not to this dialog, so it is
                        // not registered as a helper here.
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    else
                    if (itr.obj() instanceof RelationshipContainer)
                    {
                        // Relationship Attributes

                        Relationship r = ((RelationshipContainer) itr.obj()).getRelationship();

                        // allocate the relationship attributes dialog

                        RelationshipAttributesDialog dialog = new RelationshipAttributesDialog(getContext(), getDialogClient(), r);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
                catch (MatrixException ex)
                {
                    // The error dialog takes the same slot in the cascade that the failed dialog
                    // would have used.
                    ErrorDialog dialog = error(ex);
                    origin = dialog.cascade(origin);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the info for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showInfoDialog(ViewerGizmoList selections)
    {
        // Same cascade, cursor and message pattern as showAttributesDialog, reusing the
        // LoadingAttributes text; only business object gizmos are handled, relationship gizmos are
        // skipped.
        Point origin = null;

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingAttributes", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                try
                {
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {
                        // BusinessObject Info

                        BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                        Relationship r = null;

                        // The relationship comes from the link the icon hangs from, in either the
                        // indented or the star layout; an icon without a link leaves r null. The
                        // casts require a BusinessObjectIcon's link to be an
                        // IndentedRelationshipLink and a StarBusinessObjectIcon's link to be a
                        // StarRelationshipLink.
                        if (itr.obj() instanceof BusinessObjectIcon)
                        {
                            // get the relationship that this gizmo is connected from

                            IndentedRelationshipLink link = (IndentedRelationshipLink) ((BusinessObjectIcon) itr.obj()).getLink();
                            if (link != null)
                            {
                                r = link.getRelationship();
                            }
                        }
                        if (itr.obj() instanceof StarBusinessObjectIcon)
                        {
                            // get the relationship that this gizmo is connected from

                            StarRelationshipLink link = (StarRelationshipLink) ((StarBusinessObjectIcon) itr.obj()).getLink();
                            if (link != null)
                            {
                                r = link.getRelationship();
                            }
                        }

                        // allocate the info dialog if not already there

                        InfoDialog info = (InfoDialog) this.findCommonDialog(InfoDialog.getIdentifier());
                        // Only one info dialog is kept. When findCommonDialog finds none, a new
                        // one is built for this object and its relationship; when one exists, it
                        // is reloaded and brought to the front instead of opening another, so
                        // later objects in a multiple selection reuse the same window.
                        if (info == null)
                        {
                            // getViewer returns null in this class, so this line needs a subclass
                            // whose getViewer returns a viewer with a BusinessObjectViewerClient.
                            info = new InfoDialog(this.getContext(), getDialogClient(), (BusinessObjectViewerClient) this.getViewer().getViewerClient(), bo, r);
                            origin = info.cascade(origin);
                            info.requestFocus();
                            info.toFront();
                        }
                        else
                        {
                            // The reload takes only the viewer client, so the bo and r worked out
                            // above are not passed on this path.
                            info.reload((BusinessObjectViewerClient) this.getViewer().getViewerClient());
                            info.requestFocus();
                            info.toFront();
                        }
                    }
                }
                catch (MatrixException ex)
                {
                    ErrorDialog dialog = error(ex);
                    origin = dialog.cascade(origin);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the states for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showStatesDialog(ViewerGizmoList selections)
    {
        // Unlike attributes and info, no message is shown before the loop; each object gets its
        // own LoadingStatesOf message as it is reached.
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                // The status text is formatted from the type, name and revision placeholders, so
                // the user sees which object is loading; relationship gizmos are skipped.
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    message(StringResource.format(MatrixMessageStringResource.getString("LoadingStatesOf", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision()));
                    try
                    {
                        StatesDialog dialog = new StatesDialog(getContext(), getDialogClient(), o);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the formats for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showFormatsDialog(ViewerGizmoList selections)
    {
        // Same cascade pattern as the other per-object dialogs, with the LoadingFormats message;
        // one FormatsDialog opens for each selected business object.
        Point origin = null;

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingFormats", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    try
                    {
                        FormatsDialog dialog = new FormatsDialog(getContext(), getDialogClient(), o);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Opens the format and file chooser for one business object; openForView(BusinessObject) calls
     * it when more than one format holds files or a single format holds several. The returned
     * point is that dialog's cascade position, or the error dialog's when construction fails.
     */
    public Point showOpenForViewDialog(BusinessObject bo)
    {
        Point origin = null;

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingFormats", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        try {
            OpenForViewDialog dialog = new OpenForViewDialog(getContext(), getDialogClient(), bo);
            origin = dialog.cascade(origin);
            dialog.requestFocus();
        }
        catch (MatrixException ex)
        {
            ErrorDialog dialog = error(ex);
            origin = dialog.cascade(origin);
            dialog.requestFocus();
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the checkout dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void showCheckoutDialog(ViewerGizmoList selections)
    {   
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        // With null selections nothing opens; the loading message, cursor and Ready message still
        // run.
        if (selections != null)
        {   
            BusinessObjectList bol = new BusinessObjectList();
            BusinessObjectList bolNoFiles = new BusinessObjectList();
            boolean fmtFilesSelected = false;
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                // Format and file icons are flagged and skipped before the container test, so they
                // never land in either object list even if they also carry a business object; they
                // only matter when no selected object has files.
                if (itr.obj() instanceof IndentedFormatIcon || itr.obj() instanceof IndentedFileIcon)
                {
                    fmtFilesSelected = true;
                    continue;
                }
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    // hasFiles connects, opens and reads formats per object, so each selected
                    // object costs its own connect and disconnect; any error there counts as no
                    // files.
                    if (hasFiles(o))
                    {
                        bol.addElement(o);
                    }
                    else
                    {
                        bolNoFiles.addElement(o);
                    }
                }
            }
            // Display the objects that have no files.
            if (bolNoFiles.size() > 0){
                // All objects without files are reported together: one MatrixException collects a
                // NoFiles message per object, with the format placeholder filled with an empty
                // value, and a single error dialog shows the lot.
                MatrixException merNoFiles = new MatrixException();
                BusinessObjectItr boitr = new BusinessObjectItr(bolNoFiles);
                while(boitr.next())
                {
                    merNoFiles.addMessage(StringResource.format(MatrixErrorStringResource.getString("NoFiles", getContext().getLocale()), "type", boitr.obj().getTypeName(), "name", boitr.obj().getName(), "revision", boitr.obj().getRevision(), "format", ""));
                }
                ErrorDialog errdlg = error(merNoFiles);
                errdlg.requestFocus();
            }            
            // Precedence: objects with files open one CheckoutDialog for all of them; only when
            // none qualify and format or file icons were selected does CheckoutPathDialog receive
            // the whole raw selection. Example: object A with files plus a format icon F opens a
            // CheckoutDialog for A alone and F is ignored; F alone opens CheckoutPathDialog.
            if (bol.size() > 0)
            {   
                try
                {   
                    CheckoutDialog dialog = new CheckoutDialog(getContext(), getDialogClient(), bol);
                    dialog.requestFocus();
                }
                catch (MatrixException ex)
                {   
                    ErrorDialog dialog = error(ex);
                    dialog.requestFocus();
                }
            }
            else if (fmtFilesSelected)
            {
                try
                {   
                    CheckoutPathDialog dialog = new CheckoutPathDialog(getContext(), getDialogClient(), selections);
                    dialog.requestFocus();
                }
                catch (MatrixException ex)
                {   
                    ErrorDialog dialog = error(ex);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Show the checkin dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showCheckinDialog(ViewerGizmoList selections)
    {
        // Unlike checkout, each selected business object gets its own CheckinDialog in the
        // cascade, with no files check beforehand.
        Point origin = null;
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    try
                    {   
                        CheckinDialog dialog = new CheckinDialog(getContext(), getDialogClient(), o);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {   
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the basics for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showBasicsDialog(ViewerGizmoList selections)
    {
        // No opening message here; each branch sets its own loading message just before its dialog
        // is built.
        Point origin = null;
        
        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                try
                {
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {
                        // BusinessObject Basics

                        BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                        // The object branch uses the plain LoadingBasics text with no
                        // placeholders.
                        message(MatrixMessageStringResource.getString("LoadingBasics", getContext().getLocale()));

                        // allocate the basics dialog

                        BasicDialog dialog = new BasicDialog(getContext(), getDialogClient(), bo);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    else
                    if (itr.obj() instanceof RelationshipContainer)
                    {
                        // Relationship Basics

                        Relationship r = ((RelationshipContainer) itr.obj()).getRelationship();
                        // Placeholders carry the relationship type name and the type, name and
                        // revision of both ends; the key names passed here must match those in the
                        // LoadingBasicsAboutFromTo resource string or the values are not filled
                        // in.
                        message(StringResource.format(MatrixMessageStringResource.getString("LoadingBasicsAboutFromTo", getContext().getLocale()), "name", r.getRelationshipType().getName(), "getType", r.getFrom().getTypeName(), "getName", r.getFrom().getName(), "getRevision", r.getFrom().getRevision(), "toType", r.getTo().getTypeName(), "toName", r.getTo().getName(), "toRevision", r.getTo().getRevision()));

                        // allocate the relationship basics dialog

                        RelationshipBasicDialog dialog = new RelationshipBasicDialog(getContext(), getDialogClient(), r);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
                catch (MatrixException ex)
                {
                    ErrorDialog dialog = error(ex);
                    origin = dialog.cascade(origin);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;

    }

    /**
     * Show the navigate dialogs for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    protected Point showNavigatorDialog(ViewerGizmoList selections)
    {
        // Passes a newly constructed Visuals, while the Navigator action in actionPerformed passes
        // one built from this dialog's own visuals.
        return showNavigatorDialog(selections, new Visuals());
    }

    /**
     * Show the navigate dialogs for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    protected Point showNavigatorDialog(ViewerGizmoList selections, Visuals visuals)
    {
        Point origin = null;
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingRelationships", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    try
                    {   
                        // Each selected business object gets its own navigator, and all of them
                        // share the single visuals object passed in.
                        NavigatorDialog dialog = new NavigatorDialog(getContext(), getDialogClient(), o, visuals);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {   
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the reassign dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void showReassignDialog(ViewerGizmoList selections)
    {
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            // Non-object gizmos are dropped. The reassign dialog still opens whenever selections
            // is non-null, even if no business object was found, and it also receives the current
            // view-by mode.
            BusinessObjectList bol = new BusinessObjectList();
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    bol.addElement(o);
                }
            }
            try
            {   
                ReassignDialog dialog = new ReassignDialog(getContext(), getDialogClient(), bol, getViewBy());

                dialog.requestFocus();
            }
            catch (MatrixException ex)
            {   
                ErrorDialog dialog = error(ex);
                dialog.requestFocus();
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Collects every selected business object into one list and opens a single RouteDialog for it,
     * with the given visuals; same cursor and message handling as showReassignDialog.
     */
    public void showRouteDialog(ViewerGizmoList selections, Visuals visuals)
    {
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            BusinessObjectList bol = new BusinessObjectList();
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    bol.addElement(o);
                }
            }
            try
            {
                // The visuals come before the object list in this constructor, the reverse of
                // ConnectDialog's order.
                RouteDialog dialog = new RouteDialog(getContext(), getDialogClient(), visuals, bol);

                dialog.requestFocus();
            }
            catch (MatrixException ex)
            {
                ErrorDialog dialog = error(ex);
                dialog.requestFocus();
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Show the connect dialog for each selected business object.
     *
     * @param selections   the current list of selected iicon gizmos.
     */

    public Point showConnectDialog(ViewerGizmoList selections, BusinessObjectList bol)
    {
        // Each selected business object gets its own ConnectDialog, and every one of them receives
        // the same bol passed in by the caller.
        Point origin = null;

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    try
                    {   
                        ConnectDialog dialog = new ConnectDialog(getContext(), getDialogClient(), o, bol);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {   
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the revisions dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showRevisionsDialog(ViewerGizmoList selections)
    {
        // The null visuals is passed straight through to every RevisionsDialog.
        return showRevisionsDialog(selections, (Visuals) null);
    }

    /**
     * Show the revisions dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showRevisionsDialog(ViewerGizmoList selections, Visuals visuals)
    {
        // No opening message; each object announces itself with LoadingRevisionsOf inside the
        // loop.
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    message(StringResource.format(MatrixMessageStringResource.getString("LoadingRevisionsOf", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision()));
                    try
                    {   
                        RevisionsDialog dialog = new RevisionsDialog(getContext(), getDialogClient(), o, visuals);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {   
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the history dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showHistoryDialog(ViewerGizmoList selections)
    {
        // Handles both kinds of gizmo: business objects open HistoryDialog and relationships open
        // RelationshipHistoryDialog, each with its own status message.
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                try
                {
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {
                        // BusinessObject History

                        BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                        message(StringResource.format(MatrixMessageStringResource.getString("LoadingHistoryOf", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision()));

                        // allocate the history dialog

                        HistoryDialog dialog = new HistoryDialog(getContext(), getDialogClient(), bo);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    else
                    if (itr.obj() instanceof RelationshipContainer)
                    {
                        // Relationship History

                        Relationship r = ((RelationshipContainer) itr.obj()).getRelationship();
                        // This message uses the fromType, fromName and fromRevision keys, unlike
                        // the basics message for the same ends.
                        message(StringResource.format(MatrixMessageStringResource.getString("LoadingHistoryOfFromTo", getContext().getLocale()), "name", r.getRelationshipType().getName(), "fromType", r.getFrom().getTypeName(), "fromName", r.getFrom().getName(), "fromRevision", r.getFrom().getRevision(), "toType", r.getTo().getTypeName(), "toName", r.getTo().getName(), "toRevision", r.getTo().getRevision()));

                        // allocate the relationship history dialog

                        RelationshipHistoryDialog dialog = new RelationshipHistoryDialog(getContext(), getDialogClient(), r);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
                catch (MatrixException ex)
                {   
                    ErrorDialog dialog = error(ex);
                    origin = dialog.cascade(origin);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the methods dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showMethodsDialog(ViewerGizmoList selections)
    {
        // Each selected business object gets a MethodsDialog that also knows the relationship it
        // was reached through.
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                try
                {
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {
                        // BusinessObject Methods

                        BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                        // toSide comes from the link's getPointAtIcon together with the
                        // relationship; both stay null and false for an icon without a link, and
                        // MethodsDialog receives them with the object.
                        Relationship r = null;
                        boolean toSide = false;

                        if (itr.obj() instanceof BusinessObjectIcon)
                        {
                            // get the relationship that this gizmo is connected from

                            IndentedRelationshipLink link = (IndentedRelationshipLink) ((BusinessObjectIcon) itr.obj()).getLink();
                            if (link != null)
                            {   
                                r = link.getRelationship();
                                toSide = link.getPointAtIcon();
                            }
                        }
                        if (itr.obj() instanceof StarBusinessObjectIcon)
                        {   
                            // get the relationship that this gizmo is connected from

                            StarRelationshipLink link = (StarRelationshipLink) ((StarBusinessObjectIcon) itr.obj()).getLink();
                            if (link != null)
                            {   
                                r = link.getRelationship();
                                toSide = link.getPointAtIcon();
                            }
                        }

                        // allocate the methods dialog

                        MethodsDialog methods = new MethodsDialog(getContext(), getDialogClient(), bo, r, toSide);
                        origin = methods.cascade(origin);
                        methods.requestFocus();
                    }
                }
                catch (MatrixException ex)
                {   
                    ErrorDialog dialog = error(ex);
                    origin = dialog.cascade(origin);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the forms dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showFormsDialog(ViewerGizmoList selections)
    {
        // One FormsDialog per selected business object, cascaded like the others; relationship
        // gizmos are skipped.
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                try
                {
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {
                        // BusinessObject Forms

                        BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();

                        // allocate the forms dialog

                        FormsDialog dialog = new FormsDialog(getContext(), getDialogClient(), bo);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
                catch (MatrixException ex)
                {
                    ErrorDialog dialog = error(ex);
                    origin = dialog.cascade(origin);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Show the send mail dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void showSendDialog(ViewerGizmoList selections, Visuals visuals)
    {
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            // All selected business objects go into one list, and a single SendMailDialog receives
            // it along with the visuals; an empty list still opens the dialog when selections is
            // non-null.
            BusinessObjectList bol = new BusinessObjectList();
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    bol.addElement(o);
                }
            }
            try
            {   
                SendMailDialog dialog = new SendMailDialog(getContext(), getDialogClient(), visuals, bol);
                dialog.requestFocus();
            }
            catch (MatrixException ex)
            {   
                ErrorDialog dialog = error(ex);
                dialog.requestFocus();
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
       
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Show the view manger dialog.
     */

    public void showViewManagerDialog()
    {
        // The view manager is a helper dialog with this dialog as client, looked up by identifier
        // so a repeated request only focuses the open window. Creation runs under a wait cursor
        // that the finally restores even when construction throws.
        Window dialog = findHelperDialog(ViewManagerDialog.getIdentifier());
        if (dialog == null)
        {
            // set the wait cursor

            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
            try
            {
                dialog = new ViewManagerDialog(getContext(), this);
                addHelperDialog(dialog);
                dialog.requestFocus();
            }
            catch (MatrixException ex)
            {
                dialog = error(ex);
                dialog.requestFocus();
            }
            finally
            {
                // reset the wait cursor
                this.setCursor(saveCursor);
            }
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Show the visuals manger dialog.
     */

    public void showVisualsManagerDialog()
    {
        // Same single-window rule and finally-restored wait cursor as showViewManagerDialog, for
        // the visuals manager.
        Window dialog = findHelperDialog(VisualsManagerDialog.getIdentifier());
        if (dialog == null)
        {
            // set the wait cursor

            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
            try
            {
                dialog = new VisualsManagerDialog(getContext(), this);
                addHelperDialog(dialog);
                dialog.requestFocus();
            }
            catch (MatrixException ex)
            {
                dialog = error(ex);
                dialog.requestFocus();
            }
            finally
            {
                // reset the wait cursor
                this.setCursor(saveCursor);
            }
        }
        else
        {
            dialog.requestFocus();
        }
    }

    /**
     * Lock the files of the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void lockFiles(ViewerGizmoList selections)
    {
        // set the wait cursor

        Point origin = null;
        // The origin here only places error dialogs, since locking opens no dialogs of its own.
        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    message(StringResource.format(MatrixMessageStringResource.getString("Locking", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision()));
                    try
                    {   
                        // Each object gets its own connect, open, lock, close and disconnect
                        // cycle, so a failure on one object does not stop the others from being
                        // locked.
                        getContext().connect();

                        bo.open(this.getContext(), false);
                        bo.lock(this.getContext());
                        bo.close(this.getContext());
                        getContext().disconnect();
                    }
                    catch (MatrixException ex)
                    {   
                        // The CantLock line is appended to the caught exception, so the error
                        // dialog shows both the underlying failure and the type, name and revision
                        // that could not be locked.
                        ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantLock", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision()));
                        try
                        {
                            // A disconnect failure is dropped so it does not replace the original
                            // error being reported.
                            getContext().disconnect();
                        }
                        catch (MatrixException dex) {}
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // Give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Unlock the files of the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void unlockFiles(ViewerGizmoList selections)
    {
        // set the wait cursor

        Point origin = null;
        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    message(StringResource.format(MatrixMessageStringResource.getString("Unlocking", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision()));
                    try
                    {   
                        // Mirrors lockFiles step for step, with unlock in place of lock and
                        // CantUnlock as the added message.
                        getContext().connect();

                        bo.open(this.getContext(), false);
                        bo.unlock(this.getContext());
                        bo.close(this.getContext());
                        getContext().disconnect();
                    }
                    catch (MatrixException ex)
                    {   
                        ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantUnlock", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision()));
                        try
                        {
                            getContext().disconnect();
                        }
                        catch (MatrixException dex) {}
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);
        
        // Give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Show the original dialog.
     *
     * @param visuals the new visuals.
     */

    public void showOriginalDialog(Visuals visuals)
    {
        // The original dialog takes this dialog as its client and is registered as a helper,
        // unlike the per-object dialogs handed to getDialogClient. After the block, dialog holds
        // the found window, the new one or the error dialog, and that window gets focus.
        Window dialog = findHelperDialog(OriginalDialog.getIdentifier());
        if (dialog == null)
        {   
            try
            {   
                dialog = new OriginalDialog(getContext(), this, visuals);
                addHelperDialog((OriginalDialog) dialog);
            }
            catch (MatrixException ex)
            {   
                dialog = error(ex);
            }
        }
        dialog.requestFocus();
    }

    /**
     * Show the revision dialogs for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showRevisionDialog(ViewerGizmoList selections, Visuals visuals)
    {
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    try
                    {   
                        // Revision dialogs take this dialog as client and are added as helpers,
                        // one per selected object; unlike most show methods this one shows no
                        // loading or Ready message.
                        RevisionDialog dialog = new RevisionDialog(getContext(), this, o, visuals);
                        addHelperDialog(dialog);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {   
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        return origin;
    }

    /**
     * Show the clone dialogs for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showCloneDialog(ViewerGizmoList selections, Visuals visuals)
    {
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    try
                    {   
                        // Same as showRevisionDialog, one helper CloneDialog per selected object
                        // with the visuals passed in.
                        CloneDialog dialog = new CloneDialog(getContext(), this, o, visuals);
                        addHelperDialog(dialog);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                    catch (MatrixException ex)
                    {   
                        ErrorDialog dialog = error(ex);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        return origin;
    }


    /**
     * Show the grant dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void showGrantDialog(ViewerGizmoList selections)
    {
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            // One GrantDialog receives all selected business objects; non-object gizmos are
            // dropped.
            BusinessObjectList bol = new BusinessObjectList();
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    bol.addElement(o);
                }
            }
            try
            {   
                GrantDialog dialog = new GrantDialog(getContext(), getDialogClient(), bol);

                dialog.requestFocus();
            }
            catch (MatrixException ex)
            {   
                ErrorDialog dialog = error(ex);
                dialog.requestFocus();
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Show the revoke dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void showRevokeDialog(ViewerGizmoList selections)
    {
        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            // One RevokeDialog receives all selected business objects, built the same way as for
            // granting.
            BusinessObjectList bol = new BusinessObjectList();
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    bol.addElement(o);
                }
            }
            try
            {   
                RevokeDialog dialog = new RevokeDialog(getContext(), getDialogClient(), bol);
                dialog.requestFocus();
            }
            catch (MatrixException ex)
            {   
                ErrorDialog dialog = error(ex);
                dialog.requestFocus();
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Show the change dialog for the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public Point showChangeDialog(ViewerGizmoList selections, Visuals visuals)
    {
        Point origin = null;

        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {
                try
                {
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {
                        BusinessObject bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                        // The status text is the plain ChangingToInGovernedBy string, set before
                        // each dialog is built, with no object placeholders.
                        message(MatrixMessageStringResource.getString("ChangingToInGovernedBy", getContext().getLocale()));

                        // allocate the change dialog

                        ChangeDialog dialog = new ChangeDialog(getContext(), this, bo, visuals);
                        origin = dialog.cascade(origin);
                        dialog.requestFocus();
                    }
                }
                catch (MatrixException ex)
                {
                    ErrorDialog dialog = error(ex);
                    origin = dialog.cascade(origin);
                    dialog.requestFocus();
                }
            }
        }

        // reset the wait cursor

        this.setCursor(saveCursor);

        // Give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));

        return origin;
    }

    /**
     * Delete the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     */

    public void deleteObjects(ViewerGizmoList selections)
    {
        Point origin = null;
        
        if (selections != null)
        {   
            // array to hold the deleted objects so that we can
            // notify others that the object is delete when the transaction is completed
            BusinessObjectList boltoDelete = new BusinessObjectList(selections.size());
            // Button labels in Yes, No, Cancel order. showOptionDialog returns the chosen index,
            // so index 0 equals YES_OPTION and index 2 equals CANCEL_OPTION, and options[2] makes
            // Cancel the default button.
            Object[] options = {MatrixDialogStringResource.getString("Yes", getContext().getLocale()), MatrixDialogStringResource.getString("No", getContext().getLocale()), MatrixDialogStringResource.getString("CancelButton", getContext().getLocale())};
            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
            try
            {   
                // A failure to connect is caught by the outer catch, which shows an error dialog,
                // and no event is fired.
                getContext().connect();

                ViewerGizmoItr itr = new ViewerGizmoItr(selections);
    
                while (itr.next())
                {   
                    if (itr.obj() instanceof BusinessObjectContainer)
                    {    
                        BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                        String title = StringResource.format(MatrixDialogStringResource.getString("DeleteDialog", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision());
                        String msg = StringResource.format(MatrixDialogStringResource.getString("ReallyWantToDelete", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision());
    
                        // The user is asked once per business object, in selection order, through
                        // a modal dialog. Yes deletes the object, Cancel ends the loop so later
                        // objects are neither asked about nor deleted, and No or closing the
                        // dialog (CLOSED_OPTION) skips just this one.
                        int answer = JOptionPane.showOptionDialog(this, msg, title, JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[2]);
    
                        if (answer == JOptionPane.YES_OPTION)
                        {   
                            message(StringResource.format(MatrixMessageStringResource.getString("Deleting", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision()));
                            try
                            {
                                o.open(getContext());
                                o.remove(getContext());
                                o.close(getContext());
                                // Only objects whose open, remove and close all succeeded are
                                // recorded; a failure adds CantDelete, cascades an error dialog
                                // and the loop moves on to the next object.
                                boltoDelete.addElement(o);
                            }
                            catch (MatrixException ex)
                            {   
                                ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDelete", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision()));
                                ErrorDialog dialog = error(ex);
                                origin = dialog.cascade(origin);
                                dialog.requestFocus();
                            }
                        }
                        else
                        if (answer == JOptionPane.CANCEL_OPTION)
                        {   
                            // Objects already deleted before Cancel are still announced in the
                            // event below.
                            break;
                        }
                    }
                }

                // All deletions are announced in one InstanceDeletedEvent after disconnecting.
                // Example: three confirmed deletions of which one failed produce a single event
                // listing two objects; no confirmed deletion produces no event.
                getContext().disconnect();

                // notify others that the objects are being deleted
                if (boltoDelete != null && boltoDelete.size() > 0)
                {
                    getContext().getInstanceSupport().fireInstanceDeleted(new InstanceDeletedEvent(this, boltoDelete));
                }
            }
            catch (MatrixException ex)
            {
                error(ex);
            }
            finally
            {   
                // reset the wait cursor

                this.setCursor(saveCursor);
            }
        }
    }

    /**
     * Disconnect the from relationship side of the selected business objects.
     *
     * @param selections the current list of selected iicon gizmos.
     * @return boolean this operation status
     */

    public boolean disconnectObjects(ViewerGizmoList selections)
    {
        // time to disconnect the objects from the relationship

        Point origin = null;

        // True once at least one relationship was removed, even if others failed; false for null
        // selections or when nothing was removed.
        boolean bResult = false;
        
        if (selections != null)
        {   
            // set the wait cursor

            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
            try
            {   
                getContext().connect();

                ViewerGizmoItr itr = new ViewerGizmoItr(selections);

                while (itr.next())
                {   
                    // Only relationship gizmos are processed; business object icons in the
                    // selection are ignored.
                    if (itr.obj() instanceof RelationshipContainer)
                    {   
                        Relationship r = ((RelationshipContainer) itr.obj()).getRelationship();
                        // toObject holds the relationship's from end and fromObject its to end;
                        // the message below passes fromObject under the to keys and toObject under
                        // the from keys, so each placeholder still receives the matching end.
                        BusinessObject toObject = r.getFrom();
                        BusinessObject fromObject = r.getTo();
                        message(StringResource.format(MatrixMessageStringResource.getString("DisconnectingAsFrom", getContext().getLocale()), "toType", fromObject.getTypeName(), "toName", fromObject.getName(), "toRevision", fromObject.getRevision(), "relationship", r.getRelationshipType().getName(), "fromType", toObject.getTypeName(), "fromName", toObject.getName(), "fromRevision", toObject.getRevision()));
                        try
                        {   
                            r.open(getContext());
                            r.remove(getContext());
                            // The deletion event fires per relationship right after its removal,
                            // unlike deleteObjects, which batches; listeners see one event for
                            // each removed connection.
                            bResult = true;
                            // notify others that this connection is being deleted

                            RelationshipList rList = new RelationshipList(1);
                            rList.addElement(r);
                            getContext().getInstanceSupport().fireInstanceDeleted(new InstanceDeletedEvent(this, rList));
                        }
                        catch (MatrixException ex)
                        {   
                            ex.addMessage(StringResource.format(MatrixErrorStringResource.getString("CantDisconnectAsFrom", getContext().getLocale()), "toType", fromObject.getTypeName(), "toName", fromObject.getName(), "toRevision", fromObject.getRevision(), "relationship", r.getRelationshipType().getName(), "fromType", toObject.getTypeName(), "fromName", toObject.getName(), "fromRevision", toObject.getRevision()));
                            ErrorDialog dialog = error(ex);
                            origin = dialog.cascade(origin);
                            dialog.requestFocus();
                        }
                        finally
                        {
                            // always close
                            try
                            {
                                // Close runs in finally after both success and failure, and its
                                // own errors are dropped.
                                r.close(getContext());                                                        
                            }
                            catch (MatrixException ex)
                            {}
                        }
                    }
                }

                // Disconnect is inside the outer try, so a failure here reaches the outer catch
                // and is shown.
                getContext().disconnect();
            }
            catch (MatrixException ex)
            {
                error(ex);
            }
            finally
            {
                // reset the wait cursor
    
                this.setCursor(saveCursor);

                // give the user feedback about this operation
    
                message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            }
        }

        return bResult;
    }

    /**
     * Freeze the selected relationships.
     *
     * @param selections the current list of iicon gizmos.
     */

    public void freezeRelationships(ViewerGizmoList selections)
    {
        // time to freeze the relationship objects

        Point origin = null;

        if (selections != null)
        {   
            // set the wait cursor

            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
            try
            {   
                getContext().connect();

                ViewerGizmoItr itr = new ViewerGizmoItr(selections);

                while (itr.next())
                {
                    if (itr.obj() instanceof RelationshipContainer)
                    {
                        Relationship r = ((RelationshipContainer) itr.obj()).getRelationship();
                        // The status message names only the relationship type, not its ends.
                        message(StringResource.format(MatrixMessageStringResource.getString("FreezingRelationship", getContext().getLocale()), "relationship", r.getRelationshipType().getName()));
                        try
                        {   
                            r.open(getContext());
                            // Each relationship is opened, frozen and closed on its own; a failure
                            // for one adds CantFreezeRelationship and the loop continues.
                            r.freeze(getContext());
                            r.close(getContext());
                        }
                        catch (MatrixException ex)
                        {   
                            // The CantFreezeRelationship text has no placeholders, so the error
                            // dialog does not say which relationship failed.
                            ex.addMessage(MatrixErrorStringResource.getString("CantFreezeRelationship", getContext().getLocale()));
                            ErrorDialog dialog = error(ex);
                            origin = dialog.cascade(origin);
                            dialog.requestFocus();
                        }
                    }
                }

                getContext().disconnect();
            }
            catch (MatrixException ex)
            {
                // As in disconnectObjects, a connection failure here is reported to the user.
                error(ex);
            }
            finally
            {
                // reset the wait cursor
    
                this.setCursor(saveCursor);
    
                // give the user feedback about this operation
    
                message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            }
        }
    }

    /**
     * Thaw the selected relationships.
     *
     * @param selections the current list of iicon gizmos.
     */

    public void thawRelationships(ViewerGizmoList selections)
    {
        // time to thaw the relationship objects

        Point origin = null;

        if (selections != null)
        {   
            // set the wait cursor

            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
            try
            {   
                // Mirrors freezeRelationships, with thaw in place of freeze and the matching
                // messages.
                getContext().connect();

                ViewerGizmoItr itr = new ViewerGizmoItr(selections);

                while (itr.next())
                {
                    if (itr.obj() instanceof RelationshipContainer)
                    {
                        Relationship r = ((RelationshipContainer) itr.obj()).getRelationship();
                        message(StringResource.format(MatrixMessageStringResource.getString("ThawingRelationship", getContext().getLocale()), "relationship", r.getRelationshipType().getName()));
                        try
                        {   
                            r.open(getContext());
                            r.thaw(getContext());
                            r.close(getContext());
                        }
                        catch (MatrixException ex)
                        {   
                            ex.addMessage(MatrixErrorStringResource.getString("CantThawRelationship", getContext().getLocale()));
                            ErrorDialog dialog = error(ex);
                            origin = dialog.cascade(origin);
                            dialog.requestFocus();
                        }
                    }
                }

                getContext().disconnect();
            }
            catch (MatrixException ex)
            {
                error(ex);
            }
            finally
            {
                // reset the wait cursor
    
                this.setCursor(saveCursor);
    
                // give the user feedback about this operation
    
                message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
            }
        }
    }

    /**
     * Execute the specified program with the selected business object.
     *
     * @param method     the program.
     * @param selections the current list of iicon gizmos.
     */

    public void executeProgram(Program method, ViewerGizmoList selections)
    {
        // set the wait cursor

        Cursor saveCursor = getCursor();
        // The wait cursor is reset after either path below, since both catch their
        // MatrixException.
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // initialize the base object and the relationship

        BusinessObject bo = null;
        Relationship r = null;
        boolean toSide = false;

        // get the selected bo if any

        this.getSelectedObjects(null);
        // Only the first business object gizmo counts: its object becomes the program's base
        // object and its link, if any, supplies the relationship and side; the loop breaks right
        // after. With no such gizmo, or null selections, the program still runs with bo null.
        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();

                    //  get the relationship that this gizmo is connected from
                    if (itr.obj() instanceof BusinessObjectIcon)
                    {   
                        IndentedRelationshipLink link = (IndentedRelationshipLink) ((BusinessObjectIcon) itr.obj()).getLink();
                        if (link != null)
                        {   
                            r = link.getRelationship();
                            toSide = link.getPointAtIcon();
                        }
                    }
                    if (itr.obj() instanceof StarBusinessObjectIcon)
                    {   
                        StarRelationshipLink link = (StarRelationshipLink) ((StarBusinessObjectIcon) itr.obj()).getLink();
                        if (link != null)
                        {   
                            r = link.getRelationship();
                            toSide = link.getPointAtIcon();
                        }
                    }
                    break;
                }
            }
        }

        // Wizard programs run through a WizardDialog that gets the base object, the
        // SELECTEDOBJECTS argument list, the relationship and the side, followed by updateUI;
        // other programs execute directly against the database.
        if (method.isWizardProgram()){
            try{
                WizardDialog dialog = new WizardDialog(getContext(),getDialogClient(), method, bo, this.getSelectedObjects(selections),r,toSide);
                dialog.requestFocus(); 
                updateUI();            
            }
            catch (MatrixException ex){
                ErrorDialog dialog = error(ex);
                dialog.requestFocus();
            }
        }
        else{                   
            try
            {   
                // Direct execution: connect, open the program against bo, r and toSide, execute,
                // close and disconnect. The finally disconnects as well, so the connection is
                // released whether execution succeeds or throws, and any error from that call is
                // dropped.
                getContext().connect();
            
                // open the method

                method.open(getContext(), bo, r, toSide);

                // executeWithArgs receives the one-element list built by getSelectedObjects from
                // every selected business object, not only the base object.
                method.executeWithArgs(getContext(),this.getSelectedObjects(selections));
                // close the program

                method.close(getContext());

                // disconnect from the database

                getContext().disconnect();
            }
            catch (MatrixException ex)
            {   
                error(ex);
            }
            finally
            {
                try
                {
                    getContext().disconnect();
                }catch (MatrixException ex){}
            }
        }

        // reset the cursor

        this.setCursor(saveCursor);

        // Give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * Displays the specified form of the selected object.
     *
     * @param form       the form.
     * @param selections the current list of iicon gizmos.
     * @param readOnly   <b>yes</b> if the document should be non-editable, <b>no</b> otherwise.
     */

    public void showForm(Form form, ViewerGizmoList selections, boolean readOnly)
    {
        // set the wait cursor

        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // initialize the base object

        BusinessObject bo = null;

        // get the selected bo if any

        if (selections != null)
        {   
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                // The form is shown for the first business object in the selection; with none, bo
                // stays null and FormDialog receives null.
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    bo = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    break;
                }
            }
        }

        // allocate the form dialog
        try
        {
            // readOnly is passed through unchanged; actionPerformed passes false when a form menu
            // item is chosen.
            FormDialog dialog = new FormDialog(getContext(), getDialogClient(), form, bo, readOnly);
            dialog.requestFocus();
        }
        catch (MatrixException ex)
        {   
            ErrorDialog dialog = error(ex);
            dialog.requestFocus();
        }

        // reset the cursor

        this.setCursor(saveCursor);

        // give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * open the default file of the given business object.
     *
     * @param selections the current list of iicon gizmos.
     */

    public void viewObject(ViewerGizmoList selections)
    {   
        // Same split as checkout: objects without files are reported together in one error dialog,
        // and each object with files then goes through openForView in turn. Gizmos that are not
        // business object containers are ignored, and null selections do nothing at all.
        if (selections != null)
        {   
            BusinessObjectList bol = new BusinessObjectList();
            BusinessObjectList bolNoFiles = new BusinessObjectList();
            ViewerGizmoItr itr = new ViewerGizmoItr(selections);

            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    if (hasFiles(o))
                    {
                        bol.addElement(o);
                    }
                    else
                    {
                        bolNoFiles.addElement(o);
                    }
                }
            }
            // Display the objects that have no files.
            if (bolNoFiles.size() > 0){
                MatrixException merNoFiles = new MatrixException();
                BusinessObjectItr boitr = new BusinessObjectItr(bolNoFiles);
                while(boitr.next())
                {
                    merNoFiles.addMessage(StringResource.format(MatrixErrorStringResource.getString("NoFiles", getContext().getLocale()), "type", boitr.obj().getTypeName(), "name", boitr.obj().getName(), "revision", boitr.obj().getRevision(), "format", ""));
                }
                ErrorDialog errdlg = error(merNoFiles);
                errdlg.requestFocus();
            }
            if (bol.size() > 0){
                BusinessObjectItr boitr = new BusinessObjectItr(bol);
                while(boitr.next())
                {
                   // Each object picks its own path in openForView, so one selection can open
                   // files directly for some objects and chooser dialogs for others.
                   openForView(boitr.obj());
                }
            }
        }
    }

    /**
     * Open the specified files of business object.
     *
     * @param bo  the business object.
     */

    public void openForView(BusinessObject bo, String filterFormat, FileList filterFileList)
    {   
        String strViewFile;
        try
        {   
            // Works against the context from getFileContext: the applet's file context when one
            // exists, the main context otherwise. openForViewFcs returns the names of the fetched
            // files, and each one is handed to showDocument in order.
            getFileContext().connect();
            bo.open(this.getFileContext());
            StringList checkedOutFiles = bo.openForViewFcs(getFileContext(), false,filterFormat,filterFileList);
            StringItr sitr = new StringItr(checkedOutFiles);
            while(sitr.next()){
                strViewFile = sitr.obj();    
                this.getFileContext().showDocument(strViewFile, true, false);
            }
        }
        catch (MatrixException ex)
        {   
            error(ex);
        }
        finally
        {   
            try
            {
                // The finally closes the object and disconnects the file context even after an
                // error; failures in these two calls are dropped.
                bo.close(getFileContext());
                getFileContext().disconnect();
            }
            catch (MatrixException ex)
            {}
        }
    }

    /**
     * Open the specified files of business object.
     *
     * @param bo  the business object.
     */

    public void openForView(BusinessObject bo, String filterFormat)
    {   
        try
        {   
            // The file list is read under the main context and that connection released before
            // delegating, since the three-argument overload connects the file context itself.
            // Errors inside the delegate are shown by it, so this catch only sees failures while
            // reading the files.
            getContext().connect();
            bo.open(getContext(), false);
            //get the list of files of the specify format
            FileList selFiles = bo.getFiles(this.getContext(),filterFormat);
            bo.close(this.getContext());
            getContext().disconnect();
            //open the file(s) for viewing
            openForView(bo,filterFormat,selFiles);
        }
        catch (MatrixException ex)
        {   
            error(ex);
            try
            {
                getContext().disconnect();
            }
            catch (MatrixException dex) {}
        }
    }

    /**
     * Open the default file of business object.
     *
     * @param bo  the business object.
     */

    public void openForView(BusinessObject bo)
    {   
        String strViewFile;
        try
        {     
            // Decides how to open: formats that hold files are collected first. Two or more such
            // formats open the chooser; exactly one format with exactly one file is fetched and
            // shown directly; one format with several files also opens the chooser; none throws
            // NoFiles. Example: formats A with two files and B with none leave one format with two
            // files, so the chooser opens.
            getFileContext().connect();
            bo.open(this.getFileContext(), false);
            // Provide way to select the file(s) to open
            // Check if more than one file exists.
            // Prompt the user to open all or one
            FormatList filteredFormatList = new FormatList();
            FormatList formatList = bo.getFormats(this.getFileContext());
            FormatItr fitr = new FormatItr(formatList);
            Format curFormat;
            while(fitr.next()){
                curFormat = fitr.obj();
                if(curFormat.hasFiles()){
                    filteredFormatList.addElement(curFormat);
                }
            }
            if (filteredFormatList.size() > 1){
                // The chooser is opened while the object is still open and the file context
                // connected; the finally below closes both afterwards.
                this.showOpenForViewDialog(bo);
            }
            else{
                if(filteredFormatList.size() == 1){
                    //Display only the file(s) of that format.
                    Format formatObj = (Format)filteredFormatList.firstElement();
                    FileList selFiles = bo.getFiles(this.getFileContext(),formatObj.getName());
                    if(selFiles.size() == 1){
                        StringList checkedOutFiles = bo.openForViewFcs(getFileContext(), false,formatObj.getName(),selFiles);
                        // On the single-file path only the first returned name is shown.
                        strViewFile = (String)checkedOutFiles.firstElement();
                        getFileContext().showDocument(strViewFile, true, false);
                    }
                    else{
                        //Display all the files of the format.
                        this.showOpenForViewDialog(bo);
                    }
                }
                else{
                    MatrixException merNoFiles = new MatrixException(StringResource.format(MatrixErrorStringResource.getString("NoFiles", getContext().getLocale()), "type", bo.getTypeName(), "name", bo.getName(), "revision", bo.getRevision(), "format", ""));
                    // Thrown inside the try so the shared catch reports it and the finally still
                    // closes the object and disconnects.
                    throw merNoFiles;
                }
            }
        }
        catch (MatrixException ex)
        {   
            error(ex);
        }
        finally
        {   
            try
            {
                bo.close(getFileContext());
                getFileContext().disconnect();
            }
            catch (MatrixException ex)
            {}
        }
    }

    /**
     * Get the image for an business object.
     *
     * @param o            the business object.
     * @param defaultImage the default image.
     * @return              the icon image.
     */

    public Image getImage(BusinessObject o, Image defaultImage)
    {   
        // getImage opens objects and types with getContext() but does not connect; setViewBy
        // connects around its loop before calling it.
        Image image = null;
        // In viewDetails mode the object's own image is tried: first the cache by image name,
        // then, when the object reports an image, a load that opens and closes it. A load failure
        // is dropped and leaves image null.
        if (_viewBy == BusinessObjectDialog.viewDetails)
        {   
            image = (Image) ImageCache.getImage(o.getImageName());
            if (image == null && o.hasImage())
            {   
                try
                {   
                    o.open(getContext());
                    image = (Image) ImageCache.getImage(o);
                    o.close(getContext());
                }
                catch (MatrixException ex) {}
            }
        }
        // Falls back to the business type's image in viewIcons mode, when no object image was
        // found, or at any other view-by value. Example: at view-by 3 the first branch is skipped,
        // image is null, so the type image is used.
        if (_viewBy == BusinessObjectDialog.viewIcons || image == null)
        {   
            BusinessType bt = o.getBusinessType(getContext());
            image = (Image) ImageCache.getImage(bt.getImageName());
            if (image == null)
            {   
                try
                {   
                    bt.open(getContext());
                    image = (Image) ImageCache.getImage(bt);
                    bt.close(getContext());
                }
                catch (MatrixException ex) {}
            }
            // When neither cache nor type supplies an image, the default image is stored under the
            // type's image name, so later lookups for the same type hit the cache and the type is
            // not opened again.
            if (image == null)
            {   
                ImageCache.putImage(bt.getImageName(), defaultImage);
                image = defaultImage;
            }
        }
        return image;
    }

    /**
     * Set the view by.
     *
     * @param viewBy one of the view by constants.
     */

    public void setViewBy(int viewBy)
    {   
        // Accepts 1 through 3 only; anything else, for example 0 or 4, leaves the mode unchanged.
        // The upper bound 3 has no named constant in this class.
        if (viewBy >= BusinessObjectDialog.viewIcons && viewBy <= 3)
        {   
            _viewBy = viewBy;
        }
    }

    /**
     * Set the view by for a viewer.
     *
     * @param viewer the viewer for the new view by.
     * @param viewBy one of the view by constants.
     */

    public void setViewBy(Viewer viewer, int viewBy)
    {   
        // Does nothing when the mode is unchanged, so repeated calls with the same value do not
        // reload any images.
        if (getViewBy() != viewBy)
        {   
            Cursor saveCursor = getCursor();

            setViewBy(viewBy);
            if (viewer != null)
            {   
                // Line mode 1 for the two named modes and 0 for value 3, matching constructIcon,
                // which sets line mode 0 on new icons at view-by 3.
                if (getViewBy() != 3)
                {   
                    viewer.lineMode(1);
                }
                else
                {   
                    viewer.lineMode(0);
                }
                Image defaultImage = (Image) ImageCache.getImage(new TypeGIFResource());

                ViewerGizmoList gizmos = viewer.getViewerGizmos();
                if (gizmos.size() > 0)
                {   
                    try
                    {   
                        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                        // The connection is held across the whole loop because getImage may open
                        // objects and types and does not connect itself.
                        getContext().connect();
                        ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
                        while (itr.next())
                        {   
                            // Only gizmos that both carry a business object and are ViewerIcons
                            // get images; at view-by 3 the image is set to null.
                            if (itr.obj() instanceof BusinessObjectContainer && itr.obj() instanceof ViewerIcon)
                            {   
                                Image image = null;
                                BusinessObjectContainer boc = (BusinessObjectContainer) itr.obj();
                                ViewerIcon icon = (ViewerIcon) itr.obj();
                                BusinessObject bo = boc.getBusinessObject();
                                if (getViewBy() != 3)
                                {   
                                    image = getImage(bo, defaultImage);
                                }
                                icon.image(image);
                            }
                        }
                        getContext().disconnect();
                        // Scrollbars and layout are recomputed once, after every icon's image has
                        // been replaced.
                        viewer.resetScrollbars();
                        viewer.arrange();
                    }
                    catch (MatrixException ex)
                    {   
                        error(ex);
                    }
                    finally
                    {   
                        // The finally only restores the cursor; the mode itself stays changed even
                        // if reloading images failed.
                        this.setCursor(saveCursor);
                    }
                }
            }
        }
    }

    /**
     * Get the view by.
     *
     * @return one of the view by constants.
     */

    public int getViewBy()
    {
        return _viewBy;
    }

    /**
     * Set the title mode.
     *
     * @param titleMode one of the title mode constants.
     */

    public void setTitleMode(int titleMode)
    {   
        // Any int is stored; values other than the two constants make constructIcon and
        // refreshIcon leave titles as they are.
        _titleMode = titleMode;
    }

    /**
     * Set the title mode for a viewer.
     *
     * @param viewer    the viewer for the new title mode.
     * @param titleMode one of the title mode constants.
     */

    public void setTitleMode(Viewer viewer, int titleMode)
    {   
        // Only on a real change are the viewer's business object icons refreshed, which rebuilds
        // title, tooltip, image and cues for each.
        if (getTitleMode() != titleMode)
        {   
            Cursor saveCursor = getCursor();

            setTitleMode(titleMode);

            if (viewer != null)
            {   
                ViewerGizmoList gizmos = viewer.getViewerGizmos();
                if (gizmos.size() > 0)
                {   
                    this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                    ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
                    while (itr.next())
                    {   
                        if (itr.obj() instanceof BusinessObjectIcon)
                        {
                            BusinessObjectIcon icon = (BusinessObjectIcon) itr.obj();
                            refreshIcon(icon);
                        }
                    }
                    viewer.resetScrollbars();
                    viewer.arrange();

                    // The cursor is reset here rather than in a finally, after the viewer has been
                    // re-arranged.
                    this.setCursor(saveCursor);
                }
            }
        }
    }

    /**
     * Get the title mode.
     *
     * @return one of the title mode constants.
     */

    public int getTitleMode()
    {
        return _titleMode;
    }

    /**
     * Get the current objects.
     *
     * @param viewer the viewer the current list of selected business object gizmos.
     * @return  the current objects.
     */

    protected BusinessObjectList getBusinessObjects(Viewer viewer)
    {
        ViewerGizmoList selections = viewer.getViewerGizmos();
        return getBusinessObjects(selections);
    }

    /**
     * Get the current objects.
     *
     * @param selections the current list of selected business object gizmos.
     * @return  the current objects.
     */

    protected BusinessObjectList getBusinessObjects(ViewerGizmoList selections)
    {
        // Returns null for null selections; otherwise a list of every business object carried by
        // the gizmos, sized to the selection count, with relationship gizmos skipped.
        BusinessObjectList bol = null;

        if (selections != null)
        {   
            bol = new BusinessObjectList(selections.size());

            ViewerGizmoItr itr = new ViewerGizmoItr(selections);
            while (itr.next())
            {   
                if (itr.obj() instanceof BusinessObjectContainer)
                {   
                    bol.addElement(((BusinessObjectContainer) itr.obj()).getBusinessObject());
                }
            }
        }

        return bol;
    }

    /**
     * Get the current relationships.
     *
     * @param viewer the viewer the current list of selected business object gizmos.
     * @return  the current relationships.
     */

    protected RelationshipList getRelationships(Viewer viewer)
    {
        ViewerGizmoList selections = viewer.getViewerGizmos();
        return getRelationships(selections);
    }

    /**
     * Get the current relationships.
     *
     * @param selections the current list of selected business object gizmos.
     * @return  the current relationships.
     */

    protected RelationshipList getRelationships(ViewerGizmoList selections)
    {
        // Returns null for null selections; otherwise the relationships of all relationship
        // gizmos, with business object gizmos skipped.
        RelationshipList rl = null;

        if (selections != null)
        {   
            rl = new RelationshipList(selections.size());

            ViewerGizmoItr itr = new ViewerGizmoItr(selections);
            while (itr.next())
            {   
                if (itr.obj() instanceof RelationshipContainer)
                {   
                    rl.addElement(((RelationshipContainer) itr.obj()).getRelationship());
                }
            }
        }

        return rl;
    }

    /**
     * Clear the program menu cache.
     */

    protected void initPrograms()
    {
        // _programs is set at declaration, so clear is the usual branch; as the cache is static,
        // it empties it for every instance.
        if (_programs == null)
        {   
            _programs = new Hashtable();
        }
        else
        {   
            _programs.clear();
        }
    }

    /**
     * Clear the forms menu cache.
     */

    protected void initForms()
    {
        // Same rule as initPrograms, for the static forms cache.
        if (_forms == null)
        {   
            _forms = new Hashtable();
        }
        else
        {   
            _forms.clear();
        }
    }

    /**
     * Get the list of programs for a type.
     *
     * @param o the business type.
     * @return  the list of programs.
     */

    protected ProgramList getPrograms(BusinessType o)
    {
        // A cache hit returns the stored list without touching the database. On a miss the type's
        // methods are loaded, sorted and cached under the type name. Any MatrixException leaves
        // nothing cached: the caller gets null, or the unsorted list when only close or disconnect
        // failed.
        ProgramList pl = (ProgramList) _programs.get(o.getName());
        if (pl == null)
        {
            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try
            {
                getContext().connect();
                o.open(getContext());
                pl = o.getMethods(getContext());
                o.close(getContext());
                getContext().disconnect();
                pl.sort();
                _programs.put(o.getName(), pl);
            }
            catch (MatrixException ex)
            {
                try
                {
                    getContext().disconnect();
                }
                catch (MatrixException dex) {}
            }
            finally
            {
                this.setCursor(saveCursor);
            }
        }
        return pl;
    }

    /**
     * Get the list of programs for an object.
     *
     * @param o the business object.
     * @return  the list of programs.
     */

    protected ProgramList getPrograms(BusinessObject o)
    {
        // Not cached: every call connects and reads the methods from the object with
        // getMethods(context, false). A failure returns null, or the unsorted list if only close
        // or disconnect failed.
        ProgramList pl = null;
        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            getContext().connect();
            o.open(getContext());
            pl = o.getMethods(getContext(), false);
            o.close(getContext());
            getContext().disconnect();
            pl.sort();
        }
        catch (MatrixException ex)
        {
            try
            {
                getContext().disconnect();
            }
            catch (MatrixException dex) {}
        }
        finally
        {
            this.setCursor(saveCursor);
        }
        return pl;
    }

    /**
     * Get the list of forms for a type.
     *
     * @param o the business type.
     * @return  the list of forms.
     */

    protected FormList getForms(BusinessType o)
    {
        // Checks the cache, then delegates to getFormList with hidden and web-enabled forms
        // excluded and non-web-enabled forms included; getFormList already caches on success, so
        // the put here stores the same list under the same key again.
        FormList fl = (FormList) _forms.get(o.getName());
        if (fl == null)
        {
            fl = this.getFormList(o, false, true, false);
            if (fl != null)
            {
                _forms.put(o.getName(), fl);
            }
        }
        return fl;
    }

    /**
     * Get the list of forms for a type.
     *
     * @param o the business type.
     * @return  the list of forms.
     */

    protected FormList getFormList(BusinessType o, boolean showHidden, boolean showNonWebEnabled, boolean showWebEnabled)
    {
        // The lookup is by type name alone, so a cached list is returned whatever flags are
        // passed. On a miss the list is loaded, sorted and cached; on failure nothing is cached
        // and the caller gets null, or an unsorted list if only close or disconnect failed.
        FormList fl = (FormList) _forms.get(o.getName());
        if (fl == null)
        {
            Cursor saveCursor = getCursor();
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            try
            {
                getContext().connect();
                o.open(getContext());
                fl = o.getFormList(getContext(), showHidden, showNonWebEnabled, showWebEnabled);
                o.close(getContext());
                getContext().disconnect();
                fl.sort();
                _forms.put(o.getName(), fl);
            }
            catch (MatrixException ex)
            {
                try
                {
                    getContext().disconnect();
                }
                catch (MatrixException dex) {}
            }
            finally
            {
                this.setCursor(saveCursor);
            }
        }
        return fl;
    }

    /**
     * Get the list of forms for an object.
     *
     * @param o the business object.
     * @return  the list of forms.
     */

    protected FormList getFormList(BusinessObject o)
    {
        // Not cached; reads the object's forms with the same flag values getForms passes for a
        // type.
        FormList fl = null;
        Cursor saveCursor = getCursor();
        this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try
        {
            getContext().connect();
            o.open(getContext());
            fl = o.getForms(getContext(), false, true, false);
            o.close(getContext());
            getContext().disconnect();
            fl.sort();
        }
        catch (MatrixException ex)
        {
            try
            {
                getContext().disconnect();
            }
            catch (MatrixException dex) {}
        }
        finally
        {
            this.setCursor(saveCursor);
        }
        return fl;
    }

    /**
     * Init the programs menu.
     *
     * @param menu     the pulldown menu.
     * @param programs the list of programs.
     */

    protected void initProgramsMenu(JMenu menu, ProgramList programs)
    {
        // getPopupMenu makes sure the menu's popup exists before its items are removed and
        // rebuilt.
        menu.getPopupMenu();
        menu.removeAll();
        if (programs != null)
        {
            ProgramItr itr = new ProgramItr(programs);
            while (itr.next())
            {
                Program m = itr.obj();
                // Programs without execute access get no item; when none remain, or the list is
                // null, a disabled None item is the only entry.
                if (m.hasExecuteAccess())
                {
                    ProgramMenuItem item = new ProgramMenuItem(m.getName(), m);
                    // Each item reports back to this dialog, where actionPerformed recognises it
                    // as a ProgramContainer and runs executeProgram.
                    registerActionListener(item);
                    menu.add(item);
                }
            }
        }
        if (menu.getItemCount() == 0)
        {
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * Init the forms menu.
     *
     * @param menu     the pulldown menu.
     * @param forms    the list of forms.
     */

    protected void initFormsMenu(JMenu menu, FormList forms)
    {
        menu.getPopupMenu();
        menu.removeAll();
        if (forms != null)
        {
            FormItr itr = new FormItr(forms);
            while (itr.next())
            {
                Form m = itr.obj();
                // Forms without view access are left out; chosen items reach actionPerformed as
                // FormContainers and open through showForm.
                if (m.hasViewAccess())
                {
                    FormMenuItem item = new FormMenuItem(m.getName(), m);
                    registerActionListener(item);
                    menu.add(item);
                }
            }
        }
        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * Copy the objects to the clipboard.
     *
     * @param selections the current selection list.
     */

    public void copyObjectsToClipboard(ViewerGizmoList selections)
    {   
        if (selections != null)
        {   
            // The object list itself is the clipboard contents, so BusinessObjectList serves as
            // the Transferable, and this dialog is the owner told about loss in lostOwnership.
            // Null selections leave both the clipboard and _clipboardSelection as they were.
            BusinessObjectList bol = getBusinessObjects(selections);
            _clipboardSelection = bol;
            getContext().getClipboard().setContents(bol, this);
        }
    }

    /**
     * A library interface method.
     */

    public void lostOwnership(Clipboard c, Transferable t)
    {   
        // Reference comparison: losing ownership of an older list leaves a newer one in
        // _clipboardSelection; only the list currently held is cleared.
        if (t == _clipboardSelection)
        {   
            _clipboardSelection = null;
        }
    }

    /**
     * Init the view menu.
     *
     * @param menu   the pulldown menu.
     * @param tables the list of tables.
     */

    protected void initViewMenu(JMenu menu, TableList tables)
    {
        menu.getPopupMenu();
        menu.removeAll();

        if (tables != null)
        {   
            // The caller's list is sorted in place. Items share a ButtonGroup, so at most one
            // table shows as selected; each starts from the table's isActive flag.
            tables.sort();
            TableItr itr = new TableItr(tables);
            ButtonGroup group = new ButtonGroup();
            while (itr.next())
            {   
                Table o = itr.obj();
                TableMenuItem item = new TableMenuItem(o.getName(), o);
                menu.add(item);
                group.add(item);
                item.setSelected(o.isActive());
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
        else
        {   
            // Item listeners are attached only after every item exists and has its initial
            // selection, so building the menu does not trigger itemStateChanged. The None
            // placeholder is a plain JMenuItem and gets no listener.
            Component[] comps = menu.getMenuComponents();
            for (int i = 0; i < comps.length; i++)
            {   
                if (comps[i] instanceof JRadioButtonMenuItem)
                {   
                    registerItemListener((JRadioButtonMenuItem) comps[i]);
                }
            }
        }
    }

    /**
     * Init the view menu.
     *
     * @param menu  the pulldown menu.
     * @param roles the list of roles.
     */

    protected void initViewMenu(JMenu menu, RoleList roles)
    {
        menu.getPopupMenu();
        menu.removeAll();

        if (roles != null && roles.size() > 0)
        {   
            ButtonGroup group = new ButtonGroup();
            //default-personal
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("PersonalMenuButton", getContext().getLocale()));
            item.setName("ViewPersonalRole");
            menu.add(item);
            group.add(item);
            item.setSelected(true);
            menu.addSeparator();
            // Roles are sorted in place on the caller's list before their items are added.
            roles.sort();
            RoleItr itr = new RoleItr(roles);
            while (itr.next())
            {   
                Role r = itr.obj();
                RoleMenuItem roleItem = new RoleMenuItem(r.getName(), r);
                menu.add(roleItem);
                group.add(roleItem);
                roleItem.setSelected(r.isActive());
            }
        }

        // A null or empty role list gets only the disabled None item, without the Personal entry.
        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
        else
        {   
            Component[] comps = menu.getMenuComponents();
            for (int i = 0; i < comps.length; i++)
            {   
                if (comps[i] instanceof JRadioButtonMenuItem)
                {   
                    registerItemListener((JRadioButtonMenuItem) comps[i]);
                }
            }
        }
    }

    protected void initRoleCombo(JComboBox combobox, RoleList roles)
    {   
        // The item listener is detached while items are rebuilt and the active role selected, so
        // these programmatic changes do not reach itemStateChanged; it is reattached at the end in
        // both branches.
        unregisterItemListener(combobox);

        if (roles == null || roles.size() == 0)
        {
            // With no roles the combo is hidden and keeps whatever items it had.
            combobox.setVisible(false);
        }
        else
        {
            if (combobox.getItemCount() > 0)
            {   
                combobox.removeAllItems();
            }

            //default-personal
            combobox.addItem(MatrixMenuStringResource.getString("PersonalMenuButton", getContext().getLocale()));
            roles.sort();
            RoleItr itr = new RoleItr(roles);

            while (itr.next())
            {   
                // Role objects themselves are the combo items after the Personal string; when
                // several are active, the last active one in sorted order ends up selected.
                combobox.addItem(itr.obj());
                if (itr.obj().isActive())
                {   
                    combobox.setSelectedItem((Object) itr.obj());
                }
            }

            // if the property is set to true by the server, there is a combobox
            // visible for roles.

            if (showBar("matrix.matrix.ToolbarPreferences.RoleBar"))
            {
                // Shown only when showBar allows the RoleBar key; this class's showBar returns
                // true, and a false answer leaves visibility unchanged.
                combobox.setVisible(true);
            }
        }

        registerItemListener(combobox);

    }

    /**
     * Init the view menu.
     *
     * @param menu  the pulldown menu.
     * @param views the list of views.
     */

    protected void initViewMenu(JMenu menu, ViewList views)
    {
        menu.getPopupMenu();
        menu.removeAll();

        if (views != null && views.size() > 0)
        {   
            ButtonGroup group = new ButtonGroup();
            // The All item, named ViewAllView, starts selected and maps to viewChanged(null) in
            // itemStateChanged; an active view selected after it takes over the group's selection.
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(MatrixMenuStringResource.getString("AllMenuButton", getContext().getLocale()));
            item.setName("ViewAllView");
            menu.add(item);
            group.add(item);
            item.setSelected(true);
            menu.addSeparator();
            views.sort();
            ViewItr itr = new ViewItr(views);
            while (itr.next())
            {   
                View v = itr.obj();
                ViewMenuItem viewItem = new ViewMenuItem(v.getName(), v);
                group.add(viewItem);
                menu.add(viewItem);
                viewItem.setSelected(v.isActive());
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
        else
        {   
            Component[] comps = menu.getMenuComponents();
            for (int i = 0; i < comps.length; i++)
            {   
                if (comps[i] instanceof JRadioButtonMenuItem)
                {   
                    registerItemListener((JRadioButtonMenuItem) comps[i]);
                }
            }
        }
    }

    /**
     * Init the view menu.
     *
     * @param menu     the pulldown menu.
     * @param toolSets the list of tool sets.
     */

    protected void initViewMenu(JMenu menu, ToolSetList toolSets)
    {
        menu.getPopupMenu();
        menu.removeAll();

        if (toolSets != null && toolSets.size() > 0)
        {   
            // Tool set items are not grouped, so several can be active at once; each is selected
            // from isActive before its listener is attached.
            toolSets.sort();
            ToolSetItr itr = new ToolSetItr(toolSets);
            while (itr.next())
            {   
                ToolSet ts = itr.obj();
                ToolSetMenuItem tsItem = new ToolSetMenuItem(ts.getName(), ts);
                tsItem.setSelected(ts.isActive());
                registerItemListener(tsItem);
                menu.add(tsItem);
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * Init the view menu.
     *
     * @param menu the pulldown menu.
     * @param list the list of filters.
     */

    protected void initViewMenu(JMenu menu, FilterList list)
    {
        menu.getPopupMenu();
        menu.removeAll();

        if (list != null && list.size() > 0)
        {
            // Here the list is walked through ListSortItr rather than sorted with sort(), and
            // items come from value(). Like tool sets, filters are not grouped, so several can be
            // active at once.
            ListSortItr itr = new ListSortItr(list);
            while (itr.next())
            {
                Filter f = (Filter) itr.value();
                FilterMenuItem fItem = new FilterMenuItem(f.getName(), f);
                fItem.setSelected(f.isActive());
                registerItemListener(fItem);
                menu.add(fItem);
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * Init the view menu.
     *
     * @param menu the pulldown menu.
     * @param list the list of cues.
     */

    protected void initViewMenu(JMenu menu, CueList list)
    {
        menu.getPopupMenu();
        menu.removeAll();

        if (list != null && list.size() > 0)
        {
            // Same build as the filter menu: ungrouped items, selected from isActive before the
            // listener is attached.
            ListSortItr itr = new ListSortItr(list);
            while (itr.next())
            {
                Cue cue = (Cue) itr.value();
                CueMenuItem cueItem = new CueMenuItem(cue.getName(), cue);
                cueItem.setSelected(cue.isActive());
                registerItemListener(cueItem);
                menu.add(cueItem);
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * Init the view menu.
     *
     * @param menu the pulldown menu.
     * @param list the list of tips.
     */

    protected void initViewMenu(JMenu menu, TipList list)
    {
        menu.getPopupMenu();
        menu.removeAll();

        if (list != null && list.size() > 0)
        {
            // Same build as the filter and cue menus, for tips.
            ListSortItr itr = new ListSortItr(list);
            while (itr.next())
            {
                Tip tp = (Tip) itr.value();
                TipMenuItem tpItem = new TipMenuItem(tp.getName(), tp);
                tpItem.setSelected(tp.isActive());
                registerItemListener(tpItem);
                menu.add(tpItem);
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * Init the tools menu.
     *
     * @param menu     the pulldown menu.
     * @param toolSets the list of tool sets.
     * @param updateUI the list of programs to update.
     */

    protected void initToolsMenu(JMenu menu, ToolSetList toolSets, Vector updateUI)
    {
        menu.getPopupMenu();
        menu.removeAll();
        // updateUI is emptied and refilled with the method program items of the active tool sets,
        // so the caller's vector matches the menu just rebuilt.
        updateUI.removeAllElements();

        if (toolSets != null && toolSets.size() > 0)
        {   
            toolSets.sort();
            ToolSetItr itr = new ToolSetItr(toolSets);
            while (itr.next())
            {   
                ToolSet ts = itr.obj();
                // Only active tool sets become submenus; each is a JMenuPlus filled by
                // initToolSetMenu.
                if (ts.isActive())
                {   
                    JMenu tool = new JMenuPlus(ts.getName());
                    initToolSetMenu(tool, ts.getPrograms(), updateUI);
                    menu.add(tool);
                }
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * Init the tool sets menu.
     *
     * @param menu     the pulldown menu.
     * @param programs the list of programs.
     * @param updateUI the programs to update.
     */

    private void initToolSetMenu(JMenu menu, ProgramList programs, Vector updateUI)
    {
        if (programs != null && programs.size() > 0)
        {   
            // Sorting is done on a new ProgramList built from programs, not on the list passed in.
            ProgramList copyPrograms = new ProgramList(programs);
            copyPrograms.sort();
            ProgramItr itr = new ProgramItr(copyPrograms);

            while (itr.next())
            {   
                Program m = itr.obj();
                if (m.hasExecuteAccess())
                {   
                    ProgramMenuItem item = new ProgramMenuItem(m.getName(), m);
                    registerActionListener(item);
                    // Items for programs that are methods are also collected into updateUI for the
                    // caller.
                    if (m.isMethod())
                    {   
                        updateUI.addElement(item);
                    }
                    menu.add(item);
                }
            }
        }

        if (menu.getItemCount() == 0)
        {   
            JMenuItem item = new JMenuItem(MatrixMenuStringResource.getString("NoneMenuButton", getContext().getLocale()));
            item.setEnabled(false);
            menu.add(item);
        }
    }

    /**
     * A library interface method.
     */

    public void actionPerformed(ActionEvent event)
    {   
        // Program and form menu items are recognised by interface before any name check: program
        // items run executeProgram on the current selection, and form items open the form
        // editable. Everything else is dispatched by component name; unknown or missing names go
        // to the superclass.
        if (event.getSource() instanceof ProgramContainer)
        {   
            Program m = ((ProgramContainer) event.getSource()).getProgram();
            executeProgram(m, getSelections());
        }
        else
        if (event.getSource() instanceof FormContainer)
        {   
            Form f = ((FormContainer) event.getSource()).getForm();
            showForm(f, getSelections(), false);
        }
        else
        {
            String name = null;
            if (event.getSource() instanceof Component)
            {   
                name = ((Component) event.getSource()).getName();
            }

            if (name != null)
            {
                if (name.equals("NewOriginal"))
                {   
                    // Dialogs that take visuals get a new Visuals built from this dialog's current
                    // ones.
                    showOriginalDialog(new Visuals(getVisuals()));
                }
                else
                if (name.equals("NewRevision"))
                {   
                    showRevisionDialog(getSelections(), new Visuals(getVisuals()));
                }
                else
                if (name.equals("NewClone"))
                {   
                    showCloneDialog(getSelections(), new Visuals(getVisuals()));
                }
                else
                if (name.equals("OpenView"))
                {   
                    viewObject(getSelections());
                }
                else
                if (name.equals("Send"))
                {   
                    showSendDialog(getSelections(), new Visuals(getVisuals()));
                }
                else
                if (name.equals("Methods"))
                {   
                    showMethodsDialog(getSelections());
                }
                else
                if (name.equals("Change"))
                {   
                    showChangeDialog(getSelections(), new Visuals(getVisuals()));
                }
                else
                if (name.equals("Delete"))
                {   
                    deleteObjects(getSelections());
                }
                else
                if (name.equals("Reassign"))
                {   
                    showReassignDialog(getSelections());
                }
                else
                if (name.equals("Route"))
                {   
                    showRouteDialog(getSelections(), new Visuals(getVisuals()));
                }
                else
                if (name.equals("Grant"))
                {   
                    showGrantDialog(getSelections());
                }
                else
                if (name.equals("Revoke"))
                {   
                    showRevokeDialog(getSelections());
                }
                else
                if (name.equals("Forms"))
                {   
                    showFormsDialog(getSelections());
                }
                else
                if (name.equals("Basics"))
                {   
                    showBasicsDialog(getSelections());
                }
                else
                if (name.equals("Attributes"))
                {   
                    showAttributesDialog(getSelections());
                }
                else
                if (name.equals("Info"))
                {   
                    showInfoDialog(getSelections());
                }
                else
                if (name.equals("States"))
                {   
                    showStatesDialog(getSelections());
                }
                else
                if (name.equals("History"))
                {   
                    showHistoryDialog(getSelections());
                }
                else
                if (name.equals("Revisions"))
                {   
                    showRevisionsDialog(getSelections(), new Visuals(getVisuals()));
                }
                else
                if (name.equals("Formats"))
                {   
                    showFormatsDialog(getSelections());
                }
                else
                if (name.equals("Checkout"))
                {   
                    showCheckoutDialog(getSelections());
                }
                else
                if (name.equals("Checkin"))
                {   
                    showCheckinDialog(getSelections());
                }
                else
                if (name.equals("Lock"))
                {   
                    lockFiles(getSelections());
                }
                else
                if (name.equals("Unlock"))
                {   
                    unlockFiles(getSelections());
                }
                else
                if (name.equals("Navigator"))
                {   
                    showNavigatorDialog(getSelections(), new Visuals(getVisuals()));
                }
                else
                if (name.equals("Visuals"))
                {   
                    showVisualsManagerDialog();
                }
                else
                if (name.equals("View"))
                {   
                    showViewManagerDialog();
                }
                else
                {   
                    super.actionPerformed(event);
                }
            }
            else
            {   
                super.actionPerformed(event);
            }
        }
    }

    public void itemStateChanged(ItemEvent event)
    {   
        // All handling runs only for a source component with a non-null name; an unnamed source is
        // ignored even if it is one of the menu item types below.
        String name = null;
        if (event.getSource() instanceof Component)
        {   
            name = ((Component) event.getSource()).getName();
        }

        // called by menu items

        if (name != null)
        {   
            if (event.getSource() instanceof RoleMenuItem)
            {   
                RoleMenuItem item = (RoleMenuItem) event.getSource();
                // Deselection only marks the role inactive; selection also calls roleChanged to
                // load that role's visuals.
                item.getRole().setActive(event.getStateChange() == ItemEvent.SELECTED);
                if (event.getStateChange() == ItemEvent.SELECTED)
                {   
                    roleChanged(item.getRole());
                }
            }
            else
            if (event.getSource() instanceof ViewMenuItem)
            {   
                ViewMenuItem item = (ViewMenuItem) event.getSource();
                item.getView().setActive(event.getStateChange() == ItemEvent.SELECTED);
                if (event.getStateChange() == ItemEvent.SELECTED)
                {   
                    viewChanged(item.getView());
                }
            }
            else
            if (event.getSource() instanceof ToolSetMenuItem)
            {   
                ToolSetMenuItem item = (ToolSetMenuItem) event.getSource();
                item.getToolSet().setActive(event.getStateChange() == ItemEvent.SELECTED);
                // Tool set, filter, cue and tip items call their hook on both selection and
                // deselection, since their items are not grouped; roles, views and tables react
                // only on selection.
                toolsChanged();
            }
            else
            if (event.getSource() instanceof FilterMenuItem)
            {   
                FilterMenuItem item = (FilterMenuItem) event.getSource();
                item.getFilter().setActive(event.getStateChange() == ItemEvent.SELECTED);
                filtersChanged();
            }
            else
            if (event.getSource() instanceof CueMenuItem)
            {   
                CueMenuItem item = (CueMenuItem) event.getSource();
                item.getCue().setActive(event.getStateChange() == ItemEvent.SELECTED);
                cuesChanged();
            }
            else
            if (event.getSource() instanceof TipMenuItem)
            {   
                TipMenuItem item = (TipMenuItem) event.getSource();
                item.getTip().setActive(event.getStateChange() == ItemEvent.SELECTED);
                tipsChanged();
            }
            else
            if (event.getSource() instanceof TableMenuItem)
            {   
                TableMenuItem item = (TableMenuItem) event.getSource();
                item.getTable().setActive(event.getStateChange() == ItemEvent.SELECTED);
                if (event.getStateChange() == ItemEvent.SELECTED)
                {   
                    tableChanged();
                }
            }

            // called by combos

            if (name.equals("RoleChanged"))
            {   
                // From the combo the item is either a Role or the Personal string; for the string,
                // role stays null, so selecting Personal calls roleChanged(null) and restores the
                // context defaults. The previously chosen role receives a DESELECTED event and is
                // marked inactive.
                Role role = null;
                if (event.getItem() instanceof Role)
                {   
                    role = (Role) event.getItem();
                    role.setActive(event.getStateChange() == ItemEvent.SELECTED);
                }
                if (event.getStateChange() == ItemEvent.SELECTED)
                {   
                    roleChanged(role);
                }
            }
            else
            if (event.getStateChange() == ItemEvent.SELECTED)
            {   
                // These name checks run after the type dispatch above, so the All and Personal
                // menu items are handled here only on selection.
                if (name.equals("ViewAllView"))
                {
                    viewChanged((View) null);
                }
                else
                if (name.equals("ViewPersonalRole"))
                {
                    roleChanged((Role) null);
                }
            }
        }
    }

    public void contextChanged()
    {   
        // After the superclass handles the change, visuals are reset to the context's defaults; a
        // connection failure is dropped and leaves the old visuals in place.
        super.contextChanged();
        try
        {
            getContext().connect();
            setVisuals(getContext().getDefaultVisuals());
        }
        catch (MatrixException ex) {}
        finally
        {
            try
            {
                getContext().disconnect();
            }
            catch (MatrixException ex) {}
        }
    }

    protected void roleChanged(Role role)
    {   
        // A null role is the Personal choice: the whole Visuals is replaced by the context
        // defaults. A real role is opened for its default visuals, and its views, filters, tips,
        // cues, tables and tool sets are copied into the current Visuals object, which stays the
        // same object with its other parts kept.
        try
        {
            getContext().connect();
            if (role == null)
            {
                setVisuals(getContext().getDefaultVisuals());
            }
            else
            {   
                role.open(getContext());
                Visuals visuals = role.getDefaultVisuals(getContext());
                role.close(getContext());
                getVisuals().setViews(visuals.getViews());
                getVisuals().setFilters(visuals.getFilters());
                getVisuals().setTips(visuals.getTips());
                getVisuals().setCues(visuals.getCues());
                getVisuals().setTables(visuals.getTables());
                getVisuals().setToolSets(visuals.getToolSets());
            }
        }
        catch (MatrixException ex)
        {
            error(ex);
        }
        finally
        {   
            try
            {   
                getContext().disconnect();
            }
            catch (MatrixException ex) {}
        }
    }

    protected void viewChanged(View view)
    {   
        try
        {   
            getContext().connect();
            if (view == null)
            {   
                // All (null) falls back to the active role's defaults, or to the context defaults
                // when no role is active. Apart from that last case, which replaces the whole
                // Visuals, the view list is not copied, so the chosen view stays; only filters,
                // tips, cues, tables and tool sets change.
                Role role = getVisuals().getRoles().getActive();
                if (role == null)
                {   
                    setVisuals(getContext().getDefaultVisuals());
                }
                else
                {   
                    role.open(getContext());
                    Visuals visuals = role.getDefaultVisuals(getContext());
                    role.close(getContext());
                    getVisuals().setFilters(visuals.getFilters());
                    getVisuals().setTips(visuals.getTips());
                    getVisuals().setCues(visuals.getCues());
                    getVisuals().setTables(visuals.getTables());
                    getVisuals().setToolSets(visuals.getToolSets());
                }
            }
            else
            {   
                view.open(getContext());
                Visuals visuals = view.getDefaultVisuals(getContext());
                view.close(getContext());
                getVisuals().setFilters(visuals.getFilters());
                getVisuals().setTips(visuals.getTips());
                getVisuals().setCues(visuals.getCues());
                getVisuals().setTables(visuals.getTables());
                getVisuals().setToolSets(visuals.getToolSets());
            }
        }
        catch (MatrixException ex)
        {
            error(ex);
        }
        finally
        {   
            try
            {   
                getContext().disconnect();
            }
            catch (MatrixException ex) {}
        }
    }

    /**
     * Empty hooks called by itemStateChanged after the matching visuals entry changes; subclasses
     * override them to react.
     */
    protected void tableChanged() {}

    protected void toolsChanged() {}

    protected void filtersChanged() {}

    protected void cuesChanged() {}

    protected void tipsChanged() {}

    protected int getViewerMode()
    {
        return _viewerMode;
    }

    protected void setViewerMode(int viewerMode)
    {   
        // viewerModeChanged fires only when the mode actually changes.
        if (viewerMode != _viewerMode)
        {
            _viewerMode = viewerMode;
            viewerModeChanged(_viewerMode);
        }
    }

    /**
     * Empty hook called by setViewerMode with the new mode.
     */
    protected void viewerModeChanged(int viewerMode) {}

    protected ViewerGizmoList getSelections()
    {   
        // Every selection-driven action in this class receives this value. Most show methods do
        // nothing with null, while executeProgram and showForm still run with no base object, so
        // subclasses provide the real selection.
        return (ViewerGizmoList) null;
    }

    public Visuals getVisuals()
    {   
        return _visuals;
    }

    protected void setVisuals(Visuals visuals)
    {   
        // Replaces the reference, unlike roleChanged and viewChanged, which copy lists into the
        // existing object.
        _visuals = visuals;
    }

    public boolean expandFromRelationships()
    {
        // Both expansion directions are allowed in this class.
        return true;
    }

    public boolean expandToRelationships()
    {
        return true;
    }

    /**
     * A viewer interface method.
     */

    public void displayReadyCountMessage(int count)
    {   
        // Give the user feedback about this operation

        if (count > 0)
        {   
            // A positive count fills the total placeholder, for example 42 gives the ReadyCount
            // text with total 42; zero or a negative count shows plain Ready.
            message(StringResource.format(MatrixMessageStringResource.getString("ReadyCount", getContext().getLocale()), "total", Integer.toString(count)));
        }
        else
        {
            message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
        }
    }

    /**
     * A viewer interface method.
     */

    public void displayLoadingMessage()
    {   
        // Give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingObjects", getContext().getLocale()));
    }

    /**
     * A viewer interface method.
     */

    public void displayLoadingTableMessage()
    {   
        // Give the user feedback about this operation

        message(MatrixMessageStringResource.getString("LoadingTable", getContext().getLocale()));
    }

    /**
     * A viewer interface method.
     */

    public void displayReadyMessage()
    {   
        // Give the user feedback about this operation

        message(MatrixMessageStringResource.getString("Ready", getContext().getLocale()));
    }

    /**
     * A viewer interface method.
     */

    public int getMaxTableCellWidth()
    {   
        // -1 when the context's applet is not an MxApplet, which includes having no applet, since
        // instanceof is false for null.
        int maxCellWidth = -1;

        Context context = getContext();
        Applet appletObject = context.getApplet();
        if (appletObject instanceof MxApplet)
        {
            maxCellWidth = ((MxApplet) appletObject).getMaxTableCellWidth();
        }

        return maxCellWidth;
    }

    /**
     * A viewer interface method.
     */

    public int getMaxTableCellHeight()
    {   
        // Same rule as the width: -1 unless an MxApplet supplies a value.
        int maxCellHeight = -1;

        Context context = getContext();
        Applet appletObject = context.getApplet();
        if (appletObject instanceof MxApplet)
        {
            maxCellHeight = ((MxApplet) appletObject).getMaxTableCellHeight();
        }

        return maxCellHeight;
    }

    /**
     * A viewer interface method.
     */

    public int getMinTableCellHeight()
    {   
        // Defaults to 1 rather than -1 when no MxApplet supplies a value.
        int minCellHeight = 1;

        Context context = getContext();
        Applet appletObject = context.getApplet();
        if (appletObject instanceof MxApplet)
        {
            minCellHeight = ((MxApplet) appletObject).getMinTableCellHeight();
        }

        return minCellHeight;
    }

    /**
     * A viewer interface method.
     */

    public int getTableRowChunkSize()
    {   
        // Rows are loaded in chunks of this size; 100 unless an MxApplet supplies another value.
        int chunkSize = 100;

        // Get the chunk size from the applet, by default it is 100
        Context context = getContext();
        Applet appletObject = context.getApplet();
        if (appletObject instanceof MxApplet)
        {
            chunkSize = ((MxApplet) appletObject).getTableRowChunkSize();
        }

        return chunkSize;
    }

    /**
     * A viewer interface method.
     */

    public Cursor getCursorForClient()
    {   
        return this.getCursor();
    }

    /**
     * A viewer interface method.
     */

    public void setCursorForClient(Cursor cursor)
    {   
        this.setCursor(cursor);
    }

    /**
     * Construct a business object icon for this viewer.
     *
     * @param viewer the viewer.
     * @param o      the business object.
     * @return          the business object icon.
     * @exception MatrixException if the operation fails.
     */

    protected BusinessObjectIcon constructIcon(Viewer viewer, BusinessObject o) throws MatrixException
    {   
        // The default type GIF is fetched through the image cache for getImage to fall back on.
        Image defaultImage = (Image) ImageCache.getImage(new TypeGIFResource());

        // identifier is used for arrange sort order and uniqueness
        String identifier = new StringBuffer().append(o.getTypeName()).append("\n").append(o.getName()).append("\n").append(o.getRevision()).append("\n").append(o.getVault()).toString();

        // For type Part, name P-1, revision A in vault Main the identifier is Part\nP-1\nA\nMain;
        // refreshIcon rebuilds it the same way, so the two must stay in step.
        BusinessObjectIcon icon = new BusinessObjectIcon(viewer, identifier, o);

        // View-by 3 gives no image and line mode 0, matching setViewBy; otherwise the image is set
        // only when getImage returns one.
        if (getViewBy() != 3)
        {
            Image image = this.getImage(o, defaultImage);
            if (image != null)
            {
                icon.image(image);
            }
        }
        else
        {
            icon.lineMode(0);
        }

        String objectTitle = new String(StringResource.format(MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision()));
        // A null tip becomes an empty value here, so the tooltip passed below is never null in
        // this method.
        String objectTip = "";
        if (o.getTip() != null)
        {
            objectTip = o.getTip();
        }

        // Title mode viewIcons puts the tip in the title and the full name in the tooltip, using
        // the name as title when the tip is empty; viewDetails titles with the name and puts the
        // tip in the tooltip. Example: tip Brake pad in viewIcons mode gives title Brake pad and
        // the ObjectName text as tooltip.
        switch (getTitleMode())
        {
            case viewIcons:
                if (objectTip == null || objectTip.equals(""))
                {
                    icon.title(objectTitle);
                    icon.setToolTipText(objectTip);
                }
                else
                {
                    icon.title(objectTip);
                    icon.setToolTipText(objectTitle);
                }
                break;

            case viewDetails:
                icon.title(objectTitle);
                icon.setToolTipText(objectTip);
                break;

            default:
                break;
        }

        // Font, foreground and highlight come from the object; the fourth argument is left null.
        icon.setCues(o.getFont(), o.getForeground(), o.getHighlight(), null);

        // Lets startDragAndDrop be called for this icon.
        icon.draggable(true);

        return icon;
    }

    /**
     * Refresh this icon. Call this to change any of its title text, title mode or cues.
     *
     * @param icon the existing business object icon for this viewer.
     */

    public void refreshIcon(BusinessObjectIcon icon)
    {
        // get the business object to have the image and text set

        BusinessObject o = icon.getBusinessObject();
        Image defaultImage = (Image) ImageCache.getImage(new TypeGIFResource());

        // identifier is used for arrange sort order and uniqueness
        String identifier = new StringBuffer().append(o.getTypeName()).append("\n").append(o.getName()).append("\n").append(o.getRevision()).append("\n").append(o.getVault()).toString();
        // The identifier is recomputed so the sort order and uniqueness match the object's current
        // type, name, revision and vault.
        icon.setIdentifier(identifier);

        // At view-by 3 the existing image is left in place, whereas setViewBy sets it to null.
        if (getViewBy() != 3)
        {
            Image image = this.getImage(o, defaultImage);
            if (image != null)
            {
                icon.image(image);
            }
        }

        String objectTitle = new String(StringResource.format(MatrixDialogStringResource.getString("ObjectName", getContext().getLocale()), "type", o.getTypeName(), "name", o.getName(), "revision", o.getRevision()));
        // Here the tip is not defaulted, so a null tip takes the name branch in viewIcons mode and
        // null becomes the tooltip.
        String objectTip = o.getTip();
        switch (getTitleMode())
        {
            case viewIcons:
                if (objectTip == null || objectTip.equals(""))
                {
                    icon.title(objectTitle);
                    icon.setToolTipText(objectTip);
                }
                else
                {
                    icon.title(objectTip);
                    icon.setToolTipText(objectTitle);
                }
                break;

            case viewDetails:
                icon.title(objectTitle);
                icon.setToolTipText(objectTip);
                break;

            default:
                break;
        }

        icon.setCues(o.getFont(), o.getForeground(), o.getHighlight(), null);
    }

    /**
     * A viewer interface method.
     */

    public DragAndDropSource startDragAndDrop(Viewer viewer, ViewerGizmo gizmo)
    {
        BusinessObjectList bol = new BusinessObjectList(1);
        // The gizmo must carry a business object; the cast throws ClassCastException otherwise.
        BusinessObject o = ((BusinessObjectContainer) gizmo).getBusinessObject();
        bol.addElement(o);

        boolean selected = gizmo.isSelected();

        // offscreen image so that we can show it while we drag
        Image normal = this.createImage(gizmo.getWidth(), gizmo.getHeight());
        // The gizmo is painted twice into offscreen images, unselected for the drag image and
        // selected for the over-target image, and its original selection state is restored
        // afterwards.
        gizmo.selected(false);
        Graphics g = normal.getGraphics();
        gizmo.paint(g);
        g.dispose();

        // offscreen image so that we can show it while we move over the target
        Image accept = this.createImage(gizmo.getWidth(), gizmo.getHeight());
        gizmo.selected(true);
        g = accept.getGraphics();
        gizmo.paint(g);
        g.dispose();

        gizmo.selected(selected);

        // The source holds a one-element list with the dragged object plus both images.
        DragAndDropSource source = new DragAndDropSource(this, bol, normal, accept);

        return source;
    }

    /**
     * A viewer interface method.
     */

    public boolean acceptDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source)
    {
        // Refuses every drop, so finishDragAndDrop has nothing to do in this class.
        return false;
    }

    /**
     * A viewer interface method.
     */

    public void finishDragAndDrop(Viewer viewer, ViewerGizmo gizmo, DragAndDropSource source) {}

    /**
     * A viewer interface method.
     */

    public void popupMenuCanceled(PopupMenuEvent e) {}

    /**
     * A viewer interface method.
     */

    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}

    /**
     * A viewer interface method.
     */

    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}

    /**
     * A viewer interface method.
     */

    public void visualsChanged(VisualsChangedEvent event) {}

    /**
     * Return a boolean if an active filter has changed.
     */

    protected boolean hasActiveFilterChanged(VisualsChangedEvent event, Visuals visuals)
    {   
        // True when anyActiveByName reports a match between this dialog's filters and the event's
        // changed filters; the deleted visuals are only checked when the changed ones gave false.
        // A null filter list, or null event visuals, counts as no change.
        boolean bChanged = false;

        FilterList filters = visuals.getFilters();
        if (filters != null)
        {   
            Visuals v = event.getChangedVisuals();
            if (v != null)
            {   
                bChanged = filters.anyActiveByName(v.getFilters());
            }
            v = event.getDeletedVisuals();
            if (!bChanged)
            {   
                if (v != null)
                {   
                    bChanged = filters.anyActiveByName(v.getFilters());
                }
            }
        }

        return bChanged;
    }

    /**
     * Return a boolean if an active cue has changed.
     */

    protected boolean hasActiveCueChanged(VisualsChangedEvent event, Visuals visuals)
    {   
        // Same two-step check as for filters, applied to cues.
        boolean bChanged = false;

        CueList cues = visuals.getCues();
        if (cues != null)
        {   
            Visuals v = event.getChangedVisuals();
            if (v != null)
            {   
                bChanged = cues.anyActiveByName(v.getCues());
            }
            v = event.getDeletedVisuals();
            if (!bChanged)
            {   
                if (v != null)
                {   
                    bChanged = cues.anyActiveByName(v.getCues());
                }
            }
        }

        return bChanged;
    }

    /**
     * Return a boolean if an active tip has changed.
     */

    protected boolean hasActiveTipChanged(VisualsChangedEvent event, Visuals visuals)
    {   
        // set the flag
        // we need to return true if changed object(s) contains anything
        // or deleted object(s) contains anything

        boolean bChanged = false;

        // Same two-step check as for filters, applied to tips.
        TipList tips = visuals.getTips();
        if (tips != null)
        {   
            Visuals v = event.getChangedVisuals();
            if (v != null)
            {   
                bChanged = tips.anyActiveByName(v.getTips());
            }
            v = event.getDeletedVisuals();
            if (!bChanged)
            {   
                if (v != null)
                {   
                    bChanged = tips.anyActiveByName(v.getTips());
                }
            }
        }

        return bChanged;
    }

    /**
     * A viewer interface method.
     */

    public void setIgnoreInstanceChangedEvents(boolean ignore)
    {   
        // Stores the flag in _ignoreInstanceChangedEvents.
        _ignoreInstanceChangedEvents = ignore;
    }

    /**
     * A library interface method.
     */

    public Viewer getViewer()
    {
        // Returns null here; showInfoDialog dereferences it, so subclasses that offer Info must
        // override it.
        return null;
    }

    /**
     * A viewer interface method.
     */
    public boolean showBar(String whichBar)
    {
        // Returns true for every key, so initRoleCombo shows the role combo whenever roles exist.
        return true;
    }
    public Context getFileContext()
    {   
        // Prefers the applet's separate file context and falls back to getContext when there is no
        // MxApplet or it returns null, so file operations are never handed a null context.
        Context fc= null;
        Context context = getContext();
        Applet appletObject = context.getApplet();
        if (appletObject instanceof MxApplet)
        {
            fc = ((MxApplet) appletObject).getFileContext();
        }
        if(fc == null){
            fc = getContext();
        }
        return fc;
    }

    public void cleanup()
    {
        // References are dropped before super.cleanup; getVisuals returns null afterwards.
        _clipboardSelection = null;
        _visuals = null;
        super.cleanup();
    }

    public PaginatorBar getPaginatorBar()
    {
        // No paginator in this class.
        return null;
    }

    public boolean isLoading()
    {
        return _isLoading;
    }

    /**
     * Check for files on the business object.
     * @return true if the object has files.
     */
    private boolean hasFiles(BusinessObject o)
    {
        // Opens the object with the false flag, reads its formats and closes it, then stops at the
        // first format reporting files. Any MatrixException leaves the answer false, and the
        // finally disconnects in every case.
        boolean hasFiles = false;
        try
        {
            this.getContext().connect();
            o.open(getContext(), false);
            //get the files of all format
            FormatList formatList = o.getFormats(this.getContext());
            o.close(this.getContext());
            FormatItr fitr = new FormatItr(formatList);
            Format curFormat;
            while(fitr.next())
            {
                curFormat = fitr.obj();
                if(curFormat.hasFiles()){
                    hasFiles = true;
                    break;
                }
            }
        }
        catch (MatrixException ex) 
        {
        }
        finally
        {
            try
            {
                this.getContext().disconnect();
            }
            catch (MatrixException ex) {}
        }
        return hasFiles;
        
    }

    private StringList getSelectedObjects(ViewerGizmoList gizmos)
    {
        // Every object id is followed by a single space; for example ids 1.2 and 3.4 give 1.2 3.4
        // with a trailing space. Non-object gizmos are skipped, and null gizmos give an empty
        // value. The result is a one-element list holding what addToArgs returns for the
        // SELECTEDOBJECTS key.
        String recordSeperator = " ";
        String selectedObj = "";

        if (gizmos != null)
        {
            ViewerGizmoItr itr = new ViewerGizmoItr(gizmos);
            while(itr != null && itr.next())
            {
               if (itr.obj() instanceof BusinessObjectContainer)
                {
                    BusinessObject o = ((BusinessObjectContainer) itr.obj()).getBusinessObject();
                    selectedObj += o.getObjectId()+recordSeperator;
                }
            }
        }

        StringList args = new StringList(1);
        args.addElement(addToArgs("SELECTEDOBJECTS", selectedObj));
        return args;
    }


    public boolean isQueryTriggerEnabled()
    {
        // False unless an MxApplet reports query triggers as enabled.
        boolean enableTrigger = false;
        Context context = getContext();
        Applet appletObject = context.getApplet();
        if (appletObject instanceof MxApplet)
        {
            enableTrigger = ((MxApplet) appletObject).isQueryTriggerEnabled();
        }
        return enableTrigger;
    }

}
