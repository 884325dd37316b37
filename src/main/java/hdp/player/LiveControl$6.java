/*
 * Supplies the guide to HttpWorkTask: onParse asks LiveBiz for the guide Bundle of the control's
 * current epgId and turns any exception into a null result instead of throwing.
 */
package hdp.player;

import android.os.Bundle;

import com.ali.fixHelper;

import hdp.http.HttpWorkTask;
import hdp.util.LiveBiz;

/**
 * Parse callback reading the guide; control is the control passed at construction.
 */
class LiveControl$6 implements HttpWorkTask.ParseCallBack {
	
	LiveControl control;

	static {
		fixHelper.fixfunc(new int[]{8642, 8643, 8644});
	}

	LiveControl$6(LiveControl lc) {
		control = lc;
	}
  
	public Bundle parseEpg() {
		try {
			return LiveBiz.getLiveEPG(LiveControl.getContext(control), LiveControl.getEpgId(control));
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public Object onParse() {
		return parseEpg();
	}
     

}
