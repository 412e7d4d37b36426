package matrix.common;

import java.util.ListResourceBundle;

/**
 * This class is the <i>Common</i> resource bundle for
 * Localized strings displayed to the user.
 */
public final class CommonDialogStringResourceBundle_zh_CN extends ListResourceBundle
{

//                        STRING IDENTIFIER                           STRING

	/** Static array of id/string combos between LHS and RHS */
	static final Object[][] contents = {

		/** Localized string for the String Variable:  Common.AboutDialog */
		{ "AboutDialog",						"关于 <applicationName>" },

		/** Localized string for the String Variable:  Common.Matrix */
		{ "Matrix",								"Matrix" },

		/** Localized string for the String Variable:  Common.Application */
		{ "Application",						"<application> 应用"  },

		/** Localized string for the String Variable:  Common.EditAccessForGrantee */
		{ "EditAccessForGrantee",				"编辑- 对被授权者 <user>" },

		/** Localized string for the String Variable:  Common.BasicName */
		{ "BasicName",							"基本资料\n<title>" },

		/** Localized string for the String Variable:  Common.Name */
		{ "Name",								"名称" },

		/** Localized string for the String Variable:  Common.Description */
		{ "Description",						"说明" },

		/** Localized string for the String Variable:  Common.Grantee */
		{ "Grantee",							"被授权者" },

		/** Localized string for the String Variable:  Common.Grantor */
		{ "Grantor",							"授权者" },

		/** Localized string for the String Variable:  Common.Revision */
		{ "Revision",							"修订版本" },

		/** Localized string for the String Variable:  Common.Originated */
		{ "Originated",							"创建" },

		/** Localized string for the String Variable:  Common.Modified */
		{ "Modified",							"修改" },

		/** Localized string for the String Variable:  Common.Type */
		{ "Type",								"类型" },

		/** Localized string for the String Variable:  Common.Owner */
		{ "Owner",								"所有者" },

		/** Localized string for the String Variable:  Common.Policy */
		{ "Policy",								"政策" },

		/** Localized string for the String Variable:  Common.Current */
		{ "Current",							"当前" },

		/** Localized string for the String Variable:  Common.AttributeName */
		{ "AttributeName",						"属性\n<attributeName>" },

		/** Localized string for the String Variable:  Common.RelationshipName */
		{ "RelationshipName",					"关系\n<relationshipName>" },

		/** Localized string for the String Variable:  Common.PersonName */
		{ "PersonName",							"个人\n<person>" },

		/** Localized string for the String Variable:  Common.GroupName */
		{ "GroupName",							"组\n<group>" },

		/** Localized string for the String Variable:  Common.RoleName */
		{ "RoleName",							"岗位\n<roleName>" },

		/** Localized string for the String Variable:  Common.Version */
		{ "Version",							"ENOVIA - Platform 浏览器版本 <version> 在 <os> <os version> <architecture>" },

		/** Localized string for the String Variable:  Common.Copyright */
		{ "Copyright",							"版权(c) 1993 - 2007 Example Software 公司版权所有." },

		/** Localized string for the String Variable:  Common.JavaInterpreter */
		{ "JavaInterpreter",					"Java 解释器版本 <version> 从 <vendor>" },

		/** Localized string for the String Variable:  Common.ConnectedTo */
		{ "ConnectedTo",						"数据库联结至 <host>/<user>" },

		/** Localized string for the String Variable:  Common.DatabaseServer */
		{ "DatabaseServer",						"数据库服务器: <name> <version>" },

		/** Localized string for the String Variable:  Common.DatabaseDriver */
		{ "DatabaseDriver",						"数据库驱动: <name> <version>" },

		/** Localized string for the String Variable:  Common.BusinessObjectServer */
		{ "BusinessObjectServer",				"业务对象服务器: <serverType> <version>" },

		/** Localized string for the String Variable:  Common.PaginateLabel */
		{ "PaginateLabel",						"分页" },

		/** Localized string for the String Variable:  Common.PaginateFromLabel */
		{ "PaginateFromLabel",					"从" },

		/** Localized string for the String Variable:  Common.PaginateToLabel */
		{ "PaginateToLabel",					"到" },

		/** Localized string for the String Variable:  Common.PaginateApplyButton */
		{ "PaginateApplyButton",				"应用" },

		/** Localized string for the String Variable:  Common.PaginatePreviousButton */
		{ "PaginatePreviousButton",				"<<上一步" },

		/** Localized string for the String Variable:  Common.PaginateNextButton */
		{ "PaginateNextButton",					"下一步>>" },

		/** Localized string for the String Variable:  Common.PathLabel */
		{ "PathLabel",							"路径" },

		/** Localized string for the String Variable:  Common.ErrorDialog */
		{ "ErrorDialog",						"错误" },

		/** Localized string for the String Variable:  Common.NoticeDialog */
		{ "NoticeDialog",						"注意" },

		/** Localized string for the String Variable:  Common.WarningDialog */
		{ "WarningDialog",						"警告" },

		/** Localized string for the String Variable:  Common.ColorChooserDialog */
		{ "ColorChooserDialog",					"颜色选择器" },

		/** Localized string for the String Variable:  Common.FileChooserDialog */
		{ "FileChooserDialog",					"文件选择器" },

		/** Localized string for the String Variable:  Common.FontChooserDialog */
		{ "FontChooserDialog",					"字体选择器" },

		/** Localized string for the String Variable:  Common.TypeChooserDialog */
		{ "TypeChooserDialog",					"类型选择器" },

		/** Localized string for the String Variable:  Common.NamePatternDialog */
		{ "NamePatternDialog",					"名称样本" },

		/** Localized string for the String Variable:  Common.AttributeChoiceDialog */
		{ "AttributeChoiceDialog",				"属性选择样本" },

		/** Localized string for the String Variable:  Common.SelectPatternDialog */
		{ "SelectPatternDialog",				"选择样本" },

		/** Localized string for the String Variable:  Common.WherePatternDialog */
		{ "WherePatternDialog",					"条件样本" },

		/** Localized string for the String Variable:  Common.UserChooserDialog */
		{ "UserChooserDialog",					"用户选择器" },

		/** Localized string for the String Variable:  Common.RevisionPatternDialog */
		{ "RevisionPatternDialog",				"修订版本样本" },

		/** Localized string for the String Variable:  Common.AttributeChooserDialog */
		{ "AttributeChooserDialog",				"属性选择器" },

		/** Localized string for the String Variable:  Common.FormatChooserDialog */
		{ "FormatChooserDialog",				"格式选择器" },

		/** Localized string for the String Variable:  Common.ProgramChooserDialog */
		{ "ProgramChooserDialog",				"程序选择器" },

		/** Localized string for the String Variable:  Common.LatticeChooserDialog */
		{ "LatticeChooserDialog",				"仓库选择器" },

		/** Localized string for the String Variable:  Common.VaultChooserDialog */
		{ "VaultChooserDialog",					"仓库选择器" },

		/** Localized string for the String Variable:  Common.StoreChooserDialog */
		{ "StoreChooserDialog",					"储存区选择器" },

		/** Localized string for the String Variable:  Common.IconChooserDialog */
		{ "IconChooserDialog",					"图标选择器" },

		/** Localized string for the String Variable:  Common.ReportChooserDialog */
		{ "ReportChooserDialog",				"报表选择器" },

		/** Localized string for the String Variable:  Common.PolicyChooserDialog */
		{ "PolicyChooserDialog",				"政策选择器" },

		/** Localized string for the String Variable:  Common.GoverningPolicyDialog */
		{ "GoverningPolicyDialog",				"支配政策选择器" },

		/** Localized string for the String Variable:  Common.SetChooserDialog */
		{ "SetChooserDialog",					"对象组选择器" },

		/** Localized string for the String Variable:  Common.PlaybackFileDialog */
		{ "PlaybackFileDialog",					"重播文件" },

		/** Localized string for the String Variable:  Common.RecordingFileDialog */
		{ "RecordingFileDialog",				"记录文件" },

		/** Localized string for the String Variable:  Common.CancelButton */
		{ "CancelButton",						"取消" },

		/** Localized string for the String Variable:  Common.DismissButton */
		{ "DismissButton",						"退出" },

		/** Localized string for the String Variable:  Common.DotDotDotButton */
		{ "DotDotDotButton",					"..." },

		/** Localized string for the String Variable:  Common.FilterButton */
		{ "FilterButton",						"过滤器" },

		/** Localized string for the String Variable:  Common.OKButton */
		{ "OKButton",							"确定" },

		/** Localized string for the String Variable:  Common.MODIFYButton */
		{ "MODIFYButton",						"修改" },

		/** Localized string for the String Variable:  Common.SetButton */
		{ "SetButton",							"对象组" },

		/** Localized string for the String Variable:  Common.OnlyButton */
		{ "OnlyButton",							"仅" },

		/** Localized string for the String Variable:  Common.AndButton */
		{ "AndButton",							"和" },

		/** Localized string for the String Variable:  Common.OrButton */
		{ "OrButton",							"或" },

		/** Localized string for the String Variable:  Common.StartButton */
		{ "StartButton",						"开始" },

		/** Localized string for the String Variable:  Common.EndButton */
		{ "EndButton",							"结束" },

		/** Localized string for the String Variable:  Common.CloseButton */
		{ "CloseButton",						"关闭" },

		/** Localized string for the String Variable:  Common.ApplyButton */
		{ "ApplyButton",						"应用" },

		/** Localized string for the String Variable:  Common.NextButton */
		{ "NextButton",							"继续>" },

		/** Localized string for the String Variable:  Common.BackButton */
		{ "BackButton",							"<返回" },

		/** Localized string for the String Variable:  Common.FinishButton */
		{ "FinishButton",						"完成" },

		/** Localized string for the String Variable:  Common.PrintButton */
		{ "PrintButton",						"打印" },

		/** Localized string for the String Variable:  Common.TypeAll */
		{ "TypeAll",							"类型\n[全部]" },

		/** Localized string for the String Variable:  Common.Format */
		{ "Format",								"格式" },

		/** Localized string for the String Variable:  Common.FormatAll */
		{ "FormatAll",							"格式\n[全部]" },

		/** Localized string for the String Variable:  Common.Program */
		{ "Program",							"程序" },

		/** Localized string for the String Variable:  Common.Lattice */
		{ "Lattice",							"仓库" },

		/** Localized string for the String Variable:  Common.Vault */
		{ "Vault",								"仓库" },

		/** Localized string for the String Variable:  Common.LatticeAll */
		{ "LatticeAll",							"仓库\n[全部]" },

		/** Localized string for the String Variable:  Common.VaultAll */
		{ "VaultAll",							"仓库\n[全部]" },

		/** Localized string for the String Variable:  Common.TypeLabel */
		{ "TypeLabel",							"类型标签" },

		/** Localized string for the String Variable:  Common.NameAll */
		{ "NameAll",							"名称\n[全部]\n*" },

		/** Localized string for the String Variable:  Common.NameStarts */
		{ "NameStarts",							"名称\n[开始 123]\n123*" },

		/** Localized string for the String Variable:  Common.NameEnds */
		{ "NameEnds",							"名称\n[结束 123]\n*123" },

		/** Localized string for the String Variable:  Common.NameContains */
		{ "NameContains",						"名称\n[包含 123]\n*123*" },

		/** Localized string for the String Variable:  Common.NameLabel */
		{ "NameLabel",							"名称" },

		/** Localized string for the String Variable:  Common.Meaning */
		{ "Meaning",							"含义" },

		/** Localized string for the String Variable:  Common.Cardinality */
		{ "Cardinality",						"关联集" },

		/** Localized string for the String Variable:  Common.Replicate */
		{ "Replicate",							"复制" },

		/** Localized string for the String Variable:  Common.None */
		{ "None",								"无" },

		/** Localized string for the String Variable:  Common.Float */
		{ "Float",								"动态" },

		/** Localized string for the String Variable:  Common.One */
		{ "One",								"一个" },

		/** Localized string for the String Variable:  Common.Many */
		{ "Many",								"许多" },

		/** Localized string for the String Variable:  Common.RevisionAll */
		{ "RevisionAll",						"版本\n[全部]\n*" },

		/** Localized string for the String Variable:  Common.RevisionStarts */
		{ "RevisionStarts",						"版本\n[开始 123]\n123*" },

		/** Localized string for the String Variable:  Common.RevisionEnds */
		{ "RevisionEnds",						"版本\n[结束 123]\n*123" },

		/** Localized string for the String Variable:  Common.RevisionContains */
		{ "RevisionContains",					"版本\n[包含 123]\n*123*" },

		/** Localized string for the String Variable:  Common.RevisionLabel */
		{ "RevisionLabel",						"版本" },

		/** Localized string for the String Variable:  Common.Remove */
		{ "Remove",								"移开" },

		/** Localized string for the String Variable:  Common.Add */
		{ "Add",								"增加" },

		/** Localized string for the String Variable:  Common.DerivableType */
		{ "DerivableType",						"推导类型" },

		/** Localized string for the String Variable:  Common.All */
		{ "All",								"全部" },

		/** Localized string for the String Variable:  Common.FormatName */
		{ "FormatName",							"格式\n<name>" },

		/** Localized string for the String Variable:  Common.ProgramName */
		{ "ProgramName",						"程序\n<name>" },

		/** Localized string for the String Variable:  Common.PatternName */
		{ "PatternName",						"<pattern>\n[<name>]" },

		/** Localized string for the String Variable:  Common.TypeName */
		{ "TypeName",							"类型\n<name>" },

		/** Localized string for the String Variable:  Common.LatticeName */
		{ "LatticeName",						"仓库\n<name>" },

		/** Localized string for the String Variable:  Common.VaultName */
		{ "VaultName",							"仓库\n<name>" },

		/** Localized string for the String Variable:  Common.StateName */
		{ "StateName",							"状态\n<name>" },

		/** Localized string for the String Variable:  Common.Report */
		{ "Report",								"报表" },

		/** Localized string for the String Variable:  Common.ReportAll */
		{ "ReportAll",							"报表\n[全部]" },

		/** Localized string for the String Variable:  Common.ReportName */
		{ "ReportName",							"报表\n<name>" },

		/** Localized string for the String Variable:  Common.Starts */
		{ "Starts",								"开始 123" },

		/** Localized string for the String Variable:  Common.Contains */
		{ "Contains",							"包含 123" },

		/** Localized string for the String Variable:  Common.Ends */
		{ "Ends",								"结束 123" },

		/** Localized string for the String Variable:  Common.AttributeChoice */
		{ "AttributeChoice",					"属性\n<type>\n<name>" },

		/** Localized string for the String Variable:  Common.BasicLabel */
		{ "BasicLabel",							"基本资料" },

		/** Localized string for the String Variable:  Common.AttributeLabel */
		{ "AttributeLabel",						"属性" },

		/** Localized string for the String Variable:  Common.RelationshipLabel */
		{ "RelationshipLabel",					"关系" },

		/** Localized string for the String Variable:  Common.StateLabel */
		{ "StateLabel",							"状态" },

		/** Localized string for the String Variable:  Common.Attribute */
		{ "Attribute",							"属性" },

		/** Localized string for the String Variable:  Common.AttributeAll */
		{ "AttributeAll",						"属性\n[全部]" },

		/** Localized string for the String Variable:  Common.Property */
		{ "Property",							"特性" },

		/** Localized string for the String Variable:  Common.PropertyAll */
		{ "PropertyAll",						"特性\n[全部]" },

		/** Localized string for the String Variable:  Common.PolicyName */
		{ "PolicyName",							"政策\n<name>" },

		/** Localized string for the String Variable:  Common.Between */
		{ "Between",							"介于" },

		/** Localized string for the String Variable:  Common.Equal */
		{ "Equal",								"等于" },

		/** Localized string for the String Variable:  Common.GreaterThanEqual */
		{ "GreaterThanEqual",					"不小于" },

		/** Localized string for the String Variable:  Common.LessThanEqual */
		{ "LessThanEqual",						"不大于" },

		/** Localized string for the String Variable:  Common.NotEqual */
		{ "NotEqual",							"不等于" },

		/** Localized string for the String Variable:  Common.GreaterThan */
		{ "GreaterThan",						"大于" },

		/** Localized string for the String Variable:  Common.LessThan */
		{ "LessThan",							"小于" },

		/** Localized string for the String Variable:  Common.NotSMatch */
		{ "NotSMatch",							"不符合" },

		/** Localized string for the String Variable:  Common.SMatch */
		{ "SMatch",								"符合" },

		/** Localized string for the String Variable:  Common.Match */
		{ "Match",								"区分大小写" },

		/** Localized string for the String Variable:  Common.NotMatch */
		{ "NotMatch",							"不区分大小写" },

		/** Localized string for the String Variable:  Common.Inclusive */
		{ "Inclusive",							"包含" },

		/** Localized string for the String Variable:  Common.File */
		{ "File",								"文件" },

		/** Localized string for the String Variable:  Common.Bold */
		{ "Bold",								"粗体" },

		/** Localized string for the String Variable:  Common.Size */
		{ "Size",								"字号" },

		/** Localized string for the String Variable:  Common.Font */
		{ "Font",								"字体" },

		/** Localized string for the String Variable:  Common.Color */
		{ "Color",								"颜色" },

		/** Localized string for the String Variable:  Common.PersonLabel */
		{ "PersonLabel",						"个人" },

		/** Localized string for the String Variable:  Common.GroupLabel */
		{ "GroupLabel",							"组" },

		/** Localized string for the String Variable:  Common.RoleLabel */
		{ "RoleLabel",							"岗位" },

		/** Localized string for the String Variable:  Common.UserLabel */
		{ "UserLabel",							"用户" },

		/** Localized string for the String Variable:  Common.User */
		{ "User",								"用户" },

		/** Localized string for the String Variable:  Common.TopLevelButton */
		{ "TopLevelButton",						"顶层" },

		/** Localized string for the String Variable:  Common.ObjectName */
		{ "ObjectName",							"<type>\n<name>\n<revision>" },

		/** Localized string for the String Variable:  Common.ObjectHeader */
		{ "ObjectHeader",						"对象" },

		/** Localized string for the String Variable:  Common.ObjectSpecification */
		{ "ObjectSpecification",				"<type> <name> <revision>" },

		/** Localized string for the String Variable:  Common.Read */
		{ "Read",								"读" },

		/** Localized string for the String Variable:  Common.Modify */
		{ "Modify",								"修改" },

		/** Localized string for the String Variable:  Common.Delete */
		{ "Delete",								"删除" },

		/** Localized string for the String Variable:  Common.CheckOut */
		{ "CheckOut",							"签出" },

		/** Localized string for the String Variable:  Common.CheckIn */
		{ "CheckIn",							"签入" },

		/** Localized string for the String Variable:  Common.Lock */
		{ "Lock",								"锁定" },

		/** Localized string for the String Variable:  Common.Unlock */
		{ "Unlock",								"解锁" },

		/** Localized string for the String Variable:  Common.Freeze */
		{ "Freeze",								"冻结" },

		/** Localized string for the String Variable:  Common.Thaw */
		{ "Thaw",								"解冻" },

		/** Localized string for the String Variable:  Common.ChangeVault */
		{ "ChangeVault",						"变更仓库" },

		/** Localized string for the String Variable:  Common.ChangeName */
		{ "ChangeName",							"变更名称" },

		/** Localized string for the String Variable:  Common.ChangeOwner */
		{ "ChangeOwner",						"变更所有者" },

		/** Localized string for the String Variable:  Common.ChangePolicy */
		{ "ChangePolicy",						"变更政策" },

		/** Localized string for the String Variable:  Common.ChangeType */
		{ "ChangeType",							"变更类型" },

		/** Localized string for the String Variable:  Common.ViewForm */
		{ "ViewForm",							"查看表格" },

		/** Localized string for the String Variable:  Common.Show */
		{ "Show",								"显示" },

		/** Localized string for the String Variable:  Common.ModifyForm */
		{ "ModifyForm",							"修改表格" },

		/** Localized string for the String Variable:  Common.Create */
		{ "Create",								"建立" },

		/** Localized string for the String Variable:  Common.Promote */
		{ "Promote",							"进级" },

		/** Localized string for the String Variable:  Common.Demote */
		{ "Demote",								"降级" },

		/** Localized string for the String Variable:  Common.Enable */
		{ "Enable",								"使有效" },

		/** Localized string for the String Variable:  Common.Disable */
		{ "Disable",							"使无效" },

		/** Localized string for the String Variable:  Common.Override */
		{ "Override",							"覆盖" },

		/** Localized string for the String Variable:  Common.Schedule */
		{ "Schedule",							"安排日程" },

		/** Localized string for the String Variable:  Common.Revise */
		{ "Revise",								"修订" },

		/** Localized string for the String Variable:  Common.FromConnect */
		{ "FromConnect",						"从连接" },

		/** Localized string for the String Variable:  Common.ToConnect */
		{ "ToConnect",							"到连接" },

		/** Localized string for the String Variable:  Common.FromDisconnect */
		{ "FromDisconnect",						"从断开连接" },

		/** Localized string for the String Variable:  Common.ToDisconnect */
		{ "ToDisconnect",						"到断开连接" },

		/** Localized string for the String Variable:  Common.Execute */
		{ "Execute",							"执行" },

		/** Localized string for the String Variable:  Common.Grant */
		{ "Grant",								"授权" },

		/** Localized string for the String Variable:  Common.Revoke */
		{ "Revoke",								"取消" },

		/** Localized string for the String Variable:  Common.All */
		{ "All",								"全部" },

		/** Localized string for the String Variable:  Common.None */
		{ "None",								"全无" },

	};

//
//                    INTERFACE
//

    /**
     * A method to return the list of id/string resources.
     *
     * @returns							Object[][] - array of id/string combos
     */
    public Object[][] getContents() { return(contents); }

}
