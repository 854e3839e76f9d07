/*
 * Writes debug text to standard output; the platform classes report caught errors through it.
 */
package com.renderedideas.platform;

public final class Debug {
	public static void print(String message) {
		System.out.println(message);
	}
}
