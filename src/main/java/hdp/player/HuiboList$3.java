package hdp.player;

import com.ali.fixHelper;

 /**
  * Same shape as HuiboList$2: huiboList is set once in the constructor, and run loads a day's programmes.
  */
 class HuiboList$3
     implements Runnable
{
	 
	HuiboList huiboList;

  static
  {
     fixHelper.fixfunc(new int[]{7900, 7901});
  }

  HuiboList$3(HuiboList hl)
  {
     huiboList=hl;
  }
  
@Override
public void run()
  {
     huiboList.load(HuiboList.getBurljiemu(huiboList), HuiboList.JIEMU);
  }
}
