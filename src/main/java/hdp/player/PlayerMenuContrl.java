package hdp.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ali.fixHelper;

import hdp.javabean.LiveChannelInfo;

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
	int volset = 0;
	private int jmLength;
	private String sodownhdp;
	private LiveChannelInfo channel;
	boolean check_lib = false;
	/**
	 * Shared by every instance rather than held per menu; starts at 0.
	 */
	public static int _port;

	int maxvol;

	private AudioManager mAudioManager;
	private Handler handler;
	Runnable autoHide ;
	private double tranvol;
	private int autoDismiss ;

	// Registers the native bodies of the methods below before static state is set up.
	static {
		fixHelper.fixfunc(new int[]{712, 713, 714, 715, 716, 717, 718, 719, 720, 721, 722, 723, 724, 725, 726, 727, 728,
				729, 730, 731, 732, 733, 734, 735, 736});
		// Runs only after fixfunc has returned, so _port is reset to 0 on every class load.
		__clinit__();
	}

	/**
	 * Static bridge so nested classes can read the private context field.
	 */
	static Context access$0(PlayerMenuContrl contrl) {
		return contrl.context;
	}

	static void __clinit__() {
		_port = 0;
	}

	/**
	 * Static bridge exposing the private sodownhdp field.
	 */
	static String access$1(PlayerMenuContrl contrl) {
		return contrl.sodownhdp;
	}

	/**
	 * Forwards to the private CreatDownDialog with the arguments unchanged.
	 */
	static void access$2(PlayerMenuContrl contrl, Context context, String url, String apkname) {
		contrl.CreatDownDialog(context, url, apkname);
	}

	/**
	 * Lets nested classes trigger the private ChangeJiemaDialog.
	 */
	static void access$3(PlayerMenuContrl contrl) {
		contrl.ChangeJiemaDialog();
	}

	/**
	 * Assigns nothing: after PopupWindow's no-argument constructor, every field keeps its default
	 * of null, 0 or false.
	 */
	public PlayerMenuContrl(Context context) {
	}

	private native void ChangeJiemaDialog();

	private native void init();

	private native void CreatDownDialog(final Context context,
			final String url, final String apkname);

	private native void initData();

	public native void SetState(final LiveChannelInfo channel);

	private native void SetVol();

	private native void changScale_Live(final int scalor_type);

	private native void setVolSet();

	@Override
	public native boolean onKey(View v, int keyCode, KeyEvent event);

	private native void Dialog_DownvitamioSo();

	private native void VolAd(final int changeVol);

	@Override
	public native void showAtLocation(final View parent,
			final int gravity, final int x, final int y);

	@Override
	public native void dismiss();

	public native void setTurn();

	public native void setStartLive();

	@Override
	public native void onClick(View v);

	public native String getIPAdress();

	public native void ChangeJiemaType(String type);

	public native void ChangeJiemaModel();

	public native void ChangeJiemaModel(String value);

	public native void setFontType(int value);

	public native void MyUploadTv();

	private native void Clear_app();
	public native int checkPort();
}
