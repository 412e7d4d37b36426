/*
 * Supplies Korean texts for error message keys through the standard ResourceBundle mechanism,
 * which picks this class for a Korean locale because its name is the base name plus the _ko
 * suffix. ResourceBundle.getBundle creates the class, and the inherited ListResourceBundle logic
 * turns the pairs returned by getContents into a key lookup map. A key not listed here is looked
 * up in the parent bundle chain, and if no bundle has it, MissingResourceException is thrown.
 * Placeholders such as <type>, <name>, <revision>, <state> and <path> stay in the strings as
 * literal text, and nothing here replaces them, so code that shows a message must fill in those
 * tokens itself.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * getBundle creates this class by reflection, so it relies on the implicit public no-argument
 * constructor; adding a constructor that takes arguments, and no no-argument one, would stop the
 * bundle from loading.
 */
public final class MatrixErrorStringResourceBundle_ko extends ListResourceBundle{

    /**
     * Returns the static table itself rather than a copy. ListResourceBundle calls this when it
     * builds its lookup map on the first key request and then answers from that map, so changes
     * made to the array after that point would not show up in lookups.
     */
    public   Object[][] getContents(){return contents;};
    /**
     * Each row must hold exactly two elements, the key string first and the message second. A null
     * key or a null value makes building the lookup map throw NullPointerException. If a key
     * appeared twice, the later row would replace the earlier one in the map. Keys are
     * case-sensitive and have to match the keys used for the same base name in the other locale
     * bundles, or lookups fall through to the parent bundle. Some rows share the same message
     * text, for example LatticeNameInvalid and VaultNameInvalid, which is harmless because lookup
     * goes by key only. The field has package access, so classes in matrix.matrix can read the
     * array directly without going through getContents.
     */
    static final Object[][] contents = {

    {"CantLoadAttributeTypes",            "속성을 찾을 수 없습니다"},
    {"CantLoadRelationshipTypes",         "관계를 찾을 수 없습니다"},
    {"CantFindObjects",            "객체들을 찾을 수 없습니다"},
    {"CantLoadObjects",            "객체들을 읽을 수 없습니다"},
    {"CantLoadSet",            "설정을 읽을할 수 없습니다"},
    {"SetNameInvalid",            "설정 이름이 무효입니다"},
    {"CantLoadBasics",            "기본정보를 찾을 수 없습니다"},
    {"CantSetContext",            "컨텍스트를 설정할 수 없습니다"},
    {"CantLoadStates",            "<type> <name> <revision> 들의 진행 단계를 읽을 수 없습니다"},
    {"CantLoadHistory",            "<type> <name> <revision> 들의 역사를 읽을 수 없습니다"},
    {"CantLoadHistoryOfFromTo",            "<fromType> <fromName> <fromRevision> 에서 <toType> <toName> <toRevision> 까지 <name>의 역사를 못 찾습니다"},
    {"CantLoadRevisions",            "<type> <name> <revision> 들의 수정을 못 찾습니다"},
    {"CantLoadFormats",            "<type> <name> <revision> 들의 포맷을 못 찾습니다"},
    {"CantLoadRelationships",            "<type> <name> <revision> 들의 관계를 못 찾습니다"},
    {"CantLoadSets",            "설정들을 못 찾습니다"},
    {"CantLoadQueries",            "질의를 못 찾습니다"},
    {"NoRelationshipAttributes",            "<fromType> <fromName> <fromRevision> 에서 <toType> <toName> <toRevision>까지 <relationship> 관계에는 속성이 없습니다"},
    {"CantLock",            "<type> <name> <revision>를 잠글 수 없습니다"},
    {"CantUnlock",            "<type> <name> <revision>의 자물쇠를 열 수 없습니다"},
    {"CantDisconnectAsFrom",            "<fromType> <fromName> <fromRevision>에서 <toType> <toName> <toRevision>의 관계를 단절할 수 없습니다"},
    {"CantSaveSet",            "설정 <name>을 저장할 수 없습니다"},
    {"CantSaveQuery",            "질의 <name>을 저장할 수 없습니다"},
    {"CantDeleteSet",            "설정 <name>을 삭제할 수 없습니다"},
    {"CantDeleteQuery",            "질의 <name>을 삭제할 수 없습니다"},
    {"CantLoadQuery",            "질의 <name>을 못 찾습니다"},
    {"CantCheckin",            "<type> <name> <revision> 들을 <format>으로 checkin할 수 없습니다"},
    {"CantCheckout",            "<type> <name> <revision> 들을 <format> < file>로 checkout할 수 없습니다"},
    {"CantFreezeRelationship",            "관계를 동결할 수 없습니다"},
    {"CantThawRelationship",            "관계를 해동할 수 없습니다"},
    {"FileAlreadyExists",            " '< file>' 파일이 존재합니다"},
    {"NoFiles",            "<type> <name> <revision> 파일이 <format> 없습니다"},
    {"NoSelection",            " 선택하지 않음"},
    {"PathDoesNotExist",            " '<path>' 경로가 없습니다"},
    {"FileDoesNotExist",            " '< file>' 파일이 없습니다"},
    {"IsADirectory",            "'< file>' 은(는) 하나의 디렉토리입니다. "},
    {"NoReadPermissionToFile",            " '< file>' 파일에 읽을 권한이 없습니다"},
    {"CantDeleteFile",            " '< file>' 파일을 삭제할 수 없습니다"},
    {"NoWritePermissionToPath",            " '<path>' 경로를 변경할 권한이 없습니다"},
    {"CantExecuteMethodOn",            "<type> <name> <revision>에서 <method> 방법을 집행할 수 없습니다"},
    {"CantExecuteFormOn",            "   <type> <name> <revision> 에서 <form> 으로부터 실행할 수 없습니다"},
    {"CantDelete",            "<type> <name> <revision> 을 삭제할 수 없습니다"},
    {"NoDefaultTable",            "<user> 사용자는 기본 테이블을 갖고 있지 않습니다"},
    {"CantDeleteFilter",            "필터를 지울수 없습니다 - <name>"},
    {"CantDeleteCue",            "큐를 지울 수 없습니다 - <name>"},
    {"CantDeleteTip",            "팁을 지울 수 없습니다 - <name>"},
    {"CantDeleteToolSet",            "도구상자를 지울수 없습니다 - <name>"},
    {"CantDeleteTable",            "테이블을 지울 수 없습니다 - <name>"},
    {"CantDeleteView",            "보기를 지울 수 없습니다 - <name>"},
    {"CantOpenView",            "보기를 열 수 없습니다 - <name>"},
    {"CantOpenRole",            "직책을 열 수 없습니다 - <name>"},
    {"CantOpenTable",            "테이블을 열 수 없습니다 - <name>"},
    {"CueNameInvalid",            "큐 이름이 불확실합니다."},
    {"FilterNameInvalid",            "필터 이름이 불확실합니다"},
    {"TipNameInvalid",            "팁 이름이 불확실합니다"},
    {"TableNameInvalid",            "테이블 이름 불확실합니다"},
    {"ToolSetNameInvalid",            "도구상자 이름이 불확실합니다"},
    {"ViewNameInvalid",            "뷰 이름이 불확실합니다"},
    {"ColumnHeadingInvalid",            "행 머리글이 불확실합니다"},
    {"AttributeNameInvalid",            "속성 이름이 불확실합니다"},
    {"CantCreateGrant",            " 하나 이상의 선택된 개체가 이미 승인한 상태입니다. 사용자는 '복수 승인'을 지원하는 Matrix 버전을 사용하고 있습니다. 이 기능은 GUI에서 더 이상 지원되지 않습니다. 승인하려면 'mql' 또는 'adk'를 사용하십시오. "},
    {"PasswordNotVerified",            " 새 암호 입력과 암호 확인 입력이 맞지 않습니다."},
    {"CantModifyAttributes",            "<type> <name> <revision>의 속성을 변경할 수 없습니다"},
    {"DoesNotExist",            "'<type> <name> <revision>' 이 '<vault>' 저장소에 없습니다"},
    {"CantConnectAsTo",            "<fromType> <fromName> <fromRevision>을 <relationship>으로 <toType> <toName> <toRevision>에 연결할 수 없습니다"},
    {"RelationshipNameInvalid",            "관계 이름은 무효입니다"},
    {"TypeNameInvalid",            "타이프 이름은 무효입니다"},
    {"NameInvalid",            "객체 이름이 무효입니다"},
    {"LatticeNameInvalid",            "저장소 이름이 무효입니다"},
    {"VaultNameInvalid",            "저장소 이름이 무효입니다"},
    {"PolicyNameInvalid",            "정책 이름이 무효입니다"},
    {"LatticeDoesNotExist",            "<name> 저장소가 없습니다"},
    {"VaultDoesNotExist",            "<name> 저장소가 없습니다"},
    {"TypeDoesNotExist",            "<name> 타이프가 없습니다"},
    {"PolicyDoesNotExist",            "<name> 정책이 없습니다"},
    {"TypeIsAbstract",            "<name> 타이프는 추상형이어서 구체화할 수 없습니다"},
    {"CantCreate",            "<type> <name> <revision>를 작성할 수 없습니다"},
    {"AlreadyExists",            "<type> <name> <revision> 이 존재합니다"},
    {"CantLoadPoliciesGoverningType",            "유형을 관리하는 정책을 읽어 들일 수 없습니다 <type>"},
    {"UserNameInvalid",            "사용자 이름은 무효입니다"},
    {"CantReassign",            "<type> <name> <revision> 를 <user>에게 재할당할 수 없습니다"},
    {"CantRoute",            "<type> <name> <revision> 를 <user>에게 배달할 수 없습니다"},
    {"CantScheduleFor",            "<state>에 관한 <type> <name> <revision> 을 설정할 수 없습니다"},
    {"CantApprove",            "<state> <signature>에 관한 <type> <name> <revision> 을 승인할 수 없습니다"},
    {"CantReject",            "<state> <signature>에 관한 <type> <name> <revision>을 거절할 수 없습니다"},
    {"CantIgnore",            "<state> <signature>에 관한 <type> <name> <revision>을 무시할 수 없습니다"},
    {"CantPromote",            "<type> <name> <revision>을 승인할 수 없습니다 "},
    {"CantDemote",            "<type> <name> <revision>을 거부할 수 없습니다"},
    {"CantOverride",            "<state>에 관한 <type> <name> <revision>을 덮어쓰기할 수 없습니다"},
    {"CantEnable",            "<state>에 관한 <type> <name> <revision>을 허용할 수 없습니다"},
    {"CantDisable",            "<state>에 관한 <type> <name> <revision>을 불허할 수 없습니다"},
    {"MultipleWizardsDisabled",            "동시에 여러 마법사가 비활성화되었습니다."},

    };

}
