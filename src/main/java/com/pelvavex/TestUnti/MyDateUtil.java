/*
 * Computes times offset from now with Calendar, as a Date or as text in the default time zone.
 */
package com.pelvavex.TestUnti;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The current time moved by the given hours, minutes and seconds; negative values go back.
 */
public class MyDateUtil {

	public static Date getTimeDate(int hours, int minutes, int seconds) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add carries overflow across fields, so hours=1, minutes=-40 lands 20 minutes
		// ahead.
		calendar.add(Calendar.HOUR_OF_DAY, hours);
		calendar.add(Calendar.MINUTE, minutes);
		calendar.add(Calendar.SECOND, seconds);
		return calendar.getTime();
	}

	public static String getTime(int hours, int minutes, int seconds) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(getTimeDate(hours, minutes, seconds));
	}

}
