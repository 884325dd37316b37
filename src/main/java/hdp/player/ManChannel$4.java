package hdp.player;

import android.view.View;

import com.ali.fixHelper;

/**
 * Click listener holding the channel screen passed at construction.
 */
class ManChannel$4 implements View.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{342, 343});
	}

	/** OK on the type's name goes into its channels. */
	@Override
	public void onClick(View v) {
		ManChannel.getChannellist(manChannel).requestFocus();
	}
	ManChannel$4(ManChannel manChannel){
		this.manChannel = manChannel;
		
	}

	ManChannel manChannel;
}
