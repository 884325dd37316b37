/*
 * Positive-button listener of the prompt to fetch the soft decoder's libraries; it starts
 * downloading them into the cache dir as SO_ZIP.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class PlayerMenuContrl$2 implements DialogInterface.OnClickListener {
    PlayerMenuContrl menuContrl;

    static {
        fixHelper.fixfunc(new int[]{11605, 11606});
    }

    PlayerMenuContrl$2(PlayerMenuContrl outer) {
        this.menuContrl = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Goes through the static bridges because the menu's context, soDownUrl and
        // CreatDownDialog are private.
        PlayerMenuContrl.CreatDownDialog(menuContrl, PlayerMenuContrl.getContext(menuContrl), PlayerMenuContrl.getSoDownUrl(menuContrl),
                PlayerMenuContrl.SO_ZIP);
    }
}
