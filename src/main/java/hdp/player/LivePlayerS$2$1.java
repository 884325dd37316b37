package hdp.player;

import com.ali.fixHelper;

/**
 * A separate thread. Any view change made from run() must be posted back to the main thread.
 */
class LivePlayerS$2$1 extends Thread {

	static {
		fixHelper.fixfunc(new int[]{11186, 11187});
	}

	// keeps the channel playing as last played, off the main thread
	@Override
	public void run() {
		LivePlayerS$2.getPlayer(runnable).record();
	}

	LivePlayerS$2$1(LivePlayerS$2 outer) {
		this.runnable = outer;
	}

	LivePlayerS$2 runnable;
}
