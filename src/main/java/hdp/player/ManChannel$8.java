package hdp.player;

import com.ali.fixHelper;

/**
 * Task bound to the channel screen it was constructed with.
 */
class ManChannel$8 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{37, 38});
	}

	@Override
	public native void run();
	ManChannel$8(ManChannel ladp){
		this.this$0 = ladp;
		
	}

	ManChannel this$0;
}
