/*
 * Skip button of the download-error dialog: message 9 makes StartActivity$1 clear the update flag
 * and then send 1, which starts loading the channel list.
 */
package hdp.player;

import android.content.DialogInterface;

import com.ali.fixHelper;

class StartActivity$1$2
  implements DialogInterface.OnClickListener
{
  StartActivity$1 handler;

  static 
  {
    fixHelper.fixfunc(new int[] { 11618, 11619 });
  }

  StartActivity$1$2(StartActivity$1 handler)
  {
    this.handler = handler;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    // 跳过：不再提示更新，去取频道列表
    handler.sendEmptyMessage(9);
  }
}
