package hdp.player;

import com.ali.fixHelper;

/**
 * Reaches the player only through runnable and the handler it holds.
 */
class LivePlayerS$4$1$1 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{1453, 1454});
	}

	@Override
	public void run() {
		LivePlayerS$4$1.getHandler(runnable).player.playResolved();
	}

	LivePlayerS$4$1$1(LivePlayerS$4$1 ladp) {
		this.runnable = ladp;
	}

	LivePlayerS$4$1 runnable;
}
