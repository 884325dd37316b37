package hdp.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.google.gson.Gson;
import com.hdp.R;

import hdp.http.NetWorkHelper;
import hdp.javabean.BangDataInfo;
import hdp.javabean.LiveChannelInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

import java.util.ArrayList;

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
	private int secondsLeft;
	Runnable runnable_bang;
	Runnable runnable_get;
	Runnable runnable_check;
	Runnable runnable_time;
	Runnable runnable_remove;
	Runnable runnable_clear;
	Thread thread_remove;
	/** The box's MAC as WifiManager gives it. */
	String mac;
	/** What the threads tell the handler: the check code got (null when it can't be had), the bound user's Uid. */
	static final int CODE = 1, BANG = 2;
	/** Seconds a check code is shown before a new one is got; milliseconds between two checks. */
	static final int CODE_TIME = 120, CHECK_DELAY = 5000;
	/** The bound user's channels are numbered from here on, after the WiFi ones. */
	static final int MY_NUM = WifiUpload.WIFI_NUM + 10000;

	SharedPreferences pref() {
		return getSharedPreferences("epgpref", Context.MODE_PRIVATE);
	}

	/**
	 * Every runnable here holds the activity strongly. A pending post keeps it reachable until it
	 * runs or is removed.
	 */
	static class RemoveRunnable implements Runnable {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 6960, 6961 });
		}

		RemoveRunnable(Bangding bangding) {
			this.bangding = bangding;
		}

		/** On thread_remove: drops the bound user's channels and Uid, then starts again. */
		public void run() {
			LiveDataHelper.getInstance(bangding).deleteLiveDB_Uid();
			bangding.pref().edit().remove("Uid").commit();
			bangding.handler.post(bangding.runnable_clear);
		}
	}

	static class CheckRunnable implements Runnable {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 7175, 7176 });
		}

		CheckRunnable(Bangding bangding) {
			this.bangding = bangding;
		}

		/** On the main looper every CHECK_DELAY: while the code holds, asks on a thread whether it is bound. */
		public void run() {
			if (bangding.HasTime)
				new Thread(bangding.runnable_bang).start();
			bangding.handler.postDelayed(this, CHECK_DELAY);
		}
	}

	static class GetRunnable implements Runnable {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 7096, 7097 });
		}

		GetRunnable(Bangding bangding) {
			this.bangding = bangding;
		}

		/** On its own thread: gets the check code for the box's MAC (colons left out). */
		public void run() {
			String code = NetWorkHelper.getContent(bangding.getString(R.string.api_url) + "bind/"
					+ bangding.mac.replace(":", "") + ".txt", null, null);
			bangding.handler.obtainMessage(CODE, code == null ? null : code.trim()).sendToTarget();
		}
	}

	static class ClearRunnable implements Runnable {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 6702, 6703 });
		}

		ClearRunnable(Bangding bangding) {
			this.bangding = bangding;
		}

		/** On the main looper: shows the binding screen and gets a new check code. */
		public void run() {
			bangding.layout_ok.setVisibility(View.GONE);
			bangding.layout_bd.setVisibility(View.VISIBLE);
			bangding.progressDialog.show();
			new Thread(bangding.runnable_get).start();
		}
	}

	static class TimeRunnable implements Runnable {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 6925, 6926 });
		}

		TimeRunnable(Bangding bangding) {
			this.bangding = bangding;
		}

		/** On the main looper every second: counts the code's time down; at zero gets a new code. */
		public void run() {
			bangding.HasTime = --bangding.secondsLeft > 0;
			if (bangding.HasTime) {
				bangding.textView_time.setText(bangding.getString(R.string.bang_time, bangding.secondsLeft));
				bangding.handler.postDelayed(this, 1000);
			} else
				bangding.runnable_clear.run();
		}
	}

	static class BangRunnable implements Runnable {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 7394, 7395 });
		}

		BangRunnable(Bangding bangding) {
			this.bangding = bangding;
		}

		/**
		 * On its own thread: once the server answers the code with a user, stores the user's
		 * channels as the user's own in place of the previous user's and keeps the Uid.
		 */
		public void run() {
			String text = NetWorkHelper.getContent(bangding.getString(R.string.api_url) + "bind/"
					+ bangding.checkcode + ".json", null, null);
			if (text == null)
				return;
			BangDataInfo data = new Gson().fromJson(text, BangDataInfo.class);
			LiveDataHelper helper = LiveDataHelper.getInstance(bangding);
			helper.deleteLiveDB_Uid();
			int num = helper.nextNum(MY_NUM);
			ArrayList<LiveChannelInfo> channels = new ArrayList<LiveChannelInfo>();
			for (BangDataInfo.ChannelInfo_B channel : data.live) {
				LiveChannelInfo li = new LiveChannelInfo();
				li.num = num++;
				li.name = channel.name;
				li.urllist = channel.urllist;
				li.tid = li.tname = DBHelper.DPPLAY_TXT_MY_CHANNEL;
				channels.add(li);
			}
			helper.insertChannels(channels);
			bangding.pref().edit().putString("Uid", data.getUid()).commit();
			bangding.handler.obtainMessage(BANG, data.getUid()).sendToTarget();
		}
	}

	/**
	 * Runs on the looper of the thread that creates it. Code that touches views must post here,
	 * not to a worker thread.
	 */
	static class BangHandler extends Handler {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 7226, 7227 });
		}

		BangHandler(Bangding bangding) {
			this.bangding = bangding;
		}

		/** Shows a new check code and starts counting and checking, or shows the bound user. */
		public void handleMessage(Message message) {
			Bangding b = bangding;
			removeCallbacks(b.runnable_time);
			if (message.what == CODE) {
				b.progressDialog.dismiss();
				b.checkcode = (String) message.obj;
				if (b.checkcode == null) {
					Toast.makeText(b, R.string.bang_fail, Toast.LENGTH_SHORT).show();
					return;
				}
				b.textView_code.setText(b.getString(R.string.bang_code, b.checkcode));
				b.secondsLeft = CODE_TIME + 1;
				b.runnable_time.run();
				removeCallbacks(b.runnable_check);
				postDelayed(b.runnable_check, CHECK_DELAY);
			} else {
				removeCallbacks(b.runnable_check);
				b.HasTime = false;
				b.layout_bd.setVisibility(View.GONE);
				b.layout_ok.setVisibility(View.VISIBLE);
				b.textView_user.setText(b.getString(R.string.bang_user, message.obj));
				b.button.requestFocus();
			}
		}
	}

	/**
	 * Fires on cancel(), such as the back key. A plain dismiss() does not call it.
	 */
	static class CancelListener implements android.content.DialogInterface.OnCancelListener {
		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 6785, 6786 });
		}

		CancelListener(Bangding bangding) {
			this.bangding = bangding;
		}

		public void onCancel(DialogInterface dialog) {
			bangding.finish();
		}
	}

	/**
	 * which is a dialog button constant or a list item index, depending on how the dialog was
	 * built.
	 */
	static class ClickListener implements android.content.DialogInterface.OnClickListener {

		Bangding bangding;

		static {
			fixHelper.fixfunc(new int[] { 6458, 6459 });
		}

		ClickListener(Bangding bangding) {
			this.bangding = bangding;
		}

		/** The confirm button: unbinds on thread_remove. */
		public void onClick(DialogInterface dialog, int which) {
			bangding.progressDialog.show();
			bangding.thread_remove = new Thread(bangding.runnable_remove);
			bangding.thread_remove.start();
		}
	}

	public void Cancel(View view) {
		finish();
	}

	/** Asks before dropping the bound user's channels. */
	public void ReBang(View view) {
		new AlertDialog.Builder(this).setMessage(R.string.bang_ask)
				.setPositiveButton(android.R.string.ok, new ClickListener(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	private void init() {
		layout_bd = (LinearLayout) findViewById(R.id.layout_bd);
		layout_ok = (RelativeLayout) findViewById(R.id.layout_ok);
		textView_code = (TextView) findViewById(R.id.textView_code);
		textView_mac = (TextView) findViewById(R.id.textView_mac);
		textView_user = (TextView) findViewById(R.id.textView_user);
		textView_time = (TextView) findViewById(R.id.textView_time);
		textView_bangok = (TextView) findViewById(R.id.textView_bangok);
		textView_wangzhi = (TextView) findViewById(R.id.textView_wangzhi);
		button = (Button) findViewById(R.id.button);
		mac = ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		textView_mac.setText(getString(R.string.bang_mac, mac));
		textView_wangzhi.setText(getString(R.string.bang_wangzhi, getString(R.string.api_url)));
		textView_bangok.setText(getString(R.string.bang_ok, DBHelper.DPPLAY_TXT_MY_CHANNEL));
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.bang_wait));
		progressDialog.setOnCancelListener(new CancelListener(this));
		handler = new BangHandler(this);
		runnable_bang = new BangRunnable(this);
		runnable_get = new GetRunnable(this);
		runnable_check = new CheckRunnable(this);
		runnable_time = new TimeRunnable(this);
		runnable_remove = new RemoveRunnable(this);
		runnable_clear = new ClearRunnable(this);
	}

	/** Shows the bound user, or starts binding when none is. */
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.bangding);
		init();
		String uid = pref().getString("Uid", null);
		if (uid != null)
			handler.obtainMessage(BANG, uid).sendToTarget();
		else
			runnable_clear.run();
	}

	/** Stops counting and checking. */
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		progressDialog.dismiss();
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	static {
		fixHelper.fixfunc(new int[] { 2474, 2475, 2476, 2477, 2478, 2479, 2480,
				2481 });
	}

}
