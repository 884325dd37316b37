package hdp.util;

import android.content.Context;

import com.ali.fixHelper;

import hdp.javabean.LiveChannelInfo;
import hdp.javabean.LiveDataInfo;
import hdp.javabean.LiveTypeInfo;
import hdp.javabean.UpdateInfo;

import java.util.ArrayList;

public class LiveDataHelper {

	private static LiveDataHelper mInstance = null;

	private DBHelper dbHelper;

	static {
		fixHelper.fixfunc(new int[]{7309, 7310, 7311, 7312, 7313, 7314, 7315, 7316, 7317, 7318, 7319, 7320, 7321, 7322,
				7323, 7324, 7325, 7326, 7327, 7328, 7329, 7330, 7331, 7332, 7333, 7334, 7335, 7336, 7337});
	}

	public LiveDataHelper(Context context) {
	}


	public static synchronized LiveDataHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new LiveDataHelper(context);
		}
		return mInstance;
	}


	public native void DropDB();

	public native void deleteLiveDB_Uid();

	public native boolean initLiveDB(LiveDataInfo liveinfo);

	public native void CloseDB();

	public native void deleteChannels(String tid);

	public native void insertChannel(LiveChannelInfo li);

	public native void updateChannelLast(LiveChannelInfo li , boolean over);

	public native void updateChannelHide(String cState,String nname, boolean ifurl);

	public native void updateChannelFav(LiveChannelInfo li);

	public native void insertTypes(ArrayList<LiveTypeInfo> data);

	public native void insertChannels(ArrayList<LiveChannelInfo> data);

	public native void updateTypeinfo(String type);

	public native void insertCustomForUp(ArrayList<LiveChannelInfo> data);

	public native ArrayList<LiveTypeInfo> getTypeList();

	public native ArrayList<LiveChannelInfo> getChannelListByTid(String inputTid);

	public native ArrayList<LiveChannelInfo> GetCustomList();

	public native LiveChannelInfo getChannelInfoByNum(int index);

	public native void updateLastPlay(int id, int type, boolean play, boolean SOURE);

	public native ArrayList<LiveChannelInfo> ManageByTid(String type);

	public native String getCnum(int type);

	public native void updateLastSoure(LiveChannelInfo li,int isplay);

	public native void updateLastSoure_Num(LiveChannelInfo info);

	public native void updatePlayDuration(int id, long duration);

	public native UpdateInfo.Plugin getPlugin(String mName);

	public native String getPluginUrl(String mName);

	public native void insertPlugins(ArrayList<UpdateInfo.Plugin> plugins);

	public native void hideChannelMore(int num);

	public native void LookOther(String tname);

	public native ArrayList getDiyChannels(String n, String u);
	public native void saveChannels(ArrayList c);
	public native void resetChannels();
}
