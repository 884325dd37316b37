package hdp.player;

import com.ali.fixHelper;

import java.util.ArrayList;

class ManChannel$7 implements Runnable{
		/**
		 * Holds the list passed in. Later reassigning the owner's liveInfos field does not change
		 * which list this sees.
		 */
		private ArrayList val$liveInfos;

		static {
			fixHelper.fixfunc(new int[]{91, 92});
		}

		@Override
		public native void run();
		
		ManChannel$7(ManChannel ladp,ArrayList  liveInfos2){
			this.this$0 = ladp;
			this.val$liveInfos = liveInfos2;
		}

		ManChannel this$0;
}
