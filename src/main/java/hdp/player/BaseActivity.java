package hdp.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.google.gson.Gson;
import com.hdp.HdpGet;
import com.hdp.R;

import hdp.javabean.BuDingData;
import hdp.javabean.LiveChannelInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;
import hdp.util.SoMain;
import hdp.util.TVOffAnimation;
import hdp.widget.LiveVideo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.io.FileUtils;

public class BaseActivity extends Activity implements MediaPlayer.OnErrorListener {
	/**
	 * Static, so the value is shared by all activities and stays set between them.
	 */
	public static boolean IsHuiBo = false;

	// 播放源类型
	public boolean IsP2P;
	/**
	 * Source flags start as P2P only. The constructor sets IsP2P true and the other two false.
	 */
	public boolean IsLeTv;
	public boolean IsHttp;
	public boolean isRunning;

	// 数字按键暂存函数
	private Handler handler;
	private int MSG_NUM_END;
	private NumKeyClickListener listener;

	private boolean numWaiting;

	// 用于获取时间授时
	public GetUtclive Utclive;
	private String TAG;
	StringBuilder sb;
	public HdpGet hdpget;
	private String jar_name;

	// The live screen that LivePlayer and LivePlayerS share: its state here, its steps at the end
	// of the class. The players keep their video view, gesture detector and handler; their other
	// fields are not used.
	LiveVideo video;
	Handler mHandler;
	Runnable sourceTimeout, recordLast, runnextsource;
	SharedPreferences pref;
	LiveDataHelper dbHelper;
	LiveControl control;
	View root;
	TextView welText, tipText, video_tv;
	ProgressBar loading;
	WindowManager wm;
	WindowManager.LayoutParams wm_layout_tiptext, wm_layout_loading;
	ArrayList<LiveChannelInfo> channels;
	LiveChannelInfo channelInfo;
	int channelIndex, channel_souces_id, tvback_num, numInput;
	// LiveUrl: the source playing; playing: the address resolve() made of it
	String LiveUrl, playing;
	LiveChannelList channellist_Pop;
	PlayerMenuContrl menuContrl;

	/**
	 * 电视频道数字切换回调接口
	 * 
	 */
	public static interface NumKeyClickListener {
		void singleKeyDown(int num);

		void multiKeyDown(int num);
	}
	/**
	 * Created in the constructor, so it is bound to the constructing thread's looper.
	 */
	static class MessageHandler extends Handler {
		BaseActivity baseActivity;

		static {
			fixHelper.fixfunc(new int[] { 4953, 4954 });
		}

		MessageHandler(BaseActivity baseActivity) {
			this.baseActivity = baseActivity;
		}

		// MSG_NUM_END, the only message: the digits are in, jump to their number
		public void handleMessage(Message message) {
			baseActivity.numWaiting = true;
			baseActivity.listener.multiKeyDown(baseActivity.numInput);
		}
	}

	// address through the plugin; fallback when it gives nothing
	public String Getdexurl(Context context, String address, String fallback) {
		SoMain so = SoMain.get(context);
		so.prepareLoad();
		String url = so.getUrl(address);
		return TextUtils.isEmpty(url) ? fallback : url;
	}

	public void StopGetinJar() {
		SoMain.get(this).stop();
		SoMain.get(this).close();
	}

	protected boolean isRunning() {
		return isRunning;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.live_player);
		root = findViewById(R.id.live_root);
		welText = (TextView) findViewById(R.id.live_weltext);
		video_tv = (TextView) findViewById(R.id.live_scale);
		pref = getSharedPreferences("epgpref", MODE_PRIVATE);
		dbHelper = LiveDataHelper.getInstance(this);
		control = new LiveControl(this);
		handler.post(new StartRunnable(this));
	}

	@Override
	protected void onDestroy() {
		floatView(tipText, wm_layout_tiptext, false);
		loading(false);
		mHandler.removeCallbacksAndMessages(null);
		handler.removeCallbacksAndMessages(null);
		deleteTxt();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			numInput = (numWaiting ? 0 : numInput * 10) + keyCode - KeyEvent.KEYCODE_0;
			numWaiting = false;
			listener.singleKeyDown(numInput);
			handler.removeMessages(MSG_NUM_END);
			handler.sendEmptyMessageDelayed(MSG_NUM_END, 1500);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
			changeChannel(keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? turn() : -turn());
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
			changeSource(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1);
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			showList();
		} else if (keyCode == KeyEvent.KEYCODE_BOOKMARK) {
			favCurrentChannel(this, channelInfo);
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	protected void onResume() {
		super.onResume();
		isRunning = true;
	}

	// 设置数字键盘响应接口
	public void setOnNumKeyClickListener(NumKeyClickListener listener) {
		this.listener = listener;
	}

	public String budingParseUrl(String json) {
		return new Gson().fromJson(json, BuDingData.class).video_url;
	}

	// url ends with its time parameter's name: the server's time follows, else the local clock's
	public String gettimeLive(String url) {
		Utclive = new GetUtclive(GetUtclive.LETV_TIME_URL);
		String time = Utclive.get();
		return url + (TextUtils.isEmpty(time) ? "" + System.currentTimeMillis() / 1000 : time);
	}

	// 收藏频道
	protected void favCurrentChannel(Context context, LiveChannelInfo info) {
		if (info.favorit == 0)
			LiveDataHelper.getInstance(context).updateChannelFav(info);
		Toast.makeText(context, context.getString(R.string.live_fav, info.name), Toast.LENGTH_SHORT).show();
	}

	// Plain addresses play as they are; the plugin's answer may be a BuDing JSON or the segment
	// lines of a playlist, which is written after sb's header
	public String getVideoUrl(String address) {
		if (IsLeTv)
			return gettimeLive(address);
		if (!IsP2P)
			return address;
		String url = Getdexurl(this, address, address);
		if (url.startsWith("{"))
			return budingParseUrl(url);
		if (!url.startsWith("#EXTINF"))
			return url;
		try {
			FileUtils.writeStringToFile(txt(), sb + "\r\n" + url, "UTF-8");
			return txt().getPath();
		} catch (IOException e) {
			return null;
		}
	}

	public void deleteTxt() {
		txt().delete();
	}

	private File txt() {
		return new File(getFilesDir(), "live.m3u8");
	}
	static {
		fixHelper.fixfunc(new int[] { 2679, 2680, 2681, 2682, 2683, 2684, 2685,
				2686, 2687, 2688, 2689, 2690, 2691, 2692 });
	}

	/**
	 * sb starts as an HLS playlist header, for example
	 * "#EXTM3U\r\n#EXT-X-TARGETDURATION:10\r\n#EXT-X-MEDIA-SEQUENCE:0". The last line has no line
	 * break, so the next append must begin with "\r\n".
	 */
	public BaseActivity() {
		IsP2P = true;
		IsLeTv = false;
		IsHttp = false;
		isRunning = false;
		// true from the start, before any number key is pressed.
		numWaiting = true;
		sb = new StringBuilder();
		sb.append("#EXTM3U\r\n#EXT-X-TARGETDURATION:10\r\n");
		sb.append("#EXT-X-MEDIA-SEQUENCE:0");
		handler = new MessageHandler(this);
		// getClass() returns the runtime class, so a subclass gets its own name as TAG.
		TAG = getClass().getSimpleName();
	}

	static class StartRunnable implements Runnable {
		BaseActivity baseActivity;

		static {
			fixHelper.fixfunc(new int[] { 5025, 5026 });
		}

		StartRunnable(BaseActivity baseActivity) {
			this.baseActivity = baseActivity;
		}

		// starts the start channel once the player has set its handler
		public void run() {
			baseActivity.changeChannel(0);
		}
	}

	/** The player's video view (it fills the screen), its handler and its runnables. */
	void setPlayer(LiveVideo view, Handler h, Runnable timeout, Runnable record, Runnable next) {
		video = view;
		((ViewGroup) root).addView((View) view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
		mHandler = h;
		sourceTimeout = timeout;
		recordLast = record;
		runnextsource = next;
	}

	/** The tip text (top right) and the loading bar (centre) float over the screen through wm. */
	void initLayoutParams() {
		wm = getWindowManager();
		wm_layout_tiptext = floatParams(Gravity.TOP | Gravity.RIGHT);
		wm_layout_loading = floatParams(Gravity.CENTER);
		tipText = (TextView) getLayoutInflater().inflate(R.layout.live_tip, null);
		loading = new ProgressBar(this);
	}

	private WindowManager.LayoutParams floatParams(int gravity) {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		lp.gravity = gravity;
		return lp;
	}

	void floatView(View v, WindowManager.LayoutParams lp, boolean show) {
		if (show && v.getParent() == null)
			wm.addView(v, lp);
		if (!show && v.getParent() != null)
			wm.removeView(v);
	}

	void loading(boolean show) {
		floatView(loading, wm_layout_loading, show);
	}

	/** Loads the playing channel's type (the first shown one when it is hidden); at the start the start channel's (setting startlive). */
	void loadChannels() {
		// the menu's decoder switch hands on the channel playing
		LiveChannelInfo info = channelInfo != null ? channelInfo : (LiveChannelInfo) getIntent().getSerializableExtra("channel");
		if (info == null) {
			ArrayList<LiveChannelInfo> last = dbHelper.getChannelListByTid(DBHelper.LAST_TNAME);
			info = pref.getInt("startlive", 0) == 0 && !last.isEmpty() ? last.get(0)
					: dbHelper.getChannelListByTid(dbHelper.getTypeList().get(0).tid).get(0);
		}
		channels = dbHelper.getChannelListByTid(info.tid);
		if (channels.isEmpty()) // its type has been hidden
			channels = dbHelper.getChannelListByTid(dbHelper.getTypeList().get(0).tid);
		channelIndex = indexOf(channels, info.num);
		channellist_Pop = null;
	}

	static int indexOf(ArrayList<LiveChannelInfo> list, int num) {
		for (int i = 0; i < list.size(); i++)
			if (list.get(i).num == num)
				return i;
		return 0;
	}

	/** Gives the view the scale setting; tip: and names it for a while. */
	void applyScale(boolean tip) {
		int scale = pref.getInt("scale", 0);
		video.setScale(scale);
		if (!tip)
			return;
		video_tv.setText(getResources().getStringArray(R.array.live_scales)[scale]);
		video_tv.setVisibility(View.VISIBLE);
		mHandler.removeMessages(LivePlayer.MSG_HIDE_SCAL);
		mHandler.sendEmptyMessageDelayed(LivePlayer.MSG_HIDE_SCAL, 3000);
	}

	void showTip(String str, float size) {
		tipText.setText(str);
		tipText.setTextSize(size);
		floatView(tipText, wm_layout_tiptext, true);
		hideLater();
	}

	/** The tip texts' size by the fontsize setting. */
	float tipSize() {
		return 24 + 8 * pref.getInt("fontsize", 1);
	}

	void huiboTip() {
		showTip(getString(R.string.live_huibo, channelInfo.name), tipSize());
	}

	void hideLater() {
		mHandler.removeMessages(LivePlayer.MSG_HIDE_WELTXT);
		mHandler.sendEmptyMessageDelayed(LivePlayer.MSG_HIDE_WELTXT, 5000);
	}

	/**
	 * Plays url, a source of channelInfo, or with what = HUIBOTAI a replay: the bar and the loading
	 * bar show; a channel's source shows in welText and is kept as last played.
	 */
	void playUrl(String url, int what) {
		LiveUrl = url;
		mHandler.removeCallbacks(sourceTimeout);
		video.stopPlayback();
		loading(true);
		if (what != LivePlayer.HUIBOTAI) {
			IsHuiBo = false;
			String source = getString(R.string.live_source, channel_souces_id + 1, sources().length);
			control.SetchannelInfo(channelInfo);
			control.setSource(source);
			welText.setText(channelInfo.num + "  " + channelInfo.name + "\n" + source);
			welText.setVisibility(View.VISIBLE);
			hideLater();
			channelInfo.lastsource = channel_souces_id;
			mHandler.post(recordLast);
		}
		control.show();
		control.setState(LiveControl.PREPARING);
		mHandler.sendEmptyMessage(LivePlayer.MSG_PLAY_LIVE);
	}

	/** On recordLast's thread: the channel playing and its source as last played. */
	void record() {
		dbHelper.updateChannelLast(channelInfo, true);
	}

	/** The source's kind: plain addresses play as they are, others go through the plugin. */
	void sourceFlags() {
		IsHttp = LiveUrl.startsWith("http");
		IsLeTv = LiveUrl.contains("letv");
		IsP2P = LiveUrl.length() > 0 && !LiveUrl.matches("(?i)(https?|rtsp|rtmp|mms|udp)://.*");
	}

	String[] sources() {
		return channelInfo.urllist.split("#");
	}

	/** Moves step channels on in channels (0: to channelIndex) and gives its last played source. */
	String stepChannel(int step) {
		channelIndex = (channelIndex + step + channels.size()) % channels.size();
		LiveChannelInfo info = channels.get(channelIndex);
		if (channelInfo != null && channelInfo.num != info.num)
			tvback_num = channelInfo.num;
		channelInfo = info;
		channel_souces_id = info.lastsource < sources().length ? info.lastsource : 0;
		return sources()[channel_souces_id];
	}

	String stepSource(int step) {
		channel_souces_id = (channel_souces_id + step + sources().length) % sources().length;
		return sources()[channel_souces_id];
	}

	void changeChannel(int step) {
		mHandler.obtainMessage(LivePlayer.MSG_CHANGECHANNEL, step, 0).sendToTarget();
	}

	void changeSource(int step) {
		mHandler.obtainMessage(LivePlayer.MSG_CHANGESOURCE, step, 0).sendToTarget();
	}

	/** UP/DOWN and flings: -1 when the turn setting reverses them. */
	int turn() {
		return pref.getBoolean("turn", false) ? -1 : 1;
	}

	/** runnextsource: the next source after a failing one; after the last, the viewer is told. */
	void nextSource() {
		if (channel_souces_id + 1 < sources().length) {
			changeSource(1);
		} else {
			loading(false);
			Toast.makeText(this, R.string.live_nosource, Toast.LENGTH_LONG).show();
		}
	}

	/** Plays channel index of list, which UP/DOWN then go through. */
	void select(ArrayList<LiveChannelInfo> list, int index) {
		channels = list;
		channelIndex = index;
		changeChannel(0);
	}

	/** Plays the channel numbered num in its type; nothing when no channel has it. */
	void playNum(int num) {
		LiveChannelInfo info = dbHelper.getChannelInfoByNum(num);
		if (info == null)
			return;
		ArrayList<LiveChannelInfo> list = dbHelper.getChannelListByTid(info.tid);
		select(list, indexOf(list, num));
	}

	void playBack() {
		playNum(tvback_num);
	}

	/** Right after a change (its tips still show) BACK returns to the channel before. */
	boolean backWaiting() {
		return tvback_num > 0 && mHandler.hasMessages(LivePlayer.MSG_HIDE_WELTXT);
	}

	/** On a worker thread (the player's $4$1). */
	void resolve() {
		playing = getVideoUrl(LiveUrl);
	}

	/** Back on the main thread: plays the address found, with sourcetimeout seconds to prepare. */
	void playResolved() {
		if (TextUtils.isEmpty(playing)) {
			mHandler.sendEmptyMessage(LivePlayer.KONGURL);
			return;
		}
		video.play(playing);
		mHandler.postDelayed(sourceTimeout, pref.getInt("sourcetimeout", 15) * 1000);
	}

	void prepared() {
		mHandler.removeCallbacks(sourceTimeout);
		loading(false);
		control.setState(LiveControl.PREPARED);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		mHandler.sendEmptyMessage(LivePlayer.MSG_ERROR);
		return true;
	}

	/** The players' handlers hand on every message but the channel, source and play ones. */
	void handle(Message msg) {
		switch (msg.what) {
		case LivePlayer.MSG_HIDE_WELTXT:
			welText.setVisibility(View.GONE);
			floatView(tipText, wm_layout_tiptext, false);
			break;
		case LivePlayer.MSG_HIDE_SCAL:
			video_tv.setVisibility(View.GONE);
			break;
		case LivePlayer.MSG_ERROR:
		case LivePlayer.MSG_SOURCELIST:
		case LivePlayer.KONGURL:
		case LivePlayer.NEXT_SOU:
			mHandler.removeCallbacks(sourceTimeout);
			mHandler.post(runnextsource);
		}
	}

	void openMenu() {
		if (menuContrl == null)
			menuContrl = new PlayerMenuContrl(this);
		menuContrl.SetState(channelInfo);
		menuContrl.showAtLocation(root, Gravity.CENTER, 0, 0);
	}

	void showList() {
		if (channellist_Pop == null)
			channellist_Pop = new LiveChannelList(this);
		channellist_Pop.show(channelInfo);
	}

	/** A vertical fling: up the next channel, down the one before. */
	boolean fling(MotionEvent e1, MotionEvent e2) {
		float dy = e2.getY() - e1.getY();
		if (Math.abs(dy) < Math.abs(e2.getX() - e1.getX()))
			return false;
		changeChannel(dy < 0 ? turn() : -turn());
		return true;
	}

	/** The exit dialog: the exit picture start-up kept (a click opens its link), exit, cancel. */
	void exitDialog(Dialog dialog, View.OnClickListener pic, View.OnClickListener exit, View.OnClickListener cancel) {
		dialog.setContentView(R.layout.live_exit);
		ImageView img = (ImageView) dialog.findViewById(R.id.exit_pic);
		File file = new File(getFilesDir(), "exitpic");
		if (file.exists())
			img.setImageURI(Uri.fromFile(file));
		else
			img.setVisibility(View.GONE);
		img.setOnClickListener(pic);
		dialog.findViewById(R.id.exit_ok).setOnClickListener(exit);
		dialog.findViewById(R.id.exit_cancel).setOnClickListener(cancel);
	}

	/** Exit: the screen goes off like an old TV, then finish (a $8 of the player) runs. */
	void exitPlayer(Dialog dialog, Runnable finish) {
		dialog.dismiss();
		root.startAnimation(new TVOffAnimation());
		mHandler.postDelayed(finish, 500);
	}

	void openExitLink() {
		String link = pref.getString("exitpicaddr", null);
		if (!TextUtils.isEmpty(link))
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
	}

	/** The packages StartActivity downloaded (into the external cache dir) are not needed once the viewer leaves. */
	void deleteApks() {
		for (File f : getExternalCacheDir().listFiles())
			if (f.getName().endsWith(".apk"))
				f.delete();
	}

	/** HuiboList's answer: the replay's name goes to the bar, its address is returned. */
	String huibo(Intent data) {
		IsHuiBo = true;
		control.HuiBoTv(data.getStringExtra("name"));
		return data.getStringExtra("url");
	}

	/** onStart after onStop: the source plays again. */
	void restart() {
		if (LiveUrl != null)
			mHandler.sendEmptyMessage(LivePlayer.MSG_PLAY_LIVE);
	}

	void stopPlay() {
		mHandler.removeCallbacks(sourceTimeout);
		video.stopPlayback();
		control.dismiss();
		if (Utclive != null)
			Utclive.stop();
		if (IsP2P)
			StopGetinJar();
	}
}
