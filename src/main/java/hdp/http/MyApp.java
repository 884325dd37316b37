/*
 * Holds the current and next programme titles as static strings shared by callers, with helpers
 * that test for a substring, cut text between marks and fetch pages.
 */
package hdp.http;

import java.io.IOException;

/**
 * The programme guide's shared state and the small text and network helpers LiveBiz uses.
 */
public class MyApp {
	/** Current and next programme; "-" until a guide is known. */
	public static String LiveEpg = "-";
	public static String LiveNextEpg = "-";

	public static boolean is_str(String s, String part) {
		return s != null && part != null && s.contains(part);
	}

	/** The text between the first start mark and the end mark after it, or "". */
	public static String vst_jq(String s, String start, String end) {
		// Example: vst_jq("a[b]c", "[", "]") finds "[" at 1, starts at 2, finds "]" at 3 and
		// returns "b"; if no end mark follows, everything after the start mark is returned.
		int from = s.indexOf(start);
		if (from < 0)
			return "";
		from += start.length();
		int to = s.indexOf(end, from);
		return to < 0 ? s.substring(from) : s.substring(from, to);
	}

	/** GET as text, or null when it fails. */
	public static String curl(String url) {
		return NetWorkHelper.getContent(url, null, null);
	}

	public static String executeHttpGet(String url, boolean utf8) throws IOException {
		HttpResult hr = HttpClientHelper.get(url, null, null);
		// Both a null result and any status but 200 become an IOException; otherwise the body is
		// decoded as UTF-8 or GBK.
		if (hr == null || hr.getStatusCode() != 200)
			throw new IOException("GET " + url + " failed");
		return hr.getHtml(utf8 ? "utf-8" : "gbk");
	}
}
