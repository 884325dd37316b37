/*
 * Robolectric tests of the start screen against the local backend, whose responses are files under
 * stubs/server. setUp starts the backend and empties the database. serve() rewrites or deletes one
 * of those files and records its first content in changed, and restoreServer puts every file back
 * once background workers are done. started() and dialog() idle the main looper in up to 500
 * rounds of at least 20 ms, because the start work runs off the main thread. The tests cover
 * loading the list, backing up and restoring the custom list, boot start, update offers and failed
 * downloads, the recommended app, lost network, list failure, plugins and the exit picture.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.hdp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import hdp.TestSupport;
import hdp.http.MD5Util;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.UpdateInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start against the backend stand-in: list, update, network, list failure, plugins.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * api_url is the local backend's base address, used to build the addresses of served files.
	 */
	private final String api = app.getString(R.string.api_url);
	private final LiveDataHelper data = LiveDataHelper.getInstance(app);
	/** Stand-in files this test changed, with what they held (null: they were not there). */
	private final Map<File, byte[]> changed = new LinkedHashMap<File, byte[]>();

	@Before
	public void setUp() {
		TestSupport.startBackend();
		data.DropDB();
	}

	@After
	public void restoreServer() throws Exception {
		// Waiting for the workers first keeps a download still in progress from reading a file
		// while it is being put back.
		TestSupport.awaitWorkers();
		// A null saved value means the file did not exist before, so it is deleted instead of
		// rewritten.
		for (Map.Entry<File, byte[]> e : changed.entrySet())
			if (e.getValue() == null)
				e.getKey().delete();
			else
				Files.write(e.getKey().toPath(), e.getValue());
	}

	/** Makes the stand-in serve text under name, or nothing when text is null, until the test ends. */
	private void serve(String name, String text) throws Exception {
		File file = new File("stubs/server", name);
		// Only the first change per file saves its content, so a second serve() in the same test
		// keeps the original rather than the test's own text.
		if (!changed.containsKey(file))
			changed.put(file, file.exists() ? Files.readAllBytes(file.toPath()) : null);
		if (text == null)
			file.delete();
		else
			Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static void idle() throws InterruptedException {
		// Idling runs the tasks posted to the main thread; the sleep then gives worker threads
		// time to progress before the next check.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(20);
	}

	private static Intent started(StartActivity activity) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null)
				return intent;
		}
		throw new AssertionError("nothing started");
	}

	/** The newest open dialog other than before, once one shows. */
	private static AlertDialog dialog(AlertDialog before) throws InterruptedException {
		for (int i = 0; i < 500; i++) {
			idle();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Skipping before makes a caller that has just pressed a button on one dialog wait for
			// the next dialog instead of getting the old one back.
			if (dialog != null && dialog != before && dialog.isShowing())
				return dialog;
		}
		throw new AssertionError("no dialog");
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static StartActivity start() {
		return Robolectric.buildActivity(StartActivity.class).setup().get();
	}

	private String nums(String tid) {
		String s = "";
		for (LiveChannelInfo info : data.getChannelListByTid(tid))
			s += " " + info.num;
		// trim removes the leading space, and a type with no channels gives an empty string.
		return s.trim();
	}

	@Test
	public void startFillsTheDatabaseBacksUpAndRestoresTheCustomListAndOpensThePlayerTheDecoderSettingNames() throws Exception {
		LiveChannelInfo mine = new LiveChannelInfo();
		mine.name = "我的台";
		mine.urllist = "http://a#http://b";
		// The custom channel is stored before the start, so the start backs it up to custom.txt as
		// a "name,sources" line.
		data.insertCustomForUp(new ArrayList<LiveChannelInfo>(Arrays.asList(mine)));
		File backup = new File(StartActivity._DPPLAY_SERVER_DIR, "custom.txt");
		// The first start loads live.json and opens LivePlayer, leaving yangshi with 1 2 3 and the
		// area list with 11.
		assertEquals(LivePlayer.class.getName(), started(start()).getComponent().getClassName());
		assertEquals("1 2 3", nums("yangshi"));
		assertEquals("11", nums(DBHelper.AREA_TNAME));
		// The backup is written off the main thread, so the test idles until the file appears.
		for (int i = 0; i < 500 && !backup.exists(); i++)
			idle();
		assertEquals("我的台,http://a#http://b\n", read(backup));

		// A stored jiema of 1 makes the next start open LivePlayerS instead of LivePlayer.
		app.getSharedPreferences("epgpref", Context.MODE_PRIVATE).edit().putInt("jiema", 1).commit();
		assertEquals(LivePlayerS.class.getName(), started(start()).getComponent().getClassName());
		// After the database is emptied, a further start fills CUSTOM_TID01 again from the backup
		// file.
		data.DropDB();
		started(start());
		assertEquals("我的台", data.getChannelListByTid(DBHelper.CUSTOM_TID01).get(0).name);
	}

	@Test
	public void atBootItGoesOnOnlyWhenStartWithTheBoxIsOn() {
		// BootReceiver starts the start screen with its own intent. Without bootstart that screen
		// finishes at once; with bootstart true it stays open.
		new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent boot = shadowOf(app).getNextStartedActivity();
		assertTrue(Robolectric.buildActivity(StartActivity.class, boot).setup().get().isFinishing());
		app.getSharedPreferences("epgpref", Context.MODE_PRIVATE).edit().putBoolean("bootstart", true).commit();
		assertFalse(Robolectric.buildActivity(StartActivity.class, boot).setup().get().isFinishing());
	}

	@Test
	public void newerVersionOffersTheUpdateAndNowHandsTheDownloadToTheInstaller() throws Exception {
		// update.json with verCode 2 and an apkurl on the local backend makes the start offer the
		// update, with verName in the message.
		serve("update.json", "{\"verCode\": 2, \"verName\": \"2.0\", \"apkurl\": \"" + api + "t-new.apk\"}");
		serve("t-new.apk", "APK");
		StartActivity activity = start();
		AlertDialog offer = dialog(null);
		assertTrue(message(offer).contains("2.0"));
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// Accepting downloads t-new.apk and starts an ACTION_VIEW intent of the package-archive
		// type, whose file holds the downloaded bytes.
		Intent install = started(activity);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("APK", read(new File(install.getData().getPath())));
	}

	@Test
	public void retryAfterAFailedDownloadChecksAgainAndAMissingPackageSaysSoAndTheStartGoesOn() throws Exception {
		// A bare name as apkurl makes the download fail, so accepting brings the download-error
		// dialog.
		serve("update.json", "{\"verCode\": 2, \"verName\": \"2.0\", \"apkurl\": \"t-bad\"}");
		StartActivity activity = start();
		AlertDialog offer = dialog(null);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog failed = dialog(offer);
		assertEquals(app.getString(R.string.start_download_error), message(failed));
		// update.json is changed before retrying, so the retry reads it again: the new offer
		// points at t-none.apk, which is not served, and the no-package dialog appears. Its OK
		// lets the start go on to LivePlayer.
		serve("update.json", "{\"verCode\": 2, \"verName\": \"2.0\", \"apkurl\": \"" + api + "t-none.apk\"}");
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		offer = dialog(failed);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog said = dialog(offer);
		assertEquals(app.getString(R.string.start_no_package), message(said));
		said.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LivePlayer.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void theRecommendedAppIsOfferedUntilItIsInstalled() throws Exception {
		// With verCode 1 and a recommendapp entry, the start shows a dialog titled with the app's
		// name. Once Robolectric's package manager has that package, a new start goes straight to
		// LivePlayer.
		serve("update.json", "{\"verCode\": 1, \"recommendapp\": {\"name\": \"文件管理\", \"packagename\": \"com.example.files\"}}");
		start();
		assertEquals("文件管理", shadowOf(dialog(null)).getTitle().toString());
		PackageInfo files = new PackageInfo();
		files.packageName = "com.example.files";
		shadowOf(app.getPackageManager()).installPackage(files);
		assertEquals(LivePlayer.class.getName(), started(start()).getComponent().getClassName());
	}

	@Test
	public void noNetworkShowsTheNetworkDialogAndTheStartGoesOnWhenItComesBack() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be put back after the start has been tried
		// with none.
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		StartActivity activity = start();
		assertEquals(app.getString(R.string.start_no_network), message(dialog(null)));

		shadowOf(cm).setActiveNetworkInfo(network);
		// After the network is restored, the connectivity broadcast makes the waiting activity
		// carry on to LivePlayer.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals(LivePlayer.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void missingLiveJsonShowsTheListFailureDialogThatCanKeepTheStoredList() throws Exception {
		// The original live.json text is kept so a later serve() can bring the file back within
		// the test.
		String live = read(new File("stubs/server/live.json"));
		serve("live.json", null);
		start();
		// With live.json missing and nothing stored, the init-error dialog shows.
		AlertDialog nothingStored = dialog(null);
		assertEquals(app.getString(R.string.start_init_error), message(nothingStored));

		serve("live.json", live);
		// A successful start stores the list. With live.json gone again, the list-failed dialog
		// shows, and its neutral button keeps the stored list and opens LivePlayer.
		started(start());
		serve("live.json", null);
		StartActivity activity = start();
		// Passing nothingStored skips that earlier dialog in case it is still the newest one
		// recorded.
		AlertDialog failed = dialog(nothingStored);
		assertEquals(app.getString(R.string.start_list_failed), message(failed));
		failed.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals(LivePlayer.class.getName(), started(activity).getComponent().getClassName());
	}

	@Test
	public void updateJsonBringsPluginsNewerThanTheStoredOnesNotOlderOnesAndTheExitPicture() throws Exception {
		ArrayList<UpdateInfo.Plugin> stored = new ArrayList<UpdateInfo.Plugin>();
		// The stored t-a (20240101) is older than the offered 20240201, so it is downloaded and
		// its time updated. The stored t-b (20240301) is newer, so it keeps its time and no file
		// is written for it.
		stored.add(plugin("t-a.jar", "20240101"));
		stored.add(plugin("t-b.jar", "20240301"));
		data.insertPlugins(stored);
		serve("t-a.jar", "A");
		serve("t-b.jar", "B");
		ArrayList<UpdateInfo.Plugin> offered = new ArrayList<UpdateInfo.Plugin>();
		offered.add(plugin("t-a.jar", "20240201"));
		offered.add(plugin("t-b.jar", "20240201"));
		serve("t-exit.png", "PNG");
		// update.json gives the exit picture's address, the MD5 of its served content and a target
		// address. The picture lands in filesDir as exitpic and the target address in epgpref.
		serve("update.json", "{\"verCode\": 1, \"exitpicurl\": \"" + api + "t-exit.png\", \"exitpicmd5\": \""
				+ MD5Util.getMD5String("PNG") + "\", \"exitpicaddr\": \"http://exit\", \"plugin_new\": " + new Gson().toJson(offered) + "}");
		started(start());
		// Plugin downloads can end after the player has started, so the test polls until t-a's
		// stored time changes.
		for (int i = 0; i < 500 && !data.getPlugin("t-a.jar").time.equals("20240201"); i++)
			idle();

		assertEquals("20240201", data.getPlugin("t-a.jar").time);
		assertEquals("A", read(new File(app.getFilesDir(), "t-a.jar")));
		assertEquals("20240301", data.getPlugin("t-b.jar").time);
		assertFalse(new File(app.getFilesDir(), "t-b.jar").exists());
		assertEquals("PNG", read(new File(app.getFilesDir(), "exitpic")));
		assertEquals("http://exit", app.getSharedPreferences("epgpref", Context.MODE_PRIVATE).getString("exitpicaddr", null));
	}

	private UpdateInfo.Plugin plugin(String name, String time) {
		UpdateInfo.Plugin plugin = new UpdateInfo.Plugin();
		plugin.name = name;
		// Each plugin's url is the backend file served under the same name.
		plugin.url = api + name;
		plugin.time = time;
		return plugin;
	}
}
