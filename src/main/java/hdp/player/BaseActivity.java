package hdp.player;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.ali.fixHelper;
import com.hdp.HdpGet;

import hdp.javabean.LiveChannelInfo;

public class BaseActivity extends Activity {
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

	/**
	 * 电视频道数字切换回调接口
	 * 
	 */
	public static interface NumKeyClickListener {
		void singleKeyDown(int keyCode);

		void multeKeyDown(int keyCode);
	}
	/**
	 * Created in the constructor, so it is bound to the constructing thread's looper.
	 */
	static class MessageHandler extends Handler {
		BaseActivity this$0;

		static {
			fixHelper.fixfunc(new int[] { 4953, 4954 });
		}

		MessageHandler(BaseActivity baseactivity) {
			this$0 = baseactivity;
		}

		public native void handleMessage(Message message);
	}

	public native String Getdexurl(Context context, String s, String s1);

	public native void StopGetinJar();

	protected native boolean isRunning();

	@Override
	protected native void onCreate(Bundle bundle);

	@Override
	protected native void onDestroy();

	@Override
	public native boolean onKeyDown(int i, KeyEvent keyevent);

	protected native void onResume();

	// 设置数字键盘响应接口
	public native void setOnNumKeyClickListener(NumKeyClickListener numkeyclicklistener);

	public native String budingParseUrl(String s);

	public native String gettimeLive(String s);

	// 收藏频道
	protected native void favCurrentChannel(Context context, LiveChannelInfo livechannelinfo);

	public native String getVideoUrl(String s);

	public native void deleteTxt();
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
		StringBuilder builder = sb;
		builder.append("#EXTM3U\r\n#EXT-X-TARGETDURATION:10\r\n");
		builder = sb;
		builder.append("#EXT-X-MEDIA-SEQUENCE:0");
		handler = new MessageHandler(this);
		// getClass() returns the runtime class, so a subclass gets its own name as TAG.
		TAG = getClass().getSimpleName();
	}

	static class StartRunnable implements Runnable {
		BaseActivity this$0;

		static {
			fixHelper.fixfunc(new int[] { 5025, 5026 });
		}

		StartRunnable(BaseActivity baseactivity) {
			this$0 = baseactivity;
		}

		public native void run();
	}
}
