/*
 * Touch-enabled states, passed by ordinal: setToucheState(TOUCHE_NOT.ordinal()) sends 0.
 */
package com.vellafen.rider_bj;

// タッチ可能か不可能かの状態
public enum dialogCenter$TOUCHE_STATE_TYPE {

	TOUCHE_NOT,
	TOUCHE_OK
	
}
