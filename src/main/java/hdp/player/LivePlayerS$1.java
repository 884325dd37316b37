package hdp.player;

import com.ali.fixHelper;

/**
 * Task that keeps its owning player in this$0, so run() can use the accessors.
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
		LivePlayerS.access$4(this$0).sendEmptyMessage(LivePlayerS.NEXT_SOU);
	}

	LivePlayerS$1(LivePlayerS ladp) {
		this.this$0 = ladp;
	}

	LivePlayerS this$0;
}
