package hdp.player;

import com.ali.fixHelper;

   /**
    * A Runnable with a native run body; it reaches the control only through this$0.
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
	   public native void run();

	}
