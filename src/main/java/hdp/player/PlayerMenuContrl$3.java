/*
 * Download listener of the libraries' progress dialog: 0 to 99 move the bar, 100 closes it and
 * queues unpacking, and any other value closes it with a failure toast.
 */
package hdp.player;

import android.os.Handler;
import android.widget.Toast;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.widget.DownProgressDialog;

class PlayerMenuContrl$3 implements DownProgressDialog.OnDownloadListening {
    PlayerMenuContrl menuContrl;
    private DownProgressDialog progressDialog;

    static {
        fixHelper.fixfunc(new int[]{6597, 6598});
    }

    PlayerMenuContrl$3(PlayerMenuContrl outer, DownProgressDialog progressDialog) {
        this.menuContrl = outer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void DownloadListening(int state) {
        // For example, 42 only sets the bar and returns, while 100 or -1 fall through to dismiss.
        if (state >= 0 && state < 100) {
            progressDialog.setProgress(state);
            return;
        }
        progressDialog.dismiss();
        // Posting defers the unpack until this callback has returned; new Handler() needs a Looper
        // on the calling thread.
        if (state == 100)
            new Handler().post(new PlayerMenuContrl$3$1(this));
        else
            Toast.makeText(PlayerMenuContrl.getContext(menuContrl), R.string.vitamio_fail, Toast.LENGTH_SHORT).show();
    }
}
