/*
 * Holds the French versions of the common error and prompt messages, keyed the same way as the
 * German and Italian tables. ResourceBundle.getBundle loads it for a French locale through the _fr
 * suffix. The first getString call makes ListResourceBundle fetch the pairs through getContents
 * and index them, and keys missing here resolve through the parent bundle.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * getBundle calls the public implicit no-argument constructor reflectively, so neither the class
 * nor that constructor may become non-public.
 */
public final class CommonErrorStringResourceBundle_fr extends  ListResourceBundle
{
    /**
     * Hands out the same static array on every call. Only the first read matters, because
     * ListResourceBundle caches the pairs in its own map and does not call this again for that
     * instance.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Angle-bracket tokens like <type>, <name> and <revision> come back unchanged, since
     * ListResourceBundle does no substitution, and \n puts a line break in the displayed text.
     * Apostrophes such as the one in L'objet are ordinary characters; they would act as quote
     * marks only if a value were passed to java.text.MessageFormat. A key listed twice would keep
     * just its later value.
     */
    static final Object[][] contents =
    {
        {"ApplicationNotFound","L'objet d'application est introuvable"},
        {"DialogNotFound","L'objet de dialogue est introuvable"},
        {"GizmoNotFound","L'objet Gizmo est introuvable"},
        {"NameEmpty","Le champ Nom ne peut pas être vide"},
        {"InvalidPaginatorValues","Valeurs de/à de paginateur non valides"},
        {"CantLoadLicenseInformation","Impossible de charger les informations sur la licence"},
        {"CantLoadTypes","Impossible de charger les types"},
        {"CantLoadAttributeChoices","Impossible de charger les choix d'attributs"},
        {"CantLoadChoicesForAttribute","Impossible de charger la liste des valeurs de l'attribut <attribute>"},
        {"CantLoadAttributeTypes","Impossible de charger les attributs"},
        {"CantLoadFormats","Impossible de charger les formats"},
        {"CantLoadRelationships","Impossible de charger les relations de <type> <name> <revision>"},
        {"CantLoadRelationshipTypes","Impossible de charger les relations"},
        {"CantLoadPolicies","Impossible de charger les règles"},
        {"CantLoadPoliciesGoverningType","Impossible de charger les règles gouvernant le type <type>"},
        {"CantModifyForm","Impossible de modifier le formulaire <form> de <type> <name> <revision>"},
        {"NoChoicesForProperty","Aucun choix disponible pour la propriété <property>"},
        {"AttributeDoesNotExist","L'attribut <attribute> n'existe pas"},
        {"AttributeInvalid","L'attribut est invalide"},
        {"AttributeNameInvalid","Le nom de l'attribut est invalide"},
        {"CantLoadUsers","Impossible de charger les utilisateurs"},
        {"SelectOne","Un seul doit être sélectionné"},
        {"WrongSelection","Sélection(s) erronée(s)"},
        {"CantLoadLattices","Impossible de charger les compartiments"},
        {"CantLoadVaults","Impossible de charger les compartiments"},
        {"CantLoadStores","Impossible de charger les coffres"},
        {"CantLoadReports","Impossible de charger les rapports"},
        {"CantLoadGoverningPolicies","Impossible de charger les règles gouvernantes"},
        {"ContextNotSet","Le contexte n'est pas configuré"},
        {"CantOpenHelpViewer","Impossible d'ouvrir la visualisation du fichier d'aide"},
        {"CommandFailedWithStatus","La commande '<command>' à échouée avec le statut '<status>'"},
        {"CantGetHelpViewerCommand","Impossible de trouver la commande d'affichage du fichier d'aide"},
        {"CantGetHelpFileSuffix","Impossible de trouver le suffixe du fichier d'aide"},
        {"CantLoadPrograms","Impossible de charger les programmes"},
        {"IntegerNumber","Veuillez entrer un nombre entier."},
        {"RealNumber","Veuillez entrer un nombre réel."},
        {"MultipleGroup","Veuillez sélectionner un groupe à la fois."},
        {"MultipleRole","Veuillez sélectionner une fonction à la fois."},
        {"MultiplePerson","Veuillez sélectionner une personne à la fois."},
        {"GroupNotAllowed","Le groupe en tant qu'affectation n'a pas de sens dans ce cas."},
        {"RoleWithoutPerson","Affecter une fonction à un groupe n'a pas de sens.\nCependant, vous pouvez affecter une personne avec une fonction à un groupe"},
        {"RoleNotAllowed","Une fonction en tant qu'affectation n'a pas de sens dans ce cas."},
        {"GroupWithoutPerson","Affecter un groupe à une fonction n'a pas de sens.\nCependant, vous pouvez affecter une personne d'un groupe à une fonction"},
        {"CantExecuteDismissProgram"," Impossible de charger le programme de fermeture '<program>'."},
        {"MultipleWizardsDisabled","Impossible de charger cet assistant.\nLes assistants multiples et simultanés sont désactivés."}
    };
}
