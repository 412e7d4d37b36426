/*
 * Supplies the Japanese tooltip labels for toolbar commands as a ListResourceBundle, so
 * ResourceBundle.getBundle picks it up by the _ja class-name suffix when a Japanese locale is
 * requested. The library calls getContents when the bundle first builds its lookup table, and each
 * later getString uses the English command name as the key. A key missing from this table is
 * looked up in the parent bundle if one exists; otherwise a MissingResourceException is thrown.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * The <code>MatrixTooltipStringResourceBundle_ja</code> class contains
 * string mappings corresponding to the toolbar commands for the
 * Japanese user interface.
 *
 */
public final class MatrixTooltipStringResourceBundle_ja extends ListResourceBundle
{
    /**
     * Returns the shared static array itself rather than building a new one, so every instance of
     * this bundle sees the same rows.
     */
    public Object[][] getContents()
    {
        return contents;
    }

    /**
     * Each row pairs a case-sensitive command key with its display text; for example,
     * getString("Find") on this bundle yields 検索.
     */
    static final Object[][] contents = {
        // Tooltip actions
        {"Access", "アクセス"},
        {"Activate", "アクティブ"},
        {"Approve", "承認"},
        {"Attributes", "属性"},
        {"Back", "前画面表示"},
        {"Basics", "基本情報"},
        {"Checkin", "チェックイン"},
        {"Checkout", "チェックアウト"},
        {"ChooseOwner", "オーナー選択"},
        {"ChoosePolicy", "ポリシー選択"},
        {"ChooseRelationship", "リレーションシップ選択"},
        {"ChooseType", "タイプ選択"},
        {"ChooseUser", "ユーザ選択"},
        {"ChooseVault", "ボールト選択"},
        {"ClearQuery", "クリア"},
        {"Connect", "関係付け"},
        {"Cue", "新規キュー"},
        {"Deactivate", "停止"},
        {"Demote", "ステートダウン"},
        {"Details", "詳細"},
        {"Disable", "ステート停止"},
        {"Edit", "編集"},
        {"Enable", "ステート処理解除"},
        {"Execute", "実行"},
        {"Find", "検索"},
        {"FindLike", "簡単検索"},
        {"Filter", "新規フィルター"},
        {"Formats", "フォーマット"},
        {"Forward", "転送"},
        {"History", "ヒストリー"},
        {"Icons", "アイコン"},
        {"Ignore", "無承認"},
        {"Indented", "インデント"},
        {"Info", "情報"},
        {"Mailbox", "メール読み込み"},
        {"Navigator", "ナビゲータ"},
        {"NewView", "新規ビュー"},
        {"NextQuery", "次クエリー"},
        {"Open", "セット表示"},
        {"OpenQuery", "クエリー表示"},
        {"Override", "オーバーライド"},
        {"Paginator", "改ページ付き"},
        {"PreviousQuery", "前クエリー"},
        {"Promote", "ステートアップ"},
        {"Read", "読み込み"},
        {"Reject", "却下"},
        {"Review", "評価"},
        {"Revisions", "リビジョン"},
        {"Role", "ロール"},
        {"Schedule", "スケジュール"},
        {"Send", "メール送信"},
        {"Signature", "承認印"},
        {"Star", "スター"},
        {"States", "ステート"},
        {"Table", "新規テーブル"},
        {"There", "次画面表示"},
        {"Tip", "新規チップ"},
        {"Tools", "新規ツール"},
        {"View", "表示"}
            };
}
