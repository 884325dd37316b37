package hdp.player;

import android.os.Bundle;

import com.ali.fixHelper;

import hdp.http.HttpWorkTask;

/**
 * Parse callback with native bodies; this$0 is the control passed at construction.
 */
class LiveControl$6 implements HttpWorkTask.ParseCallBack {
	
	LiveControl this$0;

	static {
		fixHelper.fixfunc(new int[]{8642, 8643, 8644});
	}

	LiveControl$6(LiveControl lc) {
		this$0 = lc;
	}
  
	public native Bundle onParse_2();

	@Override
	public native Object onParse();
     

}
