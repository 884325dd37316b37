/*
 * A live TV playback activity whose own methods mostly hand work to BaseActivity helpers. onCreate
 * builds the VideoView, wires listeners and the handler, loads channels and applies scale. Channel
 * changes, source changes and a successful request-1 activity result all end in updateData, which
 * plays a URL and then calls P2pSet. Messages go through mHandler, a LivePlayer$4, which calls
 * back into the static ChangeChannel and ChangeSource bridges here. The numbered companion classes
 * reach private state only through the static get/set pairs. Back presses either play back or
 * build an exit dialog wired to LivePlayer$5, $6 and $7.
 */
package hdp.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.javabean.HuiboDataInfo;
import hdp.javabean.LiveChannelInfo;
import hdp.util.LiveDataHelper;
import hdp.widget.VideoView;

import java.util.ArrayList;

public class LivePlayer extends BaseActivity implements
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		GestureDetector.OnGestureListener, BaseActivity.NumKeyClickListener, MediaPlayer.OnInfoListener {
	// Bound the bodies once native; they stand in Java now
	static {
		// This runs once at class load, before any instance method.
		fixHelper.fixfunc(new int[]{10741, 10742, 10743, 10744, 10745, 10746, 10747, 10748, 10749, 10750, 10751, 10752, 10753, 10754, 10755, 10756, 10757, 10758, 10759, 10760, 10761, 10762, 10763, 10764, 10765, 10766, 10767, 10768, 10769, 10770, 10771, 10772, 10773, 10774, 10775, 10776, 10777, 10778, 10779});
	}
	// The screen's state is BaseActivity's, shared with LivePlayerS: of these fields the player
	// sets mVideoView, detector and mHandler.
	/**
	 * Layout params for the tip text and loading views added through wm. Only the loading params
	 * are exposed, via getWm_layout_loading.
	 */
	private WindowManager.LayoutParams wm_layout_tiptext;
	private WindowManager.LayoutParams wm_layout_loading;
	private WindowManager wm;
	Runnable runnable;
	Runnable runnable_huibo;
	Runnable runnextsource;
	private LiveDataHelper dbHelper;
	/**
	 * Created first in onCreate; initController registers listeners on it and passes it to
	 * setPlayer, so it must be non-null before that call.
	 */
	private VideoView mVideoView;
	private TextView welText;
	/**
	 * Built in initController with this activity as the gesture listener; onTouchEvent routes
	 * every touch through it.
	 */
	private GestureDetector detector;
	private ProgressBar loading;
	private TextView video_tv;
	private TextView tipText;
	private ImageView video_img;
	private LiveChannelInfo channelInfo;
	private int channelIndex;
	private int step;
	/**
	 * A LivePlayer$4 assigned inside the setPlayer call; the same instance gets NEXT_SOU from
	 * LivePlayer$1 and MSG_SOURCELIST from onCompletion.
	 */
	private Handler mHandler;
	private LiveChannelList channellist_Pop;
	/**
	 * Companion classes read and write this through setChannel_souces_id and getChannel_souces_id, not directly.
	 */
	private int channel_souces_id;
	private ArrayList<LiveChannelInfo> channels;
	// 菜单
	private PlayerMenuContrl menuContrl;
	/**
	 * Shared with companion classes via setTvback_num (write) and getTvback_num (read).
	 */
	private int tvback_num;
	private LiveControl control;
	private int maxvol;
	private AudioManager mAudioManager;
	/**
	 * Set and read by companion classes through setIsOtherOk and getIsOtherOk.
	 */
	private boolean IsOtherOk;

	private Dialog Exit_dialog;
	private ProgressBar exit_download_pb;
	/**
	 * The exit codes 30 to 35 do not overlap any public message code below, which range from 0 to
	 * 29.
	 */
	private static final int EXIT_PB_SETVISIBLE = 30;
	private static final int EXIT_PB_SETPROGRESS = 31;
	private static final int EXIT_PB_SETPGONE = 32;
	private static final int EXIT_APP_DOWNLOAD_ERROR = 33;  //下载出错
	private static final int EXIT_APP_INSTALLING = 34;  //下载完成，正在安装
	private static final int EXIT_APP_CLEAN_FILE = 35;  //清除已下载文件
	
	/**
	 * Used as updateData's what code for a successful request-1 result, beside MSG_CHANGECHANNEL
	 * and MSG_CHANGESOURCE.
	 */
	public static final int HUIBOTAI = 13;
	private String TAG;
	HuiboDataInfo dateInfo;
	HuiboDataInfo jiemuInfo;
	private String LiveUrl;
	public static final int KONGURL = 29;
	public static final int MSG_PLAY_LIVE = 7;
	public static final int MSG_ERROR = 8;
	public static final int MSG_SOURCELIST = 6;
	/**
	 * LivePlayer$4 tests only MSG_CHANGECHANNEL (0), MSG_CHANGESOURCE (1) and MSG_PLAY_LIVE (7)
	 * itself; any other code, such as NEXT_SOU (9), reaches handle.
	 */
	public static final int MSG_CHANGECHANNEL = 0;
	public static final int MSG_CHANGESOURCE = 1;
	public static final int MSG_HIDE_WELTXT = 20;
	public static final int MSG_PLAYVIDEO = 5;
	public static final int MSG_HIDE_SCAL = 10;
	public static final int NEXT_SOU = 9;
	public static final int VPROGRESSBAR = 11;
	String[] huibolist;

	// Accessors used by the companion classes LivePlayer$1 .. LivePlayer$8
	static String getTag(LivePlayer player) {
		return player.TAG;
	}

	static VideoView getVideoView(LivePlayer player) {
		return player.mVideoView;
	}

	static ImageView getVideo_img(LivePlayer player) {
		return player.video_img;
	}

	static TextView getVideo_tv(LivePlayer player) {
		return player.video_tv;
	}

	static void setChannelInfo(LivePlayer player, LiveChannelInfo channelInfo) {
		player.channelInfo = channelInfo;
	}

	static LiveChannelInfo getChannelInfo(LivePlayer player) {
		return player.channelInfo;
	}

	static void setChannel_souces_id(LivePlayer player, int channel_souces_id) {
		player.channel_souces_id = channel_souces_id;
	}

	static int getChannel_souces_id(LivePlayer player) {
		return player.channel_souces_id;
	}

	static void setTvback_num(LivePlayer player, int tvback_num) {
		player.tvback_num = tvback_num;
	}

	static int getTvback_num(LivePlayer player) {
		return player.tvback_num;
	}

	static String getLiveUrl(LivePlayer player) {
		return player.LiveUrl;
	}

	static void setLiveUrl(LivePlayer player, String liveUrl) {
		player.LiveUrl = liveUrl;
	}

	static LiveControl getControl(LivePlayer player) {
		return player.control;
	}

	static PlayerMenuContrl getMenuContrl(LivePlayer player) {
		return player.menuContrl;
	}

	static void setMenuContrl(LivePlayer player, PlayerMenuContrl menuContrl) {
		player.menuContrl = menuContrl;
	}

	static TextView getTipText(LivePlayer player) {
		return player.tipText;
	}

	static TextView getWelText(LivePlayer player) {
		return player.welText;
	}

	static WindowManager getWm(LivePlayer player) {
		return player.wm;
	}

	static WindowManager.LayoutParams getWm_layout_loading(LivePlayer player) {
		return player.wm_layout_loading;
	}

	static ProgressBar getExit_download_pb(LivePlayer player) {
		return player.exit_download_pb;
	}

	static ProgressBar getLoading(LivePlayer player) {
		return player.loading;
	}

	static boolean getIsOtherOk(LivePlayer player) {
		return player.IsOtherOk;
	}

	static void setIsOtherOk(LivePlayer player, boolean isOtherOk) {
		player.IsOtherOk = isOtherOk;
	}

	/**
	 * Static bridge to the private updateData, so companions get the same playUrl-then-P2pSet
	 * sequence.
	 */
	static void updateData(LivePlayer player, String liveUrl, int what) {
		player.updateData(liveUrl, what);
	}

	static void call_openmenu(LivePlayer player) {
		player.call_openmenu();
	}

	/**
	 * LivePlayer$4 calls this on the handler's thread with msg.arg1 as the step.
	 */
	static void ChangeChannel(LivePlayer player, int step) {
		player.ChangeChannel(step);
	}

	static void ChangeSource(LivePlayer player, int step) {
		player.ChangeSource(step);
	}

	static void P2pSet(LivePlayer player) {
		player.P2pSet();
	}

	/**
	 * LivePlayer$1 sends NEXT_SOU through this; it returns null until initController has assigned
	 * mHandler.
	 */
	static Handler getHandler(LivePlayer player) {
		return player.mHandler;
	}

	static void ClearView(LivePlayer player) {
		player.ClearView();
	}

	/**
	 * The steps that do not depend on the video view are BaseActivity's, shared with LivePlayerS.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order matters: initController dereferences mVideoView, so the view must exist first.
		// Channels load only after setPlayer has the handler and runnables, and scale is applied
		// last.
		mVideoView = new VideoView(this, null);
		Init_LayoutParams();
		initController();
		initData();
		initScale();
	}

	private void P2pSet() {
		sourceFlags();
	}

	private void Init_LayoutParams() {
		initLayoutParams();
	}

	private void ClearView() {
		loading(false);
	}

	private void initController() {
		mVideoView.setOnPreparedListener(this);
		mVideoView.setOnCompletionListener(this);
		mVideoView.setOnInfoListener(this);
		mVideoView.setOnErrorListener(this);
		detector = new GestureDetector(this, this);
		setOnNumKeyClickListener(this);
		// Java evaluates arguments left to right, so mHandler is assigned before the three
		// runnables are built and before setPlayer runs. The runnables are LivePlayer$1 (sends
		// NEXT_SOU), LivePlayer$2 (record on a new thread) and LivePlayer$3 (nextSource).
		setPlayer(mVideoView, mHandler = new LivePlayer$4(this), new LivePlayer$1(this), new LivePlayer$2(this), new LivePlayer$3(this));
	}

	private void initData() {
		loadChannels();
	}

	private void initScale() {
		applyScale(false);
	}

	private void updateData(String liveUrl, int what) {
		// The what code tells playUrl which path asked, and P2pSet follows on every path. For
		// example, ChangeChannel(1) calls playUrl(stepChannel(1), 0) and then sourceFlags().
		playUrl(liveUrl, what);
		P2pSet();
	}

	private void TipTextShowHui() {
		huiboTip();
	}

	private void TipTextShow(String text, float size) {
		showTip(text, size);
	}

	private void ChangeSource(int step) {
		// For example, arg1 = -1 gives playUrl(stepSource(-1), 1) and then P2pSet.
		updateData(stepSource(step), MSG_CHANGESOURCE);
	}

	// 频道变换
	private void ChangeChannel(int step) {
		updateData(stepChannel(step), MSG_CHANGECHANNEL);
	}

	@Override
	public void onStart() {
		super.onStart();
		restart();
	}

	public void Back_LiveNum() {
		playBack();
	}

	protected void changScale() {
		applyScale(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 reads its data through huibo only with RESULT_OK. Request 2 reloads channels
		// whatever the result code, and other requests are ignored.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			updateData(huibo(data), HUIBOTAI);
			TipTextShowHui();
		} else if (requestCode == 2) {
			initData();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Playback stops here and restart() in onStart resumes it, so leaving the screen does not
		// keep the stream running.
		stopPlay();
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		// A single tap opens the list and consumes the event.
		showList();
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// GestureDetector reports taps, long presses and flings for a gesture only if onDown
		// returns true, so this must stay true.
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public void onLongPress(MotionEvent e) {
		call_openmenu();
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Scrolls are not consumed; a drag acts only when it ends as a fling, which fling()
		// receives with its start and end events.
		return false;
	}

	private void call_openmenu() {
		openMenu();
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return fling(e1, e2);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes through the detector, whose return value decides whether the activity
		// consumes the event.
		return detector.onTouchEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the menu key is taken here and consumed; every other key goes to super.onKeyDown.
		if (keyCode != KeyEvent.KEYCODE_MENU)
			return super.onKeyDown(keyCode, event);
		call_openmenu();
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared();
	}

	@Override
	public void onBackPressed() {
		// When backWaiting() is true, back plays back through playBack instead of exiting;
		// otherwise a new exit dialog is built on each press.
		if (backWaiting())
			Back_LiveNum();
		else
			createExitDialog(this).show();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// LivePlayer$4 has no case for MSG_SOURCELIST, so end of stream is passed on to handle.
		mHandler.sendEmptyMessage(MSG_SOURCELIST);
	}

	@Override
	public void onPause() {
		super.onPause();
		// isRunning is cleared on pause, and onResume here does not set it again.
		isRunning = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// Buffering start shows the loading view, and any other info code hides it through
		// ClearView. Returning false reports the info as not handled.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
			loading(true);
		else
			ClearView();
		return false;
	}

	// the digits typed so far
	@Override
	public void singleKeyDown(int num) {
		// Each digit is echoed as a tip at tipSize() before the whole number arrives in
		// multiKeyDown.
		TipTextShow(String.valueOf(num), tipSize());
	}

	// the number, once typed
	@Override
	public void multiKeyDown(int num) {
		playNum(num);
	}

	private Dialog createExitDialog(Context context) {
		Dialog dialog = new Dialog(context, R.style.Dialog);
		// The listeners serve the exit picture, exit and cancel controls; $6 and $7 keep this
		// dialog so exit can pass it on and cancel can dismiss it.
		exitDialog(dialog, new LivePlayer$5(this), new LivePlayer$6(this, dialog), new LivePlayer$7(this, dialog));
		return dialog;
	}

	public void delExitAPK() {
		deleteApks();
	}

	public void exitImgLink() {
		openExitLink();
	}

}
