/*
 * Gives French tooltip text keyed exactly like the English base bundle, which is this bundle's
 * parent. MatrixTooltipStringResource.getString reaches it when the requested locale is French.
 * For example, getString("Find", Locale.FRANCE) resolves to this class, unless a more specific
 * fr_FR bundle exists, and returns "Recherche". Any locale change between calls makes that method
 * reload, so alternating between French and another language reloads the bundle each time rather
 * than keeping both.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * ResourceBundle of The display strings used for the common toolbar
 * tooltips for fr.
 */
public final class MatrixTooltipStringResourceBundle_fr extends ListResourceBundle
{
  /**
   * ListResourceBundle builds its lookup from these rows on first use; the array is shared, not
   * copied.
   */
  public Object[][] getContents() { return contents; }

  /**
   * "Activate" and "Enable" share the value "Activer", and only the keys keep them distinct. Every
   * key string must match its constant in MatrixTooltipStringResource, or the lookup misses this
   * row and falls back to the English parent.
   */
  static final Object[][] contents = {

        { "Access", "Accès" },
        { "Activate", "Activer" },
        { "Approve", "Approuver" },
        { "Attributes", "Attributs" },
        { "Back", "Précédent" },
        { "Basics", "Génériques" },
        { "Checkin", "Ingérer" },
        { "Checkout", "Restituer" },
        { "ChooseOwner", "Choisir le propriétaire" },
        { "ChoosePolicy", "Choisir la règle" },
        { "ChooseRelationship", "Choisir la relation" },
        { "ChooseType", "Choisir le type" },
        { "ChooseUser", "Choisir l'utilisateur" },
        { "ChooseVault", "Choisir le compartiment" },
        { "ClearQuery", "Effacer" },
        { "Connect", "Connecter" },
        { "Cue", "Nouvelle clé visuelle" },
        { "Deactivate", "Désactiver" },
        { "Demote", "Rétrograder" },
        { "Details", "Détails" },
        { "Disable", "Bloquer" },
        { "Edit", "Edition" },
        { "Enable", "Activer" },
        { "Execute", "Exécuter" },
        { "Find", "Recherche" },
        { "FindLike", "Recherche simple" },
        { "Filter", "Nouveau filtre" },
        { "Formats", "Formats" },
        { "Forward", "Suivant" },
        { "History", "Historique" },
        { "Icons", "Icônes" },
        { "Ignore", "Ignorer" },
        { "Indented", "En cascade" },
        { "Info", "Info" },
        { "Mailbox", "Boîte aux lettres" },
        { "Navigator", "Navigateur" },
        { "NewView", "Nouvelle vue" },
        { "NextQuery", "Requête suivante" },
        { "Open", "Ouvrir un set" },
        { "OpenQuery", "Ouvrir une requête" },
        { "Override", "Forcer" },
        { "Paginator", "Paginé" },
        { "PreviousQuery", "Requête précédente" },
        { "Promote", "Promouvoir" },
        { "Read", "Lire" },
        { "Reject", "Rejeter" },
        { "Review", "Révision" },
        { "Revisions", "Révisions" },
        { "Role", "Fonction" },
        { "Schedule", "Planifier" },
        { "Send", "Envoyer message" },
        { "Signature", "Signature" },
        { "Star", "Etoile" },
        { "States", "Etats" },
        { "Table", "Nouvelle table" },
        { "There", "Là" },
        { "Tip", "Nouveau service" },
        { "Tools", "Nouveaux outils" },
        { "View", "Visualisation" }

    };
}
