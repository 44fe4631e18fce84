/*
 * Builds and shows a plain message dialog when run, so the dialog can be posted to the activity's
 * UI thread, which Android requires for showing dialogs.
 */
package com.vellafen.rider_bj;

import android.app.Activity;
import android.app.AlertDialog;

import com.vellafen.rider_bj.util.UtilMvLog;

class AlertDialogRunnable
	implements Runnable
{
	private final Activity activity;
	private final String message;

	AlertDialogRunnable( Activity activity, String message )
	{
		this.activity = activity;
		this.message = message;
	}

	public void run()
	{
		AlertDialog.Builder bld = new AlertDialog.Builder( this.activity );

		bld.setMessage(	this.message );
		// A null listener leaves the button with its default action of dismissing the dialog.
		bld.setNeutralButton( "OK", null );

		UtilMvLog.d( "Raider21Activity", "Showing alert dialog: " + this.message );

		bld.create().show();
	}
}
