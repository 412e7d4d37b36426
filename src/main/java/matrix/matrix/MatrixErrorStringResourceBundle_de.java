/*
 * Provides the German texts for the same keys. getBundle selects this class for a locale whose
 * language is German, because its name is the base name plus the _de suffix. Rows reuse the key
 * constants and keep the English templates' placeholder tokens in the same order, moving them only
 * within the sentence to fit German word order. The caller code that fills <type> <name>
 * <revision> therefore works for both languages. A key without a row here falls through to the
 * base bundle, which getBundle sets as this bundle's parent.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * Final, so it cannot be subclassed. getBundle builds it through the implicit public no-argument
 * constructor. For a locale of German language and Austrian country, the lookup first tries the
 * _de_AT name and, when no such bundle exists, uses this one.
 */
public final class MatrixErrorStringResourceBundle_de extends ListResourceBundle
{
  /**
   * Same row shape and loading rules as the base table: {key, text} pairs read once into a hash
   * map, where null entries are rejected and a later duplicate wins. German letters such as ö, ä,
   * ü and ß are written as Java Unicode escapes, which keeps the source plain ASCII so it reads
   * the same under any source encoding. Placeholder sets match the English rows.
   * CantLoadHistoryOfFromTo, for example, still carries the same seven tokens from <name> through
   * <toRevision>.
   */
  static final Object[][]     contents                      = { 

    {MatrixErrorStringResource.CantLoadAttributeTypes,       "Attribute k\u00f6nnen nicht geladen werden."},
    {MatrixErrorStringResource.CantLoadRelationshipTypes,     "Beziehungen k\u00f6nnen nicht geladen werden."},
    {MatrixErrorStringResource.CantFindObjects,              "Objekte wurden nicht gefunden"},
    {MatrixErrorStringResource.CantLoadObjects,              "Objekte k\u00f6nnen nicht geladen werden"},
    {MatrixErrorStringResource.CantLoadSet,                   "Set kann nicht geladen werden."},
    {MatrixErrorStringResource.SetNameInvalid,                "Ung\u00fcltiger Set-Name"},
    {MatrixErrorStringResource.CantLoadBasics,                "Basisinformationen k\u00f6nnen nicht geladen werden."},
    {MatrixErrorStringResource.CantSetContext,                "Kontext kann nicht definiert werden."},
    {MatrixErrorStringResource.CantLoadStates,                "Status von <type> <name> <revision> k\u00f6nnen nicht geladen werden."},
    {MatrixErrorStringResource.CantLoadHistory,               "Chronologie von <type> <name> <revision> kann nicht geladen werden."},
    {MatrixErrorStringResource.CantLoadHistoryOfFromTo,       "Chronologie von <name> von <fromType> <fromName> <fromRevision> zu <toType> <toName> <toRevision> kann nicht geladen werden."},
    {MatrixErrorStringResource.CantLoadRevisions,             "Revisionen von <type> <name> <revision> k\u00f6nnen nicht geladen werden."},
    {MatrixErrorStringResource.CantLoadFormats,               "Formate von <type> <name> <revision> k\u00f6nnen nicht geladen werden."},
    {MatrixErrorStringResource.CantLoadRelationships,         "Beziehungen von <type> <name> <revision> k\u00f6nnen nicht geladen werden."},
    {MatrixErrorStringResource.CantLoadSets,                  "Sets k\u00f6nnen nicht geladen werden"},
    {MatrixErrorStringResource.CantLoadQueries,               "Abfragen k\u00f6nnen nicht geladen werden"},

    {MatrixErrorStringResource.NoRelationshipAttributes,     "Beziehung <relationship> von <fromType> <fromName> <fromRevision> zu <toType> <toName> <toRevision> enth\u00e4lt keine Attribute."},

    {MatrixErrorStringResource.CantLock,                     "<type> <name> <revision> kann nicht reserviert werden."},
    {MatrixErrorStringResource.CantUnlock,                   "<type> <name> <revision> kann nicht freigegeben werden."},
    {MatrixErrorStringResource.CantDisconnectAsFrom,         "<toType> <toName> <toRevision> kann nicht als <relationship> von <fromType> <fromName> <fromRevision> getrennt werden. "},

    {MatrixErrorStringResource.CantSaveSet,                   "Set <name> kann nicht gespeichert werden."},
    {MatrixErrorStringResource.CantSaveQuery,                 "Abfrage <name> kann nicht gespeichert werden."},
    {MatrixErrorStringResource.CantDeleteSet,                 "Set <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantDeleteQuery,               "Abfrage <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantLoadQuery,                 "Abfrage <name> kann nicht geladen werden."},

    {MatrixErrorStringResource.CantCheckin,                 "<type> <name> <revision> kann nicht als <format> eingecheckt werden."},
    {MatrixErrorStringResource.CantCheckout,                "<type> <name> <revision> kann nicht als <format> < file> ausgecheckt werden."},

    {MatrixErrorStringResource.CantFreezeRelationship,        "Beziehung kann nicht eingefroren werden."},
    {MatrixErrorStringResource.CantThawRelationship,          "Beziehung kann nicht aufgetaut werden."},

    {MatrixErrorStringResource.FileAlreadyExists,            "Datei '< file>' bereits vorhanden."},
    {MatrixErrorStringResource.NoFiles,                      "<type> <name> <revision> enth\u00e4lt keine <format>-Dateien."},
    {MatrixErrorStringResource.NoSelection,                  "Keine Auswahl"},
    {MatrixErrorStringResource.PathDoesNotExist,             "Pfad '<path>' nicht vorhanden."},
    {MatrixErrorStringResource.FileDoesNotExist,             "Datei '< file>' nicht vorhanden."},
    {MatrixErrorStringResource.IsADirectory,                 "'< file>' ist ein Verzeichnis"},
    {MatrixErrorStringResource.NoReadPermissionToFile,       "Keine Leseberechtigung f\u00fcr Datei '< file>'"},
    {MatrixErrorStringResource.CantDeleteFile,               "Datei '< file>' kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.NoWritePermissionToPath,      "Keine Schreibrechte f\u00fcr Pfad '<path>'"},

    {MatrixErrorStringResource.CantExecuteMethodOn,            "Methode <method> kann an <type> <name> <revision> nicht ausgef\u00fchrt werden."},
    {MatrixErrorStringResource.CantExecuteFormOn,              " Format <form> kann an <type> <name> <revision> nicht ausgef\u00fchrt werden."},
    {MatrixErrorStringResource.CantDelete,                     "<type> <name> <revision> kann nicht gel\u00f6scht werden."},

    {MatrixErrorStringResource.NoDefaultTable,               "Benutzer <user> hat keine Standardtabelle"},
    {MatrixErrorStringResource.CantDeleteFilter,             "Filter <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantDeleteCue,                "Hinweis <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantDeleteTip,                "Schnellinfo <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantDeleteToolSet,            "Werkzeugleiste <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantDeleteTable,              "Tabelle <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantDeleteView,               "Ansicht <name> kann nicht gel\u00f6scht werden."},
    {MatrixErrorStringResource.CantOpenView,                 "Ansicht <name> kann nicht ge\u00f6ffnet werden."},
    {MatrixErrorStringResource.CantOpenRole,                 "Rolle <name> kann nicht ge\u00f6ffnet werden."},
    {MatrixErrorStringResource.CantOpenTable,                "Tabelle <name> kann nicht ge\u00f6ffnet werden."},

    {MatrixErrorStringResource.CueNameInvalid,                "Ung\u00fcltiger Hinweisname"},
    {MatrixErrorStringResource.FilterNameInvalid,             "Ung\u00fcltiger Filtername"},
    {MatrixErrorStringResource.TipNameInvalid,                "Ung\u00fcltiger Schnellinfo-Name"},
    {MatrixErrorStringResource.TableNameInvalid,              "Ung\u00fcltiger Tabellen-Name"},
    {MatrixErrorStringResource.ToolSetNameInvalid,            "Ung\u00fcltiger Werkzeugleisten-Name"},
    {MatrixErrorStringResource.ViewNameInvalid,               "Ung\u00fcltiger Ansicht-Name"},
    {MatrixErrorStringResource.ColumnHeadingInvalid,          "Ung\u00fcltige Spalten\u00fcberschrift"},
    {MatrixErrorStringResource.AttributeNameInvalid,          "Ung\u00fcltiger Attributs-Name"},

    {MatrixErrorStringResource.CantCreateGrant,       " F\u00fcr mindestens eines der ausgew\u00e4hlten Objekte ist bereits eine Verleihung definiert. Sie verwenden eine Version von Matrix, welche die Funktion 'Mehrere Verleihungen' unterst\u00fctzt. Diese Funktion ist aber nicht kompatibel mit der grafischen Benutzeroberfl\u00e4che. Definieren Sie Verleihungen bitte mit den Befehlen 'mql' oder 'adk'."},
    {MatrixErrorStringResource.PasswordNotVerified,   " Neues Passwort und Passwort-Best\u00e4tigung stimmen nicht \u00fcberein."},

    {MatrixErrorStringResource.CantModifyAttributes,         "Attribute von <type> <name> <revision> k\u00f6nnen nicht ge\u00e4ndert werden."},
    {MatrixErrorStringResource.DoesNotExist,                 "'<type> <name> <revision>' im Bereich '<vault>' nicht vorhanden."},
    {MatrixErrorStringResource.CantConnectAsTo,              "<fromType> <fromName> <fromRevision> kann nicht als <relationship> mit <toType> <toName> <toRevision> verbunden werden."},
    {MatrixErrorStringResource.RelationshipNameInvalid,     "Ung\u00fcltiger Beziehungs-Name"},
    {MatrixErrorStringResource.TypeNameInvalid,             "Ung\u00fcltiger Typ-Name"},
    {MatrixErrorStringResource.NameInvalid,                 "Ung\u00fcltiger Objekt-Name"},
    {MatrixErrorStringResource.LatticeNameInvalid,          "Ung\u00fcltiger Bereichsname"},
    {MatrixErrorStringResource.VaultNameInvalid,            "Ung\u00fcltiger Bereichsname"},
    {MatrixErrorStringResource.PolicyNameInvalid,           "Ung\u00fcltiger Vorschrift-Name"},

    {MatrixErrorStringResource.LatticeDoesNotExist,         "Bereich <name> nicht vorhanden."},
    {MatrixErrorStringResource.VaultDoesNotExist,           "Bereich <name> nicht vorhanden"},
    {MatrixErrorStringResource.TypeDoesNotExist,            "Typ <name> nicht vorhanden."},
    {MatrixErrorStringResource.PolicyDoesNotExist,          "Vorschrift <name> nicht vorhanden."},
    {MatrixErrorStringResource.TypeIsAbstract,              "Typ <name> ist abstrakt; es k\u00f6nnen keine Beziehungsstufen definiert werden."},

    {MatrixErrorStringResource.CantCreate,                  "<type> <name> <revision> kann nicht erzeugt werden."},
    {MatrixErrorStringResource.AlreadyExists,               "<type> <name> <revision> bereits vorhanden."},

    {MatrixErrorStringResource.CantLoadPoliciesGoverningType,"F\u00fcr Vorschriften ma\u00dfgeblicher Typ <type> kann nicht geladen werden."},
    {MatrixErrorStringResource.UserNameInvalid,              "Ung\u00fcltiger Benutzername"},
    {MatrixErrorStringResource.CantReassign,                 "<type> <name> <revision> kann nicht neu zu  <user> zugewiesen werden."},
    {MatrixErrorStringResource.CantRoute,                    "<type> <name> <revision> kann nicht an <user> weitergeleitet werden."},
    {MatrixErrorStringResource.CantScheduleFor,              "Termin <type> <name> <revision> f\u00fcr <state> kann nicht bestimmt werden."},
    {MatrixErrorStringResource.CantApprove,                  "<type> <name> <revision> kann f\u00fcr  <state> <signature> nicht genehmigt werden."},
    {MatrixErrorStringResource.CantReject,                   "<type> <name> <revision> kann f\u00fcr  <state> <signature> nicht verweigert werden."},
    {MatrixErrorStringResource.CantIgnore,                   "<type> <name> <revision> kann f\u00fcr  <state> <signature> nicht ignoriert werden."},
    {MatrixErrorStringResource.CantPromote,                  "<type> <name> <revision> kann nicht bef\u00f6rdert werden."},
    {MatrixErrorStringResource.CantDemote,                   "<type> <name> <revision> kann nicht zur\u00fcckgestuft werden."},
    {MatrixErrorStringResource.CantOverride,                 "<type> <name> <revision> kann nicht zugunsten von <state> \u00fcbergangen werden."},
    {MatrixErrorStringResource.CantEnable,                   "<type> <name> <revision> kann als <state> nicht aktiviert werden."},
    {MatrixErrorStringResource.CantDisable,                  "<type> <name> <revision> kann als <state> nicht deaktiviert werden."},

    {MatrixErrorStringResource.MultipleWizardsDisabled, "Gleichzeitig aktive Assistenten wurden deaktiviert."},

  };

  /**
   * Returns the shared static array. ListResourceBundle calls it when building its lookup table,
   * and a lookup under a German locale reaches these rows before those of the base table.
   */
  public Object[][] getContents()
  {
    return contents;
  }
    
}
