package hdp.player;

import com.ali.fixHelper;

import hdp.widget.DownProgressDialog;

class PlayerMenuContrl$3 implements DownProgressDialog.OnDownloadListening {
    PlayerMenuContrl this$0;
    private DownProgressDialog val$progressDialog;

    static {
        fixHelper.fixfunc(new int[]{6597, 6598});
    }

    /**
     * Menu and progress dialog are fixed here; every DownloadListening call sees this same dialog.
     */
    PlayerMenuContrl$3(PlayerMenuContrl outer, DownProgressDialog progressDialog) {
        this.this$0 = outer;
        this.val$progressDialog = progressDialog;
    }

    @Override
    public native void DownloadListening(int state);
}
