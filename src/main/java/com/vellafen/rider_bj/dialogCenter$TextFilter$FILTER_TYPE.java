package com.vellafen.rider_bj;

/**
 * makeEditText uses TYPE_ALL for editType 0, which sets no pattern.
 */
public enum dialogCenter$TextFilter$FILTER_TYPE {
	TYPE_ALL,		//全入力
	TYPE_MOJI,		//英字
	TYPE_SUUZI_KIGOU,		//数字記号
	TYPE_MOJISUUZIKIGOU,		//英数字記号
	TYPE_SUUZI,		//数字
}
