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
	public void onPost(Bundle bundle) {
		// a replay shows its own name instead of the guide
		if (LiveControl.access$6(this$0) == 1)
			return;
		if (bundle == null)
			bundle = new Bundle();
		this$0.channleEPG1.setText(bundle.getString("dqjm"));
		this$0.channleEPG2.setText(bundle.getString("xgjm"));
		LiveControl.access$3(this$0, bundle.getInt("progress"));
		LiveControl.access$4(this$0).setProgress(LiveControl.access$2(this$0));
	}

	@Override
	public void onPost(Object paramBundle2) {
		onPost((Bundle) paramBundle2);
	}

}
