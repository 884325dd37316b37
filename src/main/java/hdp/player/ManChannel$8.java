package hdp.player;

import com.ali.fixHelper;

import hdp.javabean.LiveChannelInfo;

import java.util.ArrayList;

/**
 * Task bound to the channel screen it was constructed with.
 */
class ManChannel$8 implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{37, 38});
	}

	/** Imports the list at the typed address into its custom list, then tells the handler how many came in. */
	@Override
	public void run() {
		ArrayList<LiveChannelInfo> channels = new ArrayList<LiveChannelInfo>();
		FileList.ImportTv(manChannel, manChannel.passurl, manChannel.passtid, channels);
		manChannel.handler.obtainMessage(ManChannel.IMPORTED, channels.size(), 0).sendToTarget();
	}
	ManChannel$8(ManChannel manChannel){
		this.manChannel = manChannel;
		
	}

	ManChannel manChannel;
}
