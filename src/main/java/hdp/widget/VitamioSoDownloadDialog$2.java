package hdp.widget;

import com.ali.fixHelper;

class VitamioSoDownloadDialog$2
  implements Runnable
{
  VitamioSoDownloadDialog this$0;

  // Method bodies were once supplied natively through fixHelper.
  static
  {
    fixHelper.fixfunc(new int[] { 4211, 4212 });
  }

  /**
   * The enclosing dialog is bound once here and never reassigned in this class.
   */
  VitamioSoDownloadDialog$2(VitamioSoDownloadDialog paramVitamioSoDownloadDialog)
  {
    this.this$0 = paramVitamioSoDownloadDialog;
  }

  @Override
  public void run()
  {
    VitamioSoDownloadDialog.access$3(this$0, VitamioSoDownloadDialog.access$2(this$0));
  }
}
