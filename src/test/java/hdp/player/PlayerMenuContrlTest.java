package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.TextView;

import com.hdp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import hdp.javabean.LiveChannelInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerMenuContrlTest {
	private Activity player;
	private LiveDataHelper data;
	private SharedPreferences pref;

	@Before
	public void setUp() {
		player = Robolectric.buildActivity(Activity.class).setup().get();
		data = LiveDataHelper.getInstance(player);
		data.DropDB();
		pref = player.getSharedPreferences("epgpref", Context.MODE_PRIVATE);
	}

	@Test
	public void clearEmptiesTheDatabaseAndSettingsAfterConfirmThenRestarts() {
		LiveChannelInfo li = new LiveChannelInfo();
		li.num = 1;
		li.name = "CCTV-1";
		li.tid = li.tname = DBHelper.OTHER;
		li.urllist = "http://127.0.0.1:8089/stream.ts?ch=1";
		data.insertChannel(li);
		pref.edit().putInt("scale", 2).commit();
		PlayerMenuContrl menu = new PlayerMenuContrl(player);
		menu.getContentView().findViewById(R.id.clear).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, data.getTypeList().size());
		menu.getContentView().findViewById(R.id.clear).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(data.getTypeList().isEmpty());
		assertFalse(pref.contains("scale"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(StartActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
	}

	@Test
	public void wifiUploadAddsThePostedLinesAsWifiChannels() throws Exception {
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		WifiManager wifi = (WifiManager) player.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		shadowOf(wifi).setConnectionInfo(info);
		PlayerMenuContrl menu = new PlayerMenuContrl(player);
		String shown = ((TextView) menu.getContentView().findViewById(R.id.menu_wifi)).getText().toString();
		String address = "http://127.0.0.1:" + PlayerMenuContrl._port;
		assertTrue(shown, shown.endsWith(address));
		HttpURLConnection get = (HttpURLConnection) new URL(address).openConnection();
		assertEquals(200, get.getResponseCode());
		HttpURLConnection post = (HttpURLConnection) new URL(address).openConnection();
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write(("list=" + URLEncoder.encode("湖南卫视,http://127.0.0.1:8089/stream.ts?ch=11\r\nCCTV-5,http://127.0.0.1:8089/stream.ts?ch=5#http://127.0.0.1:8089/stream.ts?ch=6\r\n", "utf-8")).getBytes());
		out.close();
		assertEquals(200, post.getResponseCode());
		ArrayList<LiveChannelInfo> list = data.getChannelListByTid(DBHelper.DPPLAY_TXT_WIFI_CHANNEL);
		assertEquals(2, list.size());
		assertEquals("湖南卫视 60001 CCTV-5 60002", list.get(0).name + " " + list.get(0).num + " " + list.get(1).name + " " + list.get(1).num);
		assertEquals(2, list.get(1).urllist.split("#").length);
	}
}
