package com.vellafen.rider_bj.util;

import com.vellafen.rider_bj.baseRunnable;

class UtilProcessAPI$2 extends baseRunnable {
	private final String url;
	private final String params_str;

	UtilProcessAPI$2(String name, String url, String params_str) {
		super(name);
		this.url = url;
		this.params_str = params_str;
	}

	public void run() {
		// Keeps the request in UtilProcessAPI.task, replacing any earlier task, then adds its
		// single "params" field and starts it.
		UtilProcessAPI.task = new UtilHttpPost(UtilProcessAPI.m_activity, this.url, new PostResponseHandler(), UtilProcessAPI.bb, UtilProcessAPI.is_encryption);
		UtilProcessAPI.task.addPostParam("params", this.params_str);
		UtilProcessAPI.task.execute(new Void[0]);
	}
}
