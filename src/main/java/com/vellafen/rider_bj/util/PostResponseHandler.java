/*
 * Routes a finished POST to UtilProcessAPI.processResponse and reports a failed one straight to
 * native code.
 */
package com.vellafen.rider_bj.util;

import com.vellafen.rider_bj.Raider21Natives;

class PostResponseHandler extends UtilPostHandler {
	
	@Override
	public void onPostCompleted(String response) {
		UtilMvLog.d("UtilProcessAPI", "complete レスポンスコード：" + response);
		UtilProcessAPI.processResponse(response);
	}
	
	// コネクションエラー
	@Override
	public void onPostFailed(String response) {
		UtilMvLog.d("UtilProcessAPI", "failed レスポンスコード：" + response);
		// The failure is tagged with the current m_api_id ordinal and the code F999.
		Raider21Natives.JniSetAPIResult(UtilProcessAPI.m_api_id.ordinal(), 0, "F999", 1);
	}
};
