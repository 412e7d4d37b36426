/*
 * Supplies French text for the same thirty keys as the German table, in the same order, as a
 * ListResourceBundle. ResourceBundle picks this class for French locales by its _fr suffix, and
 * getString is answered from the array that getContents returns. Placeholder tokens like <seconds>
 * or <count> stay in the text for the caller to replace. "LoadingLattices" and "LoadingVaults" map
 * to identical text, so either key shows the same message.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * Final, and left with the implicit public no-argument constructor that ResourceBundle uses to
 * instantiate it reflectively.
 */
public final class CommonMessageStringResourceBundle_fr extends ListResourceBundle
{
  /**
   * The one method ListResourceBundle requires, which returns the shared static array directly. No
   * copy is made, so all instances see the same rows.
   */
  public Object[][] getContents ()
  {
    return contents;
  }

  /**
   * Accented letters such as é and è mean the source must be compiled with an encoding that
   * matches the file, or the displayed messages come out garbled. A key repeated in this table
   * would leave only one of its texts reachable.
   */
  static final Object[][] contents = {

      {"Copyright","Copyright (c) Acme Software, 1993 - 2007.  Tous droits réservés."},
      {"Ready","Prêt"},
      {"LaunchingHelpViewer","Lancement de la visualisation du fichier d'aide ..."},
      {"Loading","Chargement en cours ..."},
      {"LoadingTypes","Chargement des types en cours ..."},
      {"Loading names ...","Chargement des noms en cours ..."},
      {"LoadingAttributes","Chargement des attributs en cours ..."},
      {"LoadingChoicesFor","Chargement du choix des attributs pour l'attribut <attribute> en cours ..."},
      {"LoadingProperties","Chargement des propriétés en cours ..."},
      {"LoadingAttribute","Chargement de l'attribut <attribute> en cours ..."},
      {"LoadingUsers","Chargement des utilisateurs en cours ..."},
      {"LoadingSets","Chargement des sets en cours ..."},
      {"LoadingPrograms","Chargement des programmes en cours ..."},
      {"LoadingRevisions","Chargement des révisions en cours ..."},
      {"LoadingRevisionsOf","Chargement des révisions de <type> <name> <revision> en cours ..."},
      {"LoadingRevisionSequenceFor","Chargement de la séquence de révision pour la règle <policy> en cours ..."},
      {"LoadingFormats","Chargement des formats en cours ..."},
      {"LoadingLattices","Chargement des compartiments en cours ..."},
      {"LoadingVaults","Chargement des compartiments en cours ..."},
      {"LoadingStore","Chargement des coffres en cours ..."},
      {"LoadingReports","Chargement des rapports en cours ..."},
      {"LoadingPolicies","Chargement des règles en cours ..."},
      {"LoadingPoliciesGoverning","Chargement des règles gouvernant le type <type> en cours"},
      {"LoadingAuthors","Chargement des auteurs en cours..."},
      {"LoadingAttributeTypes","Chargement des types d'attribut en cours ..."},
      {"LoadingRelationshipTypes","Chargement des types de relation en cours ..."},
      {"TimeRemainingSeconds","<seconds> seconde(s) de plus ..."},
      {"TimeRemainingMinutes","<minutes> minute(s) de plus ..."},
      {"TimeRemainingHours","<hours> heure(s) de plus ..."},
      {"LoadingNofN","<count> sur <total> ..."}
  };
}
