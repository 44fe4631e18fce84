package com.raltalix;

import android.content.Context;

import com.raltalix.b.c;

/**
 * Stand-in for the push-notification SDK's client, whose service cannot be had here. Its settings
 * go nowhere and registering reaches no service, so no device token is ever issued: getToken()
 * answers null.
 */
public class a_2 {
	private static final a_2 instance = new a_2();

	/** The one client. */
	public static a_2 rN() {
		return instance;
	}

	/** Takes the app's credentials and environment. */
	public a_2 a(Context context, int appId, String secret, c environment, boolean debug) {
		return this;
	}

	/** Takes the sender id that push messages come from. */
	public void bJ(String senderId) {
	}

	/** Registers the device with the service. */
	public void rO() {
	}

	/** The registration, which holds the device token. */
	public a_2 rT() {
		return this;
	}

	public String getToken() {
		return null;
	}
}
