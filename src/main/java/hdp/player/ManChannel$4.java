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

	@Override
	public native void onClick(View v);
	ManChannel$4(ManChannel ladp){
		this.this$0 = ladp;
		
	}

	ManChannel this$0;
}
