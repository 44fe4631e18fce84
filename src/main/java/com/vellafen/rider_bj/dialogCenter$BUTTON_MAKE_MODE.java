/*
 * Chooses, by ordinal, how makeButton sets a button's background: USE_onCLICK gets a
 * pressed/enabled state list, any other value a fixed image.
 */
package com.vellafen.rider_bj;

public enum dialogCenter$BUTTON_MAKE_MODE
{
	USE_onCLICK,
	USE_onTOUCHE
}
