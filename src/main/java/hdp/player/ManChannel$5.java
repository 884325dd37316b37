package hdp.player;

import android.view.KeyEvent;
import android.view.View;

import com.ali.fixHelper;

class ManChannel$5 implements View.OnKeyListener {

	static {
		fixHelper.fixfunc(new int[]{243, 244});
	}

	/**
	 * Returning true consumes the key so later handlers never see it. Returning false passes it
	 * on.
	 */
	@Override
	public native boolean onKey(View v, int keyCode, KeyEvent event);
	ManChannel$5(ManChannel ladp){
		this.this$0 = ladp;
		
	}

	ManChannel this$0;
}
