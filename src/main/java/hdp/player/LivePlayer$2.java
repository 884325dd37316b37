package hdp.player;

import com.ali.fixHelper;

class LivePlayer$2
  implements Runnable
{
  LivePlayer player;

  static
  {
    fixHelper.fixfunc(new int[]{10004, 10005});
  }

  /**
   * Lets LivePlayer$2$1 reach the outer LivePlayer through this runnable's field.
   */
  static LivePlayer getPlayer(LivePlayer$2 runnable)
  {
    return runnable.player;
  }

  LivePlayer$2(LivePlayer player)
  {
    this.player = player;
  }

  // keeps the channel playing as last played, off the main thread
  @Override
  public void run()
  {
    new LivePlayer$2$1(this).start();
  }
}
