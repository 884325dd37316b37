/*
 * Click listener for the exit dialog's exit control. It first calls delExitAPK, then hands the
 * same dialog and a LivePlayer$8 finishing runnable to exitPlayer.
 */
package hdp.player;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class LivePlayer$6
  implements View.OnClickListener
{
  LivePlayer player;
  private Dialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{10477, 10478});
  }

  LivePlayer$6(LivePlayer player, Dialog dialog)
  {
    this.player = player;
    this.dialog = dialog;
  }

  // exit
  @Override
  public void onClick(View view)
  {
    player.delExitAPK();
    player.exitPlayer(dialog, new LivePlayer$8(player));
  }
}
