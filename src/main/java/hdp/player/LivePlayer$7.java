package hdp.player;

import android.app.Dialog;
import android.view.View;

import com.ali.fixHelper;

class LivePlayer$7
  implements View.OnClickListener
{
  LivePlayer this$0;
  private Dialog val$dialog;

  static
  {
    fixHelper.fixfunc(new int[]{10555, 10556});
  }

  /**
   * The dialog is captured once here, so every onClick sees this same instance.
   */
  LivePlayer$7(LivePlayer player, Dialog dialog)
  {
    this.this$0 = player;
    this.val$dialog = dialog;
  }

  // cancel
  @Override
  public void onClick(View view)
  {
    val$dialog.dismiss();
  }
}
