package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class PlayerMenuContrl$7 implements DialogInterface.OnClickListener {
    PlayerMenuContrl this$0;

    static {
        fixHelper.fixfunc(new int[]{6134, 6135});
    }

    PlayerMenuContrl$7(PlayerMenuContrl outer) {
        this.this$0 = outer;
    }

    /**
     * Tied to the menu passed in; which gives the DialogInterface button or item chosen.
     */
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
