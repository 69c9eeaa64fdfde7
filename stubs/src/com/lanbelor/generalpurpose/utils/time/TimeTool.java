// Stand-in for the framework's time utilities (the real library is not served by any registry).
package com.lanbelor.generalpurpose.utils.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeTool {

	private TimeTool() {}

	/**
	 * ISO-8601 in UTC with milliseconds, e.g. 2026-12-17T18:54:03.120Z.
	 */
	public static String date2StrgUTC(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
