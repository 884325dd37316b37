package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Uses the no-argument Handler constructor, so it must be created on a thread that has a Looper.
 */
class StartActivity$1 extends Handler
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 12033, 12034 });
  }

  StartActivity$1(StartActivity activity)
  {
    this.activity = activity;
  }

  public native void handleMessage(Message msg);
}
