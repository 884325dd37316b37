/*
 * Keep-list button, offered only when a stored list exists: message 6 shows the complete text and
 * schedules the player launch without a fresh list.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$16
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 6164, 6165 });
  }

  StartActivity$16(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // 沿用存着的列表
    StartActivity.getHandler(activity).sendEmptyMessage(6);
  }
}
