/*
 * Network-settings button of the no-network dialog: opens the system wireless settings screen; the
 * ConnectionChangeReceiver registered with the dialog resumes startup once a connection appears.
 */
package hdp.player;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.ali.fixHelper;

class StartActivity$10
  implements DialogInterface.OnClickListener
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 8680, 8681 });
  }

  StartActivity$10(StartActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
  }
}
