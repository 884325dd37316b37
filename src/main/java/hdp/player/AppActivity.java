package hdp.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ali.fixHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import hdp.adapter.AppAdapter;
import hdp.adapter.LocalAppInfo;
import hdp.javabean.AppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Screen of app grids. Lists and the handler are created in the constructor, so they exist before
 * any lifecycle method runs.
 */
public class AppActivity extends Activity implements View.OnClickListener {
	/**
	 * Static, so every instance shares this one list and it stays set after an activity is
	 * destroyed.
	 */
	public static List<LocalAppInfo> localAppInfos;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;// 配置
	private List<GridView> gridViews;// 应用列表
	private List<AppAdapter> adapters;// 适配器
	private TextView app_textView;
	/**
	 * These message codes start at 0 like any int field. The handler and every sender must agree
	 * on the values, or messages get confused.
	 */
	private int DOWNLOADING;
	private int DOWNLOAD_COMPLETED;
	private int DOWNLOAD_QUIT;
	private int DOWNLOAD_ERROR;
	private String savefolder;// 保存app根据路径
	private boolean Exit = false;
	private LinearLayout layout_root;
	private double num;
	private View layout_up;
	private PopupWindow window;
	private DowningItem down_update;
	private String Jsonpath;
	private Map<String, String> map;
	/**
	 * Also 0 until assigned, like the download codes above.
	 */
	private int JSONOVER;
	private int JSONERROR;
	private Handler handler;
	private AppInfo app_info;
	private Button Btn_Del;
	private Button Btn_Update;
	private Button Btn_Start;

	/**
	 * app的基础信息，主要是地址
	 * 
	 * */
	static class DowningItem {
		/**
		 * Ties one download to the app it fetches and the label it updates.
		 */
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

		/**
		 * Drops all three references. Any use of key, app or tv after this sees null.
		 */
		private void Clean(Context mcontext) {
			key = null;
			app = null;
			tv = null;
		}
	}

	private native void InitData();

	/**
	 * 初始化imgaeloader
	 */
	private native void InitImageLoad();

	/**
	 * Each grid gets its own listener holding that grid's app list and view.
	 */
	static class ItemClickListener implements AdapterView.OnItemClickListener {
		private ArrayList apps;
		private GridView gridView;
		private int grid;
		AppActivity this$0;

		static {
			fixHelper.fixfunc(new int[] { 2405, 2406 });
		}

		/**
		 * Takes apps before grid. LongClickListener takes grid before apps.
		 */
		ItemClickListener(AppActivity activity, ArrayList apps, int grid,
				GridView gridView) {
			this$0 = activity;
			this.apps = apps;
			this.gridView = gridView;
			this.grid = grid;
		}

		public native void onItemClick(AdapterView<?> parent, View view,
				int position, long arg3);
	}

	/**
	 * One thread per item, so each download keeps its own item.
	 */
	static class DownloadThread extends Thread {
		private DowningItem downing;
		AppActivity this$0;

		static {
			fixHelper.fixfunc(new int[] { 2486, 2487 });
		}

		DownloadThread(AppActivity activity, DowningItem downing) {
			this$0 = activity;
			this.downing = downing;
		}

		public native void run();

	}

	/**
	 * The Handler constructor binds to the looper of the thread that runs this constructor. The
	 * activity is built on the main thread, so worker threads can post UI work through it.
	 */
	public AppActivity() {
		gridViews = new ArrayList<GridView>();
		adapters = new ArrayList<AppAdapter>();
		Exit = false;
		handler = new UpdateHandler(this);
	}

	/**
	 * Holds the activity strongly. Pending messages keep it reachable until they are handled or
	 * removed.
	 */
	static class UpdateHandler extends Handler {
		AppActivity this$0;

		static {
			fixHelper.fixfunc(new int[] { 2807, 2808 });
		}

		UpdateHandler(AppActivity activity) {
			this$0 = activity;
		}

		public native void handleMessage(Message msg);
	}

	// 按下很久应用的事件
	static class LongClickListener implements AdapterView.OnItemLongClickListener {
		private ArrayList apps;
		private GridView gridView;
		private int grid;
		AppActivity this$0;

		static {
			fixHelper.fixfunc(new int[] { 2242, 2243 });
		}

		LongClickListener(AppActivity activity, int grid, ArrayList apps,
				GridView gridView) {
			this$0 = activity;
			this.apps = apps;
			this.gridView = gridView;
			this.grid = grid;
		}

		public native boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id);
	}

	/**
	 * Keeps the activity reachable for as long as the thread runs.
	 */
	static class LoadThread extends Thread {
		AppActivity this$0;

		static {
			fixHelper.fixfunc(new int[] { 2165, 2166 });
		}

		LoadThread(AppActivity activity) {
			this$0 = activity;
		}

		public native void run();
	}

	@Override
	public native void onClick(View view);

	private native boolean CompareVer(String version, String localversion);

	private native void InitApp(AppInfo appInfo);

	private native void DownLoadApp(DowningItem downing);

	private native void StartApp(String url);

	private native void Uninstall(String packagename);

	private native void Install(String url, String packagename);

	private native String IsInstall(List<LocalAppInfo> appinfos,
			String packagename);

	@Override
	public native void onBackPressed();

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();

	@Override
	protected native void onPause();

	@Override
	protected native void onRestart();

	@Override
	protected native void onResume();

	@Override
	protected native void onStart();

	static {
		fixHelper.fixfunc(new int[] { 1098, 1099, 1100, 1101, 1102, 1103, 1104,
				1105, 1106, 1107, 1108, 1109, 1110, 1111, 1112, 1113, 1114,
				1115 });
	}
}
