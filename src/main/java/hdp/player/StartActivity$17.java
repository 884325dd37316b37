/*
 * Exit button of the list-failure dialog shown when a stored list exists; finishing here ends
 * startup without opening the player.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$17
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 6339, 6340 });
  }

  StartActivity$17(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }
}
