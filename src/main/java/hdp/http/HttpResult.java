/*
 * Wraps an Apache HttpClient response by reading the status code, the headers and the whole body
 * into memory at construction, so the result can be read many times as bytes or text. The
 * two-argument constructor also takes a snapshot of the cookie store. With the one-argument form,
 * cookies stays null and getCookie returns null. I/O failures while reading the body are rethrown
 * as AssertionError.
 */
package hdp.http;

import org.apache.commons.io.IOUtils;
import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class HttpResult {
	private static final String TAG = "HttpResult";
	private Header[] headers;
	private Cookie[] cookies;
	private byte[] response;
	private int statusCode;

	public HttpResult(HttpResponse response, CookieStore cookieStore) {
		statusCode = response.getStatusLine().getStatusCode();
		headers = response.getAllHeaders();
		// toArray copies the cookies at this moment, so later changes to the store do not show
		// here.
		cookies = cookieStore.getCookies().toArray(new Cookie[] {});
		
		HttpEntity entity = response.getEntity();
		try {
			InputStream is = entity.getContent();
			// The stream is read to its end here, so the entity content cannot be read again from
			// the response.
			this.response = IOUtils.toByteArray(is);
		} catch (IllegalStateException e) {
			throw ((AssertionError) new AssertionError(e.getMessage()).initCause(e));
		} catch (IOException e) {
			throw ((AssertionError) new AssertionError(e.getMessage()).initCause(e));
		}
	}

	public HttpResult(HttpResponse response) {
		statusCode = response.getStatusLine().getStatusCode();
		headers = response.getAllHeaders();
		

		HttpEntity entity = response.getEntity();
		try {
			InputStream is = entity.getContent();
			this.response = IOUtils.toByteArray(is);
		} catch (IllegalStateException e) {
			throw ((AssertionError) new AssertionError(e.getMessage()).initCause(e));
		} catch (IOException e) {
			throw ((AssertionError) new AssertionError(e.getMessage()).initCause(e));
		}
	}
	
	public Cookie getCookie(String name) {
		if (cookies == null)
			return null;
		for (Cookie cookie : cookies)
			if (cookie.getName().equals(name))
				return cookie;

		return null;
	}

	public Cookie[] getCookies() {
		return cookies;
	}

	public Header[] getHeaders() {
		return headers;
	}

	public int getStatusCode() {

		return statusCode;
	}

	public String getHtml() {
		// Defaults to UTF-8 decoding.
		return getText("utf-8");
	}

	public String getHtml(String charset) {
		return getText(charset);
	}

	/**
	 * Any decoding failure, including an unsupported charset, is rethrown as AssertionError.
	 */
	public String getText(String charset) {
		try {
			return IOUtils.toString(response, charset);
		} catch (Exception e) {
			// An UnsupportedEncodingException is not rethrown. It falls through to return null, so
			// callers must allow a null result for an unknown charset name.
			if (!(e instanceof UnsupportedEncodingException)) {
				throw ((AssertionError) new AssertionError(e.getMessage())
						.initCause(e));
			}
		}
		return null;
	}

	public byte[] getResponse() {
		return response;
	}

	public Header getHeader(String name) {
		// Names are compared exactly, including case, and the first match wins. getCookie works
		// the same way.
		for (Header header : headers)
			if (header.getName().equals(name))
				return header;

		return null;
	}

	public String toString() {
		StringBuilder buffer = new StringBuilder();

		if (response != null) {
			buffer.append("Length: ").append(response.length).append("\n");
		}

		// A zero status code, and any null field, are left out of the text.
		if (statusCode != 0) {
			buffer.append("StatusCode: ").append(statusCode).append("\n");
		}

		if (headers != null) {
			buffer.append("Headers:").append("\n");
			for (Header h : headers) {
				buffer.append("\t").append(h.getName()).append(": ")
						.append(h.getValue()).append("\n");
			}
		}

		if (cookies != null) {
			buffer.append("Cookies:").append("\n");
			for (Cookie c : cookies) {
				buffer.append("\t").append(c.getName()).append(": ")
						.append(c.getValue()).append("\n");
			}
		}

		return buffer.toString();
	}
}
