package hdp.player;

import com.ali.fixHelper;

/**
 * Task that keeps its owning player in player, so run() can use the accessors.
 */
class LivePlayerS$1 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{7127, 7128});
	}

	/**
	 * Handles when the content of the thread is executed.
	 */
	// sourcetimeout passed with the source not prepared
	@Override
	public void run() {
		LivePlayerS.getHandler(player).sendEmptyMessage(LivePlayerS.NEXT_SOU);
	}

	LivePlayerS$1(LivePlayerS player) {
		this.player = player;
	}

	LivePlayerS player;
}
