package hdp.player;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import hdp.javabean.HuiboDataInfo;

/**
 * A second item click listener, separate from HuiboList$5, with the same huiboList wiring, for the
 * programmes.
 */
class HuiboList$6 implements AdapterView.OnItemClickListener
 {	 
	HuiboList huiboList;

	static {
		fixHelper.fixfunc(new int[]{9021, 9022});
	}

	HuiboList$6(HuiboList hl) {
		huiboList = hl;
	}
    
	 @Override
	 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 HuiboDataInfo.Lable_id programme = huiboList.jiemulist.get(position);
		 huiboList.jiemuname = programme.label;
		 HuiboList.setBurljiemu_url(huiboList, huiboList.jiemuInfo.preurl + programme.id);
		 huiboList.start(huiboList.runnable_bofang);
	 }
}
