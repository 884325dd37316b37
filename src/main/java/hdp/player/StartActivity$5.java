/*
 * Download listener that maps the DownProgressDialog's progress value to a handler message: 100
 * records the saved path and sends 4, NO_FILE sends 10, other negative values send 3, and anything
 * else sends 2. NO_FILE is tested before the negative case, so it keeps its own code even if it is
 * negative. The progress is stored before sending, so handler case 2 reads the current value.
 */
package hdp.player;

import com.ali.fixHelper;

import hdp.widget.DownProgressDialog;

import java.io.File;

class StartActivity$5
  implements DownProgressDialog.OnDownloadListening
{
  StartActivity activity;
  private DownProgressDialog progressDialog;
  private File saveFile;

  static 
  {
    fixHelper.fixfunc(new int[] { 9541, 9542 });
  }

  StartActivity$5(StartActivity activity, DownProgressDialog progressDialog, File saveFile)
  {
    this.activity = activity;
    this.progressDialog = progressDialog;
    this.saveFile = saveFile;
  }

  public void DownloadListening(int progress)
  {
    int what = 2; // UPDATE_DOWNLOADING, 4 COMPLETED, 10 NO_PACKAGE, 3 ERROR
    if (progress == 100)
    {
      StartActivity.setSavedApkPath(activity, saveFile.getPath());
      what = 4;
    }
    else if (progress == DownProgressDialog.NO_FILE)
      what = 10;
    else if (progress < 0)
      what = 3;
    StartActivity.setProgress(activity, progress);
    StartActivity.getHandler(activity).sendEmptyMessage(what);
  }
}
