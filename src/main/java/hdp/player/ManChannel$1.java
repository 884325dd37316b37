package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * The implicit super() ties this to the constructing thread's Looper, so create it on a thread
 * that has one.
 */
class ManChannel$1 extends Handler {

	static {
		fixHelper.fixfunc(new int[]{428, 429});
	}

	/**
	 * Handles when the content of the handler is executed.
	 */
	@Override
	public native void handleMessage(Message msg);
	ManChannel$1(ManChannel ladp){
		this.this$0 = ladp;
		
	}

	ManChannel this$0;
}
