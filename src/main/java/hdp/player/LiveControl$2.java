package hdp.player;

import com.ali.fixHelper;

   /**
    * A Runnable that hides the bar; it reaches the control only through this$0.
    */
   class LiveControl$2 implements Runnable {
		LiveControl this$0;

	   static {
		   fixHelper.fixfunc(new int[]{8935, 8936});
	   }

	   LiveControl$2(LiveControl lc) {
		   this$0 = lc;
	   }

	   @Override
	   public void run() {
		   this$0.dismiss();
	   }

	}
