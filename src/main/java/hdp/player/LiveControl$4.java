package hdp.player;

import com.ali.fixHelper;

/**
 * Same wiring as LiveControl$2: one control set at construction, and a run that refreshes the guide each minute.
 */
class LiveControl$4 implements Runnable {
	LiveControl control;

	static {
		fixHelper.fixfunc(new int[]{8488, 8489});
	}

	LiveControl$4(LiveControl lc) {
		control = lc;
	}
	 
	@Override
	public void run() {
		LiveControl.getEpg(control);
		control.handler.postDelayed(this, 60000);
	}

}
