package hdp.player;

import com.ali.fixHelper;

 /**
  * this$0 is assigned only in the constructor; run loads a programme's play addresses.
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
public void run()
  {
     this$0.load(HuiboList.access$16(this$0), HuiboList.BOFANG);
  }
}
