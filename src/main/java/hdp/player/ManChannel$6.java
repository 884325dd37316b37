/*
 * Item click in the channel list toggles the hidden state of the channel at the clicked position,
 * then stores it on a worker thread.
 */
package hdp.player;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class ManChannel$6 implements AdapterView.OnItemClickListener {

	static {
		fixHelper.fixfunc(new int[]{124, 125});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ManChannel.HideSHowChannel(manChannel, position);
	}
	ManChannel$6(ManChannel manChannel){
		this.manChannel = manChannel;
		
	}

	ManChannel manChannel;
}
