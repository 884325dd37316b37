package hdp.player;

import com.ali.fixHelper;

class LivePlayer$4$1
  implements Runnable
{
  LivePlayer$4 this$1;

  static
  {
    fixHelper.fixfunc(new int[]{9919, 9920});
  }

  /**
   * Exposes the owning handler so LivePlayer$4$1$1 can reach it through this$1.
   */
  static LivePlayer$4 access$0(LivePlayer$4$1 runnable)
  {
    return runnable.this$1;
  }

  LivePlayer$4$1(LivePlayer$4 handler)
  {
    this.this$1 = handler;
  }

  // on its own thread: resolves the address, then plays it on the main thread
  @Override
  public void run()
  {
    this$1.this$0.resolve();
    this$1.post(new LivePlayer$4$1$1(this));
  }
}
