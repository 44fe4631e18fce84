package com.raltalix.b;

/** Stand-in for the push-notification SDK's environment enum: which service a client uses. */
public enum c {
	development, production
}
