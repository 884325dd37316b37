/*
 * Key listener on the type name button. On key down, D-pad left or right steps the type like the
 * arrows and consumes the event. Anything else, including key up, passes through.
 */
package hdp.player;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

class ManChannel$5 implements View.OnKeyListener {

	static {
		fixHelper.fixfunc(new int[]{243, 244});
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			ManChannel.LeftorRight(manChannel, keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
			return true;
		}
		return false;
	}
	ManChannel$5(ManChannel manChannel){
		this.manChannel = manChannel;
		
	}

	ManChannel manChannel;
}
