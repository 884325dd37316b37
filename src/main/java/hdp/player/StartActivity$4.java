package hdp.player;

import com.ali.fixHelper;

/**
 * Runnable holding the activity. It runs on whichever thread posts or executes it.
 */
class StartActivity$4
  implements Runnable
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 9169, 9170 });
  }

  StartActivity$4(StartActivity activity)
  {
    this.activity = activity;
  }

  native 
public void run();
}
