package hdp.player;

import com.ali.fixHelper;

/**
 * Same wiring as LiveControl$2: one this$0 set at construction, and a run that refreshes the guide each minute.
 */
class LiveControl$4 implements Runnable {
	LiveControl this$0;

	static {
		fixHelper.fixfunc(new int[]{8488, 8489});
	}

	LiveControl$4(LiveControl lc) {
		this$0 = lc;
	}
	 
	@Override
	public void run() {
		LiveControl.access$5(this$0);
		this$0.handler.postDelayed(this, 60000);
	}

}
