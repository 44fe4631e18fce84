/*
 * Dialog button handler that finishes the stored activity whichever button was pressed.
 */
package com.vellafen.rider_bj;

import android.content.DialogInterface;

class FinishOnClickListener
	implements DialogInterface.OnClickListener
{
	final Raider21Activity activity;

	FinishOnClickListener( Raider21Activity activity )
	{
		this.activity = activity;
	}

	public void onClick( DialogInterface dialog, int which )
	{
		this.activity.finish();
	}
}
