/*
 * Handles one API response by pulling the master_update_date and result nodes out of the data held
 * by UtilProcessAPI, parsing them as JSON, and handing the result object to native code through
 * baseAPIStruct. It then calls the native analysis routine picked by the current m_api_id. It
 * reads static state in UtilProcessAPI (m_api_id, m_sessionID, m_activity, bbwis and bb), so that
 * state must be set before run is called, and it closes bbwis and clears bb when done. The result
 * code string is reduced to small integers that several analysis calls take as their second
 * argument. Master table dates are stored for login, friend-approve-list and shop-check calls; for
 * the master diff call they are applied only when the diff succeeds.
 */
package com.vellafen.rider_bj.util;

import com.vellafen.rider_bj.Raider21Activity;
import com.vellafen.rider_bj.Raider21Natives;
import com.vellafen.rider_bj.baseAPIStruct;
import com.vellafen.rider_bj.mvLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProcessApiTask implements Runnable {
	
	/**
	 * strResultCode must not be null, since run calls equals on it; strSessionID reaches native
	 * code only for the login-type calls.
	 */
	ProcessApiTask(String strResultCode, String strSessionID) {
		this.strResultCode = strResultCode;
		this.strSessionID = strSessionID;
	}
	
	@Override
	public void run() {
		// jsnArry carries the master table update dates into both the store step below and the
		// GetMasterDiff case.
		JSONArray		jsnArry;
		JSONObject		result = null;
		String			resultJson;
		
		// マスタテーブルの更新日付を取得
		try {
			UtilMvLog.i("UtilProcessAPI","[START] MASTER TABLE GET JSON");
			// A null return or a JSONException both leave jsnArry null, which the later checks
			// treat the same as an empty array.
			resultJson = UtilProcessAPI.getNJSONNodeToStringStream( "master_update_date" );
			UtilMvLog.i("UtilProcessAPI","[END] MASTER TABLE GET JSON");
			if( resultJson != null )
				jsnArry = new JSONArray( resultJson );
			else
				jsnArry = null;
		} catch( JSONException e ) {
			jsnArry = null;
			mvLogUtil.logException(e);
		}
		
		// Login / FriendApproveList / ShopCheck の時だけ保持する
		if( (UtilProcessAPI.m_api_id == UtilAPIEnums.eAPI_Login || UtilProcessAPI.m_api_id == UtilAPIEnums.eAPI_FriendApproveList || UtilProcessAPI.m_api_id == UtilAPIEnums.eAPI_ShopCheck) &&
			 (jsnArry != null && jsnArry.length() != 0) ) {
			// An empty or missing array skips this store, so the stored list is not overwritten
			// with nothing.
			UtilProcessAPI.setMasterTableResultList(jsnArry);
		}
		
		// リザルト取得
		try {
			// If "result" is missing or fails to parse, result stays null. The native side then
			// receives no object, but handling still goes on.
			if( UtilProcessAPI.m_api_id != UtilAPIEnums.eAPI_GetMasterDiff ) {
				resultJson = UtilProcessAPI.getNJSONNodeToStringStream( "result" );
				if( resultJson != null ) {
					result = new JSONObject( resultJson );
					UtilMvLog.d("UtilProcessAPI","result : " +  result.toString() );
				}
			} else {
				// マスタテーブル差分は result を持ってない
				result = null;
			}
		} catch( JSONException e ) {
			// Parse errors are only logged, so the native analysis call below still runs and bbwis
			// and bb are still reset.
			mvLogUtil.logException(e);
		}
		UtilMvLog.d("UtilProcessAPI","process start");
		
		// ネイティヴ解析側には JSONObject のリザルトそのものが必要
		baseAPIStruct.setJSONObject(null);
		// Because the line before cleared it, a response without a result leaves no object from an
		// earlier response in place.
		if( result != null )
			baseAPIStruct.setJSONObject(result);
		
		// ネイティヴに渡す
		Raider21Natives.JniSetsetSessionID( UtilProcessAPI.m_sessionID );
		
		// result_code is 1 only for S001 and 0 for any other code.
		int result_code = 0;
		if( strResultCode.equals("S001")) {
			UtilMvLog.d("UtilProcessAPI", "LOGIN RESULT S001!!");
			result_code = 1;
		}
		
		// card_serial_mode starts from result_code and becomes 2 for S002, so S001 gives 1, S002
		// gives 2 and anything else 0.
		int card_serial_mode = result_code;
		if( strResultCode.equals("S002") ) {
			UtilMvLog.d("UtilProcessAPI", "CARD SERIAL MODE S002!!");
			card_serial_mode = 2;
		}
		
		// 送信されてきたAPI IDを確認
		switch( UtilProcessAPI.m_api_id ) {
		// Login-type calls replace the session id set just above with the one passed to this task.
		case eAPI_Login:							// ログイン
		case eAPI_ReLogin:							// リログイン
		case eAPI_SelectSaveData:			// 続きからプレイ
			// セッションセット
			Raider21Natives.JniSetsetSessionID( strSessionID );
			// Each native analysis call below passes null as its first argument; the parsed result
			// was stored on baseAPIStruct beforehand.
			Raider21Natives.JniAnalysisLogin( null, result_code );
			break;
		case eAPI_LoginInfoCheck:					// ログイン情報チェック
			Raider21Natives.JniAnalysisLogin( null, result_code );
			break;
		case eAPI_LoginBonus:						// ログインボーナス取得
			Raider21Natives.JniAnalysisLoginBonus( null, 0 );
			break;
		case eAPI_GiftList:			// ギフト一覧
			Raider21Natives.JniAnalysisGiftList( null );
			break;
		case eAPI_GiftGet:			// 受け取り(Gift_ID)
		case eAPI_GiftGetAll:		// 一括受け取り
			Raider21Natives.JniAnalysisGiftGet( null, 0 );
			break;
		case eAPI_FriendList:		// フレンド一覧
			Raider21Natives.JniAnalysisFriendList( null );
			break;
		case eAPI_FriendDelete: 	// フレンドを削除
			// Deleting a friend is answered with the friend list analysis, the same as greeting.
			Raider21Natives.JniAnalysisFriendList( null );
			break;
		case eAPI_FriendSearch:		// ユーザー名でユーザー検索
			Raider21Natives.JniAnalysisFriendSearch(null);
			break;
		case eAPI_FriendApply:		// フレンドに登録申請
			Raider21Natives.JniAnalysisFriendAppry(null );
			break;
		case eAPI_FriendApproveList:		// フレンド登録申請者一覧
			Raider21Natives.JniAnalysisFriendApproveList(null);
			break;
		case eAPI_FriendApprove:			// フレンドの登録受付／登録拒否
			Raider21Natives.JniAnalysisFriendApprove( null );
			break;
		case eAPI_FriendGreet:				// フレンドにあいさつ(あいさつ送り終わって結果でフレンド一覧取得する)
			Raider21Natives.JniAnalysisFriendList( null );
			break;
		case eAPI_FriendHistory:			// フレンド対戦履歴
			Raider21Natives.JniAnalysisFriendHistry( null );
			break;
		case eAPI_CardDeckEdit:				// カードデッキ保存(カード配置変え)
			Raider21Natives.JniAnalysisDeckList( null );
			break;
		case eAPI_CardSell:					// カード売却
			Raider21Natives.JniAnalysisCardSell(null, result_code );
			break;
		case eAPI_CardBookList:				// カード図鑑
			Raider21Natives.JniAnalysisCardBookList( null );
			break;
			
		case eAPI_CardUnion:							// カード合成
			Raider21Natives.JniAnalysisCardUnion( null, result_code );
			break;
		case eAPI_CardEvolutionUnion:					// カード進化合成
			Raider21Natives.JniAnalysisCardRevo( null , result_code);
			break;
		case eAPI_CardList:								// カードリスト
			Raider21Natives.JniAnalysisCardList( null );
			break;
		case eAPI_CardSerialRegist:					// シリアル入力
			// Serial registration is the only call given card_serial_mode, so it alone tells S002
			// apart from other non-S001 codes.
			Raider21Natives.JniAnalysisCardSerialRegist( null, card_serial_mode );
			break;
		case eAPI_CardSerialDelete:					// シリアル削除
			Raider21Natives.JniAnalysisCardSerialDelete( null, result_code );
			break;
		case eAPI_GashaList:		// ガシャ一覧
			Raider21Natives.JniAnalysisGashaList(null);
			break;
		case eAPI_GashaBuy:			// ガシャを引く
			Raider21Natives.JniAnalysisGashaBuy( null );
			break;
		case eAPI_ShopList:		    // ショップ一覧
			Raider21Natives.JniAnalysisShopList(null);
			break;
		case eAPI_ShopBuy:			// ショップ購入
			Raider21Natives.JniAnalysisShopBuy(null);
			break;
		case eAPI_ChargeList:   // チャージ一覧
			// No native analysis runs for the charge list; only the reset after the switch
			// happens.
			break;
		case eAPI_ShopCharge:   // チャージ（購入）
			// After the native charge analysis the purchase is consumed on the activity, so
			// m_activity must be a Raider21Activity or the cast throws.
			Raider21Natives.JniAnalysisPayCoinCharge(null,0);
			((Raider21Activity)UtilProcessAPI.m_activity).onConsume();	// 購入を消費する
			break;
		case eAPI_RegistName:												// ユーザー名登録
			Raider21Natives.JniAnalysisRegistName( null, 0 );
			break;
		case eAPI_TutorialComplete:				// チュートリアル完了
				Raider21Natives.JniAnalysisTutorialComplete( null );
				break;
		case eAPI_TutorialStep:					// チュートリアルステップごとに更新
			Raider21Natives.JniAnalysisTutorialStep( null );
			break;
		case eAPI_ItemUse:					// アイテムの使用
			Raider21Natives.JniAnalysisItemUse( null, 0 );
			break;
		case eAPI_ItemSell:				// アイテムの売却
			Raider21Natives.JniAnalysisItemSell( null, 0 );
			break;
		case eAPI_QuestProgress:// クエスト進行
			Raider21Natives.JniAnalysisQuestStep( null );
			break;
		case eAPI_QuestStart:		    // クエスト開始
			Raider21Natives.JniAnalysisQuestStart( null );
			break;
		case eAPI_QuestEnd:					// クエスト終了
			Raider21Natives.JniAnalysisQuestEnd( null );
			break;
		case eAPI_QuestContinue:    // コンティニュー
			Raider21Natives.JniAnalysisQuestContinueReslut( null );
			break;
		case eAPI_QuestContinueLiquidation:		// コンティニュー精算
			Raider21Natives.JniAnalysisQuestContinueLiquidation( null );
			break;
		case eAPI_QuestInstantRecovery:				// クエスト インスタントリカバリー
			Raider21Natives.JniAnalysisQuestStart( null );
			break;
		case eAPI_QuestGiveUp:  // 諦める
			Raider21Natives.JniAnalysisQuestGiveUp( null );
			break;
		case eAPI_GetMasterDiff:	// マスタテーブル差分取得
			boolean res = UtilProcessAPI.processMasterTableDiff(null,0);
			// The dates read above are applied only when the diff succeeded and the array is
			// non-empty; otherwise they are left unapplied.
			if( jsnArry != null && jsnArry.length() != 0 && res ) {
				UtilProcessAPI.setMasterTableResultUpdate(jsnArry);
			}
			break;
		case eAPI_MoveStandby:
			Raider21Natives.JniAnalysisMoveStanby(null, 0);
			break;
		case eAPI_FriendSearch2:
			Raider21Natives.JniAnalysisFriendSearch2( null );
			break;
		case eAPI_ShopCheck:
			Raider21Natives.JniAnalysisAccountingPropriety( null, 1 );
			break;
		case eAPI_PreCheckShopCheck:	// DLC 取得前の課金チェック
			// Unlike the native calls, this one gets the parsed result object itself, which is
			// null if the node was missing or failed to parse.
			UtilProcessAPI.processPreCheckShopCheck(result, 1);
			break;
		case eAPI_GetAppendFiles:        // 追加ファイル情報取得
			boolean ret = UtilProcessAPI.processGetAppendFiles(result, 0 );
			// On success only a log line is written; on failure native code is told through the
			// append-file analysis with 2 as the second argument.
			if( ret ) {
				UtilMvLog.i("UtilProcessAPI", "API Connect end Append file");
			} else {
				Raider21Natives.JniAnalysisAppendFile( null, 2 );
			}
			break;
		case eAPI_RankingList:          // ランキング取得
			Raider21Natives.JniAnalysisRankingList( null, 0 );
			break;
		case eAPI_RankingBattleStart:   // ランキングマッチング開始
			UtilMvLog.i("UtilProcessAPI", "API RankingBattleStart response");
			Raider21Natives.JniAnalysisRankingBattleStart( null, 0 );
			break;
		case eAPI_RankingBattleEnd:     // ランキング戦終了
			UtilMvLog.i("UtilProcessAPI", "API RankingBattleEnd response");
			Raider21Natives.JniAnalysisRankingBattleEnd( null );
			break;
		case eAPI_RankingBattleGiveUp:	// ランキング戦勝負をあきらめる
			UtilMvLog.i("UtilProcessAPI", "API RankingBattleGiveUp response");
			Raider21Natives.JniAnalysisRankingBattleGiveUp( null );
			break;
		case eAPI_BNID_Describe:   // BNID備考登録
			UtilMvLog.i("UtilProcessAPI", "API BNIDDescribe response");
			Raider21Natives.JniAnalysisBNIDDescribe( null, 0);
			break;
		case eAPI_BNID_Resign:     // BNID復旧
			UtilMvLog.i("UtilProcessAPI", "API BNIDResign response");
			Raider21Natives.JniAnalysisBNIDResign(null, 0 );
			break;
		case eAPI_ShopMultiBuy:
			Raider21Natives.JniAnalysisShopMultiBuy(null);
			break;
		case eAPI_ShopMultiList:
			Raider21Natives.JniAnalysisShopMultiList(null);
			break;
		case eAPI_GashaBoxCountReset:
			Raider21Natives.JniAnalysisGashaBoxCountReset(null);
			break;
		case eAPI_PutDebugMessage:
			UtilMvLog.i("UtilProcessAPI", "API PutDebugMessage response");
			Raider21Natives.JniAnalysisPutDebugMessage(null, 0 );
			break;
		case eAPI_QuestSupport:
			Raider21Natives.JniAnalysisQuestSupport(null, 0 );
			break;
		case eAPI_CardDeckList:
			Raider21Natives.JniAnalysisCardDeckList( null,0 );
			break;
		case eAPI_StorageList:
			Raider21Natives.JniAnalysisStorageList(null, 0);
			break;
		case eAPI_StorageCardList:
			Raider21Natives.JniAnalysisStorageCardList(null, 0);
			break;
		case eAPI_StorageCardMove:
			Raider21Natives.JniAnalysisStorageCardMove(null, result_code );
			break;
		case eAPI_StorageRentalList:
			Raider21Natives.JniAnalysisStorageRentalList(null, 0);
			break;
		case eAPI_StorageRentalBuy:
			Raider21Natives.JniAnalysisStorageRentalBuy(null, 0);
			break;
		case eAPI_StorageChangeName:
			Raider21Natives.JniAnalysisStorageChangeName(null, 0);
			break;
		case eAPI_StorageRemove:
			Raider21Natives.JniAnalysisStorageRemove(null, 0);
			break;
		case eAPI_CardFavorite:
			Raider21Natives.JniAnalysisCardFavorite(null, 0);
			break;
		default:
			// An API id with no case only logs an error, because the assert has effect only when
			// assertions are enabled, so the reset below still runs.
			UtilMvLog.e("UtilProcessAPI","no S000 case");
			assert(false);
			break;
		}
		
		// Close errors are ignored so that a failing close cannot stop bb from being cleared.
		if( UtilProcessAPI.bbwis != null ) {
			try { UtilProcessAPI.bbwis.close(); } catch(Exception e) {}
		}
		// bbwis is set to null even when close failed, so a later run will not try to close it
		// again.
		UtilProcessAPI.bbwis = null;
		UtilProcessAPI.bb.clear();
	};
	
	/**
	 * Both codes are fixed at construction, so a task always carries the codes of the response it
	 * was built for.
	 */
	private final String strResultCode;
	private final String strSessionID;
}
