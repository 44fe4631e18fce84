/*
 * Routes a Message to onPostCompleted or onPostFailed by its "http_post_success" flag, passing the
 * "http_response" value as text.
 */
package com.vellafen.rider_bj.util;

import android.os.Handler;
import android.os.Message;

public abstract class UtilPostHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		// A missing flag reads as false; "http_response" must be present, since toString is called
		// on it.
		boolean isSuccess = msg.getData().getBoolean("http_post_success");
		String response = msg.getData().get("http_response").toString();
		if (isSuccess) {
			onPostCompleted(response);
		} else {
			onPostFailed(response);
		}
	}

	public abstract void onPostCompleted(String response);

	public abstract void onPostFailed(String response);
}
