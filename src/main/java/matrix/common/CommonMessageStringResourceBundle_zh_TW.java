/*
 * Supplies Traditional Chinese (Taiwan) text for common status and progress messages as a
 * ListResourceBundle. When this bundle is chosen for a zh_TW locale, ListResourceBundle builds its
 * key table from the rows that getContents returns. Several values keep angle-bracket tokens such
 * as <attribute>, <type> or <count> as literal text, and nothing in this class substitutes them.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonMessageStringResourceBundle_zh_TW 
   extends ListResourceBundle 
{
   /**
    * Returns the static table itself rather than a copy; ListResourceBundle reads each row as a
    * key followed by its value.
    */
   public Object[][] getContents()
   {
      return contents;
   }

   /**
    * Keys are matched exactly as written, so the entry for "Loading names ..." is found only under
    * that text, spaces and dots included, unlike the camel-case keys around it.
    */
   static final Object[][] contents =
   {
      {"Copyright",                "Copyright (c) Example Corp, 1993 - 2007.  All rights reserved."},

      {"Ready",                    "就緒的"},
      {"LaunchingHelpViewer",      "啟動說明瀏覽器 ..."},

      {"Loading",                  "載入..."},
      {"LoadingTypes",             "正在載入類型 ..."},
      {"Loading names ...",        "正在載入名稱..."},
      {"LoadingAttributes",        "正在載入屬性..."},
      {"LoadingChoicesFor",        "正在為 <attribute> 載入屬性選擇 ......"},
      {"LoadingProperties",        "正在載入特性 ..."},
      {"LoadingAttribute",         "正在載入屬性 <attribute> ..."},
      {"LoadingUsers",             "正在載入使用者 ..."},
      {"LoadingSets",              "正載入物件組..."},
      {"LoadingPrograms",          "正在載入程式 ..."},
      {"LoadingRevisions",         "正在載入所有版本  ..."},
      {"LoadingRevisionsOf",       "正在載入<type> <name> <revision>所有版本 ..."},
      {"LoadingRevisionSequenceFor","正在為政策 <policy> 載入版本順序 ..."},
      {"LoadingFormats",           "正在載入格式 ..."},
      {"LoadingLattices",          "正在載入儲存區分(vault)  ..."},
      {"LoadingVaults",            "正在載入儲存區分(vault) ..."},
      {"LoadingStore",             "正在載入貯存區..."},
      {"LoadingReports",           "正在載入報表..."},
      {"LoadingPolicies",          "正在載入政策..."},
      {"LoadingPoliciesGoverning", "正在載入被類型 <type>所支配的政策"},
      {"LoadingAuthors",           "正在載入作者..."},
      {"LoadingAttributeTypes",    "正在載入屬性類型..."},
      {"LoadingRelationshipTypes", "正在載入關聯類型..."},

      {"TimeRemainingSeconds",     "剩餘 <seconds> 秒..."},
      {"TimeRemainingMinutes",     "剩餘 <minutes> 分鐘..."},
      {"TimeRemainingHours",       "剩餘 <hours> 小時..."},
      {"LoadingNofN",              "<total> 之 <count> ..."},
   };
}
