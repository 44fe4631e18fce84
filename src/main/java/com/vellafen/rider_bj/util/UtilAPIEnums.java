/*
 * Lists identifiers for the server API calls, grouped roughly by area such as login, home, cards,
 * shop, quests, ranking and storage, with eAPI_Max closing the list. Ordinal values follow
 * declaration order, so adding a constant anywhere except just before eAPI_Max shifts every later
 * ordinal.
 */
package com.vellafen.rider_bj.util;

public enum UtilAPIEnums
{
	/**
	 * The numbers in the first two comments are the ordinals; later entries keep counting in
	 * declaration order.
	 */
	eAPI_Login,							// 0 ログイン
	eAPI_LoginInfoCheck,				// 1 ログイン状態確認API
	eAPI_LoginBonus,					/* ログインボーナス */
	/* 自宅 */
	eAPI_GiftList,						/* お届け物一覧取得 */
	eAPI_GiftGet,						/* お届け物受け取り */
	eAPI_GiftGetAll,					/* お届け物一括受け取り */
	eAPI_FriendList,					// クルー一覧取得 
	eAPI_FriendDelete,					/* クルー解除 */
	eAPI_FriendSearch,					/* クルー検索（ポータルID使用）	*/
	eAPI_FriendApply,					/* クルー申請 */
	eAPI_FriendApproveList,				/* クルー申請一覧 */
	eAPI_FriendApprove,					/* クルー申請の承認・拒否 */
	eAPI_FriendGreet,					/* 挨拶 */
	eAPI_FriendHistory,					/* バトル履歴 */
	eAPI_CardDeckEdit,					/* デッキ編成 */
	eAPI_CardSell,						// カード売却
	eAPI_CardBookList,					/* カードブック情報取得 */
	eAPI_CardUnion,						/* カード合成 */
	eAPI_CardEvolutionUnion,			/* 進化素材合成 */
	eAPI_CardList,						/* カード一覧取得 */
	eAPI_CardSerialRegist,				/* カードシリアル登録 */
	eAPI_CardSerialDelete,				/* カードシリアル削除 */
	eAPI_InfoOfficialList,				/* お知らせ取得（公式） */
	eAPI_InfoEventList,					/* お知らせ取得（イベント） */
	eAPI_InfoCampaign,					/* キャンペーン情報取得 */
	eAPI_InfoSystemEdit,				/* システム設定情報変更 */
	eAPI_InfoHelpList,					/* ヘルプ取得 */
	eAPI_GashaList,						/* ガチャ情報取得 */
	eAPI_GashaBuy,						/* ガチャ引きを購入する */
	eAPI_ShopList,						/* 商品一覧を取得 */
	eAPI_ShopBuy,						/* 通常アイテムを購入する */
	eAPI_ChargeList,					/* チャージ情報取得 */
	eAPI_ShopCharge,					/* 購入の要求 */
	eAPI_RegistName,					/* プレイヤー名登録 */
	eAPI_TutorialComplete,				// チュートリアル完了 
	eAPI_TutorialStep,					/* チュートリアル進捗送信 */
	eAPI_ItemUse,						/* アイテムを使う */
	eAPI_ItemSell,						/* アイテムを売る */
	/* バトル */
	eAPI_QuestProgress,					/* 進行状況参照 */
	eAPI_QuestStart,					/* クエスト開始 */
	eAPI_QuestEnd,						/* クエスト終了 */
	eAPI_QuestContinue,					/* コンティニュー */
	eAPI_QuestContinueLiquidation,		/* コンティニュー清算 */
	eAPI_QuestInstantRecovery,			/* 即時復帰 */
	eAPI_QuestGiveUp,					/* 途中でやめる */
	eAPI_GetMasterDiff,					/* データ差分取得 */
	eAPI_MoveStandby,					/* スタンバイ中か確認 */
	eAPI_FriendSearch2,					/* フレンド検索 */
	eAPI_ShopCheck,						/* 商品購入チェック */
	eAPI_PreCheckShopCheck,				/* 事前消費購入をチェック */
	eAPI_ReLogin,						/* 再ログイン */
	eAPI_GetAppendFiles,				/* ダウンロードファイル取得 */
	eAPI_SelectSaveData,				// セーブデータを選択する 
	eAPI_RankingList,					/* ランキング一覧取得 */
	eAPI_RankingBattleStart,			/* 順位に挑戦 */
	eAPI_RankingBattleEnd,				/* 順位バトル終了 */
	eAPI_RankingBattleGiveUp,			/* 順位バトルを中止する */
	eAPI_BNID_Describe,					/* ユーザDB状態確認 */
	eAPI_BNID_Resign,					/* 名前入れ替え */
	eAPI_GashaBoxCountReset,			/* ガチャ排出リセット */
	eAPI_ShopMultiList,					/* 商品一覧を取得 */
	eAPI_ShopMultiBuy,					/* 商品を購入する */
	eAPI_PutDebugMessage,				// デバッグメッセージ送信 
	eAPI_OndemandDownload,				/* オンデマンドダウンロード */
	eAPI_QuestSupport,					/* 支援 */
	eAPI_CardDeckList,					/* 隊一覧取得 */
	eAPI_StorageList,					/* 貸し庫一覧取得 */
	eAPI_StorageCardList,				/* 貸し庫内カード一覧取得 */
	eAPI_StorageCardMove,				/* 貸し庫カード移動 */
	eAPI_StorageRentalList,				/* 貸し庫購入リスト */
	eAPI_StorageRentalBuy,				/* 貸し庫購入 */
	eAPI_StorageChangeName,				// 貸し庫隊名変更 
	eAPI_StorageRemove,					/* 貸し庫解約 */
	eAPI_CardFavorite,					/* カードお気に入り編集 */
	/**
	 * Not an API call; its ordinal, 74, equals the number of entries above it.
	 */
	eAPI_Max
}
