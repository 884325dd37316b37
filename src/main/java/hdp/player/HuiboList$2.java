package hdp.player;

import com.ali.fixHelper;

/**
 * Loads the days of the channel. It reaches the activity only through this$0.
 */
class HuiboList$2 implements Runnable {
		   HuiboList this$0;

		   static {
			   fixHelper.fixfunc(new int[]{8087, 8088});
		   }

		   HuiboList$2(HuiboList hl) {
			   this$0 = hl;
		   }

		   @Override
		   public void run() {
			   this$0.load(HuiboList.access$11(this$0), HuiboList.DATE);
		   }
		   

	}
