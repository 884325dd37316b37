/*
 * Bound service whose binder stub lets another process replace the custom channel list from a name
 * and a URL. LiveDataHelper builds the channels, and a background thread then inserts them or
 * deletes the existing custom channels.
 */
package hdp.http;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

import java.util.ArrayList;

public class DiyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {

		return new MyServiceImpl();
	}

	/**
	 * Returns 0 at once, before the background write finishes, so a caller cannot tell whether the
	 * insert or delete succeeded.
	 */
	private int MyTv(String name, String url) {
		final LiveDataHelper dataHelper = LiveDataHelper.getInstance(this);
		final ArrayList channels = dataHelper.getDiyChannels(name, url);
		// the channel list is written off the binder thread
		new Thread(new Runnable() {
			public void run(){
				// When getDiyChannels yields null, the custom channel table entries are deleted
				// instead.
				if(channels!=null){
					try {
						dataHelper.insertChannels(channels);
					} catch (Exception e) {
						Log.e("DiyService", e.getMessage(), e);
					}
				}else{
					try {
						dataHelper.deleteChannels(DBHelper.DPPLAY_TXT_CUSTOM_CHANNEL);
					} catch (Exception e) {
						Log.e("DiyService", e.getMessage(), e);
					}
				}
			}
		}).start();
		return 0;
	
	}

	public class MyServiceImpl extends Hdiy.Stub {

		@Override
		public String GetNamebuNum(int num) throws RemoteException {

			return "num:"+1;
		}

		@Override
		public int InsertDiyList(String name, String url) throws RemoteException {

			return MyTv(name, url);
		}

		@Override
		public void ChangeNum(int num) throws RemoteException {
		
		}
	}

}
