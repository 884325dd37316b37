package hdp.player;

import com.ali.fixHelper;

/**
 * A Runnable whose run, a second on in the speed test, sees the control passed at construction.
 */
class LiveControl$5 implements Runnable {
	
	LiveControl this$0;

	static {
		fixHelper.fixfunc(new int[]{8652, 8653});
	}

	LiveControl$5(LiveControl lc) {
		this$0 = lc;
	}
	
	@Override
	public void run() {
		if (LiveControl.access$1(this$0))
			this$0.setState(LiveControl.PREPARING);
	}

}
