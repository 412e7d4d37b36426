/*
 * Supplies the Japanese display text for menu items, submenus and buttons as key/value pairs that
 * the standard ResourceBundle machinery looks up. Callers get it through ResourceBundle.getBundle
 * with the base name matrix.matrix.MatrixMenuStringResourceBundle and a Japanese locale, which
 * selects this class by its _ja suffix. getString then maps a key such as "CopyMenuButton" to
 * "コピー". The only state is the single static array: getContents hands it to ListResourceBundle,
 * which turns it into a lookup table on first use. Several keys share one label (for example
 * "EditMenu" and "EditMenuButton" both give "編集"), so the keys, not the texts, identify an item.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * The class is public and has the implicit public no-argument constructor, which is what lets
 * ResourceBundle.getBundle create it by reflection; declaring it final stops a subclass from
 * replacing the table. When a key is missing here, the parent chain that getBundle builds is
 * searched next, such as a bundle named by the base name with no suffix, if one exists. If no
 * bundle in that chain has the key, getString throws MissingResourceException. Values come back
 * exactly as stored, so a trailing " ..." or an ASCII word such as "Info ..." is shown as written.
 */
public final class MatrixMenuStringResourceBundle_ja
    extends ListResourceBundle
{
	/**
		 * Use Resource bundle
		 */
    public Object[][] getContents() {
        // Returns the static array itself rather than a copy. ListResourceBundle calls this only
        // once per instance, the first time any key or key set is requested, and copies every pair
        // into its own hash map, which it keeps. Editing the array afterwards therefore changes
        // nothing that getString returns. While building that map, each first element is cast to
        // String, and a null key or value raises NullPointerException. If two rows used the same
        // key, the later row would overwrite the earlier one in the map.
        return contents;
    }
    /**
         * Resource bundle的文字列<br>
         * 以下は変更可能です. 日本語で記述可能<br>
         *
         */
    static final Object[][] contents = {

        {"AboutMenuButton",                          "アバウト ..."},
        {"AccessMenuButton",                         "アクセス"},
        {"AccessesMenuButton",                       "アクセス ..."},
        {"ActivateMenuButton",                       "アクティブ"},
        {"AllMenuButton",                            "全て"},
        {"ApproveMenuButton",                        "承認"},
        {"AnnotationMenuButton",                     "注釈 ..."},
        {"AnnotationSubMenu",                        "注釈"},
        {"AttachmentMenuButton",                     "添付 ..."},
        {"AttachmentSubMenu",                        "添付"},
        {"AttributesMenuButton",                     "属性 ..."},
        {"ChangeMenuButton",                         "変更 ..."},
        {"CheckinMenuButton",                        "チェックイン ..."},
        {"CheckoutMenuButton",                       "チェックアウト ..."},
        {"CircleMenuButton",                         "サークル"},
        {"CloneMenuButton",                          "クローン ..."},
        {"CloseMenuButton",                          "閉じる"},
        {"ConnectMenuButton",                        "関係付け ..."},
        {"ContextMenuButton",                        "ログイン ..."},
        {"CopyMenuButton",                           "コピー"},
        {"CopyToMenuButton",                         "コピー先..."},
        {"CueSubMenu",                               "ビジュアルキュー"},
        {"CueMenuButton",                            "キュー ..."},
        {"CutMenuButton",                            "カット"},
        {"DeactivateMenuButton",                     "停止"},
        {"DeleteMenuButton",                         "削除 ..."},
        {"DemoteMenuButton",                         "ステートダウン"},
        {"DetailsMenuButton",                        "詳細"},
        {"DisableMenuButton",                        "ステート停止"},
        {"DisconnectMenuButton",                     "関係解除"},
        {"EditMenuButton",                           "編集"},
        {"EditMenu",                                 "編集"},
        {"EnableMenuButton",                         "ステート処理解除"},
        {"ExecuteMenuButton",                        "実行"},
        {"ExitMenuButton",                           "終了"},
        {"FileMenu",                                 "ファイル"},
        {"FilesMenu",                                "ファイル"},
        {"FilesMenuButton",                          "ファイル ..."},
        {"FilterSubMenu",                            "フィルター"},
        {"FilterMenuButton",                         "フィルター ..."},
        {"FindMenuButton",                           "検索 ..."},
        {"FindLikeMenuButton",                       "簡単検索 ..."},
        {"FolderMenu",                               "フォルダー"},
        {"FormMenu",                                 "フォーム"},
        {"FormsMenuButton",                          "フォーム ..."},
        {"FormatsMenuButton",                        "フォーマット ..."},
        {"ForwardMenuButton",                        "転送 ..."},
        {"FreezeMenuButton",                         "凍結"},
        {"GrabMenuButton",                           "切り取り ..."},
        {"GrantMenuButton",                          "一時許可 ..."},
        {"ImportMenuButton",                         "インポート ..."},
        {"IndentedMenuButton",                       "インデント ..."},
        {"IndentedTableMenuButton",                  "インデントテーブル ..."},
        {"InfoMenuButton",                           "Info ..."},
        {"HelpMenu",                                 "ヘルプ"},
        {"HistoryMenuButton",                        "ヒストリー ..."},
        {"IconMenuButton",                           "アイコン"},
        {"IconsMenuButton",                          "アイコン"},
        {"IgnoreMenuButton",                         "無承認"},
        {"ImageMenuButton",                          "イメージ"},
        {"ImageSubMenu",                             "イメージ"},
        {"InspectMenuButton",                        "インスペクト ..."},
        {"BasicsMenuButton",                         "基本情報 ..."},
        {"LockMenuButton",                           "ロック"},
        {"MailboxMenuButton",                        "メールボックス ..."},
        {"MessageMenu",                              "メッセージ"},
        {"MethodMenu",                               "メソッド"},
        {"MethodsMenuButton",                        "メソッド ..."},
        {"Navigator",                                "ナビゲーター ..."},
        {"NewMenuButton",                            "新規 ..."},
        {"NewWindowMenuButton",                      "新規ウィンドウ"},
        {"NewSubMenu",                               "新規"},
        {"NameMenuButton",                           "名称"},
        {"NoneMenuButton",                           "無し"},
        {"ObjectMenu",                               "オブジェクト"},
        {"OnApplicationMenuButton",                  "アプリケーション上 ..."},
        {"OnHelpMenuButton",                         "ヘルプ上 ..."},
        {"OnItemMenuButton",                         "アイテム上 ..."},
        {"OnMatrixMenuButton",                       "Matrix ..."},
        {"OpenMenuButton",                           "オープン ..."},
        {"OpenSubMenu",                              "オープン"},
        {"OriginalMenuButton",                       "オリジナル ..."},
        {"OverrideMenuButton",                       "オーバーライド"},
        {"PaginatorMenuButton",                      "改ページ付き"},
        {"PasteMenuButton",                          "ペースト"},
        {"PasswordMenuButton",                       "パスワード ..."},
        {"PasteFromMenuButton",                      "からのペースト..."},
        {"PathMenu",                                 "パス"},
        {"PersonalMenuButton",                       "パーソナル"},
        {"PreferencesMenuButton",                    "環境設定 ..."},
        {"PrintMenuButton",                          "印刷"},
        {"PromoteMenuButton",                        "ステートアップ"},
        {"PropertiesMenu",                           "プロパティ"},
        {"QueryMenu",                                "クエリー"},
        {"QueryNewMenuButton",                       "新規"},
        {"QueryOpenMenuButton",                      "オープン ..."},
        {"QuerySaveAsMenuButton",                    "名前を付けて保存 ..."},
        {"QueryDeleteMenuButton",                    "削除 ..."},
        {"QueryBackMenuButton",                      "前画面表示"},
        {"QueryForwardMenuButton",                   "転送"},
        {"ReCheckinMenuButton",                      "再チェックイン ..."},
        {"ReadMenuButton",                           "読み込み ..."},
        {"ReassignMenuButton",                       "再割り当て ..."},
        {"RejectMenuButton",                         "却下"},
        {"RelationshipsMenu",                        "リレーション"},
        {"ReplyMenuButton",                          "返事 ..."},
        {"ReplyAllMenuButton",                       "全て処理 ..."},
        {"ReportMenuButton",                         "レポート ..."},
        {"ReviewMenuButton",                         "評価"},
        {"RevisionMenuButton",                       "リビジョン ..."},
        {"RevisionsMenuButton",                      "リビジョン ..."},
        {"RevokeMenuButton",                         "無効 ..."},
        {"RoleSubMenu",                              "ロール"},
        {"RouteMenuButton",                          "ルート ..."},
        {"ScheduleMenuButton",                       "スケジュール ..."},
        {"SelectAllMenuButton",                      "全てを選択"},
        {"SelectNoneButton",                         "選択解除"},
        {"SendMenuButton",                           "送信 ..."},
        {"SessionMenu",                              "ユーザー"},
        {"SetSubMenu",                               "セット"},
        {"SetNewMenuButton",                         "新規"},
        {"SetOpenMenuButton",                        "オープン ..."},
        {"SetLoadMenuButton",                        "読み込み ..."},
        {"SetSaveMenuButton",                        "保存"},
        {"SetSaveAsMenuButton",                      "名前を付けて保存 ..."},
        {"SetDeleteMenuButton",                      "削除 ..."},
        {"SignatureMenuButton",                      "承認印 ..."},
        {"SignatureMenu",                            "承認印"},
        {"SnapMenuButton",                           "スナップ ..."},
        {"SortMenuButton",                           "ソート ..."},
        {"SpiralMenuButton",                         "スパイラル"},
        {"StarMenuButton",                           "スター ..."},
        {"StateMenu",                                "ステート"},
        {"StatesMenuButton",                         "ステート ..."},
        {"TableExpressionButton",                    "比較 ..."},
        {"TableSubMenu",                             "テーブル"},
        {"TableMenuButton",                          "テーブル ..."},
        {"TableNewMenuButton",                       "新規"},
        {"TableOpenMenuButton",                      "オープン ..."},
        {"TableLoadMenuButton",                      "読み込み ..."},
        {"TableSaveMenuButton",                      "保存"},
        {"TableSaveAsMenuButton",                    "名前を付けて保存 ..."},
        {"TableSaveAsDefaultMenuButton",             "デフォルト保存"},
        {"TableDeleteMenuButton",                    "削除 ..."},
        {"ThawMenuButton",                           "解凍"},
        {"TipSubMenu",                               "チップ"},
        {"TipMenuButton",                            "チップ ..."},
        {"ToolsSubMenu",                             "ツール"},
        {"ToolsMenuButton",                          "ツール ..."},
        {"ToolsMenu",                                "ツール"},
        {"TranslateMenuButton",                      "変換 ..."},
        {"TutorialMenuButton",                       "チュートリアル"},
        {"UnlockMenuButton",                         "ロック解除"},
        {"ViewMenuButton",                           "表示"},
        {"ViewsMenuButton",                          "表示 ..."},
        {"ViewMenu",                                 "表示"},
        {"ViewSubMenu",                              "ビュー"},
        {"VisualCueMenu",                            "ビジュアルキュー"},
        {"VisualCuesMenuButton",                     "ビジュアルキュー ..."},
        {"VisualsMenuButton",                        "ビジュアル ..."},
        {"ThereMenuButton",                          "次画面表示"},
        {"BackMenuButton",                           "前画面表示"},
        {"RecentMenu",                               "ヒストリー"},
        {"RefreshButton",                            "情報を更新"},
        {"SaveMenu",                                 "保存"},
        {"ViewTipMenuButton",                        "チップ"},
        {"ViewTitleMenuButton",                      "タイトル"},
    };
}
