package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * The default Handler constructor binds to the constructing thread's Looper, which must exist.
 */
class HuiboList$1 extends Handler {
	HuiboList this$0;

	static {
		fixHelper.fixfunc(new int[]{8024, 8025});
	}

	HuiboList$1(HuiboList hl) {
		this$0 = hl;
	}

	@Override
	public native void handleMessage(Message msg);

}
