/*
 * Text helpers for checking responses: unescaping, splitting and testing containment.
 */
package com.pelvavex.TestUnti;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

	// 把反斜杠u加四位十六进制的转义转成对应的字符，null原样返回
	public static String decodeUnicode(String str) {
		if (str == null) {
			return null;
		}
		Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
		StringBuffer decoded = new StringBuffer();
		while (m.find()) {
			// quoteReplacement stops a decoded $ or backslash from being read by appendReplacement
			// as a group reference or an escape.
			m.appendReplacement(decoded, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
		}
		m.appendTail(decoded);
		return decoded.toString();
	}

	public static String[] getArrayString(String str, String separator) {
		// The separator is quoted, so "." or "|" splits literally; split also drops trailing empty
		// pieces.
		return str.split(Pattern.quote(separator));
	}

	/**
	 * True when text holds every one of the parts.
	 */
	public static boolean VerificationString(String text, String[] parts) {
		// An empty parts array gives true.
		for (String part : parts) {
			if (!text.contains(part)) {
				return false;
			}
		}
		return true;
	}

}
