package hdp.player;

import com.ali.fixHelper;

/**
 * Reaches the player only by going through runnable and the getHandler methods.
 */
class LivePlayerS$4$1$1 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{1453, 1454});
	}

	@Override
	public void run() {
		LivePlayerS$4$1.getHandler(runnable).player.playResolved();
	}

	LivePlayerS$4$1$1(LivePlayerS$4$1 outer) {
		this.runnable = outer;
	}

	LivePlayerS$4$1 runnable;
}
