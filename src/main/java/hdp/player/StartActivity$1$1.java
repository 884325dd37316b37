/*
 * Retry button of the download-error dialog (message 3): starts a new StartActivity$9 thread, so
 * the whole update check runs again off the UI thread.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$1$1
  implements DialogInterface.OnClickListener
{
  StartActivity$1 handler;

  static 
  {
    fixHelper.fixfunc(new int[] { 11748, 11749 });
  }

  StartActivity$1$1(StartActivity$1 handler)
  {
    this.handler = handler;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // 重试：重新检查更新
    new StartActivity$9(handler.activity).start();
  }
}
