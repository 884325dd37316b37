/*
 * Exit button of the init-error dialog shown when no stored list exists; finishing here ends
 * startup without opening the player.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$18
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 6452, 6453 });
  }

  StartActivity$18(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }
}
