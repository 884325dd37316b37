/*
 * Cancel listener of the clear-data prompt; it only dismisses the dialog and leaves the cache,
 * database and settings as they were.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class PlayerMenuContrl$6 implements DialogInterface.OnClickListener {
    PlayerMenuContrl menuContrl;

    static {
        fixHelper.fixfunc(new int[]{6681, 6682});
    }

    PlayerMenuContrl$6(PlayerMenuContrl outer) {
        this.menuContrl = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
