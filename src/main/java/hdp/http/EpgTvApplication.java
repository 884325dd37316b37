/*
 * At startup, before any activity is created, stores the application context in a static field and
 * initialises the CrashHandler singleton.
 */
package hdp.http;

import android.app.Application;
import android.content.Context;

/**
 * The application: keeps its context for the classes that have none and installs the crash
 * handler.
 */
public class EpgTvApplication extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		CrashHandler.getInstance().init();
	}
}
