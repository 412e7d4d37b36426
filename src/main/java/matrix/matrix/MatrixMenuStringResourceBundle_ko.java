/*
 * Supplies Korean display text for menus, sub menus and menu buttons as a ListResourceBundle,
 * mapping each identifier key such as "CopyMenuButton" to the label a menu shows. Standard
 * ResourceBundle lookup selects this class for a Korean locale because of the "_ko" suffix on the
 * base bundle name. ListResourceBundle then calls getContents to build its key-to-label lookup
 * from the static table. Keys missing here are searched in the parent bundle chain, and getString
 * throws MissingResourceException when no bundle in that chain has them. Several keys share one
 * label; for example ApproveMenuButton, PromoteMenuButton and SignatureMenu all map to the same
 * text, so a label cannot be traced back to a single key.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * The <code>MatrixMenuStringResourceBundle_ko</code> class is
 * a list-based resource bundle containing names for
 * menu buttons and sub menus used in Matrix.
 *
 */

public final class MatrixMenuStringResourceBundle_ko extends ListResourceBundle {


  /**
   * Returns the menu button name contents of this <code>ResourceBundle</code>.
   *
   * @return Returns the menu button name contents of this <code>ResourceBundle</code>.
   */
  public Object[][] getContents()  {
    // Returns the shared static table itself rather than a copy. ListResourceBundle reads it on
    // the first lookup and loads every row into its own map, so each row must be a two-element
    // pair with a String key and a non-null value, or that loading throws. Row order has no effect
    // on retrieval because lookups go through that map by key, which is why the table can stay
    // partly unsorted. If a key appeared twice, the later row would replace the earlier one.
    return contents;
  }


  //---------------------------------------------------
  // Strings for menu buttons.
  //---------------------------------------------------

  static final Object[][] contents = {

  {"AboutMenuButton",         "관련..." },

  {"AccessMenuButton",        "접근"},

  {"AccessesMenuButton",      "접근들 ..."},

  {"ActivateMenuButton",      "집행"},

  {"AllMenuButton",           "전부"},

  {"ApproveMenuButton",       "승인"},

  {"AnnotationMenuButton",    "해설 ..."},

  {"AnnotationSubMenu",       "해설"},

  {"AttachmentMenuButton",    "첨가물 ..."},

  {"AttachmentSubMenu",       "첨가물"},

  {"AttributesMenuButton",    "속성들 ..."},

  {"ChangeMenuButton",        "변경 ..."},

  {"CheckinMenuButton",       "체크인 ..."},

  {"CheckoutMenuButton",      "체크아웃 ..."},

  {"CircleMenuButton",        "원"},

  {"CloneMenuButton",         "복사 ..."},

  {"CloseMenuButton",         "닫기"},

  {"ConnectMenuButton",       "연결 ..."},

  {"ContextMenuButton",       "환경 ..."},

  {"CopyMenuButton",          "복사"},

  {"CopyToMenuButton",        "복사 대상..."},

  {"CueSubMenu",              "큐"},

  {"CueMenuButton",           "큐 ..."},

  {"CutMenuButton",           "자르기"},

  {"DeactivateMenuButton",    "집행해제"},

  {"DeleteMenuButton",        "삭제 ..."},

  {"DemoteMenuButton",        "거부"},

  {"DetailsMenuButton",       "상세"},

  {"DisableMenuButton",       "기능해제"},

  { "DisconnectMenuButton",   "단절"},

  {"EditMenuButton",          "편집"},

  {"EditMenu",                "편집"},

  {"EnableMenuButton",        "기능허용"},

  {"ExecuteMenuButton",       "집행"},

  {"ExitMenuButton",          "끝"},

  {"FileMenu",                "파일"},

  {"FilesMenu",               "파일들"},

  {"FilesMenuButton",         "파일들 ..."},

  {"FilterSubMenu",           "필터"},

  {"FilterMenuButton",        "필터 ..."},

  {"FindMenuButton",          "검색 ..."},

  {"FindLikeMenuButton",      "유사 검색 ..."},

  {"FolderMenu",              "폴더"},

  {"FormMenu",                "양식"},

  {"FormsMenuButton",         "양식들 ..."},

  {"FormatsMenuButton",       "포맷들 ..."},

  {"ForwardMenuButton",       "전진 ..."},

  {"FreezeMenuButton",        "동결"},

  {"GrabMenuButton",          "포착 ..."},

  {"GrantMenuButton",         "허용 ..."},

  {"ImportMenuButton",        "임포트 ..."},

  {"IndentedMenuButton",      "주문한"},

  {"IndentedTableMenuButton", "주문한 테이블 ..."},

  {"InfoMenuButton",          "정보..."},

  {"HelpMenu",                "도움"},

  {"HistoryMenuButton",       "역사 ..."},

  {"IconMenuButton",          "아이콘"},

  {"IconsMenuButton",         "아이콘들"},

  {"IgnoreMenuButton",        "무시"},

  {"ImageMenuButton",         "이미지"},

  {"ImageSubMenu",            "이미지"},

  {"InspectMenuButton",       "검증..."},

  {"BasicsMenuButton",        "기본정보 ..."},

  {"LockMenuButton",          "잠금"},

  {"MailboxMenuButton",       "우편함..."},

  {"MessageMenu",             "메시지"},

  {"MethodMenu",              "방법"},

  {"MethodsMenuButton",       "방법들 ..."},

  {"Navigator",               "검색 ..."},

  {"NewMenuButton",           "새 것 ..."},

  {"NewWindowMenuButton",     "새 윈도우"},

  {"NewSubMenu",              "새 것"},

  {"NameMenuButton",          "이름"},

  {"NoneMenuButton",          "없음"},

  {"ObjectMenu",              "객체"},

  {"OnApplicationMenuButton", "응용 관련 ..."},

  {"OnHelpMenuButton",        "도움 관련 ..."},

  {"OnItemMenuButton",        "아이템 관련 ..."},

  {"OnMatrixMenuButton",      "Matrix 관련 ..."},

  {"OpenMenuButton",          "열기 ..."},

  {"OpenSubMenu",             "열기"},

  {"OriginalMenuButton",      "원래의 것 ..."},

  {"OverrideMenuButton",      "덮어쓰기"},

  {"PaginatorMenuButton",     "페이지 매김"},

  {"PasteMenuButton",         "붙여넣기"},

  {"PasswordMenuButton",       "암호 ..."},

  {"PasteFromMenuButton",     "로 부터 붙여넣기..."},

  {"PathMenu",                "경로"},

  {"PersonalMenuButton",      "개인적"},

  {"PreferencesMenuButton",   "선호도 ..."},

  {"PrintMenuButton",         "인쇄"},

  {"PromoteMenuButton",       "승인"},

  {"PropertiesMenu",          "특성"},

  {"QueryMenu",               "질의"},

  {"QueryNewMenuButton",      "새 것"},

  {"QueryOpenMenuButton",     "열기 ..."},

  {"QuerySaveAsMenuButton",   "다른 이름으로 저장 ..."},

  {"QueryDeleteMenuButton",   "삭제 ..."},

  {"QueryBackMenuButton",     "이전 화면)"},

  {"QueryForwardMenuButton",  "앞으로"},

  {"ReCheckinMenuButton",     "재 체크인 ..."},

  {"ReadMenuButton",          "읽음 ..."},

  {"ReassignMenuButton",      "재할당 ..."},

  {"RejectMenuButton",        "거절"},

  {"RelationshipsMenu",       "관계"},

  {"ReplyMenuButton",         "응답 ..."},

  {"ReplyAllMenuButton",      "전체에 응답..."},

  {"ReportMenuButton",        "보고 ..."},

  {"ReviewMenuButton",        "검토"},

  {"RevisionMenuButton",      "변경 ..."},

  {"RevisionsMenuButton",     "변경들 ..."},

  {"RevokeMenuButton",        "허용해제 ..."},

  {"RoleSubMenu",             "역할"},

  {"RouteMenuButton",         "배달 ..."},

  {"ScheduleMenuButton",      "일정설정 ..."},

  {"SelectAllMenuButton",     "전체 선택"},

  {"SelectNoneButton",        "무(無)선택"},

  {"SendMenuButton",          "전송 ..."},

  {"SessionMenu",             "선택"},

  {"SetSubMenu",              "설정"},

  {"SetNewMenuButton",        "새 것"},

  {"SetOpenMenuButton",       "열기 ..."},

  {"SetLoadMenuButton",       "읽기 ..."},

  {"SetSaveMenuButton",       "저장"},

  {"SetSaveAsMenuButton",     "다른 이름으로 저장 ..."},

  {"SetDeleteMenuButton",     "삭제 ..."},

  {"SignatureMenuButton",     "승인 ..."},

  {"SignatureMenu",           "승인"},

  {"SnapMenuButton",          "스냅 ..."},

  {"SortMenuButton",          "분류 ..."},

  {"SpiralMenuButton",        "나선형"},

  {"StarMenuButton",          "Star(별형)"},

  {"StateMenu",               "진행 상태"},

  {"StatesMenuButton",        "공정 단계 ..."},

  {"TableExpressionButton",   "표현 ..."},

  {"TableSubMenu",            "표"},

  {"TableMenuButton",         "표 ..."},

  {"TableNewMenuButton",      "새 것"},

  {"TableOpenMenuButton",     "열기 ..."},

  {"TableLoadMenuButton",     "읽기..."},

  {"TableSaveMenuButton",     "저장"},

  {"TableSaveAsMenuButton",   "다른이름으로 ..."},

  {"TableSaveAsDefaultMenuButton", "초기 값으로 저장"},

  {"TableDeleteMenuButton",   "삭제 ..."},

  {"ThawMenuButton",          "해동"},

  {"TipSubMenu",              "팁"},

  {"TipMenuButton",           "팁 ..."},

  {"ToolsSubMenu",            "도구"},

  {"ToolsMenuButton",         "도구 ..."},

  {"ToolsMenu",               "도구"},

  {"TranslateMenuButton",     "해석 ..."},

  {"TutorialMenuButton",      "학습용"},

  {"UnlockMenuButton",        "자물쇠 열기"},

  {"ViewMenuButton",          "뷰"},

  {"ViewsMenuButton",         "뷰 ..."},

  {"ViewMenu",                "뷰"},

  {"ViewSubMenu",             "뷰"},

  {"VisualCueMenu",           "큐"},

  {"VisualCuesMenuButton",    "큐 ..."},

  {"VisualsMenuButton",       "비쥬얼 ..."},

  {"ThereMenuButton",         "그곳"},

  {"BackMenuButton",          "뒤로"},

  {"RecentMenu",              "최근"},

  {"RefreshButton",           "새로 고침"},

  {"SaveMenu",                "저장"},

  {"ViewTipMenuButton",       "설명"},

  {"ViewTitleMenuButton",     "제목"},
  };
}
