/*
 * Worker thread started from onCreate that writes the custom channel list backup file without
 * blocking the UI.
 */
package hdp.player;

import com.ali.fixHelper;

class StartActivity$11 extends Thread
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 9015, 9016 });
  }

  StartActivity$11(StartActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    StartActivity.BackUpCustomlist(activity);
  }
}
