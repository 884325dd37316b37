/*
 * Exercises Bangding, the screen that shows the box's verification code with a countdown and binds
 * the user once the backend reports the code was entered. The backend's bind directory is the
 * shared state: copying a user file into it simulates entry. tearDown removes that file and the
 * stored uid data so no test starts bound. The helpers advance the fake clock and then poll the
 * main looper, because the checks are timed and the replies arrive on other threads.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.hdp.R;

import backend.BackendServer;
import hdp.TestSupport;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveTypeInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

@RunWith(RobolectricTestRunner.class)
public class BangdingTest {
	/** The stand-in's file for the user who entered the box's code 836512; there only while a test binds. */
	static final File USER = new File(BackendServer.ROOT, "bind/836512.json");

	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	@After
	public void tearDown() {
		// Removing both the file and the uid rows leaves the next test unbound.
		USER.delete();
		LiveDataHelper.getInstance(RuntimeEnvironment.getApplication()).deleteLiveDB_Uid();
	}

	/** Lets the fake clock run the given seconds, then idles the main looper until done holds (at most 10 s). */
	private void after(int seconds, BooleanSupplier done) throws InterruptedException {
		// idleFor runs timed callbacks due within that span. The polling loop then lets background
		// replies land, with 200 × 50 ms as the 10 s cap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private Bangding start() throws InterruptedException {
		Bangding activity = Robolectric.buildActivity(Bangding.class).setup().get();
		// Zero seconds means it only waits for the first code to arrive.
		after(0, () -> text(activity, R.id.textView_code).length() > 0);
		return activity;
	}

	/** The stand-in's user enters the code; the activity's next check binds the box. */
	private void bindUser(Bangding activity) throws Exception {
		Files.copy(new File(BackendServer.ROOT, "bind/user.json").toPath(), USER.toPath());
		// Advances one CHECK_DELAY so the periodic check runs and finds the user file.
		after(Bangding.CHECK_DELAY / 1000, () -> activity.layout_ok.getVisibility() == View.VISIBLE);
	}

	private String text(Bangding activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The seconds textView_time counts down. */
	private int seconds(Bangding activity) {
		// Removing every non-digit means only the number in the label counts.
		return Integer.parseInt(text(activity, R.id.textView_time).replaceAll("\\D", ""));
	}

	/** The bound user's channels in the player's type list, or null when that type isn't there. */
	private String myChannels(Bangding activity) {
		LiveDataHelper data = LiveDataHelper.getInstance(activity);
		for (LiveTypeInfo type : data.getTypeList())
			if (DBHelper.DPPLAY_TXT_MY_CHANNEL.equals(type.tname)) {
				String names = "";
				for (LiveChannelInfo channel : data.getChannelListByTid(type.tid))
					names += channel.num + " " + channel.name + ";";
				return names;
			}
		return null;
	}

	@Test
	public void theBoxsCodeShowsAndTheUserWhoEntersItIsBound() throws Exception {
		Bangding activity = start();
		assertEquals("本机MAC：02:00:00:00:00:00", text(activity, R.id.textView_mac));
		assertEquals("验证码：836512", text(activity, R.id.textView_code));
		assertEquals(Bangding.CODE_TIME, seconds(activity));
		// Steps the clock one second at a time until the counter reaches 1, never more than
		// CODE_TIME steps.
		for (int i = 0; i < Bangding.CODE_TIME && seconds(activity) > 1; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Once the count runs out, the counter is expected back above 100, meaning a fresh
		// countdown has started.
		after(2, () -> seconds(activity) > 100);
		// Nothing is bound yet: the ok layout is gone and there is no my-channel type.
		assertEquals(View.GONE, activity.layout_ok.getVisibility());
		assertNull(myChannels(activity));

		bindUser(activity);
		assertEquals("已绑定用户：hdp10086", text(activity, R.id.textView_user));
		assertEquals("70001 体育一台;70002 体育二台;", myChannels(activity));
	}

	@Test
	public void rebindingDropsTheBoundUsersChannels() throws Exception {
		bindUser(start());
		// With the user file gone, the second activity can only show itself as bound from what the
		// first one stored, such as the Uid preference.
		USER.delete();
		Bangding again = Robolectric.buildActivity(Bangding.class).setup().get();
		after(0, () -> again.layout_ok.getVisibility() == View.VISIBLE);
		// The button asks for confirmation first. Its positive button unbinds and asks for a new
		// code.
		again.button.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		after(0, () -> text(again, R.id.textView_code).length() > 0);
		assertEquals(View.VISIBLE, again.layout_bd.getVisibility());
		assertNull(myChannels(again));
		// Unbinding also removes Uid from the activity's preferences.
		assertNull(again.pref().getString("Uid", null));
	}
}
