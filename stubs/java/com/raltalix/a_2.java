package com.raltalix;

import android.content.Context;

import com.raltalix.b.c;

import java.util.UUID;

/**
 * Stand-in for the push-notification SDK's client, whose service cannot be had here. Its settings
 * go nowhere and registering reaches no service: rO() makes the device token itself, random, in
 * the form that the service hands it out ("<" and ">" around groups of hex digits), and getToken()
 * answers null before that.
 */
public class a_2 {
	private static final a_2 instance = new a_2();
	private String token = null;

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
		UUID id = UUID.randomUUID();
		token = String.format("<%08x %08x %08x %08x>", id.getMostSignificantBits() >>> 32,
				id.getMostSignificantBits() & 0xffffffffL, id.getLeastSignificantBits() >>> 32,
				id.getLeastSignificantBits() & 0xffffffffL);
	}

	/** The registration, which holds the device token. */
	public a_2 rT() {
		return this;
	}

	public String getToken() {
		return token;
	}
}
