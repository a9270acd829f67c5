/*
 * Reads values from a case's data map and from parameter text; getParameter's one pattern accepts
 * both JSON-style and query syntax.
 */
package com.pelvavex.TestUnti;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MapUtil {

	/**
	 * The value of key as text, "" when the case does not hold it.
	 */
	public static String getValue(String key, HashMap<String, Object> data) {
		Object value = data.get(key);
		return value == null ? "" : value.toString();
	}

	/**
	 * The bare value of key in a JSON-style parameter ("id":"57","a":"1") or a query (id=57&a=1),
	 * "" when key is absent. A longer key that ends in key, such as user_id for id, does not count.
	 */
	public static String getParameter(String parameter, String key) {
		// The key must follow the start, a comma, &, { or whitespace. In name=a&id=57&b=1 the &
		// before id matches and the value runs to the next &, giving 57; only the first match
		// counts.
		Matcher m = Pattern.compile("(?:^|[,&{\\s])\"?" + Pattern.quote(key) + "\"?\\s*[:=]\\s*\"?([^\",&}]*)")
				.matcher(parameter);
		return m.find() ? m.group(1) : "";
	}

	public static String killQuotes(String text, String quote) {
		return text.replace(quote, "");
	}

}
