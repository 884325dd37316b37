/*
 * All three buttons of the address dialog share this listener. It stores the trimmed address and
 * the target custom list in ManChannel, then runs the import on a new thread.
 */
package hdp.player;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ali.fixHelper;

import hdp.util.LiveDataHelper;

class ManChannel$9 implements DialogInterface.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{1283, 1284});
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Both fields must be set before the thread starts, because the import worker reads
		// passurl and passtid from ManChannel.
		manChannel.passurl = inputServer.getText().toString().trim();
		// BUTTON_POSITIVE, _NEGATIVE, _NEUTRAL (-1, -2, -3): 自定义01, 02, 03
		manChannel.passtid = LiveDataHelper.CUSTOM_TIDS[-1 - which];
		new Thread(new ManChannel$8(manChannel)).start();
	}
	ManChannel$9(ManChannel manChannel,EditText inputServer){
		this.manChannel = manChannel;
		this.inputServer = inputServer;
	}

	private EditText inputServer;
	ManChannel manChannel;
}
