package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class LivePlayer$4 extends Handler
{
  LivePlayer this$0;

  static
  {
    fixHelper.fixfunc(new int[]{10339, 10340});
  }

  /**
   * The implicit Handler() binds to this thread's Looper and throws without one.
   */
  LivePlayer$4(LivePlayer player)
  {
    this.this$0 = player;
  }

  @Override
  public native void handleMessage(Message msg);
}
