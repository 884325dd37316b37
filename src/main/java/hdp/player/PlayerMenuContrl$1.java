/*
 * Runnable that closes the menu; the menu posts it as autoHide after showing and cancels it on
 * every key and on dismiss.
 */
package hdp.player;

import com.ali.fixHelper;

class PlayerMenuContrl$1 implements Runnable {
    PlayerMenuContrl menuContrl;

    static {
        fixHelper.fixfunc(new int[]{11445, 11446});
    }

    PlayerMenuContrl$1(PlayerMenuContrl outer) {
        this.menuContrl = outer;
    }

    @Override
    public void run() {
        menuContrl.dismiss();
    }
}
