/*
 * Posted two seconds after a first back press by onBackPressed; clearing quit means the next press
 * only warns again.
 */
package hdp.player;

import com.ali.fixHelper;

class StartActivity$3
  implements Runnable
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 9388, 9389 });
  }

  StartActivity$3(StartActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // 两秒内没再按返回键
    StartActivity.setQuit(activity, false);
  }
}
