package hdp.player;

import com.ali.fixHelper;

/**
 * A Runnable whose run, a second on in the speed test, sees the control passed at construction.
 */
class LiveControl$5 implements Runnable {
	
	LiveControl control;

	static {
		fixHelper.fixfunc(new int[]{8652, 8653});
	}

	LiveControl$5(LiveControl lc) {
		control = lc;
	}
	
	@Override
	public void run() {
		if (LiveControl.getCan_TestSpeed(control))
			control.setState(LiveControl.PREPARING);
	}

}
