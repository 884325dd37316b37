/*
 * Tests LiveBiz.getLiveEPG over guide files written straight into the cache directory. epg() names
 * the file from a prefix plus the MD5 of the EPG id, with .xml for the empty prefix and .txt
 * otherwise. It then returns the guide Bundle, whose "dqjm" and "xgjm" hold the current and next
 * programme. Each test pairs one id form with its prefix and file format, and uses programmes at
 * 00:00 and 23:59 so that at almost any hour the first is current and the second next.
 */
package hdp.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hdp.http.MD5Util;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The guide of each of the four kinds of EPG id, read from today's cache file.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBizTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private Bundle epg(String epgId, String prefix, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), prefix + MD5Util.getMD5String(epgId) + (prefix.isEmpty() ? ".xml" : ".txt")));
		out.write(text.getBytes("utf-8"));
		out.close();
		return LiveBiz.getLiveEPG(context, epgId);
	}

	private static void assertGuide(Bundle guide, String current, String next) {
		assertEquals(current, guide.getString("dqjm"));
		assertEquals(next, guide.getString("xgjm"));
	}

	@Test
	public void hdpIdReadsTimeAndNameLines() throws Exception {
		assertGuide(epg("cctv-1", "TVMAO_", "00:00 早间新闻联播<br/>23:59 晚间新闻联播<br/>"), "00:00 早间新闻联播", "23:59 晚间新闻联播");
	}

	@Test
	public void tvsouIdReadsTheXmlProgrammes() throws Exception {
		// The PT times carry today's date from TimeUtils.getDate(4), with '/' turned into '-'.
		String day = TimeUtils.getDate(4).replace("/", "-");
		assertGuide(epg("hunan@5", "", "<?xml version=\"1.0\"?><C><P><PN>早间新闻联播</PN><PT>" + day + " 00:00:00</PT></P>"
				+ "<P><PN>晚间新闻联播</PN><PT>" + day + " 23:59:00</PT></P></C>"), "00:00 早间新闻联播", "23:59 晚间新闻联播");
	}

	@Test
	public void letvIdReadsThePlaylist() throws Exception {
		assertGuide(epg("letv-cctv1", "letv-", "[{\"id\":\"1\",\"playTime\":\"00:00:00\",\"a\":\"\",\"b\":\"\",\"title\":\"早间新闻联播\",\"c\":\"\"},"
				+ "{\"id\":\"2\",\"playTime\":\"23:59:00\",\"a\":\"\",\"b\":\"\",\"title\":\"晚间新闻联播\",\"c\":\"\"}]"),
				"00:00 早间新闻联播", "23:59 晚间新闻联播");
	}

	@Test
	public void mgtvIdReadsTheItems() throws Exception {
		// mgtv times are written as HHmmss without colons, and this guide gives names without
		// times.
		assertGuide(epg("mgtv-hunan", "mgtv-", "<list><item name=\"早间新闻联播\" time=\"000000\"/><item name=\"晚间新闻联播\" time=\"235900\"/></list>"),
				"早间新闻联播", "晚间新闻联播");
	}

	@Test
	public void noGuideGivesTheLiveText() throws Exception {
		// No cache file exists for "none", so the guide falls back to today's date and the
		// live-broadcast text.
		Bundle guide = LiveBiz.getLiveEPG(context, "none");
		assertEquals(TimeUtils.getDate(1) + " 节目以实时播出为准", guide.getString("dqjm"));
	}

	@Test
	public void progressStopsAtAHundred() {
		// When the next programme starts at the same minute as the current one, the progress is
		// 100.
		assertEquals(100, LiveBiz.getLiveProgress("00:00 早间新闻联播", "00:00 晚间新闻联播"));
	}
}
