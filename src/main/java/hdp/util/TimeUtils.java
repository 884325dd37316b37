/*
 * Formats the current moment with a fresh SimpleDateFormat in the default locale and time zone;
 * type indexes FORMATS directly, so only 0, 1 and 4 work.
 */
package hdp.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
	private static final String[] FORMATS = { "yyyy/MM/dd HH:mm:ss", "HH:mm", null, null, "yyyy/MM/dd" };

	/** Now as 0: yyyy/MM/dd HH:mm:ss, 1: HH:mm, 4: yyyy/MM/dd, the forms LiveBiz parses. */
	public static String getDate(int type) {
		return new SimpleDateFormat(FORMATS[type]).format(new Date());
	}
}
