package hdp.player;

import com.ali.fixHelper;

class LivePlayer$4$1
  implements Runnable
{
  LivePlayer$4 handler;

  static
  {
    fixHelper.fixfunc(new int[]{9919, 9920});
  }

  /**
   * Exposes the owning handler so LivePlayer$4$1$1 can reach it through handler.
   */
  static LivePlayer$4 getHandler(LivePlayer$4$1 runnable)
  {
    return runnable.handler;
  }

  LivePlayer$4$1(LivePlayer$4 handler)
  {
    this.handler = handler;
  }

  // on its own thread: resolves the address, then plays it on the main thread
  @Override
  public void run()
  {
    handler.player.resolve();
    handler.post(new LivePlayer$4$1$1(this));
  }
}
