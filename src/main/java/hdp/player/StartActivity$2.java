/*
 * Launch step posted once loading completes: clears delayForAd first so onPause and onResume stop
 * cancelling and reposting it, then sends message 0 to open the player.
 */
package hdp.player;

import com.ali.fixHelper;

class StartActivity$2
  implements Runnable
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 12174, 12175 });
  }

  StartActivity$2(StartActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    // 启动页停留结束：打开播放器
    StartActivity.setDelayForAd(activity, false);
    StartActivity.getHandler(activity).sendEmptyMessage(0);
  }
}
