/*
 * Supplies Simplified Chinese text for the common status and progress keys as a
 * ListResourceBundle. Because of the _zh_CN suffix, ResourceBundle matches it only for the zh_CN
 * locale, and zh_TW falls through to other candidates. getContents hands the static table to
 * ListResourceBundle, which serves every getString call from it.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * Final, using the implicit public no-argument constructor that reflective bundle creation needs.
 */
public final class CommonMessageStringResourceBundle_zh_CN extends ListResourceBundle
{
  /**
   * Returns the static table itself, shared by all instances.
   */
  public Object[][] getContents ()
  {
    return contents;
  }

  /**
   * LoadingNofN puts <total> ahead of <count>, so with count 3 and total 10 it reads "10 的 3...".
   * Token-name replacement keeps this correct. The Chinese characters need a compile encoding that
   * matches the file.
   */
  static final Object[][] contents = {

      {"Copyright","版权所有 (c) 1993 - 2007 Acme Software 公司."},
      {"Ready","已准备好"},
      {"LaunchingHelpViewer","正在启动帮助浏览器..."},
      {"Loading","正在装入..."},
      {"LoadingTypes","正在加载类型..."},
      {"Loading names ...","正在加载名称..."},
      {"LoadingAttributes","正在加载属性..."},
      {"LoadingChoicesFor","正在加载属性 <attribute> 的属性选择 ..."},
      {"LoadingProperties","正在加载特性..."},
      {"LoadingAttribute","正在加载属性 <attribute> ..."},
      {"LoadingUsers","正在加载用户..."},
      {"LoadingSets","正在加载对象组..."},
      {"LoadingPrograms","正在加载程序..."},
      {"LoadingRevisions","正在加载修订版本..."},
      {"LoadingRevisionsOf","正在加载 <type> <name> <revision> 的修订版本..."},
      {"LoadingRevisionSequenceFor","正在加载政策 <policy> 的修订版本序列..."},
      {"LoadingFormats","正在加载格式..."},
      {"LoadingLattices","正在加载仓库..."},
      {"LoadingVaults","正在加载仓库..."},
      {"LoadingStore","正在加载储存区..."},
      {"LoadingReports","正在加载报表..."},
      {"LoadingPolicies","正在加载政策..."},
      {"LoadingPoliciesGoverning","正在加载政策支配类型 <type>"},
      {"LoadingAuthors","正在加载创作者..."},
      {"LoadingAttributeTypes","正在加载属性类型..."},
      {"LoadingRelationshipTypes","正在加载关系类型..."},
      {"TimeRemainingSeconds","剩余 <seconds> 秒..."},
      {"TimeRemainingMinutes","剩余 <minutes> 分..."},
      {"TimeRemainingHours","剩余 <hours> 小时..."},
      {"LoadingNofN","<total> 的 <count>..."}
  };
}
