package hdp.player;

import com.ali.fixHelper;

class LivePlayerS$4$1 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{2096, 2097});
	}

	/**
	 * Lets LivePlayerS$4$1$1 reach the enclosing handler through its runnable field.
	 */
	static LivePlayerS$4 getHandler(LivePlayerS$4$1 owner) {
		return owner.handler;
	}

	// on its own thread: resolves the address, then plays it on the main thread
	@Override
	public void run() {
		handler.player.resolve();
		handler.post(new LivePlayerS$4$1$1(this));
	}

	LivePlayerS$4$1(LivePlayerS$4 handler) {
		this.handler = handler;
	}

	LivePlayerS$4 handler;
}
