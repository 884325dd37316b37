package hdp.player;

import com.ali.fixHelper;

 /**
  * huiboList is assigned only in the constructor; run loads a programme's play addresses.
  */
 class HuiboList$4
     implements Runnable
{
	HuiboList huiboList;

  static
  {
     fixHelper.fixfunc(new int[]{7942, 7943});
  }

  HuiboList$4(HuiboList hl)
  {
     huiboList=hl; 
  }
  
@Override
public void run()
  {
     huiboList.load(HuiboList.getBurljiemu_url(huiboList), HuiboList.BOFANG);
  }
}
