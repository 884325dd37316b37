/*
 * Installs itself as the process-wide handler for uncaught exceptions and, on a crash, shows a
 * system-alert dialog from a separate looper thread while the crashed thread waits on a latch.
 * Confirming the dialog appends the stack trace to a size-limited text in the "epgpref" shared
 * preferences and releases the latch, after which the crashed thread kills the process. Dismissing
 * or cancelling it instead deletes every app database and relaunches the app. When there is no
 * exception or no application context, the previously installed handler gets the crash. init must
 * run before crashes are routed here.
 */
package hdp.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Looper;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String TAG = "CrashHandler";
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Map<String, String> infos = new HashMap();
	// released once the crash dialog is answered, or when it cannot be shown
	private final CountDownLatch answered = new CountDownLatch(1);

	private CrashHandler() {
	}

	/**
	 * Lazily creates the shared instance on the first call and returns that same object
	 * afterwards.
	 */
	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	/**
	 * Returns a new instance on every call, unlike getInstance, so it shares neither the latch nor
	 * the saved previous handler.
	 */
	public static CrashHandler getCrashHandler() {
		CrashHandler catchExcep = new CrashHandler();
		return catchExcep;
	}

	public void init() {
		// Keeps the previous default handler so crashes this class does not handle can still reach
		// it.
		this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		
		boolean handled = handleException(ex);
		// If handleException returns false and there is no previous handler, the else branch kills
		// the process at once without waiting on the latch.
		if ((!handled) && (this.mDefaultHandler != null)) {
			Log.d(TAG,"uncaughtException ");
			this.mDefaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// Waits until the dialog is answered, so that its save, wipe or restart runs
				// before this process is killed.
				if (handled)
					answered.await();
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	private boolean handleException(final Throwable ex) {
		if ((ex == null) || (EpgTvApplication.context == null)) {
			return false;
		}
		final Context context = EpgTvApplication.context;
		// the crashed thread cannot show a dialog, so it gets its own looper thread
		new Thread() {
			public void run() {
				Looper.prepare();
				// If building or showing the dialog throws, the latch is released here so the
				// crashed thread stops waiting, and the looper is never started.
				try {
					sendAppCrashReport(context, ex);
				} catch (RuntimeException e) {
					e.printStackTrace();
					answered.countDown();
					return;
				}
				// Keeps this thread running to deliver the dialog's click and cancel callbacks
				// until the process ends.
				Looper.loop();
			}
		}
		.start();

		ex.printStackTrace();
		// Returning true makes uncaughtException block on the latch instead of passing the crash
		// on.
		return true;
	}

	// removes the app's databases so a restart begins with fresh data
	private void Clear_db(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	private void sendAppCrashReport(final Context cont, final Throwable ex) {
		Log.d(TAG, "sendAppCrashReport");
		// Title, message and button labels are app string resources looked up by numeric id.
		AlertDialog.Builder builder = new AlertDialog.Builder(cont);
		builder.setTitle(cont.getString(2131034196));
		builder.setMessage(cont.getString(2131034197));
		builder.setPositiveButton(cont.getString(2131034199), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				saveCatchInfo(ex);
				Toast.makeText(EpgTvApplication.context, "sending", Toast.LENGTH_LONG).show();
				answered.countDown();
			}
		});
		// Neither this button nor cancelling counts down the latch; restartApp ends the process
		// itself.
		builder.setNegativeButton(cont.getString(2131034184), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Clear_db(cont);
				restartApp(cont);
			}
		});
		AlertDialog dialog = builder.create();
		// TYPE_SYSTEM_ALERT lets the dialog appear from an application context with no activity
		// window, which on Android needs the overlay permission.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// A touch outside cancels the dialog, which runs the cancel listener and so acts like the
		// negative button.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				Clear_db(cont);
				restartApp(cont);
			}
		});
		
		dialog.show();
	}

	private String saveCatchInfo(Throwable ex) {

		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);

		Throwable cause = ex;
		// The loop starts at ex itself, so the top-level trace is printed a second time and is
		// then followed by each cause's trace.
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		String result = writer.toString();
		

		Date d = new Date();
		SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat time = new SimpleDateFormat("HH:mm");
		// Each entry starts with a header line of six dashes, the date, a tab and the time.
		String crashdate = "------"+date.format(d)+"\t"+time.format(d)+"\n";
		SharedPreferences epgtvPref =  EpgTvApplication.context.getSharedPreferences("epgpref", Context.MODE_PRIVATE);

		String oldcrash = epgtvPref.getString("crashtxt", "");
		// Trimming only starts once the stored text exceeds 3000 characters. For example, 3200 old
		// characters plus "\n\n" plus an 800-character entry gives 4002, of which the last 2500
		// are kept.
		if(oldcrash.length()>3000){
			result =oldcrash+"\n\n"+crashdate+result;
			result = result.substring(result.length()-2500);
		}else{
			result =oldcrash+"\n\n"+crashdate+result;
		}
		
		Editor editor = epgtvPref.edit();

		editor.putString("crashtxt", result);
		
		// commit writes synchronously, so the text is stored before the latch is released and the
		// process killed.
		editor.commit();
		
		return "writex";
	}

	public void collectDeviceInfo(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				this.infos.put("versionName", versionName);
				this.infos.put("versionCode", versionCode);
			}
		} catch (NameNotFoundException e) {
			Log.e(TAG, "an error occured when collect package info", e);
		}
		// Reads each static field of Build by reflection. A null value makes toString throw, and
		// that field is then logged and skipped.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				this.infos.put(field.getName(), field.get(null).toString());
				Log.d(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
	}

	public void restartApp(Context mcontext) {
		Intent intent = mcontext.getPackageManager().getLaunchIntentForPackage(mcontext.getPackageName());
		// Starts the app's launch activity and then kills the current process.
		intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		mcontext.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}
}
