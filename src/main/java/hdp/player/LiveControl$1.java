/*
 * Keeps cwTime ticking: each message writes the current time and queues another MSG_CLOCK a second
 * on, until show or dismiss removes it.
 */
package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class LiveControl$1 extends Handler {
	LiveControl control;

	static {
		fixHelper.fixfunc(new int[]{9087, 9088});
	}

	LiveControl$1(LiveControl lc) {
		control = lc;
	}

	@Override
	public void handleMessage(Message msg) {
		// the clock, each second while the bar shows
		control.cwTime.setText(control.longToSec(System.currentTimeMillis() / 1000));
		sendEmptyMessageDelayed(LiveControl.MSG_CLOCK, 1000);
	}

}
