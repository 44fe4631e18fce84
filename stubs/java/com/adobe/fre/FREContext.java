package com.adobe.fre;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for Adobe AIR's native-extension API: an extension's context. The AIR runtime, which
 * cannot be had here, asks it for its functions by name and hands it the activity it runs in.
 */
public abstract class FREContext {
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	/**
	 * Null until setActivity is called; AIR's own FREContext gets its activity from the runtime
	 * and has no such setter.
	 */
	public Activity getActivity() {
		return activity;
	}

	/** The runtime's side: the activity the extension runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
