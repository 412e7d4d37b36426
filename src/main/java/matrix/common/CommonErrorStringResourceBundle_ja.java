/*
 * Supplies Japanese text for the shared error messages as key-value pairs that Java's
 * ResourceBundle lookup serves when the Japanese locale is requested. ResourceBundle.getBundle
 * picks this class by the _ja suffix on the base name. ListResourceBundle then calls getContents
 * and builds its key map from the returned rows. Each row pairs a String key with a String
 * message, and a key missing here is looked up in the parent bundle when one is set. Some messages
 * carry angle-bracket tokens such as <type> or <attribute>, which this class leaves for the caller
 * to fill in.
 */
package matrix.common;

import java.util.ListResourceBundle;

/**
 * The <code>CommonErrorStringResourceBundle_ja</code> class defines the localization keyword-value pairs for the common error messages.
 *
 * @exclude
 */

public final class CommonErrorStringResourceBundle_ja extends ListResourceBundle {
    /**
     * Gets the strings.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, and ListResourceBundle reads
        // it once when it first builds its lookup map. A row with a null key or value would make
        // that load throw a NullPointerException. If a key appeared twice, the later row would
        // win, though every key in this table is distinct. For example, getString("CantLoadTypes")
        // on this bundle finds its row and returns that row's Japanese text.
        return contents;
    }
    /**
     * Contains the localized value for the specified keywords.
     */

    static final Object[][] contents = {
     {"ApplicationNotFound","アプリケーションのオブジェクトが見つかりません"},
     {"DialogNotFound","ダイアログのオブジェクトが見つかりません"},
     {"GizmoNotFound","仕掛オブジェクトが見つかりません"},
     {"NameEmpty","名称フィールドを必ず入力してください"},
     {"InvalidPaginatorValues","無効な開始位置／終了位置の値"},
     {"CantLoadLicenseInformation","キーコード情報が読み込めません"},
     {"CantLoadTypes","タイプが読み込めません"},
     {"CantLoadAttributeChoices","属性の種類が読み込めません"},
     {"CantLoadChoicesForAttribute","属性 <attribute> に対しての選択が読み込めません"},
     {"CantLoadAttributeTypes","属性が読み込めません"},
     {"CantLoadFormats","フォーマットを読み込めません"},
     {"CantLoadRelationships","<type> <name> <revision> のリレーションが読み込めません"},
     {"CantLoadRelationshipTypes","リレーションが読み込めません"},
     {"CantLoadPolicies","ポリシーが読み込めません"},
     {"CantLoadPoliciesGoverningType","<type> タイプの制御がされているポリシーが読み込めません"},
     {"CantModifyForm","<type> <name> <revision> のフォーム <form> が変更できません"},
     {"NoChoicesForProperty","特性 <property> で、選択可能なものが与えられていません"},
     {"AttributeDoesNotExist","属性 <attribute> は存在しませんでした"},
     {"AttributeInvalid","属性が無効です"},
     {"AttributeNameInvalid","属性の名称が無効です"},
     {"CantLoadUsers","ユーザーが読み込めません"},
     {"SelectOne","複数選択はできません"},
     {"WrongSelection","選択が間違っています"},
     {"CantLoadLattices","ボールトをロードできません"},
     {"CantLoadVaults","ボールトをロードできません"},
     {"CantLoadStores","ストアを読み込めません"},
     {"CantLoadReports","レポートを読み込めません"},
     {"CantLoadGoverningPolicies","管理ポリシーを読み込めません"},
     {"ContextNotSet","ログイン設定が設定されていません"},
     {"CantOpenHelpViewer","ヘルプビューワーを起動できません"},
     {"CommandFailedWithStatus","コマンド '<command>' は、 '<status>'で失敗しました"},
     {"CantGetHelpViewerCommand","ヘルプビューワ [のコマンドを取得できません"},
     {"CantGetHelpFileSuffix","ヘルプファイルの拡張子を取得できません"},
     {"CantLoadPrograms","プログラムを読み込めません"},
     {"IntegerNumber","整数を入力して下さい"},
     {"RealNumber","実数を入力して下さい"},
     {"MultipleGroup","一度に１グループを選択してください"},
     {"MultipleRole","一度に１ロールを選択してください"},
     {"MultiplePerson","一度に１パーソンを選択してください"},
     {"GroupNotAllowed","この場合には、グループを割り当てても特別な効果はありません"},
     {"RoleWithoutPerson","ロールにグループを割り当てても特別な効果はありません。\nパーソンをグループを割り当ててください。"},
     {"RoleNotAllowed","この場合には、ロールを割り当てても特別な効果はありません"},
     {"GroupWithoutPerson","ロールにグループを割り当てても特別な効果はありません。\nパーソンをロールに割り当ててください。"},
     {"CantExecuteDismissProgram","'<program>'終了プログラムを読み込めません。"},
     {"MultipleWizardsDisabled","このウィザードを読み込めません。\n複数ウィザードの同時起動機能は無効になっています。"}
    };
}
