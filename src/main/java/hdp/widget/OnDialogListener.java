/*
 * A single callback that CustomDialogBuilder invokes on each button click without dismissing the
 * dialog.
 */
package hdp.widget;

import android.app.Dialog;

/**
 * Hears the buttons of a dialog from CustomDialogBuilder: which is 1 for the first button, 2 for
 * the second.
 */
public interface OnDialogListener {
	void onClick(Dialog dialog, int which);
}
