package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class PlayerMenuContrl$2 implements DialogInterface.OnClickListener {
    PlayerMenuContrl this$0;

    static {
        fixHelper.fixfunc(new int[]{11605, 11606});
    }

    PlayerMenuContrl$2(PlayerMenuContrl outer) {
        this.this$0 = outer;
    }

    /**
     * which is the DialogInterface button or item index that was clicked.
     */
    @Override
    public native void onClick(DialogInterface dialog, int which);
}
