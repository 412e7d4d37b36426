/*
 * Supplies Italian text for a set of status and prompt messages, keyed by identifier strings,
 * through the standard ListResourceBundle mechanism. ResourceBundle.getBundle picks this class for
 * an Italian locale by the _it suffix on the base class name. It then reads the pairs from
 * getContents to build its lookup table. Each value is a template in which words in angle
 * brackets, such as <type> <name> <revision>, stay untranslated for other code to replace with
 * actual values. So the bracketed tokens must match those the caller substitutes, while the
 * Italian words around them can be placed in any order.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * A lookup for a key absent here goes to the parent bundle chosen by getBundle, and if no bundle
 * in the chain has it, getString throws MissingResourceException. Keys are case-sensitive and have
 * to equal those requested by the code that shows these messages. For example, "ReadyCount" maps
 * to Pronto (<total> oggetti), which needs only the <total> token filled in, while "Ready" has no
 * token at all. The class is final, so it cannot be subclassed to add or replace entries.
 */
public final class MatrixMessageStringResourceBundle_it extends ListResourceBundle
{
    /**
     * Returns the contents of this ResourceBundle.
     */
    public Object[][] getContents()
    {
        // Returns the same static array on every call, not a copy. ListResourceBundle builds its
        // key lookup from these pairs when a key is first requested. Each row holds exactly two
        // elements, the key string first and the message second. For example, the ConnectFromTo
        // row yields a question template with seven placeholders, <relationship>, <fromType>,
        // <fromName>, <fromRevision>, <toType>, <toName> and <toRevision>, in the order Italian
        // puts them. The ConnectingFromTo row uses the same seven tokens for the progress form of
        // that message.
        return contents;
    }

    /**
     * The contents of this ResourceBundle.
     */
    static final Object[][] contents = {
       {"LoadingAccessOf", "Caricamento accesso di <type> <name> <revision> per <state> ..."},
       {"ModifyingAttributesOf", "Modifica in corso di attributi di <type> <name> <revision> ..."},
       {"CheckingForImages", "Verifica delle immagini in corso ..."},
       {"RelationshipMeaning", "Significato: <meaning>"},
       {"RelationshipInvalid", "Connessione non possibile"},
       {"ConnectingAs", "Connessione in corso di <type> <name> <revision> come <relationship> ..."},
       {"LoadingFormOf", "Caricamento in corso di <formName> form di <type> <name> <revision> ..."},
       {"LoadingFormsOf", "Caricamento in corso di form di <type> <name> <revision> ..."},
       {"LoadingHistoryOf", "Caricamento in corso di cronologia di <type> <name> <revision> ..."},
       {"LoadingBasicsAboutFromTo", "Caricamento in corso di informazioni fondamentali su <name> da <getType> <getName> <getRevision> a <toType> <toName> <toRevision> ..."},
       {"LoadingSet", "Caricamento in corso di serie <set> ..."},
       {"SettingContextTo", "Impostazione in corso di contesto per <user> in <vault> ..."},
       {"LoadingMethodsOf", "Caricamento in corso di metodi di <type> <name> <revision> ..."},
       {"ExecutingMethodOn", "Esecuzione di metodo <method> per <type> <name> <revision> ..."},
       {"ConnectFromTo", "Connessione di <relationship>, da <fromType> <fromName> <fromRevision> a <toType> <toName> <toRevision>?"},
       {"ConnectingFromTo", "Connessione in corso di <relationship>, da <fromType> <fromName> <fromRevision> a <toType> <toName> <toRevision> ..."},
       {"ReplaceWith", "Sostituzione di <relationship>, <oldType> <oldName> <oldRevision> con <newType> <newName> <newRevision>?"},
       {"ReplacingWith", "Sostituzione in corso di <relationship>, <oldType> <oldName> <oldRevision> con <newType> <newName> <newRevision> ..."},
       {"CreatingInGovernedBy", "Creazione in corso di <type> <name> <revision> in <vault> controllato da <policy> ..."},
       {"ReassigningTo", "Riassegnazione di <type> <name> <revision> a <user> ..."},
       {"LoadingHistoryOfFromTo", "Caricamento in corso di cronologia di <name> da <fromType> <fromName> <fromRevision> a <toType> <toName> <toRevision> ..."},
       {"LoadingRevisionsOf", "Caricamento in corso di revisioni di <type> <name> <revision> ..."},
       {"Revoking", "Revocazione in corso ..."},
       {"RoutingTo", "Instradamento <type> <name> <revision> a <user> ..."},
       {"SchedulingFor", "Pianificazione in corso di <type> <name> <revision> per <state> ..."},
       {"LoadingSignaturesOfFor", "Caricamento in corso di requisiti di firma di <type> <name> <revision> per <state>..."},
       {"ApprovingFor", "Approvazione in corso di <type> <name> <revision> per <state> <signature> ..."},
       {"IgnoringFor", "Ignoramento in corso di <type> <name> <revision> per <state> <signature> ..."},
       {"RejectingFor", "Rifiuto di <type> <name> <revision> per <state> <signature> in corso ..."},
       {"LoadingStatesOf", "Caricamento in corso di stati di <type> <name> <revision> ..."},
       {"Promoting", "Promozione in corso di <type> <name> <revision> ..."},
       {"Demoting", "Abbassamento di livello in corso di <type> <name> <revision> ..."},
       {"Disabling", "Disattivazione in corso di <type> <name> <revision> per <state> ..."},
       {"Enabling", "Attivazione in corso di <type> <name> <revision> per <state> ..."},
       {"OverridingFor", "Prevalsa in corso di <type> <name> <revision> per <state> ..."},
       {"ApplyingViews", "Applicazione di visualizzazioni in corso..."},
       {"ApplyingVisuals", "Applicazione di elementi visivi in corso ..."},
       {"LoadingAttributes", "Caricamento di attributi in corso ..."},
       {"LoadingBasics", "Caricamento di informazioni elementari in corso ..."},
       {"ReadyCount", "Pronto (<total> oggetti)"},
       {"Ready", "Pronto"},
       {"LoadingObjects", "Caricamento di oggetti in corso ..."},
       {"LoadingObjectsStatus", "Caricamento in corso di <current> oggetti su  <total> ..."},
       {"LoadingTable", "Caricamento di tabella in corso ..."},
       {"FindingObjects", "Ricerca in corso ..."},
       {"LoadingSets", "Caricamento in corso di una o più serie ..."},
       {"LoadingQueries", "Caricamento di query in corso ..."},
       {"LoadingRelationships", "Caricamento di relazioni in corso ..."},
       {"LoadingFormats", "Caricamento di formati in corso ..."},
       {"Locking", "Blocco di <type> <name> <revision> in corso ..."},
       {"Unlocking", "Sblocco di <type> <name> <revision> in corso ..."},
       {"DisconnectingAsFrom", "Disconnessione in corso di <toType> <toName> <toRevision> come <relationship> da <fromType> <fromName> <fromRevision> ..."},
       {"SavingQuery", "Salvataggio di query <name> in corso ..."},
       {"SavingSet", "Salvataggio di serie <name> in corso ..."},
       {"ChangingToInGovernedBy", "Modifica in corso di <type> <name> <revision> in <vault> controllato da <policy> ..."},
       {"Deleting", "Cancellazione di <type> <name> <revision> in corso ..."},
       {"DeletingQuery", "Cancellazione di query <name> in corso ..."},
       {"DeletingSet", "Cancellazione di serie <name> in corso ..."},
       {"LoadingQuery", "Caricamento di query <name> in corso ..."},
       {"FreezingRelationship", "Congelamento di <relationship> in corso ..."},
       {"ThawingRelationship", "Scongelamento di <relationship> in corso ..."},
       {"ChangingRelationship", "Modifica di <relationship> in corso ..."}
    };
}
