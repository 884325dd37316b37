package hdp.player;

import com.ali.fixHelper;

class LivePlayerS$4$1 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{2096, 2097});
	}

	/**
	 * Lets LivePlayerS$4$1$1 reach the enclosing handler through its this$2 field.
	 */
	static LivePlayerS$4 access$0(LivePlayerS$4$1 owner) {
		return owner.this$1;
	}

	// on its own thread: resolves the address, then plays it on the main thread
	@Override
	public void run() {
		this$1.this$0.resolve();
		this$1.post(new LivePlayerS$4$1$1(this));
	}

	LivePlayerS$4$1(LivePlayerS$4 ladp) {
		this.this$1 = ladp;
	}

	LivePlayerS$4 this$1;
}
