/*
 * Sends one GET or one form-encoded POST through an Apache HttpClient built anew for each call,
 * and wraps the response with that call's cookie store in an HttpResult. Any exception thrown
 * while the request runs is logged and turned into a null result, so callers must check for null
 * before reading status or body.
 */
package hdp.http;

import android.util.Log;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;

import java.util.Arrays;

/**
 * One request a call; returns null when the server can't be reached.
 */
public class HttpClientHelper {
	private static final String TAG = "HttpClientHelper";

	public static HttpResult get(String path, Header[] headers, NameValuePair[] values) {
		return execute(new HttpGet(path), headers);
	}

	public static HttpResult post(String path, Header[] headers, NameValuePair[] values) {
		HttpPost post = new HttpPost(path);
		// The pairs become a UTF-8 urlencoded body; values must not be null, because Arrays.asList
		// is called outside the try and its exception reaches the caller.
		post.setEntity(new UrlEncodedFormEntity(Arrays.asList(values), java.nio.charset.StandardCharsets.UTF_8));
		return execute(post, headers);
	}

	private static HttpResult execute(HttpRequestBase request, Header[] headers) {
		if (headers != null)
			request.setHeaders(headers);
		// Each call has its own cookie store, so cookies the server sets reach the caller only
		// through the HttpResult and are never sent with a later request.
		CookieStore cookieStore = new BasicCookieStore();
		HttpClientBuilder builder = HttpClients.custom().setDefaultCookieStore(cookieStore);
		// plain http needs no TLS socket factory, whose classes clash with the platform's old
		// org.apache.http.conn.ssl ones
		if (!"https".equals(request.getURI().getScheme()))
			builder.setConnectionManager(new BasicHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory> create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()));
		// The client and its connections close as soon as the HttpResult constructor returns.
		try (CloseableHttpClient client = builder.build()) {
			return new HttpResult(client.execute(request), cookieStore);
		} catch (Exception e) {
			Log.e(TAG, request.getURI() + ": " + e);
			return null;
		}
	}
}
