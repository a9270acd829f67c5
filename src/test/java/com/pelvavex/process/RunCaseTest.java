/*
 * Runs the xyzb case file twice: the first run must pass and delete row 3, so the second run,
 * finding no row, must have exactly one failure.
 */
package com.pelvavex.process;

import static org.junit.Assert.assertEquals;

import com.pelvavex.TestHelper;

import org.junit.Test;

public class RunCaseTest {

	@Test
	public void exampleCasesPassAndDeleteTheRowThenFailOnTheSameId() throws Exception {
		TestHelper.startStandIn();
		TestHelper.sql("xyzb", "insert ignore into xyu_room_files (id) values (?)", 3);

		assertEquals(0, RunCase.run("xyzb", "cases/xyzb.tsv"));
		assertEquals(0, TestHelper.sql("xyzb", "select id from xyu_room_files where id = ?", 3));
		assertEquals(1, RunCase.run("xyzb", "cases/xyzb.tsv"));
	}
}
