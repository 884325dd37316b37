/*
 * Exit button of the download-error dialog: finishes the start activity through the handler's
 * activity reference, so startup ends without opening the player.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$1$3
  implements DialogInterface.OnClickListener
{
  StartActivity$1 handler;

  static 
  {
    fixHelper.fixfunc(new int[] { 11521, 11522 });
  }

  StartActivity$1$3(StartActivity$1 handler)
  {
    this.handler = handler;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    handler.activity.finish();
  }
}
