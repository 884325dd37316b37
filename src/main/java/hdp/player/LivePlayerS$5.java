/*
 * Click listener for the exit dialog's picture: a click has the player open its exit link.
 */
package hdp.player;

import android.view.View;

import com.ali.fixHelper;

class LivePlayerS$5 implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{8370, 8371});
	}

	// the exit picture
	@Override
	public void onClick(View v) {
		player.exitImgLink();
	}

	LivePlayerS$5(LivePlayerS player) {
		this.player = player;
	}

	LivePlayerS player;
}
