/*
 * Fetches the activity and power system services from a Context, returning null instead of
 * throwing when the lookup raises SecurityException or the result has an unexpected type.
 */
package com.raltalix.c;

import android.app.ActivityManager;
import android.content.Context;
import android.os.PowerManager;

public class d {

	public static ActivityManager A(Context context) {
		try {
			return (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		} catch (SecurityException e) {
			return null;
		} catch (ClassCastException e) {
			return null;
		}
	}
	
	public static PowerManager z(Context context) {
		try {
			return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		} catch (SecurityException e) {
			return null;
		} catch (ClassCastException e) {
			return null;
		}
	}
}
