package hdp.player;

import com.ali.fixHelper;

 /**
  * control is set only in the constructor, and run asks for the guide.
  */
 class LiveControl$3 implements Runnable {
		
	  LiveControl control;

	  static {
		  fixHelper.fixfunc(new int[]{8552, 8553});
	  }

	  LiveControl$3(LiveControl lc) {
		  control = lc;
	  }
	  
	@Override
	public void run() {
		LiveControl.getEpg(control);
	}
 
 }
