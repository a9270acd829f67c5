/*
 * Checks NWN's dynamic-parameter hook and its cleanup against the nwn database; setUp clears the
 * shared parameter maps so values left by other tests do not leak in.
 */
package com.pelvavex.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvavex.TestHelper;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;

public class NWNTest {

	@Before
	public void setUp() {
		BasicsGM.PublicParameter.clear();
		BasicsGM.DynamicParameter.clear();
	}

	@Test
	public void dynamicParameterAddedToGetAndJsonParameters() {
		NWN step = new NWN();
		BasicsGM.DynamicParameter.put("nonce", "code");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("Request", "get");
		data.put("parameter", "a=1");
		// The test expects a get parameter to gain &nonce=ppp, and a post JSON parameter to gain
		// ,"nonce":"ppp".
		assertEquals("a=1&nonce=ppp", step.setDynamicParameter(data).get("parameter"));
		data.put("Request", "post");
		data.put("parameter", "\"a\":\"1\"");
		assertEquals("\"a\":\"1\",\"nonce\":\"ppp\"", step.setDynamicParameter(data).get("parameter"));
	}

	@Test
	public void cleanMysqlDataDeletesTheListedRows() throws Exception {
		TestHelper.sql("nwn", "insert into n_admin (card_no) values (?)", "C100");
		TestHelper.sql("nwn", "insert ignore into n_package (id) values (?)", 9);
		TestHelper.sql("nwn", "insert ignore into n_user (id) values (?)", 10);
		// The ids to delete are registered as strings in NWN's static lists, which cleanup is
		// expected to empty.
		NWN.n_admin_card_no_List.add("C100");
		NWN.n_package_idList.add("9");
		NWN.user_id_List.add("10");

		new NWN().cleanMysqlData();

		// Each select counts the matching rows through TestHelper.sql, so 0 means the row is gone.
		assertEquals(0, TestHelper.sql("nwn", "select id from n_admin where card_no = ?", "C100"));
		assertEquals(0, TestHelper.sql("nwn", "select id from n_package where id = ?", 9));
		assertEquals(0, TestHelper.sql("nwn", "select id from n_user where id = ?", 10));
		assertTrue(NWN.n_admin_card_no_List.isEmpty() && NWN.n_package_idList.isEmpty() && NWN.user_id_List.isEmpty());
	}
}
