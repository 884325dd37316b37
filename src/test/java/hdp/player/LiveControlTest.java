/*
 * Drives LiveControl, the channel info bar, on a plain activity. The bar fills in number, name and
 * source, reads a cached guide for the channel's epgid, shows progress between the current and
 * next programme, and removes itself after a delay. With no guide it shows a live-only line.
 * HuiBoTv replaces that line with the replay's name, and the bardelay preference shortens the hide
 * delay. The last test checks the speed readout, computed from TrafficStats while preparing.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hdp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTrafficStats;

import hdp.http.MD5Util;
import hdp.javabean.LiveChannelInfo;
import hdp.util.LiveBiz;
import hdp.util.TimeUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The bar as the player drives it: a channel, its source, the guide, the speed test, and hiding.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveControlTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private LiveControl showChannel(String epgid) throws Exception {
		LiveChannelInfo info = new LiveChannelInfo();
		info.num = 1;
		info.name = "CCTV-1";
		info.epgid = epgid;
		LiveControl control = new LiveControl(activity);
		control.SetchannelInfo(info);
		control.setSource("源1");
		control.show();
		idle(500);
		// Waits up to 200 × 10 ms for the guide's first line to be filled.
		for (int i = 0; i < 200 && control.channleEPG1.length() == 0; i++) {
			Thread.sleep(10);
			idle(0);
		}
		return control;
	}

	private static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	private static String text(LiveControl control, int id) {
		return ((TextView) control.findViewById(id)).getText().toString();
	}

	@Test
	public void channelShowsItsGuideAndHidesAfterAutoDismiss() throws Exception {
		// The bar looks for its guide in a cache file named TVMAO_ plus the MD5 of the epgid, so
		// writing it here avoids any network fetch.
		FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "TVMAO_" + MD5Util.getMD5String("cctv-1") + ".txt"));
		// Whatever the clock says, the time lies between 00:00 and 23:59, so these lines are the
		// current and next programme.
		out.write("00:00 早间新闻联播<br/>23:59 晚间新闻联播<br/>".getBytes("utf-8"));
		out.close();
		LiveControl control = showChannel("cctv-1");
		assertEquals("1 CCTV-1 源1", text(control, R.id.channleNum) + " " + text(control, R.id.channleName) + " " + text(control, R.id.channleSource));
		assertEquals("00:00 早间新闻联播", control.channleEPG1.getText().toString());
		assertEquals("23:59 晚间新闻联播", control.channleEPG2.getText().toString());
		assertEquals(8, control.cwTime.length());
		assertEquals(LiveBiz.getLiveProgress("00:00 早间新闻联播", "23:59 晚间新闻联播"), ((ProgressBar) control.findViewById(R.id.bar)).getProgress());
		// Counting the 500 ms already idled in showChannel, the bar is still attached at 19.5 s
		// and gone by 20.5 s.
		idle(19000);
		assertNotNull(control.getParent());
		idle(1000);
		assertNull(control.getParent());
	}

	@Test
	public void noGuideGivesTheLiveTextAReplayItsNameAndBardelayTheTime() throws Exception {
		LiveControl control = showChannel("none");
		assertEquals(TimeUtils.getDate(1) + " 节目以实时播出为准", control.channleEPG1.getText().toString());
		// bardelay is in seconds: a value of 2 lets the 2000 ms idle below remove the bar.
		activity.getSharedPreferences("epgpref", 0).edit().putInt("bardelay", 2).commit();
		control.HuiBoTv("回看节目");
		assertEquals("回看节目", control.channleEPG1.getText().toString());
		idle(2000);
		assertNull(control.getParent());
	}

	@Test
	public void speedShowsWhilePreparing() throws Exception {
		LiveControl control = new LiveControl(activity);
		// Received bytes rise from 100 KB to 400 KB across one second of idle, so the readout
		// shows (400−100)/1 = 300KB/s.
		ShadowTrafficStats.setTotalRxBytes(100 * 1024);
		control.setState(LiveControl.PREPARING);
		ShadowTrafficStats.setTotalRxBytes(400 * 1024);
		idle(1000);
		assertEquals("300KB/s", control.realSpeed.getText().toString());
		// Leaving PREPARING clears the readout.
		control.setState(LiveControl.PREPARED);
		assertEquals("", control.realSpeed.getText().toString());
	}
}
