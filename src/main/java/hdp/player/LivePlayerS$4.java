package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * The implicit super() binds to the current thread's Looper. Construct this on a thread that has
 * one; handleMessage then runs there.
 */
class LivePlayerS$4 extends Handler {

	static {
		fixHelper.fixfunc(new int[]{8330, 8331});
	}

	/**
	 * Handles when the content of the handler is executed.
	 */
	@Override
	public native void handleMessage(Message msg);

	LivePlayerS$4(LivePlayerS ladp) {
		this.this$0 =  ladp;
	}

	LivePlayerS this$0;
}
