package hdp.player;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import hdp.javabean.HuiboDataInfo;

/**
 * A second item click listener, separate from HuiboList$5, with the same this$0 wiring, for the
 * programmes.
 */
class HuiboList$6 implements AdapterView.OnItemClickListener
 {	 
	HuiboList this$0;

	static {
		fixHelper.fixfunc(new int[]{9021, 9022});
	}

	HuiboList$6(HuiboList hl) {
		this$0 = hl;
	}
    
	 @Override
	 public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		 HuiboDataInfo.Lable_id programme = this$0.jiemulist.get(i);
		 this$0.jiemuname = programme.label;
		 HuiboList.access$15(this$0, this$0.jiemuInfo.preurl + programme.id);
		 this$0.start(this$0.runnable_bofang);
	 }
}
