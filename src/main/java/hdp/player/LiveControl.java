/*
 * Builds and drives a channel info bar in its own window over the picture. The constructor runs
 * init, which inflates the layout, creates the handler and helper runnables and prepares window
 * parameters. show attaches the view and restarts the auto-hide, the minute guide refresh and the
 * clock, and dismiss cancels those and detaches it. SetchannelInfo fetches the guide through
 * LiveControl$6 and $7, and setState runs the speed readout with LiveControl$5.
 */
package hdp.player;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.TrafficStats;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.http.HttpWorkTask;
import hdp.javabean.LiveChannelInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The channel info bar: a LinearLayout shown over the picture in a window of its own.
 */
public class LiveControl extends LinearLayout
{ 
  private ProgressBar bar;
  private Context context;
  public TextView channleEPG1;
  private TextView channleSource;
  private LiveChannelInfo channelInfo;
  private String epgId;
  /**
   * Total received kilobytes at the previous speed sample; 0 means there is no sample yet, so the
   * next one only records a baseline.
   */
  private int lastRxKb;
  private int autoDismiss;
  private int replayMode;
  private int progress;
  private boolean Can_TestSpeed;
  private WindowManager wm;
  private WindowManager.LayoutParams mDecorLayoutParams;
  public static final int PREPARING = 0;
  public static final int PREPARED = 1;
  // the clock's message (0 would also remove the posted runnables)
  static final int MSG_CLOCK = 2;
  private TextView channleNum;
  public TextView channleEPG2;
  private TextView channleName;
  public TextView realSpeed;
  public TextView cwTime;
Handler handler;
private long currentTime;

 // Registers the natively patched method bodies of this class
 static
 {
     fixHelper.fixfunc(new int[]{6563, 6564, 6565, 6566, 6567, 6568, 6569, 6570, 6571, 6572, 6573});
 }

 // Accessors the helper classes use
 static Context getContext(LiveControl control)
 {
     return control.context;
 }

 static void setCan_TestSpeed(LiveControl control, boolean z)
 {
     control.Can_TestSpeed = z;
 }

 static boolean getCan_TestSpeed(LiveControl control)
 {
     return control.Can_TestSpeed;
 }

 static ProgressBar getBar(LiveControl control)
 {
     return control.bar;
 }

 static int getProgress(LiveControl control)
 {
     return control.progress;
 }

 static void setProgress(LiveControl control, int i)
 {
     control.progress = i;
 }

 static String getEpgId(LiveControl control)
 {
     return control.epgId;
 }

 static int getReplayMode(LiveControl control)
 {
     return control.replayMode;
 }

 /**
  * Lets the helper classes trigger the private getEpg, which they cannot call directly.
  */
 static void getEpg(LiveControl control)
 {
     control.getEpg();
 }

 static Runnable getHide(LiveControl control)
 {
     return control.hide;
 }
 
 private void init()
 {
	 context = getContext();
	 LayoutInflater.from(context).inflate(R.layout.live_control, this);
	 channleNum = (TextView) findViewById(R.id.channleNum);
	 channleName = (TextView) findViewById(R.id.channleName);
	 channleSource = (TextView) findViewById(R.id.channleSource);
	 channleEPG1 = (TextView) findViewById(R.id.channleEPG1);
	 channleEPG2 = (TextView) findViewById(R.id.channleEPG2);
	 bar = (ProgressBar) findViewById(R.id.bar);
	 realSpeed = (TextView) findViewById(R.id.realSpeed);
	 cwTime = (TextView) findViewById(R.id.cwTime);
	 // The no-argument Handler binds to the looper of the constructing thread, so the clock, hide
	 // and guide posts all run there.
	 handler = new LiveControl$1(this);
	 hide = new LiveControl$2(this);
	 getEpg = new LiveControl$3(this);
	 proRunnable = new LiveControl$4(this);
	 speed = new LiveControl$5(this);
	 wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	 initFloatingWindowLayout();
 }
 public   void show()
 {
	 // Adding only while detached lets show be called again to extend the bar without adding the
	 // view twice.
	 if (getParent() == null)
		 wm.addView(this, mDecorLayoutParams);
	 // bardelay is in seconds and defaults to the current delay: the first show gets default 20
	 // and so 20000 ms, and a stored 5 gives 5000 ms.
	 autoDismiss = context.getSharedPreferences("epgpref", Context.MODE_PRIVATE).getInt("bardelay", autoDismiss / 1000) * 1000;
	 // Each timer is removed before it is posted, so repeated shows restart it instead of stacking
	 // copies.
	 handler.removeCallbacks(hide);
	 handler.postDelayed(hide, autoDismiss);
	 handler.removeCallbacks(proRunnable);
	 handler.postDelayed(proRunnable, 60000);
	 handler.removeMessages(MSG_CLOCK);
	 handler.sendEmptyMessage(MSG_CLOCK);
 }
 private void initFloatingWindowLayout()
 {
	 mDecorLayoutParams = new WindowManager.LayoutParams();
	 mDecorLayoutParams.gravity = Gravity.BOTTOM;
	 mDecorLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	 mDecorLayoutParams.format = PixelFormat.TRANSLUCENT;
	 mDecorLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
 }
 /**
  * hide, getEpg, speed and proRunnable have no Java initializer and stay null until init assigns
  * them.
  */
 private Runnable hide;
 private Runnable getEpg;
 Runnable proRunnable;
 public LiveControl(Context context)
  {
     super(context,null); 	  
	 autoDismiss = 20000;
	 currentTime=System.currentTimeMillis()/1000;
	 // Speed testing starts enabled, and setCan_TestSpeed lets the helpers switch it.
	 Can_TestSpeed=true;
	 init();
	 
  }
  String longToSec(long seconds)
  {
	  // Seconds go back to milliseconds and print in the default time zone; for example, 3661 in
	  // UTC gives 01:01:01.
	  return new SimpleDateFormat("HH:mm:ss").format(new Date(seconds * 1000));
  }
  public void SetchannelInfo(LiveChannelInfo channelInfo)
  {
	  this.channelInfo = channelInfo;
	  channleNum.setText(String.valueOf(channelInfo.num));
	  channleName.setText(channelInfo.name);
	  channleEPG1.setText("");
	  channleEPG2.setText("");
	  bar.setProgress(0);
	  epgId = channelInfo.epgid;
	  replayMode = 0;
	  // Removing first means rapid channel changes fetch the guide only for the last one, 500 ms
	  // after it.
	  handler.removeCallbacks(getEpg);
	  handler.postDelayed(getEpg, 500);
  }
  public void dismiss()
  {
	  handler.removeCallbacks(hide);
	  handler.removeCallbacks(proRunnable);
	  // The pending guide fetch and speed sample are not removed here, so they can still run after
	  // the bar hides.
	  handler.removeMessages(MSG_CLOCK);
	  if (getParent() != null)
		  wm.removeViewImmediate(this);
  }
  public void setSource(String source)
  {
	  channleSource.setText(source);
  }
  private void getEpg()
  {
	  new HttpWorkTask(new LiveControl$6(this), new LiveControl$7(this)).execute();
  }
  /**
   * While PREPARING, LiveControl$5 calls this each second: with lastRxKb 9728 and 10240 KB now,
   * the readout shows 512. Any other state clears the text, resets lastRxKb to 0 and stops the
   * loop.
   */
  public void setState(int state)
  {
	  Can_TestSpeed = state == PREPARING;
	  handler.removeCallbacks(speed);
	  int kb = (int) (TrafficStats.getTotalRxBytes() / 1024);
	  // When byte counts are unsupported, getTotalRxBytes gives -1, so kb is 0, lastRxKb stays 0
	  // and nothing is shown.
	  realSpeed.setText(Can_TestSpeed && lastRxKb > 0 ? context.getString(R.string.control_speed, kb - lastRxKb) : "");
	  lastRxKb = Can_TestSpeed ? kb : 0;
	  if (Can_TestSpeed)
		  handler.postDelayed(speed, 1000);
  }
  public void HuiBoTv(String name)
  {
	  // Replay mode makes LiveControl$7 ignore later guide results, so the replay name stays until
	  // SetchannelInfo resets it.
	  replayMode = 1;
	  channleEPG1.setText(name);
	  channleEPG2.setText("");
	  bar.setProgress(0);
	  show();
  }
private Runnable speed;
}
