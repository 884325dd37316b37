/*
 * Exit button of the exit dialog: it deletes downloaded APKs first, then passes this dialog and a
 * task that finishes the activity to exitPlayer.
 */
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
		player.delExitAPK();
		player.exitPlayer(dialog, new LivePlayerS$8(player));
	}

	LivePlayerS$6(LivePlayerS player, Dialog dialog) {
		this.player = player;
		this.dialog = dialog;
	}

	LivePlayerS player;
	private Dialog dialog;
}
