/*
 * Covers LivePlayer, the hard-decoder player, over live.json's channels, which are seeded into
 * LiveDataHelper before each test. Keys go in as down/up pairs. plays() polls until the video view
 * holds an expected address, so each step checks both which channel and which source won. The
 * tests cover channel keys with and without the turn preference, source keys, errors and the
 * source timeout, digit entry, and the channel list dialog. They also cover hidden types, a replay
 * result, the remembered channel and source, and the exit dialog's cleanup. The static helpers are
 * shared with LivePlayerSTest.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.hdp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hdp.TestSupport;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveDataInfo;
import hdp.util.LiveDataHelper;
import hdp.widget.SoftVideoView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The hard-decoder player over live.json's channels, driven by the remote's keys.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
	/**
	 * Each source's address is this prefix, the channel number, "&s=" and the 1-based source
	 * number, so channel 12's second source ends in 12&s=2.
	 */
	static final String STREAM = "http://127.0.0.1:8089/stream.ts?ch=";
	LiveDataHelper data;

	@Before
	public void setUp() throws Exception {
		data = seed();
	}

	/** live.json's channels in the database (LivePlayerSTest's too). */
	static LiveDataHelper seed() throws Exception {
		TestSupport.startBackend();
		LiveDataHelper data = LiveDataHelper.getInstance(RuntimeEnvironment.getApplication());
		// Dropping first means each test starts from live.json alone, without earlier favourites,
		// hidden channels or last-watched marks.
		data.DropDB();
		LiveDataInfo live = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/live.json")), "UTF-8"), LiveDataInfo.class);
		for (LiveChannelInfo c : live.live)
			c.epgid = null; // the bar's guide would ask outside hosts
		data.initLiveDB(live);
		return data;
	}

	/** The player, once it plays its start channel ch's first source. */
	BaseActivity open(int ch) throws InterruptedException {
		BaseActivity player = Robolectric.buildActivity(LivePlayer.class).setup().get();
		// Fails the test unless the start channel is on its first source.
		assertEquals(STREAM + ch + "&s=1", plays(player, ch, 1));
		return player;
	}

	static Dialog dialog(Activity activity, int code) {
		key(activity, code);
		// The dialog the key opened, taken as the latest dialog shown.
		return ShadowDialog.getLatestDialog();
	}

	/** The address the player's view was given last, once it is ch's source s. */
	static String plays(BaseActivity player, int ch, int s) throws InterruptedException {
		String url = STREAM + ch + "&s=" + s;
		// Up to 300 × 10 ms. It returns the path as it stands, so a mismatch shows the actual
		// address in the assertion.
		for (int i = 0; i < 300 && !url.equals(path(player)); i++) {
			Thread.sleep(10);
			idle(0);
		}
		return path(player);
	}

	static String path(BaseActivity player) {
		// LivePlayerS plays through SoftVideoView, which keeps its own path; otherwise the view is
		// a VideoView read through its shadow.
		return player.video instanceof SoftVideoView ? ((SoftVideoView) player.video).getPath()
				: shadowOf((android.widget.VideoView) player.video).getVideoPath();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void key(Activity activity, int... codes) {
		for (int code : codes) {
			// Each code gets a down and then an up, in order, so several codes type a sequence
			// such as 1 then 2.
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		}
	}

	@Test
	public void opensOnTheLastWatchedChannelAndSourceAndKeepsThem() throws Exception {
		// Marking 12 as last watched makes the player open there instead of on channel 1.
		data.updateChannelLast(data.getChannelInfoByNum(12), false);
		BaseActivity player = open(12);
		assertEquals("12  浙江卫视\n源 1/2", player.welText.getText().toString());
		key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(STREAM + "12&s=2", plays(player, 12, 2));
		// lastsource is stored as 1 for the second source. The write happens off this thread, so
		// this waits up to 3 s for it before a new player is built.
		for (int i = 0; i < 300 && data.getChannelInfoByNum(12).lastsource != 1; i++)
			Thread.sleep(10);
		player = Robolectric.buildActivity(LivePlayer.class).setup().get();
		assertEquals(STREAM + "12&s=2", plays(player, 12, 2));
	}

	@Test
	public void keysChangeChannelAndSourceAndFailingSourcesMoveOn() throws Exception {
		BaseActivity player = open(1);
		key(player, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(STREAM + "2&s=1", plays(player, 2, 1));
		// the info bar shows the channel (its guide: LiveControlTest)
		assertTrue(player.control.isShown());
		assertEquals("CCTV-2 财经 源 1/2", ((android.widget.TextView) player.control.findViewById(R.id.channleName)).getText() + " "
				+ ((android.widget.TextView) player.control.findViewById(R.id.channleSource)).getText());
		// Without turn, two UP presses from 2 land on 3. With turn set, one UP from 3 gives 1.
		key(player, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(STREAM + "3&s=1", plays(player, 3, 1));
		player.getSharedPreferences("epgpref", 0).edit().putBoolean("turn", true).commit();
		key(player, KeyEvent.KEYCODE_DPAD_UP);
		assertEquals(STREAM + "1&s=1", plays(player, 1, 1));
		// An error from the view makes the player try the next source of the same channel.
		shadowOf((android.widget.VideoView) player.video).getOnErrorListener().onError(null, 1, 0);
		assertEquals(STREAM + "1&s=2", plays(player, 1, 2));
		key(player, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(STREAM + "1&s=1", plays(player, 1, 1));
		idle(15000); // sourcetimeout: not prepared in time
		assertEquals(STREAM + "1&s=2", plays(player, 1, 2));
		// Channel 1 is on its second source. Completion there leaves nothing to try, so the player
		// shows live_nosource.
		shadowOf((android.widget.VideoView) player.video).getOnCompletionListener().onCompletion(null);
		idle(0);
		assertEquals(player.getString(R.string.live_nosource), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void digitsJumpToTheirNumberAndBackReturns() throws Exception {
		BaseActivity player = open(1);
		key(player, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2);
		// The digits are gathered and acted on after a pause; 1.5 s lets that timer fire, so 1
		// then 2 become channel 12.
		idle(1500);
		assertEquals(STREAM + "12&s=1", plays(player, 12, 1));
		// Back returns to the previously played channel here instead of opening the exit dialog.
		key(player, KeyEvent.KEYCODE_BACK);
		assertEquals(STREAM + "1&s=1", plays(player, 1, 1));
		// No channel has number 99, so the player stays on 1.
		key(player, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_9);
		idle(1500);
		assertEquals(1, player.channelInfo.num);
	}

	@Test
	public void okOpensTheListWhereChoosingPlays() throws Exception {
		BaseActivity player = open(1);
		Dialog list = dialog(player, KeyEvent.KEYCODE_DPAD_CENTER);
		// DPAD_RIGHT in the dialog moves to the next type, whose name appears in list_type.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		ListView channels = list.findViewById(R.id.list_channels);
		assertEquals("卫视频道", ((android.widget.TextView) list.findViewById(R.id.list_type)).getText().toString());
		// Row 1 of that type is channel 12.
		channels.performItemClick(null, 1, 0);
		assertEquals(STREAM + "12&s=1", plays(player, 12, 1));
		data.updateChannelFav(player.channelInfo); // a type that came since is in the list
		dialog(player, KeyEvent.KEYCODE_DPAD_CENTER).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		// The first dialog's view is read here, so the player reuses the same dialog and refills
		// its types.
		assertEquals("我的收藏", ((android.widget.TextView) list.findViewById(R.id.list_type)).getText().toString());
	}

	@Test
	public void hidingThePlayingChannelsTypeGoesOnWithTheFirstShownType() throws Exception {
		BaseActivity player = open(1);
		// Hiding channels 1 to 3 hides the playing channel's type. Result request 2 then makes the
		// player reload its types.
		for (int num = 1; num <= 3; num++)
			data.hideChannelMore(num);
		((LivePlayer) player).onActivityResult(2, Activity.RESULT_CANCELED, null);
		// DOWN now moves within the first type still shown, which starts at 12.
		key(player, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(STREAM + "12&s=1", plays(player, 12, 1));
	}

	@Test
	public void replayFromHuiboListPlays() throws Exception {
		BaseActivity player = open(1);
		((LivePlayer) player).onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("url", STREAM + "1&s=9").putExtra("name", "新闻"));
		assertEquals(STREAM + "1&s=9", plays(player, 1, 9));
		// IsHuiBo is static, so it stays set for later code in the same process.
		assertTrue(BaseActivity.IsHuiBo);
	}

	@Test
	public void backShowsTheExitDialogAndExitFinishesAndDropsTheDownloadedPackage() throws Exception {
		BaseActivity player = open(1);
		// An empty hdp.apk in the external cache is enough for the exit path to find a downloaded
		// package.
		java.io.File apk = new java.io.File(player.getExternalCacheDir(), "hdp.apk");
		apk.createNewFile();
		Dialog exit = dialog(player, KeyEvent.KEYCODE_BACK);
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.exit_ok).performClick();
		// Lets the posted exit work run before the checks.
		idle(500);
		assertTrue(player.isFinishing());
		assertFalse(apk.exists());
	}
}
