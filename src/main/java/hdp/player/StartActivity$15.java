/*
 * Retry button shared by both list-failure dialogs: message 1 starts runnable_get on a new thread,
 * which fetches and stores the channel list again.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$15
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 6136, 6137 });
  }

  StartActivity$15(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // 重新取频道列表
    StartActivity.getHandler(activity).sendEmptyMessage(1);
  }
}
