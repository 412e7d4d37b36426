/*
 * Provides the Italian wording of the same error messages, looked up by the English keys that the
 * French table also uses. The _it suffix is what lets ResourceBundle.getBundle load this class for
 * an Italian locale. ListResourceBundle turns the array from getContents into a map the first time
 * a key is requested, and getString returns the matching text. Placeholders in angle brackets,
 * such as <user> or <vault>, pass through untouched, and no state exists beyond the static table.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * Holds no fields of its own, so separate instances for the Italian locale cannot differ. A key
 * missing from this table is looked up next in any parent bundle that getBundle linked to it. Only
 * when the whole chain lacks the key does the lookup end in MissingResourceException.
 */
public final class MatrixErrorStringResourceBundle_it extends ListResourceBundle 
{
	/**
	 * Returns the static array directly, not a copy. ListResourceBundle reads it only when first
	 * asked for a key and afterwards answers from its own map, so changing the array later has no
	 * visible effect. A null key or a null value in any row makes that first map build throw
	 * NullPointerException.
	 */
	public Object[][] getContents(){ return contents; }

	/**
	 * Each two-element row maps a key to its Italian string, and the key set and order mirror the
	 * French table entry for entry. Every value is a String, which getString needs in order to
	 * cast what it finds. Keeping the same tokens lets callers work without knowing the language;
	 * for example, CantRoute gives "Impossibile instradare <type> <name> <revision> a <user>" with
	 * four tokens still unfilled. Some values keep leading or trailing spaces, as CantCreateGrant
	 * and CantDeleteTable do, and lookups return those spaces unchanged. The Lattice and Vault
	 * keys resolve to identical texts.
	 */
	static final Object[][] contents=
   	{
		{ "CantLoadAttributeTypes",				"Impossibile caricare attributi"},
		{ "CantLoadRelationshipTypes",			"Impossibile caricare relazioni"},
		{ "CantFindObjects",					"Impossibile trovare oggetti"},
		{ "CantLoadObjects",					"Impossibile caricare oggetti"},
		{ "CantLoadSet",						"Impossibile caricare serie"},
		{ "SetNameInvalid",						"Nome impostato non valido"},
		{ "CantLoadBasics",						"Impossibile caricare informazioni elementari"},
		{ "CantSetContext",						"Impossibile impostare contesto"},
		{ "CantLoadStates",						"Impossibile caricare stati di <type> <name> <revision>"},
		{ "CantLoadHistory",					"Impossibile caricare storia di <type> <name> <revision>"},
		{ "CantLoadHistoryOfFromTo",			"Impossibile caricare storia di <name> da <fromType> <fromName> <fromRevision> a <toType> <toName> <toRevision>"},
		{ "CantLoadRevisions",					"Impossibile caricare revisioni di <type> <name> <revision>"},
		{ "CantLoadFormats",					"Impossibile caricare formati di <type> <name> <revision>"},
		{ "CantLoadRelationships",				"Impossibile caricare relazioni di <type> <name> <revision>"},
		{ "CantLoadSets",						"Impossibile caricare serie"},
		{ "CantLoadQueries",					"Impossibile caricare query"},
		{ "NoRelationshipAttributes",			"La relazione <relationship> da <fromType> <fromName> <fromRevision> a <toType> <toName> <toRevision> non contiene attributi"},
		{ "CantLock",							"Impossibile bloccare <type> <name> <revision>"},
		{ "CantUnlock",							"Impossibile sbloccare <type> <name> <revision>"},
		{ "CantDisconnectAsFrom",					"Impossibile disconnettere <toType> <toName> <toRevision> come <relationship> da <fromType> <fromName> <fromRevision>"},		
		{ "CantSaveSet",						"Impossibile salvare serie <name>"},
		{ "CantSaveQuery",						"Impossibile salvare query <name>"},
		{ "CantDeleteSet",						"Impossibile cancellare serie <name>"},
		{ "CantDeleteQuery",					"Impossibile cancellare query <name>"},
		{ "CantLoadQuery",						"Impossibile caricare query <name>"},
		{ "CantCheckin",						"Impossibile eseguire check-in di <type> <name> <revision> come <format>"},
		{ "CantCheckout",						"Impossibile eseguire check-out di <type> <name> <revision> come <format> < file>"},
		{ "CantFreezeRelationship",				"Impossibile congelare relazione"},
		{ "CantThawRelationship",				"Impossibile scongelare relazione"},
		{ "FileAlreadyExists",					"Il file '< file>' esiste già"},
		{ "NoFiles",							"<type> <name> <revision> non contiene file <format>"},
		{ "NoSelection",						"Nessuna selezione"},
		{ "PathDoesNotExist",					"Il percorso '<path>' non esiste"},
		{ "FileDoesNotExist",					"Il file '< file>' non esiste"},
		{ "IsADirectory",						"'< file>' è una directory"},
		{ "NoReadPermissionToFile",				"Autorizzazione di lettura non disponibile per il file '< file>'"},
		{ "CantDeleteFile",						"Impossibile cancellare il file '< file>'"},
		{ "NoWritePermissionToPath",			"Autorizzazione di scrittura non disponibile per il percorso '<path>'"},
		{ "CantExecuteMethodOn",				"Impossibile eseguire il metodo <method> per <type> <name> <revision>"},
		{ "CantExecuteFormOn",					"Impossibile eseguire il form <form> per <type> <name> <revision>"},
		{ "CantDelete",							"Impossibile cancellare <type> <name> <revision>"},
		{ "NoDefaultTable",						"L'utente <user> non ha una tabella di default"},
		{ "CantDeleteFilter",					"Impossibile cancellare filtro - <name>"},
		{ "CantDeleteCue",						"Impossibile cancellare segnale visivo - <name> "},
		{ "CantDeleteTip",						"Impossibile cancellare suggerimento - <name>"},
		{ "CantDeleteToolSet",					"Impossibile cancellare serie strumenti - <name>"},
		{ "CantDeleteTable",					"Impossibile cancellare tabella - <name> "},
		{ "CantDeleteView",						"Impossibile cancellare visualizzazione - <name> "},
		{ "CantOpenView",						"Impossibile aprire visualizzazione - <name>"},
		{ "CantOpenRole",						"Impossibile aprire ruolo - <name>"},
		{ "CantOpenTable",						"Impossibile aprire tabella - <name>"},
		{ "CueNameInvalid",						"Nome segnale visivo non valido"},
		{ "FilterNameInvalid",					"Nome filtro non valido"},
		{ "TipNameInvalid",						"Nome suggerimento non valido"},
		{ "TableNameInvalid",					"Nome tabella non valido"},
		{ "ToolSetNameInvalid",					"Nome serie strumenti non valido"},
		{ "ViewNameInvalid",					"Nome visualizzazione non valido"},
		{ "ColumnHeadingInvalid",				"Intestazione colonna non valida"},
		{ "AttributeNameInvalid",				"Nome attributo non valido"},
		{ "CantCreateGrant",					" Uno o più oggetti selezionati hanno già un'assegnazione. Si sta usando una versione di Matrix che supporta 'Assegnazioni multiple', ma questa funzione non è supportata nella GUI. Usare 'mql' o 'adk' per assegnare."},
		{ "PasswordNotVerified",				"La nuova password digitata e quella di verifica non coincidono."},
		{ "CantModifyAttributes",				"Impossibile modificare l'attributo di <type> <name> <revision>"},
		{ "DoesNotExist",						"'<type> <name> <revision>' non esiste nel vault '<vault>'"},
		{ "CantConnectAsTo",					"Impossibile connettersi da <fromType> <fromName> <fromRevision> come <relationship> a <toType> <toName> <toRevision>"},
		{ "RelationshipNameInvalid",			"Nome relazione non valido"},
		{ "TypeNameInvalid",					"Nome tipo non valido"},
		{ "NameInvalid",						"Nome oggetto non valido"},
		{ "LatticeNameInvalid",					"Nome vault non valido"},
		{ "VaultNameInvalid",					"Nome vault non valido"},
		{ "PolicyNameInvalid",					"Nome policy non valido"},
		{ "LatticeDoesNotExist",				"Vault <name> inesistente"},
		{ "VaultDoesNotExist",					"Vault <name> inesistente"},
		{ "TypeDoesNotExist",					"Tipo <name> inesistente"},
		{ "PolicyDoesNotExist",					"Policy <name> inesistente"},
		{ "TypeIsAbstract",						"Il tipo <name> è un tipo astratto e non se ne può produrre un'istanza "},
		{ "CantCreate",							"Impossibile creare <type> <name> <revision>"},
		{ "AlreadyExists",						"<type> <name> <revision> esiste già"},
		{ "CantLoadPoliciesGoverningType",		"Impossibile caricare policy regolanti il tipo <type>"},
		{ "UserNameInvalid",					"Nome utente non valido"},
		{ "CantReassign",						"Impossibile riassegnare <type> <name> <revision> a <user>"},
		{ "CantRoute",							"Impossibile instradare <type> <name> <revision> a <user>"},
		{ "CantScheduleFor",					"Impossibile pianificare <type> <name> <revision> per <state>"},
		{ "CantApprove",						"Impossibile approvare <type> <name> <revision> per <state> <signature>"},
		{ "CantReject",							"Impossibile rifiutare <type> <name> <revision> per <state> <signature>"},
		{ "CantIgnore",							"Impossibile ignorare <type> <name> <revision> per <state> <signature>"},
		{ "CantPromote",						"Impossibile alzare di livello <type> <name> <revision>"},
		{ "CantDemote",							"Impossibile abbassare di livello <type> <name> <revision>"},
		{ "CantOverride",						"Impossibile prevalere su <type> <name> <revision> per <state>"},
		{ "CantEnable",							"Impossibile attivare <type> <name> <revision> per <state>"},
		{ "CantDisable",						"Impossibile disattivare <type> <name> <revision> per <state>"},
		{ "MultipleWizardsDisabled",			"I wizard multipli contemporanei sono stati disattivati "}
   	};
}
