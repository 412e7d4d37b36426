/*
 * Supplies the French texts for the program's error messages, keyed by short English identifiers,
 * through the standard java.util.ResourceBundle mechanism. ResourceBundle.getBundle picks this
 * class for a French locale because the class name ends in _fr. ListResourceBundle then calls
 * getContents to build its key-to-text lookup. A caller asks for a message with getString and gets
 * back one of the strings below, many of which still carry angle-bracket tokens such as <type>
 * <name> <revision> that this class leaves unfilled. The only data is the static array, set once
 * when the class loads.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * Final and without instance fields, so every object ResourceBundle creates from it serves the
 * same texts. When a key is not found here, ResourceBundle goes on to this bundle's parent, if
 * getBundle attached one. A key absent from this table is therefore not an error at this level; it
 * only fails with MissingResourceException once no bundle in the chain holds it.
 */
public final class MatrixErrorStringResourceBundle_fr extends ListResourceBundle 
{
	/**
	 * Hands back the shared static array itself rather than a copy. ListResourceBundle reads it
	 * once, on the first lookup, and copies the pairs into its own map, so edits made to the array
	 * after that are not seen. Each row must hold a non-null key at index 0 and a non-null value
	 * at index 1; the library throws NullPointerException while building the map if either is
	 * null.
	 */
	public Object[][] getContents(){ return contents; }

	/**
	 * Rows pair a lookup key with its French text, with the same keys in the same order as the
	 * Italian table, so any key a caller uses resolves in both locales. Values are plain Strings
	 * because getString casts the found object to String. A key listed twice would keep only one
	 * of its texts. Tokens such as <fromType>, <state>, <signature> and '< file>' stay exactly as
	 * written; for example, CantLock yields "Impossible de verrouiller <type> <name> <revision>"
	 * with all three tokens unfilled. LatticeNameInvalid and VaultNameInvalid share one text, as
	 * do LatticeDoesNotExist and VaultDoesNotExist.
	 */
	static final Object[][] contents=
   	{
		{ "CantLoadAttributeTypes",				"Impossible de charger les attributs"},
		{ "CantLoadRelationshipTypes",			"Impossible de charger les relations"},		
		{ "CantFindObjects",					"Impossible de rechercher les objets"},
		{ "CantLoadObjects",					"Impossible de charger les objets"},
		{ "CantLoadSet",						"Impossible de charger le set"},
		{ "SetNameInvalid",						"Nom de set invalide"},
		{ "CantLoadBasics",						"Impossible de charger les attributs génériques"},
		{ "CantSetContext",						"Impossible de configurer le contexte"},
		{ "CantLoadStates",						"Impossible de charger les états de <type> <name> <revision>"},
		{ "CantLoadHistory",					"Impossible de charger l'historique de <type> <name> <revision>"},
		{ "CantLoadHistoryOfFromTo",			"Impossible de charger l'historique de <name> de <fromType> <fromName> <fromRevision> à <toType> <toName> <toRevision>"},		
		{ "CantLoadRevisions",					"Impossible de charger les révisions de <type> <name> <revision>"},
		{ "CantLoadFormats",					"Impossible de charger les formats de <type> <name> <revision>"},
		{ "CantLoadRelationships",				"Impossible de charger les relations de <type> <name> <revision>"},
		{ "CantLoadSets",						"Impossible de charger les sets"},
		{ "CantLoadQueries",					"Impossible de charger les requêtes"},
		{ "NoRelationshipAttributes",			"La relation <relationship> de <fromType> <fromName> <fromRevision> à <toType> <toName> <toRevision> ne contient pas d'attributs"},
		{ "CantLock",							"Impossible de verrouiller <type> <name> <revision>"},
		{ "CantUnlock",							"Impossible de déverrouiller <type> <name> <revision>"},
		{ "CantDisconnectAsFrom",				"Impossible de déconnecter <toType> <toName> <toRevision> en tant que <relationship> de <fromType> <fromName> <fromRevision>"},
		{ "CantSaveSet",						"Impossible d'enregistrer le set <name>"},
		{ "CantSaveQuery",						"Impossible d'enregistrer la requête <name>"},
		{ "CantDeleteSet",						"Impossible de supprimer le set <name>"},
		{ "CantDeleteQuery",					"Impossible de supprimer la requête <name>"},
		{ "CantLoadQuery",						"Impossible de charger la requête <name>"},
		{ "CantCheckin",						"Impossible d'ingérer <type> <name> <revision> en tant que <format>"},
		{ "CantCheckout",						"Impossible de restituer <type> <name> <revision> en tant que <format> < file>"},
		{ "CantFreezeRelationship",				"Impossible de figer la relation"},
		{ "CantThawRelationship",				"Impossible de libérer la relation"},
		{ "FileAlreadyExists",					"Le fichier '< file>' existe déjà"},
		{ "NoFiles",							"<type> <name> <revision> ne contient aucun fichier <format>"},
		{ "NoSelection",						"Aucune sélection"},
		{ "PathDoesNotExist",					"Le chemin '<path>' n'existe pas"},
		{ "FileDoesNotExist",					"Le fichier '< file>' n'existe pas"},
		{ "IsADirectory",						"'< file>' est un répertoire"},
		{ "NoReadPermissionToFile",				"Pas de permission de lecture pour le fichier '< file>'"},
		{ "CantDeleteFile",						"Impossible de supprimer le fichier '< file>'"},
		{ "NoWritePermissionToPath",			"Pas de permission d'écriture pour le chemin '<path>'"},
		{ "CantExecuteMethodOn",				"Impossible d'exécuter la méthode <method>  sur <type> <name> <revision>"},
		{ "CantExecuteFormOn",					"Impossible d'exécuter le formulaire <form> sur <type> <name> <revision>"},
		{ "CantDelete",							"Impossible de supprimer <type> <name> <revision>"}, 
		{ "NoDefaultTable",						"L'utilisateur <user> n'a pas de table par défaut"},
		{ "CantDeleteFilter",					"Impossible de supprimer le filtre - <name>"},
		{ "CantDeleteCue",						"Impossible de supprimer la clé visuelle - <name>"},
		{ "CantDeleteTip",						"Impossible de supprimer le service - <name>"},
		{ "CantDeleteToolSet",					"Impossible de supprimer le jeu d'outils - <name>"},
		{ "CantDeleteTable",					"Impossible de supprimer la table - <name>"},
		{ "CantDeleteView",						"Impossible de supprimer la vue - <name>"},
		{ "CantOpenView",						"Impossible d'ouvrir la vue - <name>"},
		{ "CantOpenRole",						"Impossible d'ouvrir la fonction - <name>"},
		{ "CantOpenTable",						"Impossible d'ouvrir la table - <name>"},
		{ "CueNameInvalid",						"Nom de clé visuelle invalide"},
		{ "FilterNameInvalid",					"Nom de filtre invalide"},
		{ "TipNameInvalid",						"Nom de service invalide"},
		{ "TableNameInvalid",					"Nom de table invalide"},
		{ "ToolSetNameInvalid",					"Nom de jeu d'outils invalide"},
		{ "ViewNameInvalid",					"Nom de vue invalide"},
		{ "ColumnHeadingInvalid",				"En-tête de colonne invalide"},
		{ "AttributeNameInvalid",				"Le nom de l'attribut est invalide"},
		{ "CantCreateGrant",					"Un ou plusieurs objets sélectionnés ont déjà été associés à une délégation. Vous utilisez une version de Matrix qui permet 'plusieurs délégations'. Cette fonctionnalité n'est toutefois pas prise en charge dans l'interface utilisateur graphique. Utilisez 'mql' ou le 'adk' pour une délégation."},
		{ "PasswordNotVerified",				"La saisie du nouveau mot de passe et la confirmation ne correspondent pas."},
		{ "CantModifyAttributes",				"Impossible de modifier les attributs de <type> <name> <revision>"},
		{ "DoesNotExist",						"'<type> <name> <revision>'  n'existe pas dans le compartiment '<vault>'"},
		{ "CantConnectAsTo",					"Impossible de connecter <fromType> <fromName> <fromRevision> en tant que <relationship> à <toType> <toName> <toRevision>"},
		{ "RelationshipNameInvalid",			"Le nom de la relation est invalide"},
		{ "TypeNameInvalid",					"Nom de type incorrect"},
		{ "NameInvalid",						"Nom d'objet incorrect"},
		{ "LatticeNameInvalid",					"Le nom du compartiment est incorrect"},
		{ "VaultNameInvalid",					"Le nom du compartiment est incorrect"},
		{ "PolicyNameInvalid",					"Le nom de la règle est invalide"},
		{ "LatticeDoesNotExist",				"Le compartiment <name> n'existe pas"},
		{ "VaultDoesNotExist",					"Le compartiment <name> n'existe pas"},
		{ "TypeDoesNotExist",					"Le type <name> n'existe pas"},
		{ "PolicyDoesNotExist",					"La règle <name> n'existe pas"},
		{ "TypeIsAbstract",						"Le type <name> est un type abstrait et ne peut pas être instancié"},
		{ "CantCreate",							"Impossible de créer <type> <name> <revision>"},
		{ "AlreadyExists",						"<type> <name> <revision> existe déjà"},
		{ "CantLoadPoliciesGoverningType",		"Impossible de charger les règles de chargement gouvernant le Type <type>"},
		{ "UserNameInvalid",					"Le nom d'utilisateur est incorrect"},
		{ "CantReassign",						"Impossible de réaffecter <type> <name> <revision> à <user>"},
		{ "CantRoute",							"Impossible pour <type> <name> <revision> de prendre comme propriétaire <user>"},
		{ "CantScheduleFor",					"Impossible de planifier <type> <name> <revision> pour <state>"},
		{ "CantApprove",						"Impossible d'approuver <type> <name> <revision> pour <state> <signature>"},
		{ "CantReject",							"Impossible de rejeter <type> <name> <revision> pour <state> <signature>"},
		{ "CantIgnore",							"Impossible d'ignorer <type> <name> <revision> pour <state> <signature>"},
		{ "CantPromote",						"Impossible de promouvoir <type> <name> <revision>"},
		{ "CantDemote",							"Impossible de rétrograder <type> <name> <revision>"},
		{ "CantOverride",						"Impossible de forcer l'activité <type> <name> <revision> pour <state>"},
		{ "CantEnable",							"Impossible d'activer <type> <name> <revision> pour <state>"},
		{ "CantDisable",						"Impossible de désactiver <type> <name> <revision> pour <state>"},
		{ "MultipleWizardsDisabled",			"Les assistants multiples et simultanés sont désactivés "}
   	};
}
