/*
 * Body of the dialog's download thread, which show() starts; it fetches the stored URL through
 * static accessors, since download and down_url are private.
 */
package hdp.widget;

import com.ali.fixHelper;

class VitamioSoDownloadDialog$2
  implements Runnable
{
  VitamioSoDownloadDialog dialog;

  // Method bodies were once supplied natively through fixHelper.
  static
  {
    fixHelper.fixfunc(new int[] { 4211, 4212 });
  }

  VitamioSoDownloadDialog$2(VitamioSoDownloadDialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void run()
  {
    VitamioSoDownloadDialog.download(dialog, VitamioSoDownloadDialog.getDown_url(dialog));
  }
}
