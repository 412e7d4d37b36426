/*
 * Supplies Japanese text for the same keyed status and prompt messages, loaded by
 * ResourceBundle.getBundle for Japanese locales through the _ja suffix and read through
 * getContents like any ListResourceBundle. The keys are identifier strings, and the values are
 * templates whose angle-bracket tokens stay untranslated so that other code can replace them.
 * Japanese word order moves these tokens; for example, <state> comes first in LoadingAccessOf but
 * last in the Italian version. So substitution has to work by token name rather than by position.
 */
package matrix.matrix;

import java.util.ListResourceBundle;

/**
 * Not every template carries every token of its key. DisconnectingAsFrom lists the six from and to
 * tokens but not <relationship>, so any replacement step must accept a template that lacks some of
 * the tokens it fills. ApprovingFor, IgnoringFor and RejectingFor join <state> and <signature>
 * with a colon, as in <state>:<signature>, so the replacement values end up on either side of that
 * colon with no space.
 */
public final class MatrixMessageStringResourceBundle_ja extends ListResourceBundle
{
	/**
	 * Returns the contents of this ResourceBundle.
	 */
	public Object[][] getContents() 
	{
		// Hands back the shared static array, the same object on every call; the bundle builds its
		// key lookup from these two-element rows, key first and message second.
		// LoadingObjectsStatus shows the reordering: it puts <current> / <total> after the verb.
		// So with current 5 and total 20, the filled text ends with 5 / 20.
		return contents;
	}

	/**
	 * The contents of this ResourceBundle.
	 */
	static final Object[][] contents = {
       {"LoadingAccessOf", "<state> に対して <type> <name> <revision> のアクセスを読み込みます ..."},
       {"ModifyingAttributesOf", "<type> <name> <revision> の属性を変更をします..." },
       {"CheckingForImages", "イメージをチェックします ..." },
       {"RelationshipMeaning", "関係: <meaning>"},
       {"RelationshipInvalid", "関係付けができません"},
       {"ConnectingAs", "<type> <name> <revision> を <relationship> として関係付けします..."},
       {"LoadingFormOf", "<type> <name> <revision> のフォーム <formName> を読み込みます..."},
       {"LoadingFormsOf", "フォーム <type> <name> <revision> を読み込みます..."},
       {"LoadingHistoryOf", "<type> <name> <revision> のヒストリーを読み込みます ..."},
       {"LoadingBasicsAboutFromTo", "<getType> <getName> <getRevision> から <toType> <toName> <toRevision> への <name> の基本情報を読み込みます ..."},
       {"LoadingSet", "セット <set> を読み込みます ..."},
       {"SettingContextTo", "ログイン - ユーザー <user> ボールト <vault> ..."},
       {"LoadingMethodsOf", "<type> <name> <revision> のメソッドを読み込みます ..."},
       {"ExecutingMethodOn", "<type> <name> <revision> にメソッド <method> を実行します ..."},
       {"ConnectFromTo", "<fromType> <fromName> <fromRevision> から <toType> <toName> <toRevision> に <relationship> の関係付けますか?"},
       {"ConnectingFromTo", "<fromType> <fromName> <fromRevision> から <toType> <toName> <toRevision> に <relationship> の関係付けします..."},
       {"ReplaceWith", "<relationship>, <oldType> <oldName> <oldRevision> を <newType> <newName> <newRevision> に置き換えますか?"},
       {"ReplacingWith", "<relationship>, <oldType> <oldName> <oldRevision> を <newType> <newName> <newRevision> に置き換えます..."},
       {"CreatingInGovernedBy", "<policy> に管理された <vault> 中の <type> <name> <revision> を作成します..."},
       {"ReassigningTo", "<type> <name> <revision> を <user> に割り当てます ..."},
       {"LoadingHistoryOfFromTo", "<name> により関係付けられた <fromType> <fromName> <fromRevision> から <toType> <toName> <toRevision> へのヒストリーを読み込みます..."},
       {"LoadingRevisionsOf", "<type> <name> <revision> のリビジョンを読み込みます ..."},
       {"Revoking", "無効 ..."},
       {"RoutingTo", "<type> <name> <revision> を <user> にルート変更します ..."},
       {"SchedulingFor", "<state> に対する <type> <name> <revision> をスケジュールします ..."},
       {"LoadingSignaturesOfFor", "<state> に対しての <type> <name> <revision> の承認印の条件を読み込みます ..."},
       {"ApprovingFor", "<type> <name> <revision> の <state>:<signature> を承認します ..."},
       {"IgnoringFor", "<type> <name> <revision> の <state>:<signature> を無承認にします ..."},
       {"RejectingFor", "<type> <name> <revision> の <state>:<signature> を却下します ..."},
       {"LoadingStatesOf", "<type> <name> <revision> のステートを読み込みます ..."},
       {"Promoting", "ステートアップを行ないます <type> <name> <revision> ..."},
       {"Demoting", "ステートダウンを行ないます <type> <name> <revision> ..."},
       {"Disabling", "<type> <name> <revision> を <state> に対してステートを停止します..."},
       {"Enabling", "<type> <name> <revision> の <state> に対してのステート処理を解除します..."},
       {"OverridingFor", "<state> に対して <type> <name> <revision> をオーバーライドします ..."},
       {"ApplyingViews", "ビューの更新 ..."},
       {"ApplyingVisuals", "ビジュアルの更新 ..."},
       {"LoadingAttributes", "属性を読み込みます ..."},
       {"LoadingBasics", "基本属性を読み込みます ..."},
       {"ReadyCount", "入力待ち (<total> objects)"},
       {"Ready", "入力待ちです"},
       {"LoadingObjects", "オブジェクトを読み込みます ..."},
       {"LoadingObjectsStatus", "オブジェクトを読み込みます ... <current> / <total>"},
       {"LoadingTable", "テーブルを読み込みます ..."},
       {"FindingObjects", "検索中 ..."},
       {"LoadingSets", "セットを読み込みます ..."},
       {"LoadingQueries", "クエリーを読み込みます ..."},
       {"LoadingRelationships", "リレーションを読み込みます ..."},
       {"LoadingFormats", "フォーマットを読み込みます ..."},
       {"Locking", "ロックしています <type> <name> <revision> ..."},
       {"Unlocking", "ロックを解除します <type> <name> <revision> ..."},
       {"DisconnectingAsFrom", "<toType> <toName> <toRevision> と <fromType> <fromName> <fromRevision> の関係を解除します ..."},
       {"SavingQuery", "クエリー <name> を保存 ..."},
       {"SavingSet", "セット <name> を保存 ..."},
       {"ChangingToInGovernedBy", "<vault> に登録されているオブジェクト <type> <name> <revision> のポリシーを <policy> に変更します..."},
       {"Deleting", "オブジェクト <type> <name> <revision> の削除を行います ..."},
       {"DeletingQuery", "クエリー <name> の削除を行います ..."},
       {"DeletingSet", "セット <name> の削除を行います ..."},
       {"LoadingQuery", "クエリー <name> を読み込みます ..."},
       {"FreezingRelationship", "<relationship> を凍結中..."},
       {"ThawingRelationship", "<relationship> 解凍中..."},
       {"ChangingRelationship", "<relationship> 変更中..."}
    };
}
