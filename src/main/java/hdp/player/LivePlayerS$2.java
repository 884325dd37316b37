package hdp.player;

import com.ali.fixHelper;

class LivePlayerS$2 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{8125, 8126});
	}

	/**
	 * Lets the nested thread class reach the player through its this$1 field.
	 */
	static LivePlayerS access$0(LivePlayerS$2 owner) {
		return owner.this$0;
	}

	/**
	 * Handles when the content of the thread is executed.
	 */
	@Override
	public void run() {
		new LivePlayerS$2$1(this).start();
	}

	LivePlayerS$2(LivePlayerS ladp) {
		this.this$0 = ladp;
	}

	LivePlayerS this$0;
}
