package hdp.player;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class LivePlayer$6
  implements View.OnClickListener
{
  LivePlayer this$0;
  private Dialog val$dialog;

  static
  {
    fixHelper.fixfunc(new int[]{10477, 10478});
  }

  /**
   * The dialog is captured once here, so every onClick sees this same instance.
   */
  LivePlayer$6(LivePlayer player, Dialog dialog)
  {
    this.this$0 = player;
    this.val$dialog = dialog;
  }

  // exit
  @Override
  public void onClick(View view)
  {
    this$0.delExitAPK();
    this$0.exitPlayer(val$dialog, new LivePlayer$8(this$0));
  }
}
