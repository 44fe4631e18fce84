/*
 * Collects device and app details as strings: the default locale's language code, the default time
 * zone ID, the device model, "Android " followed by the OS release, and this package's versionName
 * and versionCode. Both package lookups return null when the package manager cannot find this
 * app's own package name.
 */
package com.raltalix.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;
import java.util.TimeZone;

public class a {

	public static String getLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}
	
	public static String getVersion(Context context) {
		String version = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			version = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		return version;
	}
	
	public static String sk() {
		return Build.MODEL;
	}
	
	public static String sl() {
		return "Android " + Build.VERSION.RELEASE;
	}

	public static String y(Context context) {
		String versionCode = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// versionCode is an int, so it becomes its decimal text; 12 becomes "12".
			versionCode = String.valueOf(packageInfo.versionCode);
		} catch (PackageManager.NameNotFoundException e) {}
		return versionCode;
	}
}
