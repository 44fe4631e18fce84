/*
 * Wraps android.util.Log behind the LOG_ON switch. With LOG_ON false, as here, each method skips
 * logging and returns 0; otherwise it returns Log's result.
 */
package com.vellafen.rider_bj.util;

import android.util.Log;

public class UtilMvLog
{
	// Logging on off
	public static final boolean LOG_ON = false;

	public static int i(String tag, String msg) {
		int ret = 0;
		if (LOG_ON) ret = Log.i(tag, msg);
		return ret;
	}

	public static int e(String tag, String msg) {
		int ret = 0;
		if (LOG_ON) ret = Log.e(tag, msg);
		return ret;
	}

	public static int d(String tag, String msg) {
		int ret = 0;
		if (LOG_ON) ret = Log.d(tag, msg);
		return ret;
	}

	public static int v(String tag, String msg) {
		int ret = 0;
		if (LOG_ON) ret = Log.v(tag, msg);
		return ret;
	}

	public static int w(String tag, String msg) {
		int ret = 0;
		if (LOG_ON) ret = Log.w(tag, msg);
		return ret;
	}

}
