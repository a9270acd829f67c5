/*
 * Runs xyzb steps against StandIn on port 8090 and reads the static fields of XYZB that the steps
 * leave behind, so the assertions inside one test depend on the order of the runs. The run helper
 * calls only handleInput, SendRequest with get, and handleOutput, skipping initialize and the
 * parameter hooks that RunCase also calls.
 */
package com.pelvavex.api.xyzb.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.pelvavex.TestHelper;
import com.pelvavex.interfaces.API;
import com.pelvavex.process.BasicsGM;
import com.pelvavex.process.XYZB;

import io.restassured.RestAssured;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

import stubs.StandIn;

public class xyzbStepsTest {

	@Before
	public void setUp() throws Exception {
		TestHelper.startStandIn();
		RestAssured.baseURI = BasicsGM.map.get("xyzb").getUrl();
	}

	/**
	 * keysAndValues alternates key and value, so it must have an even length.
	 */
	private static String run(API step, String Url, String... keysAndValues) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			data.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		data = step.handleInput(data);
		return step.handleOutput(step.SendRequest(data, Url, "get"), data);
	}

	@Test
	public void adminWebAdminAndLogoutKeepThenClearTheSession() {
		assertEquals("Pass", run(new admin(), "/login", "statusCode", "200"));
		String loginSession = XYZB.laravel_session;
		// 40 is the length of the session ids that StandIn issues: 20 random bytes written as hex.
		assertEquals(40, loginSession.length());
		assertTrue(XYZB.Page_token.matches("[0-9a-f]{40}"));

		assertEquals("Pass", run(new webAdmin(), "/anything", "custom", "</html>"));
		assertEquals(40, XYZB.XSRF_token.length());
		// The kept session must have been replaced by the one that /web/admin set.
		assertNotEquals(loginSession, XYZB.laravel_session);

		String pageToken = XYZB.Page_token;
		String adminSession = XYZB.laravel_session;
		assertEquals("Pass", run(new logout(), "/logout", "statusCode", "200"));
		// StandIn removes a session only when a logout request carries it as a cookie, so its
		// absence shows that logout sent the kept session.
		assertFalse("the kept session was not sent", StandIn.sessions.contains(adminSession));
		assertEquals("", XYZB.laravel_session);
		assertEquals("", XYZB.XSRF_token);
		assertEquals(40, XYZB.Page_token.length());
		assertNotEquals(pageToken, XYZB.Page_token);
	}

	@Test
	public void roomFilesDelReadsCodeOthercodeAndLiteralIds() {
		XYZB.Current_id = "57";
		room_files_del step = new room_files_del();
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("parameter", "\"id\":\"code\"");
		// With Current_id set to 57, the text code is expected to become 57 and Othercode to
		// become 55; a literal id comes back as its bare value.
		assertEquals("57", step.handleInput(data).get("parameter"));
		data.put("parameter", "\"id\":\"Othercode\"");
		assertEquals("55", step.handleInput(data).get("parameter"));
		data.put("parameter", "id=9");
		assertEquals("9", step.handleInput(data).get("parameter"));
	}

	@Test
	public void roomFilesDelFailsOnWrongCodeOrMsgAndOnARowStillInTheDatabase() throws Exception {
		// insert ignore lets the test rerun when these ids already exist.
		TestHelper.sql("xyzb", "insert ignore into xyu_room_files (id) values (?), (?), (?)", 21, 22, 23);
		XYZB.Current_id = "21";
		String result = run(new room_files_del(), "", "parameter", "id=21", "code", "0", "msg", "删除成功");
		// The expected text must report the code and msg mismatches and no DB message.
		assertTrue(result, result.startsWith("Fail:code is expected 0 but actually 200.msg is expected 删除成功"));
		assertFalse(result, result.contains("DB"));

		XYZB.Current_id = "23";
		result = run(new room_files_del(), "", "parameter", "id=22", "code", "200", "msg", "操作成功");
		// Here code and msg match, so the database check alone is expected to fail.
		assertEquals("Fail:xyu_room_files info in DB is wrong;", result);
	}
}
