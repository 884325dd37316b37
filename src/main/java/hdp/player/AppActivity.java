/*
 * Shows a catalogue of apps read from the server's apps.json as grids, one per group, with each
 * cell marked as not installed, needing an update or installed. onCreate sets up the popup and
 * image loader, lists the installed packages, and starts LoadThread. LoadThread parses the JSON
 * with Gson and posts JSONOVER or JSONERROR to UpdateHandler on the main looper, which builds the
 * grids through InitApp. A click launches an installed app or downloads it; a long press opens a
 * popup to start, update or uninstall it. Each download runs on a DownloadThread that writes to
 * the path kept in map under its package name and reports progress and its end to UpdateHandler,
 * which installs, deletes or finishes.
 */
package hdp.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hdp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import hdp.adapter.AppAdapter;
import hdp.adapter.LocalAppInfo;
import hdp.http.NetWorkHelper;
import hdp.javabean.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppActivity extends Activity implements View.OnClickListener {
	/**
	 * Rebuilt by InitData in onCreate and onRestart; the click listeners and InitApp read it to
	 * decide whether a package is installed.
	 */
	public static List<LocalAppInfo> localAppInfos;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;// 配置
	private List<GridView> gridViews;// 应用列表
	private List<AppAdapter> adapters;// 适配器
	private TextView app_textView;
	/**
	 * These message codes get distinct values in the constructor. The handler and every sender must
	 * agree on the values, or messages get confused.
	 */
	private int DOWNLOADING;
	private int DOWNLOAD_COMPLETED;
	private int DOWNLOAD_QUIT;
	private int DOWNLOAD_ERROR;
	/**
	 * The app's external files folder, set in onCreate; each download is saved there as
	 * "<package>.apk".
	 */
	private String savefolder;// 保存app根据路径
	/**
	 * Set only by the back dialog's OK; each DownloadThread reads it before every block and then
	 * ends with DOWNLOAD_QUIT, which finishes the activity.
	 */
	private boolean Exit = false;
	private LinearLayout layout_root;
	private double num;
	private View layout_up;
	private PopupWindow window;
	/**
	 * The cell last long-pressed; onClick acts on it when a popup button is pressed.
	 */
	private DowningItem down_update;
	private String Jsonpath;
	/**
	 * Package name to apk path for each download in progress: DownLoadApp puts an entry,
	 * UpdateHandler removes it when the download ends. Download threads read it, and onBackPressed
	 * treats an empty map as no download running.
	 */
	private Map<String, String> map;
	private int JSONOVER;
	private int JSONERROR;
	private Handler handler;
	/**
	 * Written by LoadThread on its own thread, read on the main thread after JSONOVER and in
	 * onRestart.
	 */
	private AppInfo app_info;
	private Button Btn_Del;
	private Button Btn_Update;
	private Button Btn_Start;

	/**
	 * app的基础信息，主要是地址
	 * 
	 * */
	static class DowningItem {
		private String key;
		private AppInfo.NetApp app;
		private TextView tv;

		static {
			fixHelper.fixfunc(new int[] { 10928, 10929 });
		}

		public DowningItem(String key, AppInfo.NetApp app, TextView tv) {
			super();
			this.key = key;
			this.app = app;
			this.tv = tv;
		}

		private void Clean(Context mcontext) {
			key = null;
			app = null;
			tv = null;
		}
	}

	/**
	 * Replaces the list with every installed package's name and versionName, so states reflect
	 * installs and uninstalls made since the last call.
	 */
	private void InitData() {
		localAppInfos = new ArrayList<LocalAppInfo>();
		for (PackageInfo info : getPackageManager().getInstalledPackages(0))
			localAppInfos.add(new LocalAppInfo(info.packageName, info.versionName));
	}

	/**
	 * 初始化imgaeloader
	 */
	private void InitImageLoad() {
		imageLoader = ImageLoader.getInstance();
		// The shared loader gets the default configuration; the default icon shows while an icon
		// loads and when it fails, and icons are kept in memory.
		imageLoader.init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.app_icon_default)
				.showImageOnFail(R.drawable.app_icon_default).cacheInMemory(true).build();
	}

	static class ItemClickListener implements AdapterView.OnItemClickListener {
		private ArrayList apps;
		private GridView gridView;
		private int grid;
		AppActivity appActivity;

		static {
			fixHelper.fixfunc(new int[] { 2405, 2406 });
		}

		ItemClickListener(AppActivity activity, ArrayList apps, int grid,
				GridView gridView) {
			this.appActivity = activity;
			this.apps = apps;
			this.gridView = gridView;
			this.grid = grid;
		}

		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes the same list the grid's adapter was given, item.itemapps.
			AppInfo.NetApp app = (AppInfo.NetApp) apps.get(position);
			// The cell's state TextView goes into the DowningItem, so progress and errors show in
			// that cell.
			if (appActivity.IsInstall(localAppInfos, app.packagename) != null)
				appActivity.StartApp(app.packagename);
			else
				appActivity.DownLoadApp(new DowningItem(app.packagename, app, (TextView) view.findViewById(R.id.app_state)));
		}
	}

	static class DownloadThread extends Thread {
		private DowningItem downing;
		AppActivity appActivity;

		static {
			fixHelper.fixfunc(new int[] { 2486, 2487 });
		}

		DownloadThread(AppActivity activity, DowningItem downing) {
			this.appActivity = activity;
			this.downing = downing;
		}

		public void run() {
			// Prepared as DOWNLOAD_ERROR up front: if any IOException is thrown, this message goes
			// out unchanged and the handler deletes the partial file.
			Message msg = appActivity.handler.obtainMessage(appActivity.DOWNLOAD_ERROR, downing);
			try {
				URLConnection conn = new URL(downing.app.downloadurl).openConnection();
				long total = conn.getContentLength(), done = 0;
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(appActivity.map.get(downing.key));
				byte[] buffer = new byte[8192];
				int len, told = -1;
				// Exit is checked before each read, so a confirmed quit stops the copy at the next
				// block.
				while (!appActivity.Exit && (len = in.read(buffer)) != -1) {
					out.write(buffer, 0, len);
					done += len;
					// the percentage goes to the screen when it changes, not for every block
					int percent = (int) (done * 100 / total);
					if (percent != told)
						appActivity.handler.obtainMessage(appActivity.DOWNLOADING, told = percent, 0, downing).sendToTarget();
				}
				in.close();
				out.close();
				// When the loop ends, QUIT is reported if Exit was set, otherwise COMPLETED.
				msg.what = appActivity.Exit ? appActivity.DOWNLOAD_QUIT : appActivity.DOWNLOAD_COMPLETED;
			} catch (IOException e) {
			}
			// Exactly one ending message is sent per thread, whichever path ran.
			msg.sendToTarget();
		}

	}

	/**
	 * Gives the six message codes the distinct values 1 to 6 and creates the handler on the thread
	 * that constructs the activity, whose looper it then uses.
	 */
	public AppActivity() {
		gridViews = new ArrayList<GridView>();
		adapters = new ArrayList<AppAdapter>();
		Exit = false;
		DOWNLOADING = 1;
		DOWNLOAD_COMPLETED = 2;
		DOWNLOAD_QUIT = 3;
		DOWNLOAD_ERROR = 4;
		JSONOVER = 5;
		JSONERROR = 6;
		handler = new UpdateHandler(this);
	}

	static class UpdateHandler extends Handler {
		AppActivity appActivity;

		static {
			fixHelper.fixfunc(new int[] { 2807, 2808 });
		}

		UpdateHandler(AppActivity activity) {
			this.appActivity = activity;
		}

		public void handleMessage(Message msg) {
			AppActivity activity = appActivity;
			// For the JSON messages, sent empty, obj is null and is not read.
			DowningItem downing = (DowningItem) msg.obj;
			if (msg.what == activity.JSONOVER) {
				activity.InitApp(activity.app_info);
			} else if (msg.what == activity.JSONERROR) {
				Toast.makeText(activity, R.string.app_json_error, Toast.LENGTH_LONG).show();
			} else if (msg.what == activity.DOWNLOADING) {
				// arg1 is the percent, shown for example as "37%".
				downing.tv.setText(msg.arg1 + "%");
			} else if (msg.what == activity.DOWNLOAD_COMPLETED) {
				// Removing the entry returns the saved path for the installer and lets back press
				// leave once no other download remains.
				activity.Install(activity.map.remove(downing.key), downing.key);
				downing.Clean(activity);
			} else {
				// This branch covers DOWNLOAD_QUIT and DOWNLOAD_ERROR; either way the partly
				// written file is deleted.
				new File(activity.map.remove(downing.key)).delete();
				// A quit comes only after the viewer confirmed leaving, so the activity finishes.
				if (msg.what == activity.DOWNLOAD_QUIT)
					activity.finish();
				else
					downing.tv.setText(R.string.app_down_error);
				downing.Clean(activity);
			}
		}
	}

	// 按下很久应用的事件
	static class LongClickListener implements AdapterView.OnItemLongClickListener {
		private ArrayList apps;
		private GridView gridView;
		private int grid;
		AppActivity appActivity;

		static {
			fixHelper.fixfunc(new int[] { 2242, 2243 });
		}

		LongClickListener(AppActivity activity, int grid, ArrayList apps,
				GridView gridView) {
			this.appActivity = activity;
			this.apps = apps;
			this.gridView = gridView;
			this.grid = grid;
		}

		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			AppInfo.NetApp app = (AppInfo.NetApp) apps.get(position);
			boolean installed = appActivity.IsInstall(localAppInfos, app.packagename) != null;
			// The popup buttons act on this item through onClick.
			appActivity.down_update = new DowningItem(app.packagename, app, (TextView) view.findViewById(R.id.app_state));
			// Start and uninstall are enabled only for an installed package; update stays enabled
			// in every case.
			appActivity.Btn_Start.setEnabled(installed);
			appActivity.Btn_Del.setEnabled(installed);
			appActivity.window.showAtLocation(appActivity.layout_root, Gravity.CENTER, 0, 0);
			// Returning true consumes the press, so no item click follows.
			return true;
		}
	}

	static class LoadThread extends Thread {
		AppActivity appActivity;

		static {
			fixHelper.fixfunc(new int[] { 2165, 2166 });
		}

		LoadThread(AppActivity activity) {
			this.appActivity = activity;
		}

		public void run() {
			try {
				// A parse failure leaves app_info null, which turns into JSONERROR below.
				appActivity.app_info = new Gson().fromJson(NetWorkHelper.getContent(appActivity.Jsonpath, null, null), AppInfo.class);
			} catch (JsonParseException e) {
				appActivity.app_info = null;
			}
			appActivity.handler.sendEmptyMessage(appActivity.app_info == null ? appActivity.JSONERROR : appActivity.JSONOVER);
		}
	}

	@Override
	public void onClick(View view) {
		// The popup closes first; any view other than Btn_Start or Btn_Update is Btn_Del, which
		// uninstalls.
		window.dismiss();
		if (view == Btn_Start)
			StartApp(down_update.app.packagename);
		else if (view == Btn_Update)
			DownLoadApp(down_update);
		else
			Uninstall(down_update.app.packagename);
	}

	/** True when version is newer than localversion, comparing the dotted numbers one by one. */
	private boolean CompareVer(String version, String localversion) {
		String[] net = version.split("\\."), local = localversion.split("\\.");
		for (int i = 0; i < net.length && i < local.length; i++)
			if (!net[i].equals(local[i]))
				return net[i].length() != local[i].length() ? net[i].length() > local[i].length()
						: net[i].compareTo(local[i]) > 0;
		// All shared parts are equal: the one with more parts is newer, so "1.2.1" is newer than
		// "1.2".
		return net.length > local.length;
	}

	/**
	 * Rebuilds every group from scratch; clearing the views and lists first keeps a rebuild from
	 * onRestart from doing the work twice.
	 */
	private void InitApp(AppInfo appInfo) {
		layout_root.removeAllViews();
		gridViews.clear();
		adapters.clear();
		for (int i = 0; i < appInfo.apps.size(); i++) {
			AppInfo.AppItem item = appInfo.apps.get(i);
			View group = getLayoutInflater().inflate(R.layout.app_group, layout_root, false);
			app_textView = (TextView) group.findViewById(R.id.app_textView);
			app_textView.setText(item.item);
			// Kept parallel to item.itemapps, one state per app in the same order, for the
			// adapter.
			List<String> states = new ArrayList<String>();
			for (AppInfo.NetApp app : item.itemapps) {
				String local = IsInstall(localAppInfos, app.packagename);
				// Not installed when no local version exists, update when the server's version is
				// newer, installed otherwise.
				states.add(getString(local == null ? R.string.app_uninstalled
						: CompareVer(app.version, local) ? R.string.app_update : R.string.app_installed));
			}
			GridView gridView = (GridView) group.findViewById(R.id.app_grid);
			AppAdapter adapter = new AppAdapter(item.itemapps, states, imageLoader, options);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new ItemClickListener(this, item.itemapps, i, gridView));
			gridView.setOnItemLongClickListener(new LongClickListener(this, i, item.itemapps, gridView));
			gridViews.add(gridView);
			adapters.add(adapter);
			layout_root.addView(group);
		}
	}

	private void DownLoadApp(DowningItem downing) {
		// The path must be in map before the thread starts, because the thread opens its file
		// through map.get(key); for example, package "a.b" saves to savefolder/a.b.apk.
		map.put(downing.key, new File(savefolder, downing.key + ".apk").getPath());
		downing.tv.setText("0%");
		new DownloadThread(this, downing).start();
	}

	private void StartApp(String packagename) {
		startActivity(getPackageManager().getLaunchIntentForPackage(packagename));
	}

	private void Uninstall(String packagename) {
		// The package: URI hands the package to the system's uninstall screen.
		startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packagename)));
	}

	private void Install(String apkPath, String packagename) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A file URI with the apk MIME type opens the system package installer on the downloaded
		// file.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		startActivity(intent);
	}

	/** The installed versionName of packagename, or null when it is not installed. */
	private String IsInstall(List<LocalAppInfo> appinfos,
			String packagename) {
		// Linear scan; the first entry with the package name decides.
		for (LocalAppInfo info : appinfos)
			if (info.packagename.equals(packagename))
				return info.versionName;
		return null;
	}

	@Override
	public void onBackPressed() {
		if (map.isEmpty()) {
			super.onBackPressed();
			return;
		}
		new AlertDialog.Builder(this).setMessage(R.string.app_quit_ask)
				.setPositiveButton(R.string.app_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// If a download still runs, its thread sees Exit and its DOWNLOAD_QUIT
						// finishes the activity; if none is left, finish now.
						Exit = true;
						if (map.isEmpty())
							finish();
					}
				}).setNegativeButton(R.string.app_cancel, null).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_activity);
		layout_root = (LinearLayout) findViewById(R.id.layout_root);
		map = new ConcurrentHashMap<String, String>();
		savefolder = getExternalFilesDir(null).getPath();
		Jsonpath = getString(R.string.api_url) + "apps.json";
		layout_up = getLayoutInflater().inflate(R.layout.app_window, null);
		// The popup is focusable, so its buttons take the remote's keys.
		window = new PopupWindow(layout_up, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		window.setBackgroundDrawable(new ColorDrawable(0xE0303040));
		Btn_Start = (Button) layout_up.findViewById(R.id.Btn_Start);
		Btn_Update = (Button) layout_up.findViewById(R.id.Btn_Update);
		Btn_Del = (Button) layout_up.findViewById(R.id.Btn_Del);
		Btn_Start.setOnClickListener(this);
		Btn_Update.setOnClickListener(this);
		Btn_Del.setOnClickListener(this);
		// The image loader and the installed-package list are ready before LoadThread's result can
		// build any grid.
		InitImageLoad();
		InitData();
		new LoadThread(this).start();
	}

	@Override
	protected void onDestroy() {
		// The popup is dismissed before the activity's window goes away.
		window.dismiss();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/** Back from the installer or another app: the installed apps and their states may have changed. */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Returning from the installer or another app re-reads the installed packages; the grids
		// are rebuilt only when the catalogue loaded.
		InitData();
		if (app_info != null)
			InitApp(app_info);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	static {
		fixHelper.fixfunc(new int[] { 1098, 1099, 1100, 1101, 1102, 1103, 1104,
				1105, 1106, 1107, 1108, 1109, 1110, 1111, 1112, 1113, 1114,
				1115 });
	}
}
