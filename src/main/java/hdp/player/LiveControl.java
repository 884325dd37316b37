package hdp.player;

import android.content.Context;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;

import hdp.javabean.LiveChannelInfo;

/**
 * LinearLayout whose setup, display and timers live in native methods; the Java code only seeds a
 * few fields.
 */
public class LiveControl extends LinearLayout
{ 
  private ProgressBar bar;
  private Context context;
  public TextView channleEPG1;
  private TextView channleSource;
  private LiveChannelInfo channelInfo;
  private String EPG;
  private int Speedkb;
  private int AUTO_DISMISS;
  private int flag;
  private int Progress_int;
  private boolean Can_TestSpeed;
  private WindowManager wm;
  private WindowManager.LayoutParams mDecorLayoutParams;
  public static final int PREPARING = 0;
  public static final int PREPARED = 1;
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

 // Accessors looked up by name from the patched native code
 static Context access$9(LiveControl control)
 {
     return control.context;
 }

 static void access$0(LiveControl control, boolean z)
 {
     control.Can_TestSpeed = z;
 }

 static boolean access$1(LiveControl control)
 {
     return control.Can_TestSpeed;
 }

 static ProgressBar access$4(LiveControl control)
 {
     return control.bar;
 }

 static int access$2(LiveControl control)
 {
     return control.Progress_int;
 }

 static void access$3(LiveControl control, int i)
 {
     control.Progress_int = i;
 }

 static String access$8(LiveControl control)
 {
     return control.EPG;
 }

 static int access$6(LiveControl control)
 {
     return control.flag;
 }

 /**
  * Lets the helper classes trigger the private native getEpg, which they cannot call directly.
  */
 static void access$5(LiveControl control)
 {
     control.getEpg();
 }

 static Runnable access$7(LiveControl control)
 {
     return control.hide;
 }
 
 private native void init();
 public   native void show();
 private native void initFloatingWindowLayout();
 /**
  * hide, getEpg, speed and proRunnable have no Java initializer and stay null until native code
  * assigns them.
  */
 private Runnable hide;
 private Runnable getEpg;
 Runnable proRunnable;
 /**
  * Passing null attributes means no XML attributes are applied to the layout.
  */
 public LiveControl(Context context)
  {
     super(context,null); 	  
	 AUTO_DISMISS = 20000;
	 // Integer division truncates to whole seconds; for example, 12,345 ms gives 12.
	 currentTime=System.currentTimeMillis()/1000;
	 // Speed testing starts enabled, and access$0 lets the helpers switch it.
	 Can_TestSpeed=true;
	 
  }
  native String longToSec(long paramInt);
  public native void SetchannelInfo(LiveChannelInfo channelInfo);
  public native void dismiss();
  public native void setSource(String paramString);
  private native void getEpg();
  public native void setState(int state);
  public native void HuiBoTv(String proUrl);
private Runnable speed;
}
