/*
 * Robolectric tests of the channel-management screen over the channels of stubs/server/live.json.
 * setUp starts the local backend, empties the shared LiveDataHelper database, seeds it from that
 * file and only then builds the activity, so the screen reads the seeded types on setup. Tests
 * click rows, press the type buttons, send D-pad keys to the title and fill in the custom-list
 * dialog. Hiding and importing finish off the main thread, so the tests poll the main looper until
 * the counter text or a toast shows the stored result.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import hdp.TestSupport;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveDataInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

@RunWith(RobolectricTestRunner.class)
public class ManChannelTest {
	private LiveDataHelper data;
	private ManChannel man;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		TestSupport.startBackend();
		data = LiveDataHelper.getInstance(RuntimeEnvironment.getApplication());
		// Dropping first clears hidden flags and lists left by earlier tests, so every test starts
		// from live.json's three yangshi and three weishi channels.
		data.DropDB();
		String json = new String(Files.readAllBytes(Paths.get("stubs/server/live.json")), "UTF-8");
		data.initLiveDB(new Gson().fromJson(json, LiveDataInfo.class));
		man = Robolectric.buildActivity(ManChannel.class).setup().get();
		list = man.findViewById(com.hdp.R.id.channellist);
	}

	/** The numbers and names the player's list (or ManageByTid's, for all) gives, as text. */
	static String channels(ArrayList<LiveChannelInfo> list) {
		// Example: channels 1 and 3 of yangshi give "1 CCTV-1 综合;3 CCTV-3 综艺;", which is the form
		// the assertions compare against.
		String s = "";
		for (LiveChannelInfo li : list)
			s += li.num + " " + li.name + ";";
		return s;
	}

	/** Idles the main looper until the counts say `hidden` (the worker has stored the change), at most 5 s. */
	private void waitForHidden(String hidden) throws InterruptedException {
		// Each round sleeps 50 ms so the worker can run, then idles the looper so the text it
		// posted is applied; 100 rounds give the limit, and the assert after the loop reports the
		// last text seen.
		for (int i = 0; i < 100 && !man.hidenum.getText().toString().equals(hidden); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(hidden, man.hidenum.getText().toString());
	}

	@Test
	public void okHidesAChannelFromThePlayerAndShowsItAgainAsTheTypeButtonsDoForAll() throws Exception {
		assertEquals("共 3 个频道", man.allcocunt.getText().toString());
		// Position 1 is the second row, CCTV-2, and a click on it toggles its hidden flag. The
		// player's list drops it, but the manage list still counts 3 rows.
		list.performItemClick(null, 1, 1);
		waitForHidden("已隐藏 1 个");
		assertEquals("1 CCTV-1 综合;3 CCTV-3 综艺;", channels(data.getChannelListByTid("yangshi")));
		assertEquals(3, list.getCount());
		// A second click on the same row shows it again, so the counter returns to 0.
		list.performItemClick(null, 1, 1);
		waitForHidden("已隐藏 0 个");
		assertEquals(3, data.getChannelListByTid("yangshi").size());

		// HideChannels hides every channel of the current type, giving 3 hidden. yangshi then
		// leaves the type list, so weishi comes first.
		man.HideChannels(null);
		waitForHidden("已隐藏 3 个");
		assertEquals("weishi", data.getTypeList().get(0).tid);
		// A fresh screen still opens on the hidden type, which is why ShowChannels can then bring
		// all three back and restore yangshi as the first type.
		man = Robolectric.buildActivity(ManChannel.class).setup().get();
		assertEquals("央视频道", man.channelname.getText().toString());
		man.ShowChannels(null);
		waitForHidden("已隐藏 0 个");
		assertEquals("yangshi", data.getTypeList().get(0).tid);
	}

	@Test
	public void leftAndRightOnTheTitleMoveThroughTheTypes() {
		assertTrue(man.channelname.isFocused());
		// With two types, right from yangshi goes to weishi, a second right wraps back to yangshi,
		// and left from yangshi wraps to weishi.
		man.channelname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("卫视频道", man.channelname.getText().toString());
		assertEquals("11 湖南卫视;12 浙江卫视;13 江苏卫视;", channels(man.liveInfos));
		man.channelname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("央视频道", man.channelname.getText().toString());
		man.channelname.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals("卫视频道", man.channelname.getText().toString());
	}

	@Test
	public void aListAtATypedAddressComesInUnderTheChosenCustomList() throws InterruptedException {
		// CustomPass opens a dialog whose view is one EditText; the neutral button imports the
		// list at the typed address on the local backend.
		man.CustomPass(null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("http://127.0.0.1:8089/list.txt");
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// The import finishes off the main thread, so the test idles up to 100 × 50 ms until a
		// toast appears.
		for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("导入了 2 个频道", ShadowToast.getTextOfLatestToast());
		ArrayList<LiveChannelInfo> custom = data.getChannelListByTid(DBHelper.CUSTOM_TID03);
		// The two imported lines are numbered in order from 40001 in the CUSTOM_TID03 list.
		assertEquals("40001 凤凰卫视;40002 东方卫视;", channels(custom));
		// A line's several sources end up in urllist joined by '#'.
		assertTrue(custom.get(0).urllist.endsWith("ch=21&s=1#http://127.0.0.1:8089/stream.ts?ch=21&s=2"));
	}
}
