package hdp.player;

import com.ali.fixHelper;

/**
 * Holds its LivePlayer from construction.
 */
class LivePlayer$1
  implements Runnable
{
  LivePlayer player;

  static
  {
    fixHelper.fixfunc(new int[]{9965, 9966});
  }

  LivePlayer$1(LivePlayer player)
  {
    this.player = player;
  }

  // sourcetimeout passed with the source not prepared
  @Override
  public void run()
  {
    LivePlayer.getHandler(player).sendEmptyMessage(LivePlayer.NEXT_SOU);
  }
}
