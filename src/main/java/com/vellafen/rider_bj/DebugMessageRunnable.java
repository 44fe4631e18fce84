/*
 * Runnable that writes its message to the debug log with a "System Message" prefix when run, and
 * does nothing else.
 */
package com.vellafen.rider_bj;

import com.vellafen.rider_bj.util.UtilMvLog;

class DebugMessageRunnable
	implements Runnable
{
	final Raider21Activity activity;
	private final String message;

	DebugMessageRunnable( Raider21Activity activity, String message )
	{
		this.activity = activity;
		this.message = message;
	}

	public void run()
	{
		UtilMvLog.d( "Raider21Activity", "System Message : " + this.message );
	}
}
