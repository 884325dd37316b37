package hdp.player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hdp.R;

import hdp.http.NetWorkHelper;
import hdp.javabean.HuiboDataInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Replays of a channel's past programmes: days, then a day's programmes, then the chosen one's
 * play address goes back to the player. The HuiboList$ helper classes share this state.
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
	private String epgid;
	private String channelName;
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
	 * One Gson per activity, created with the instance and shared through getGson.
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
	/** What the loaders tell the handler: days, a day's programmes, play addresses, or a failed load. */
	static final int DATE = 1, JIEMU = 2, BOFANG = 3, FAIL = 0;

	// The protector's registration call; its stand-in does nothing
	static {
		// The static initializer runs before any instance exists or any method here can be
		// called.
		fixHelper.fixfunc(new int[]{11093, 11094, 11095, 11096, 11097, 11098});
	}

	// Accessors the HuiboList$ classes use
	static void setAdapter(HuiboList list, SimpleAdapter adapter) {
		list.adapter = adapter;
	}

	static SimpleAdapter getAdapter(HuiboList list) {
		return list.adapter;
	}

	static void setAdapter_date(HuiboList list, SimpleAdapter adapter_date) {
		list.adapter_date = adapter_date;
	}

	static SimpleAdapter getAdapter_date(HuiboList list) {
		return list.adapter_date;
	}

	static TextView getTxtChannelType(HuiboList list) {
		return list.txtChannelType;
	}

	static ListView getChannellist(HuiboList list) {
		return list.channellist;
	}

	static ListView getListviewjiemu(HuiboList list) {
		return list.listviewjiemu;
	}

	static String getChannelName(HuiboList list) {
		return list.channelName;
	}

	static String getType_date(HuiboList list) {
		return list.type_date;
	}

	static void setType_date(HuiboList list, String type_date) {
		list.type_date = type_date;
	}

	static String getType_info(HuiboList list) {
		return list.type_info;
	}

	static void setType_info(HuiboList list, String type_info) {
		list.type_info = type_info;
	}

	static String getBurlriqi(HuiboList list) {
		return list.burlriqi;
	}

	static void setBurljiemu(HuiboList list, String burljiemu) {
		list.burljiemu = burljiemu;
	}

	static String getBurljiemu(HuiboList list) {
		return list.burljiemu;
	}

	static void setBurljiemu_url(HuiboList list, String burljiemu_url) {
		list.burljiemu_url = burljiemu_url;
	}

	static String getBurljiemu_url(HuiboList list) {
		return list.burljiemu_url;
	}

	static void setCount(HuiboList list, int count) {
		list.count = count;
	}

	static Gson getGson(HuiboList list) {
		return list.gson;
	}

	static void setListitem(HuiboList list, int listitem) {
		list.listitem = listitem;
	}

	/** Shows the bar and runs a loader on its own thread. */
	void start(Runnable loader) {
		bar.setVisibility(View.VISIBLE);
		new Thread(loader).start();
	}

	/**
	 * Fetches url (on the loader's thread) and tells the handler what with the days or programmes
	 * (a HuiboDataInfo) or the play addresses (a JSONArray); FAIL when it can't be had.
	 */
	void load(String url, int what) {
		String text = NetWorkHelper.getContent(url, null, null);
		Object data = null;
		try {
			if (text != null)
				data = what == BOFANG ? new JSONArray(text) : gson.fromJson(text, HuiboDataInfo.class);
		} catch (JSONException | JsonParseException e) {
		}
		handler.obtainMessage(data == null ? FAIL : what, data).sendToTarget();
	}

	/**
	 * Hands the play address of the chosen programme back to the player and closes.
	 */
	public void GetHuiBO(String bofangUrl) {
		setResult(RESULT_OK, new Intent().putExtra("url", bofangUrl).putExtra("name", jiemuname));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huibo_list);
		txtChannelType = (TextView) findViewById(R.id.txtChannelType);
		channellist = (ListView) findViewById(R.id.channellist);
		listviewjiemu = (ListView) findViewById(R.id.listviewjiemu);
		bar = (ProgressBar) findViewById(R.id.bar);
		epgid = getIntent().getStringExtra("epgid");
		channelName = getIntent().getStringExtra("name");
		txtChannelType.setText(channelName);
		burlriqi = getString(R.string.api_url) + "huibo/" + epgid + ".json";
		handler = new HuiboList$1(this);
		runnable_date = new HuiboList$2(this);
		runnable_jiemu = new HuiboList$3(this);
		runnable_bofang = new HuiboList$4(this);
		channellist.setOnItemClickListener(new HuiboList$5(this));
		listviewjiemu.setOnItemClickListener(new HuiboList$6(this));
		start(runnable_date);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
