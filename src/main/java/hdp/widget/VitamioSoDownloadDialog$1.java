package hdp.widget;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class VitamioSoDownloadDialog$1
  implements Handler.Callback
{
  VitamioSoDownloadDialog dialog;

  // Method bodies were once supplied natively through fixHelper.
  static
  {
    fixHelper.fixfunc(new int[] { 4383, 4384 });
  }

  VitamioSoDownloadDialog$1(VitamioSoDownloadDialog paramVitamioSoDownloadDialog)
  {
    this.dialog = paramVitamioSoDownloadDialog;
  }

  /**
   * Returning true tells Handler the message was consumed, so the Handler's own handleMessage is
   * skipped.
   */
  @Override
  public boolean handleMessage(Message paramMessage)
  {
    VitamioSoDownloadDialog.setProgress(dialog, paramMessage.what, VitamioSoDownloadDialog.getProgess(dialog));
    return true;
  }
}
