/*
 * Holds the Traditional Chinese texts for the common error and prompt keys, which
 * ResourceBundle.getBundle selects for a Taiwan Chinese locale under the base name
 * matrix.common.CommonErrorStringResourceBundle. It uses the same keys as the other locale classes
 * of that base name. The inherited ListResourceBundle lookup turns the rows into a key map on
 * first use and resolves each getString call against it before trying a parent bundle.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonErrorStringResourceBundle_zh_TW extends
        ListResourceBundle
{

    /**
     * Hands out the static array directly. The inherited loader consumes it lazily, and any row
     * whose key or value is null makes that load fail with NullPointerException.
     */
    public Object[][] getContents() { return contents; }

    /**
     * The values split with "+" in RoleWithoutPerson and GroupWithoutPerson are compile-time
     * constants, so each is stored as one string with an embedded \n. Tokens like <attribute>,
     * <command> and <status> are kept literally because no substitution happens here. A misspelled
     * key surfaces as MissingResourceException only when someone asks for it.
     */
    static final Object[][] contents =
    {
        // general
        { "ApplicationNotFound",            "無法找到應用的物件" },
        { "DialogNotFound",                 "對話框物件未發現"   },
        { "GizmoNotFound",                  "無法找到小物件"    },

        // dialog-specific
        { "NameEmpty",                      "名稱欄位不能空白"       },
        { "InvalidPaginatorValues",         "調頁符的起始/結束值無效"  },
        { "CantLoadLicenseInformation",     "無法載入使用執照資訊"   },
        { "CantLoadTypes",                  "無法載入類型"          },
        { "CantLoadAttributeChoices",       "無法載入屬性選擇"      },
        { "CantLoadChoicesForAttribute",    "無法載入屬性 <attribute>之選擇"  },
        { "CantLoadAttributeTypes",         "無法載入屬性"         },

        { "CantLoadFormats",                "無法載入格式"          },
        { "CantLoadRelationships",          "無法載入<type> <name> <revision> 之關聯"  },
        { "CantLoadRelationshipTypes",      "無法載入關聯"},
        {  "CantLoadPolicies",              "無法載入政策" },
        { "CantLoadPoliciesGoverningType",  "無法載入政策支配類型<type>"  },
        { "CantModifyForm",                 "不能修改 <type> <name> <revision> 的 <form> 套表" },
        { "NoChoicesForProperty",           "特性 <property> 無選擇可選用" },
        { "AttributeDoesNotExist",          "屬性 <attribute> 不存在" },

        { "AttributeInvalid",               "屬性是無效的" },
        { "AttributeNameInvalid",           "屬性名稱是無效的" },
        { "CantLoadUsers",                  "無法載入使用者"  },
        { "SelectOne",                      "只能選一個"   },
        { "WrongSelection",                 "錯誤的選擇"  },

        { "CantLoadLattices",               "無法載入儲存區分"  },
        { "CantLoadVaults",                 "無法載入儲存區分"  },
        { "CantLoadStores",                 "無法載入貯存區"   },
        { "CantLoadReports",                "無法載入報表"  },

        { "CantLoadGoverningPolicies",      "無法載入支配政策"  },
        { "ContextNotSet",                  "操作環境沒有設定"  },

        { "CantOpenHelpViewer",             "無法開啟說明瀏覽器"  },
        { "CommandFailedWithStatus",        "指令 '<command>' 失敗在狀態 '<status>'"  },
        { "CantGetHelpViewerCommand",       "無法取得說明瀏覽器指令"  },
        { "CantGetHelpFileSuffix",          "無法使用說明檔副檔名"  },
        { "CantLoadPrograms",               "無法載入程式"  },

        // dialog-specific
        { "IntegerNumber",                  "請輸入整數."},
        { "RealNumber",                     "請輸入實數."},
        { "MultipleGroup",                  "請一次只選擇一個群組."},
        { "MultipleRole",                   "請一次只選擇一個職務."},
        { "MultiplePerson",                 "請一次選擇一個個人."},
        { "GroupNotAllowed",                "在這種情況分配群組是無意義的."},
        {
                "RoleWithoutPerson",
                "分派一個職務到一個群組是沒有意義的.\n"+
                "但是您能用一個職務分配一個人到一個群組"
        },
        { "RoleNotAllowed",                 "這個情況下職務的分派沒有意義."},
        {
                "GroupWithoutPerson",
                "分派一個群組到一個職務是無意義的.\n"+
                "但是您能分配一個群組中的一個人到一個職務"
        },
        { "CantExecuteDismissProgram",      "不能載入解除程式 '<program>'."        },
        { "MultipleWizardsDisabled",        "無法載入此精靈。\n已禁用多重精靈。"     }
    };

}
