package hdp.player;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

/**
 * A second item click listener, separate from HuiboList$5, with the same this$0 wiring and a
 * native body.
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
	 public native void onItemClick(AdapterView<?> adapterview, View view, int i, long l);
}
