package hdp.player;

import com.ali.fixHelper;

class PlayerMenuContrl$3$1 implements Runnable {
    PlayerMenuContrl$3 this$1;

    static {
        fixHelper.fixfunc(new int[]{8295, 8296});
    }

    /**
     * Holds the enclosing PlayerMenuContrl$3, so the menu is reached only through it.
     */
    PlayerMenuContrl$3$1(PlayerMenuContrl$3 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        PlayerMenuContrl.access$4(this$1.this$0);
    }
}
