package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hdp.R;

import static hdp.player.LivePlayerTest.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import hdp.javabean.LiveChannelInfo;
import hdp.util.DBHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * The menu as MENU opens it in the player over live.json's channels (seeded as LivePlayerTest does).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMenuContrlTest {
	final LivePlayerTest live = new LivePlayerTest();
	BaseActivity player;
	SharedPreferences pref;

	@Before
	public void open() throws Exception {
		pref = RuntimeEnvironment.getApplication().getSharedPreferences("epgpref", Context.MODE_PRIVATE);
		pref.edit().putInt("scale", 2).putInt("fontsize", 0).putBoolean("bootstart", true).commit();
		live.seed();
		player = live.open(1);
		key(player, KeyEvent.KEYCODE_MENU);
		idle(0);
	}

	View menu() {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup.getContentView();
	}

	String text(int id) {
		return ((TextView) menu().findViewById(id)).getText().toString();
	}

	/** Keys on the row id as the focused one. */
	void keys(int id, int... codes) {
		menu().findViewById(id).requestFocus();
		for (int code : codes)
			menu().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	@Test
	public void menuShowsTheValuesAndClosesOnMenuOrAfterAWhile() {
		assertEquals("16:9 小 正常 开机启动 上次观看 硬解", text(R.id.scalorTv) + " " + text(R.id.sizeTv) + " "
				+ text(R.id.TurnTv) + " " + text(R.id.startsTv) + " " + text(R.id.jiemaTv));
		assertEquals(View.VISIBLE, menu().findViewById(R.id.huikan).getVisibility());
		keys(R.id.vollayout, KeyEvent.KEYCODE_MENU);
		assertFalse(player.menuContrl.isShowing());
		key(player, KeyEvent.KEYCODE_MENU);
		idle(9000);
		keys(R.id.starts, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(1, pref.getInt("startlive", 0));
		idle(9000);
		assertTrue(player.menuContrl.isShowing());
		idle(1000);
		assertFalse(player.menuContrl.isShowing());
	}

	@Test
	public void rightOnScaleChangesThePlayingViewsScaleAndKeepsIt() {
		keys(R.id.scalor, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(0, ((hdp.widget.VideoView) player.video).getScale());
		assertEquals(0, pref.getInt("scale", -1));
		assertEquals(player.getResources().getStringArray(R.array.live_scales)[0], text(R.id.scalorTv));
	}

	@Test
	public void turnReversesDown() throws Exception {
		keys(R.id.Turn, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_BACK);
		key(player, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(STREAM + "3&s=1", plays(player, 3, 1));
	}
}
