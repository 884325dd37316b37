package hdp.player;

import com.ali.fixHelper;

 /**
  * Same shape as HuiboList$2: this$0 is set once in the constructor, and run is native.
  */
 class HuiboList$3
     implements Runnable
{
	 
	HuiboList this$0;

  static
  {
     fixHelper.fixfunc(new int[]{7900, 7901});
  }

  HuiboList$3(HuiboList hl)
  {
     this$0=hl;
  }
  
@Override
public native void run();
}
