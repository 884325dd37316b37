package hdp.player;

import android.view.View;

import com.ali.fixHelper;

class LivePlayer$5
  implements View.OnClickListener
{
  LivePlayer player;

  static
  {
    fixHelper.fixfunc(new int[]{10415, 10416});
  }

  /**
   * Keeps the player passed in.
   */
  LivePlayer$5(LivePlayer player)
  {
    this.player = player;
  }

  // the exit picture
  @Override
  public void onClick(View view)
  {
    player.exitImgLink();
  }
}
