package hdp.player;

import com.ali.fixHelper;

class LivePlayerS$2 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{8125, 8126});
	}

	/**
	 * Lets the nested thread class reach the player through its runnable field.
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

	LivePlayerS$2(LivePlayerS player) {
		this.player = player;
	}

	LivePlayerS player;
}
