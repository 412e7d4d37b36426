/*
 * Supplies German text for the same message keys. getBundle finds it for any locale whose language
 * is German, such as de_DE or de_AT, since no country-specific class exists. It extends
 * ListResourceBundle directly rather than the English table, so it inherits no rows. A key missing
 * here can fall back only through the parent link that getBundle sets to the base class, which
 * would show English text. Each token name matches the English entry for the same key, while its
 * place in the sentence follows German word order.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * This is the German version of this resource bundle. In English, the corresponding resource bundle is simply the
 * MatrixMessageStringResourceBundle, which is the default parent of this one. Note that we do not have to provide a
 * separate setup class for each language-specific bundle. We simply derive the file name of the bundle by adding the
 * language abbreviation to the name of the default bundle. This must be followed by an underscore and the abbreviation
 * must be lowercase, per the ResourceBundle specification.
 */
public final class MatrixMessageStringResourceBundle_de extends ListResourceBundle {
    /**
     * Hands ListResourceBundle the static table below, which it reads once on the first lookup and
     * copies into the bundle's own map.
     */
    public Object[][] getContents() {
        // The field is static, so every instance built from this class returns the same array.
        return contents;
    }

    /**
     * Token positions move with German word order: ConnectingAs puts <type> <name> <revision>
     * first and <relationship> before the verb, and LoadingObjectsStatus puts <current> ahead of
     * "Objekte", so filling tokens by position rather than by name would misplace values. With 3
     * and 40 that entry would read "3 Objekte werden geladen von 40 ...". Ready reads "Bereit"
     * while ReadyCount starts with "Fertig". The umlauts here are read as source characters, so
     * the file must be compiled with the encoding it was saved in, or the text comes out garbled.
     */
    static final Object[][] contents = {
            { "LoadingAccessOf",
                    "Zugriffsberechtigung von <type> <name> <revision> auf <state> wird geladen ..." },
            { "ModifyingAttributesOf", "Attribute von <type> <name> <revision> werden geändert ..." },
            { "CheckingForImages", "Suche nach Bildern ..." },
            { "RelationshipMeaning", "Bedeutung: <meaning>" },
            { "RelationshipInvalid", "Verbindung nicht möglich" },
            { "ConnectingAs", "<type> <name> <revision> wird als <relationship> verbunden ..." },
            { "LoadingFormOf", "<formName>-Formular von <type> <name> <revision> wird geladen ..." },
            { "LoadingFormsOf", "Formulare von <type> <name> <revision> werden geladen ..." },
            { "LoadingHistoryOf", "Chronologie von  <type> <name> <revision> wird geladen ..." },
            { "LoadingBasicsAboutFromTo",
                    "Basisinformationen zu <name> werden von <getType> <getName> <getRevision> nach <toType> <toName> <toRevision> übertragen ..." },
            { "LoadingSet", "Set <set> wird geladen ..." },
            { "SettingContextTo", "Kontext wird als <user> in <vault> gesetzt ..." },
            { "LoadingMethodsOf", "Methoden von <type> <name> <revision> werden geladen ..." },
            { "ExecutingMethodOn", " Methode <method> wird für <type> <name> <revision> ausgeführt ..." },
            { "ConnectFromTo",
                    "<relationship> von <fromType> <fromName> <fromRevision> nach <toType> <toName> <toRevision> verbinden?" },
            { "ConnectingFromTo",
                    "<relationship> wird von <fromType> <fromName> <fromRevision> nach <toType> <toName> <toRevision> verbunden ..." },
            { "ReplaceWith",
                    "<relationship> <oldType> <oldName> <oldRevision> mit <newType> <newName> <newRevision> ersetzen?" },
            { "ReplacingWith",
                    "<relationship> <oldType> <oldName> <oldRevision> wird mit <newType> <newName> <newRevision> ersetzt ..." },
            { "CreatingInGovernedBy", "<type> <name> <revision> wird in <vault> mit Vorschrift <policy> erzeugt ..." },
            { "ReassigningTo", "<type> <name> <revision> wird neu zugewiesen zu <user> ..." },
            { "LoadingHistoryOfFromTo",
                    "Chronologie von <name> von <fromType> <fromName> <fromRevision> zu <toType> <toName> <toRevision> ..." },
            { "LoadingRevisionsOf", "Revisionen von  <type> <name> <revision> werden geladen ..." },
            { "Revoking", "Widerrufen ..." },
            { "RoutingTo", "<type> <name> <revision> wird an <user> weitergeleitet ..." },
            { "SchedulingFor", "Termin <type> <name> <revision> wird festgelegt für <state> ..." },
            { "LoadingSignaturesOfFor",
                    "Unterschrifts-Anforderungen von <type> <name> <revision> für <state> werden geladen ..." },
            { "ApprovingFor", "<type> <name> <revision> wird für <state> <signature> genehmigt ..." },
            { "IgnoringFor", "Ignorieren - <type> <name> <revision> für <state> <signature> ..." },
            { "RejectingFor", "Verweigern - <type> <name> <revision> für <state> <signature> ..." },
            { "LoadingStatesOf", "Status von <type> <name> <revision> werden geladen ..." },
            { "Promoting", "<type> <name> <revision> wird befördert ..." },
            { "Demoting", "<type> <name> <revision> wird zurückgestuft ..." },
            { "Disabling", "<type> <name> <revision> wird für <state> deaktiviert ..." },
            { "Enabling", "<type> <name> <revision> wird für <state> aktiviert ..." },
            { "OverridingFor", "<type> <name> <revision> wird zugunsten von <state> übergangen ..." },
            { "ApplyingViews", "Ansichten werden übernommen ..." },
            { "ApplyingVisuals", "Kennzeichen werden übernommen ..." }, 
            { "LoadingAttributes", "Attribute werden geladen ..." },
            { "LoadingBasics", "Basisinformationen werden geladen ..." },
            { "ReadyCount", "Fertig (<total> Objekte)" }, 
            { "Ready", "Bereit" }, 
            { "LoadingObjects", "Objekte werden geladen ..." },
            { "LoadingObjectsStatus", "<current> Objekte werden geladen von <total> ..." }, 
            { "LoadingTable", "Lade Tabelle ..." }, 
            { "FindingObjects", "Objekt wird gesucht ..." }, 
            { "LoadingSets", "Lade Set(s) ..." },
            { "LoadingQueries", "Abfragen werden geladen ..." },
            { "LoadingRelationships", "Beziehungen werden geladen ..." },
            { "LoadingFormats", "Formate werden geladen ..." }, 
            { "Locking", "<type> <name> <revision> wird reserviert ..." },
            { "Unlocking", "<type> <name> <revision> wird freigegeben ..." },
            { "DisconnectingAsFrom",
                    "<toType> <toName> <toRevision> wird als <relationship> von <fromType> <fromName> <fromRevision> getrennt ..." },
            { "SavingQuery", "Abfrage <name> wird gespeichert ..." },
            { "SavingSet", "Set <name> wird gespeichert ..." }, 
            { "ChangingToInGovernedBy", "Ändern - <type> <name> <revision> in <vault> mit Vorschrift <policy> ..." },
            { "Deleting", "<type> <name> <revision> wird gelöscht ..." },
            { "DeletingQuery", "Abfrage <name> wird gelöscht ..." }, 
            { "DeletingSet", "Set <name> wird gelöscht ..." }, 
            { "LoadingQuery", "Abfrage <name> wird geladen ..." }, 
            { "FreezingRelationship", "<relationship> wird eingefroren ..." },
            { "ThawingRelationship", "<relationship> wird aufgetaut ..." },
            { "ChangingRelationship", "<relationship> wird geändert ..." }, };
}
