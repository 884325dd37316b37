/*
 * Later button of the new-version dialog: message 9 turns off the update offer for this run and
 * goes on to fetch the channel list.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$14
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 6027, 6028 });
  }

  StartActivity$14(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // 以后再说
    StartActivity.getHandler(activity).sendEmptyMessage(9);
  }
}
