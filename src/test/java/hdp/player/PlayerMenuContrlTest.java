/*
 * Robolectric tests of the player's popup menu. open() commits known values into the "epgpref"
 * preferences, seeds channels through a LivePlayerTest instance and stores a decoder-library
 * plugin whose address is the local backend's vitamio.zip. It then opens the player on channel 1
 * and presses MENU. menu(), text() and keys() reach the newest popup and send key down/up pairs to
 * a focused row, and click() presses a dialog button and idles. The tests check the preferences,
 * the playing view, started intents and the database after each menu action.
 */
package hdp.player;

import static hdp.player.LivePlayerTest.STREAM;
import static hdp.player.LivePlayerTest.idle;
import static hdp.player.LivePlayerTest.key;
import static hdp.player.LivePlayerTest.plays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hdp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import hdp.javabean.LiveChannelInfo;
import hdp.javabean.UpdateInfo;
import hdp.util.DBHelper;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The menu as MENU opens it in the player over live.json's channels (seeded as LivePlayerTest does).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenuContrlTest {
	/**
	 * The LivePlayerTest instance supplies the seeding, its LiveDataHelper and the player opener,
	 * so this class sees the same channels as LivePlayerTest.
	 */
	final LivePlayerTest live = new LivePlayerTest();
	BaseActivity player;
	SharedPreferences pref;

	@Before
	public void open() throws Exception {
		pref = RuntimeEnvironment.getApplication().getSharedPreferences("epgpref", Context.MODE_PRIVATE);
		// The values are committed before the player opens so the menu shows them: scale 2, font
		// size 0 and boot start on give the texts asserted in the first test.
		pref.edit().putInt("scale", 2).putInt("fontsize", 0).putBoolean("bootstart", true).commit();
		live.setUp();
		UpdateInfo.Plugin zip = new UpdateInfo.Plugin();
		zip.name = PlayerMenuContrl.SO_PLUGIN;
		// STREAM ends in "stream.ts?ch=", so the replace gives vitamio.zip on the same host; the
		// soft-decoder test downloads from there.
		zip.url = STREAM.replace("stream.ts?ch=", "vitamio.zip");
		zip.time = "1";
		live.data.insertPlugins(new ArrayList<UpdateInfo.Plugin>(Arrays.asList(zip)));
		player = live.open(1);
		key(player, KeyEvent.KEYCODE_MENU);
		idle(0);
	}

	View menu() {
		// The newest popup is taken as the menu, and the isShowing assertion makes every helper
		// fail at once if the menu has closed.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	String text(int id) {
		return ((TextView) menu().findViewById(id)).getText().toString();
	}

	/** Keys on the row id as the focused one. */
	void keys(int id, int... codes) {
		View menu = menu();
		// Focusing the row first makes the root's key dispatch reach that row's handler; each code
		// is sent as a down and an up, as a real key press would be.
		menu.findViewById(id).requestFocus();
		for (int code : codes) {
			menu.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			menu.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	@Test
	public void menuShowsTheValuesAndClosesOnMenuOrAfterAWhile() {
		assertEquals("16:9 小 正常 开机启动 上次观看 硬解", text(R.id.scalorTv) + " " + text(R.id.sizeTv) + " "
				+ text(R.id.TurnTv) + " " + text(R.id.startsTv) + " " + text(R.id.jiemaTv));
		assertEquals(View.VISIBLE, menu().findViewById(R.id.huikan).getVisibility());
		// MENU pressed while the menu is open closes it.
		keys(R.id.vollayout, KeyEvent.KEYCODE_MENU);
		assertFalse(player.menuContrl.isShowing());
		key(player, KeyEvent.KEYCODE_MENU);
		// After 9000 of idling the menu is still open. A key on the starts row restarts its
		// timeout, so it is open 9000 after that key and closed 1000 later.
		idle(9000);
		// Right on the starts row moves the stored startlive from 0 to 1.
		keys(R.id.starts, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, pref.getInt("startlive", 0));
		idle(9000);
		assertTrue(player.menuContrl.isShowing());
		idle(1000);
		assertFalse(player.menuContrl.isShowing());
	}

	@Test
	public void rightOnScaleChangesThePlayingViewsScaleAndKeepsIt() {
		// Two rights from scale 2 end at 0, so the value wraps around. The playing VideoView and
		// the stored preference both take the new scale.
		keys(R.id.scalor, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, ((hdp.widget.VideoView) player.video).getScale());
		assertEquals(0, pref.getInt("scale", -1));
	}

	@Test
	public void turnReversesDown() throws Exception {
		// Left flips the channel direction and BACK closes the menu. DOWN from channel 1 then
		// plays channel 3 on source 1.
		keys(R.id.Turn, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_BACK);
		key(player, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(STREAM + "3&s=1", plays(player, 3, 1));
	}

	@Test
	public void softWithoutItsLibrariesDownloadsThemThenSwitchesToLivePlayerS() throws Exception {
		// With no libraries present, right on the decoder row asks to download them. The positive
		// button starts the download, and the loop waits up to 300 × 10 ms for libffmpeg.so under
		// SO_DIR.
		keys(R.id.jiema, KeyEvent.KEYCODE_DPAD_RIGHT);
		click(DialogInterface.BUTTON_POSITIVE);
		File lib = new File(player.getFilesDir(), PlayerMenuContrl.SO_DIR + "/libffmpeg.so");
		for (int i = 0; i < 300 && !lib.exists(); i++) {
			Thread.sleep(10);
			idle(0);
		}
		// Once the library exists, the same key switches straight to LivePlayerS, passing the
		// current channel, storing jiema 1 and finishing this player.
		keys(R.id.jiema, KeyEvent.KEYCODE_DPAD_RIGHT);
		Intent next = shadowOf(player).getNextStartedActivity();
		assertEquals(LivePlayerS.class.getName(), next.getComponent().getClassName());
		assertEquals(1, ((LiveChannelInfo) next.getSerializableExtra("channel")).num);
		assertEquals(1, pref.getInt("jiema", 0));
		assertTrue(player.isFinishing());
	}

	@Test
	public void clearEmptiesTheDatabaseAndSettingsAfterConfirmThenRestarts() {
		// The first confirm empties the types and removes the stored settings. A second dialog's
		// positive button then restarts into StartActivity and finishes the player.
		keys(R.id.clear, KeyEvent.KEYCODE_DPAD_CENTER);
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(live.data.getTypeList().isEmpty());
		assertFalse(pref.contains("scale"));
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(StartActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		assertTrue(player.isFinishing());
	}

	static void click(int button) {
		// idle(0) lets the work posted by the button's handler run before the caller asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	@Test
	public void wifiUploadAddsThePostedLinesAsWifiChannels() throws Exception {
		// Robolectric's WifiManager is given a connection with address 127.0.0.1. A
		// PlayerMenuContrl built afterwards shows an upload address this test can reach.
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
		shadowOf((WifiManager) player.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		String shown = ((TextView) new PlayerMenuContrl(player).getContentView().findViewById(R.id.menu_wifi)).getText().toString();
		String address = shown.substring(shown.indexOf("http://"));
		assertEquals("http://127.0.0.1:" + PlayerMenuContrl.uploadPort, address);
		// A GET answers 200. The POST then sends a form field list of "name,sources" lines
		// separated by CRLF, with several sources joined by '#'.
		assertEquals(200, ((HttpURLConnection) new URL(address).openConnection()).getResponseCode());
		HttpURLConnection post = (HttpURLConnection) new URL(address).openConnection();
		post.setDoOutput(true);
		OutputStream out = post.getOutputStream();
		out.write(("list=" + URLEncoder.encode("湖南卫视," + STREAM + "11\r\nCCTV-5," + STREAM + "5#" + STREAM + "6\r\n", "utf-8")).getBytes());
		out.close();
		assertEquals(200, post.getResponseCode());
		ArrayList<LiveChannelInfo> list = live.data.getChannelListByTid(DBHelper.DPPLAY_TXT_WIFI_CHANNEL);
		// Posted channels are stored under DPPLAY_TXT_WIFI_CHANNEL, numbered in posting order from
		// 60001.
		assertEquals("湖南卫视 60001 CCTV-5 60002", list.get(0).name + " " + list.get(0).num + " " + list.get(1).name + " " + list.get(1).num);
		assertEquals(STREAM + "5#" + STREAM + "6", list.get(1).urllist);
	}
}
