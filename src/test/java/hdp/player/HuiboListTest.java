/*
 * Tests HuiboList, the replay screen. It loads a channel's days, then one day's programmes, and
 * hands the chosen programme's address and name back to its caller. Each load shows a bar that the
 * loader's message hides, so loaded() waits on that bar. Channel cctv-2 has no replay data on the
 * backend. That case, and a reply that isn't JSON, must give the same failure toast without
 * closing the screen. The last test round-trips HuiboDataInfo through a Parcel.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;
import com.hdp.R;

import hdp.TestSupport;
import hdp.javabean.HuiboDataInfo;

@RunWith(RobolectricTestRunner.class)
public class HuiboListTest {

	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	private HuiboList start(String epgid) throws InterruptedException {
		// The epgid selects which replay data the backend serves; the name becomes the screen's
		// header.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HuiboList.class)
				.putExtra("epgid", epgid).putExtra("name", "CCTV-1 综合");
		return loaded(Robolectric.buildActivity(HuiboList.class, intent).setup().get());
	}

	/** Idles the main looper until the loader's message has hidden the bar (at most 10 s). */
	private HuiboList loaded(HuiboList activity) throws InterruptedException {
		// Up to 200 × 50 ms; once the bar is gone, the list for that load has been filled.
		for (int i = 0; i < 200 && activity.bar.getVisibility() == View.VISIBLE; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.GONE, activity.bar.getVisibility());
		return activity;
	}

	private String label(ListView list, int position) {
		return ((Map<?, ?>) list.getItemAtPosition(position)).get("label").toString();
	}

	@Test
	public void daysThenProgrammesThenTheChosenOnesAddressGoesBack() throws InterruptedException {
		HuiboList activity = start("cctv-1");
		assertEquals("CCTV-1 综合", ((TextView) activity.findViewById(R.id.txtChannelType)).getText().toString());
		ListView days = activity.findViewById(R.id.channellist);
		assertEquals(2, days.getCount());
		assertEquals("5月2日", label(days, 1));

		// Choosing a day starts a second load, so the bar is waited on again.
		days.performItemClick(null, 1, 1);
		loaded(activity);
		ListView programmes = activity.findViewById(R.id.listviewjiemu);
		assertEquals(2, programmes.getCount());
		assertEquals("19:00 新闻联播", label(programmes, 1));

		// Choosing a programme runs one more load for its address, then finishes with RESULT_OK.
		programmes.performItemClick(null, 1, 1);
		loaded(activity);
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("http://127.0.0.1:8089/stream.ts?ch=1&t=05021900", result.getStringExtra("url"));
		assertEquals("19:00 新闻联播", result.getStringExtra("name"));
	}

	@Test
	public void aChannelWithoutReplaysSaysSoAndStays() throws InterruptedException {
		HuiboList activity = start("cctv-2");
		assertEquals(activity.getString(R.string.huibo_fail), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Clearing the toasts makes sure the next assertion sees only this load's toast.
		ShadowToast.reset();
		// DATE makes the reply be read as the day list, so a plain text file must fail to parse.
		activity.load("http://127.0.0.1:8089/list.txt", HuiboList.DATE); // not JSON
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(activity.getString(R.string.huibo_fail), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void replayDataComesBackFromAParcel() {
		Parcel parcel = Parcel.obtain();
		// Written with flags 0 and rewound to position 0, because reading starts at the current
		// position, which is after the data.
		parcel.writeParcelable(new Gson().fromJson("{preurl:'p',list:[{label:'l',id:'7'}]}", HuiboDataInfo.class), 0);
		parcel.setDataPosition(0);
		HuiboDataInfo back = parcel.readParcelable(HuiboDataInfo.class.getClassLoader());
		assertEquals("p 7", back.preurl + " " + back.list.get(0).id);
	}
}
