package hdp.player;

import com.ali.fixHelper;

/**
 * Task holding its player in player for use when run() executes.
 */
class LivePlayerS$8 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{8021, 8022});
	}

	@Override
	public void run() {
		player.finish();
	}

	LivePlayerS$8(LivePlayerS player) {
		this.player = player;
	}

	LivePlayerS player;
}
