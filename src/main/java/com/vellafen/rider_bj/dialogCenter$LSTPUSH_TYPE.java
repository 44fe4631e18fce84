package com.vellafen.rider_bj;

//----------------------------------------------------------------------------
// @brief	リストデータ種類定義
//----------------------------------------------------------------------------
public enum dialogCenter$LSTPUSH_TYPE {

	/**
	 * Ordinals are positional: IMAGE is 0, BACK00 is 4, BTN1 is 14, KAZU00 is 15 and PNG00 is 27.
	 */
	LSTPUSH_TYPE_IMAGE,
	LSTPUSH_TYPE_LABEL1,			// ラベル1
	LSTPUSH_TYPE_LABEL2,			// ラベル2
	LSTPUSH_TYPE_LABEL3,			// ラベル3
	LSTPUSH_TYPE_BACK00,			// バック画像00
	LSTPUSH_TYPE_BACK01,			// 同01
	LSTPUSH_TYPE_BACK02,			// 同02
	LSTPUSH_TYPE_BACK03,			// 同03
	LSTPUSH_TYPE_BACK04,			// 同04
	LSTPUSH_TYPE_BACK05,			// 同05
	LSTPUSH_TYPE_BACK06,			// 同06
	LSTPUSH_TYPE_BACK07,			// 同07
	LSTPUSH_TYPE_BACK08,			// 同08
	LSTPUSH_TYPE_BACK09,			// 同09
	LSTPUSH_TYPE_BTN1,				// ボタン画像
	LSTPUSH_TYPE_KAZU00,			// 数値表示00
	LSTPUSH_TYPE_KAZU01,			// 同01
	LSTPUSH_TYPE_KAZU02,			// 同02
	LSTPUSH_TYPE_KAZU03,			// 同03
	LSTPUSH_TYPE_KAZU10,			// 数値表示10
	LSTPUSH_TYPE_KAZU11,			// 同11
	LSTPUSH_TYPE_KAZU12,			// 同12
	LSTPUSH_TYPE_KAZU13,			// 同13
	LSTPUSH_TYPE_KAZU20,			// 数値表示20
	LSTPUSH_TYPE_KAZU21,			// 同21
	LSTPUSH_TYPE_KAZU22,			// 同22
	LSTPUSH_TYPE_KAZU23,			// 同23
	LSTPUSH_TYPE_PNG00,				// PNG00
	LSTPUSH_TYPE_PNG01,				// PNG01
	LSTPUSH_TYPE_PNG02,				// PNG02
	LSTPUSH_TYPE_PNG03,				// PNG03
	LSTPUSH_TYPE_PNG04,				// PNG04
	LSTPUSH_TYPE_PNG05,				// PNG05
	LSTPUSH_TYPE_PNG06,				// PNG06
	LSTPUSH_TYPE_PNG07,				// PNG07
	LSTPUSH_TYPE_PNG08,				// PNG08
	LSTPUSH_TYPE_PNG09,				// PNG09
	/**
	 * Button images are split: BTN1 is 14, while BTN2 to BTN8 are 37 to 43.
	 */
	LSTPUSH_TYPE_BTN2,				// ボタン画像2
	LSTPUSH_TYPE_BTN3,				// ボタン画像3
	LSTPUSH_TYPE_BTN4,				// ボタン画像4
	LSTPUSH_TYPE_BTN5,				// ボタン画像5
	LSTPUSH_TYPE_BTN6,				// ボタン画像6
	LSTPUSH_TYPE_BTN7,				// ボタン画像7
	LSTPUSH_TYPE_BTN8,				// ボタン画像8

	/**
	 * Ordinal 44, equal to the entry count; new values belong before it.
	 */
	LSTPUSH_TYPE_MAX,
	
}
