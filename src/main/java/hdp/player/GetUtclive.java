/*
 * Gets a time value from an address as the first run of digits in the server's answer, or null
 * when the device has no non-loopback IPv4 address, the request fails or stop() was called. Each
 * instance holds one address and a stop flag; BaseActivity's gettimeLive makes one per call and
 * falls back to the local clock on null.
 */
package hdp.player;

import com.ali.fixHelper;

import hdp.http.NetWorkHelper;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GetUtclive {

	private String path;

	private boolean stop;

	public static final String LETV_TIME_URL = "http://api.letv.com/time";

	// The first number path answers (the server's time); null offline, on failure or once stopped
	public String get() {
		// Without a usable network address no request is made.
		if (getLocalIPAddress() == null)
			return null;
		String text = NetWorkHelper.getContent(path, null, null);
		// An answer arriving after stop() is discarded; for example, "t=123,x=4" yields "123".
		Matcher m = Pattern.compile("\\d+").matcher(text == null || stop ? "" : text);
		return m.find() ? m.group() : null;
	}

	public void stop() {
		stop = true;
	}

	private String getLocalIPAddress() {
		try {
			// The first non-loopback IPv4 address of any interface; callers only test it for null.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
				for (InetAddress a : Collections.list(ni.getInetAddresses()))
					if (!a.isLoopbackAddress() && a instanceof Inet4Address)
						return a.getHostAddress();
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * The constructor only stores path. No request is made here.
	 */
	public GetUtclive(String path) {
		this.path = path;
	}
	static {
		fixHelper.fixfunc(new int[] { 1222, 1223, 1224, 1225 });
	}
}
