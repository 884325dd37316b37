package hdp.player;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.google.gson.Gson;

import hdp.javabean.HuiboDataInfo;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Activity whose behavior lives in native method bodies; the Java code only holds the state they
 * and the HuiboList$ helper classes use.
 */
public class HuiboList extends Activity{
	
	private TextView txtChannelType;
	int cacount;
	private ListView listviewjiemu;
	public int tidIndex;
	private SimpleAdapter adapter;
	private SimpleAdapter adapter_date;
	private int listitem;
	private int count;
	private String type_date;
	private String type_info;
	private String type;
	private String type_name;
	private ListView channellist;
	private String burl;
	private String burljiemu;
	private String burljiemu_url;
	ArrayList<HuiboDataInfo.Lable_id> jiemulist;
	HuiboDataInfo jiemuInfo;
	ArrayList<HuiboDataInfo.Lable_id> datelist;
	HuiboDataInfo dateInfo;
	Handler handler;
	/**
	 * One Gson per activity, created with the instance and shared through access$10.
	 */
	private Gson gson = new Gson();
	String epg_date;
	Runnable runnable_date;
	Runnable runnable_jiemu;
	Runnable runnable_bofang;
	private String burlriqi;
	String[] temp;
	ProgressBar bar;
	JSONArray bofangurl;
	boolean quit;
	String jiemuname;

	// Registers the natively patched method bodies of this class
	static {
		// The static initializer runs before any instance exists or any native method here can be
		// called.
		fixHelper.fixfunc(new int[]{11093, 11094, 11095, 11096, 11097, 11098});
	}

	// Accessors looked up by name from the patched native code
	static void access$7(HuiboList list, SimpleAdapter adapter) {
		list.adapter = adapter;
	}

	static SimpleAdapter access$9(HuiboList list) {
		return list.adapter;
	}

	static void access$1(HuiboList list, SimpleAdapter adapter_date) {
		list.adapter_date = adapter_date;
	}

	static SimpleAdapter access$3(HuiboList list) {
		return list.adapter_date;
	}

	static TextView access$5(HuiboList list) {
		return list.txtChannelType;
	}

	static ListView access$2(HuiboList list) {
		return list.channellist;
	}

	static ListView access$8(HuiboList list) {
		return list.listviewjiemu;
	}

	static String access$6(HuiboList list) {
		return list.type_name;
	}

	static String access$14(HuiboList list) {
		return list.type_date;
	}

	static void access$4(HuiboList list, String type_date) {
		list.type_date = type_date;
	}

	static String access$17(HuiboList list) {
		return list.type_info;
	}

	static void access$19(HuiboList list, String type_info) {
		list.type_info = type_info;
	}

	static String access$11(HuiboList list) {
		return list.burlriqi;
	}

	static void access$12(HuiboList list, String burljiemu) {
		list.burljiemu = burljiemu;
	}

	static String access$13(HuiboList list) {
		return list.burljiemu;
	}

	static void access$15(HuiboList list, String burljiemu_url) {
		list.burljiemu_url = burljiemu_url;
	}

	static String access$16(HuiboList list) {
		return list.burljiemu_url;
	}

	static void access$0(HuiboList list, int count) {
		list.count = count;
	}

	static Gson access$10(HuiboList list) {
		return list.gson;
	}

	static void access$18(HuiboList list, int listitem) {
		list.listitem = listitem;
	}

	/**
	 * The behavior of this method and of the lifecycle overrides below comes only from the bodies
	 * registered in the static block.
	 */
	public native void GetHuiBO(String bofangUrl);

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	public native void onBackPressed();

	@Override
	protected native void onResume();

	@Override
	protected native void onPause();

}
