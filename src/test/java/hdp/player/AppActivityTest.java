/*
 * Drives AppActivity, which loads an app list from the backend and adds one titled grid per group
 * to layout_root. Each app is marked installed, updatable or not installed against the packages
 * held by the fake PackageManager. Setup registers two packages and a launchable activity before
 * the activity is built, then waits for the background load to add the grids. The tests click
 * items to start, download-and-install or uninstall an app, and point the loader at a missing list
 * to get its error toast. The helpers poll the main looper because loads and downloads finish on
 * other threads.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.hdp.R;

import hdp.TestSupport;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private AppActivity activity;
	private LinearLayout root;

	@Before
	public void setUp() throws Exception {
		TestSupport.startBackend();
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// These two packages give the first test one updatable app and one installed app; the
		// third listed app stays not installed.
		install(pm, "com.example.tvhelper", "2.0");
		install(pm, "com.example.files", "1.5");
		ComponentName main = new ComponentName("com.example.files", "com.example.files.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// The MAIN/LAUNCHER filter lets a launch intent resolve for com.example.files, which the
		// install test starts.
		shadowOf(pm).addActivityIfNotPresent(main);
		shadowOf(pm).addIntentFilterForActivity(main, filter);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		root = activity.findViewById(R.id.layout_root);
		// Waits up to 200 × 50 ms for the load thread to post the grids.
		for (int i = 0; i < 200 && root.getChildCount() == 0; i++)
			idle();
	}

	private static void install(PackageManager pm, String packageName, String version) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.versionName = version;
		shadowOf(pm).installPackage(info);
	}

	private static void idle() throws InterruptedException {
		// The sleep gives worker threads time to run; idle then runs whatever they posted to the
		// main looper.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() throws InterruptedException {
		// Peeks without consuming until a start is recorded, then takes that start, so the next
		// call waits for the following one.
		for (int i = 0; i < 200 && shadowOf(activity).peekNextStartedActivity() == null; i++)
			idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	private GridView grid(int index) {
		// Each child of root is one group; its grid is looked up inside it.
		return root.getChildAt(index).findViewById(R.id.app_grid);
	}

	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	@Test
	public void gridsShowTheItemsAndAppsWithTheirState() throws Exception {
		assertEquals(3, root.getChildCount());
		assertEquals("影音娱乐", text(root.getChildAt(0), R.id.app_textView));
		assertEquals("实用工具", text(root.getChildAt(1), R.id.app_textView));
		String[] expected = { "电视助手 可更新", "家庭音乐 未安装", "文件管理 已安装" };
		for (int i = 0; i < 3; i++) {
			// The three apps map to grid i/2 at position i%2: 0→(0,0), 1→(0,1), 2→(1,0). That is
			// why grid 1 holds a single item.
			GridView grid = grid(i / 2);
			View item = grid.getAdapter().getView(i % 2, null, grid);
			assertEquals(expected[i], text(item, R.id.app_name) + " " + text(item, R.id.app_state));
		}
		assertEquals(1, grid(1).getCount());
		grid(2).requestFocus(); // below the screen, it comes into view
		idle();
		Rect seen = new Rect();
		// The whole grid is on screen only if its visible rect is as tall as the view itself.
		assertTrue(grid(2).getGlobalVisibleRect(seen) && seen.height() == grid(2).getHeight());
	}

	@Test
	public void okOnAnAppNotInstalledDownloadsItAndHandsItToTheInstaller() throws Exception {
		GridView grid = grid(0);
		View item = grid.getAdapter().getView(1, null, grid);
		// Clicking the not-installed item starts a download, whose progress is written into the
		// same item view.
		grid.performItemClick(item, 1, 1);
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// The file given to the installer is as long as the served apk, so the download completed.
		assertEquals(new File("stubs/server/apps/demo.apk").length(), new File(intent.getData().getPath()).length());
		assertEquals("100%", text(item, R.id.app_state));
	}

	@Test
	public void okOnAnInstalledAppStartsItAndTheWindowUninstallsIt() throws Exception {
		GridView grid = grid(1);
		View item = grid.getAdapter().getView(0, null, grid);
		grid.performItemClick(item, 0, 0);
		assertEquals("com.example.files", nextStarted().getComponent().getPackageName());
		// A long click opens a popup window; its delete button starts the uninstall.
		grid.getOnItemLongClickListener().onItemLongClick(grid, item, 0, 0);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Btn_Del).performClick();
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_DELETE, intent.getAction());
		assertEquals("package:com.example.files", intent.getDataString());
	}

	@Test
	public void aMissingAppListSaysSo() throws Exception {
		// Points the loader at a file the backend lacks and runs it on the test thread. idle then
		// delivers the toast it posted.
		ReflectionHelpers.setField(activity, "Jsonpath", activity.getString(R.string.api_url) + "noapps.json");
		new AppActivity.LoadThread(activity).run();
		idle();
		assertEquals(activity.getString(R.string.app_json_error), ShadowToast.getTextOfLatestToast());
	}
}
