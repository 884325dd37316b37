/*
 * Static logging wrappers that do nothing unless the public, mutable flag isDebugVersion is true.
 * It starts false, so all output stays off until other code sets it. Each tag is prefixed with
 * TAG_LOG.
 */
package hdp.util;

import android.util.Log;

import com.ali.fixHelper;

/**
 * 日志打印的一个封闭类
 * 这个类里面封装了一些静态方法。里面主要用于开发时进行打印各种不同类型的log信息。
 */

public final class HdpLog {
	static {
		fixHelper.fixfunc(new int[] { 8332, 1 });
	}

	/**
	 * The flag is read on every call, so changing it at runtime takes effect immediately.
	 */
	public static boolean isDebugVersion = false;
	public static boolean CloseEpg = false;
	public static String TAG_LOG = "PLog--jni-->";

	/**
	 * For example, getTag("Foo") returns "PLog--jni-->[--Foo--]".
	 */
	public static String getTag(String currentclass) {
		return TAG_LOG + "[--" + currentclass + "--]";
	}

	public static final void printMsg(String msg) {
		if (isDebugVersion)
			System.out.println(TAG_LOG + "printMsg--->" + msg);
	}

	/**
	 * A null exception is skipped. Otherwise the message and stack trace go to Log.e, and the
	 * trace is also printed to stderr.
	 */
	public static final void printException(Exception ex) {
		if (isDebugVersion) {
			if (null != ex) {
				Log.e(TAG_LOG + "error--->", ex.getMessage() + "-----" + Log.getStackTraceString(ex));
				ex.printStackTrace();
			}
		}
	}

	public static final void printRedMsg(String msg) {
		if (isDebugVersion)
			System.err.println(TAG_LOG + "printRedMsg-->" + msg);
	}

	public static final void i(String tag, String msg) {
		if (isDebugVersion)
			Log.i(TAG_LOG + tag, msg);
	}

	public static final void d(String tag, String msg) {
		if (isDebugVersion)
			Log.d(TAG_LOG + tag, msg);
	}

	public static final void w(String tag, String msg) {
		if (isDebugVersion)
			Log.w(TAG_LOG + tag, msg);
	}

	public static final void e(String tag, String msg) {
		if (isDebugVersion)
			Log.e(TAG_LOG + tag, msg);
	}

	public static final void v(String tag, String msg) {
		if (isDebugVersion)
			Log.v(TAG_LOG + tag, msg);
	}

	/**
	 * The null check runs before the flag check, so a null object never logs.
	 */
	public static final void printObject(Object obj) {
		if (obj == null) {
			return;
		}
		if (isDebugVersion)
			Log.e(TAG_LOG + "obj:", obj.toString());
	}
}
