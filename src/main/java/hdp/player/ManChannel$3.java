/*
 * Click on chright steps to the next type and wraps around. With 5 types, index 4 goes to (4 + 1 +
 * 5) % 5 = 0.
 */
package hdp.player;

import android.view.View;

import com.ali.fixHelper;

class ManChannel$3 implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{356, 357});
	}

	/** chright: the type after. */
	@Override
	public void onClick(View v) {
		ManChannel.LeftorRight(manChannel, 1);
	}
	ManChannel$3(ManChannel manChannel){
		this.manChannel = manChannel;
		
	}

	ManChannel manChannel;
}
