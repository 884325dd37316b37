/*
 * Turns the loaders' messages into screen changes on the thread that created it, which is the main
 * thread because onCreate creates it. Every message first hides the bar that start showed. DATE
 * lists the days, and JIEMU lists a day's programmes and focuses them. BOFANG hands the first play
 * address to GetHuiBO, and any other code, such as FAIL, shows a toast.
 */
package hdp.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.javabean.HuiboDataInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

class HuiboList$1 extends Handler {
	HuiboList huiboList;

	static {
		fixHelper.fixfunc(new int[]{8024, 8025});
	}

	HuiboList$1(HuiboList hl) {
		huiboList = hl;
	}

	/** Shows what a loader brought: the days, a day's programmes, or the play address to return. */
	@Override
	public void handleMessage(Message msg) {
		huiboList.bar.setVisibility(View.GONE);
		switch (msg.what) {
		case HuiboList.DATE:
			// The whole dateInfo is kept, not just its list, because HuiboList$5 joins
			// dateInfo.preurl with the clicked day's id.
			huiboList.dateInfo = (HuiboDataInfo) msg.obj;
			huiboList.datelist = huiboList.dateInfo.list;
			HuiboList.setAdapter_date(huiboList, adapterOf(huiboList.datelist));
			HuiboList.getChannellist(huiboList).setAdapter(HuiboList.getAdapter_date(huiboList));
			break;
		case HuiboList.JIEMU:
			// HuiboList$6 likewise joins jiemuInfo.preurl with the clicked programme's id.
			huiboList.jiemuInfo = (HuiboDataInfo) msg.obj;
			huiboList.jiemulist = huiboList.jiemuInfo.list;
			HuiboList.setAdapter(huiboList, adapterOf(huiboList.jiemulist));
			HuiboList.getListviewjiemu(huiboList).setAdapter(HuiboList.getAdapter(huiboList));
			HuiboList.getListviewjiemu(huiboList).requestFocus();
			break;
		case HuiboList.BOFANG:
			huiboList.bofangurl = (JSONArray) msg.obj;
			huiboList.GetHuiBO(huiboList.bofangurl.optString(0));
			break;
		default:
			Toast.makeText(huiboList, R.string.huibo_fail, Toast.LENGTH_SHORT).show();
		}
	}

	/** A list row for each label. */
	private SimpleAdapter adapterOf(ArrayList<HuiboDataInfo.Lable_id> list) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		// Row order matches list order, so a clicked position indexes the kept list directly.
		for (HuiboDataInfo.Lable_id item : list) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("label", item.label);
			rows.add(row);
		}
		return new SimpleAdapter(huiboList, rows, android.R.layout.simple_list_item_1,
				new String[] { "label" }, new int[] { android.R.id.text1 });
	}

}
