package matrix.common;

import java.util.ListResourceBundle;

/**
 * French strings for the common dialogs. ResourceBundle.getBundle picks this class by the _fr
 * suffix on the base name CommonDialogStringResourceBundle when a French locale is requested.
 */
public final class CommonDialogStringResourceBundle_fr extends ListResourceBundle {

    // GENERAL
    //
    // string used to display about dialog (applicationName == title)
  @Override
public Object[][] getContents() { return contents; }
    /**
     * Each row is a {key, value} pair. Keys are exact, case-sensitive lookup names shared with the
     * other locale tables, and values are the French text shown. A null key or a null value
     * anywhere makes the first lookup throw NullPointerException for the whole bundle.
     */
    static final Object[][] contents = {
        { "AboutDialog", "A propos de <applicationName>"},
        // string used to display MATRIX
        { "Matrix", "Matrix" },
        // string used by CommonDialog to format protected BasicApplication
        { "Application", "<application> Application" },
        { "EditAccessForGrantee", "Edition d'acc\u00e8s - pour cessionnaire <user>" },
        // string used by CommonDialog to label protected BasicApplication
        { "BasicName", "G\u00e9n\u00e9rique\n<title>" },

        // COMMON LABELS
        // string used to label fields containing names
        { "Name", "Nom" },
        // string used to label fields containing descriptions
        { "Description", "Description" },
        // string used to label Grantee fields
        { "Grantee", "Cessionnaire"},
        // string used to label Grantor fields
        { "Grantor", "C\u00e9dant"},
        // string used to label Revision fields
        { "Revision", "R\u00e9vision"},
        // string used to label Originated fields
        { "Originated", "Cr\u00e9\u00e9 le"},
        // string used to label Modified fields
        { "Modified", "Modifi\u00e9"},
        // string used to label Type fields
        { "Type", "Type"},
        // string used to label Owner fields
        { "Owner", "Propri\u00e9taire"},
        // string used to label Policy fields
        { "Policy", "Politique" },
        // string used to label Current fields
        { "Current", "Courant" },
        // string used by CommonDialog to label Attribute Field Value Dialog
        { "AttributeName", "Attribut\n<attributeName>" },
        // string used by CommonDialog to label Relationship Field View Dialog
        { "RelationshipName", "Relation\n<relationshipName>" },
        // string used by CommonDialog to label Person Field View Dialog
        { "PersonName", "Personne\n<person>" },
        // string used by CommonDialog to label Group Field View Dialog
        { "GroupName", "Groupe\n<group>" },
        // string used by CommonDialog to label Role Field View Dialog
        { "RoleName", "Fonction\n<roleName>" },

        // COPYRIGHT
        // Version
        {"Version", "ENOVIA - Platform Web Navigator, version <version> sous <os> <os version> <architecture>" },
        // string used to display the copyright notice
        {"Copyright", "Copyright (c) Example Software Corp, 1993 - 2007.  Tous droits r\u00e9serv\u00e9s."},
        // java interpreter info
        {"JavaInterpreter", "Interpr\u00e9teur Java, version <version> de <vendor>"},
        // username and host info
        {"ConnectedTo", "Connect\u00e9 \u00e0 <host>/<user>"},
        // database server
        {"DatabaseServer", "Serveur de base de donn\u00e9es : <name> <version>" },
        // database driver
        {"DatabaseDriver", "Pilote de base de donn\u00e9es : <name> <version>" },
        // matrix info
        {"BusinessObjectServer", "Business Object Server <version>"},

      // PAGINATION
        // string used to label Pagination Panels
        { "PaginateLabel", "Paginer" },
        // string used to label from field
        { "PaginateFromLabel", "De" },
        { "PaginateToLabel", "A" },
        // string used to label ApplyButton for Paginate Dialog
        { "PaginateApplyButton", "Appliquer" },
        // string used to label PreviousButton for Paginate Dialog
        { "PaginatePreviousButton", "<<Pr\u00e9c\u00e9dent" },
        // string used to label NextButton for Paginate Dialog
        { "PaginateNextButton", "Suivant>>" },

      // GENERIC DIALOG LABEL
        // string used to label path fields
        { "PathLabel", "Chemin" },
        // string used by CommonDialog to display Error Title Dialog
        { "ErrorDialog", "Erreur" },
        // string used by CommonDialog to display Notice Title Dialog
        { "NoticeDialog", "Remarque" },
        // string used by CommonDialog to display Warning Title Dialog
        { "WarningDialog", "Avertissement" },
        // string used by CommonDialog to display ColorChooser Title Dialog
        { "ColorChooserDialog", "Choix d'une couleur" },
        // string used by CommonDialog to display FileChooser Title Dialog
        { "FileChooserDialog", "Choix d'un fichier" },
        // string used by CommonDialog to display FontChooser Title Dialog
        { "FontChooserDialog", "Choix d'une police" },
        // string used by CommonDialog to display TypeChooser Title Dialog
        { "TypeChooserDialog", "Choix d'un type" },
        // string used by CommonDialog to display NamePattern Title Dialog
        { "NamePatternDialog", "Mod\u00e8le de nom" },
        // string used by CommonDialog to display AttributeChoice Title Dialog
        { "AttributeChoiceDialog", "Choix du format d'attribut" },
        // String used by CommonDialog to optional pattern select fieldeditor
        { "SelectPatternDialog", "S\u00e9lectionner un mod\u00e8le"},
        // String used by CommonDialog to optional pattern WhereClause fieldeditor
        { "WherePatternDialog", "Mod\u00e8le 'Crit\u00e8res'"},
        // string used by CommonDialog to display UserChooser Title Dialog
        { "UserChooserDialog", "Choix d'utilisateur" },
        // string used by CommonDialog to display RevisionPattern Title Dialog
        { "RevisionPatternDialog", "Mod\u00e8le de r\u00e9vision" },
        // string used by CommonDialog to display AttributeChooser Title Dialog
        { "AttributeChooserDialog", "Choix des attributs" },
        // string used by CommonDialog to display FormatChooser Title Dialog
        { "FormatChooserDialog", "Choix d'un format" },
        // string used by CommonDialog to display ProgramChooser Title Dialog
        { "ProgramChooserDialog", "Choix d'un programme" },
        // string used by CommonDialog to display LatticeChooser Title Dialog
        { "LatticeChooserDialog", "Choix de compartiment" },
        // string used by CommonDialog to display VaultChooser Title Dialog
        { "VaultChooserDialog", "Choix de compartiment" },
        // string used by CommonDialog to display StoreChooser Title Dialog
        { "StoreChooserDialog", "Choix du coffre" },
        // string used by CommonDialog to display IconChooser Title Dialog
        { "IconChooserDialog", "Choix d'une ic\u00f4ne" },
        // string used by CommonDialog to display ReportChooser Title Dialog
        { "ReportChooserDialog", "Choix d'un rapport" },
        // string used by CommonDialog to display PolicyChooser Title Dialog
        { "PolicyChooserDialog", "Choix d'une politique" },
        // string used by CommonDialog to display GoverningPolicyChooser Title Dialog
        { "GoverningPolicyDialog", "Choix d'une politique gouvernante" },
        // string used by CommonDialog to display SetChooser Title Dialog
        { "SetChooserDialog", "Choix d'un set" },
        // string used by CommonDialog to playback file dialog
        { "PlaybackFileDialog", "Fichier de lecture" },
        // string used by CommonDialog to recording file dialog
        { "RecordingFileDialog", "Fichier d'enregistrement" },


      // GENERIC BUTTON LABEL
        // string used by CommonDialog to display Cancel Button
        { "CancelButton", "Annuler" },
        // string used by CommonDialog to display Dismiss Button
        { "DismissButton", "D\u00e9mission" },
        // string used by CommonDialog to display Button that pops up a dialog
        { "DotDotDotButton", "..." },
        // string used by CommonDialog to display Filter Button
        { "FilterButton", "Filtre" },
        // string used by CommonDialog to display OK Button
        { "OKButton", "Ok" },
        // string used by CommonDialog to display Modify Button on FileSelectDialog
        { "MODIFYButton", "Modifier" },
        // string used by CommonDialog to display Set Button
        { "SetButton", "Set" },
        // string used by CommonDialog to display FilterOnly Button
        { "OnlyButton", "Uniquement" },
        // string used by CommonDialog to display FilterAnd Button
        { "AndButton", "Et" },
        // string used by CommonDialog to display FilterOr Button
        { "OrButton", "Ou" },
       // string used by CommonDialog to display Start Button
        { "StartButton", "D\u00e9marrer" },
        // string used by CommonDialog to display End Button
        { "EndButton", "Fin" },
        // string used by CommonDialog to display Close Button
        { "CloseButton", "Fermer" },
        // string used by CommonDialog to display Apply Button
        { "ApplyButton", "Appliquer" },
        // string used by CommonDialog to display Next Button
        { "NextButton", "Suivant>" },
        // string used by CommonDialog to display Back Button
        { "BackButton", "<Pr\u00e9c\u00e9dent" },
        // string used by CommonDialog to display Finish Button
        { "FinishButton", "Fin" },
        // string used by CommonDialog to display Print Button
        { "PrintButton", "Imprimer" },

      // FILTER VIEW LABELS AND TOOLTIPS
        // string used to label field in Filter View
        { "TypeAll", "Type\n[Tous]" },
        // string used to label field in Filter View
        { "Format", "Format" },
        // string used to label field in Filter View
        { "FormatAll", "Format\n[Tous]" },
        // string used to label field in Filter View
        { "Program", "Programme" },
        // string used to label field in Filter View
        { "Lattice", "Compartiment" },
        // string used to label field in Filter View
        { "Vault", "Compartiment" },
        // string used to label field in Filter View
        { "LatticeAll", "Compartiment\n[Tous]" },
        // string used to label field in Filter View
        { "VaultAll", "Compartiment\n[Tous]" },
        // string used to label field in Filter View
        { "TypeLabel", "Etiquette de type" },
        // string used to label field in Filter View
        { "NameAll", "Nom\n[Tous]\n*" },
        // string used to label field in Filter View
        { "NameStarts", "Nom\n[Commence 123]\n123*" },
        // string used to label field in Filter View
        { "NameEnds", "Nom\n[Termine 123]\n*123" },
        // string used to label field in Filter View
        { "NameContains", "Nom\n[Contient 123]\n*123*" },
        // string used to label field in Filter View
        { "NameLabel", "Nom" },
        // string used to label field in Filter View
        { "Meaning", "Signification" },
        // string used to label field in Filter View
        { "Cardinality", "Cardinalit\u00e9" },
        // string used to label field in Filter View
        { "Replicate", "Dupliquer" },
        // string used to label field in Filter View
        { "None", "Aucun" },
        // string used to label field in Filter View
        { "Float", "Flottant" },
        // string used to label field in Filter View
        { "One", "Un" },
        // string used to label field in Filter View
        { "Many", "Plusieurs" },
        // string used to label field in Filter View
        { "RevisionAll", "R\u00e9vision\n[Tous]\n*" },
         // string used to label field in Filter View
        { "RevisionStarts", "R\u00e9vision\n[Commence 123]\n123*" },
        // string used to label field in Filter View
        { "RevisionEnds", "R\u00e9vision\n[Termine 123]\n*123" },
        // string used to label field in Filter View
        { "RevisionContains", "R\u00e9vision\n[ Contient 123]\n*123*" },
        // string used to label field in Filter View
        { "RevisionLabel", "R\u00e9vision" },
        // string used to label field in Filter View
        { "Remove", "Retirer" },
        // string used to label field in Filter View
        { "Add", "Ajouter" },
        // string used to label field in Filter View
        { "DerivableType", "Types d\u00e9rivables" },
        // string used to label field in Filter View
        { "All", "Tous" },
        // string used to label field in Filter View
        { "FormatName", "Format\n<name>" },
        // string used to label field in Filter View
        { "ProgramName", "Programme\n<name>" },
        // string used to label field in Filter View
        { "PatternName", "<pattern>\n[<name>]" },
        // string used to label field in Filter View
        { "TypeName", "Type\n<name>" },
        // string used to label field in Filter View
        { "LatticeName", "Compartiment\n<name>" },
        // string used to label field in Filter View
        { "VaultName", "Compartiment\n<name>" },
        // string used to label field in Filter View
        { "StateName", "Etat\n<name>" },
        { "Report", "Rapport" },
        { "ReportAll", "Rapport\n[Tous]" },
        { "ReportName", "Rapport\n<name>" },
        { "Starts", "Démarre 123" },
        { "Contains", "Contient 123"},
        { "Ends", "Se termine par 123"},
        { "AttributeChoice", "Attribut\n<type>\n<name>"  },

      // BIZ OBJECT VIEW LABELS / TABS
        // string used to label TabbedPane
        { "BasicLabel", "Générique" },
        // string used to label TabbedPane
        { "AttributeLabel", "Attribut" },
        // string used to label TabbedPane
        { "RelationshipLabel", "Relation" },
        // string used to label TabbedPane
        { "StateLabel", "Etat" },
        // string used to label field in BasicView
        { "Attribute", "Attribut" },
        // string used to label field in Filter View
        { "AttributeAll", "Attribut\n[Tous]" },
        // string used to label field in BasicView
        { "Property", "Propri\u00e9t\u00e9" },
        // string used to label field in Filter View
        { "PropertyAll", "Propri\u00e9t\u00e9\n[Toutes]" },
        // string used to label field in Attribute View
        { "PolicyName", "Politique\n<name>" },
        // string used to label field in Attribute View
        { "Between", "Entre" },
        // string used to label field in Attribute View
        { "Equal", "Egal" },
        // string used to label field in Attribute View
        { "GreaterThanEqual", "Plus grand ou \u00e9gal que" },
        // string used to label field in Attribute View
        { "LessThanEqual", "Inf\u00e9rieur ou \u00e9gal \u00e0" },
        // string used to label field in Attribute View
        { "NotEqual", "Diff\u00e9rent" },
        // string used to label field in Attribute View
        { "GreaterThan", "Plus grand que" },
        // string used to label field in Attribute View
        { "LessThan", "inf\u00e9rieur \u00e0" },
        // string used to label field in Filter View
        { "NotSMatch", "Ne correspond pas" },
        // string used to label field in Filter View
        { "SMatch", "Correspond" },

        // string used to label field in Filter View
        { "Match", "Correspond / Maj-Min" },
        // string used to label field in Filter View
        { "NotMatch", "Ne correspond pas / Maj-Min" },
        // string used to label field in Filter View
        { "Inclusive", "Inclus" },
        { "File", "Fichier" },
        { "Bold", "Gras" },
        { "Size", "Taille" },

        { "Font", "Police" },
        { "Color", "Couleur" },
        { "PersonLabel", "Personne" },
        { "GroupLabel", "Groupe" },
        { "RoleLabel", "Fonction" },
        { "UserLabel", "Utilisateur" },
        { "User", "Utilisateur" },
        { "TopLevelButton", "Niveau sup\u00e9rieur" },
        { "ObjectName", "<type>\n<name>\n<revision>" },
        { "ObjectHeader", "Objet" },
        { "ObjectSpecification", "<type> <name> <revision>" },

        // Access modes
        { "Read", "Lire" },
        { "Modify", "Modifier" },
        { "Delete", "Supprimer" },
        { "CheckOut", "Restituer" },
        { "CheckIn", "Ing\u00e9rer" },
        { "Lock", "Verrouiller" },
        { "Unlock", "D\u00e9verrouiller" },
        { "Freeze", "Figer" },
        { "Thaw", "Lib\u00e9rer" },
        { "ChangeVault", "Changer le compartiment" },
        { "ChangeName", "Modifier le nom" },
        { "ChangeOwner", "Changer de propri\u00e9taire" },
        { "ChangePolicy", "Changer de politique" },
        { "ChangeType", "Changer le type" },
        { "ViewForm", "Visualisation du formulaire" },
        { "Show", "Afficher" },
        { "ModifyForm", "Modifier le formulaire" },
        { "Create", "Cr\u00e9er" },
        { "Promote", "Promouvoir"},
        { "Demote", "R\u00e9trograder"},
        { "Enable", "Activer"},
        { "Disable", "Bloquer"},
        { "Override", "Forcer" },
        { "Schedule", "Planifier" },
        { "Revise", "R\u00e9viser" },
        { "FromConnect", "Connexion depuis" },
        { "ToConnect", "Connection vers" },
        { "FromDisconnect", "D\u00e9connexion depuis" },
        { "ToDisconnect", "D\u00e9connexion vers" },
        { "Execute", "Ex\u00e9cuter" },
        { "Grant", "D\u00e9l\u00e9gation" },
        { "Revoke", "R\u00e9vocation" },

        { "All", "Tous" },
        { "None", "Aucun" },

    };
}
