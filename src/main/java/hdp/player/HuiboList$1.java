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

/**
 * The default Handler constructor binds to the constructing thread's Looper, which must exist.
 */
class HuiboList$1 extends Handler {
	HuiboList this$0;

	static {
		fixHelper.fixfunc(new int[]{8024, 8025});
	}

	HuiboList$1(HuiboList hl) {
		this$0 = hl;
	}

	/** Shows what a loader brought: the days, a day's programmes, or the play address to return. */
	@Override
	public void handleMessage(Message msg) {
		this$0.bar.setVisibility(View.GONE);
		switch (msg.what) {
		case HuiboList.DATE:
			this$0.dateInfo = (HuiboDataInfo) msg.obj;
			this$0.datelist = this$0.dateInfo.list;
			HuiboList.access$1(this$0, adapterOf(this$0.datelist));
			HuiboList.access$2(this$0).setAdapter(HuiboList.access$3(this$0));
			break;
		case HuiboList.JIEMU:
			this$0.jiemuInfo = (HuiboDataInfo) msg.obj;
			this$0.jiemulist = this$0.jiemuInfo.list;
			HuiboList.access$7(this$0, adapterOf(this$0.jiemulist));
			HuiboList.access$8(this$0).setAdapter(HuiboList.access$9(this$0));
			HuiboList.access$8(this$0).requestFocus();
			break;
		case HuiboList.BOFANG:
			this$0.bofangurl = (JSONArray) msg.obj;
			this$0.GetHuiBO(this$0.bofangurl.optString(0));
			break;
		default:
			Toast.makeText(this$0, R.string.huibo_fail, Toast.LENGTH_SHORT).show();
		}
	}

	/** A list row for each label. */
	private SimpleAdapter adapterOf(ArrayList<HuiboDataInfo.Lable_id> list) {
		ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
		for (HuiboDataInfo.Lable_id item : list) {
			HashMap<String, String> row = new HashMap<String, String>();
			row.put("label", item.label);
			rows.add(row);
		}
		return new SimpleAdapter(this$0, rows, android.R.layout.simple_list_item_1,
				new String[] { "label" }, new int[] { android.R.id.text1 });
	}

}
