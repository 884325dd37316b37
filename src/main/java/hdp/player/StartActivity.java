/*
 * Startup screen of the player: checks the network, reads update.json for plugins, an exit
 * picture, a new version or a recommended app, then loads the channel list and finally opens the
 * player. Network and file work runs on worker threads (StartActivity$4, $9, $11 and
 * PluginDownRunnable), which report to the main-thread handler StartActivity$1 by message number;
 * the dialog buttons feed the same handler. The helper classes reach private fields only through
 * the static accessors. onCreate must create the handler and the runnables before CheckBoot, init
 * and CheckData, because everything after them posts to them.
 */
package hdp.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.google.gson.Gson;
import com.hdp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import hdp.http.HttpClientHelper;
import hdp.http.HttpResult;
import hdp.http.MD5Util;
import hdp.http.NetWorkHelper;
import hdp.javabean.AppInfo;
import hdp.javabean.LiveChannelInfo;
import hdp.javabean.UpdateInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;
import hdp.widget.DownProgressDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

import org.eclipse.jetty.util.log.Log;
import org.mortbay.ijetty.log.AndroidLog;

/**
 * Startup screen. The helper classes reach its private state only through the static access
 * methods below.
 */
public class StartActivity extends Activity {

	public TextView Tv_Version;
	/**
	 * Message codes for the handler; StartActivity$1 switches on the same numbers as literals, so
	 * any change here must be made there too.
	 */
	private static final int FINISH_THIS = 0;
	private static final int UPDATE_DOWNLOADING = 2;
	private static final int UPDATE_DOWNLOAD_ERROR = 3;
	private static final int UPDATE_DOWNLOAD_COMPLETED = 4;
	private static final int CHANGE_CHECK_UPDATE_FLAG = 9;
	private Thread createFileThread;
	private ImageLoader imageLoader;
	private static final int UPDATE = 5;
	private static final int FIRSTGETLISTCATCH = 6;
	private static final int CHECK = 1;
	private static final int CHECKUID = 7;
	private static final int RECOMMEND_APP = 8;
	private static final int UPDATE_DOWNLOAD_NO_PACKAGE = 10;
	private static final int STARTLOAD_TV_LAUNCH = 11;
	private static final int STARTLOAD_TV_UPDATE = 12;
	private static final int STARTLOAD_TV_DIYLIST = 13;
	private static final int STARTLOAD_TV_GETLISTUPDATE = 14;
	private static final int STARTLOAD_TV_GETLISTFAIL = 15; 
	private static final int STARTLOAD_TV_COMPLETE = 16;
	private static final int INIT_ERROR = 17;
	
	private static final String TAG = "StartActivity";
	/**
	 * Built in init from the api_url resource; they stay null until init runs, so nothing may
	 * fetch before that.
	 */
	private String apkInfoUrl;
	private String channelInfoUrl;

	private String newVersion;
	/** update.json 的 apkurl：新版本安装包 */
	private String apkUrl;
	/**
	 * The newVersionCode from update.json is compared with curVersionCode; while checkUpdateFlag
	 * is true, a higher remote code triggers the update offer.
	 */
	private int newVersionCode;
	private int curVersionCode;

	/**
	 * Last value reported by the download listener; StartActivity$5 writes it before sending 2,
	 * and handler case 2 reads it.
	 */
	private int progress;
	/**
	 * Dialog of the current download; the progress and completion calls act on whichever dialog
	 * CreatDownDialog created last.
	 */
	private ProgressDialog updateProgressDialog;
	/**
	 * Set by the first back press and cleared two seconds later by runnable_check; a second press
	 * while it is true finishes the activity.
	 */
	private boolean quit = false;
	/**
	 * True at start; message 9 sets it false, so later CheckUpdate runs in this session offer no
	 * update or recommendation.
	 */
	private boolean checkUpdateFlag = true;
	private String StartTuPath;
	/** 板块网址 */
	private String sinaProvinceUrl;
	/** 启动提示 */
	public TextView start_load_tv;
	/**
	 * True after a recommended app's package is handed to the installer; onResume then resets it
	 * and continues startup with message 9.
	 */
	private boolean pauseForRecommendApp;

	/**
	 * Delay in milliseconds passed to postDelayed for runnable, both after loading and again in
	 * onResume.
	 */
	private long delayedTime;
	/**
	 * True while the launch runnable is pending, so that onPause can remove it and onResume can
	 * repost it.
	 */
	private boolean delayForAd = false;
	public View root;
	private Handler handler;
	private DisplayImageOptions options;
	/**
	 * recommendAppSavePath is the recommended app's target file and savedApkPath is whichever
	 * download last reached 100; downloadCompleted compares the two.
	 */
	private String recommendAppSavePath;
	private String recommendAppPackageName;
	private String savedApkPath;
	/**
	 * runnable opens the player, runnable_check resets quit and runnable_get loads the channel
	 * list; all three are created in onCreate.
	 */
	Runnable runnable;
	Runnable runnable_check;
	Runnable runnable_get;

	/** 静态 */
	public static final String __WEBAPP_DIR = "webapps";
	public static final String __CONTEXTS_DIR = "contexts";
	public static final String __ETC_DIR = "etc";
	public static final String __TMP_DIR = "tmp";
	/**
	 * Folder on shared storage that holds the custom.txt backup; it is evaluated once, when the
	 * class loads.
	 */
	public static File _DPPLAY_SERVER_DIR = new File(
			Environment.getExternalStorageDirectory(), "dpplayserver");
	public static boolean Pw1 = false;
	public static boolean Pw2 = false;
	public static boolean Pw3 = false;

	static {
		// Runs once at class load, before the first instance is created.
		fixHelper.fixfunc(new int[]{5616, 5617, 5618, 5619, 5620, 5621, 5622, 5623, 5624, 5625, 5626, 5627, 5628, 5629,
				5630, 5631, 5632, 5633, 5634, 5635, 5636, 5637, 5638, 5639, 5640, 5641});
		// Configures Jetty before any of its classes log: XML validation is turned off and logging
		// goes to the Android log.
		System.setProperty("org.eclipse.jetty.xml.XmlParser.Validating",
				"false");
		System.setProperty("org.eclipse.jetty.util.log.class",
				"org.mortbay.ijetty.AndroidLog");
		Log.setLog(new AndroidLog());
	}

	/** Accessors used by the helper classes. */
	static void setProgress(StartActivity activity, int progress) {
		activity.progress = progress;
	}

	static int getProgress(StartActivity activity) {
		return activity.progress;
	}

	static int getCurVersionCode(StartActivity activity) {
		return activity.curVersionCode;
	}

	static void setNewVersionCode(StartActivity activity, int newVersionCode) {
		activity.newVersionCode = newVersionCode;
	}

	static int getNewVersionCode(StartActivity activity) {
		return activity.newVersionCode;
	}

	static void setNewVersion(StartActivity activity, String newVersion) {
		activity.newVersion = newVersion;
	}

	static void setSavedApkPath(StartActivity activity, String savedApkPath) {
		activity.savedApkPath = savedApkPath;
	}

	static String getSavedApkPath(StartActivity activity) {
		return activity.savedApkPath;
	}

	static String getApkInfoUrl(StartActivity activity) {
		return activity.apkInfoUrl;
	}

	static String getChannelInfoUrl(StartActivity activity) {
		return activity.channelInfoUrl;
	}

	static String getSinaProvinceUrl(StartActivity activity) {
		return activity.sinaProvinceUrl;
	}

	static void setRecommendAppPackageName(StartActivity activity, String recommendAppPackageName) {
		activity.recommendAppPackageName = recommendAppPackageName;
	}

	static String getRecommendAppPackageName(StartActivity activity) {
		return activity.recommendAppPackageName;
	}

	static String getRecommendAppSavePath(StartActivity activity) {
		return activity.recommendAppSavePath;
	}

	static void setRecommendAppSavePath(StartActivity activity, String recommendAppSavePath) {
		activity.recommendAppSavePath = recommendAppSavePath;
	}

	static long getDelayedTime(StartActivity activity) {
		return activity.delayedTime;
	}

	static void setCheckUpdateFlag(StartActivity activity, boolean checkUpdateFlag) {
		activity.checkUpdateFlag = checkUpdateFlag;
	}

	static boolean getCheckUpdateFlag(StartActivity activity) {
		return activity.checkUpdateFlag;
	}

	static void setPauseForRecommendApp(StartActivity activity, boolean pauseForRecommendApp) {
		activity.pauseForRecommendApp = pauseForRecommendApp;
	}

	static void setDelayForAd(StartActivity activity, boolean delayForAd) {
		activity.delayForAd = delayForAd;
	}

	static boolean getDelayForAd(StartActivity activity) {
		return activity.delayForAd;
	}

	static boolean getQuit(StartActivity activity) {
		return activity.quit;
	}

	static void setQuit(StartActivity activity, boolean quit) {
		activity.quit = quit;
	}

	static Handler getHandler(StartActivity activity) {
		return activity.handler;
	}

	static void BackUpCustomlist(StartActivity activity) {
		activity.BackUpCustomlist();
	}

	static void CreatDownDialog(StartActivity activity, String url, File saveFile) {
		activity.CreatDownDialog(url, saveFile);
	}

	static void Dialog_DownApp(StartActivity activity, AppInfo.NetApp app) {
		activity.Dialog_DownApp(app);
	}

	static void CheckUpdate(StartActivity activity) {
		activity.CheckUpdate();
	}

	static void ShowDia(StartActivity activity) {
		activity.ShowDia();
	}

	static void downloadPackage(StartActivity activity) {
		activity.downloadPackage();
	}

	static void downloadProgressChanged(StartActivity activity, int progress) {
		activity.downloadProgressChanged(progress);
	}

	static void downloadCompleted(StartActivity activity) {
		activity.downloadCompleted();
	}

	static void downloadCompleted(StartActivity activity, Boolean success, CharSequence message) {
		activity.downloadCompleted(success, message);
	}

	static void initErrorDiaShow(StartActivity activity) {
		activity.initErrorDiaShow();
	}

	static void GetImages(StartActivity activity, String url) {
		activity.GetImages(url);
	}

	static void insertDpplayChannelInfo(StartActivity activity) {
		activity.insertDpplayChannelInfo();
	}

	static void MyTv(StartActivity activity) {
		activity.MyTv();
	}

	static boolean insertDpPlayTypes(StartActivity activity) {
		return activity.insertDpPlayTypes();
	}

	public StartActivity() {
	}

	/**
	 * 把自定义列表 01-03 按导入的格式（每行 名称,地址#地址）备份到 dpplayserver/custom.txt，清除数据后可从文件导入
	 */
	private void BackUpCustomlist() {
		StringBuilder text = new StringBuilder();
		for (LiveChannelInfo info : LiveDataHelper.getInstance(this).GetCustomList())
			text.append(info.name).append(',').append(info.urllist).append('\n');
		// Nothing is written for an empty list, so an earlier backup survives; that is what lets
		// MyTv restore the list after app data is cleared.
		if (text.length() > 0)
			try {
				// Replaces the whole file with UTF-8 text; a write failure is only logged and
				// startup continues.
				FileUtils.writeStringToFile(new File(_DPPLAY_SERVER_DIR, "custom.txt"), text.toString(), "utf-8");
			} catch (IOException e) {
				android.util.Log.e(TAG, "custom.txt: " + e);
			}
	}

	/**
	 * 开机检测与开机处理
	 */
	private void CheckBoot() {
		// 随盒子开机启动，而设置里没开"开机启动"时不再往下走
		if (Intent.ACTION_BOOT_COMPLETED.equals(getIntent().getAction())
				&& !getSharedPreferences("epgpref", MODE_PRIVATE).getBoolean("bootstart", false))
			finish();
	}

	/**
	 * Without a network it shows the dialog and waits for ConnectionChangeReceiver to call it
	 * again; with one, it shows the update text and starts the update-check thread.
	 */
	private void CheckData() {
		if (!NetWorkHelper.isNetworkAvailable(this)) {
			NetDiaShow();
			return;
		}
		handler.sendEmptyMessage(STARTLOAD_TV_UPDATE);
		new StartActivity$9(this).start();
	}

	/** 在工作线程上读 update.json：插件、退出图，再看新版本或推荐应用，否则去取频道列表 */
	private void CheckUpdate() {
		// Runs on StartActivity$9's thread. A null body skips all update handling and goes
		// straight to loading the list with message 1.
		String json = NetWorkHelper.getContent(apkInfoUrl, null, null);
		if (json == null) {
			handler.sendEmptyMessage(CHECK);
			return;
		}
		// Plugins and the exit picture are handled before the version choice, so they are fetched
		// even when an update is offered.
		UpdateInfo info = new Gson().fromJson(json, UpdateInfo.class);
		if (info.plugin_new != null)
			GetPlugin(info.plugin_new);
		// The MD5 of the stored files/exitpic is compared with exitpicmd5 and the picture is
		// downloaded again when they differ; an unreadable file counts as having an empty hash.
		if (info.exitpicurl != null) {
			getSharedPreferences("epgpref", MODE_PRIVATE).edit().putString("exitpicaddr", info.exitpicaddr).commit();
			String md5 = "";
			try {
				md5 = MD5Util.getMD5String(FileUtils.readFileToByteArray(new File(getFilesDir(), "exitpic")));
			} catch (IOException e) {
				// 还没有退出图
			}
			if (!md5.equalsIgnoreCase(info.exitpicmd5))
				GetImages(info.exitpicurl);
		}
		newVersion = info.verName;
		newVersionCode = info.verCode;
		apkUrl = info.apkurl;
		// Stored before the choice below, because recommendAppInstalled reads this field.
		if (info.recommendapp != null)
			recommendAppPackageName = info.recommendapp.packagename;
		// Order of choice: a newer version first, then a recommended app that is not yet
		// installed, otherwise the channel list; with checkUpdateFlag false only the list.
		// Example: verCode 12 against an installed 11 sends UPDATE even when a recommendation
		// exists.
		if (checkUpdateFlag && newVersionCode > curVersionCode)
			handler.sendEmptyMessage(UPDATE);
		else if (checkUpdateFlag && info.recommendapp != null && !recommendAppInstalled())
			handler.obtainMessage(RECOMMEND_APP, info.recommendapp).sendToTarget();
		else
			handler.sendEmptyMessage(CHECK);
	}

	/**
	 * Shared by the update package and the recommended app: the cancel button and the progress
	 * listener are wired before the download starts, and the dialog is kept for the handler's
	 * progress and completion calls.
	 */
	private void CreatDownDialog(String url, File saveFile) {
		DownProgressDialog dialog = new DownProgressDialog(this);
		dialog.setTitle(R.string.start_downloading);
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.start_cancel), new StartActivity$6(this, dialog));
		dialog.setOnDownloadListening(new StartActivity$5(this, dialog, saveFile));
		updateProgressDialog = dialog;
		dialog.download(url, saveFile);
	}

	/**
	 * Non-cancelable offer built from the app's name and description; either button keeps startup
	 * moving, one through the download's messages and the other through 9.
	 */
	private void Dialog_DownApp(AppInfo.NetApp netApp) {
		new AlertDialog.Builder(this).setTitle(netApp.name).setMessage(netApp.description).setCancelable(false)
				.setPositiveButton(R.string.start_download, new StartActivity$7(this, netApp))
				.setNegativeButton(R.string.start_cancel, new StartActivity$8(this)).show();
	}

	/** 下载退出图，存为 files/exitpic，供播放器的退出对话框用 */
	private void GetImages(String url) {
		// Runs on the update-check thread, where the blocking download does not stall the UI.
		save(url, new File(getFilesDir(), "exitpic"));
	}

	/** 把 url 的内容存进 file（退出图、插件）；取不到或写不进时返回 false */
	private boolean save(String url, File file) {
		// Only a 200 response is written; a null result or any other status returns false and
		// leaves an existing file untouched.
		HttpResult result = HttpClientHelper.get(url, null, null);
		if (result == null || result.getStatusCode() != 200)
			return false;
		try {
			FileUtils.writeByteArrayToFile(file, result.getResponse());
			return true;
		} catch (IOException e) {
			android.util.Log.e(TAG, file.getName() + ": " + e);
			return false;
		}
	}

	/**
	 * Plugins download on their own thread, so the update check goes on without waiting for them.
	 */
	private void GetPlugin(ArrayList<UpdateInfo.Plugin> plugins) {
		new Thread(new PluginDownRunnable(plugins)).start();
	}

	/** DIY 列表：自定义列表为空（如清除数据后）而有 BackUpCustomlist 的备份时，把备份导入自定义01 */
	private void MyTv() {
		// Restores only when the custom list is empty, so an existing list is never replaced; the
		// backup is passed on as a file URI.
		File backup = new File(_DPPLAY_SERVER_DIR, "custom.txt");
		if (LiveDataHelper.getInstance(this).GetCustomList().isEmpty() && backup.isFile())
			FileList.ImportTv(this, backup.toURI().toString(), DBHelper.CUSTOM_TID01, new ArrayList<LiveChannelInfo>());
	}

	private void NetDiaShow() {
		new AlertDialog.Builder(this).setMessage(R.string.start_no_network).setCancelable(false)
				.setPositiveButton(R.string.start_network_settings, new StartActivity$10(this))
				.setNegativeButton(R.string.start_exit, new StartActivity$12(this)).show();
		// The receiver unregisters itself and calls CheckData on the first connectivity broadcast
		// that finds a network; the dialog stays up until then.
		registerReceiver(new ConnectionChangeReceiver(null), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private void ShowDia() {
		// newVersion fills the update-offer text; the buttons either download or send 9 to skip
		// the update.
		new AlertDialog.Builder(this).setMessage(getString(R.string.start_update_offer, newVersion)).setCancelable(false)
				.setPositiveButton(R.string.start_update_now, new StartActivity$13(this))
				.setNegativeButton(R.string.start_update_later, new StartActivity$14(this)).show();
	}

	/** 下载完成：交给安装程序；更新包装好前本页结束，推荐应用装完回来（onResume）再往下走 */
	private void downloadCompleted() {
		// The path comparison decides what follows the installer: the update package finishes this
		// screen, while a recommended app keeps it open until onResume continues. If no
		// recommendation was downloaded, recommendAppSavePath is null, equals returns false and
		// the activity finishes.
		downloadCompleted(true, getString(R.string.start_download_done));
		pauseForRecommendApp = savedApkPath.equals(recommendAppSavePath);
		if (!pauseForRecommendApp)
			finish();
	}

	/**
	 * Both outcomes pass through here; the installer is started only on success, using the
	 * savedApkPath that StartActivity$5 set at 100.
	 */
	private void downloadCompleted(Boolean success, CharSequence message) {
		updateProgressDialog.dismiss();
		start_load_tv.setText(message);
		if (success)
			startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(savedApkPath)),
					"application/vnd.android.package-archive"));
	}

	private void downloadPackage() {
		// The update package always goes to hdp.apk in the external cache, so every attempt reuses
		// one file name.
		CreatDownDialog(apkUrl, new File(getExternalCacheDir(), "hdp.apk"));
	}

	private void downloadProgressChanged(int progress) {
		updateProgressDialog.setProgress(progress);
	}

	private void getChannelInfoUrlFailedDiaShow() {
		new AlertDialog.Builder(this).setMessage(R.string.start_list_failed).setCancelable(false)
				.setPositiveButton(R.string.start_retry, new StartActivity$15(this))
				.setNeutralButton(R.string.start_keep_list, new StartActivity$16(this))
				.setNegativeButton(R.string.start_exit, new StartActivity$17(this)).show();
	}

	/** 推荐应用已装在盒子上时不再推荐 */
	private boolean recommendAppInstalled() {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// that exception is the not-installed answer here.
			getPackageManager().getPackageInfo(recommendAppPackageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** 获取当前版本号 */
	private void getCurVersion() {
		// On failure curVersionCode keeps its default 0, so any remote verCode above 0 counts as
		// newer.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			curVersionCode = info.versionCode;
			Tv_Version.setText(getString(R.string.start_version, info.versionName));
		} catch (PackageManager.NameNotFoundException e) {
			android.util.Log.e(TAG, "version: " + e);
		}
	}

	/**初始化Api完成*/
	private void init() {
		// File names are appended directly, so the api_url resource must end with the path
		// separator.
		String api = getString(R.string.api_url);
		apkInfoUrl = api + "update.json";
		channelInfoUrl = api + "live.json";
		sinaProvinceUrl = api + "province.txt";
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
	}

	/** 频道列表没能取到或存入：有存着的列表时可重试、沿用或退出，没有时重试或退出 */
	private void initErrorDiaShow() {
		// The choice depends on whether a stored type list exists: with one, keep-list is offered
		// as well as retry and exit.
		if (!LiveDataHelper.getInstance(this).getTypeList().isEmpty()) {
			getChannelInfoUrlFailedDiaShow();
			return;
		}
		new AlertDialog.Builder(this).setMessage(R.string.start_init_error).setCancelable(false)
				.setPositiveButton(R.string.start_retry, new StartActivity$15(this))
				.setNegativeButton(R.string.start_exit, new StartActivity$18(this)).show();
	}

	/** 省内频道：按 province.txt 的省份归入；省份没取到时返回 false，省内频道照旧 */
	private boolean insertDpPlayTypes() {
		// The body is trimmed before LookOther, so surrounding whitespace and line breaks are not
		// part of the province.
		String province = NetWorkHelper.getContent(sinaProvinceUrl, null, null);
		if (province != null)
			LiveDataHelper.getInstance(this).LookOther(province.trim());
		return province != null;
	}

	/** 自己的类型（收藏、自定义、DIY/WiFi/我的频道）连同频道由 LiveDataHelper 保留并列出，这里没有要写入的 */
	private void insertDpplayChannelInfo() {
	}

	/**
	 * Double press to exit: the first press sets quit and warns, and runnable_check clears it
	 * after 2000 ms, so only a second press within two seconds finishes.
	 */
	@Override
	public void onBackPressed() {
		if (quit) {
			finish();
			return;
		}
		quit = true;
		Toast.makeText(this, R.string.start_press_again, Toast.LENGTH_SHORT).show();
		handler.postDelayed(runnable_check, 2000);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_activity);
		root = findViewById(R.id.root);
		Tv_Version = (TextView) findViewById(R.id.Tv_Version);
		start_load_tv = (TextView) findViewById(R.id.start_load_tv);
		// Created before CheckBoot and the network work, because the threads and dialogs started
		// later post to them.
		handler = new StartActivity$1(this);
		runnable = new StartActivity$2(this);
		runnable_check = new StartActivity$3(this);
		runnable_get = new StartActivity$4(this);
		CheckBoot();
		// CheckBoot calls finish for a boot-time start when the bootstart preference is off;
		// returning here skips all the network work.
		if (isFinishing())
			return;
		getCurVersion();
		init();
		handler.sendEmptyMessage(STARTLOAD_TV_LAUNCH);
		// The backup runs alongside the update check started by CheckData.
		createFileThread = new StartActivity$11(this);
		createFileThread.start();
		CheckData();
	}

	/**
	 * Removes the pending launch while the screen is hidden; onResume reposts it with the full
	 * delay.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (delayForAd)
			handler.removeCallbacks(runnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (delayForAd)
			handler.postDelayed(runnable, delayedTime);
		// Back from the recommended app's installer: continue startup once, with message 9.
		if (pauseForRecommendApp) {
			pauseForRecommendApp = false;
			handler.sendEmptyMessage(CHANGE_CHECK_UPDATE_FLAG);
		}
	}

	private class ConnectionChangeReceiver extends BroadcastReceiver {
		static {
			fixHelper.fixfunc(new int[]{2950, 2951, 2952});
		}

		private ConnectionChangeReceiver() {
		}

		/**
		 * Called with null from NetDiaShow; the argument is ignored.
		 */
		ConnectionChangeReceiver(ConnectionChangeReceiver other) {
			this();
		}

		/** 网络回来了：不再监听，接着启动 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// Connectivity broadcasts also arrive when the network drops; only a broadcast that
			// finds a network continues startup.
			if (NetWorkHelper.isNetworkAvailable(context)) {
				unregisterReceiver(this);
				CheckData();
			}
		}
	}

	class PluginDownRunnable implements Runnable {
		private ArrayList<UpdateInfo.Plugin> plugins;

		static {
			fixHelper.fixfunc(new int[]{4000, 4001});
		}

		public PluginDownRunnable(ArrayList<UpdateInfo.Plugin> plugins) {
			this.plugins = plugins;
		}

		/** 下载 time 比存着的新的插件到 files 目录（以插件名为文件名），再存下它们 */
		@Override
		public void run() {
			LiveDataHelper data = LiveDataHelper.getInstance(StartActivity.this);
			ArrayList<UpdateInfo.Plugin> newer = new ArrayList<UpdateInfo.Plugin>();
			for (UpdateInfo.Plugin plugin : plugins) {
				UpdateInfo.Plugin stored = data.getPlugin(plugin.name);
				// A plugin that was never stored is always downloaded; otherwise the time strings
				// compare lexicographically, which orders correctly only when they share one
				// format and width.
				if (stored != null && plugin.time.compareTo(stored.time) <= 0)
					continue;
				if (save(plugin.url, new File(getFilesDir(), plugin.name)))
					newer.add(plugin);
			}
			// Only plugins that saved successfully are recorded, so a failed one is tried again on
			// the next start.
			data.insertPlugins(newer);
		}
	}
	
}
