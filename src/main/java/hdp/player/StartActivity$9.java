/*
 * Thread that runs CheckUpdate off the main thread, because it makes blocking network and file
 * calls.
 */
package hdp.player;

import com.ali.fixHelper;

class StartActivity$9 extends Thread
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 9547, 9548 });
  }

  StartActivity$9(StartActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    StartActivity.CheckUpdate(activity);
  }
}
