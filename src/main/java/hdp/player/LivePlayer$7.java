/*
 * Click listener for the exit dialog's cancel control. It only dismisses the dialog it was built
 * with and leaves the player and activity as they were.
 */
package hdp.player;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class LivePlayer$7
  implements View.OnClickListener
{
  LivePlayer player;
  private Dialog dialog;

  static
  {
    fixHelper.fixfunc(new int[]{10555, 10556});
  }

  LivePlayer$7(LivePlayer player, Dialog dialog)
  {
    this.player = player;
    this.dialog = dialog;
  }

  // cancel
  @Override
  public void onClick(View view)
  {
    dialog.dismiss();
  }
}
