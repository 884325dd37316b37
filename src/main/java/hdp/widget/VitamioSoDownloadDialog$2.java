package hdp.widget;

import com.ali.fixHelper;

class VitamioSoDownloadDialog$2
  implements Runnable
{
  VitamioSoDownloadDialog this$0;

  // Method bodies are supplied natively through fixHelper.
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
  public native void run();
}
