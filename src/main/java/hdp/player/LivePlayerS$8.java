package hdp.player;

import com.ali.fixHelper;

/**
 * Task holding its player in this$0 for use when run() executes.
 */
class LivePlayerS$8 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{8021, 8022});
	}

	@Override
	public void run() {
		this$0.finish();
	}

	LivePlayerS$8(LivePlayerS ladp) {
		this.this$0 =  ladp;
	}

	LivePlayerS this$0;
}
