package matrix.common;

import java.util.ListResourceBundle;

/**
 * Final, relying on the implicit public no-argument constructor for reflective creation.
 */
public final class CommonMessageStringResourceBundle_ja extends ListResourceBundle
{
  /**
   * Hands back the shared static array itself; no copy is made.
   */
  public Object[][] getContents ()
  {
    return contents;
  }

  /**
   * The Japanese characters require the source to be compiled with an encoding that matches the
   * file. In LoadingNofN the tokens are joined by a full-width slash, so count 3 and total 10
   * display as "3／10 ...".
   */
  static final Object[][] contents = {

      {"Copyright","Copyright (c) Acme Software, 1993 - 2007.  All rights reserved."},
      {"Ready","入力待ちです"},
      {"LaunchingHelpViewer","ヘルプビューワーを起動します ..."},
      {"Loading","読み込んでいます ..."},
      {"LoadingTypes","タイプを読み込みます ..."},
      {"Loading names ...","名称を読み込みます ..."},
      {"LoadingAttributes","属性を読み込みます ..."},
      {"LoadingChoicesFor","属性 <attribute> に選択された属性を読み込みます ..."},
      {"LoadingProperties","特性を読み込みます ..."},
      {"LoadingAttribute","属性 <attribute> を読み込みます ..."},
      {"LoadingUsers","ユーザーを読み込みます ..."},
      {"LoadingSets","セットを読み込みます ..."},
      {"LoadingPrograms","プログラムを読み込みます ..."},
      {"LoadingRevisions","リビジョンを読み込みます ..."},
      {"LoadingRevisionsOf","<type> <name> <revision> のリビジョンを読み込みます ..."},
      {"LoadingRevisionSequenceFor","ポリシー <policy> に対してのリビジョンシーケンスを読み込みます..."},
      {"LoadingFormats","フォーマットを読み込みます ..."},
      {"LoadingLattices","ボールトをロードします ..."},
      {"LoadingVaults","ボールトをロードします ..."},
      {"LoadingStore","ストアを読み込みます ..."},
      {"LoadingReports","レポートを読み込みます ..."},
      {"LoadingPolicies","ポリシーを読み込みます ..."},
      {"LoadingPoliciesGoverning","タイプ <type> を管理するポリシーを読み込みます"},
      {"LoadingAuthors","作成者を読み込みます ..."},
      {"LoadingAttributeTypes","属性のタイプを読み込みます ..."},
      {"LoadingRelationshipTypes","リレーションのタイプを読み込みます ..."},
      {"TimeRemainingSeconds","残り <seconds> 秒..."},
      {"TimeRemainingMinutes","残り <minutes> 分..."},
      {"TimeRemainingHours","残り <hours> 時間..."},
      {"LoadingNofN","<count>／<total> ..."}
  };
}
