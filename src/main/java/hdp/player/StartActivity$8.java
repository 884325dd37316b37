/*
 * Cancel button of the recommendation dialog: message 9 clears the update flag and loads the
 * channel list, so this run does not recommend again.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$8
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 9659, 9660 });
  }

  StartActivity$8(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // 不下载推荐应用
    StartActivity.getHandler(activity).sendEmptyMessage(9);
  }
}
