package matrix.common;

import java.util.ListResourceBundle;

/**
 * German strings for the common dialogs. ResourceBundle.getBundle picks this class by the _de
 * suffix on the base name CommonDialogStringResourceBundle when a German locale is requested.
 */
public final class CommonDialogStringResourceBundle_de extends ListResourceBundle
{

    // GENERAL
    //
    // string used to display about dialog (applicationName == title)
  @Override
public Object[][] getContents() { return contents; }
    /**
     * Each row is a {key, value} pair. Keys are the exact, case-sensitive names that callers look
     * up, and values are the text shown. A null key or a null value in any row makes the first
     * lookup throw NullPointerException, which fails the whole bundle, not just that row.
     */
    static final Object[][] contents = {
        { "AboutDialog", "\u00dcber <applicationName>"},
        // string used to display MATRIX
        { "Matrix", "Matrix" },
        // string used by CommonDialog to format protected BasicApplication
        { "Application", "<application> Applikation" },
        { "EditAccessForGrantee", "Bearbeiten Zugriff - Beg'nstigter <user>" },
        // string used by CommonDialog to label protected BasicApplication
        { "BasicName", "Basisinformationen\n<title>" },

    // COMMON LABELS
        // string used to label fields containing names
        { "Name", "Name" },
        // string used to label fields containing descriptions
        { "Description", "Beschreibung" },
        // string used to label Grantee fields
        { "Grantee", "Beg\u00fcnstigter"},
        // string used to label Grantor fields
        { "Grantor", "Verleiher"},
        // string used to label Revision fields
        { "Revision", "Revision"},
        // string used to label Originated fields
        { "Originated", "Erzeugt am"},
        // string used to label Modified fields
        { "Modified", "Ge\u00e4ndert"},
        // string used to label Type fields
        { "Type", "Typ"},
        // string used to label Owner fields
        { "Owner", "Besitzer"},
        // string used to label Policy fields
        { "Policy", "Vorschrift" },
        // string used to label Current fields
        { "Current", "Aktueller Status" },
        // string used by CommonDialog to label Attribute Field Value Dialog
        { "AttributeName", "Attribut\n<attributeName>" },
        // string used by CommonDialog to label Relationship Field View Dialog
        { "RelationshipName", "Beziehung \n<relationshipName>" },
        // string used by CommonDialog to label Person Field View Dialog
        { "PersonName", "Person\n<person>" },
        // string used by CommonDialog to label Group Field View Dialog
        { "GroupName", "Gruppe\n<group>" },
        // string used by CommonDialog to label Role Field View Dialog
        { "RoleName", "Rolle\n<roleName>" },

    // COPYRIGHT
        // Version
            {"Version", "ENOVIA - Platform Web Navigator Version <version> auf <os> <os version> <architecture>" },
        // string used to display the copyright notice
            {"Copyright", "Copyright (c) Example Software Corp, 1993 - 2007. Alle Rechte vorbehalten."},
        // java interpreter info
            {"JavaInterpreter", "Java Interpreter Version <version> von <vendor>"},
        // username and host info
            {"ConnectedTo", "Verbunden mit  <host>/<user>"},
        // database server
            {"DatabaseServer", "Datenbank-Server: <name> <version>" },
        // database driver
            {"DatabaseDriver", "Datenbank-Treiber: <name> <version>" },
        // matrix info
            {"BusinessObjectServer", "Gesch\u00e4ftsobjekt-Server: <serverType> <version>"},

    // PAGINATION
        // string used to label Pagination Panels
        { "PaginateLabel", "Seitenzahl" },
        // string used to label from field
        { "PaginateFromLabel", "Von" },
        { "PaginateToLabel", "Bis" },
        // string used to label ApplyButton for Paginate Dialog
        { "PaginateApplyButton", "\u00dcbernehmen" },
        // string used to label PreviousButton for Paginate Dialog
        { "PaginatePreviousButton", "<<Zur\u00fcck" },
        // string used to label NextButton for Paginate Dialog
        { "PaginateNextButton", "Weiter>>" },

    // GENERIC DIALOG LABEL
        // string used to label path fields
        { "PathLabel", "Pfad" },
        // string used by CommonDialog to display Error Title Dialog
        { "ErrorDialog", "Fehler" },
        // string used by CommonDialog to display Notice Title Dialog
        { "NoticeDialog", "Mitteilung" },
        // string used by CommonDialog to display Warning Title Dialog
        { "WarningDialog", "Warnung" },
        // string used by CommonDialog to display ColorChooser Title Dialog
        { "ColorChooserDialog", "Farbe \u00e4ndern" },
        // string used by CommonDialog to display FileChooser Title Dialog
        { "FileChooserDialog", "Datei-Auswahl" },
        // string used by CommonDialog to display FontChooser Title Dialog
        { "FontChooserDialog", "Font-Auswahl" },
        // string used by CommonDialog to display TypeChooser Title Dialog
        { "TypeChooserDialog", "Typ-Auswahl" },
        // string used by CommonDialog to display NamePattern Title Dialog
        { "NamePatternDialog", "Name - Suchmuster" },
        // string used by CommonDialog to display AttributeChoice Title Dialog
        { "AttributeChoiceDialog", "\u00dcbersicht Attributauswahl" },
        // String used by CommonDialog to optional pattern select fieldeditor
        { "SelectPatternDialog", "Auswahl - Suchmuster"},
        // String used by CommonDialog to optional pattern WhereClause fieldeditor
        { "WherePatternDialog", "Bedingung"},
        // string used by CommonDialog to display UserChooser Title Dialog
        { "UserChooserDialog", "Benutzer-Auswahl" },
        // string used by CommonDialog to display RevisionPattern Title Dialog
        { "RevisionPatternDialog", "Revision - Suchmuster" },
        // string used by CommonDialog to display AttributeChooser Title Dialog
        { "AttributeChooserDialog", "Attribut-Auswahl" },
        // string used by CommonDialog to display FormatChooser Title Dialog
        { "FormatChooserDialog", "Format-Auswahl" },
        // string used by CommonDialog to display ProgramChooser Title Dialog
        { "ProgramChooserDialog", "Programmauswahl" },
        // string used by CommonDialog to display LatticeChooser Title Dialog
        { "LatticeChooserDialog", "Bereichsauswahl" },
        // string used by CommonDialog to display VaultChooser Title Dialog
        { "VaultChooserDialog", "Bereichsauswahl" },
        // string used by CommonDialog to display StoreChooser Title Dialog
        { "StoreChooserDialog", "Speicherauswahl" },
        // string used by CommonDialog to display IconChooser Title Dialog
        { "IconChooserDialog", "Symbol-Auswahl" },
        // string used by CommonDialog to display ReportChooser Title Dialog
        { "ReportChooserDialog", "Report-Auswahl" },
        // string used by CommonDialog to display PolicyChooser Title Dialog
        { "PolicyChooserDialog", "Vorschrift-Auswahl" },
        // string used by CommonDialog to display GoverningPolicyChooser Title Dialog
        { "GoverningPolicyDialog", "Geltende Vorschriften - Auswahl" },
        // string used by CommonDialog to display SetChooser Title Dialog
        { "SetChooserDialog", "Set-Auswahl" },
        // string used by CommonDialog to playback file dialog
        { "PlaybackFileDialog", "Datei wiederholen" },
        // string used by CommonDialog to recording file dialog
        { "RecordingFileDialog", "Aufzeichnungsdatei" },

    // GENERIC BUTTON LABEL
        // string used by CommonDialog to display Cancel Button
        { "CancelButton", "Abbrechen" },
        // string used by CommonDialog to display Dismiss Button
        { "DismissButton", "Abbrechen" },
        // string used by CommonDialog to display Button that pops up a dialog
        { "DotDotDotButton", "..." },
        // string used by CommonDialog to display Filter Button
        { "FilterButton", "Filter" },
        // string used by CommonDialog to display OK Button
        { "OKButton", "Ok" },
        // string used by CommonDialog to display Modify Button on FileSelectDialog
        { "MODIFYButton", "\u00c4ndern" },
        // string used by CommonDialog to display Set Button
        { "SetButton", "Definieren" },
        // string used by CommonDialog to display FilterOnly Button
        { "OnlyButton", "Nur" },
        // string used by CommonDialog to display FilterAnd Button
        { "AndButton", "Und" },
        // string used by CommonDialog to display FilterOr Button
        { "OrButton", "Oder" },
        // string used by CommonDialog to display Start Button
        { "StartButton", "Start" },
        // string used by CommonDialog to display End Button
        { "EndButton", "Ende" },
        // string used by CommonDialog to display Close Button
        { "CloseButton", "Schlie\u00dfen" },
        // string used by CommonDialog to display Apply Button
        { "ApplyButton", "\u00dcbernehmen" },
        // string used by CommonDialog to display Next Button
        { "NextButton", " Weiter >" },
        // string used by CommonDialog to display Back Button
        { "BackButton", "< Zur\u00fcck" },
        // string used by CommonDialog to display Finish Button
        { "FinishButton", "Fertigstellen" },
        // string used by CommonDialog to display Print Button
        { "PrintButton", "Drucken" },
 // FILTER VIEW LABELS AND TOOLTIPS
        // string used to label field in Filter View
        { "TypeAll", "Typ\n[Alle]" },
        // string used to label field in Filter View
        { "Format", "Format" },
        // string used to label field in Filter View
        { "FormatAll", "Format\n[Alle]" },
        // string used to label field in Filter View
        { "Program", "Programm" },
        // string used to label field in Filter View
        { "Lattice", "Bereich" },
        // string used to label field in Filter View
        { "Vault", "Bereich" },
        // string used to label field in Filter View
        { "LatticeAll", "Bereich\n[Alle]" },
        // string used to label field in Filter View
        { "VaultAll", "Bereich\n[Alle]" },
        // string used to label field in Filter View
        { "TypeLabel", "Typ" },
        // string used to label field in Filter View
        { "NameAll", "Name\n[Alle]\n*" },
        // string used to label field in Filter View
        { "NameStarts", "Name\n[Beginnt mit 123]\n123*" },
        // string used to label field in Filter View
        { "NameEnds", "Name\n[Endet mit 123]\n*123" },
        // string used to label field in Filter View
        { "NameContains", "Name\n[Enth\u00e4lt 123]\n*123*" },
        // string used to label field in Filter View
        { "NameLabel", "Name" },
        // string used to label field in Filter View
        { "Meaning", "Bedeutung" },
        // string used to label field in Filter View
        { "Cardinality", "Beziehungsgrad" },
        // string used to label field in Filter View
        { "Replicate", "Nachbilden" },
        // string used to label field in Filter View
        { "None", "Keine" },
        // string used to label field in Filter View
        { "Float", "Fortlaufend" },
        // string used to label field in Filter View
        { "One", "Ein(e)" },
        // string used to label field in Filter View
        { "Many", "Viele" },
        // string used to label field in Filter View
        { "RevisionAll", "Revision\n[Alle]" },
        // string used to label field in Filter View
        { "RevisionStarts", "Revision\n[Beginnt mit 123]\n123*" },
        // string used to label field in Filter View
        { "RevisionEnds", "Revision\n[Endet mit 123]\n*123" },
        // string used to label field in Filter View
        { "RevisionContains", "Revision\n[Enth\u00e4lt 123]\n*123*" },
        // string used to label field in Filter View
        { "RevisionLabel", "Revision" },
        // string used to label field in Filter View
        { "Remove", "Entfernen" },
        // string used to label field in Filter View
        { "Add", "Hinzuf\u00fcgen" },
        // string used to label field in Filter View
        { "DerivableType", "Vererbbare Typen" },
        // string used to label field in Filter View
        { "All", "Alle" },
        // string used to label field in Filter View
        { "FormatName", "Format\n<name>" },
        // string used to label field in Filter View
        { "ProgramName", "Programm\n<name>" },
        // string used to label field in Filter View
        { "PatternName", "<pattern>\n[<name>]" },
        // string used to label field in Filter View
        { "TypeName", "Typ\n<name>" },
        // string used to label field in Filter View
        { "LatticeName", "Bereich \n<name>" },
        // string used to label field in Filter View
        { "VaultName", "Bereich \n<name>" },
        // string used to label field in Filter View
        { "StateName", "Status \n<name>" },

        // string used to label field in Report View
        { "Report", "Report" },
        // string used to label field in Report View
        { "ReportAll", "Report\n[Alle]" },
        // string used to label field in Report View
        { "ReportName", "Report\n<name>" },
        // string used to label field in Attribute View
        { "Starts", "Beginnt mit 123" },
        // string used to label field in Attribute View
        { "Contains", "Enth\u00e4lt 123"},
        // string used to label field in Attribute View
        { "Ends", "Endet mit 123"},
        // string used to label field in Attribute View
        { "AttributeChoice", "Attribut\n<type>\n<name>"  },

// BIZ OBJECT VIEW LABELS / TABS
        // string used to label TabbedPane
        { "BasicLabel", "Basisinformationen" },
        // string used to label TabbedPane
        { "AttributeLabel", "Attribut" },
        // string used to label TabbedPane
        { "RelationshipLabel", "Beziehung" },
        // string used to label TabbedPane
        { "StateLabel", "Status" },
        // string used to label field in BasicView
        { "Attribute", "Attribut" },
        // string used to label field in Filter View
        { "AttributeAll", "Attribut\n[Alle]" },
        // string used to label field in BasicView
        { "Property", "Eigenschaft" },
        // string used to label field in Filter View
        { "PropertyAll", "Eigenschaft\n[Alle]" },
        // string used to label field in Attribute View
        { "PolicyName", "Vorschrift\n<name>"  },
        // string used to label field in Attribute View
        { "Between", "Zwischen" },
        // string used to label field in Attribute View
        { "Equal", "Gleich" },
        // string used to label field in Attribute View
        { "GreaterThanEqual", "Gr\u00f6\u00dfer gleich" },
        // string used to label field in Attribute View
        { "LessThanEqual", "Kleiner gleich" },
        // string used to label field in Attribute View
        { "NotEqual", "Nicht gleich" },
        // string used to label field in Attribute View
        { "GreaterThan", "Gr\u00f6\u00dfer als" },
        // string used to label field in Attribute View
        { "LessThan", "Kleiner als" },
        // string used to label field in Filter View
        { "NotSMatch", "Kein Treffer" },
        // string used to label field in Filter View
        { "SMatch", "Treffer" },
        // string used to label field in Filter View
        { "Match", "TReffER (GROSS/Kleinschreib. beacht.)" },
        // string used to label field in Filter View
        { "NotMatch", "Kein TReffER (GROSS/Kleinschreib. beacht.)" },
        // string used to label field in Filter View
        { "Inclusive", "Einschlie\u00dflich" },

        { "File", "Datei" },
        { "Bold", "Fett" },
        { "Size", "Gr\u00f6\u00dfe" },

        { "Font", "Font" },
        { "Color", "Farbe" },
        { "PersonLabel", "Person" },
        { "GroupLabel", "Gruppe" },
        { "RoleLabel", "Rolle" },
        { "UserLabel", "Benutzer" },
        { "User", "Benutzer" },
        { "TopLevelButton", "Oberste Ebene" },
        { "ObjectName", "<type>\n<name>\n<revision>" },
        { "ObjectHeader", "Objekt" },
        { "ObjectSpecification", "<type> <name> <revision>" },

        // Access modes
        { "Read", "Gelesen" },
        { "Modify", "\u00c4ndern" },
        { "Delete", "L\u00f6schen" },
        { "CheckOut", "Auschecken" },
        { "CheckIn", "Einchecken" },
        { "Lock", "Reservieren" },
        { "Unlock", "Freigeben" },
        { "Freeze", "Einfrieren" },
        { "Thaw", "Auftauen" },
        { "ChangeVault", "Bereich \u00e4ndern" },
        { "ChangeName", "Namen \u00e4ndern" },
        { "ChangeOwner", "Besitzer \u00e4ndern" },
        { "ChangePolicy", "Vorschrift \u00e4ndern" },
        { "ChangeType", "Typ \u00e4ndern" },
        { "ViewForm", "Formular Ansehen" },
        { "Show", "Anzeigen" },
        { "ModifyForm", "Formular \u00e4ndern" },
        { "Create", "Erzeugen" },
        { "Promote", "Bef\u00f6rdern"},
        { "Demote", "Zur\u00fcckstufen"},
        { "Enable", "Aktivieren"},
        { "Disable", "Deaktivieren"},
        { "Override", "\u00dcbergehen" },
        { "Schedule", "Termin" },
        { "Revise", "Revidieren" },
        { "FromConnect", "VON-seitig verbinden" },
        { "ToConnect", "ZU-seitig verbinden" },
        { "FromDisconnect", "VON-seitig trennen" },
        { "ToDisconnect", "ZU-seitig trennen" },
        { "Execute", "Ausf\u00fchren" },
        { "Grant", "Verleihen" },
        { "Revoke", "Widerrufen" },

        { "All", "Alle" },
        { "None", "Keine" },
    };
}
