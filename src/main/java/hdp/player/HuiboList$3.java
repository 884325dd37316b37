package hdp.player;

import com.ali.fixHelper;

 /**
  * Same shape as HuiboList$2: this$0 is set once in the constructor, and run loads a day's programmes.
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
public void run()
  {
     this$0.load(HuiboList.access$13(this$0), HuiboList.JIEMU);
  }
}
