/*
 * Invokes a static Raider21Natives method picked by name and argument count, after setAccessible
 * so private ones work; if two overloads share a count, the first one reflection lists wins.
 */
package com.vellafen.rider_bj;

import java.lang.reflect.Method;

/** Calls Raider21Natives' private callbacks by name, the way the engine reaches them through JNI. */
final class Engine {
	private Engine() {
	}

	static Object call(String name, Object... args) throws Exception {
		for (Method method : Raider21Natives.class.getDeclaredMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				method.setAccessible(true);
				return method.invoke(null, args);
			}
		}
		throw new NoSuchMethodException(name);
	}
}
