package hdp.player;

import com.ali.fixHelper;

public class GetUtclive {

	private String path;

	private boolean stop;

	public static final String leip = "http://api.letv.com/time";

	public native String get();

	public native void stop();

	private native String getLocalIPAddress();

	/**
	 * The constructor only stores s. No request is made here.
	 */
	public GetUtclive(String s) {
		this.path = s;
	}
	static {
		fixHelper.fixfunc(new int[] { 1222, 1223, 1224, 1225 });
	}
}
