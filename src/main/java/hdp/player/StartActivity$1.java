/*
 * Main-thread handler that drives the startup screen: worker threads, runnables and dialog buttons
 * send it numbered messages, and it turns each one into a UI step. The usual path is 11, then 12
 * and the update check, which sends 5, 8 or 1; the list loader then sends 14, 13 and 16, and after
 * a delay 0 opens the player. Message 9 is the common way back from the update and recommendation
 * dialogs: it clears the update flag and sends 1.
 */
package hdp.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.javabean.AppInfo;

class StartActivity$1 extends Handler
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 12033, 12034 });
  }

  StartActivity$1(StartActivity activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 0: // FINISH_THIS
      // Guards against a delayed 0 arriving after the user left by back or an exit button, which
      // would otherwise still open the player.
      if (activity.isFinishing())
        return;
      // The jiema preference picks the player: 1 opens LivePlayerS, and any other value, or none
      // (default 0), opens LivePlayer.
      boolean soft = activity.getSharedPreferences("epgpref", Context.MODE_PRIVATE).getInt("jiema", 0) == 1;
      activity.startActivity(new Intent(activity, soft ? LivePlayerS.class : LivePlayer.class));
      activity.finish();
      break;
    case 1: // CHECK
      // runnable_get does network I/O, so it gets a new thread and reports back through this
      // handler.
      new Thread(activity.runnable_get).start();
      break;
    case 2: // UPDATE_DOWNLOADING
      StartActivity.downloadProgressChanged(activity, StartActivity.getProgress(activity));
      break;
    case 3: // UPDATE_DOWNLOAD_ERROR
    case 10: // UPDATE_DOWNLOAD_NO_PACKAGE
      // Both failure codes share one path; only the text and buttons differ: 3 offers retry, skip
      // and exit, while 10 offers only OK.
      String text = activity.getString(msg.what == 3 ? R.string.start_download_error : R.string.start_no_package);
      // Dismisses the progress dialog and shows the text; success false means no installer is
      // launched.
      StartActivity.downloadCompleted(activity, false, text);
      // Not cancelable, so back cannot close it without a choice and each button keeps startup
      // moving or ends it.
      AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(text).setCancelable(false);
      if (msg.what == 3)
        builder.setPositiveButton(R.string.start_retry, new StartActivity$1$1(this))
            .setNeutralButton(R.string.start_skip, new StartActivity$1$2(this))
            .setNegativeButton(R.string.start_exit, new StartActivity$1$3(this));
      else
        builder.setPositiveButton(android.R.string.ok, new StartActivity$1$4(this));
      builder.show();
      break;
    case 4: // UPDATE_DOWNLOAD_COMPLETED
      StartActivity.downloadCompleted(activity);
      break;
    case 5: // UPDATE
      StartActivity.ShowDia(activity);
      break;
    case 8: // RECOMMEND_APP
      StartActivity.Dialog_DownApp(activity, (AppInfo.NetApp) msg.obj);
      break;
    case 9: // CHANGE_CHECK_UPDATE_FLAG
      // With the flag cleared, a later CheckUpdate goes straight to message 1 instead of offering
      // an update or a recommendation again.
      StartActivity.setCheckUpdateFlag(activity, false);
      sendEmptyMessage(1);
      break;
    case 11: // STARTLOAD_TV_LAUNCH
      activity.start_load_tv.setText(R.string.start_launching);
      break;
    case 12: // STARTLOAD_TV_UPDATE
      activity.start_load_tv.setText(R.string.start_checking_update);
      break;
    case 13: // STARTLOAD_TV_DIYLIST
      activity.start_load_tv.setText(R.string.start_diy_list);
      break;
    case 14: // STARTLOAD_TV_GETLISTUPDATE
      activity.start_load_tv.setText(R.string.start_getting_list);
      break;
    case 15: // STARTLOAD_TV_GETLISTFAIL
      activity.start_load_tv.setText(R.string.start_list_failed);
      break;
    // 6 (keep the stored list) and 16 (list loaded) end the same way: delayForAd is set so onPause
    // and onResume can cancel and repost the launch, then runnable is posted after delayedTime
    // milliseconds.
    case 6: // FIRSTGETLISTCATCH：沿用存着的列表
    case 16: // STARTLOAD_TV_COMPLETE
      activity.start_load_tv.setText(R.string.start_complete);
      StartActivity.setDelayForAd(activity, true);
      postDelayed(activity.runnable, StartActivity.getDelayedTime(activity));
      break;
    case 17: // INIT_ERROR
      StartActivity.initErrorDiaShow(activity);
      break;
    }
  }
}
