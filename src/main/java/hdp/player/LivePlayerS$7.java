/*
 * Cancel button of the exit dialog: it dismisses only the dialog it was built with, without
 * touching the player.
 */
package hdp.player;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class LivePlayerS$7 implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{7936, 7937});
	}

	// cancel
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

	LivePlayerS$7(LivePlayerS player, Dialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}

	LivePlayerS player;
	private Dialog dialog;
}
