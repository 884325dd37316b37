/*
 * Click on chleft steps to the previous type and wraps around. With 5 types, index 0 goes to (0 -
 * 1 + 5) % 5 = 4.
 */
package hdp.player;

import android.view.View;

import com.ali.fixHelper;

class ManChannel$2 implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{391, 392});
	}

	/** chleft: the type before. */
	@Override
	public void onClick(View v) {
		ManChannel.LeftorRight(manChannel, -1);
	}
	ManChannel$2(ManChannel manChannel){
		this.manChannel = manChannel;
		
	}

	ManChannel manChannel;
}
