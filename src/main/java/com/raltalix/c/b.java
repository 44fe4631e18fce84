/*
 * Reads a whole InputStream as text using the platform default charset, returns it as one string,
 * and closes the stream whether or not reading succeeded.
 */
package com.raltalix.c;

import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class b {

	public static String e(InputStream in) throws IOException {

		InputStreamReader inputStreamReader = new InputStreamReader(in);
		BufferedReader reader = new BufferedReader(inputStreamReader);
		StringBuilder builder = new StringBuilder();

		String line;
		try {
			while ((line = reader.readLine()) != null) {
				// readLine strips line terminators, so lines are joined with nothing between them:
				// "a\nb" comes back as "ab".
				builder.append(line);
			}
		} catch (IOException e) {
			// The IOException constructor that takes a cause exists only from Gingerbread on, so
			// older releases rethrow without the cause.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				throw new IOException("Failed to convert InputStream to String.", e);
			} else {
				throw new IOException("Failed to convert InputStream to String.");
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (final IOException e) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
						throw new IOException("Failed to close InputStream.", e);
					} else {
						throw new IOException("Failed to close InputStream.");
					}
				}
			}
		}

		return builder.toString();
	}
}
