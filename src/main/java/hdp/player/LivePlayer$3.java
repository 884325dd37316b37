/*
 * Runnable that calls the player's nextSource() when run; LivePlayer passes it to setPlayer as the
 * last of three runnables.
 */
package hdp.player;

import com.ali.fixHelper;

class LivePlayer$3
  implements Runnable
{
  LivePlayer player;

  static
  {
    fixHelper.fixfunc(new int[]{10190, 10191});
  }

  LivePlayer$3(LivePlayer player)
  {
    this.player = player;
  }

  // runnextsource
  @Override
  public void run()
  {
    player.nextSource();
  }
}
