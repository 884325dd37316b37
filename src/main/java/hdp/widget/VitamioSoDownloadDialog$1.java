/*
 * Forwards each handler message to the dialog: its private setProgress gets the message's what
 * code, plus the dialog's current progress field rather than anything carried in the message.
 */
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

  VitamioSoDownloadDialog$1(VitamioSoDownloadDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public boolean handleMessage(Message msg)
  {
    VitamioSoDownloadDialog.setProgress(dialog, msg.what, VitamioSoDownloadDialog.getProgress(dialog));
    return true;
  }
}
