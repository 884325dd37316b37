package hdp.player;

import com.ali.fixHelper;

/**
 * Holds its LivePlayer from construction; run is bound natively at class load.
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

  @Override
  public native void run();
}
