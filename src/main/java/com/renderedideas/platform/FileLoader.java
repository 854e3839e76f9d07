/*
 * Reads resources fully into memory. readText decodes a resource as UTF-8 through readBytes, which
 * Sound and Utility.httpPost also call on their own streams.
 */
package com.renderedideas.platform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileLoader {
	/** Reads the resource "/" + path as text. */
	public static String readText(String path) throws IOException {
		return new String(readBytes(FileLoader.class.getResourceAsStream("/" + path)), "UTF-8");
	}

	static byte[] readBytes(InputStream in) throws IOException {
		// getResourceAsStream gives null for a missing resource, and this turns that into an
		// IOException.
		if (in == null) {
			throw new IOException("resource not found");
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		// Reads until -1 marks the end of the stream, copying only the n bytes each read filled.
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toByteArray();
	}
}
