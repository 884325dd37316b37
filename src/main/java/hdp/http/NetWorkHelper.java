/*
 * Static helpers that check network connectivity through ConnectivityManager and fetch a response
 * body over HTTP through HttpClientHelper.
 */
package hdp.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.apache.http.Header;
import org.apache.http.NameValuePair;

public class NetWorkHelper {
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
		// A connection that is still being set up also counts as available.
		return (networkInfo != null) && (networkInfo.isConnectedOrConnecting());
	}

	public static boolean isEthernetDataEnable(Context context)
			throws Exception {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		// Asks about one network type, unlike isNetworkAvailable, which looks only at the active
		// network.
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		return networkInfo.isConnectedOrConnecting();
	}

	public static boolean isWifiDataEnable(Context context)
			throws Exception {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService("connectivity");
		NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		return networkInfo.isConnectedOrConnecting();
	}

	/**
	 * A null values array selects GET. Any non-null array, even an empty one, selects POST. The
	 * body is returned, decoded as UTF-8, only for status 200; for example, a 302 or a null result
	 * gives null.
	 */
	public static String getContent(String path, Header[] headers,
			NameValuePair[] values) {
		HttpResult hr = null;
		if (values == null)
			hr = HttpClientHelper.get(path, headers, values);
		else {
			hr = HttpClientHelper.post(path, headers, values);
		}

		if ((hr != null) && (hr.getStatusCode() == 200))
			return hr.getHtml();
		return null;
	}
}
