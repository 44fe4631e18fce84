/*
 * Lists the button sets a dialog can carry: none, OK, OK/cancel, on/off, close and zoom, plus
 * second OK variants. The two blank entries keep OK2 at ordinal 7, and DLGBTN_TYPE_MAX ends the
 * list at ordinal 10.
 */
package com.vellafen.rider_bj;

//----------------------------------------------------------------------------
// @brief	ボタン設定値
//----------------------------------------------------------------------------
public enum dialogCenter$DLGBTN_TYPE {

	DLGBTN_TYPE_NON,								// ボタン無し
	DLGBTN_TYPE_OK,									// オーケー
	DLGBTN_TYPE_OKCANCEL,							// オーケーキャンセル
	DLGBTN_TYPE_ONOFF,								// 機能有効無効
	DLGBTN_TYPE_BATSU,								// ばつ
	DLGBTN_TYPE_BLANK_1,
	DLGBTN_TYPE_BLANK_2,
	DLGBTN_TYPE_OK2,								// オーケー2
	DLGBTN_TYPE_OKCANCEL2,							// オーケーキャンセル2
	DLGBTN_TYPE_ZOOM,								// 拡大

	DLGBTN_TYPE_MAX
	
}
