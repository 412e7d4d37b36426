package matrix.common;

import java.util.ListResourceBundle;

/**
 * Final, with the implicit public no-argument constructor needed for reflective loading.
 */
public final class CommonMessageStringResourceBundle_ko extends ListResourceBundle
{
  /**
   * Returns the shared static array directly rather than a copy.
   */
  public Object[][] getContents ()
  {
    return contents;
  }

  /**
   * LoadingNofN puts <total> before <count>, so callers must replace tokens by name, not by
   * position. With count 3 and total 10 the result is "10 중 3...". The Hangul text also requires
   * the compile encoding to match the file.
   */
  static final Object[][] contents = {

      {"Copyright","Copyright (c) Acme Software, 1993 - 2007.  All rights reserved."},
      {"Ready","준비 완료"},
      {"LaunchingHelpViewer","도움말 뷰어 집행 중..."},
      {"Loading","읽어 들이는 중 ..."},
      {"LoadingTypes","타이프를 읽는 중 ..."},
      {"Loading names ...","이름을 읽는 중 ..."},
      {"LoadingAttributes","속성 읽는 중 ..."},
      {"LoadingChoicesFor","<attribute> 속성 선택을 읽는 중 ..."},
      {"LoadingProperties","특성을 읽는 중 ..."},
      {"LoadingAttribute","<attribute> 속성을 읽는 중 ..."},
      {"LoadingUsers","사용자들을 읽는 중 ..."},
      {"LoadingSets","설정을 읽는 중 ..."},
      {"LoadingPrograms","프로그램들을 읽는 중 ..."},
      {"LoadingRevisions","수정을 읽는 중 ..."},
      {"LoadingRevisionsOf","<type> <name> <revision>들의 변경을 읽는 중 ..."},
      {"LoadingRevisionSequenceFor","<policy> 정책들의 변경 순서를 읽는 중..."},
      {"LoadingFormats","포맷들을 읽는 중 ..."},
      {"LoadingLattices","저장소를 읽는 중 ..."},
      {"LoadingVaults","저장소를 읽는 중 ..."},
      {"LoadingStore","창고를 읽는  중 ..."},
      {"LoadingReports","보고서를 읽는 중 ..."},
      {"LoadingPolicies","정책들을 읽는 중 ..."},
      {"LoadingPoliciesGoverning","<type> 타이프를 관리할 정책들을 읽는 중"},
      {"LoadingAuthors","저작자들을 읽는 중..."},
      {"LoadingAttributeTypes","속성 타이프들을 읽는 중..."},
      {"LoadingRelationshipTypes","관계 타이프들을 읽는 중..."},
      {"TimeRemainingSeconds","<seconds> 초 남음 ..."},
      {"TimeRemainingMinutes","<minutes> 분 남음 ..."},
      {"TimeRemainingHours","<hours> 시간 남음 ..."},
      {"LoadingNofN","<total> 중 <count>..."}
  };
}
