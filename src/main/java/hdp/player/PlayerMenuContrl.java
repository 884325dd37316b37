package hdp.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.javabean.LiveChannelInfo;
import hdp.util.LiveDataHelper;
import hdp.widget.DownProgressDialog;
import hdp.widget.VitamioSoDownloadDialog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.eclipse.jetty.server.Server;

public class PlayerMenuContrl extends PopupWindow implements View.OnKeyListener,
		View.OnClickListener {
	private ImageView sizeLeft, sizeRight;
	private TextView sizeTv, scalorTv, volTv, jiemaTv, TurnTv, startsTv;
	private Context context;
	private LinearLayout vollayout, jiema, appline, bangding, textsize, Turn,
			starts, manchannels, scalor, huikan, clear, timeout;
	private ImageView volLeft, volRight, jiemaLeft, jiemaRight, turnLeft,
			turnRight, startsLeft, startsRight, scalorLeft, scalorRight;
	int currentvol = 0;
	int volPercent = 0;
	private int jmLength;
	private String soDownUrl;
	private LiveChannelInfo channel;
	boolean check_lib = false;
	/**
	 * Shared by every instance rather than held per menu; starts at 0.
	 */
	public static int uploadPort;

	int maxvol;

	private AudioManager mAudioManager;
	private Handler handler;
	Runnable autoHide ;
	private double volToPercent;
	private int autoDismiss ;
	/** The WiFi upload's first port. */
	static final int UPLOAD_PORT = 8090;
	/** The soft decoder's libraries: their folder in the files dir, the plugin entry of their zip. */
	static final String SO_DIR = "libs", SO_PLUGIN = "vitamio", SO_ZIP = "vitamio.zip";

	// Once registered the methods' native bodies (a no-op now), before static state is set up.
	static {
		fixHelper.fixfunc(new int[]{712, 713, 714, 715, 716, 717, 718, 719, 720, 721, 722, 723, 724, 725, 726, 727, 728,
				729, 730, 731, 732, 733, 734, 735, 736});
		// Runs only after fixfunc has returned, so uploadPort is reset to 0 on every class load.
		initStatics();
	}

	/**
	 * Static bridge so nested classes can read the private context field.
	 */
	static Context getContext(PlayerMenuContrl contrl) {
		return contrl.context;
	}

	static void initStatics() {
		uploadPort = 0;
	}

	/**
	 * Static bridge exposing the private soDownUrl field.
	 */
	static String getSoDownUrl(PlayerMenuContrl contrl) {
		return contrl.soDownUrl;
	}

	/** Lets $3$1 unpack the downloaded libraries through the private Dialog_DownvitamioSo. */
	static void Dialog_DownvitamioSo(PlayerMenuContrl contrl) {
		contrl.Dialog_DownvitamioSo();
	}

	/**
	 * Forwards to the private CreatDownDialog with the arguments unchanged.
	 */
	static void CreatDownDialog(PlayerMenuContrl contrl, Context context, String url, String apkname) {
		contrl.CreatDownDialog(context, url, apkname);
	}

	/**
	 * Lets nested classes trigger the private ChangeJiemaDialog.
	 */
	static void ChangeJiemaDialog(PlayerMenuContrl contrl) {
		contrl.ChangeJiemaDialog();
	}

	/**
	 * Builds the menu for the player activity context, which it calls back.
	 */
	public PlayerMenuContrl(Context context) {
		super(context);
		this.context = context;
		handler = new Handler();
		autoHide = new PlayerMenuContrl$1(this);
		autoDismiss = 10000;
		init();
	}

	private SharedPreferences pref() {
		return context.getSharedPreferences("epgpref", Context.MODE_PRIVATE);
	}

	private String item(int array, int index) {
		return context.getResources().getStringArray(array)[index];
	}

	/** Offers the download of the soft decoder's libraries ($2: CreatDownDialog with soDownUrl). */
	private void ChangeJiemaDialog() {
		new AlertDialog.Builder(context).setTitle(R.string.vitamio_title).setMessage(R.string.menu_so_ask)
				.setPositiveButton(android.R.string.ok, new PlayerMenuContrl$2(this))
				.setNegativeButton(android.R.string.cancel, null).show();
	}

	private void init() {
		View view = LayoutInflater.from(context).inflate(R.layout.menu_player, null);
		setContentView(view);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		vollayout = (LinearLayout) view.findViewById(R.id.vollayout);
		scalor = (LinearLayout) view.findViewById(R.id.scalor);
		textsize = (LinearLayout) view.findViewById(R.id.textsize);
		Turn = (LinearLayout) view.findViewById(R.id.Turn);
		starts = (LinearLayout) view.findViewById(R.id.starts);
		jiema = (LinearLayout) view.findViewById(R.id.jiema);
		manchannels = (LinearLayout) view.findViewById(R.id.manchannels);
		huikan = (LinearLayout) view.findViewById(R.id.huikan);
		bangding = (LinearLayout) view.findViewById(R.id.bangding);
		appline = (LinearLayout) view.findViewById(R.id.appline);
		timeout = (LinearLayout) view.findViewById(R.id.timeout);
		clear = (LinearLayout) view.findViewById(R.id.clear);
		volTv = (TextView) view.findViewById(R.id.volTv);
		scalorTv = (TextView) view.findViewById(R.id.scalorTv);
		sizeTv = (TextView) view.findViewById(R.id.sizeTv);
		TurnTv = (TextView) view.findViewById(R.id.TurnTv);
		startsTv = (TextView) view.findViewById(R.id.startsTv);
		jiemaTv = (TextView) view.findViewById(R.id.jiemaTv);
		volLeft = (ImageView) view.findViewById(R.id.volLeft);
		volRight = (ImageView) view.findViewById(R.id.volRight);
		scalorLeft = (ImageView) view.findViewById(R.id.scalorLeft);
		scalorRight = (ImageView) view.findViewById(R.id.scalorRight);
		sizeLeft = (ImageView) view.findViewById(R.id.sizeLeft);
		sizeRight = (ImageView) view.findViewById(R.id.sizeRight);
		turnLeft = (ImageView) view.findViewById(R.id.turnLeft);
		turnRight = (ImageView) view.findViewById(R.id.turnRight);
		startsLeft = (ImageView) view.findViewById(R.id.startsLeft);
		startsRight = (ImageView) view.findViewById(R.id.startsRight);
		jiemaLeft = (ImageView) view.findViewById(R.id.jiemaLeft);
		jiemaRight = (ImageView) view.findViewById(R.id.jiemaRight);
		for (View v : new View[] { vollayout, scalor, textsize, Turn, starts, jiema, manchannels, huikan, bangding,
				appline, timeout, clear, volLeft, volRight, scalorLeft, scalorRight, sizeLeft, sizeRight, turnLeft,
				turnRight, startsLeft, startsRight, jiemaLeft, jiemaRight }) {
			v.setOnClickListener(this);
			v.setOnKeyListener(this);
		}
		mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		maxvol = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		volToPercent = 100.0 / maxvol;
		jmLength = context.getResources().getStringArray(R.array.menu_jiemas).length;
		MyUploadTv();
	}

	/** Downloads url into the cache dir as apkname with a progress bar ($3) and a cancel button ($4). */
	private void CreatDownDialog(final Context context,
			final String url, final String apkname) {
		DownProgressDialog progressDialog = new DownProgressDialog(context);
		progressDialog.setMessage(context.getString(R.string.vitamio_down));
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
				new PlayerMenuContrl$4(this, progressDialog));
		progressDialog.setOnDownloadListening(new PlayerMenuContrl$3(this, progressDialog));
		progressDialog.download(url, new File(context.getCacheDir(), apkname));
	}

	private void initData() {
		SharedPreferences p = pref();
		scalorTv.setText(item(R.array.live_scales, p.getInt("scale", 0)));
		sizeTv.setText(item(R.array.menu_fonts, p.getInt("fontsize", 1)));
		TurnTv.setText(item(R.array.menu_turns, p.getBoolean("turn", false) ? 1 : 0));
		startsTv.setText(item(R.array.menu_startss, p.getInt("startlive", 0) + (p.getBoolean("bootstart", false) ? 2 : 0)));
		jiemaTv.setText(item(R.array.menu_jiemas, p.getInt("jiema", 0)));
		soDownUrl = LiveDataHelper.getInstance(context).getPluginUrl(SO_PLUGIN);
		SetVol();
	}

	/** Shows the values of the settings and of channel, the playing channel (replays only when it has them). */
	public void SetState(final LiveChannelInfo channel) {
		this.channel = channel;
		huikan.setVisibility(channel.huibo == 1 ? View.VISIBLE : View.GONE);
		initData();
	}

	private void SetVol() {
		currentvol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		setVolSet();
	}

	private void changScale_Live(final int scalor_type) {
		pref().edit().putInt("scale", scalor_type).commit();
		initData();
		if (context instanceof LivePlayerS)
			((LivePlayerS) context).changScale();
		else
			((LivePlayer) context).changScale();
	}

	private void setVolSet() {
		volPercent = (int) Math.round(currentvol * volToPercent);
		volTv.setText("" + volPercent);
	}

	/** LEFT/RIGHT change the value of a setting's row; MENU closes the menu; every key restarts autoHide. */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		handler.removeCallbacks(autoHide);
		handler.postDelayed(autoHide, autoDismiss);
		if (event.getAction() != KeyEvent.ACTION_DOWN)
			return false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			dismiss();
			return true;
		}
		if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)
			return false;
		int step = keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? 1 : -1;
		SharedPreferences p = pref();
		if (v == vollayout)
			VolAd(step);
		else if (v == scalor)
			changScale_Live((p.getInt("scale", 0) + 4 + step) % 4);
		else if (v == textsize)
			setFontType((p.getInt("fontsize", 1) + 3 + step) % 3);
		else if (v == Turn)
			setTurn();
		else if (v == starts)
			setStartLive();
		else if (v == jiema)
			ChangeJiemaModel();
		else
			return false;
		return true;
	}

	/** Unpacks the downloaded zip (SO_ZIP in the cache dir) into the libraries' folder, showing how it goes. */
	private void Dialog_DownvitamioSo() {
		new VitamioSoDownloadDialog(context, new File(context.getCacheDir(), SO_ZIP).toURI().toString(),
				new File(context.getFilesDir(), SO_DIR).getPath()).show();
	}

	private void VolAd(final int changeVol) {
		currentvol = Math.max(0, Math.min(maxvol, currentvol + changeVol));
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentvol, 0);
		setVolSet();
	}

	@Override
	public void showAtLocation(final View parent,
			final int gravity, final int x, final int y) {
		super.showAtLocation(parent, gravity, x, y);
		vollayout.requestFocus();
		handler.postDelayed(autoHide, autoDismiss);
	}

	@Override
	public void dismiss() {
		handler.removeCallbacks(autoHide);
		super.dismiss();
	}

	public void setTurn() {
		pref().edit().putBoolean("turn", !pref().getBoolean("turn", false)).commit();
		initData();
	}

	/** Steps through start at the last watched or the first channel, each without and then with the box. */
	public void setStartLive() {
		SharedPreferences p = pref();
		int next = (p.getInt("startlive", 0) + (p.getBoolean("bootstart", false) ? 2 : 0) + 1) % 4;
		p.edit().putInt("startlive", next % 2).putBoolean("bootstart", next > 1).commit();
		initData();
	}

	/** OK on a row opens what it names; an arrow acts as LEFT or RIGHT on its row. */
	@Override
	public void onClick(View v) {
		Activity a = (Activity) context;
		if (v instanceof ImageView) {
			int code = v == volLeft || v == scalorLeft || v == sizeLeft || v == turnLeft || v == startsLeft
					|| v == jiemaLeft ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
			onKey((View) v.getParent(), code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
			return;
		}
		if (v == manchannels)
			a.startActivityForResult(new Intent(a, ManChannel.class), 2);
		else if (v == huikan)
			a.startActivityForResult(new Intent(a, HuiboList.class).putExtra("epgid", channel.epgid)
					.putExtra("name", channel.name), 1);
		else if (v == bangding)
			a.startActivity(new Intent(a, Bangding.class));
		else if (v == appline)
			a.startActivity(new Intent(a, AppActivity.class));
		else if (v == timeout)
			a.startActivity(new Intent(a, TimeActivity.class));
		else if (v == clear)
			Clear_app();
		else
			return;
		dismiss();
	}

	/** The device's address on its WiFi network. */
	public String getIPAdress() {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
	}

	/** Keeps decoder type ("0" hard, "1" soft) and reopens the playing channel in its player (extra "channel"). */
	public void ChangeJiemaType(String type) {
		pref().edit().putInt("jiema", Integer.parseInt(type)).commit();
		dismiss();
		Activity player = (Activity) context;
		player.startActivity(new Intent(player, "1".equals(type) ? LivePlayerS.class : LivePlayer.class)
				.putExtra("channel", channel));
		player.finish();
	}

	/** The next decoder. */
	public void ChangeJiemaModel() {
		ChangeJiemaModel("" + (pref().getInt("jiema", 0) + 1) % jmLength);
	}

	/** Switches to decoder value, or for soft without its libraries offers their download. */
	public void ChangeJiemaModel(String value) {
		check_lib = new File(context.getFilesDir(), SO_DIR).isDirectory();
		if ("1".equals(value) && !check_lib)
			ChangeJiemaDialog();
		else
			ChangeJiemaType(value);
	}

	public void setFontType(int value) {
		pref().edit().putInt("fontsize", value).commit();
		initData();
	}

	/**
	 * Starts, once a process, the WiFi upload's server (WifiUpload) on the device's address and the first free port
	 * from UPLOAD_PORT, and shows its address.
	 */
	public void MyUploadTv() {
		String ip = getIPAdress();
		if (uploadPort == 0) {
			try {
				int port = checkPort();
				Server server = new Server(new InetSocketAddress(ip, port));
				server.setHandler(new WifiUpload(context.getApplicationContext()));
				server.start();
				uploadPort = port;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		((TextView) getContentView().findViewById(R.id.menu_wifi)).setText(context.getString(R.string.menu_wifi,
				"http://" + ip + ":" + uploadPort));
	}

	/** Asks, then clears the cache and data ($5); $6 cancels. */
	private void Clear_app() {
		new AlertDialog.Builder(context).setTitle(R.string.menu_clear).setMessage(R.string.menu_clear_ask)
				.setPositiveButton(android.R.string.ok, new PlayerMenuContrl$5(this))
				.setNegativeButton(android.R.string.cancel, new PlayerMenuContrl$6(this)).show();
	}

	/** The first port from UPLOAD_PORT that is free. */
	public int checkPort() {
		for (int port = UPLOAD_PORT;; port++) {
			try {
				new ServerSocket(port).close();
				return port;
			} catch (IOException e) {
			}
		}
	}
}
