package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class PlayerMenuContrl$5 implements DialogInterface.OnClickListener {
    PlayerMenuContrl this$0;

    static {
        fixHelper.fixfunc(new int[]{6746, 6747});
    }

    PlayerMenuContrl$5(PlayerMenuContrl outer) {
        this.this$0 = outer;
    }

    /**
     * Bound to one menu; which is the DialogInterface button or item index clicked.
     */
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
