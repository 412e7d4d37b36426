/*
 * Provides Simplified Chinese tooltip strings for the toolbar commands. The _zh_CN suffix lets
 * ResourceBundle.getBundle choose it for the China locale, ahead of any plain _zh or base bundle
 * in the fallback chain. Lookups go through the table built from getContents and are keyed by the
 * English command names shared with the other locale bundles.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * The <code>MatrixTooltipStringResourceBundle_zh_CN</code> class contains
 * string mappings corresponding to the toolbar commands for the
 * Chinese user interface.
 *
 */
public final class MatrixTooltipStringResourceBundle_zh_CN extends ListResourceBundle
{
    /**
     * ListResourceBundle calls this when its lookup table is first loaded, and it returns the
     * class's static array rather than a copy.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * The left-hand keys are the command identifiers that code asks for, and they are matched
     * case-sensitively: a lookup of "Back" returns 返回, while "back" would miss this row.
     */
    static final Object[][] contents = {
        // Tooltip actions
        {"Access", "权限"},
        {"Activate", "使活动"},
        {"Approve", "核准"},
        {"Attributes", "属性"},
        {"Back", "返回"},
        {"Basics", "基本资料"},
        {"Checkin", "签入"},
        {"Checkout", "签出"},
        {"ChooseOwner", "选择所有者"},
        {"ChoosePolicy", "选择政策"},
        {"ChooseRelationship", "选择关系"},
        {"ChooseType", "选择类型"},
        {"ChooseUser", "选择用户"},
        {"ChooseVault", "选择仓库"},
        {"ClearQuery", "清理"},
        {"Connect", "连接"},
        {"Cue", "新颜色提示"},
        {"Deactivate", "使不活动"},
        {"Demote", "降级"},
        {"Details", "细节"},
        {"Disable", "使无效"},
        {"Edit", "编辑"},
        {"Enable", "使有效"},
        {"Execute", "执行"},
        {"Find", "查找"},
        {"FindLike", "查找类似"},
        {"Filter", "新过滤器"},
        {"Formats", "格式"},
        {"Forward", "转呈"},
        {"History", "历史"},
        {"Icons", "图标"},
        {"Ignore", "忽略"},
        {"Indented", "树状"},
        {"Info", "信息"},
        {"Mailbox", "读邮件"},
        {"Navigator", "浏览器"},
        {"NewView", "新查看"},
        {"NextQuery", "下一个查询"},
        {"Open", "打开对象组"},
        {"OpenQuery", "打开查询"},
        {"Override", "覆盖"},
        {"Paginator", "已分页"},
        {"PreviousQuery", "前一个查询"},
        {"Promote", "进级"},
        {"Read", "读"},
        {"Reject", "拒绝"},
        {"Review", "重新查看"},
        {"Revisions", "修订版本"},
        {"Role", "岗位"},
        {"Schedule", "日程"},
        {"Send", "发送"},
        {"Signature", "签名"},
        {"Star", "星状"},
        {"States", "状态"},
        {"Table", "新表"},
        {"There", "此处"},
        {"Tip", "新提示"},
        {"Tools", "新工具"},
        {"View", "查看"}
            };
}
