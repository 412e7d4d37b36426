/*
 * Provides Italian translations of the shared error and prompt messages under the same keys as the
 * German and French tables. getBundle matches this class to an Italian locale through the _it
 * suffix and creates it by reflection. ListResourceBundle then indexes the rows from getContents
 * on first use and passes unknown keys to its parent bundle.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * Reflective loading by getBundle requires public access and the implicit public no-argument
 * constructor; final stops subclasses from altering the table.
 */
public final class CommonErrorStringResourceBundle_it extends ListResourceBundle
{
    /**
     * Returns the shared static table directly. ListResourceBundle copies its pairs into a map on
     * the first lookup, so this method in effect runs once per bundle instance.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Rows are key then value, and a null in either makes the first lookup throw
     * NullPointerException. Values come back exactly as written, including surrounding spaces and
     * the literal <attribute> or <program> tokens, and \n splits a message across lines. Accented
     * text such as È relies on the compiler's source encoding matching this file.
     */
    static final Object[][] contents =
    {
        {"ApplicationNotFound","Impossibile trovare oggetto applicazione"},
        {"DialogNotFound","Impossibile trovare dialogo oggetto"},
        {"GizmoNotFound","Impossibile trovare oggetto Gizmo"},
        {"NameEmpty","Il campo Nome non può essere vuoto"},
        {"InvalidPaginatorValues","Paginatore non valido valori da/a"},
        {"CantLoadLicenseInformation","Impossibile caricare informazioni su licenza"},
        {"CantLoadTypes","Impossibile caricare i tipi"},
        {"CantLoadAttributeChoices","Impossibile caricare selezioni di attributi"},
        {"CantLoadChoicesForAttribute","Impossibile caricare selezioni per attributo <attribute> "},
        {"CantLoadAttributeTypes","Impossibile caricare attributi"},
        {"CantLoadFormats","Impossibile caricare i formati"},
        {"CantLoadRelationships","Impossibile caricare relazioni di <type> <name> <revision>"},
        {"CantLoadRelationshipTypes","Impossibile caricare relazioni"},
        {"CantLoadPolicies","Impossibile caricare policy"},
        {"CantLoadPoliciesGoverningType","Impossibile caricare criteri di policy per il tipo<type> "},
        {"CantModifyForm","Impossibile modificare <form> form di <type> <name> <revision>"},
        {"NoChoicesForProperty","Nessuna scelta disponibile per la proprietà <property>"},
        {"AttributeDoesNotExist","Attributo <attribute> inesistente "},
        {"AttributeInvalid","Attributo non valido"},
        {"AttributeNameInvalid","Nome attributo non valido"},
        {"CantLoadUsers","Impossibile caricare gli utenti"},
        {"SelectOne","Selezionare solo uno"},
        {"WrongSelection","Selezione errata"},
        {"CantLoadLattices","Impossibile caricare vault"},
        {"CantLoadVaults","Impossibile caricare vault"},
        {"CantLoadStores","Impossibile caricare gli store"},
        {"CantLoadReports","Impossibile caricare i report"},
        {"CantLoadGoverningPolicies","Impossibile caricare criteri di policy"},
        {"ContextNotSet","Contesto non impostato"},
        {"CantOpenHelpViewer","Impossibile aprire visualizzatore di Guida"},
        {"CommandFailedWithStatus","Comando '<command>' fallito con stato '<status>'"},
        {"CantGetHelpViewerCommand","Impossibile reperire comando visualizzatore guida"},
        {"CantGetHelpFileSuffix","Impossibile reperire suffisso file di guida"},
        {"CantLoadPrograms","Impossibile caricare i programmi"},
        {"IntegerNumber","Inserire un numero intero"},
        {"RealNumber","Inserire un numero reale"},
        {"MultipleGroup","Selezionare un solo gruppo per volta."},
        {"MultipleRole","Selezionare un solo ruolo per volta."},
        {"MultiplePerson","Selezionare una sola persona per volta."},
        {"GroupNotAllowed","L'assegnazione di un gruppo non ha alcun significato in questo caso."},
        {"RoleWithoutPerson","Assegnare un ruolo a un gruppo non ha alcun senso.\nÈ però possibile assegnare a un gruppo una persona con un ruolo."},
        {"RoleNotAllowed","Il ruolo come assegnazione non ha senso in questo caso."},
        {"GroupWithoutPerson","Assegnare un gruppo a un ruolo non ha alcun senso.\nÈ però possibile assegnare a un ruolo una persona in un gruppo."},
        {"CantExecuteDismissProgram","Impossibile caricare programma disattivato '<program>'."},
        {"MultipleWizardsDisabled","Impossibile caricare questo wizard.\nI wizard multipli contemporanei sono stati disattivati."}
    };
}
