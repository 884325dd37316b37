/*
 * Checks that channels sent through the Hdiy binder of DiyService end up in LiveDataHelper's
 * custom-channel list, and that an empty name with an empty address empties that list again. The
 * service is created and bound in-process, so each call runs directly. The store is written on
 * another thread, so the test polls the database instead of reading it once.
 */
package hdp.http;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hdp.javabean.LiveChannelInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

import java.util.ArrayList;

/**
 * Another app binds DiyService and sends channels through Hdiy; they are stored off the binder thread.
 */
@RunWith(RobolectricTestRunner.class)
public class DiyServiceTest {

	/**
	 * Polls up to 100 times at 50 ms each, about 5 s, until the custom list has size entries. It
	 * then asserts the size, so a timeout fails with the real count.
	 */
	private static ArrayList<LiveChannelInfo> waitForChannels(LiveDataHelper data, int size) throws InterruptedException {
		for (int i = 0; i < 100 && data.getChannelListByTid(DBHelper.DPPLAY_TXT_CUSTOM_CHANNEL).size() != size; i++) {
			Thread.sleep(50);
		}
		ArrayList<LiveChannelInfo> list = data.getChannelListByTid(DBHelper.DPPLAY_TXT_CUSTOM_CHANNEL);
		assertEquals(size, list.size());
		return list;
	}

	@Test
	public void insertDiyListStoresTheChannelsAndAnEmptyAddressClearsThem() throws Exception {
		LiveDataHelper data = LiveDataHelper.getInstance(RuntimeEnvironment.getApplication());
		// Starting from an empty database keeps channels from other tests out of the counts.
		data.DropDB();
		Hdiy diy = Hdiy.Stub.asInterface(Robolectric.buildService(DiyService.class).create().get().onBind(new Intent()));
		// 0 is the result InsertDiyList gives here for an accepted channel.
		assertEquals(0, diy.InsertDiyList("朋友台", "http://127.0.0.1:8089/stream.ts?ch=7"));
		assertEquals(0, diy.InsertDiyList("朋友台二", "http://127.0.0.1:8089/stream.ts?ch=8"));
		ArrayList<LiveChannelInfo> list = waitForChannels(data, 2);
		assertEquals("朋友台 http://127.0.0.1:8089/stream.ts?ch=7", list.get(0).name + " " + list.get(0).urllist);
		// An empty name with an empty address is expected to drop the list to zero entries.
		diy.InsertDiyList("", "");
		waitForChannels(data, 0);
	}
}
