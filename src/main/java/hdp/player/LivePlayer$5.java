package hdp.player;

import android.view.View;

import com.ali.fixHelper;

class LivePlayer$5
  implements View.OnClickListener
{
  LivePlayer this$0;

  static
  {
    fixHelper.fixfunc(new int[]{10415, 10416});
  }

  /**
   * Keeps the player passed in.
   */
  LivePlayer$5(LivePlayer player)
  {
    this.this$0 = player;
  }

  // the exit picture
  @Override
  public void onClick(View view)
  {
    this$0.exitImgLink();
  }
}
