/*
 * Cancel-button listener of the download progress dialog; it stops the running download, then
 * closes the dialog.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

import hdp.widget.DownProgressDialog;

class PlayerMenuContrl$4 implements DialogInterface.OnClickListener {
    PlayerMenuContrl menuContrl;
    private DownProgressDialog progressDialog;

    static {
        fixHelper.fixfunc(new int[]{6460, 6461});
    }

    /**
     * Gets the same dialog that $3 reports progress into, since CreatDownDialog passes it to both.
     */
    PlayerMenuContrl$4(PlayerMenuContrl outer, DownProgressDialog progressDialog) {
        this.menuContrl = outer;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        progressDialog.stopDownload();
        progressDialog.dismiss();
    }
}
