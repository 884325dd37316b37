package hdp.player;

import com.ali.fixHelper;

/**
 * A Runnable whose native run sees the control passed at construction.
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
	public native void run();

}
