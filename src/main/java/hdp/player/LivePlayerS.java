/*
 * Activity that plays live channels in a SoftVideoView and hands most of the work to BaseActivity
 * helpers such as setPlayer, playUrl, stepChannel and applyScale. onCreate creates the video view,
 * then wires the listeners and the LivePlayerS$4 handler before channels load. Media player
 * callbacks, gestures and keys therefore end up in mHandler or in BaseActivity methods. Channel
 * and source steps arrive as messages, are turned into a URL by stepChannel or stepSource, and are
 * played through updateData. The static accessors give the numbered helper classes read and write
 * access to private state such as the current URL and source index.
 */
package hdp.player;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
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
import hdp.widget.SoftVideoView;

import io.vov.vitamio.MediaPlayer;

import java.util.ArrayList;

/**
 * 播放界面Activity
 */
public class LivePlayerS extends BaseActivity implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        GestureDetector.OnGestureListener, BaseActivity.NumKeyClickListener {

    /**
     * LivePlayerS$4 handles codes 0 and 1 itself, with the step in arg1. Code 7 starts a resolve
     * thread, and every other code is passed to handle().
     */
    public static final int MSG_CHANGECHANNEL = 0;//切换到上一个或下一个频道
    public static final int MSG_CHANGESOURCE = 1;//改变频道源，左右
    public static final int MSG_ERROR = 8;//播放器的错误信息
    public static final int MSG_HIDE_SCAL = 10;//隐藏播放比例
    /**
     * Posted to mHandler by the LivePlayerS$1 task that setPlayer receives.
     */
    public static final int NEXT_SOU = 9;//下一个频道的源
    public static final int MSG_PLAYVIDEO = 5;//再次启动播放器
    /**
     * Sent from onCompletion when a stream ends.
     */
    public static final int MSG_SOURCELIST = 6;//播放完成一个源
    public static final int MSG_PLAY_LIVE = 7;//启动播放器
    public static final int MSG_HIDE_WELTXT = 20;//隐藏频道提示
    public static final int VPROGRESSBAR = 11;//切换频道时显示的进度条
    /**
     * Also passed as the what argument of updateData when a replay is picked in onActivityResult.
     */
    public static final int HUIBOTAI = 13;//显示回波台名称
    public static final int KONGURL = 29;//url为空
    //下载apk提示
    private static final int EXIT_PB_SETVISIBLE = 30;
    private static final int EXIT_PB_SETPROGRESS = 31;
    private static final int EXIT_PB_SETPGONE = 32;
    //出错提示
    private static final int EXIT_APP_DOWNLOAD_ERROR = 33;
    private static final int EXIT_APP_INSTALLING = 34;
    //删除apk
    private static final int EXIT_APP_CLEAN_FILE = 35;
    // The screen's state is BaseActivity's, shared with LivePlayer: of these fields the player
    // sets mVideoView, detector and mHandler.
    private String TAG;
    /**
     * Built in initController with this activity as its listener; onTouchEvent forwards every
     * touch to it.
     */
    private GestureDetector detector;
    //播放器
    private SoftVideoView mVideoView;
    //上一次的返回按键
    private int tvback_num;
    //频道列表Dialog
    private LiveChannelList channellist_Pop;
    //声音管理
    private AudioManager mAudioManager;
    //最大声音
    private int maxvol;
    /**
     * Source index of the current channel. Helper classes read it through getChannel_souces_id and set it
     * through setChannel_souces_id.
     */
    private int channel_souces_id;

    private LiveDataHelper dbHelper;
    private int channelIndex;

    /**
     * Stream address in use. Helpers read it via getLiveUrl and replace it via setLiveUrl, so it can
     * change outside this class's own methods.
     */
    private String LiveUrl;

    private LiveControl control;

    private LiveChannelInfo channelInfo;
    private ArrayList<LiveChannelInfo> channels;

    private ProgressBar loading;

    private TextView tipText;
    private TextView welText;

    //自定义loading动画显示
    private WindowManager wm;
    private WindowManager.LayoutParams wm_layout_loading;
    private WindowManager.LayoutParams wm_layout_tiptext;

    /**
     * Set in initController to the same LivePlayerS$4 that setPlayer receives. It is null until
     * onCreate has run, yet onCompletion and getHandler dereference it.
     */
    private Handler mHandler;

    private ImageView video_img;
    private TextView video_tv;

    //下载apk进度
    private ProgressBar exit_download_pb;
    /**
     * Flag shared with helper classes through getIsOtherOk and setIsOtherOk.
     */
    private boolean IsOtherOk;
    /**
     * Can be replaced by helper code through setMenuContrl, so it may change outside this class's
     * own methods.
     */
    private PlayerMenuContrl menuContrl;

    private Dialog Exit_dialog;

    private int step;

    HuiboDataInfo jiemuInfo;

    // 方法体曾由热修复在运行时恢复，现已写在下面
    static {
        // Runs once when the class loads.
        fixHelper.fixfunc(new int[]{11644, 11645, 11646, 11647, 11648, 11649, 11650, 11651, 11652, 11653, 11654, 11655,
                11656, 11657, 11658, 11659, 11660, 11661, 11662, 11663, 11664, 11665, 11666, 11667, 11668, 11669, 11670,
                11671, 11672, 11673, 11674, 11675, 11676, 11677, 11678, 11679, 11680, 11681});
    }

    /**
     * These static accessors let package helpers reach private fields. They do no checks, so they
     * return null for any field onCreate has not set yet.
     */
    static SoftVideoView getVideoView(LivePlayerS player) {
        return player.mVideoView;
    }

    static ImageView getVideo_img(LivePlayerS player) {
        return player.video_img;
    }

    static TextView getVideo_tv(LivePlayerS player) {
        return player.video_tv;
    }

    static LiveChannelInfo getChannelInfo(LivePlayerS player) {
        return player.channelInfo;
    }

    static void setChannelInfo(LivePlayerS player, LiveChannelInfo channelInfo) {
        player.channelInfo = channelInfo;
    }

    static void setChannel_souces_id(LivePlayerS player, int channel_souces_id) {
        player.channel_souces_id = channel_souces_id;
    }

    static int getChannel_souces_id(LivePlayerS player) {
        return player.channel_souces_id;
    }

    static void setTvback_num(LivePlayerS player, int tvback_num) {
        player.tvback_num = tvback_num;
    }

    static int getTvback_num(LivePlayerS player) {
        return player.tvback_num;
    }

    static String getLiveUrl(LivePlayerS player) {
        return player.LiveUrl;
    }

    static void setLiveUrl(LivePlayerS player, String url) {
        player.LiveUrl = url;
    }

    static LiveControl getControl(LivePlayerS player) {
        return player.control;
    }

    static PlayerMenuContrl getMenuContrl(LivePlayerS player) {
        return player.menuContrl;
    }

    static void setMenuContrl(LivePlayerS player, PlayerMenuContrl menuContrl) {
        player.menuContrl = menuContrl;
    }

    static TextView getTipText(LivePlayerS player) {
        return player.tipText;
    }

    static TextView getWelText(LivePlayerS player) {
        return player.welText;
    }

    static WindowManager getWm(LivePlayerS player) {
        return player.wm;
    }

    static WindowManager.LayoutParams getWm_layout_loading(LivePlayerS player) {
        return player.wm_layout_loading;
    }

    static ProgressBar getExit_download_pb(LivePlayerS player) {
        return player.exit_download_pb;
    }

    static ProgressBar getLoading(LivePlayerS player) {
        return player.loading;
    }

    static boolean getIsOtherOk(LivePlayerS player) {
        return player.IsOtherOk;
    }

    static void setIsOtherOk(LivePlayerS player, boolean isOtherOk) {
        player.IsOtherOk = isOtherOk;
    }

    /**
     * Lets helpers reach the private updateData, which plays the URL and then refreshes the source
     * flags.
     */
    static void updateData(LivePlayerS player, String url, int what) {
        player.updateData(url, what);
    }

    static void call_openmenu(LivePlayerS player) {
        player.call_openmenu();
    }

    /**
     * Called from LivePlayerS$4 with msg.arg1 as the step.
     */
    static void ChangeChannel(LivePlayerS player, int step) {
        player.ChangeChannel(step);
    }

    static void ChangeSource(LivePlayerS player, int step) {
        player.ChangeSource(step);
    }

    static void P2pSet(LivePlayerS player) {
        player.P2pSet();
    }

    /**
     * LivePlayerS$1 uses this to post NEXT_SOU.
     */
    static Handler getHandler(LivePlayerS player) {
        return player.mHandler;
    }

    static void ClearView(LivePlayerS player) {
        player.ClearView();
    }

    // The steps that do not depend on the video view are BaseActivity's, shared with LivePlayer.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view must exist before initController sets its listeners and passes it to setPlayer.
        mVideoView = new SoftVideoView(this, null);
        Init_LayoutParams();
        initController();
        // Channels load only after setPlayer has the handler and the three tasks, so those are in
        // place before loading starts.
        initData();
        initScale();
    }

    private void initData() {
        loadChannels();
    }

    private void initController() {
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnCompletionListener(this);
        detector = new GestureDetector(this, this);
        setOnNumKeyClickListener(this);
        // The assignment inside the call makes mHandler the same LivePlayerS$4 that setPlayer
        // receives. The runnables post NEXT_SOU, call record on a new thread, and call nextSource,
        // in that order.
        setPlayer(mVideoView, mHandler = new LivePlayerS$4(this), new LivePlayerS$1(this), new LivePlayerS$2(this), new LivePlayerS$3(this));
    }

    private void initScale() {
        applyScale(false);
    }

    private void Init_LayoutParams() {
        initLayoutParams();
    }

    /**
     * Builds a new dialog on each call. The exit and cancel listeners keep this dialog, so they
     * act on the one that is shown.
     */
    private Dialog createExitDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        exitDialog(dialog, new LivePlayerS$5(this), new LivePlayerS$6(this, dialog), new LivePlayerS$7(this, dialog));
        return dialog;
    }

    /**
     * stepSource turns the step from msg.arg1 into a URL, which is played with MSG_CHANGESOURCE as
     * what.
     */
    private void ChangeSource(int step) {
        updateData(stepSource(step), MSG_CHANGESOURCE);
    }

    private void ChangeChannel(int step) {
        updateData(stepChannel(step), MSG_CHANGECHANNEL);
    }

    private void TipTextShowHui() {
        huiboTip();
    }

    private void ClearView() {
        loading(false);
    }

    private void P2pSet() {
        sourceFlags();
    }

    /**
     * Plays url tagged with what, then calls P2pSet so the source flags are set for the stream
     * just started.
     */
    private void updateData(String url, int what) {
        playUrl(url, what);
        P2pSet();
    }

    private void TipTextShow(String text, float size) {
        showTip(text, size);
    }

    private void call_openmenu() {
        openMenu();
    }

    Runnable runnable;
    Runnable runnextsource;

    public void exitImgLink() {
        openExitLink();
    }

    String[] huibolist;
    HuiboDataInfo dateInfo;
    Runnable runnable_huibo;

    @Override
    public void onStart() {
        super.onStart();
        // Playback restarts each time the activity becomes visible, pairing with stopPlay in
        // onStop.
        restart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // BaseActivity's running flag is cleared on every pause.
        isRunning = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only sends MSG_SOURCELIST, which LivePlayerS$4 passes on to handle().
        mHandler.sendEmptyMessage(MSG_SOURCELIST);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go only through detector. A single tap shows the list, a long press opens the
        // menu, and a fling goes to fling().
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returns true so the down event counts as handled.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        showList();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                   float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        call_openmenu();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                  float velocityX, float velocityY) {
        return fling(e1, e2);
    }



    // 播放器返回监听
    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the menu key is taken here; every other key goes to BaseActivity's onKeyDown.
        if (keyCode != KeyEvent.KEYCODE_MENU)
            return super.onKeyDown(keyCode, event);
        call_openmenu();
        return true;
    }

    // the number, once typed
    @Override
    public void multiKeyDown(int num) {
        playNum(num);
    }

    // the digits typed so far
    @Override
    public void singleKeyDown(int num) {
        // Shows the digit just typed as tip text at tipSize().
        TipTextShow(String.valueOf(num), tipSize());
    }

    @Override
    protected void onActivityResult(int requestCode,
                                           int resultCode, Intent data) {
        // Request 1 with RESULT_OK is a replay pick: huibo(data) gives the URL, which is played
        // with HUIBOTAI before the replay tip shows. Request 2 reloads channels whatever the
        // result code.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            updateData(huibo(data), HUIBOTAI);
            TipTextShowHui();
        } else if (requestCode == 2) {
            initData();
        }
    }


    public void Back_LiveNum() {
        playBack();
    }



    @Override
    public void onBackPressed() {
        // While backWaiting() is true, back goes to playBack. Otherwise a new exit dialog is built
        // and shown on each press.
        if (backWaiting())
            Back_LiveNum();
        else
            createExitDialog(this).show();
    }


    // 切换比例
    protected void changScale() {
        // Passes true, where initScale passes false at start.
        applyScale(true);
    }

    // 删除下载的apk
    public void delExitAPK() {
        // Called by the exit button before exitPlayer runs.
        deleteApks();
    }
}
