package hdp.player;

import com.ali.fixHelper;

/**
 * Loads the days of the channel. It reaches the activity only through huiboList.
 */
class HuiboList$2 implements Runnable {
		   HuiboList huiboList;

		   static {
			   fixHelper.fixfunc(new int[]{8087, 8088});
		   }

		   HuiboList$2(HuiboList hl) {
			   huiboList = hl;
		   }

		   @Override
		   public void run() {
			   huiboList.load(HuiboList.getBurlriqi(huiboList), HuiboList.DATE);
		   }
		   

	}
