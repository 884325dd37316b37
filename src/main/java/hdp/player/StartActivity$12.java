/*
 * Exit button of the no-network dialog: finishes the start activity, so startup stops before any
 * network request is made.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$12
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 8880, 8881 });
  }

  StartActivity$12(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    activity.finish();
  }
}
