/*
 * A Jetty handler for the upload page. Every request is answered with the form. A POST first
 * parses its list field into channels of the WiFi type, numbers them one after another from what
 * LiveDataHelper.nextNum returns for WIFI_NUM, inserts them, and shows the count below the form.
 */
package hdp.player;

import android.content.Context;

import com.hdp.R;

import hdp.javabean.LiveChannelInfo;
import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * The WiFi upload's page (PlayerMenuContrl.MyUploadTv serves it): GET gives a form, a POST of its field "list",
 * lines "name,address" ('#' between several addresses), adds them as channels of the WiFi type.
 */
class WifiUpload extends AbstractHandler {
	/** The WiFi channels are numbered from here on. */
	static final int WIFI_NUM = 60001;
	private static final String PAGE = "<html><body><form method=\"post\"><p>每行一个频道：名称,地址</p>"
			+ "<textarea name=\"list\" rows=\"20\" cols=\"60\"></textarea><br><input type=\"submit\" value=\"上传\">"
			+ "</form><p>%s</p></body></html>";
	private final Context context;

	WifiUpload(Context context) {
		this.context = context;
	}

	@Override
	public void handle(String target, Request baseRequest, HttpServletRequest request, HttpServletResponse response)
			throws IOException {
		String done = "";
		if ("POST".equals(request.getMethod())) {
			// The encoding has to be set before the first getParameter, or non-ASCII names would
			// be decoded with the container's default charset.
			request.setCharacterEncoding("utf-8");
			done = context.getString(R.string.wifi_added, add(request.getParameter("list")));
		}
		response.setContentType("text/html;charset=utf-8");
		response.getWriter().print(String.format(PAGE, done));
		// Marking the request handled stops Jetty from passing it on to any further handler.
		baseRequest.setHandled(true);
	}

	/** Stores the lines "name,address" of list as WiFi channels numbered after the last one; how many. */
	private int add(String list) {
		LiveDataHelper data = LiveDataHelper.getInstance(context);
		int num = data.nextNum(WIFI_NUM);
		ArrayList<LiveChannelInfo> channels = new ArrayList<LiveChannelInfo>();
		FileList.parseTv(list, DBHelper.DPPLAY_TXT_WIFI_CHANNEL, channels);
		for (LiveChannelInfo li : channels)
			li.num = num++;
		data.insertChannels(channels);
		return channels.size();
	}
}
