/*
 * Supplies the Simplified Chinese texts for the common error and prompt keys as a
 * ListResourceBundle, which ResourceBundle.getBundle picks for a China Chinese locale when asked
 * for the base name matrix.common.CommonErrorStringResourceBundle. Lookups go through the
 * inherited handleGetObject, which reads the pairs from getContents once and keeps them in a map.
 * A key not found here falls through to whatever parent bundle the locale chain supplies.
 */
package matrix.common;

import java.util.ListResourceBundle;

public final class CommonErrorStringResourceBundle_zh_CN extends
        ListResourceBundle
{

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle reads it when the
     * bundle first resolves a key, so each row must be a two-element {String key, value} pair, and
     * a null key or value raises NullPointerException at that point.
     */
    public Object[][] getContents() { return contents; }

    /**
     * Keys must match the keys callers pass exactly, case included, or getString throws
     * MissingResourceException unless a parent bundle has them. Angle-bracket tokens such as
     * <type> <name> <revision> and the \n line breaks are stored and returned as-is.
     * CantLoadLattices and CantLoadVaults share one text, and a duplicated key would keep only its
     * later row.
     */
    static final Object[][] contents =
    {
        // general
        { "ApplicationNotFound",            "没有发现应用对象"  },
        { "DialogNotFound",                 "没有发现对话对象"      },
        { "GizmoNotFound",                  "没有发现小对象"   },

        //Dialog-specific
        { "NameEmpty",                      "名称栏目不能为空"     },
        { "InvalidPaginatorValues",         "无效的分页符从／到值"  },
        { "CantLoadLicenseInformation",     "无法加载许可数据"  },
        { "CantLoadTypes",                  "无法加载类型"  },
        { "CantLoadAttributeChoices",       "无法加载属性选择"  },
        { "CantLoadChoicesForAttribute",    "无法加载属性 <attribute> 的选择"   },
        { "CantLoadAttributeTypes",         "无法加载属性"  },
        { "CantLoadFormats",                "无法加载格式"  },
        { "CantLoadRelationships",          "无法加载 <type> <name> <revision> 的关系"  },
        { "CantLoadRelationshipTypes",      "无法加载关系"  },
        { "CantLoadPolicies",               "无法加载政策"  },
        { "CantLoadPoliciesGoverningType",  "无法加载政策支配类型 <type>"   },
        { "CantModifyForm",                 "无法修改 <type> <name> <revision> 的表格 <form>"   },
        { "NoChoicesForProperty",           "对特性 <property> 无选择"  },
        { "AttributeDoesNotExist",          "属性 <attribute> 不存在"   },

        { "AttributeInvalid",               "属性无效"  },
        { "AttributeNameInvalid",           "属性名无效"  },
        { "CantLoadUsers",                  "无法加载用户"    },
        { "SelectOne",                      "仅能选择一个"     },
        { "WrongSelection",                 "错误选择"     },

        { "CantLoadLattices",               "无法加载仓库"     },
        { "CantLoadVaults",                 "无法加载仓库"     },
        { "CantLoadStores",                 "无法加载储存区"     },
        { "CantLoadReports",                "无法加载报表"     },

        { "CantLoadGoverningPolicies",      "无法加载支配政策"  },
        { "ContextNotSet",                  "操作环境未设置"    },

        { "CantOpenHelpViewer",             "无法打开帮助浏览器"    },
        { "CommandFailedWithStatus",        "命令 '<command>' 失败在状态 '<status>'"  },
        { "CantGetHelpViewerCommand",       "无法找到帮助浏览器命令"    },
        { "CantGetHelpFileSuffix",          "无法找到帮助文件后缀"  },
        { "CantLoadPrograms",                  "无法加载程序"    },

        //Dialog-specific
        { "IntegerNumber",                  "请输入一个整数."  },
        { "RealNumber",                     "请输入一个实数."},
        { "MultipleGroup",                  "请每次选择一组."},
        { "MultipleRole",                   "请每次选择一个岗位."},
        { "MultiplePerson",                 "请每次选择一个个人."},
        { "GroupNotAllowed",                "在这种情况组的分派是无意义的."},
        { "RoleWithoutPerson",              "分派岗位到组是无意义的.\n但可以安排某个岗位上的人到某个组"},
        { "RoleNotAllowed",                 "这个情况下岗位的分派没有意义."},
        { "GroupWithoutPerson",             "分派组到岗位是无意义的.\n但可以安排某个组中的人到某个岗位"   },

        { "CantExecuteDismissProgram",      "不能装入解除程序 '<program>'。"        },
        { "MultipleWizardsDisabled",        "无法加载此向导。\n已禁用多个并发向导。" }
    };

}
