/*
 * Checks TK's parameter hooks and cleanup, chaining setPublicParameter into setDynamicParameter in
 * the order RunCase uses; setUp clears the shared static maps first.
 */
package com.pelvavex.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvavex.TestHelper;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

public class TKTest {

	@Before
	public void setUp() {
		BasicsGM.PublicParameter.clear();
		BasicsGM.DynamicParameter.clear();
	}

	private static String sign(TK step, String Request, String parameter) {
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("Request", Request);
		data.put("parameter", parameter);
		return step.setDynamicParameter(step.setPublicParameter(data)).get("parameter").toString();
	}

	@Test
	public void appidAddedOnceAndSignIsTheMd5OfTheSortedParameters() {
		// A first instance that is thrown away checks that building TK twice still yields appid
		// only once.
		new TK();
		TK step = new TK();
		// md5sum of "a=1&appid=tiku&YOUR_SIGN_KEY" and of "a=1&appid=tiku&b=2&YOUR_SIGN_KEY"
		assertEquals("a=1&appid=tiku&sign=6695f69d17f85734b8557cc610f458bb", sign(step, "get", "a=1"));
		assertEquals("\"b\":\"2\",\"a\":\"1\",\"appid\":\"tiku\",\"sign\":\"2f9f9820327474e549111d677a61749f\"",
				sign(step, "post", "\"b\":\"2\",\"a\":\"1\""));
		// The reordered pairs b=2&a=1 are expected to give the same sign as the JSON case with the
		// same pairs.
		assertEquals("b=2&a=1&appid=tiku&sign=2f9f9820327474e549111d677a61749f", sign(step, "get", "b=2&a=1"));
		// When the parameter already holds sign, the expected text has only appid appended and no
		// new sign.
		assertEquals("a=1&sign=given&appid=tiku", sign(step, "get", "a=1&sign=given"));
	}

	@Test
	public void cleanMysqlDataDeletesTheListedRows() throws Exception {
		TestHelper.sql("tk", "insert ignore into t_user (user_id) values (?)", 7);
		TestHelper.sql("tk", "insert ignore into t_exam_area (id) values (?)", 8);
		// Ids are registered as strings in TK's static lists, which cleanup is expected to empty.
		TK.user_idList.add("7");
		TK.t_exam_area.add("8");

		new TK().cleanMysqlData();

		assertEquals(0, TestHelper.sql("tk", "select user_id from t_user where user_id = ?", 7));
		assertEquals(0, TestHelper.sql("tk", "select id from t_exam_area where id = ?", 8));
		assertTrue(TK.user_idList.isEmpty() && TK.t_exam_area.isEmpty());
	}
}
