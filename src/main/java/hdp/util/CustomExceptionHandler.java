package hdp.util;

import com.ali.fixHelper;

/**
 * Can be installed as a thread's uncaught-exception handler. The handling itself runs in native
 * code.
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
	public native void uncaughtException(Thread thread, Throwable throwable);
}
