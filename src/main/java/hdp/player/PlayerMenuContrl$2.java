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
    public void onClick(DialogInterface dialog, int which) {
        PlayerMenuContrl.access$2(this$0, PlayerMenuContrl.access$0(this$0), PlayerMenuContrl.access$1(this$0),
                PlayerMenuContrl.SO_ZIP);
    }
}
