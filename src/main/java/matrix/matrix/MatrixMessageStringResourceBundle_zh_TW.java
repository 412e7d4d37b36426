/*
 * Supplies the Traditional Chinese (Taiwan) text for progress and status messages, keyed by
 * message name. Java's ResourceBundle machinery calls getContents for each loaded bundle instance
 * and builds its key lookup from the returned rows. Callers then fetch a string with getString or
 * getObject using the same key. Keys not listed here are searched for in the bundle's parent
 * chain, following the standard candidate-locale fallback, and a key found nowhere raises
 * MissingResourceException.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * ResourceBundle of the status message strings for zh_TW.
 */
public final class MatrixMessageStringResourceBundle_zh_TW extends ListResourceBundle {
  /**
   * Required by ListResourceBundle, which reads the returned rows lazily on the first lookup
   * rather than when the bundle is constructed.
   */
  public Object[][] getContents() {
    // Hands back the shared static array itself rather than a copy, so every instance of this
    // bundle reads the same rows.
    return contents;
  }

  /**
   * Each row is a two-element pair, key first and display text second; keys are case-sensitive and
   * must match the names callers pass exactly. The text is returned verbatim, angle-bracket tokens
   * included, so getString("LoadingObjectsStatus") yields "載入物件 <total> 的 <current> ..." with
   * <total> and <current> still unfilled. Any replacement of those tokens happens in the caller
   * and depends on these token names staying unchanged. If a key were listed twice, the base
   * class's map would keep the later row. The comment lines between groups only separate entries
   * and add no rows.
   */
  static final Object[][] contents = {

    { "LoadingAccessOf", "正在載入 <type> <name> <revision>在<state> 的權限 ..." },
    { "ModifyingAttributesOf", "修改 <type> <name> <revision> 之屬性 ..." },

    { "CheckingForImages", "檢查影像..." },

    { "RelationshipMeaning", "訊息: <meaning>" },
    { "RelationshipInvalid", "非一可能的連接" },

    // Connect methods...

    { "ConnectingAs", "連接 <type> <name> <revision> 以 <relationship> ..." },

    { "LoadingFormOf", "載入 <type> <name> <revision> 的表單 <formName> ..." },
    { "LoadingFormsOf", "載入 <type> <name> <revision> 的表單 ..." },

    { "LoadingHistoryOf", "載入<type> <name> <revision> 之歷史記錄..." },

    { "LoadingBasicsAboutFromTo", "載入從 <getType> <getName> <getRevision> 到 <toType> <toName> <toRevision>  有關<name> 的基本資料 ..." },

    { "LoadingSet", "載入物件組 <set> ..." },
    { "SettingContextTo", "設定使用者 <user> 在儲存區分<vault>使用環境..." },
    { "LoadingMethodsOf", "載入 <type> <name> <revision> 的方法 ..." },
    { "ExecutingMethodOn", "執行 <type> <name> <revision> 的方法 <method> ..." },

    { "ConnectFromTo", "連結 <relationship>, 從 <fromType> <fromName> <fromRevision> 到 <toType> <toName> <toRevision>?" },
    { "ConnectingFromTo", "正連結 <relationship>, 從 <fromType> <fromName> <fromRevision> 到 <toType> <toName> <toRevision> ..." },

    { "ReplaceWith", "取代 <relationship>, <oldType> <oldName> <oldRevision> 以 <newType> <newName> <newRevision>?" },
    { "ReplacingWith", "正取代 <relationship>, <oldType> <oldName> <oldRevision> 以 <newType> <newName> <newRevision> ..." },

    { "CreatingInGovernedBy", "建立 <type> <name> <revision> 在 <vault> 以 <policy>管理 ..." },
    { "ReassigningTo", "重點指定 <type> <name> <revision> 給 <user> ..." },

    { "LoadingHistoryOfFromTo", "載入歷史記錄 <name> 從 <fromType> <fromName> <fromRevision> 到 <toType> <toName> <toRevision> ..."},

    { "LoadingRevisionsOf", "載入 <type> <name> <revision> 的版本..." },
    { "Revoking", "撤回中 ..." },
    { "RoutingTo", "發送 <type> <name> <revision> 至 <user> ..." },
    { "SchedulingFor", "為狀態 <state> 安排 <type> <name> <revision> 之行程 ..." },

    { "LoadingSignaturesOfFor", "載入 <type> <name> <revision>  在狀態<state> 之簽名需求..." },

    { "ApprovingFor", "核准 <type> <name> <revision> 在 <state> <signature> ..." },
    { "IgnoringFor", "忽略 <type> <name> <revision> 在 <state> <signature> ..." },
    { "RejectingFor", "拒絕 <type> <name> <revision> 在 <state> <signature> ..." },

    { "LoadingStatesOf", "載入 <type> <name> <revision> 狀態..." },
    { "Promoting", "進級 <type> <name> <revision> ..." },
    { "Demoting", "降級 <type> <name> <revision> ..." },
    { "Disabling", "使 <name> <revision> 在 <state>無效 ..." },
    { "Enabling", "啟動 <type> <name> <revision> 在 <state> ..." },
    { "OverridingFor", "推翻 <type> <name> <revision> 在 <state> ..." },

    { "ApplyingViews", "正在運用檢視 ..." },
    { "ApplyingVisuals", "正在運用視覺 ..." },
    { "LoadingAttributes", "載入屬性 ..." },
    { "LoadingBasics", "載入基本資料 ..." },
    { "ReadyCount", "已準備好 (<total> objects)" },
    { "Ready", "已準備好" },
    { "LoadingObjects", "載入物件 ..." },
    { "LoadingObjectsStatus", "載入物件 <total> 的 <current> ..." },
    { "LoadingTable", "載入表格..." },

    // Find methods...

    { "FindingObjects", "尋找 ..." },

    { "LoadingSets", "載入物件組 ..." },
    { "LoadingQueries", "載入查詢..." },
    { "LoadingRelationships", "載入關聯..." },
    { "LoadingFormats", "載入格式 ..." },

    { "Locking", "鎖定 <type> <name> <revision> ..." },
    { "Unlocking", "解除鎖定 <type> <name> <revision> ..." },

    { "DisconnectingAsFrom", "解除從 <fromType> <fromName> <fromRevision> 到<toType> <toName> <toRevision> 的關係 <relationship> 連結 ..." },
    { "SavingQuery", "儲存查詢<name> ..." },
    { "SavingSet", "儲存物件組 <name> ..." },
    { "ChangingToInGovernedBy", "改變到  <type> <name> <revision> 在 <vault> 由 <policy>  支配 ..." },
    { "Deleting", "正在刪除 <type> <name> <revision> 中 ..." },
    { "DeletingQuery", "正在刪除詢問 <name> 中 ..." },
    { "DeletingSet", "正在刪除物件組 <name> 中 ..." },
    { "LoadingQuery", "正在載入查詢 <name> 中 ..." },

    { "FreezingRelationship", "正在凍結 <relationship> 中 ..." },
    { "ThawingRelationship", "正在解凍 <relationship> 中 ..." },

    { "ChangingRelationship", "正在改變 <relationship> 中 ..." }

  };
}
