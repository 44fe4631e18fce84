/*
 * Uncaught-exception handler that, on the first exception, logs the stack trace and passes the
 * exception to the handler that was installed before it. It then finishes the activity.
 */
package com.vellafen.rider_bj;

import android.util.Log;

class CrashHandler
	implements Thread.UncaughtExceptionHandler
{
	final Raider21Activity activity;
	private final Thread.UncaughtExceptionHandler defaultHandler;
	private volatile boolean handled;

	CrashHandler( Raider21Activity activity, Thread.UncaughtExceptionHandler defaultHandler )
	{
		this.activity = activity;
		this.defaultHandler = defaultHandler;
		this.handled = false;
	}

	@Override
	public void uncaughtException( Thread thread, Throwable ex )
	{
		Log.e( getClass().getName(), "### 例外? ###" );

		// The volatile flag makes later exceptions log only the marker line above instead of
		// repeating the shutdown path.
		if( !this.handled )
		{
			this.handled = true;

			Log.e( getClass().getName(), "### 例外強制終了：uncaughtException ###", ex );

			this.defaultHandler.uncaughtException( thread, ex );
			this.activity.finish();
		}
	}
}
