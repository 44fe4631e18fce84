package com.adobe.fre;

/**
 * Stand-in for Adobe AIR's native-extension API: an ActionScript value handed to a function.
 * The runtime wraps a String or a number; a getter of the other kind throws.
 */
public class FREObject {
	private final Object value;

	/** The runtime's side: wraps a value. */
	public FREObject(Object value) {
		this.value = value;
	}

	/**
	 * A value of the wrong kind throws ClassCastException here, where AIR throws
	 * FRETypeMismatchException.
	 */
	public String getAsString() {
		return (String) value;
	}

	public int getAsInt() {
		return ((Number) value).intValue();
	}

	public double getAsDouble() {
		return ((Number) value).doubleValue();
	}
}
