package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.UtilMvLog;

/**
 * Runnable that writes its message to the error log with a "System Message" prefix when run, and
 * does nothing else.
 */
class ErrorMessageRunnable
	implements Runnable
{
	final Raider21Activity activity;
	private final String message;

	ErrorMessageRunnable( Raider21Activity activity, String message )
	{
		this.activity = activity;
		this.message = message;
	}

	public void run()
	{
		UtilMvLog.e( "Raider21Activity", "System Message : " + this.message );
	}
}
