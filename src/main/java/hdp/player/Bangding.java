package hdp.player;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Runnables are kept in fields because Handler.removeCallbacks only removes the exact instance
 * that was posted.
 */
public class Bangding extends Activity {
	private String checkcode;
	private boolean HasTime;
	Handler handler;
	LinearLayout layout_bd;
	RelativeLayout layout_ok;
	TextView textView_code;
	TextView textView_mac;
	TextView textView_user;
	TextView textView_time;
	TextView textView_bangok;
	TextView textView_wangzhi;
	Button button;
	private ProgressDialog progressDialog;
	private int i;
	Runnable runnable;
	Runnable runnable_get;
	Runnable runnable_check;
	Runnable runnable_time;
	Runnable runnable_remove;
	Runnable runnable_clear;
	Thread thread_remove;

	/**
	 * Every runnable here holds the activity strongly. A pending post keeps it reachable until it
	 * runs or is removed.
	 */
	static class RemoveRunnable implements Runnable {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 6960, 6961 });
		}

		RemoveRunnable(Bangding bangding) {
			this$0 = bangding;
		}

		public native void run();
	}

	static class CheckRunnable implements Runnable {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 7175, 7176 });
		}

		CheckRunnable(Bangding bangding) {
			this$0 = bangding;
		}

		public native void run();
	}

	static class GetRunnable implements Runnable {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 7096, 7097 });
		}

		GetRunnable(Bangding bangding) {
			this$0 = bangding;
		}

		public native void run();
	}

	static class ClearRunnable implements Runnable {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 6702, 6703 });
		}

		ClearRunnable(Bangding bangding) {
			this$0 = bangding;
		}

		public native void run();
	}

	static class TimeRunnable implements Runnable {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 6925, 6926 });
		}

		TimeRunnable(Bangding bangding) {
			this$0 = bangding;
		}

		public native void run();
	}

	static class BangRunnable implements Runnable {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 7394, 7395 });
		}

		BangRunnable(Bangding bangding) {
			this$0 = bangding;
		}

		public native void run();
	}

	/**
	 * Runs on the looper of the thread that creates it. Code that touches views must post here,
	 * not to a worker thread.
	 */
	static class BangHandler extends Handler {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 7226, 7227 });
		}

		BangHandler(Bangding bangding) {
			this$0 = bangding;
		}

		public native void handleMessage(Message message);
	}

	/**
	 * Fires on cancel(), such as the back key. A plain dismiss() does not call it.
	 */
	static class CancelListener implements android.content.DialogInterface.OnCancelListener {
		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 6785, 6786 });
		}

		CancelListener(Bangding bangding) {
			this$0 = bangding;
		}

		public native void onCancel(DialogInterface dialoginterface);
	}

	/**
	 * which is a dialog button constant or a list item index, depending on how the dialog was
	 * built.
	 */
	static class ClickListener implements android.content.DialogInterface.OnClickListener {

		Bangding this$0;

		static {
			fixHelper.fixfunc(new int[] { 6458, 6459 });
		}

		ClickListener(Bangding bangding) {
			this$0 = bangding;
		}

		public native void onClick(DialogInterface dialoginterface, int i);
	}

	public native void Cancel(View view);

	public native void ReBang(View view);

	private native void init();

	protected native void onCreate(Bundle bundle);

	protected native void onDestroy();

	protected native void onPause();

	protected native void onResume();

	static {
		fixHelper.fixfunc(new int[] { 2474, 2475, 2476, 2477, 2478, 2479, 2480,
				2481 });
	}

}
