/*
 * Main-thread handler for the live player. Channel and source steps go to LivePlayerS with the
 * step in arg1. A play request resolves the address on a new thread first, and all other messages
 * go to player.handle.
 */
package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class LivePlayerS$4 extends Handler {

	static {
		fixHelper.fixfunc(new int[]{8330, 8331});
	}

	/**
	 * Handles when the content of the handler is executed.
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == LivePlayerS.MSG_CHANGECHANNEL) LivePlayerS.ChangeChannel(player, msg.arg1);
		else if (msg.what == LivePlayerS.MSG_CHANGESOURCE) LivePlayerS.ChangeSource(player, msg.arg1);
		else if (msg.what == LivePlayerS.MSG_PLAY_LIVE) new Thread(new LivePlayerS$4$1(this)).start();
		else player.handle(msg);
	}

	LivePlayerS$4(LivePlayerS player) {
		this.player = player;
	}

	LivePlayerS player;
}
