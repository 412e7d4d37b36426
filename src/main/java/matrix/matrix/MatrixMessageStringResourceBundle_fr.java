/*
 * Supplies French text for the same message keys. getBundle picks it for any locale whose language
 * is French, such as fr_FR or fr_CA, since no country-specific class exists, and links the English
 * base class as its parent. It extends ListResourceBundle directly rather than the English table,
 * so it inherits no rows, and a key left out here would fall back through that parent link to
 * English text. Token names match the English entry for each key, so a caller fills French and
 * English templates the same way.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * This is the French version of this resource bundle. In English, the corresponding resource bundle is simply the
 * MatrixMessageStringResourceBundle, which is the default parent of this one. Note that we do not have to provide
 * a separate setup class for each language-specific bundle. We simply derive the file name of the bundle by adding the
 * language abbreviation to the name of the default bundle. This must be followed by an underscore and the abbreviation
 * must be lowercase, per the ResourceBundle specification.
 */
public final class MatrixMessageStringResourceBundle_fr extends ListResourceBundle {
    /**
     * Hands ListResourceBundle the static table below, which it reads once on the first lookup and
     * copies into its own map. A null key or value there would make that lookup throw
     * NullPointerException.
     */
    public Object[][] getContents() {
        // The field is static, so every instance built from this class returns the same array.
        return contents;
    }

    /**
     * Most action messages end in "en cours..." with no space before the dots, and the two
     * prompts, ConnectFromTo and ReplaceWith, keep a space before the question mark. Lookup is by
     * key, so two rows sharing one source line, as FindingObjects and LoadingSets do, changes
     * nothing. LoadingObjectsStatus reads <current> then <total>, so with 3 and 40 it would read
     * "Chargement de 3 objets sur 40 en cours...". Ready and ReadyCount both begin with "Prêt".
     * Accented letters such as é, ê and ç mean the compiler must read this file in the encoding it
     * was saved in.
     */
    static final Object[][] contents = {
            { "LoadingAccessOf",
                    "Chargement des droits d'accès de <type> <name> <revision> pour <state> en cours..." },
            { "ModifyingAttributesOf", "Modification des attributs de <type> <name> <revision> en cours..." },
            { "CheckingForImages", "Recherche d'images en cours..." },
            { "RelationshipMeaning", "Signification : <meaning>" },
            { "RelationshipInvalid", "Aucune connexion possible" },
            { "ConnectingAs", "Connexion de <type> <name> <revision> en tant que <relationship> en cours..." },
            { "LoadingFormOf", "Chargement du formulaire <formName> de <type> <name> <revision> en cours..." },
            { "LoadingFormsOf", "Chargement des formulaires de <type> <name> <revision> en cours..." },
            { "LoadingHistoryOf", "Chargement de l'historique de <type> <name> <revision> en cours..." },
            { "LoadingBasicsAboutFromTo",
                    "Chargement des génériques concernant <name> de <getType> <getName> <getRevision> à <toType> <toName> <toRevision> en cours..." },
            { "LoadingSet", "Chargement du set <set> en cours..." },
            { "SettingContextTo", "Configuration du contexte à <user> dans <vault> en cours..." },
            { "LoadingMethodsOf", "Chargement des méthodes de <type> <name> <revision> en cours..." },
            { "ExecutingMethodOn", "Exécution de la méthode <method> sur <type> <name> <revision> en cours..." },
            { "ConnectFromTo",
                    "Connecter <relationship> de <fromType> <fromName> <fromRevision> à <toType> <toName> <toRevision> ?" },
            { "ConnectingFromTo",
                    "Connexion <relationship> de <fromType> <fromName> <fromRevision> à <toType> <toName> <toRevision> en cours..." },
            { "ReplaceWith",
                    "Remplacer <relationship>, <oldType> <oldName> <oldRevision> par <newType> <newName> <newRevision> ?" },
            { "ReplacingWith",
                    "Remplacement de <relationship>, <oldType> <oldName> <oldRevision> par <newType> <newName> <newRevision> en cours..." },
            { "CreatingInGovernedBy", "Création de <type> <name> <revision> dans <vault> contrôlé par <policy> en cours..." },
            { "ReassigningTo", "Ré-affectation de <type> <name> <revision> à <user> en cours..." },
            { "LoadingHistoryOfFromTo",
                    "Chargement de l'historique de <name> de <fromType> <fromName> <fromRevision> à <toType> <toName> <toRevision> en cours..." },
            { "LoadingRevisionsOf", "Chargement des révisions de <type> <name> <revision> en cours..." },
            { "Revoking", "Révocation en cours..." },
            { "RoutingTo", "Changement de propriétaire de <type> <name> <revision> vers <user> en cours..." },
            { "SchedulingFor", "Planification de <type> <name> <revision> pour <state> en cours..." },
            { "LoadingSignaturesOfFor",
                    "Chargement des exigences de signature de <type> <name> <revision> pour <state> en cours..." },
            { "ApprovingFor", "Approbation de <type> <name> <revision> pour <state> <signature> en cours..." },
            { "IgnoringFor", "Ignorer le <type> <name> <revision> pour <state> <signature> en cours..." },
            { "RejectingFor", "Rejet du <type> <name> <revision> pour <state> <signature> en cours..." },
            { "LoadingStatesOf", "Chargement des états de <type> <name> <revision> en cours..." },
            { "Promoting", "Promotion de <type> <name> <revision> en cours..." },
            { "Demoting", "Rétrogradation de <type> <name> <revision> en cours..." },
            { "Disabling", "Désactivation de <type> <name> <revision> pour <state> en cours..." },
            { "Enabling", "Activation de <type> <name> <revision> pour <state> en cours..." },
            { "OverridingFor", "Forçage de <type> <name> <revision> pour <state> en cours..." },
            { "ApplyingViews", "Application des vues en cours..." },
            { "ApplyingVisuals", "Application des visuels en cours..." }, 
            { "LoadingAttributes", "Chargement des attributs en cours..." },
            { "LoadingBasics", "Chargement des génériques en cours..." },
            { "ReadyCount", "Prêt (<total> objets)" }, 
            { "Ready", "Prêt" }, 
            { "LoadingObjects", "Chargement des objets en cours..." },
            { "LoadingObjectsStatus", "Chargement de <current> objets sur <total> en cours..." }, 
            { "LoadingTable", "Chargement de table en cours ..." },
            { "FindingObjects", "Recherche en cours..." }, { "LoadingSets", "Chargement des sets en cours..." },
            { "LoadingQueries", "Chargement de requêtes en cours..." },
            { "LoadingRelationships", "Chargement des relations en cours..." },
            { "LoadingFormats", "Chargement des formats en cours..." }, 
            { "Locking", "Verrouillage de <type> <name> <revision> en cours..." },
            { "Unlocking", "Déverrouillage de <type> <name> <revision> en cours..." },
            { "DisconnectingAsFrom",
                    "Déconnexion de <toType> <toName> <toRevision> en tant que <relationship> de <fromType> <fromName> <fromRevision> en cours..." },
            { "SavingQuery", "Enregistrement de la requête <name> en cours..." },
            { "SavingSet", "Enregistrement du jeu <name> en cours..." }, 
            { "ChangingToInGovernedBy", "Changement de <type> <name> <revision> dans <vault> contrôlé par <policy> en cours..." },
            { "Deleting", "Suppression de <type> <name> <revision> en cours..." },
            { "DeletingQuery", "Suppression de la requête <name> en cours..." }, 
            { "DeletingSet", "Suppression du set <name> en cours..." },
            { "LoadingQuery", "Chargement de la requête <name> en cours..." }, 
            { "FreezingRelationship", "Figer <relationship> en cours..." },
            { "ThawingRelationship", "Libération de <relationship> en cours..." }, 
            { "ChangingRelationship", "Changement de <relationship> en cours..." }, };
}
