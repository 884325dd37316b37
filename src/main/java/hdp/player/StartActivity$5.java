package hdp.player;

import com.ali.fixHelper;

import hdp.widget.DownProgressDialog;

import java.io.File;

/**
 * Download listener. The dialog and target file are fixed at construction, and DownloadListening
 * receives each progress value.
 */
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

  native 
public void DownloadListening(int progress);
}
