/*
 * Builds REST Assured requests; the cookie variant reads the session values that XYZB holds
 * statically, so it sends whatever an earlier step stored, or empty strings before any step stored
 * them.
 */
package com.pelvavex.TestUnti;

import com.pelvavex.process.XYZB;

import io.restassured.RestAssured;
import io.restassured.response.Response;

import java.util.HashMap;

/**
 * The requests that the steps send, against REST Assured's base URI. A non-empty "parameter" of
 * a GET case is sent as its query, for example "a=1&b=2".
 */
public class RequestDataUtils {

	public static Response Get_Notoken(HashMap<String, Object> data, String Url) {
		return RestAssured.given().when().get(withQuery(data, Url));
	}

	// 带上保存的laravel_session和XSRF-TOKEN
	public static Response Get_cookie(HashMap<String, Object> data, String Url) {
		return RestAssured.given().cookie("laravel_session", XYZB.laravel_session)
				.cookie("XSRF-TOKEN", XYZB.XSRF_token).when().get(withQuery(data, Url));
	}

	public static Response Del_Token(HashMap<String, Object> data, String token, String Url) {
		// The token goes in a Bearer Authorization header, and Url must already hold the full
		// path.
		return RestAssured.given().header("Authorization", "Bearer " + token).when().delete(Url);
	}

	private static String withQuery(HashMap<String, Object> data, String Url) {
		String parameter = MapUtil.getValue("parameter", data);
		// The parameter text is appended as written: Url /list with a=1 gives /list?a=1, and a
		// case without parameter keeps Url unchanged.
		return parameter.length() == 0 ? Url : Url + "?" + parameter;
	}

}
