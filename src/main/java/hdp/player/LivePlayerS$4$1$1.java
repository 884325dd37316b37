package hdp.player;

import com.ali.fixHelper;

/**
 * Reaches the player only by going through this$2 and the access$0 methods.
 */
class LivePlayerS$4$1$1 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{1453, 1454});
	}

	@Override
	public void run() {
		LivePlayerS$4$1.access$0(this$2).this$0.playResolved();
	}

	LivePlayerS$4$1$1(LivePlayerS$4$1 ladp) {
		this.this$2 = ladp;
	}

	LivePlayerS$4$1 this$2;
}
