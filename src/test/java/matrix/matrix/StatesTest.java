/*
 * Tests the navigator's States dialog on seeded documents and a part. It covers disabling,
 * overriding, promoting, demoting and scheduling states, the height of the state boxes, signing
 * signatures, and granting and revoking access. Each test opens the dialog for a selected object
 * through states, acts on its state icons or links with act or sign, and reads the outcome back
 * through shown, stateHeight or access. ST-Gear is promoted once in start so it begins in Review,
 * where its signatures gate the next promotion. The grant test logs in as the grantee and restores
 * the first user in a finally block, so later tests keep the same context.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;

import static matrix.matrix.Navigator.mql;
import static matrix.matrix.Navigator.findObjects;
import static matrix.matrix.Navigator.click;
import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.login;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;
import static matrix.matrix.RelationshipTest.select;
import static matrix.matrix.RelationshipTest.title;

import matrix.common.CommonDialog;
import matrix.common.EditAccessDialog;
import matrix.common.ErrorDialog;
import matrix.common.SignatureIcon;
import matrix.common.StateIcon;
import matrix.common.StateLink;
import matrix.db.Signature;
import matrix.db.State;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmo;
import matrix.vui.ViewerGizmoItr;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The navigator's Properties > States job with its signatures, schedules and access, and Grant and
 * Revoke.
 */
public class StatesTest
{
    /**
     * The shared navigator window; each test reopens the States dialog from its viewer.
     */
    private static MainApplicationDialog _main;

    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
        // Three documents, each used by a separate group of tests, and a part promoted to its
        // second state.
        mql(_main, "add bus Document ST-Plan 1 policy Document", "add bus Document ST-Memo 1 policy Document", "add bus Document ST-Note 1 policy Document",
            "add bus Part ST-Gear A policy Production", "promote bus Part ST-Gear A");
        findObjects(_main, "*", "ST-*", "*", "");
    }

    @AfterClass
    public static void stop() throws Exception
    {
        onEdt(_main::dispose);
    }

    /** Properties > States of the object of that title. */
    private static StatesDialog states(String title) throws Exception
    {
        select(_main.getViewer(), title);
        click(_main, "States");
        return (StatesDialog) find(StatesDialog.class);
    }

    /** The states the dialog shows, each as name, * when current, and its flags. */
    private static String shown(StatesDialog dialog) throws Exception
    {
        // Builds one entry per StateIcon and skips the links; for example, a current Draft that
        // was overridden gives "Draft* overridden".
        Vector<String> states = new Vector<String>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(((Viewer) field(dialog, "_stateViewer")).getViewerGizmos()); itr.next(); )
        {
            if (!(itr.obj() instanceof StateIcon))
                continue;
            State s = ((StateIcon) itr.obj()).getState();
            states.addElement(s.getName() + (s.isCurrent() ? "*" : "") + (s.isDisabled() ? " disabled" : "") + (s.isOverridden() ? " overridden" : "")
                + (s.isLate() ? " late" : "") + (s.isNear() ? " near" : ""));
        }
        return states.toString();
    }

    /** Selects the state, or the link from a state, and clicks the menu item of that name. */
    private static void act(StatesDialog dialog, Object state, String item) throws Exception
    {
        Viewer viewer = (Viewer) field(dialog, "_stateViewer");
        onEdt(viewer::unselectAll);
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo gizmo = itr.obj();
            // && binds tighter than ||, so an icon is selected when it is a StateIcon of that name
            // or when its class equals the argument; passing StateLink.class selects every link.
            if (gizmo instanceof StateIcon && ((StateIcon) gizmo).getState().getName().equals(state) || gizmo.getClass().equals(state))
                onEdt(() -> viewer.select(gizmo, true));
        }
        // The click runs the named action on whatever is selected.
        click(dialog, item);
    }

    /** Schedules the Approved state for the date. */
    private static void schedule(StatesDialog dialog, String date) throws Exception
    {
        act(dialog, "Approved", "ScheduleState");
        ScheduleDialog schedule = (ScheduleDialog) find(ScheduleDialog.class);
        // The date is typed into the field as text; the late case passes a plain date and the near
        // case passes a date with a time.
        setText(schedule, "_scheduledField", date);
        onEdt(schedule::enter);
    }

    @Test
    public void statesMoveOnlyWherePromotionIsAllowedAndShowTheirSchedule() throws Exception
    {
        StatesDialog dialog = states("Document ST-Plan 1");
        // A new document starts in Draft, the first of its two states.
        assertEquals("[Draft*, Approved]", shown(dialog));
        act(dialog, "Approved", "DisableState");
        // Promotion into a disabled state fails with an error naming that state.
        act(dialog, "Approved", "Promote");
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        assertTrue(((Exception) field(error, "_exception")).getMessage().contains("to state 'Approved' is disabled"));
        onEdt(error::dismiss);
        // Overriding the current state lets the promotion through even though Approved stays
        // disabled.
        act(dialog, "Draft", "OverrideState");
        act(dialog, "Draft", "Promote");
        assertEquals("[Draft overridden, Approved* disabled]", shown(dialog));
        // Demote returns the object to Draft, and Draft keeps its override after Approved is
        // enabled again.
        act(dialog, "Draft", "Demote");
        act(dialog, "Approved", "EnableState");
        assertEquals("[Draft* overridden, Approved]", shown(dialog));

        // A schedule in the past marks Approved late; one a day ahead, 24 × 3600 × 1000 ms from
        // now, marks it near.
        schedule(dialog, "2020-01-31");
        assertEquals("[Draft* overridden, Approved late]", shown(dialog));
        schedule(dialog, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 24 * 3600 * 1000)));
        assertEquals("[Draft* overridden, Approved near]", shown(dialog));
        onEdt(dialog::dismiss);
    }

    /** The height of the box of the first state the dialog shows. */
    private static int stateHeight(StatesDialog dialog) throws Exception
    {
        for (ViewerGizmoItr itr = new ViewerGizmoItr(((Viewer) field(dialog, "_stateViewer")).getViewerGizmos()); itr.next(); )
            if (itr.obj() instanceof StateIcon)
                return ((StateIcon) itr.obj()).getHeight();
        // Zero when the dialog shows no state icon.
        return 0;
    }

    @Test
    public void aStateBoxIsAsTallInAFourStateLifecycleAsInATwoStateOne() throws Exception
    {
        StatesDialog two = states("Document ST-Memo 1");
        int height = stateHeight(two);
        onEdt(two::dismiss);
        StatesDialog four = states("Part ST-Gear A");
        // The first box of the four-state part must be exactly as tall as that of the two-state
        // document.
        assertEquals(height, stateHeight(four));
        onEdt(four::dismiss);
    }

    @Test
    public void signatureIsApprovedThenRejectedWithTheCommentsGiven() throws Exception
    {
        StatesDialog states = states("Document ST-Memo 1");
        // Signature requirements belong to the link between states, so the link is selected rather
        // than a state.
        act(states, StateLink.class, "SignStateRequirements");
        SignatureDialog dialog = (SignatureDialog) find(SignatureDialog.class);
        Viewer viewer = (Viewer) field(dialog, "_signatureViewer");
        select(viewer, "Approval");
        click(dialog, "ApproveSignature");
        ApproveDialog approve = (ApproveDialog) find(ApproveDialog.class);
        ((JTextArea) field(approve, "_commentField")).setText("fine");
        onEdt(approve::enter);
        // The first icon of the signature viewer is read again after the dialog closes; its signer
        // and comment are joined for one check.
        Signature signature = ((SignatureIcon) viewer.getViewerGizmos().elementAt(0)).getSignature();
        assertTrue(signature.isApproved());
        assertEquals("jsmith fine", signature.getSigner() + " " + signature.getComment());

        // Reselects that same icon by its identifier, since title falls back to the identifier for
        // icons without a business object.
        select(viewer, ((SignatureIcon) viewer.getViewerGizmos().elementAt(0)).getIdentifier());
        click(dialog, "RejectSignature");
        RejectDialog reject = (RejectDialog) find(RejectDialog.class);
        ((JTextArea) field(reject, "_commentField")).setText("not yet");
        onEdt(reject::enter);
        signature = ((SignatureIcon) viewer.getViewerGizmos().elementAt(0)).getSignature();
        // Rejecting clears the approval and replaces the comment.
        assertTrue(signature.isRejected() && !signature.isApproved());
        assertEquals("not yet", signature.getComment());
        onEdt(dialog::dismiss);
        onEdt(states::dismiss);
    }

    /** Signs the signature of the state's link the way the item names, in its Approve, Reject or Ignore dialog. */
    private static void sign(StatesDialog states, String state, String signature, String item) throws Exception
    {
        Viewer links = (Viewer) field(states, "_stateViewer");
        onEdt(links::unselectAll);
        for (ViewerGizmoItr itr = new ViewerGizmoItr(links.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo link = itr.obj();
            // Selects the link leaving the named state, whose signatures gate promotion out of
            // that state.
            if (link instanceof StateLink && ((StateLink) link).getFromState().getName().equals(state))
                onEdt(() -> links.select(link, true));
        }
        click(states, "SignStateRequirements");
        SignatureDialog dialog = (SignatureDialog) find(SignatureDialog.class);
        Viewer viewer = (Viewer) field(dialog, "_signatureViewer");
        for (ViewerGizmoItr itr = new ViewerGizmoItr(viewer.getViewerGizmos()); itr.next(); )
        {
            ViewerGizmo icon = itr.obj();
            // Every icon in the signature viewer is cast to SignatureIcon and chosen by its
            // signature's name.
            if (((SignatureIcon) icon).getSignature().getName().equals(signature))
                onEdt(() -> viewer.select(icon, true));
        }
        click(dialog, item);
        // The item opens an Approve, Reject or Ignore dialog, each a CommonDialog; entering it
        // without a comment records the decision before the signature dialog closes.
        onEdt(((CommonDialog) find(CommonDialog.class))::enter);
        onEdt(dialog::dismiss);
    }

    /** Promotes the object in the dialog; the message of the error it raises, or "" when there is none. */
    private static String promote(StatesDialog states) throws Exception
    {
        // A signature that still blocks the promotion shows up as an ErrorDialog whose message
        // names it.
        act(states, "Review", "Promote");
        ErrorDialog error = (ErrorDialog) find(ErrorDialog.class);
        // No error dialog means the promotion went through.
        if (error == null)
            return "";
        String message = ((Exception) field(error, "_exception")).getMessage();
        onEdt(error::dismiss);
        return message;
    }

    @Test
    public void promoteWaitsUntilEachSignatureIsApprovedOrIgnored() throws Exception
    {
        StatesDialog states = states("Part ST-Gear A");
        // A failing promotion names the signature still blocking it: Engineering before any
        // signing, and Quality once Engineering is approved and Quality rejected.
        assertTrue(promote(states).contains("'Engineering'"));
        sign(states, "Review", "Engineering", "ApproveSignature");
        sign(states, "Review", "Quality", "RejectSignature");
        assertTrue(promote(states).contains("'Quality'"));
        sign(states, "Review", "Quality", "IgnoreSignature");
        // Ignoring the rejected Quality signature unblocks the promotion and moves the part to
        // Release.
        assertEquals("", promote(states));
        assertEquals("[Preliminary, Review, Release*, Obsolete]", shown(states));
        onEdt(states::dismiss);
    }

    /** The access the context user has to ST-Note in its first state, as its access dialog shows. */
    private static String access() throws Exception
    {
        // The access dialog's icon titles are the access names, giving "[promote, read]" after the
        // grant below.
        StatesDialog states = states("Document ST-Note 1");
        act(states, "Draft", "StateAccessRights");
        AccessDialog dialog = (AccessDialog) find(AccessDialog.class);
        Vector<String> names = new Vector<String>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(((Viewer) field(dialog, "_accessViewer")).getViewerGizmos()); itr.next(); )
            names.addElement(title(itr.obj()));
        onEdt(dialog::dismiss);
        onEdt(states::dismiss);
        return names.toString();
    }

    private static void context(String user, String password) throws Exception
    {
        onEdt(_main::showContextDialog);
        login(user, password);
    }

    @Test
    public void grantedAccessShowsForTheGranteeUntilRevoked() throws Exception
    {
        select(_main.getViewer(), "Document ST-Note 1");
        click(_main, "Grant");
        GrantDialog grant = (GrantDialog) find(GrantDialog.class);
        // Grants the second user read and promote only; OK closes the access editor before enter
        // saves the grant.
        setText(grant, "_toField", "mjones");
        onEdt(grant::showEditAccessDialog);
        EditAccessDialog edit = (EditAccessDialog) find(EditAccessDialog.class);
        ((JCheckBox) field(edit, "_readBox")).setSelected(true);
        ((JCheckBox) field(edit, "_promoteBox")).setSelected(true);
        AbstractButton ok = (AbstractButton) field(edit, "_okButton");
        onEdt(ok::doClick);
        onEdt(grant::enter);

        // The finally block switches back to the first user even when an assertion fails, since
        // the other tests run in that context.
        try
        {
            context("mjones", "welcome");
            assertEquals("[promote, read]", access());
            select(_main.getViewer(), "Document ST-Note 1");
            // Revoke runs as the grantee on the same object, and afterwards the access dialog
            // shows no access at all.
            click(_main, "Revoke");
            RevokeDialog revoke = (RevokeDialog) find(RevokeDialog.class);
            onEdt(revoke::enter);
            assertEquals("[]", access());
        }
        finally
        {
            context("jsmith", "secret");
        }
    }

    @Test
    public void cancelledAllLeavesTheAccessAsItWas() throws Exception
    {
        select(_main.getViewer(), "Document ST-Note 1");
        click(_main, "Grant");
        GrantDialog grant = (GrantDialog) find(GrantDialog.class);
        onEdt(grant::showEditAccessDialog);
        EditAccessDialog edit = (EditAccessDialog) find(EditAccessDialog.class);
        // All followed by Cancel must discard the choice, so the reopened editor shows Read
        // unchecked.
        onEdt(((AbstractButton) field(edit, "_allButton"))::doClick);
        onEdt(((AbstractButton) field(edit, "_cancelButton"))::doClick);
        onEdt(grant::showEditAccessDialog);
        edit = (EditAccessDialog) find(EditAccessDialog.class);
        boolean read = ((JCheckBox) field(edit, "_readBox")).isSelected();
        onEdt(edit::dismiss);
        onEdt(grant::dismiss);
        assertEquals(false, read);
    }
}
