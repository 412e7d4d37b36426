/*
 * Maps toolbar command names to Korean tooltip text, and ResourceBundle.getBundle selects this
 * class through its _ko suffix for a Korean locale. ListResourceBundle reads the rows from
 * getContents when its lookup table is first needed, then answers getString calls from that table.
 * The keys match those in the other locale bundles here, so the same key resolves in whichever
 * language is active.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * The <code>MatrixTooltipStringResourceBundle_ko</code> class contains
 * string mappings corresponding to the toolbar commands for the
 * Korean user interface.
 *
 */
public final class MatrixTooltipStringResourceBundle_ko extends ListResourceBundle
{
    /**
     * Returns the static table itself, so the same rows back every instance of this bundle.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Rows are key-value pairs, and neither element may be null because ListResourceBundle rejects
     * null keys or values when it loads them; getString("Edit") here gives 편집.
     */
    static final Object[][] contents = {
        // Tooltip actions
        {"Access", "접근"},
        {"Activate", "활성"},
        {"Approve", "승인"},
        {"Attributes", "속성들"},
        {"Back", "뒤로(전의 화면)"},
        {"Basics", "기본정보"},
        {"Checkin", "체크인"},
        {"Checkout", "체크아웃"},
        {"ChooseOwner", "소유자의 선택"},
        {"ChoosePolicy", "정책의 선택"},
        {"ChooseRelationship", "관계 선택"},
        {"ChooseType", "타이프의 선택"},
        {"ChooseUser", "사용자의 선택"},
        {"ChooseVault", "저장소의 선택"},
        {"ClearQuery", "지우기"},
        {"Connect", "연결"},
        {"Cue", "새로운 큐"},
        {"Deactivate", "비활성"},
        {"Demote", "거부"},
        {"Details", "세분"},
        {"Disable", "기능취소"},
        {"Edit", "편집"},
        {"Enable", "기능허용"},
        {"Execute", "집행"},
        {"Find", "검색"},
        {"FindLike", "유사 검색"},
        {"Filter", "새로운 필터"},
        {"Formats", "포맷"},
        {"Forward", "앞으로"},
        {"History", "역사"},
        {"Icons", "아이콘"},
        {"Ignore", "무시"},
        {"Indented", "주문한"},
        {"Info", "Info"},
        {"Mailbox", "우편 읽기"},
        {"Navigator", "검색"},
        {"NewView", "새로운 뷰"},
        {"NextQuery", "다음 질의"},
        {"Open", "설정 열기"},
        {"OpenQuery", "질의 열기"},
        {"Override", "덮어쓰기"},
        {"Paginator", "페이지 매김"},
        {"PreviousQuery", "전 질의"},
        {"Promote", "승인"},
        {"Read", "읽기"},
        {"Reject", "거절"},
        {"Review", "개관"},
        {"Revisions", "변경판"},
        {"Role", "역할"},
        {"Schedule", "일정"},
        {"Send", "우편의 전송"},
        {"Signature", "허가함"},
        {"Star", "Star(별형)"},
        {"States", "공정 단계"},
        {"Table", "새로운 테이블"},
        {"There", "그 곳"},
        {"Tip", "새로운 팁"},
        {"Tools", "새로운 도구"},
        {"View", "뷰"}
            };
}
