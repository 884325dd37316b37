package hdp.player;

import com.ali.fixHelper;

   /**
    * A Runnable that hides the bar; it reaches the control only through control.
    */
   class LiveControl$2 implements Runnable {
		LiveControl control;

	   static {
		   fixHelper.fixfunc(new int[]{8935, 8936});
	   }

	   LiveControl$2(LiveControl lc) {
		   control = lc;
	   }

	   @Override
	   public void run() {
		   control.dismiss();
	   }

	}
