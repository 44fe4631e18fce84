/*
 * Dialog button handler that cancels the dialog whichever button was pressed, and leaves the
 * activity running.
 */
package com.vellafen.rider_bj;

import android.content.DialogInterface;

class CancelOnClickListener
	implements DialogInterface.OnClickListener
{
	final Raider21Activity activity;

	CancelOnClickListener( Raider21Activity activity )
	{
		this.activity = activity;
	}

	public void onClick( DialogInterface dialog, int which )
	{
		dialog.cancel();
	}
}
