/*
 * OK listener of the clear-done notice: it opens StartActivity from the player activity, then
 * finishes the player.
 */
package hdp.player;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ali.fixHelper;

class PlayerMenuContrl$7 implements DialogInterface.OnClickListener {
    PlayerMenuContrl menuContrl;

    static {
        fixHelper.fixfunc(new int[]{6134, 6135});
    }

    PlayerMenuContrl$7(PlayerMenuContrl outer) {
        this.menuContrl = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The cast needs the menu to have been built with an Activity context, as the menu's own
        // onClick also assumes.
        Activity player = (Activity) PlayerMenuContrl.getContext(menuContrl);
        player.startActivity(new Intent(player, StartActivity.class));
        player.finish();
    }
}
