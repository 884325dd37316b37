/*
 * Handler that LivePlayer stores as mHandler. Channel and source messages apply msg.arg1 as the
 * step. MSG_PLAY_LIVE starts a thread that resolves and then plays. Every other code goes to
 * player.handle.
 */
package hdp.player;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

class LivePlayer$4 extends Handler
{
  LivePlayer player;

  static
  {
    fixHelper.fixfunc(new int[]{10339, 10340});
  }

  LivePlayer$4(LivePlayer player)
  {
    this.player = player;
  }

  @Override
  public void handleMessage(Message msg)
  {
    if (msg.what == LivePlayer.MSG_CHANGECHANNEL) LivePlayer.ChangeChannel(player, msg.arg1);
    else if (msg.what == LivePlayer.MSG_CHANGESOURCE) LivePlayer.ChangeSource(player, msg.arg1);
    else if (msg.what == LivePlayer.MSG_PLAY_LIVE) new Thread(new LivePlayer$4$1(this)).start();
    else player.handle(msg);
  }
}
