/*
 * Cancel button of the download dialog: stops the transfer in the DownProgressDialog, then sends 9
 * so startup goes on to the channel list without installing. The same button serves both the
 * update package and a recommended app, since both downloads go through CreatDownDialog.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

import hdp.widget.DownProgressDialog;

class StartActivity$6
  implements DialogInterface.OnClickListener
{
  StartActivity activity;
  private DownProgressDialog progressDialog;

  static 
  {
    fixHelper.fixfunc(new int[] { 9478, 9479 });
  }

  StartActivity$6(StartActivity activity, DownProgressDialog progressDialog)
  {
    this.activity = activity;
    this.progressDialog = progressDialog;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    progressDialog.stopDownload();
    StartActivity.getHandler(activity).sendEmptyMessage(9);
  }
}
