package hdp.player;

import android.os.Bundle;

import com.ali.fixHelper;

import hdp.http.HttpWorkTask;
import hdp.util.LiveBiz;

/**
 * Parse callback reading the guide; this$0 is the control passed at construction.
 */
class LiveControl$6 implements HttpWorkTask.ParseCallBack {
	
	LiveControl this$0;

	static {
		fixHelper.fixfunc(new int[]{8642, 8643, 8644});
	}

	LiveControl$6(LiveControl lc) {
		this$0 = lc;
	}
  
	public Bundle onParse_2() {
		try {
			return LiveBiz.getLiveEPG(LiveControl.access$9(this$0), LiveControl.access$8(this$0));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Object onParse() {
		return onParse_2();
	}
     

}
