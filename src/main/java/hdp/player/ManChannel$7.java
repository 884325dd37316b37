/*
 * Worker that writes hide states to the database off the main thread, then sends REFRESH so the
 * handler redraws the list and counts.
 */
package hdp.player;

import com.ali.fixHelper;

import hdp.javabean.LiveChannelInfo;
import hdp.util.LiveDataHelper;

import java.util.ArrayList;

class ManChannel$7 implements Runnable{
		private ArrayList liveInfos;

		static {
			fixHelper.fixfunc(new int[]{91, 92});
		}

		/** Stores the hide state of each channel in the list, then has the screen show it. */
		@Override
		public void run() {
			LiveDataHelper data = LiveDataHelper.getInstance(manChannel);
			for (Object o : liveInfos) {
				LiveChannelInfo info = (LiveChannelInfo) o;
				// A hide value of 1 hides the channel by its number. Any other value unhides it by
				// name, passing "0".
				if (info.hide == 1)
					data.hideChannelMore(info.num);
				else
					data.updateChannelHide("0", info.name, false);
			}
			manChannel.handler.sendEmptyMessage(ManChannel.REFRESH);
		}
		
		ManChannel$7(ManChannel manChannel,ArrayList liveInfos){
			this.manChannel = manChannel;
			this.liveInfos = liveInfos;
		}

		ManChannel manChannel;
}
