package hdp.player;

import com.ali.fixHelper;

class LivePlayer$8
  implements Runnable
{
  LivePlayer this$0;

  static
  {
    fixHelper.fixfunc(new int[]{10619, 10620});
  }

  /**
   * Keeps the player passed in.
   */
  LivePlayer$8(LivePlayer player)
  {
    this.this$0 = player;
  }

  @Override
  public void run()
  {
    this$0.finish();
  }
}
