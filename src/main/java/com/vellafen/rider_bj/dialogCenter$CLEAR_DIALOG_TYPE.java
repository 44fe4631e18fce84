/*
 * Clear modes passed by ordinal to clearDialogEX: TEXT clears only text-tagged dialogs, and NOMAL
 * skips them.
 */
package com.vellafen.rider_bj;

public enum dialogCenter$CLEAR_DIALOG_TYPE
{
	CLEAR_DIALOG_TEXT,
	CLEAR_DIALOG_NOMAL,
	CLEAR_DIALOG_MOVIE
}
