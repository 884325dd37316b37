/*
 * Writes a guide result into the bar: onPost(Object) casts to Bundle and delegates, and the Bundle
 * version does nothing in replay mode; otherwise it fills channleEPG1, channleEPG2 and the
 * progress bar.
 */
package hdp.player;

import android.os.Bundle;

import com.ali.fixHelper;

import hdp.http.HttpWorkTask;

class LiveControl$7 implements HttpWorkTask.PostCallBack {
	LiveControl control;

	static {
		fixHelper.fixfunc(new int[]{8590, 8591, 8592});
	}

	LiveControl$7(LiveControl lc) {
		control = lc;
	}
	
	public void onPost(Bundle bundle) {
		// a replay shows its own name instead of the guide
		if (LiveControl.getReplayMode(control) == 1)
			return;
		if (bundle == null)
			bundle = new Bundle();
		control.channleEPG1.setText(bundle.getString("dqjm"));
		control.channleEPG2.setText(bundle.getString("xgjm"));
		LiveControl.setProgress(control, bundle.getInt("progress"));
		LiveControl.getBar(control).setProgress(LiveControl.getProgress(control));
	}

	@Override
	public void onPost(Object result) {
		onPost((Bundle) result);
	}

}
