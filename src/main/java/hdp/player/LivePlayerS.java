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
     * Message codes. Every value here and in the private codes below must stay distinct, or one
     * kind of message would be handled as another.
     */
    public static final int MSG_CHANGECHANNEL = 0;//切换到上一个或下一个频道
    public static final int MSG_CHANGESOURCE = 1;//改变频道源，左右
    public static final int MSG_ERROR = 8;//播放器的错误信息
    public static final int MSG_HIDE_SCAL = 10;//隐藏播放比例
    public static final int NEXT_SOU = 9;//下一个频道的源
    public static final int MSG_PLAYVIDEO = 5;//再次启动播放器
    public static final int MSG_SOURCELIST = 6;//播放完成一个源
    public static final int MSG_PLAY_LIVE = 7;//启动播放器
    public static final int MSG_HIDE_WELTXT = 20;//隐藏频道提示
    public static final int VPROGRESSBAR = 11;//切换频道时显示的进度条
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
    private String TAG;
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
     * Source index of the current channel. Helper classes read it through access$18 and set it
     * through access$17.
     */
    private int channel_souces_id;

    private LiveDataHelper dbHelper;
    private int channelIndex;

    /**
     * Stream address in use. Helpers read it via access$6 and replace it via access$7, so it can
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

    private Handler mHandler;

    private ImageView video_img;
    private TextView video_tv;

    //下载apk进度
    private ProgressBar exit_download_pb;
    /**
     * Flag shared with helper classes through access$19 and access$20.
     */
    private boolean IsOtherOk;
    private PlayerMenuContrl menuContrl;

    private Dialog Exit_dialog;

    private int step;

    /**
     * Package-private and null until assigned.
     */
    HuiboDataInfo jiemuInfo;

    // 方法体由热修复在运行时恢复
    static {
        // Runs once when the class loads. The methods below are native with no Java body, so this
        // must finish before any of them is called, or the call fails with UnsatisfiedLinkError.
        fixHelper.fixfunc(new int[]{11644, 11645, 11646, 11647, 11648, 11649, 11650, 11651, 11652, 11653, 11654, 11655,
                11656, 11657, 11658, 11659, 11660, 11661, 11662, 11663, 11664, 11665, 11666, 11667, 11668, 11669, 11670,
                11671, 11672, 11673, 11674, 11675, 11676, 11677, 11678, 11679, 11680, 11681});
    }

    /**
     * These static methods let the numbered helper classes reach private fields and methods. Each
     * one only reads, writes or forwards, so renaming a field or method means changing its
     * accessor too.
     */
    static SoftVideoView access$0(LivePlayerS player) {
        return player.mVideoView;
    }

    static ImageView access$16(LivePlayerS player) {
        return player.video_img;
    }

    static TextView access$15(LivePlayerS player) {
        return player.video_tv;
    }

    static LiveChannelInfo access$3(LivePlayerS player) {
        return player.channelInfo;
    }

    static void access$9(LivePlayerS player, LiveChannelInfo channelInfo) {
        player.channelInfo = channelInfo;
    }

    static void access$17(LivePlayerS player, int channel_souces_id) {
        player.channel_souces_id = channel_souces_id;
    }

    static int access$18(LivePlayerS player) {
        return player.channel_souces_id;
    }

    static void access$11(LivePlayerS player, int tvback_num) {
        player.tvback_num = tvback_num;
    }

    static int access$12(LivePlayerS player) {
        return player.tvback_num;
    }

    static String access$6(LivePlayerS player) {
        return player.LiveUrl;
    }

    static void access$7(LivePlayerS player, String url) {
        player.LiveUrl = url;
    }

    static LiveControl access$8(LivePlayerS player) {
        return player.control;
    }

    static PlayerMenuContrl access$2(LivePlayerS player) {
        return player.menuContrl;
    }

    static void access$27(LivePlayerS player, PlayerMenuContrl menuContrl) {
        player.menuContrl = menuContrl;
    }

    static TextView access$13(LivePlayerS player) {
        return player.tipText;
    }

    static TextView access$21(LivePlayerS player) {
        return player.welText;
    }

    static WindowManager access$14(LivePlayerS player) {
        return player.wm;
    }

    static WindowManager.LayoutParams access$23(LivePlayerS player) {
        return player.wm_layout_loading;
    }

    static ProgressBar access$26(LivePlayerS player) {
        return player.exit_download_pb;
    }

    static ProgressBar access$22(LivePlayerS player) {
        return player.loading;
    }

    static boolean access$19(LivePlayerS player) {
        return player.IsOtherOk;
    }

    static void access$20(LivePlayerS player, boolean isOtherOk) {
        player.IsOtherOk = isOtherOk;
    }

    /**
     * Forwards both arguments to updateData unchanged.
     */
    static void access$10(LivePlayerS player, String url, int channelindex) {
        player.updateData(url, channelindex);
    }

    static void access$28(LivePlayerS player) {
        player.call_openmenu();
    }

    static void access$24(LivePlayerS player, int type) {
        player.ChangeChannel(type);
    }

    static void access$25(LivePlayerS player, int type) {
        player.ChangeSource(type);
    }

    static void access$5(LivePlayerS player) {
        player.P2pSet();
    }

    static Handler access$4(LivePlayerS player) {
        return player.mHandler;
    }

    static void access$1(LivePlayerS player) {
        player.ClearView();
    }

    @Override
    public native void onCreate(Bundle savedInstanceState);

    private native void initData();

    private native void initController();

    private native void initScale();

    private native void Init_LayoutParams();

    private native Dialog createExitDialog(Context mContext);

    private native void ChangeSource(int type);

    private native void ChangeChannel(int type);

    private native void TipTextShowHui();

    private native void ClearView();

    private native void P2pSet();

    private native void updateData(String url, int channelindex);

    private native void TipTextShow(String channeltitle, float channelsourceindex);

    private native void call_openmenu();

    /**
     * Package-private so classes in this package can set them. They stay null until assigned.
     */
    Runnable runnable;
    Runnable runnextsource;

    public native void exitImgLink();

    /**
     * Package-private and null until assigned.
     */
    String[] huibolist;
    HuiboDataInfo dateInfo;
    Runnable runnable_huibo;

    @Override
    public native void onStart();

    @Override
    public native void onResume();


    @Override
    public native void onPause();

    @Override
    protected native void onStop();

    @Override
    protected native void onDestroy();


    @Override
    public native void onCompletion(MediaPlayer mp);

    @Override
    public native boolean onTouchEvent(MotionEvent event);

    @Override
    public native boolean onDown(MotionEvent e);

    @Override
    public native void onShowPress(MotionEvent e);

    @Override
    public native boolean onSingleTapUp(MotionEvent e);

    @Override
    public native boolean onScroll(MotionEvent e1, MotionEvent e2,
                                   float distanceX, float distanceY);

    @Override
    public native void onLongPress(MotionEvent e);

    @Override
    public native boolean onFling(MotionEvent e1, MotionEvent e2,
                                  float velocityX, float velocityY);



    // 播放器返回监听
    @Override
    public native void onPrepared(MediaPlayer mp);

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    @Override
    public native void multeKeyDown(int Multenum);

    @Override
    public native void singleKeyDown(int Multenum);

    @Override
    protected native void onActivityResult(int requestCode,
                                           int resultCode, Intent data);


    public native void Back_LiveNum();



    @Override
    public native void onBackPressed();


    // 切换比例
    protected native void changScale();

    // 删除下载的apk
    public native void delExitAPK();
}
