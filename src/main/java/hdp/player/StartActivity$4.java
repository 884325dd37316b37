/*
 * Channel-list loader run on a worker thread: downloads live.json, stores it through
 * LiveDataHelper, then adds province grouping and restores the custom-list backup. Progress texts
 * and the outcome go to the main handler as messages, because this thread must not touch views.
 */
package hdp.player;

import android.os.Handler;

import com.ali.fixHelper;
import com.google.gson.Gson;

import hdp.http.NetWorkHelper;
import hdp.javabean.LiveDataInfo;
import hdp.util.LiveDataHelper;

class StartActivity$4
  implements Runnable
{
  StartActivity activity;

  static 
  {
    fixHelper.fixfunc(new int[] { 9169, 9170 });
  }

  StartActivity$4(StartActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    Handler handler = StartActivity.getHandler(activity);
    handler.sendEmptyMessage(14); // STARTLOAD_TV_GETLISTUPDATE
    String json = NetWorkHelper.getContent(StartActivity.getChannelInfoUrl(activity), null, null);
    // A null body and a failed store end the same way: the failure text, then message 17, which
    // picks the retry dialog.
    if (json == null || !LiveDataHelper.getInstance(activity).initLiveDB(new Gson().fromJson(json, LiveDataInfo.class)))
    {
      handler.sendEmptyMessage(15); // STARTLOAD_TV_GETLISTFAIL
      handler.sendEmptyMessage(17); // INIT_ERROR
      return;
    }
    StartActivity.insertDpPlayTypes(activity); // 省内频道
    handler.sendEmptyMessage(13); // STARTLOAD_TV_DIYLIST
    StartActivity.MyTv(activity);
    handler.sendEmptyMessage(16); // STARTLOAD_TV_COMPLETE
  }
}
