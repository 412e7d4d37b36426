/*
 * Gives Italian tooltip text under the same keys as the English base bundle, which serves as its
 * parent for any missing key. MatrixTooltipStringResource.getString selects it for an Italian
 * locale; for instance, getString("Tools", Locale.ITALIAN) returns "Nuovi strumenti". The bundle
 * holds no state beyond its constant table, so the only caching is the single bundle and locale
 * kept by getString.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * ResourceBundle of The display strings used for the common toolbar
 * tooltips for it.
 */
public final class MatrixTooltipStringResourceBundle_it extends ListResourceBundle
{
  /**
   * Returns the shared static table for ListResourceBundle to index lazily on the first key
   * lookup.
   */
  public Object[][] getContents() { return contents; }

   /**
    * Duplicate values are allowed: "Deactivate" and "Disable" both show "Disattiva", and
    * "Activate" and "Enable" both show "Attiva". Only keys must be unique, since a repeated key
    * would leave just the later row.
    */
   static final Object[][] contents = {

        { "Access", "Accessi" },
        { "Activate", "Attiva" },
        { "Approve", "Approva" },
        { "Attributes", "Attributi" },
        { "Back", "Indietro" },
        { "Basics", "Inform. elementari" },
        { "Checkin", "Check-in" },
        { "Checkout", "Check-out" },
        { "ChooseOwner", "Scegli proprietario" },
        { "ChoosePolicy", "Scegli policy" },
        { "ChooseRelationship", "Scegli relazione" },
        { "ChooseType", "Scegli tipo" },
        { "ChooseUser", "Scegli utente" },
        { "ChooseVault", "Scegli vault" },
        { "ClearQuery", "Elimina" },
        { "Connect", "Connetti" },
        { "Cue", "Nuovo segnale visivo" },
        { "Deactivate", "Disattiva" },
        { "Demote", "Abbassa di livello" },
        { "Details", "Dettagli" },
        { "Disable", "Disattiva" },
        { "Edit", "Modifica" },
        { "Enable", "Attiva" },
        { "Execute", "Esecuzione" },
        { "Find", "Trova" },
        { "FindLike", "Trova simili" },
        { "Filter", "Nuovo filtro" },
        { "Formats", "Formati" },
        { "Forward", "Inoltro" },
        { "History", "Cronologia" },
        { "Icons", "Icone" },
        { "Ignore", "Ignora" },
        { "Indented", "Rientrato" },
        { "Info", "Info" },
        { "Mailbox", "Leggi posta" },
        { "Navigator", "Navigatore" },
        { "NewView", "Nuova visualizzazione" },
        { "NextQuery", "Query successiva" },
        { "Open", "Apri serie" },
        { "OpenQuery", "Apri query" },
        { "Override", "Prevali" },
        { "Paginator", "Impagina" },
        { "PreviousQuery", "Query precedente" },
        { "Promote", "Alza di livello" },
        { "Read", "Letto" },
        { "Reject", "Rifiuta" },
        { "Review", "Revisiona" },
        { "Revisions", "Revisioni" },
        { "Role", "Ruolo" },
        { "Schedule", "Pianificazione" },
        { "Send", "Invia posta" },
        { "Signature", "Firma" },
        { "Star", "A stella" },
        { "States", "Stati" },
        { "Table", "Nuova tabella" },
        { "There", "Qui" },
        { "Tip", "Nuovo suggerimento" },
        { "Tools", "Nuovi strumenti" },
        { "View", "Visualizzazione" }

    };
}
