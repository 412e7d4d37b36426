package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * Chinese (China) strings for the dialogs, tabs, buttons and labels. ResourceBundle.getBundle
 * finds this class by its "_zh_CN" suffix when it looks up the zh_CN locale. A key missing here
 * falls through to the next bundle in the locale chain that getBundle links as parent, such as a
 * "_zh" or base-name bundle, if one exists. A key found in none of them makes getString throw
 * MissingResourceException. The class is final, so it cannot be subclassed; any other locale needs
 * its own bundle class.
 */
public final class MatrixDialogStringResourceBundle_zh_CN extends ListResourceBundle {



   /**
    * Each row is a {key, value} pair, and the comment line under a row describes the row above it,
    * not the row below. Keys are matched exactly and are case-sensitive. They must be non-null
    * Strings, and every value must be non-null too, or ListResourceBundle throws a
    * NullPointerException when it builds its lookup table. Row order does not affect lookup.
    */
   static final Object[][] contents = {

   // Dialog Titles

      { "AccessDialog", "权限 - <type> <name> <revision> 在 <state>" },
      // dialog title for Access Dialog
      { "AccessName", "权限\n<access>" },
      // label to show Access name
      { "ActivityDialog", "活动" },
      // dialog title for Activity Dialog
      { "BasicsTab", "基本资料" },
      // title for Basics tab within Activity Dialog
      { "InstructionsTab", "指令" },
      // title for Instructions tab within Activity Dialog
      { "AttributesTab", "属性" },
      // title for Attributes tab within Activity Dialog
      { "AttachmentsTab", "附件" },
      // title for Attachments tab within Activity Dialog
      { "DescriptionLabel", "说明" },
      // label for writable Acitivity Description
      { "AssigneeLabel", "被分派者" },
      // label for read-only Acitivity Assignee
      { "PriorityLabel", "优先级" },
      // label for read-only Acitivity Priority
      { "DurationLabel", "期间" },
      // label for read-only Acitivity Duration
      { "RateLabel", "评估" },
      // label for writable Acitivity Rate
      { "ProgramLabel", "程序" },
      // label for writable Acitivity Program
      { "InputLabel", "输入" },
      // label for writable Acitivity Input
      { "ProcessLabel", "过程" },
      // label for writable Acitivity Process
      { "ApproveDialog", "核准 - <type> <name> <revision> 在 <state> <signature>" },
      // dialog title for Approve Dialog
      { "ApproveButton", "核准" },
      // title for Approve button
      { "AttachmentChooserDialog", "附件选择器" },
      // dialog title for Attachment Chooser Dialog
      { "AttributesDialog", "属性 - <type> <name> <revision>" },
      // dialog title for Attributes Dialog
      { "BasicDialog", "基本资料 - <type> <name> <revision>" },
      // dialog title for Basics Dialog
      { "ObjectName", "<type>\n<name>\n<revision>" },
      // label to display the Object's type, name and revision
      { "ObjectSpecification", "<type> <name> <revision>" },
      // label to display the Object's type, name and revision
      { "LockedBy", "锁定者" },
      // label to display the name of the object lock owner
      { "Grantee", "被授权者" },
      // label to display the name of the person granted access
      { "MultipleGrants", "<Multiple Grants>" },
      // label to indicate that object has multiple user grants
      { "ChangeDialog", "变更 - <type> <name> <revision>" },
      // dialog title for Change Dialog
      { "CheckinDialog", "签入 - <type> <name> <revision> 为 <format>" },
      // dialog title for Checkin Dialog
      { "ReplaceFilesButton", "替代文件" },
      // navigator tool bar toggle button to toggle replace on checkin
      { "AppendFilesButton", "添加文件" },
      // navigator tool bar toggle button to toggle append on checkin
      { "UnlockObjectButton", "解锁对象" },
      // navigator tool bar button to unlock object
      { "DeleteFilesAfterCheckinButton", "签入后删除文件" },
      // Checkin Dialog toggle button - deletion of files after checkin
      { "CheckoutDialog", "签出- 对象" },
      // dialog title for Checkout Dialog
      { "OverwriteExistingFilesButton", "覆盖已有文件" },
      // Checkout Dialog toggle button - overwrite existing files
      { "LockObjectButton", "锁定对象" },
      // navigator tool bar button to lock object
      { "CloneDialog", "克隆 - <type> <name> <revision>" },
      // dialog title for Clone dialog
      { "CopyFilesButton", "复制文件" },
      // Clone Dialog toggle button - copying of all files
      { "ConnectDialog", "连接 - <type> <name> <revision>" },
      // dialog title for Connect dialog
      { "DeleteDialog", "删除 - <type> <name> <revision>" },
      // dialog title for Delete dialog
      { "ReallyWantToDelete", "警告\n您确认要删除 <type> <name> <revision> 吗?" },
      // dialog prompt for Delete dialog
      { "ReallyWantToReplace", "警告\n您确认要替代 <type> <name> <revision>?" },
      // dialog prompt for Replace dialog
      { "WarnOnHigherRevision", "警告\n对象 <type> <name> <revision>存在一个更新的修订版本\n\n您要继续吗?" },
      // dialog prompt for warning on higher revision
      { "NewFilterEditorDialog", "新过滤器" },
      // dialog title for New Filter dialog
      { "EditFilterEditorDialog", "编辑 - 过滤器 <name>" },
      // dialog title for Edit Filter dialog
      { "ViewFilterEditorDialog", "查看 - 过滤器 <name>" },
      // dialog title for View Filter dialog
      { "FilterBasicsTab", "基本资料" },
      // title for Basics tab within a Filter dialog
      { "FilterQueryTab", "查询" },
      // title for Query tab within a Filter dialog
      { "FindObjectsDialog", "查找对象" },
      // dialog title for Find Objects dialog
      { "ObjectsTab", "对象" },
      // title for Objects tab within Find Objects dialog
      { "FilesTab", "文件" },
      // title for Files tab within Find Objects dialog
      { "AdvancedTab", "高级" },
      // title for Advanced tab within Find Objects dialog
      { "FindLikeDialog", "查找类似" },
      // dialog title for Find Like dialog
      { "FormatsDialog", "格式 - <type> <name> <revision>" },
      // dialog title for Formats dialog
      { "FormsDialog", "表格 - <type> <name> <revision>" },
      // dialog title for Forms dialog
      { "FormName", "表格\n<form>" },
      // label to show Form name
      { "GrantDialog", "授权" },
      // dialog title for Grant Dialog
      { "GrantButton", "授权" },
      // title for Grant button
      { "SignatureLabel", "签署" },
      // label to display the name of the signature
      { "HistoryDialog", "历史 - <type> <name> <revision>" },
      // dialog title for History dialog
      { "IconMailDialog", "图标邮件 - 收件箱" },
      // dialog title for IconMail dialog
      { "ServerLabel", "服务器" },
      // label to display the name of the server
      { "NewLabel", "新邮件" },
      // label to display the name of the new state
      { "UnreadLabel", "未读" },
      // label to display the name of the unread state in list panel
      { "ReadLabel", "已读" },
      // label to display the name of the read state in list panel
      { "IgnoreDialog", "忽略 - <type> <name> <revision> 在 <state> <signature>" },
      // dialog title for Ignore Dialog
      { "IgnoreButton", "忽略" },
      // title for Ignore button in Ignore Dialog button panel
      { "InfoDialog", "Info - <type> <name> <revision>, <table>" },
      // dialog title for Info dialog
      { "MethodsDialog", "方法 - <type> <name> <revision>" },
      // dialog title for Methods dialog
      { "MethodName", "方法\n<method>" },
      // label to show Method name
      { "MainDialogTitle", "Matrix - <title>" },
      // dialog title for main dialog
      { "NewObjectTipEditorDialog", "新对象提示" },
      // dialog title for New Object Tip Editor Dialog
      { "EditObjectTipEditorDialog", "编辑 - 对象提示 <name>" },
      // dialog title for Edit Object Tip Editor Dialog
      { "ViewObjectTipEditorDialog", "查看 - 对象提示 <name>" },
      // dialog title for View Object Tip Editor Dialog
      { "ObjectTipBasicsTab", "基本资料" },
      // title for Basics tab within an Object Tip Editor dialog
      { "ObjectTipQueryTab", "查询" },
      // title for Query tab within an Object Tip Editor dialog
      { "ObjectTipExpressionTab", "表达式" },
      // title for Expression tab within an Object Tip Editor dialog
      { "ExpressionLabel", "表达式" },
      // label for Expression panel on Expression tab of an
      // ObjectTipEditorDialog
      { "OpenForViewDialog", "打开浏览- <type> <name> <revision>" },
      // dialog title for Open For View dialog
      { "NavigatorDialog", "浏览器 - <type> <name> <revision>" },
      // dialog title for Navigator dialog
      { "OriginalDialog", "创建" },
      // dialog title for Originated dialog
      { "SessionPasswordDialog", "使用操作密码" },
      // dialog title for Password dialog
      { "NewPasswordLabel", "新密码" },
      // label to display the new password
      { "VerifyPasswordLabel", "校核密码" },
      // label to display the verify password
      { "ExpiredPasswordLabel", "您的密码已经过期. 您需要变更您的密码" },
      // label to display the expire password message
      { "ChangePasswordLabel", "您需要变更您的密码" },
      // label to display the first password message
      { "SessionPreferencesDialog", "使用操作参数" },
      // dialog title for Session Preferences dialog
      { "View", "查看" },
      // label for View preferences node
      { "General", "一般" },
      // label for General preferences node
      { "Files", "文件" },
      // label for Files preferences node
      { "Toolbars", "工具列" },
      // label for Toolbars preferences node
      { "ViewBy", "查看为" },
      // label for View By preferences panel
      { "Icon", "图标" },
      // label for Icon preferences panel
      { "Image", "图像" },
      // label for Image preferences panel
      { "Name", "名称" },
      // label for Name preferences panel
      { "BrowseBy", "浏览为" },
      // label for Browse By preferences panel
      { "Icons", "图标" },
      // label for Icons preferences panel
      { "Details", "细节" },
      // label for Details preferences panel
      { "NavigateBy", "关系浏览为" },
      // label for Navigate By preferences panel
      { "Star", "星状" },
      // label for Star preferences panel
      { "Indented", "树状" },
      // label for Indented preferences panel
      { "Paginator", "已分页" },
      // label for Paginator preferences panel
      { "OpenFor", "打开为" },
      // label for Open For preferences panel
      { "Edit", "编辑" },
      // label for Edit within Open For menu
      { "View", "查看" },
      // label for View within Open For
      // menu
      { "DropRelationship", "停止关系" },
      // label for Dropping preference within Toolbars prefernces panel
      { "Checkin", "签入" },
      // label for Checkin preference within Toolbars prefernces panel
      { "ConfirmFileReplace", "确认文件替代" },
      // label for confirm file replace preference within Toolbars prefernces panel
      { "UnlockObject", "解锁对象" },
      // label for unlocking preference within Toolbars prefernces panel
      { "AppendFiles", "添加文件" },
      // label for append files preference within Toolbars prefernces panel
      { "DeleteFiles", "删除文件" },
      // label for delete files preference within Toolbars prefernces panel
      { "Checkout", "签出" },
      // label for Checkout preference within Toolbars prefernces panel
      { "ConfirmFileOverWrite", "确认文件覆盖" },
      // label for confirm file overwrite preference within Toolbars prefences panel
      { "OverWriteExistingFile", "覆盖已存在文件" },
      // label for overwrite existing file preference within Toolbars prefernces
      // panel
      { "LockObject", "锁定对象" },
      // label for locking preference within Toolbars prefernces panel
      { "WarnOn", "警告于" },
      // label for Warn On preference within Toolbars prefernces panel
      { "HigherRevision", "新的修订版本" },
      // label for Higher Revision preference within Toolbars prefernces panel
      { "FilePath", "文件路径" },
      // label for file path preference within Toolbars prefernces panel
      { "ReplaceFiles", "替代文件" },
      // label for replace files preference within Toolbars prefernces panel
      { "ToolBar", "工具列" },
      // label for Toolbars Panel within Session Preferences Dialog
      { "ProgramBar", "程序工具" },
      // label for Program Toolbar Editor Panel within Session Preferences Dialog
      { "ConnectBar", "连接工具" },
      // label for Connect Toolbar Editor Panel within Session Preferences Dialog
      { "RoleBar", "岗位工具" },
      // label for Role Toolbar Editor Panel within Session Preferences Dialog
      { "FilterBar", "过滤器工具" },
      // label for Filter Toolbar Editor Panel within Session Preferences Dialog
      { "ReadMail", "读邮件" },
      // label for Read MailPanel within Session Preferences Dialog
      { "ReassignObjects", "重新分派 - 对象" },
      // dialog title for Reassign dialog
      { "ReassignButton", "重新分派" },
      // title for Reassign button in Reassign dialog
      { "RejectDialog", "拒绝 - <type> <name> <revision> 在 <state> <signature>" },
      // dialog title for Reject Dialog
      { "RejectButton", "拒绝" },
      // title for Reject button in Reject Dialog button panel

      { "RelationshipAttributesDialog", "属性 - <name> 从 <getType> <getName> <getRevision> 到 <toType> <toName> <toRevision>" },
      // dialog title for Relationship Attributes dialog
      { "RelationshipBasicsDialog", "基本资料 - <name> 从 <getType> <getName> <getRevision> 到 <toType> <toName> <toRevision>" },
      // dialog title for Relationship Basics dialog
      { "RelationshipHistoryDialog", "历史 - <name> 从 <fromType> <fromName> <fromRevision> 到 <toType> <toName> <toRevision>" },
      // dialog title for Relationship History dialog
      { "PatternName", "<name>\n[<matrixAll>]" },
      // label to show Pattern Name
      { "Relationship", "关系" },
      // label to indicate relationship column for Lists
      { "All", "全部" },
      // label to indicate all values for an attribute wildcard to appear in menus
      // etc
      { "RelationshipName", "关系\n<name>" },
      // label to show RelationshipName name
      { "ReviewDialog", "重新查看 - <type> <name> <revision> 在 <state> <signature>" },
      // dialog title for Review Dialog
      { "RevisionDialog", "修订版本 - <type> <name> <revision>" },
      // dialog title for Revision dialog
      { "InheritFilesButton", "继承文件" },
      // Revision Dialog toggle button - continuation of files from most recent
      // revision
      { "RevisionsDialog", "修订版本 - <type> <name> <revision>" },
      // dialog title for Revisions dialog
      { "RevokeDialog", "撤回" },
      // dialog title for Revoke dialog
      { "RevokeButton", "撤回" },
      // button title for Revoke dialog
      { "RouteObjects", "递交 - 对象" },
      // dialog title for Route Object dialog
      { "RouteButton", "递交" },
      // title for Route button in Route Object dialog button panel
      { "ScheduleDialog", "日程 - <type> <name> <revision> 在 <state>" },
      // dialog title for Schedule Dialog
      { "ScheduledLabel", "日程" },
      // label for Scheduled in Schedule Dialog
      { "ScheduleButton", "日程" },
      // label for Schedule button in Schedule Dialog button panel
      { "SendObjects", "发送 - 对象" },
      // dialog title for Send dialog
      { "SendButton", "发送" },
      // title for Send button in Send Dialog button panel
      { "SignatureDialog", "签署需求- <type> <name> <revision> 在 <state>" },
      // dialog title for Signature Dialog
      { "SignatureApproved", "签署\n<signature>\n核准\n<signer>" },
      // label for signature approved
      { "SignatureRejected", "签署\n<signature>\n拒绝\n<signer>" },
      // label for signature rejected
      { "SignatureIgnored", "签署\n<signature>\n忽略\n<signer>" },
      // label for signature ignored
      { "SignatureName", "签署\n<signature>\n \n " },
      // label to show signature name
      { "Approved", "核准" },
      // label for Approved approval status
      { "Rejected", "拒绝" },
      // label for Rejected approval status
      { "Ignored", "忽略" },
      // label for Ignored approval status
      { "StatesDialog", "状态 - <type> <name> <revision>" },
      // dialog title for States dialog
      { "NewTableEditorDialog", "新表" },
      // dialog title for New Table dialog
      { "EditTableEditorDialog", "编辑 - 表 <name>" },
      // dialog title for Edit Table dialog
      { "ViewTableEditorDialog", "查看 - 表 <name>" },
      // dialog title for view Table dialog
      { "TableEditorObjectName", "类型\n名称\n版本" },
      // label used in Table Editor dialog
      { "NewTableColumnEditorDialog", "新表栏" },
      // dialog subtitle for New Table Column dialog
      { "EditTableColumnEditorDialog", "编辑 - 表栏 <name>" },
      // dialog subtitle for Edit Table Column dialog
      { "DeleteTableColumnDialog", "删除 - 表栏 <name>" },
      // dialog subtitle for Delete Table Column dialog
      { "DeleteTableColumnPrompt", "您确认要删除表栏 '<name>'?" },
      // dialog prompt for Delete column dialog
      { "HeadingLabel", "标题" },
      // label for Table Column Editor heading
      { "CustomHeadingButton", "定制标题" },
      // label for Table Column Editor custom heading toggle button
      { "AutosizeHeadingButton", "自动尺寸标题" },
      // label for Table Column Editor autosize heading toggle button
      { "EditableButton", "可编辑" },
      // label for Table Column Editor editable toggle button
      { "HiddenButton", "已隐藏" },
      // label for Table Column Editor hidden toggle button
      { "NewToolsetEditorDialog", "新工具箱" },
      // dialog title for New Toolset dialog
      { "EditToolsetEditorDialog", "编辑 - 工具箱 <name>" },
      // dialog title for Edit Toolset dialog
      { "ViewToolsetEditorDialog", "查看 - 工具箱 <name>" },
      // dialog title for view Toolset dialog
      { "ToolsetProgramsTab", "程序" },
      // label for Programs section of Toolset editor dialog
      { "ToolsetMethodsTab", "方法" },
      // label for Methods section of Toolset editor dialog
      { "AddLeftButton", "增加" },
      // label for add button that moves items from right to left
      { "RemoveRightButton", "移走" },
      // label for remove button that moves items from left to right
      { "TypeName", "类型\n<name>" },
      // label for Toolset Editor right pane after moving an item from left to right
      { "NewViewEditorDialog", "新查看" },
      // dialog title for New View dialog
      { "EditViewEditorDialog", "编辑 - 查看 <name>" },
      // dialog title for Edit View dialog
      { "ViewViewEditorDialog", "查看 - 查看 <name>" },
      // dialog title for View View dialog
      { "ViewManagerDialog", "查看管理器" },
      // subtitle of View Manager dialog
      { "DeleteViewDialog", "删除 - 查看 <name>" },
      // subtitle of Delete Viewdialog
      { "DeleteViewPrompt", "您确认要删除查看 '<name>'?" },
      // view prompt of delete view dialog
      { "NewVisualCueEditorDialog", "新颜色提示" },
      // dialog title for New VisualCue dialog
      { "EditVisualCueEditorDialog", "编辑 - 颜色提示 <name>" },
      // dialog title for Edit VisualCue dialog
      { "ViewVisualCueEditorDialog", "查看 - 颜色提示 <name>" },
      // dialog title for View VisualCue dialog
      { "CueBasicsTab", "基本资料" },
      // title for Basics tab within a Visual Cue Editor dialog
      { "CuesQueryTab", "查询" },
      // title for Query tab within a Visual Cue Editor dialog
      { "CueVisualsTab", "查看方式" },
      // title for Visuals tab within a Visual Cue Editor dialog
      { "AppliesToBusButton", "业务对象" },
      // label for applies to business objects radio button
      { "AppliesToRelButton", "关系" },
      // label for applies to relationships radio button
      { "AppliesToBothButton", "业务对象和关系" },
      // label for applies to business obejcts and relationships radio button
      { "BeforeOtherCuesButton", "在其它颜色提示之前" },
      // label for before other cues toggle button
      { "WithOtherCuesButton", "与其它颜色提示同时" },
      // label for with other cues toggle button
      { "AfterOtherCuesButton", "在其它颜色提示之后" },
      // label for after other cues toggle button
      { "DirectionLabel", "方向" },
      // label for direction panel
      { "ToButton", "到" },
      // label for to toggle button
      { "FromButton", "从" },
      // label for from togglebutton
      { "BothButton", "两者" },
      // label for both toggle button
      { "ColorLabel", "颜色" },
      // label for color chooser label within Visual Cue Editor
      { "HighlightLabel", "加亮显示" },
      // label for highlight checkbox within Visual Cue Editor
      { "FontLabel", "字体" },
      // label for font chooser within Visual Cue Editor
      { "LineStyleLabel", "线型" },
      // label for line style chooser within Visual Cue Editor
      { "BoldLabel", "粗体" },
      // label for bold checkbox within Visual Cue Editor
      { "ItalicLabel", "斜体" },
      // label for italic checkbox within Visual Cue Editor
      { "SizeLabel", "大小" },
      // label for size chooser within Visual Cue Editor
      { "VisualsManagerDialog", "查看方式管理器" },
      // dialog title for Visuals Manager
      { "FiltersTab", "过滤器" },
      // title for filter manager tab
      { "CuesTab", "颜色提示" },
      // title for cue manager tab
      { "TipsTab", "提示" },
      // title for tip manager tab
      { "ToolsTab", "工具" },
      // title for tool manager tab
      { "TablesTab", "表" },
      // title for table manager tab
      { "DeleteFilterDialog", "删除 - 过滤器 <name>" },
      // dialog title for Delete Filter dialog
      { "DeleteFilterPrompt", "您确认要删除过滤器 '<name>'?" },
      // dialog prompt for Delete filter dialog
      { "DeleteTipDialog", "删除 - 对象提示 <name>" },
      // dialog title for Delete Tip dialog
      { "DeleteTipPrompt", "您确认要删除对象提示 '<name>'?" },
      // dialog prompt for Delete Tip dialog
      { "DeleteCueDialog", "删除 - 颜色提示 <name>" },
      // dialog title for Delete Cue dialog
      { "DeleteCuePrompt", "您确认要删除颜色提示 '<name>'?" },
      // dialog prompt for Delete Cue dialog
      { "DeleteToolSetDialog", "删除 - 工具箱 <name>" },
      // dialog title for Delete ToolSet dialog
      { "DeleteToolSetPrompt", "您确认要删除工具箱 '<name>'?" },
      // dialog prompt for Delete ToolSet dialog
      { "DeleteTableDialog", "删除 - 表 <name>" },
      // dialog title for Delete Table dialog
      { "DeleteTablePrompt", "您确认要删除表 '<name>'?" },
      // dialog prompt for Delete Table dialog
      { "CloneFilterDialog", "克隆 - 过滤器 <name>" },
      // dialog title for Clone Filter dialog
      { "CloneTipDialog", "克隆 - 提示 <name>" },
      // dialog title for Clone Tip dialog
      { "CloneCueDialog", "克隆 - 颜色提示 <name>" },
      // dialog title for Clone Cue dialog
      { "CloneToolSetDialog", "克隆 - 工具箱 <name>" },
      // dialog title for Clone ToolSet dialog
      { "CloneTableDialog", "克隆 - 表 <name>" },
      // dialog title for Clone Table dialog
      { "CloneViewDialog", "克隆 - 查看 <name>" },
      // dialog title for Clone View dialog

   // General User Interface Labels

      { "Continue", "继续" },
      // label for Continue button in advisory dialogs
      { "Yes", "是" },
      // label for Boolean result
      { "No", "否" },
      // label for Boolean result
      { "Description", "说明" },
      // labelfortable columns and various other places using description.
      { "Type", "类型" },
      // label for tables columns and various other places using type.
      { "Policy", "政策" },
      // label for tables columns and various other places using policy.
      { "Owner", "所有者" },
      // label for tables columns and various other places using owner.
      { "Name", "名称" },
      // label for tables columns and various other places using name.
      { "Vault", "仓库" },
      // label for tables columns and various other places using vault.
      { "Lattice", "仓库" },
      // label for tables columns and various other places using vault.
      { "Originated", "创建" },
      // label for tables columns and various other places using originated.
      { "Modified", "修改" },
      // label for tables columns and various other places using modified.
      { "ReplaceObjects", "替代对象" },
      // label for replace objects checkbutton on New Table dialog.
      { "AppendObjects", "添加对象" },
      // label for append objects checkbutton on New Table dialog.
      { "Urgent", "紧急" },
      // string descriptor for Urgent activity priority
      { "High", "高" },
      // string descriptor for High activity priority
      { "Medium", "中" },
      // string descriptor for Medium activity priority
      { "Low", "低" },
      // string descriptor for Low activity priority
      { "Current", "当前" },
      // string descriptor for Current revision
      { "Grantor", "授权者" },
      // label for granter column and granter menu item.
      { "Revision", "修订版本" },
      // default revision column heading for tables.
      { "Matches", "符合" },
      // label for a parameter in an expression.
      { "IsExactly", "是 (精确)" },
      // label for a parameter in an expression.
      { "IsNot", "不是" },
      // label for a parameter in an expression.
      { "Includes", "包含" },
      // label for a parameter in an expression.
      { "BeginsWith", "始于" },
      // label for a parameter in an expression.
      { "EndsWith", "止于" },
      // label for a parameter in an expression.
      { "Equals", "等于" },
      // label for a parameter in an expression.
      { "DoesNotEqual", "不等于" },
      // label for a parameter in an expression.
      { "IsBetween", "介于" },
      // label for a parameter in an expression.
      { "IsAtMost", "至多" },
      // label for a parameter in an expression.
      { "IsAtLeast", "至少" },
      // label for a parameter in an expression.
      { "IsMoreThan", "大于" },
      // label for a parameter in an expression.
      { "IsLessThan", "小于" },
      // label for a parameter in an expression.
      { "IsOn", "正在" },
      // label for a parameter in an expression.
      { "IsOnOrBefore", "正在或之前" },
      // label for a parameter in an expression.
      { "IsOnOrAfter", "正在或之后" },
      // label for a parameter in an expression.

   // All Widget Labels Not Listed Above

      { "CloseButton", "关闭" },
      // label for Close button
      { "CancelButton", "取消" },
      // label for Cancel button
      { "ChangeButton", "变更" },
      // label for Change button
      { "CreateButton", "建立" },
      // label for Create button
      { "AddButton", "增加..." },
      // label for Add button
      { "AndButton", "和" },
      // label for And button
      { "DeleteButton", "删除" },
      // label for Delete button
      { "OKButton", "确定" },
      // label for OK button
      { "DotDotDotButton", "..." },
      // label for DotDotDot button
      { "FilterButton", "过滤器" },
      // label for Filter button
      { "FindButton", "查找" },
      // label for Find button
      { "OpenButton", "打开" },
      // label for open button
      { "StarButton", "星状" },
      // label for star button
      { "ExpandToggleButton", "扩展" },
      // label for expand button
      { "ApplyButton", "应用" },
      // label for apply button
      { "ModifyButton", "修改" },
      // label for modify button
      { "CheckinButton", "签入" },
      // label for checkin button
      { "CheckoutButton", "签出" },
      // label for checkout button
      { "BrowseButton", "浏览..." },
      // label for browse button
      { "ConnectButton", "连接" },
      // label for connect button
      { "RemoveButton", "移开" },
      // label for remove button
      { "EditButton", "编辑" },
      // label for edit button
      { "EditDotDotDotButton", "编辑..." },
      // label for Edit... button
      { "RelationshipChangeDialog", "变更关系" },
      // dialog title for RelationshipChange dialog
      { "RelationshipChooserDialog", "关系" },
      // dialog title for Relationship Chooser dialog
      { "ChangeRelationship", "变更关系" },
      // navigator title for new file chooser title when changing relationship
      // typename
      { "Change", "变更" },
      // label for Change button
      { "OpenQueryDialog", "打开查询" },
      // label for Open Query dialog
      { "OpenSetDialog", "打开对象组" },
      // label for Open Set dialog
      { "RelationshipPatternDialog", "关系样本" },
      // label for Relationship Pattern dialog
      { "MainDialogUntitled", "(无题)" },
      // placeholder for Matrix Browser title when no filename determined
      { "SessionContextDialog", "使用操作环境" },
      // label for SessionContext dialog
      { "DeleteSetDialog", "删除对象组" },
      // label for Delete Set dialog
      { "DeleteQueryDialog", "删除查询" },
      // label for Delete Query dialog
      { "SaveSetDialog", "保存对象组为" },
      // label for Save Set dialog
      { "SaveQueryDialog", "保存查询为" },
      // label for Save Query dialog
      { "NoneLabel", "无" },
      // label for None
      { "AccessLabel", "权限" },
      // label for Access in tool tips, panel headings and table column names
      { "ActualLabel", "目前" },
      // label for Actual in panel headings and table column names
      { "ApproveLabel", "核准" },
      // label for Approve in panel headings and table column names
      { "CCLabel", "抄送" },
      // label for CC in panel headings and table column names
      { "CommentLabel", "注释" },
      // label for Comment in panel headings and table column names
      { "DateLabel", "日期" },
      // label for Date in panel headings and table column names
      { "DispositionLabel", "部署" },
      // label for Disposition in panel headings and table column names
      { "TypeLabel", "类型" },
      // label for Type in panel headings and table column names
      { "TypesLabel", "类型" },
      // label for Types in panel headings and table column names
      { "ToLabel", "到" },
      // label for To in panel headings and table column names
      { "NameLabel", "名称" },
      // label for Name in panel headings and table column names
      { "FloatLabel", "动态" },
      // label for Float in panel headings and table column names
      { "AttributeLabel", "属性" },
      // label for Attributes in panel headings and table column names
      { "UponRevisionLabel", "上一版本" },
      // label item for Upon Revision menu item in Replicate form
      { "ValueLabel", "值" },
      // label item for Value column in Object Attribute table
      { "ReplicateLabel", "复制" },
      // label for Replicate in panel headings and table column names
      { "BasicLabel", "基本资料" },
      // label for Basics in panel headings and table column names
      { "VaultLabel", "仓库" },
      // label for Vault in panel headings and table column names
      { "LatticeLabel", "仓库" },
      // label for Lattice in panel headings and table column names
      { "ManyLabel", "许多" },
      // label for Many in panel headings and table column names
      { "OneLabel", "一个" },
      // label for One in panel headings and table column names
      { "CardinalityLabel", "关联集" },
      // label for Cardinality in panel headings and table column names
      { "MeaningLabel", "意义" },
      // label for Meaning in panel headings and table column names
      { "MessageLabel", "信息" },
      // label for Message in panel headings and table column names
      { "FormLabel", "表格" },
      // label for Form in panel headings and table column names
      { "FormatLabel", "格式" },
      // label for Format in panel headings and table column names
      { "FromLabel", "从" },
      // label for From in panel headings and table column names
      { "RelationshipLabel", "关系" },
      // label for RelationshipType in panel headings and table column names
      { "RevisionLabel", "版本" },
      // label for Revision in panel headings and table column names
      { "PolicyLabel", "政策" },
      // label for Policy in panel headings and table column names
      { "WhereLabel", "条件" },
      // label for Where in panel headings and table column names
      { "LimitLabel", "限制" },
      // label for Limit in panel headings and table column names
      { "UserLabel", "用户" },
      // label for User in panel headings and table column names
      { "PasswordLabel", "密码" },
      // label for Password in panel headings and table column names
      { "SignerLabel", "签名" },
      // label for Signer in panel headings and table column names
      { "SubjectLabel", "主题" },
      // label for Subject in panel headings and table column names
      { "PathLabel", "路径" },
      // label for Path in panel headings and table column names
      { "FileLabel", "文件" },
      // label for File in panel headings and table column names
      { "CheckedInLabel", "已签入" },
      // label for Checked In in panel headings and table column names
      { "ObjectLabel", "对象" },
      // label for Object in panel headings and table column names
      { "SearchLabel", "查找" },
      // label for Search in form name string for find menu item
      { "AppliesToLabel", "应用到" },
      // label for AppliesTo in panel headings and table column names
      { "OrderLabel", "序" },
      // label for order in panel headings and table column names
      { "MultipleGrantsLabel", "注意：一个或多个对象包含多个授权。" },
      // label indicating objects with multiple grants
      { "Error", "错误" },
      // label indicating error dialog
      { "Warning", "警告" },
      // label indicating warning dialog
      { "Confirm", "确认" },
      // label indicating confirm dialog
      { "Caution", "注意" },
      // label indicating caution dialog
      { "Information", "信息" },
      // label indicating information dialog
      { "SetContext", "请设置使用操作环境" },
      // message to user
      { "Directories", "目录" },
      // label of application component
      { "ChooseDirectory", "选择目录" },
      // title of directory chooser dialog
   };


   /**
    * Called by ListResourceBundle to get the key/value rows. It returns the shared static array
    * itself, not a copy, so any change to the array's rows through this reference also changes the
    * shared table.
    */
   public Object[][] getContents() {
      return contents;
   }
}
