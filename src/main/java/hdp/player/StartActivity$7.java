/*
 * Download button of the recommendation dialog: saves to the external cache as the package name
 * plus .apk and records that path before starting, so downloadCompleted can tell this download
 * from the update package by comparing paths and wait for the install instead of finishing.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

import hdp.javabean.AppInfo;

import java.io.File;

class StartActivity$7
  implements DialogInterface.OnClickListener
{
  StartActivity activity;
  private AppInfo.NetApp netApp;

  static 
  {
    fixHelper.fixfunc(new int[] { 9435, 9436 });
  }

  StartActivity$7(StartActivity activity, AppInfo.NetApp netApp)
  {
    this.activity = activity;
    this.netApp = netApp;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    File saveFile = new File(activity.getExternalCacheDir(), netApp.packagename + ".apk");
    StartActivity.setRecommendAppSavePath(activity, saveFile.getPath());
    StartActivity.CreatDownDialog(activity, netApp.downloadurl, saveFile);
  }
}
