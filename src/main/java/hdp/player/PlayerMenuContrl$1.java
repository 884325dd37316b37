package hdp.player;

import com.ali.fixHelper;

class PlayerMenuContrl$1 implements Runnable {
    PlayerMenuContrl this$0;

    static {
        fixHelper.fixfunc(new int[]{11445, 11446});
    }

    /**
     * Keeps the enclosing menu so run() acts on that instance.
     */
    PlayerMenuContrl$1(PlayerMenuContrl outer) {
        this.this$0 = outer;
    }

    @Override
    public void run() {
        this$0.dismiss();
    }
}
