package hdp.player;

import com.ali.fixHelper;

/**
 * Holds its LivePlayer from construction.
 */
class LivePlayer$1
  implements Runnable
{
  LivePlayer this$0;

  static
  {
    fixHelper.fixfunc(new int[]{9965, 9966});
  }

  LivePlayer$1(LivePlayer player)
  {
    this.this$0 = player;
  }

  // sourcetimeout passed with the source not prepared
  @Override
  public void run()
  {
    LivePlayer.access$4(this$0).sendEmptyMessage(LivePlayer.NEXT_SOU);
  }
}
