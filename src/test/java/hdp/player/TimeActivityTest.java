/*
 * Tests the time-settings screen: D-pad keys and the decrease button change the source timeout and
 * the info-bar delay stored in epgpref, and a fresh activity shows the stored timeout.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.hdp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeActivityTest {

	private static void press(TimeActivity activity, int code) {
		// Both down and up are sent, as a real key press would be.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	@Test
	public void arrowsChangeAndKeepBothValuesWithinTheirBounds() {
		TimeActivity activity = Robolectric.buildActivity(TimeActivity.class).setup().get();
		assertEquals(activity.getString(R.string.time_source, 15), activity.ptv.getText().toString());
		// The source timeout starts at 15 and right raises it to 20. Clicking deleft then leaves
		// the bar delay stored and shown as 15.
		press(activity, KeyEvent.KEYCODE_DPAD_RIGHT);
		activity.deleft.performClick();
		SharedPreferences pref = activity.getSharedPreferences("epgpref", 0);
		assertEquals(20, pref.getInt("sourcetimeout", 0));
		assertEquals(15, pref.getInt("bardelay", 0));
		assertEquals(activity.getString(R.string.time_bar, 15), activity.detv.getText().toString());
		// Moving focus to the delay row makes the arrows act on the bar delay.
		activity.delayout.requestFocus();
		for (int i = 0; i < 3; i++)
			press(activity, KeyEvent.KEYCODE_DPAD_LEFT);
		// Three lefts from 15 end at 5, so the value stops at a lower bound instead of going to
		// zero or below.
		assertEquals(5, pref.getInt("bardelay", 0));
		// A new screen reads the stored 20 back from epgpref.
		TimeActivity again = Robolectric.buildActivity(TimeActivity.class).setup().get();
		assertEquals(again.getString(R.string.time_source, 20), again.ptv.getText().toString());
	}
}
