package com.vellafen.rider_bj;

/**
 * Ordinals run from 0 (NON) to 9 (BTNCANCEL2); append new entries last.
 */
public enum dialogCenter$DLGPUSH_TYPE {

	DLGPUSH_TYPE_NON,
	DLGPUSH_TYPE_BTNOK,						// ＯＫボタン
	DLGPUSH_TYPE_BTNCANCEL,					// キャンセルボタン
	DLGPUSH_TYPE_LIST,						// リスト
	DLGPUSH_TYPE_CELLBTN,					// セルボタン
	DLGPUSH_TYPE_OPTIONBTN,					// オプションボタン
	DLGPUSH_TYPE_BTNX,						// ばつボタン
	DLGPUSH_TYPE_ZOOM,						// 倍率表記
	DLGPUSH_TYPE_BTNOK2,					// ＯＫボタン2
	DLGPUSH_TYPE_BTNCANCEL2					// キャンセルボタン2
	
}
