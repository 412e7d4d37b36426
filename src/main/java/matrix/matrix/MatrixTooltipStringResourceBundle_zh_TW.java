/*
 * Holds the Traditional Chinese tooltip text for toolbar commands. ResourceBundle.getBundle
 * resolves it by the _zh_TW suffix for the Taiwan locale, ahead of any _zh or base bundle.
 * ListResourceBundle fills its lookup table from getContents, and callers fetch labels with
 * getString using the same English command keys that the other locale bundles define.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * The <code>MatrixTooltipStringResourceBundle_zh_TW</code> class contains
 * string mappings corresponding to the toolbar commands for the
 * Chinese user interface.
 *
 */
public final class MatrixTooltipStringResourceBundle_zh_TW extends ListResourceBundle
{
    /**
     * Gives the library the shared static table unchanged, with nothing built per call.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each inner array holds the key at index 0 and its value at index 1. A getString("Find") call
     * against this bundle returns 尋找, and a key not listed falls through to the parent bundle.
     */
    static final Object[][] contents = {
        // Tooltip actions
        {"Access", "權限"},
        {"Activate", "啟動"},
        {"Approve", "核准"},
        {"Attributes", "屬性"},
        {"Back", "後退"},
        {"Basics", "基本資料"},
        {"Checkin", "簽入"},
        {"Checkout", "簽出"},
        {"ChooseOwner", "選擇擁有者"},
        {"ChoosePolicy", "選擇準則"},
        {"ChooseRelationship", "選擇關聯"},
        {"ChooseType", "選擇類型"},
        {"ChooseUser", "選擇使用者"},
        {"ChooseVault", "選擇 Vault"},
        {"ClearQuery", "清除"},
        {"Connect", "連結"},
        {"Cue", "新增顏色提示"},
        {"Deactivate", "抑制活動"},
        {"Demote", "降級"},
        {"Details", "細節"},
        {"Disable", "使無效"},
        {"Edit", "編輯"},
        {"Enable", "啟動"},
        {"Execute", "執行"},
        {"Find", "尋找"},
        {"FindLike", "相似搜尋"},
        {"Filter", "新過濾器"},
        {"Formats", "格式"},
        {"Forward", "轉呈"},
        {"History", "歷史記錄"},
        {"Icons", "圖像"},
        {"Ignore", "忽略"},
        {"Indented", "樹狀"},
        {"Info", "資訊"},
        {"Mailbox", "讀取郵件"},
        {"Navigator", "探索器"},
        {"NewView", "新增檢視"},
        {"NextQuery", "下一個查詢"},
        {"Open", "開啟物件組"},
        {"OpenQuery", "開啟查詢"},
        {"Override", "推翻"},
        {"Paginator", "標記頁數"},
        {"PreviousQuery", "前一個查詢"},
        {"Promote", "進級"},
        {"Read", "讀取"},
        {"Reject", "拒絕"},
        {"Review", "重新檢查"},
        {"Revisions", "所有版本"},
        {"Role", "職務"},
        {"Schedule", "排程"},
        {"Send", "傳送郵件"},
        {"Signature", "簽名"},
        {"Star", "星狀"},
        {"States", "狀態"},
        {"Table", "新增表格"},
        {"There", "展示中心"},
        {"Tip", "新增暗示"},
        {"Tools", "新增工具"},
        {"View", "檢視"}
            };
}
