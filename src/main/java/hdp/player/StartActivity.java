package hdp.player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import hdp.javabean.AppInfo;
import hdp.javabean.UpdateInfo;

import java.io.File;
import java.util.ArrayList;

import org.eclipse.jetty.util.log.Log;
import org.mortbay.ijetty.log.AndroidLog;

/**
 * Startup screen. Its lifecycle callbacks and most of its logic are native methods, and the helper
 * classes reach its private state only through the static access methods below.
 */
public class StartActivity extends Activity {

	public TextView Tv_Version;
	/**
	 * These message codes and the ones below cover 0 to 17, each exactly once. A new code must not
	 * reuse a taken value, or two events would share one value.
	 */
	private static final int FINISH_THIS = 0;
	private static final int UPDATE_DOWNLOADING = 2;
	private static final int UPDATE_DOWNLOAD_ERROR = 3;
	private static final int UPDATE_DOWNLOAD_COMPLETED = 4;
	private static final int CHANGE_CEHCK_UPDATE_FLAG = 9;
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
	private String apkInfoUrl;
	private String channelInfoUrl;

	private String newVersion;
	private int newVersionCode;
	private int curVersionCode;

	private int progress;
	private ProgressDialog updateProgressDialog;
	/**
	 * quit starts false and checkUpdateFlag starts true. Each can change only through its access
	 * methods.
	 */
	private boolean quit = false;
	private boolean checkUpdateFlag = true;
	private String StartTuPath;
	/** 板块网址 */
	private String sinaProvinceUrl;
	/** 启动提示 */
	public TextView start_load_tv;
	private boolean pauseForRecommendApp;

	private long delayedTime;
	private boolean delayForAd = false;
	public View root;
	private Handler handler;
	private DisplayImageOptions options;
	private String recommendAppSaveUrl;
	private String recommendAppPackageName;
	private String savefolder;
	Runnable runnable;
	Runnable runnable_check;
	Runnable runnable_get;

	/** 静态 */
	public static final String __WEBAPP_DIR = "webapps";
	public static final String __CONTEXTS_DIR = "contexts";
	public static final String __ETC_DIR = "etc";
	public static final String __TMP_DIR = "tmp";
	/**
	 * Resolved once, when the class loads, against the external storage root. A later change of
	 * that root is not picked up.
	 */
	public static File _DPPLAY_SERVER_DIR = new File(
			Environment.getExternalStorageDirectory(), "dpplayserver");
	public static boolean Pw1 = false;
	public static boolean Pw2 = false;
	public static boolean Pw3 = false;

	static {
		// Runs once at class load, before the first instance is created or any native method is
		// called.
		fixHelper.fixfunc(new int[]{5616, 5617, 5618, 5619, 5620, 5621, 5622, 5623, 5624, 5625, 5626, 5627, 5628, 5629,
				5630, 5631, 5632, 5633, 5634, 5635, 5636, 5637, 5638, 5639, 5640, 5641});
		// Both properties are set before the logger is installed, so Jetty's XML parser skips
		// validation and its logging goes through the Android log.
		System.setProperty("org.eclipse.jetty.xml.XmlParser.Validating",
				"false");
		System.setProperty("org.eclipse.jetty.util.log.class",
				"org.mortbay.ijetty.AndroidLog");
		Log.setLog(new AndroidLog());
	}

	/** Accessors used by the helper classes. */
	static void access$37(StartActivity activity, int progress) {
		// This is a plain field write with no range check, so negative or oversized values are
		// stored as given.
		activity.progress = progress;
	}

	static int access$8(StartActivity activity) {
		return activity.progress;
	}

	static int access$33(StartActivity activity) {
		return activity.curVersionCode;
	}

	static void access$30(StartActivity activity, int newVersionCode) {
		activity.newVersionCode = newVersionCode;
	}

	static int access$32(StartActivity activity) {
		return activity.newVersionCode;
	}

	static void access$31(StartActivity activity, String newVersion) {
		activity.newVersion = newVersion;
	}

	static void access$35(StartActivity activity, String savefolder) {
		activity.savefolder = savefolder;
	}

	static String access$36(StartActivity activity) {
		return activity.savefolder;
	}

	static String access$24(StartActivity activity) {
		return activity.apkInfoUrl;
	}

	static String access$16(StartActivity activity) {
		return activity.channelInfoUrl;
	}

	static String access$15(StartActivity activity) {
		return activity.sinaProvinceUrl;
	}

	static void access$25(StartActivity activity, String recommendAppPackageName) {
		activity.recommendAppPackageName = recommendAppPackageName;
	}

	static String access$26(StartActivity activity) {
		return activity.recommendAppPackageName;
	}

	static String access$20(StartActivity activity) {
		return activity.recommendAppSaveUrl;
	}

	static void access$28(StartActivity activity, String recommendAppSaveUrl) {
		activity.recommendAppSaveUrl = recommendAppSaveUrl;
	}

	static long access$6(StartActivity activity) {
		return activity.delayedTime;
	}

	/**
	 * checkUpdateFlag starts true, so only this setter can turn it off.
	 */
	static void access$13(StartActivity activity, boolean checkUpdateFlag) {
		activity.checkUpdateFlag = checkUpdateFlag;
	}

	static boolean access$29(StartActivity activity) {
		return activity.checkUpdateFlag;
	}

	static void access$27(StartActivity activity, boolean pauseForRecommendApp) {
		activity.pauseForRecommendApp = pauseForRecommendApp;
	}

	static void access$3(StartActivity activity, boolean delayForAd) {
		activity.delayForAd = delayForAd;
	}

	static boolean access$5(StartActivity activity) {
		return activity.delayForAd;
	}

	static boolean access$1(StartActivity activity) {
		return activity.quit;
	}

	static void access$2(StartActivity activity, boolean quit) {
		activity.quit = quit;
	}

	static Handler access$0(StartActivity activity) {
		return activity.handler;
	}

	static void access$4(StartActivity activity) {
		activity.BackUpCustomlist();
	}

	static void access$21(StartActivity activity, String s, File file) {
		activity.CreatDownDialog(s, file);
	}

	static void access$12(StartActivity activity, AppInfo.NetApp app) {
		activity.Dialog_DownApp(app);
	}

	static void access$19(StartActivity activity) {
		activity.CheckUpdate();
	}

	static void access$7(StartActivity activity) {
		activity.ShowDia();
	}

	static void access$34(StartActivity activity) {
		activity.downloadPackage();
	}

	static void access$9(StartActivity activity, int i) {
		activity.downloadProgressChanged(i);
	}

	static void access$11(StartActivity activity) {
		activity.downloadCompleted();
	}

	static void access$10(StartActivity activity, Boolean b, CharSequence sequence) {
		activity.downloadCompleted(b, sequence);
	}

	static void access$14(StartActivity activity) {
		activity.initErrorDiaShow();
	}

	static void access$23(StartActivity activity, String s) {
		activity.GetImages(s);
	}

	static void access$18(StartActivity activity) {
		activity.insertDpplayChannelInfo();
	}

	static void access$22(StartActivity activity) {
		activity.MyTv();
	}

	static boolean access$17(StartActivity activity) {
		return activity.insertDpPlayTypes();
	}

	/**
	 * Android builds the activity through this public no-argument constructor. Fields keep their
	 * defaults until onCreate runs.
	 */
	public StartActivity() {
	}

	/**
	 * These methods are native. A call throws UnsatisfiedLinkError if the implementation has not
	 * been loaded and linked by then.
	 */
	private native void BackUpCustomlist();

	/**
	 * 开机检测与开机处理
	 */
	private native void CheckBoot();

	private native void CheckData();

	private native void CheckUpdate();

	private native void CreatDownDialog(String url, File saveFile);

	private native void Dialog_DownApp(AppInfo.NetApp netApp);

	private native void GetImages(String url);

	private native void GetPlugin(ArrayList<UpdateInfo.Plugin> plugins);

	private native void MyTv();

	private native void NetDiaShow();

	private native void ShowDia();

	private native void downloadCompleted();

	private native void downloadCompleted(Boolean success, CharSequence message);

	private native void downloadPackage();

	private native void downloadProgressChanged(int progress);

	private native void getChannelInfoUrlFailedDiaShow();

	/** 获取当前版本号 */
	private native void getCurVersion();

	/**初始化Api完成*/
	private native void init();

	private native void initErrorDiaShow();

	private native boolean insertDpPlayTypes();

	private native void insertDpplayChannelInfo();

	@Override
	public native void onBackPressed();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onPause();

	@Override
	protected native void onResume();

	private class ConnectionChangeReceiver extends BroadcastReceiver {
		static {
			fixHelper.fixfunc(new int[]{2950, 2951, 2952});
		}

		private ConnectionChangeReceiver() {
		}

		/**
		 * The argument is ignored. This constructor only gives the enclosing class a non-private
		 * way to create the receiver.
		 */
		ConnectionChangeReceiver(ConnectionChangeReceiver other) {
			this();
		}

		@Override
		public native void onReceive(Context context, Intent intent);
	}

	/**
	 * Stores the list it is given, not a copy. A null list is accepted here without a check.
	 */
	class PluginDownRunnable implements Runnable {
		private ArrayList<UpdateInfo.Plugin> plugins;

		static {
			fixHelper.fixfunc(new int[]{4000, 4001});
		}

		public PluginDownRunnable(ArrayList<UpdateInfo.Plugin> plugins) {
			this.plugins = plugins;
		}

		@Override
		public native void run();
	}
	
}
