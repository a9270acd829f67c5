/*
 * Checks the TestUnti helpers against fixed inputs, and checks the date helpers against the clock
 * with a tolerance.
 */
package com.pelvavex.TestUnti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TestUntiTest {

	@Test
	public void getParameterReadsJsonAndQueryAndAnswersEmptyWhenAbsent() {
		assertEquals("57", MapUtil.getParameter("\"id\":\"57\",\"name\":\"a\"", "id"));
		assertEquals("57", MapUtil.getParameter("name=a&id=57&b=1", "id"));
		// In "user_id" the character before id is _, which is not a start, comma, &, { or space,
		// so nothing matches and the result is empty.
		assertEquals("", MapUtil.getParameter("\"user_id\":\"57\"", "id"));
		assertEquals("", MapUtil.getParameter("", "id"));
	}

	@Test
	public void decodeUnicodeTurnsEscapesIntoCharactersAndKeepsNull() {
		assertEquals("操作成功 ok", StringUtils.decodeUnicode("\\u64cd\\u4f5c\\u6210\\u529f ok"));
		assertNull(StringUtils.decodeUnicode(null));
	}

	@Test
	public void verificationStringNeedsEveryPart() {
		String[] parts = StringUtils.getArrayString("id,57", ",");
		assertTrue(StringUtils.VerificationString("{id=57}", parts));
		assertFalse(StringUtils.VerificationString("{id=58}", parts));
	}

	@Test
	public void dateOffsetsMoveNowByHoursMinutesAndSeconds() {
		long now = System.currentTimeMillis();
		long moved = MyDateUtil.getTimeDate(1, -40, 5).getTime();
		// 1 hour minus 40 minutes plus 5 seconds is 20×60000+5000 = 1,205,000 ms; the 2000 ms
		// delta allows for the time between the two clock reads.
		assertEquals(now + (60 - 40) * 60000 + 5000, moved, 2000);
		assertTrue(MyDateUtil.getTime(0, -10, 0).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
	}
}
