/*
 * Tests LiveDataHelper on the shared database seeded from stubs/server/live.json. Before each test
 * it is emptied and reloaded through initLiveDB, which must report success. Tests reload mid-way
 * to check that a list refresh keeps user data. nums() and tids() flatten channel numbers and type
 * ids into space-separated text for comparison. The tests cover types and sources, custom lists,
 * favourites, hiding, the recently-watched list and plugin records.
 */
package hdp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveDataInfo;
import hdp.javabean.LiveTypeInfo;
import hdp.javabean.UpdateInfo;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The channel data over the stand-in's live.json: types, channels, the user's lists and plugins.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDataHelperTest {
	private LiveDataHelper data;

	@Before
	public void loadLiveJson() throws Exception {
		data = LiveDataHelper.getInstance(RuntimeEnvironment.getApplication());
		data.DropDB();
		reload();
	}

	private void reload() throws Exception {
		String json = new String(Files.readAllBytes(Paths.get("stubs/server/live.json")), "UTF-8");
		assertTrue(data.initLiveDB(new Gson().fromJson(json, LiveDataInfo.class)));
	}

	private String nums(String tid) {
		String s = "";
		for (LiveChannelInfo li : data.getChannelListByTid(tid)) {
			s += " " + li.num;
		}
		return s.trim();
	}

	private String tids() {
		String s = "";
		for (LiveTypeInfo t : data.getTypeList()) {
			s += " " + t.tid;
		}
		return s.trim();
	}

	@Test
	public void liveJsonGivesItsTypesAndChannelsWithTheirSources() {
		assertEquals("yangshi weishi", tids());
		assertEquals("11 12 13", nums("weishi"));
		LiveChannelInfo one = data.getChannelInfoByNum(1);
		// The channel's type, EPG id and replay flag come from live.json.
		assertEquals("CCTV-1 综合 yangshi cctv-1 1", one.name + " " + one.tid + " " + one.epgid + " " + one.huibo);
		// The sources are joined by '#', so element 1 is source 2.
		assertEquals("http://127.0.0.1:8089/stream.ts?ch=1&s=2", one.urllist.split("#")[1]);
		// A number with no channel gives null.
		assertNull(data.getChannelInfoByNum(99));
	}

	@Test
	public void reloadKeepsCustomListsFavouritesAndHiddenChannels() throws Exception {
		LiveChannelInfo mine = new LiveChannelInfo();
		mine.name = "我的台";
		mine.tid = DBHelper.CUSTOM_TID02;
		mine.urllist = "http://127.0.0.1:8089/stream.ts?ch=9";
		// The custom channel, a favourite and a hidden channel are all set before the reload to
		// see that each one survives it.
		data.insertCustomForUp(new ArrayList<LiveChannelInfo>(Arrays.asList(mine)));
		data.updateChannelFav(data.getChannelInfoByNum(2));
		data.hideChannelMore(3);
		reload();
		// The custom channel is numbered CUSTOM_NUM02, and getCnum(2) gives "30002".
		assertEquals(DBHelper.CUSTOM_NUM02, data.GetCustomList().get(0).num);
		assertEquals("30002", data.getCnum(2));
		assertEquals("2", nums(DBHelper.FAVORITE_TID));
		assertEquals("1 2", nums("yangshi"));
		// Types with user channels follow live.json's types: the favourites, then custom02.
		assertEquals("yangshi weishi favorite custom02", tids());
	}

	@Test
	public void hidingShowingAndFavouritesChangeTheLists() {
		// "1" hides and "0" shows. With false the text is matched as a name; with true it is
		// matched in the sources, so "ch=3&s=2" hides channel 3.
		data.updateChannelHide("1", "CCTV-2 财经", false);
		data.updateChannelHide("1", "ch=3&s=2", true);
		assertEquals("1", nums("yangshi"));
		// ManageByTid still lists hidden channels, flagging channel 3 at index 2 with hide 1.
		assertEquals(1, data.ManageByTid("yangshi").get(2).hide);
		// channel_info_view leaves hidden channels out, so only channel 1 remains for yangshi.
		assertEquals(1, DBHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
				.rawQuery("SELECT * FROM channel_info_view WHERE tid = ?", new String[] { "yangshi" }).getCount());
		data.updateChannelHide("0", "CCTV-2 财经", false);
		assertEquals("1 2", nums("yangshi"));
		// updateTypeinfo toggles a type. The first call removes yangshi from the types while
		// ManageByTid still lists its three channels. The second brings it back with all three,
		// including channel 3 hidden earlier.
		data.updateTypeinfo("yangshi");
		assertEquals("weishi", tids());
		assertEquals(3, data.ManageByTid("yangshi").size());
		data.updateTypeinfo("yangshi");
		assertEquals("1 2 3", nums("yangshi"));
		// LookOther fills the area list with the channels that match the text; only 11 湖南卫视 does.
		data.LookOther("湖南");
		assertEquals("11", nums(DBHelper.AREA_TNAME));
		LiveChannelInfo ch = data.getChannelInfoByNum(12);
		// updateChannelFav toggles the favourite, so the second call empties the list again.
		data.updateChannelFav(ch);
		assertEquals("12", nums(DBHelper.FAVORITE_TID));
		data.updateChannelFav(ch);
		assertEquals("", nums(DBHelper.FAVORITE_TID));
	}

	@Test
	public void recentlyWatchedListsNewestFirstWithTheLastSource() throws Exception {
		for (int num : new int[] { 1, 11, 1 }) {
			data.updateChannelLast(data.getChannelInfoByNum(num), false);
			// The 2 ms sleep gives each viewing a distinct time. Watching 1 again moves it ahead
			// of 11, so the list is "1 11" without a duplicate.
			Thread.sleep(2);
		}
		data.updateLastSoure(data.getChannelInfoByNum(11), 1);
		assertEquals("1 11", nums(DBHelper.LAST_TNAME));
		// Channel 11, at index 1, keeps the source stored by updateLastSoure.
		assertEquals(1, data.getChannelListByTid(DBHelper.LAST_TNAME).get(1).lastsource);
		// With the recently-watched type toggled off it is missing from the types, yet watching 12
		// is still recorded. Toggling it back shows "12 1 11".
		data.updateTypeinfo(DBHelper.LAST_TNAME);
		data.updateChannelLast(data.getChannelInfoByNum(12), false);
		assertEquals("yangshi weishi", tids());
		data.updateTypeinfo(DBHelper.LAST_TNAME);
		assertEquals("12 1 11", nums(DBHelper.LAST_TNAME));
	}

	@Test
	public void pluginsRoundTrip() {
		UpdateInfo.Plugin p = new UpdateInfo.Plugin();
		p.name = "hdp.jar";
		p.url = "http://127.0.0.1:8089/hdp.jar";
		p.time = "1";
		data.insertPlugins(new ArrayList<UpdateInfo.Plugin>(Arrays.asList(p)));
		p.time = "2";
		// A second insert under the same name replaces the stored time instead of adding a second
		// record.
		data.insertPlugins(new ArrayList<UpdateInfo.Plugin>(Arrays.asList(p)));
		assertEquals("2", data.getPlugin("hdp.jar").time);
		assertEquals(p.url, data.getPluginUrl("hdp.jar"));
		// An unknown plugin name gives null.
		assertNull(data.getPlugin("other.jar"));
	}
}
