package hdp.player;

import com.ali.fixHelper;

 /**
  * this$0 is set only in the constructor, and run asks for the guide.
  */
 class LiveControl$3 implements Runnable {
		
	  LiveControl this$0;

	  static {
		  fixHelper.fixfunc(new int[]{8552, 8553});
	  }

	  LiveControl$3(LiveControl lc) {
		  this$0 = lc;
	  }
	  
	@Override
	public void run() {
		LiveControl.access$5(this$0);
	}
 
 }
