package hdp.player;

import android.os.Bundle;

import com.ali.fixHelper;

import hdp.http.HttpWorkTask;

class LiveControl$7 implements HttpWorkTask.PostCallBack {
	LiveControl this$0;

	static {
		fixHelper.fixfunc(new int[]{8590, 8591, 8592});
	}

	LiveControl$7(LiveControl lc) {
		this$0 = lc;
	}
	
	/**
	 * Overloads resolve by static type, so an Object-typed argument goes to onPost(Object), even
	 * if it is a Bundle.
	 */
	public native void onPost(Bundle bundle);

	@Override
	public native void onPost(Object paramBundle2);

}
