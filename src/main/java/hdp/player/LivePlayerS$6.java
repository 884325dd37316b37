package hdp.player;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class LivePlayerS$6 implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{7862, 7863});
	}

	// exit
	@Override
	public void onClick(View v) {
		this$0.delExitAPK();
		this$0.exitPlayer(val$dialog, new LivePlayerS$8(this$0));
	}

	/**
	 * Keeps the dialog given at construction, so clicks act on that same dialog instance.
	 */
	LivePlayerS$6(LivePlayerS ladp, Dialog dialog) {
		this.this$0 =  ladp;
		this.val$dialog =  dialog;
	}

	LivePlayerS this$0;
	private Dialog val$dialog;
}
