/*
 * Thread started by LivePlayer$2 that calls record() on the player, so that work runs on a new
 * thread.
 */
package hdp.player;

import com.ali.fixHelper;

class LivePlayer$2$1 extends Thread
{
  LivePlayer$2 runnable;

  static
  {
    fixHelper.fixfunc(new int[]{6138, 6139});
  }

  LivePlayer$2$1(LivePlayer$2 outer)
  {
    this.runnable = outer;
  }

  @Override
  public void run()
  {
    LivePlayer$2.getPlayer(runnable).record();
  }
}
