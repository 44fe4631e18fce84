package com.raltalix.c;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class c {

	/**
	 * True only if this app's manifest requests the permission, granted or not. A failed package
	 * lookup, or a manifest that requests no permissions, gives false.
	 */
	public static boolean b(Context context, String permission) {
		boolean result = false;
		
		PackageInfo packageInfo;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_PERMISSIONS);
		} catch (PackageManager.NameNotFoundException e) {
			return result;
		}
		if(packageInfo.requestedPermissions == null) {
			return result;
		}
		for(String authorized: packageInfo.requestedPermissions) {
			if(authorized.equals(permission)) {
				result = true;
				break;
			}
		}
		
		return result;
	}
}
