package hdp.player;

import com.ali.fixHelper;

class LivePlayerS$2 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{8125, 8126});
	}

	/**
	 * Lets LivePlayerS$2$1 reach the player through this runnable.
	 */
	static LivePlayerS getPlayer(LivePlayerS$2 owner) {
		return owner.player;
	}

	/**
	 * Handles when the content of the thread is executed.
	 */
	@Override
	public void run() {
		new LivePlayerS$2$1(this).start();
	}

	LivePlayerS$2(LivePlayerS ladp) {
		this.player = ladp;
	}

	LivePlayerS player;
}
