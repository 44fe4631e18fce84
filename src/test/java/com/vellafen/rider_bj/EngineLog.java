/*
 * Reads the engine's call log, one call per line, from the file named by the RAIDER21_ENGINE_LOG
 * environment variable. clear deletes that file, and a missing file reads as no lines, so tests
 * can clear the log and then count only their own calls.
 */
package com.vellafen.rider_bj;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Reads the lines that the engine stand-in appends to the file named by RAIDER21_ENGINE_LOG. */
public final class EngineLog {
	private EngineLog() {
	}

	private static Path path() {
		return Paths.get(System.getenv("RAIDER21_ENGINE_LOG"));
	}

	public static void clear() throws IOException {
		Files.deleteIfExists(path());
	}

	public static List<String> lines() throws IOException {
		return Files.exists(path()) ? Files.readAllLines(path(), StandardCharsets.UTF_8) : new ArrayList<String>();
	}

	/** The logged calls whose line starts with the given name and a space (or is only the name). */
	public static List<String> calls(String name) throws IOException {
		List<String> found = new ArrayList<String>();
		for (String line : lines()) {
			// The trailing space keeps a name from matching a longer name that starts with it, so
			// a query for "JniSetsetSessionID" would not match some other call beginning with
			// those letters.
			if (line.equals(name) || line.startsWith(name + " ")) {
				found.add(line);
			}
		}
		return found;
	}
}
