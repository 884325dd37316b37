/*
 * Update-now button of the new-version dialog: starts downloading the update package, whose
 * progress then reaches the handler as messages 2, 3, 4 or 10.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$13
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 8896, 8897 });
  }

  StartActivity$13(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    StartActivity.downloadPackage(activity);
  }
}
