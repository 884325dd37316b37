/*
 * LivePlayer$4$1 posts this to the handler once resolve() returns, so playResolved() runs on the
 * handler's thread and always follows resolution.
 */
package hdp.player;

import com.ali.fixHelper;

class LivePlayer$4$1$1
  implements Runnable
{
  LivePlayer$4$1 runnable;

  static
  {
    fixHelper.fixfunc(new int[]{7122, 7123});
  }

  LivePlayer$4$1$1(LivePlayer$4$1 outer)
  {
    this.runnable = outer;
  }

  @Override
  public void run()
  {
    LivePlayer$4$1.getHandler(runnable).player.playResolved();
  }
}
