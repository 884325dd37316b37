package hdp.player;

import android.content.DialogInterface;
import android.widget.EditText;

import com.ali.fixHelper;

class ManChannel$9 implements DialogInterface.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{1283, 1284});
	}

	/**
	 * which identifies the dialog button pressed. inputServer is the text field captured at
	 * construction, so reading it here gives that field's current text.
	 */
	@Override
	public native void onClick(DialogInterface dialog, int which);
	ManChannel$9(ManChannel ladp,EditText inputServer){
		this.this$0 = ladp;
		this.val$inputServer = inputServer;
	}

	private EditText val$inputServer;
	ManChannel this$0;
}
