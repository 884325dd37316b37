/*
 * Drives the app like a TV box under Robolectric. run starts the backend, writes a guide cache,
 * launches StartActivity and lets the clock run. Then, for each key of the keys property, it
 * presses that key on the front window, runs one second and prints every shown window's texts.
 * settle keeps a stack of activity controllers in step with the activities the app starts and
 * finishes, and prepare fires the prepared callback a real decoder would.
 */
package hdp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import com.google.gson.Gson;

import hdp.http.MD5Util;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveDataInfo;
import hdp.player.StartActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command's driver (README): Robolectric is the box. It starts the backend stand-in,
 * launches StartActivity as the launcher would, follows the activities it starts, presses the
 * keys of -Dkeys one by one on the window in front and after each prints what the screen shows.
 * It seeds today's guide so that no EPG host is asked. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the exit dialog decodes the exit picture
@Config(qualifiers = "w960dp-h540dp-land") // a TV's screen
public class Tv {
	/**
	 * Controllers of the app's activities, oldest first; the last one is in front.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * How many toasts have been printed, so that each printout adds only the new ones.
	 */
	private int toasts;

	@Test
	public void run() throws Exception {
		TestSupport.startBackend();
		guide();
		// a box has no touch screen: windows open with their first view focused (native graphics start in touch mode)
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
		// The launcher's intent, so StartActivity sees the same action and category as on a real
		// launch.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), StartActivity.class.getName());
		stack.add(Robolectric.buildActivity(StartActivity.class, launch).setup());
		settle(6);
		print("start");
		// Keys are separated by any whitespace; an empty property splits into a single empty
		// string, which is skipped.
		for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
			if (key.isEmpty())
				continue;
			press(code(key));
			settle(1);
			print(key);
		}
	}

	/** Today's guide of live.json's channels in LiveBiz's day cache, so that no EPG host is asked; none without live.json. */
	private static void guide() throws Exception {
		if (!new File("stubs/server/live.json").exists())
			return;
		LiveDataInfo live = new Gson().fromJson(new String(Files.readAllBytes(Paths.get("stubs/server/live.json")), "UTF-8"), LiveDataInfo.class);
		// Each channel gets a file named TVMAO_ plus the MD5 of its epgid, holding entries at
		// 00:00 and 23:59 separated by <br/>, so one programme covers any time of day.
		for (LiveChannelInfo channel : live.live)
			Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "TVMAO_" + MD5Util.getMD5String(channel.epgid) + ".txt").toPath(),
					("00:00 " + channel.name + " 早间节目<br/>23:59 " + channel.name + " 晚间节目<br/>").getBytes("UTF-8"));
	}

	private static int code(String key) {
		// Digits map by their offset from KEYCODE_0: "7" gives KEYCODE_7.
		if (key.matches("[0-9]"))
			return KeyEvent.KEYCODE_0 + key.charAt(0) - '0';
		if (key.equals("OK"))
			return KeyEvent.KEYCODE_DPAD_CENTER;
		if (key.equals("MENU") || key.equals("BACK"))
			return KeyEvent.keyCodeFromString("KEYCODE_" + key);
		// Any other name is read as a direction, so "UP" becomes KEYCODE_DPAD_UP.
		return KeyEvent.keyCodeFromString("KEYCODE_DPAD_" + key);
	}

	/** The key goes to the top window that takes keys: a popup, a dialog or the activity. */
	private void press(int code) {
		View front = null;
		// The loop keeps the last shown window that takes keys; windows flagged FLAG_NOT_FOCUSABLE
		// are skipped, and roots without window layout params count as taking keys.
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			ViewGroup.LayoutParams lp = root.getLayoutParams();
			boolean takesKeys = !(lp instanceof WindowManager.LayoutParams)
					|| (((WindowManager.LayoutParams) lp).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
			if (takesKeys && root.isShown())
				front = root;
		}
		// through the window, as the box's input does, so that the arrows move the focus too
		front.getViewRootImpl().windowFocusChanged(true);
		// Down followed by up, so views that act on either phase see a whole press.
		front.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		front.getViewRootImpl().dispatchInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
	}

	/** Lets the box run for the given seconds of its clock, following the activities it starts. */
	private void settle(int seconds) throws Exception {
		// Each round sleeps 100 ms of real time so the app's own threads can run, then advances
		// the main looper by 200 ms of its clock; five rounds make one second.
		for (int i = 0; i < seconds * 5; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Activity top = top();
			// At most one started activity is handled per round: an intent with no component goes
			// to the system, an explicit one is built and set up on top of the stack.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null && next.getComponent() == null) {
				System.out.println("  handed to the system: " + next);
				// the system's screen comes over the app and goes back to it
				stack.get(stack.size() - 1).pause().stop().restart().resume();
			} else if (next != null) {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				stack.add(Robolectric.buildActivity(type, next).setup());
			} else if (top.isFinishing() && stack.size() > 1) {
				// The finished front activity is torn down, and the one now in front receives its
				// result, matched by the finished activity's starting intent.
				stack.remove(stack.size() - 1).pause().stop().destroy();
				shadowOf(top()).receiveResult(top.getIntent(), shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
			}
			// Finished activities below the front are torn down too; counting down keeps the
			// remaining indices valid while removing.
			for (int k = stack.size() - 2; k >= 0; k--)
				if (stack.get(k).get().isFinishing())
					stack.remove(k).pause().stop().destroy();
			prepare(top().getWindow().getDecorView());
		}
	}

	private Activity top() {
		return stack.get(stack.size() - 1).get();
	}

	/** As the box's decoder would: while the player shows its loading bar, the address it has started gets ready. */
	private void prepare(View view) {
		boolean loading = false;
		for (View root : WindowManagerGlobal.getInstance().getWindowViews())
			loading |= root instanceof android.widget.ProgressBar && root.isShown();
		// stopped: the player still resolves the new address; the old one is not it
		if (loading && view instanceof android.widget.VideoView && shadowOf((android.widget.VideoView) view).getCurrentVideoState() == ShadowVideoView.START)
			shadowOf((android.widget.VideoView) view).getOnPreparedListener().onPrepared(null);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				prepare(((ViewGroup) view).getChildAt(i));
	}

	private void print(String after) {
		System.out.println("== after " + after + ": " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finished)" : ""));
		for (View root : WindowManagerGlobal.getInstance().getWindowViews())
			if (root.isShown()) {
				StringBuilder texts = new StringBuilder();
				collect(root, texts);
				System.out.println("  [" + root.getClass().getSimpleName() + "]" + texts);
			}
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shown.size(); toasts++)
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void collect(View view, StringBuilder texts) {
		// A view that is not visible hides its whole subtree from the printout.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof android.widget.VideoView)
			texts.append(" playing: ").append(shadowOf((android.widget.VideoView) view).getVideoPath()).append(" |");
		if (view instanceof hdp.widget.SoftVideoView)
			texts.append(" playing: ").append(((hdp.widget.SoftVideoView) view).getPath()).append(" |");
		// A '>' marks the focused or selected view, showing where the arrow keys have moved.
		if (view.isFocused() || view.isSelected())
			texts.append(" >");
		if (view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() instanceof android.graphics.drawable.BitmapDrawable)
			texts.append(" picture ").append(view.getWidth()).append('x').append(view.getHeight()).append(" |");
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(' ').append(((TextView) view).getText()).append(" |");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
