/*
 * Handler for ManChannel's workers. An IMPORTED message toasts the count in arg1 and reloads the
 * types through onActivityResult(1, RESULT_OK, null). Any other message, such as REFRESH, redraws
 * the list and recounts the channels.
 */
package hdp.player;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ali.fixHelper;
import com.hdp.R;

class ManChannel$1 extends Handler {

	static {
		fixHelper.fixfunc(new int[]{428, 429});
	}

	/**
	 * Handles when the content of the handler is executed.
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ManChannel.IMPORTED) {
			Toast.makeText(manChannel, manChannel.getString(R.string.manage_imported, msg.arg1), Toast.LENGTH_SHORT).show();
			manChannel.onActivityResult(1, ManChannel.RESULT_OK, null);
			return;
		}
		ManChannel.getAdapter(manChannel).notifyDataSetChanged();
		ManChannel.CountNum(manChannel);
	}
	ManChannel$1(ManChannel manChannel){
		this.manChannel = manChannel;
		
	}

	ManChannel manChannel;
}
