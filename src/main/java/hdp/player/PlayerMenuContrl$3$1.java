/*
 * Runnable that unpacks the finished libraries download through the menu's static bridge to
 * Dialog_DownvitamioSo.
 */
package hdp.player;

import com.ali.fixHelper;

class PlayerMenuContrl$3$1 implements Runnable {
    PlayerMenuContrl$3 listener;

    static {
        fixHelper.fixfunc(new int[]{8295, 8296});
    }

    PlayerMenuContrl$3$1(PlayerMenuContrl$3 outer) {
        this.listener = outer;
    }

    @Override
    public void run() {
        PlayerMenuContrl.Dialog_DownvitamioSo(listener.menuContrl);
    }
}
