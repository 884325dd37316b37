package hdp.player;

import com.ali.fixHelper;

/**
 * Runs on its own thread once started, never the main thread.
 */
class LivePlayer$2$1 extends Thread
{
  LivePlayer$2 this$1;

  static
  {
    fixHelper.fixfunc(new int[]{6138, 6139});
  }

  LivePlayer$2$1(LivePlayer$2 outer)
  {
    this.this$1 = outer;
  }

  @Override
  public void run()
  {
    LivePlayer$2.access$0(this$1).record();
  }
}
