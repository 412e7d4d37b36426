/*
 * Provides Korean text for the shared error messages as a key-value table that Java's
 * ResourceBundle machinery returns for a Korean locale. ResourceBundle.getBundle finds this class
 * by the _ko suffix on the base name. ListResourceBundle then reads getContents to fill its lookup
 * map, keyed by the String in the first column of each row. Keys missing here fall back to the
 * parent bundle, if one is set. Tokens such as <command>, <status> or <program> are left
 * unexpanded in the text, so the code that shows a message must replace them.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * The <code>CommonErrorStringResourceBundle_ko</code> class defines the localization keyword-value pairs for the common error messages.
 *
 * @exclude
 */

public final class CommonErrorStringResourceBundle_ko extends ListResourceBundle {
    /**
     * Gets the strings.
     */
    public Object[][] getContents() {
        // Hands back the static table directly, which ListResourceBundle loads into a map on the
        // first lookup. A null in any row would make that load fail with a NullPointerException,
        // and a repeated key would keep only its last row. For example, getString("IntegerNumber")
        // returns the Korean prompt asking for an integer, while an unknown key not found in any
        // parent bundle throws MissingResourceException.
        return contents;
    }
    /**
     * Contains the localized value for the specified keywords.
     */

    static final Object[][] contents = {
     {"ApplicationNotFound","응용 객체를 찾을 수 없습니다"},
     {"DialogNotFound","다이알로그 객체를 찾을 수 없습니다"},
     {"GizmoNotFound","Gizmo 객체를 찾을 수 없습니다"},
     {"NameEmpty","이름이 없습니다"},
     {"InvalidPaginatorValues","페이지 매김 출처/대상 값이 잘못되었습니다"},
     {"CantLoadLicenseInformation","라이센스 정보가 없습니다"},
     {"CantLoadTypes","타이프 정보를 못 구합니다"},
     {"CantLoadAttributeChoices","속성 선택이 없습니다"},
     {"CantLoadChoicesForAttribute","<attribute> 속성 선택이 없습니다"},
     {"CantLoadAttributeTypes","속성이 없습니다"},
     {"CantLoadFormats","포맷이 없습니다"},
     {"CantLoadRelationships","<type> <name> <revision>간의 관계가 없습니다"},
     {"CantLoadRelationshipTypes","관계가 없습니다"},
     {"CantLoadPolicies","정책이 없습니다"},
     {"CantLoadPoliciesGoverningType","<type> 타이프를 관리하는 정책이 없습니다"},
     {"CantModifyForm"," 을 변경할 수 없습니다 <form> 의 양식으로부터 <type> <name> <revision>"},
     {"NoChoicesForProperty","<property> 특성에 대해 아무런 선택이 없습니다"},
     {"AttributeDoesNotExist","<attribute> 속성이 없습니다"},
     {"AttributeInvalid","속성은 무효입니다"},
     {"AttributeNameInvalid","속성 이름이 무효입니다"},
     {"CantLoadUsers","사용자가 없습니다"},
     {"SelectOne","단 하나만 선택해야 합니다"},
     {"WrongSelection","선택이 잘 못 되었습니다"},
     {"CantLoadLattices","저장소를 못 찾습니다"},
     {"CantLoadVaults","저장소를 못 찾습니다"},
     {"CantLoadStores","창고를 열 수 없습니다"},
     {"CantLoadReports","보고서를 못 찾습니다"},
     {"CantLoadGoverningPolicies","관리 정책이 없습니다"},
     {"ContextNotSet","Context가 정해져 있지 않습니다"},
     {"CantOpenHelpViewer","도움의 창을 열 수가 없습니다"},
     {"CommandFailedWithStatus","'<command>' 명령이 '<status>'의 결과로 집행에 실패했습니다"},
     {"CantGetHelpViewerCommand","뷰어 명령의 도움을 얻을 수 없습니다"},
     {"CantGetHelpFileSuffix","도움 파일 suffix를 찾을 수 없습니다"},
     {"CantLoadPrograms","프로그램을 찾을 수 없습니다"},
     {"IntegerNumber","정수를 입력하십시오."},
     {"RealNumber","실수를 입력하십시오."},
     {"MultipleGroup","한 그룹식 선택해 주세요."},
     {"MultipleRole","한 역할만 선택해 주세요."},
     {"MultiplePerson","한 사람식 선택해 주세요."},
     {"GroupNotAllowed","이 경우 그룹 할당은 뜻이 없습니다."},
     {"RoleWithoutPerson","그룹에게 역할을 주는 것은 뜻이 없습니다.\n 역할을 가진 개인을 그룹에게 할당할 수 있습니다"},
     {"RoleNotAllowed","이 경우 역할 할당은 뜻이 없습니다."},
     {"GroupWithoutPerson","그룹에게 역할을 주는 것은 뜻이 없습니다.\n 그룹에 속한 개인에게 역할을 부여할 수 있습니다"},
     {"CantExecuteDismissProgram"," 해제 프로그램 '<program>'을(를) 불러올 수 없습니다.."},
     {"MultipleWizardsDisabled","이 마법사를 로드할 수 없습니다.\n동시에 여러 마법사가 비활성화되었습니다."}
    };
}
