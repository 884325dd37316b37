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
  public void handleMessage(Message msg)
  {
    if (msg.what == LivePlayer.MSG_CHANGECHANNEL) LivePlayer.access$25(this$0, msg.arg1);
    else if (msg.what == LivePlayer.MSG_CHANGESOURCE) LivePlayer.access$26(this$0, msg.arg1);
    else if (msg.what == LivePlayer.MSG_PLAY_LIVE) new Thread(new LivePlayer$4$1(this)).start();
    else this$0.handle(msg);
  }
}
