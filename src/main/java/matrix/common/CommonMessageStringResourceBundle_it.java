/*
 * Supplies Italian text for the common status and progress keys as a ListResourceBundle, chosen by
 * ResourceBundle for Italian locales through the _it suffix. getContents exposes the static table,
 * and ListResourceBundle serves every getString call from those pairs. Placeholders such as
 * <attribute>, <type> or <policy> are returned unchanged for the caller to fill in.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * Final, with the implicit public no-argument constructor that reflective bundle loading depends
 * on.
 */
public final class CommonMessageStringResourceBundle_it extends ListResourceBundle
{
  /**
   * Returns the static table itself, shared by all instances, not a copy.
   */
  public Object[][] getContents ()
  {
    return contents;
  }

  /**
   * Values are returned verbatim, including the trailing space after LoadingChoicesFor,
   * LoadingAttribute, LoadingRevisionSequenceFor and LoadingPoliciesGoverning and the doubled
   * space before <attribute>. Any trimming or comparison is left to the caller. The accented à in
   * "proprietà" requires the compile encoding to match the file.
   */
  static final Object[][] contents = {

      {"Copyright","Copyright (c) Acme Software, 1993 - 2007.  Tutti i diritti riservati."},
      {"Ready","Pronto"},
      {"LaunchingHelpViewer","Lancio in corso di visualizzatore Guida ..."},
      {"Loading","Caricamento in corso ..."},
      {"LoadingTypes","Caricamento in corso di tipi ..."},
      {"Loading names ...","Caricamento in corso di nomi ..."},
      {"LoadingAttributes","Caricamento in corso di attributi ..."},
      {"LoadingChoicesFor","Caricamento in corso di selezioni attributo per attributo  <attribute> ... "},
      {"LoadingProperties","Caricamento in corso di proprietà ..."},
      {"LoadingAttribute","Caricamento in corso di attributo <attribute> ... "},
      {"LoadingUsers","Caricamento in corso di utenti ..."},
      {"LoadingSets","Caricamento in corso di serie ..."},
      {"LoadingPrograms","Caricamento in corso di programmi ..."},
      {"LoadingRevisions","Caricamento in corso di revisioni ..."},
      {"LoadingRevisionsOf","Caricamento in corso di revisioni di <type> <name> <revision> ..."},
      {"LoadingRevisionSequenceFor","Caricamento in corso di sequenza revisioni per policy <policy> ... "},
      {"LoadingFormats","Caricamento in corso di formati ..."},
      {"LoadingLattices","Caricamento in corso di vault ..."},
      {"LoadingVaults","Caricamento in corso di vault ..."},
      {"LoadingStore","Caricamento in corso di store ..."},
      {"LoadingReports","Caricamento in corso di report ..."},
      {"LoadingPolicies","Caricamento in corso di policy ..."},
      {"LoadingPoliciesGoverning","Caricamento in corso di policy controllanti il tipo <type> "},
      {"LoadingAuthors","Caricamento di autori ..."},
      {"LoadingAttributeTypes","Caricamento di tipi di attributo..."},
      {"LoadingRelationshipTypes","Caricamento di tipi di relazione..."},
      {"TimeRemainingSeconds","<seconds> secondo(i) rimanenti ..."},
      {"TimeRemainingMinutes","<minutes> minuto(i) rimanenti ..."},
      {"TimeRemainingHours","<hours> ora(e) rimanenti ..."},
      {"LoadingNofN","<count> di <total> ..."}
  };
}
