package hdp.player;

import com.ali.fixHelper;

/**
 * Task bound to the one player instance it was constructed with.
 */
class LivePlayerS$3 implements Runnable{

	static {
		fixHelper.fixfunc(new int[]{8314, 8315});
	}

	/**
	 * Handles when the content of the thread is executed.
	 */
	@Override
	public void run() {
		player.nextSource();
	}

	LivePlayerS$3(LivePlayerS player){
		this.player = player;
	}

	LivePlayerS player;
}
