/*
 * Gives German tooltip text for the same keys as the English base bundle.
 * MatrixTooltipStringResource.getString loads it when asked for a German locale. With an empty
 * cache, getString("Back", Locale.GERMAN) loads this class through ResourceBundle.getBundle and
 * returns "Zurück", and later calls with an equal locale reuse the cached bundle without another
 * load. The base bundle is its parent, so a key absent here would return the English text instead.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * ResourceBundle of The display strings used for the common toolbar
 * tooltips for de.
 */
public final class MatrixTooltipStringResourceBundle_de extends ListResourceBundle
{
  /**
   * The returned rows are the shared static array, which ListResourceBundle indexes on the first
   * lookup.
   */
  public Object[][] getContents() { return contents; }

   /**
    * Values need not be unique: "Deactivate" and "Disable" both read "Deaktivieren", and
    * "Activate" and "Enable" both read "Aktivieren", so only the key tells those buttons apart.
    */
   static final Object[][] contents = {

        { "Access", "Zugriffsrechte" },
        { "Activate", "Aktivieren" },
        { "Approve", "Genehmigen" },
        { "Attributes", "Attribute" },
        { "Back", "Zurück" },
        { "Basics", "Basisinformationen" },
        { "Checkin", "Einchecken" },
        { "Checkout", "Auschecken" },
        { "ChooseOwner", "Besitzer-Auswahl" },
        { "ChoosePolicy", "Vorschrift-Auswahl" },
        { "ChooseRelationship", "Beziehung-Auswahl" },
        { "ChooseType", "Typ-Auswahl" },
        { "ChooseUser", "Benutzer-Auswahl" },
        { "ChooseVault", "Bereichsauswahl" },
        { "ClearQuery", "Säubern" },
        { "Connect", "Verbinden" },
        { "Cue", "Neuer Hinweis" },
        { "Deactivate", "Deaktivieren" },
        { "Demote", "Zurückstufen" },
        { "Details", "Details" },
        { "Disable", "Deaktivieren" },
        { "Edit", "Bearbeiten" },
        { "Enable", "Aktivieren" },
        { "Execute", "Ausführen" },
        { "Find", "Suchen" },
        { "FindLike", "Ähnliches finden" },
        { "Filter", "Neuer Filter" },
        { "Formats", "Formate" },
        { "Forward", "Weiterleiten" },
        { "History", "Chronologie" },
        { "Icons", "Symbole" },
        { "Ignore", "Ignorieren" },
        { "Indented", "Struktur" },
        { "Info", "Info" },
        { "Mailbox", "Nachricht lesen" },
        { "Navigator", "Navigator" },
        { "NewView", "Neue Ansicht" },
        { "NextQuery", "Nächste Abfrage" },
        { "Open", "Set öffnen" },
        { "OpenQuery", "Abfrage öffnen" },
        { "Override", "Übergehen" },
        { "Paginator", "Seitenzählung" },
        { "PreviousQuery", "Vorherige Abfrage" },
        { "Promote", "Befördern" },
        { "Read", "Gelesen" },
        { "Reject", "Verweigern" },
        { "Review", "Überprüfen" },
        { "Revisions", "Revisionen" },
        { "Role", "Rolle" },
        { "Schedule", "Termin" },
        { "Send", "Nachricht senden" },
        { "Signature", "Unterschrift" },
        { "Star", "Stern" },
        { "States", "Status" },
        { "Table", "Neue Tabelle" },
        { "There", "Dahin" },
        { "Tip", "Neue Schnellinfo" },
        { "Tools", "Neue Werkzeugleiste" },
        { "View", "Ansicht" }

    };
}
