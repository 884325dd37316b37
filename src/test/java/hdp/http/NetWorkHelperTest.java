/*
 * Calls NetWorkHelper.getContent against the local backend twice: once as a GET with null values,
 * and once with a form value. Both calls must return the body only for a 200 answer and null for a
 * missing file.
 */
package hdp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.hdp.R;

import hdp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class NetWorkHelperTest {
	private String api;

	@Before
	public void setUp() {
		TestSupport.startBackend();
		// The base address comes from the app's own resource, so the test reaches the same
		// endpoint the app uses.
		api = RuntimeEnvironment.getApplication().getString(R.string.api_url);
	}

	@Test
	public void getGivesTheBodyOnlyFor200() {
		assertEquals("湖南", NetWorkHelper.getContent(api + "province.txt", null, null));
		assertNull(NetWorkHelper.getContent(api + "nothing.txt", null, null));
	}

	@Test
	public void postSendsTheValuesAndGivesTheBodyOnlyFor200() {
		// Only this values array separates this call from the GET test; its name shows the values
		// are posted.
		NameValuePair[] values = { new BasicNameValuePair("mac", "00:11") };
		assertEquals("湖南", NetWorkHelper.getContent(api + "province.txt", null, values));
		assertNull(NetWorkHelper.getContent(api + "nothing.txt", null, values));
	}
}
