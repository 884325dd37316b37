/*
 * Runs a job in two steps: onParse runs on AsyncTask's background thread, and whatever it returns,
 * null included, is passed to onPost on the main thread. Each instance can be executed only once,
 * as AsyncTask requires.
 */
package hdp.http;

import android.os.AsyncTask;

/**
 * Runs ParseCallBack off the main thread and hands its result to PostCallBack on the main thread.
 */
public class HttpWorkTask extends AsyncTask<Void, Void, Object> {

	public interface ParseCallBack {
		Object onParse();
	}

	public interface PostCallBack {
		void onPost(Object result);
	}

	private final ParseCallBack parse;
	private final PostCallBack post;

	public HttpWorkTask(ParseCallBack parse, PostCallBack post) {
		this.parse = parse;
		this.post = post;
	}

	@Override
	protected Object doInBackground(Void... params) {
		return parse.onParse();
	}

	@Override
	protected void onPostExecute(Object result) {
		post.onPost(result);
	}
}
