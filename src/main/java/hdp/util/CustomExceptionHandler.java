package hdp.util;

import com.ali.fixHelper;

import hdp.http.CrashHandler;

/**
 * Can be installed as a thread's uncaught-exception handler. The handling itself is CrashHandler's.
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {
	static {
		fixHelper.fixfunc(new int[] { 1751, 1752 });
	}

	private static final String TAG = CustomExceptionHandler.class.getSimpleName();
	private Thread.UncaughtExceptionHandler mDefaultUEH;

	public CustomExceptionHandler() {
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		CrashHandler.getInstance().uncaughtException(thread, throwable);
	}
}
