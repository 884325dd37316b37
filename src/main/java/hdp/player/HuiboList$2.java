package hdp.player;

import com.ali.fixHelper;

/**
 * A Runnable with a native run body. It reaches the activity only through this$0.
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
		   public native void run();
		   

	}
