/*
 * Supplies Traditional Chinese (Taiwan) texts for error messages as key/value pairs that the
 * standard ResourceBundle machinery reads. A caller asks ResourceBundle for the base name
 * MatrixErrorStringResourceBundle with a zh_TW locale, and the naming convention selects this
 * class. ListResourceBundle then calls getContents, indexes the pairs by key, and returns the
 * texts on lookup. Tokens in angle brackets, such as <type> <name> <revision>, stay in the text as
 * written; nothing here fills them in, so the code that shows a message must replace them itself.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * It is final and holds only static data, so every instance that ResourceBundle creates serves the
 * same table. A key missing here falls through to the parent bundle that ResourceBundle links in,
 * and a key found in no bundle makes getString throw MissingResourceException.
 */
public final class MatrixErrorStringResourceBundle_zh_TW extends ListResourceBundle
{
  /**
   * Hands ListResourceBundle the static table. The superclass reads it on the first lookup and
   * builds its own key map, so that bundle instance does not see edits made to the array after the
   * first lookup.
   */
  public Object [][] getContents()
  {
    // Returns the shared array itself, not a copy, so every caller sees the one static table.
    return contents;
  }

  /**
   * Each row is a two-element pair with the key string first and the text second; a null in either
   * slot makes ListResourceBundle throw NullPointerException when it loads the table. Keys are
   * matched exactly, so a row's key must equal the name the calling code passes, such as CantLock.
   * The texts with placeholders keep the token spelling the callers replace, for example
   * <fromType> <fromName> <fromRevision> in the connect and disconnect messages.
   */
  static final Object[][] contents =
  {
    {"CantLoadAttributeTypes",
     "無法載入屬性"
    },
    {"CantLoadRelationshipTypes",
     "無法載入關聯"
    },
    {"CantFindObjects",
     "無法找到物件"
    },
    {"CantLoadObjects",
     "無法載入物件"
    },
    {"CantLoadSet",
     "無法載入物件組"
    },
    {"SetNameInvalid",
     "物件組名稱無效的"
    },
    {"CantLoadBasics",
     "無法載入基本資料"
    },
    {"CantSetContext",
     "無法設定操作環境"
    },
    {"CantLoadStates",
     "無法載入 <type> <name> <revision> 的狀態"
    },
    {"CantLoadHistory",
     "無法載入 <type> <name> <revision> 的歷史資料 "
    },
    {"CantLoadHistoryOfFromTo",
     "無法載入歷史記錄 <name> from <fromType> <fromName> <fromRevision> to <toType> <toName> <toRevision>"
    },
    {"CantLoadRevisions",
     "無法載入 <type> <name> <revision> 的所有版本"
    },
    {"CantLoadFormats",
     "無法載入 <type> <name> <revision> 的格式"
    },
    {"CantLoadRelationships",
     "無法載入 <type> <name> <revision> 的關聯"
    },
    {"CantLoadSets",
     "無法載入物件組"
    },
    {"CantLoadQueries",
     "無法載入查詢"
    },
    {"NoRelationshipAttributes",
     "關聯 <relationship> 從 <fromType> <fromName> <fromRevision> 到 <toType> <toName> <toRevision> 無包含屬性"
    },
    {"CantLock",
     "無法鎖定 <type> <name> <revision>"
    },
    {"CantUnlock",
     "無法解除鎖定 <type> <name> <revision>"
    },
    {"CantDisconnectAsFrom",
     "無法從<fromType> <fromName> <fromRevision>以<relationship> 分離<toType> <toName> <toRevision>"
    },
    {"CantSaveSet",
     "無法儲存物件組 <name>"
    },
    {"CantSaveQuery",
     "無法儲存查詢 <name>"
    },
    {"CantDeleteSet",
     "無法刪除物件組 <name>"
    },
    {"CantDeleteQuery",
     "無法刪除查詢 <name>"
    },
    {"CantLoadQuery",
     "無法載入查詢 <name>"
    },
    {"CantCheckin",
     "無法簽入 <type> <name> <revision> 成 <format>"
    },
    {"CantCheckout",
     "無法簽出 <type> <name> <revision> 成 <format> < file>"
    },
    {"CantFreezeRelationship",
     "無法凍結關聯"
    },
    {"CantThawRelationship",
     "無法將關聯解凍"
    },
    {"FileAlreadyExists",
     "檔案 '< file>' 已存在"
    },
    {"NoFiles",
     "<type> <name> <revision> 不包括 <format> 檔案"
    },
    {"NoSelection",
     "無連接"
    },
    {"PathDoesNotExist",
     "路徑 '<path>' 不存在"
    },
    {"FileDoesNotExist",
     "檔案 '< file>' 不存在"
    },
    {"IsADirectory",
     "'< file>' 是一個目錄"
    },
    {"NoReadPermissionToFile",
     "無檔案'< file>' 讀取許可"
    },
    {"CantDeleteFile",
     "無法刪除檔案 '< file>'"
    },
    {"NoWritePermissionToPath",
     "無路徑'<path>'寫入許可"
    },
    {"CantExecuteMethodOn",
     "無法執行方法 <method> 在 <type> <name> <revision>"
    },
    {"CantExecuteFormOn",
     "無法執行表單 <form> 在 <type> <name> <revision>"
    },
    {"CantDelete",
     "無法刪除 <type> <name> <revision>"
    },
    {"NoDefaultTable",
     "使用者 <user> 無預設的表格"
    },
    {"CantDeleteFilter",
     "無法刪除過濾器 - <name>"
    },
    {"CantDeleteCue",
     "無法刪除顏色 - <name>"
    },
    {"CantDeleteTip",
     "無法刪除暗示 - <name>"
    },
    {"CantDeleteToolSet",
     "無法刪除工具組 - <name>"
    },
    {"CantDeleteTable",
     "無法刪除表格 - <name>"
    },
    {"CantDeleteView",
     "無法刪除檢視 - <name>"
    },
    {"CantOpenView",
     "無法開啟檢視 - <name>"
    },
    {"CantOpenRole",
     "無法開啟角色 - <name>"
    },
    {"CantOpenTable",
     "無法開啟表格 - <name>"
    },
    {"CueNameInvalid",
     "顏色名稱是無效的"
    },
    {"FilterNameInvalid",
     "過濾器名稱是無效的"
    },
    {"TipNameInvalid",
     "暗示名稱是無效的"
    },
    {"TableNameInvalid",
     "表格名稱是無效的"
    },
    {"ToolSetNameInvalid",
     "工具組名稱是無效的"
    },
    {"ViewNameInvalid",
     "檢視名稱是無效的"
    },
    {"ColumnHeadingInvalid",
     "報表欄表頭是無效的"
    },
    {"AttributeNameInvalid",
     "屬性名稱是無效的"
    },
    {"CantCreateGrant",
     "一個或多個所選物件已有授與。您正使用支援“多授與”的 Matrix 版本。可是 GUI 中不支援此功能。請使用 'mql' 或 'adk' 來授與."
    },
    {"PasswordNotVerified",
     "新密碼項和驗證項不匹配."
    },
    {"CantModifyAttributes",
     "無法修改<type> <name> <revision>的屬性"
    },
    {"DoesNotExist",
     "'<type> <name> <revision>' 不存在 vault '<vault>'"
    },
    {"CantConnectAsTo",
     "無法連結<fromType> <fromName> <fromRevision> 以 <relationship> 至 <toType> <toName> <toRevision>"
    },
    {"RelationshipNameInvalid",
     "關聯名稱是無效的"
    },
    {"TypeNameInvalid",
     "類型名稱是無效的"
    },
    {"NameInvalid",
     "物件名稱是無效的"
    },
    {"LatticeNameInvalid",
     "儲存區分名稱是無效的"
    },
    {"VaultNameInvalid",
     "儲存區分名稱是無效的"
    },
    {"PolicyNameInvalid",
     "政策名稱是無效的"
    },
    {"LatticeDoesNotExist",
     "儲存區分 <name> 不存在"
    },
    {"VaultDoesNotExist",
     "儲存區分 <name> 不存在"
    },
    {"TypeDoesNotExist",
     "類型 <name> 不存在"
    },
    {"PolicyDoesNotExist",
     "政策 <name> 不存在"
    },
    {"TypeIsAbstract",
     "類型 <name>  是抽象類型且不能舉例"
    },
    {"CantCreate",
     "無法建立 <type> <name> <revision>"
    },
    {"AlreadyExists",
     "<type> <name> <revision> 已存在"
    },
    {"CantLoadPoliciesGoverningType",
     "不能載入策略監管類型 <type>"
    },
    {"UserNameInvalid",
     "使用者名稱是無效的"
    },
    {"CantReassign",
     "無法重新指定 <type> <name> <revision> 到 <user>"
    },
    {"CantRoute",
     "無法發送 <type> <name> <revision> 給 <user>"
    },
    {"CantScheduleFor",
     "<type> <name> <revision> 在 <state> 無法排程"
    },
    {"CantApprove",
     "無法核准 <type> <name> <revision> 在 <state> <signature>"
    },
    {"CantReject",
     "無法拒絕 <type> <name> <revision> 在 <state> <signature>"
    },
    {"CantIgnore",
     "無法忽略 <type> <name> <revision> 在 <state> <signature>"
    },
    {"CantPromote",
     " <type> <name> <revision> 無法進級"
    },
    {"CantDemote",
     "<type> <name> <revision> 無法降級"
    },
    {"CantOverride",
     "<type> <name> <revision> 在 <state> 無法推翻"
    },
    {"CantEnable",
     "<type> <name> <revision> 在 <state> 無法啟動"
    },
    {"CantDisable",
     "無法使 <type> <name> <revision> 在 <state> 為無效的"
    },
        {"MultipleWizardsDisabled",
     "已禁用多重精靈"
    }
  };
}
