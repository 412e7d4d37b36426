/*
 * Supplies the German texts for shared error and prompt messages, under the same keys the French
 * and Italian tables use. ResourceBundle.getBundle selects this class for a German locale from its
 * _de suffix and creates it reflectively. ListResourceBundle then calls getContents once, builds
 * its lookup map from the pairs, and passes any key absent here to the parent bundle in the chain.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * The class must stay public, with its implicit public no-argument constructor, because getBundle
 * instantiates it by reflection and fails to load it otherwise; final keeps the table from being
 * overridden.
 */
public final class CommonErrorStringResourceBundle_de extends ListResourceBundle
{
    /**
     * Returns the static array itself, not a copy. ListResourceBundle reads it once, on the first
     * lookup, into a private map, so changing an element afterwards does not affect strings
     * already being served.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Each row is a key and value pair. A null in either position makes the first lookup throw
     * NullPointerException, and a repeated key would keep only its later row. A non-String value
     * would make getString fail with ClassCastException. Characters such as ü and ö need the
     * compiler's source encoding to match this file.
     */
    static final Object[][] contents =
    {
        {"ApplicationNotFound","Applikationsobjekt nicht gefunden."},
        {"DialogNotFound","Objekt Dialogfenster konnte nicht gefunden werden."},
        {"GizmoNotFound","Gizmo-Objekt konnte nicht gefunden werden."},
        {"NameEmpty","Namensfeld muß definiert werden."},
        {"InvalidPaginatorValues","Ungültige Werte für Seitenzählung Von/Bis"},
        {"CantLoadLicenseInformation","Lizenzinformationen können nicht geladen werden."},
        {"CantLoadTypes","Typen können nicht geladen werden."},
        {"CantLoadAttributeChoices","Attribut-Optionen können nicht geladen werden."},
        {"CantLoadChoicesForAttribute","Optionen für Attribut <attribute> können nicht geladen werden."},
        {"CantLoadAttributeTypes","Attribute können nicht geladen werden."},
        {"CantLoadFormats","Formate können nicht geladen werden."},
        {"CantLoadRelationships","Beziehungen von <type> <name> <revision> können nicht geladen werden."},
        {"CantLoadRelationshipTypes","Beziehungen können nicht geladen werden."},
        {"CantLoadPolicies","Vorschriften können nicht geladen werden."},
        {"CantLoadPoliciesGoverningType","Geltende Vorschriften von Typ <type> können nicht geladen werden."},
        {"CantModifyForm","Formular <form> kann nicht geändert werden."},
        {"NoChoicesForProperty","Optionen für Eigenschaft <property> nicht vorhanden."},
        {"AttributeDoesNotExist","Attribut <attribute> nicht vorhanden."},
        {"AttributeInvalid","Ungültiges Attribut"},
        {"AttributeNameInvalid","Ungültiger Attribut-Name"},
        {"CantLoadUsers","Benutzer können nicht geladen werden."},
        {"SelectOne","Nur ein Element auswählen."},
        {"WrongSelection","Falsche Auswahl oder Auswahlkriterien"},
        {"CantLoadLattices","Bereiche können nicht geladen werden."},
        {"CantLoadVaults","Bereiche können nicht geladen werden."},
        {"CantLoadStores","Speicher können nicht geladen werden."},
        {"CantLoadReports","Reports können nicht geladen werden."},
        {"CantLoadGoverningPolicies","Geltende Vorschriften können nicht geladen werden."},
        {"ContextNotSet","Kontext nicht angegeben."},
        {"CantOpenHelpViewer","Hilfe-Display kann nicht geöffnet werden."},
        {"CommandFailedWithStatus","Befehl '<command>' fehlgeschlagen mit Status '<status>'"},
        {"CantGetHelpViewerCommand","Befehl Hilfe-Display nicht verfügbar."},
        {"CantGetHelpFileSuffix","Extension der Hilfe-Datei nicht verfügbar."},
        {"CantLoadPrograms","Programme können nicht geladen werden."},
        {"IntegerNumber","Bitte geben Sie eine ganze Zahl ein."},
        {"RealNumber","Bitte geben Sie eine reale Zahl ein."},
        {"MultipleGroup","Bitte jeweils nur eine Gruppe auswählen."},
        {"MultipleRole","Bitte jeweils nur eine Rolle auswählen."},
        {"MultiplePerson","Bitte jeweils nur eine Person auswählen."},
        {"GroupNotAllowed","Gruppe zuweisen ist in diesem Fall nicht sinnvoll."},
        {"RoleWithoutPerson","Rolle als Zuweisung ist in diesem Fall nicht sinnvoll.\nPerson mit einer Rolle kann einer Gruppe zugewiesen werden."},
        {"RoleNotAllowed","Rolle als Zuweisung ist in diesem Fall nicht sinnvoll."},
        {"GroupWithoutPerson","Gruppe als Zuweisung ist in diesem Fall nicht sinnvoll.\nPerson in einer Gruppe kann einer Rolle zugewiesen werden."},
        {"CantExecuteDismissProgram"," Programm '<program>' zum Abbrechen des Prozesses kann nicht geladen werden."},
        {"MultipleWizardsDisabled","Dieser Assistent kann nicht geladen werden.\nGleichzeitig aktive Assistenten wurden deaktiviert."}
    };
}
