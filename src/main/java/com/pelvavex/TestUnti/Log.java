/*
 * Prefixes each message with [INFO] and prints it as one line.
 */
package com.pelvavex.TestUnti;

/**
 * Writes the tool's progress messages to standard output.
 */
public class Log {

	public static void logInfo(String message) {
		System.out.println("[INFO] " + message);
	}

}
