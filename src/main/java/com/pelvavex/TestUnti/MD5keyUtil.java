/*
 * Turns a string into the hex text of its MD5 digest in one static call.
 */
package com.pelvavex.TestUnti;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class MD5keyUtil {

	// 取UTF-8字节的MD5，返回32位小写十六进制
	public static String getMD5Str(String str) {
		try {
			return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Java platforms are required to support MD5, so this is not expected; it is rethrown
			// unchecked so callers need no throws clause.
			throw new IllegalStateException(e);
		}
	}

}
