package hdp.player;

import com.ali.fixHelper;

class LivePlayer$4$1$1
  implements Runnable
{
  LivePlayer$4$1 this$2;

  static
  {
    fixHelper.fixfunc(new int[]{7122, 7123});
  }

  /**
   * Reaches the LivePlayer$4 handler only through the enclosing runnable's accessor.
   */
  LivePlayer$4$1$1(LivePlayer$4$1 outer)
  {
    this.this$2 = outer;
  }

  @Override
  public void run()
  {
    LivePlayer$4$1.access$0(this$2).this$0.playResolved();
  }
}
