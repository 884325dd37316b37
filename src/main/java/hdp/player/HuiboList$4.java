package hdp.player;

import com.ali.fixHelper;

 /**
  * this$0 is assigned only in the constructor; run has no Java body.
  */
 class HuiboList$4
     implements Runnable
{
	HuiboList this$0;

  static
  {
     fixHelper.fixfunc(new int[]{7942, 7943});
  }

  HuiboList$4(HuiboList hl)
  {
     this$0=hl; 
  }
  
@Override
public native void run();
}
