/*
 * Runnable that finishes the player activity; LivePlayer$6 builds one on each exit click and
 * passes it to exitPlayer.
 */
package hdp.player;

import com.ali.fixHelper;

class LivePlayer$8
  implements Runnable
{
  LivePlayer player;

  static
  {
    fixHelper.fixfunc(new int[]{10619, 10620});
  }

  /**
   * Keeps the player passed in.
   */
  LivePlayer$8(LivePlayer player)
  {
    this.player = player;
  }

  @Override
  public void run()
  {
    player.finish();
  }
}
