/*
 * Drives the navigator's chooser dialogs and checks what each one lists. A test opens a dialog
 * from the main window, opens a chooser from that dialog, and compares the chooser's viewer with
 * an expected string built by shown. Every Swing action goes through onEdt, and windows are
 * reached with Navigator's find and field helpers. All tests share one logged-in main window, and
 * each test dismisses the chooser it opened.
 */
package matrix.matrix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;

import static matrix.matrix.Navigator.field;
import static matrix.matrix.Navigator.find;
import static matrix.matrix.Navigator.onEdt;
import static matrix.matrix.Navigator.setText;

import matrix.common.AttributeTypeChoicePatternDialog;
import matrix.common.FormatChooserDialog;
import matrix.common.GoverningPolicyChooserDialog;
import matrix.common.SelectPatternDialog;
import matrix.common.TypeChooserDialog;
import matrix.common.UserChooserDialog;
import matrix.common.WherePatternDialog;
import matrix.db.AttributeType;
import matrix.vui.IndentedViewer;
import matrix.vui.IndentedViewerIcon;
import matrix.vui.Viewer;
import matrix.vui.ViewerGizmoItr;
import matrix.vui.ViewerIcon;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The choosers the navigator's dialogs open: types, policies, users, formats, attributes and
 * an attribute's choices, as the stand-in's schema defines them.
 */
public class ChooserTest
{
    /**
     * Set once in start and shared by every test. No test in this class disposes it.
     */
    private static MainApplicationDialog _main;

    /**
     * Logs in once for the whole class, so every test runs in the same session.
     */
    @BeforeClass
    public static void start() throws Exception
    {
        _main = Navigator.start("jsmith", "secret");
    }

    /** The icons of the dialog's viewer, in order; each one dash deeper per indent level. */
    private static String shown(Object dialog, String viewer) throws Exception
    {
        // Walks every gizmo of the viewer in order and keeps only icons. An icon that is not
        // indented counts as level 0.
        Vector<String> icons = new Vector<String>();
        for (ViewerGizmoItr itr = new ViewerGizmoItr(((Viewer) field(dialog, viewer)).getViewerGizmos()); itr.next(); )
        {
            if (itr.obj() instanceof ViewerIcon)
            {
                int level = itr.obj() instanceof IndentedViewerIcon ? ((IndentedViewerIcon) itr.obj()).getIndentLevel() : 0;
                // The depth becomes leading dashes before the identifier's string form. For
                // example, Assembly at indent level 2 gives "--Assembly".
                icons.addElement("-".repeat(level) + itr.obj().getIdentifier());
            }
        }
        // Joins the entries with single spaces, so an empty viewer gives an empty string.
        return String.join(" ", icons);
    }

    /** Expands the icon of that name in the dialog's indented viewer, as a click on its control. */
    private static void expand(Object dialog, String viewer, String name) throws Exception
    {
        // Only the first indented icon whose identifier, as a string, equals the name is expanded.
        // When nothing matches, the method returns without changing the viewer.
        IndentedViewer v = (IndentedViewer) field(dialog, viewer);
        for (ViewerGizmoItr itr = new ViewerGizmoItr(v.getViewerGizmos()); itr.next(); )
        {
            if (itr.obj() instanceof IndentedViewerIcon && name.equals(String.valueOf(itr.obj().getIdentifier())))
            {
                IndentedViewerIcon icon = (IndentedViewerIcon) itr.obj();
                // The second argument is false here. FilesTest passes true on a root icon to list
                // every level under it.
                onEdt(() -> v.expand(icon, false));
                return;
            }
        }
    }

    private static void click(Object dialog, String button) throws Exception
    {
        // doClick fires the button's action listeners just as a user's press would.
        onEdt(((JButton) field(dialog, button))::doClick);
    }

    private static FindObjectsDialog findDialog() throws Exception
    {
        // Opens Set > Find from the main window and returns the dialog that appeared. The tests
        // open their choosers from this dialog.
        onEdt(_main::showFindObjectsDialog);
        return (FindObjectsDialog) find(FindObjectsDialog.class);
    }

    @Test
    public void typeChooserShowsDerivedTypesUnderTheirParent() throws Exception
    {
        FindObjectsDialog dialog = findDialog();
        onEdt(dialog::showTypeChooserDialog);
        TypeChooserDialog chooser = (TypeChooserDialog) find(TypeChooserDialog.class);
        // At first only the root type and its direct children show. Expanding Part reveals
        // Assembly one level under it, which is how the test sees that Assembly derives from Part.
        assertEquals("Type -Document -Part", shown(chooser, "_typeViewer"));
        expand(chooser, "_typeViewer", "Part");
        assertEquals("Type -Document -Part --Assembly", shown(chooser, "_typeViewer"));
        onEdt(chooser::dismiss);
    }

    @Test
    public void newObjectTakesThePolicyAndFirstRevisionOfItsType() throws Exception
    {
        // Looks one submenu deep in each menu of the bar for the component named NewOriginal. When
        // several match, the last one found wins.
        JMenuItem item = null;
        for (int m = 0; m < _main.getJMenuBar().getMenuCount(); m++)
            for (int i = 0; i < _main.getJMenuBar().getMenu(m).getItemCount(); i++)
                if (_main.getJMenuBar().getMenu(m).getItem(i) instanceof javax.swing.JMenu)
                    for (java.awt.Component c : ((javax.swing.JMenu) _main.getJMenuBar().getMenu(m).getItem(i)).getMenuComponents())
                        if ("NewOriginal".equals(c.getName()))
                            item = (JMenuItem) c;
        onEdt(item::doClick);
        OriginalDialog dialog = (OriginalDialog) find(OriginalDialog.class);
        setText(dialog, "_typeField", "Document");
        // Calling typeChanged after setting the type fills the policy and revision from that type.
        // Document yields policy Document and revision 1.
        onEdt(dialog::typeChanged);
        assertEquals("Document", ((JTextComponent) field(dialog, "_policyField")).getText());
        assertEquals("1", ((JTextComponent) field(dialog, "_revisionField")).getText());

        setText(dialog, "_typeField", "Assembly");
        // With the type changed to Assembly, the policy chooser offers just Production.
        click(dialog, "_policyButton");
        GoverningPolicyChooserDialog chooser = (GoverningPolicyChooserDialog) find(GoverningPolicyChooserDialog.class);
        assertEquals("Production", shown(chooser, "_policyViewer"));
        onEdt(chooser::dismiss);

        setText(dialog, "_nameField", "CT-Frame");
        // typeChanged was not called after the switch to Assembly, so the policy field still holds
        // Document and enter leaves the dialog showing. Once Production is typed in, enter creates
        // the object and closes the dialog.
        onEdt(dialog::enter);
        assertTrue(dialog.isShowing());
        setText(dialog, "_policyField", "Production");
        onEdt(dialog::enter);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void userChooserListsPersonsRolesAndGroups() throws Exception
    {
        FindObjectsDialog dialog = findDialog();
        onEdt(dialog::showUserChooserDialog);
        UserChooserDialog chooser = (UserChooserDialog) find(UserChooserDialog.class);
        // The top level lists * first, then the other entries. After the expansions, Design's
        // member appears one level under Design, and mjones's entries appear one level under
        // mjones at the end.
        assertEquals("* Design Engineer Manager Quality Reviewer admin jsmith mjones", shown(chooser, "_userViewer"));
        expand(chooser, "_userViewer", "Design");
        expand(chooser, "_userViewer", "mjones");
        assertEquals("* Design -jsmith Engineer Manager Quality Reviewer admin jsmith mjones -Manager -Quality -Reviewer",
            shown(chooser, "_userViewer"));
        onEdt(chooser::dismiss);
    }

    @Test
    public void formatChooserListsFormats() throws Exception
    {
        FindObjectsDialog dialog = findDialog();
        onEdt(dialog::showFormatChooserDialog);
        FormatChooserDialog chooser = (FormatChooserDialog) find(FormatChooserDialog.class);
        // The format list is the * entry followed by the two formats.
        assertEquals("* generic text", shown(chooser, "_formatViewer"));
        onEdt(chooser::dismiss);
    }

    @Test
    public void whereBuilderListsAttributes() throws Exception
    {
        FindObjectsDialog dialog = findDialog();
        onEdt(dialog::showWherePatternDialog);
        WherePatternDialog where = (WherePatternDialog) find(WherePatternDialog.class);
        click(where, "_propertyButton");
        SelectPatternDialog chooser = (SelectPatternDialog) find(SelectPatternDialog.class);
        ((JCheckBox) field(chooser, "_basicCheckbox")).setSelected(false);
        ((JCheckBox) field(chooser, "_attributeCheckbox")).setSelected(true);
        // The checkboxes were set directly, off the event thread, just before filter runs on it.
        // With basic unticked and attributes ticked, filter lists attribute patterns only.
        onEdt(chooser::filter);
        // Each attribute appears as an attribute[Name] pattern after *, in name order.
        assertEquals("* attribute[Due Date] attribute[Finished] attribute[Material] attribute[Notes] attribute[Quantity] attribute[Weight]",
            shown(chooser, "_patternViewer"));
        onEdt(chooser::dismiss);
        onEdt(where::dismiss);
    }

    @Test
    public void whereBuilderJoinsOnlyAFilledTerm() throws Exception
    {
        FindObjectsDialog dialog = findDialog();
        onEdt(dialog::showWherePatternDialog);
        WherePatternDialog where = (WherePatternDialog) find(WherePatternDialog.class);
        setText(where, "_propertyField", "name");
        setText(where, "_lowField", "CT");
        click(where, "_applyButton");
        // Apply with a property and a low value adds one equality term, with the value in quotes.
        assertEquals("(name == \"CT\")", where.getPattern());
        // This switches the join to and and empties the low value. Apply then adds no term, so the
        // pattern stays exactly as before, with no trailing and.
        onEdt(((javax.swing.JRadioButton) field(where, "_andBox"))::doClick);
        setText(where, "_lowField", "");
        click(where, "_applyButton");
        assertEquals("(name == \"CT\")", where.getPattern());
        onEdt(where::dismiss);
        // Empties the find dialog's where field so the pattern built here does not stay in it.
        setText(dialog, "_whereField", "");
    }

    @Test
    public void attributeChoicesAreListed() throws Exception
    {
        // Opens the choice chooser straight from the main window for the Material attribute type.
        // Its choices are listed in name order.
        onEdt(() -> AttributeTypeChoicePatternDialog.popup(_main, _main.getContext(), _main, new AttributeType("Material")));
        AttributeTypeChoicePatternDialog chooser = (AttributeTypeChoicePatternDialog) find(AttributeTypeChoicePatternDialog.class);
        assertEquals("Aluminium Plastic Steel", shown(chooser, "_choiceViewer"));
        onEdt(chooser::dismiss);
    }
}
