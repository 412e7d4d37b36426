/*
 * Supplies German text for the common status and progress messages as a ListResourceBundle, so a
 * ResourceBundle lookup for a German locale resolves each key from the table below. getContents
 * hands the static table to the ListResourceBundle machinery, which reads the pairs and answers
 * getString calls from them. The class keeps no other state. Tokens in angle brackets, such as
 * <attribute> or <type>, come back literally, and the caller must replace them after lookup.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * Final, with only the implicit public no-argument constructor, which ResourceBundle needs to
 * create the class reflectively from its locale-suffixed name.
 */
public final class CommonMessageStringResourceBundle_de extends ListResourceBundle
{
  /**
   * Returns the static array itself rather than a copy, so every instance reads the same pairs.
   */
  public Object[][] getContents ()
  {
    return contents;
  }

  /**
   * Each row is a {key, text} pair, and callers must use keys exactly as written, including the
   * literal "Loading names ..." with its spaces and dots. A key missing here is looked up in the
   * parent bundle chain, or getString throws MissingResourceException.
   */
  static final Object[][] contents = {

	  {"Copyright","Copyright (c) Acme Software, 1993-2007.  Alle Rechte vorbehalten."},
	  {"Ready","Bereit"},
	  {"LaunchingHelpViewer","Hilfe-Display wird geöffnet ..."},
	  {"Loading","Laden ..."},
	  {"LoadingTypes","Typen werden geladen ..."},
	  {"Loading names ...","Namen werden geladen  ..."},
	  {"LoadingAttributes","Attribute werden geladen ..."},
	  {"LoadingChoicesFor","Attribut-Optionen für Attribut <attribute> werden geladen ..."},
	  {"LoadingProperties","Eigenschaften werden geladen ..."},
	  {"LoadingAttribute","Attribut <attribute> wird geladen ..."},
	  {"LoadingUsers","Benutzer werden geladen ..."},
	  {"LoadingSets","Sets werden geladen ..."},
	  {"LoadingPrograms","Programme werden geladen ..."},
	  {"LoadingRevisions","Revisionen werden geladen ..."},
	  {"LoadingRevisionsOf","Revisionen von <type> <name> <revision> werden geladen ..."},
	  {"LoadingRevisionSequenceFor","Revisionsfolge für Vorschrift <policy> wird geladen ..."},
	  {"LoadingFormats","Formate werden geladen ..."},
	  {"LoadingLattices","Bereiche werden geladen ..."},
	  {"LoadingVaults","Bereiche werden geladen ..."},
	  {"LoadingStore","Speicher werden geladen ..."},
	  {"LoadingReports","Reports werden geladen ..."},
	  {"LoadingPolicies","Vorschriften werden geladen ..."},
	  {"LoadingPoliciesGoverning","Vorschriften für Typ <type> werden geladen"},
	  {"LoadingAuthors","Autoren werden geladen ..."},
	  {"LoadingAttributeTypes","Attribut-Typen werden geladen ..."},
	  {"LoadingRelationshipTypes","Beziehungs-Typen werden geladen ..."},
	  {"TimeRemainingSeconds","noch <seconds> Sekunde (n)..."},
	  {"TimeRemainingMinutes","noch <minutes> Minute(n)..."},
	  {"TimeRemainingHours","noch <hours> Stunde(n)..."},
	  {"LoadingNofN","<count> von <total> ..."}
  };
}
