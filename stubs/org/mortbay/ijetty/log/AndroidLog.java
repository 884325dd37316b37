/*
 * Sends Jetty log calls to android.util.Log under the logger's name, filling each "{}" with the
 * next argument; debug lines appear only after setDebugEnabled(true), and ignore drops its
 * throwable.
 */
package org.mortbay.ijetty.log;

import org.eclipse.jetty.util.log.AbstractLogger;
import org.eclipse.jetty.util.log.Logger;

/**
 * Stand-in for i-jetty's Jetty logger: Jetty's log lines go to android.util.Log.
 */
public class AndroidLog extends AbstractLogger {
	private final String name;
	private boolean debug;

	public AndroidLog() {
		this("jetty");
	}

	public AndroidLog(String name) {
		this.name = name;
	}

	protected Logger newLogger(String fullname) {
		return new AndroidLog(fullname);
	}

	public String getName() {
		return name;
	}

	// Jetty marks each argument with "{}"
	private static String format(String msg, Object... args) {
		StringBuilder b = new StringBuilder();
		int from = 0;
		for (Object arg : args) {
			int at = msg == null ? -1 : msg.indexOf("{}", from);
			if (at < 0) {
				b.append(' ').append(arg);
				continue;
			}
			b.append(msg, from, at).append(arg);
			from = at + 2;
		}
		return msg == null ? b.toString() : b.append(msg.substring(from)).toString();
	}

	public void warn(String msg, Object... args) {
		android.util.Log.w(name, format(msg, args));
	}

	public void warn(Throwable thrown) {
		android.util.Log.w(name, thrown);
	}

	public void warn(String msg, Throwable thrown) {
		android.util.Log.w(name, msg, thrown);
	}

	public void info(String msg, Object... args) {
		android.util.Log.i(name, format(msg, args));
	}

	public void info(Throwable thrown) {
		android.util.Log.i(name, "", thrown);
	}

	public void info(String msg, Throwable thrown) {
		android.util.Log.i(name, msg, thrown);
	}

	public boolean isDebugEnabled() {
		return debug;
	}

	public void setDebugEnabled(boolean enabled) {
		debug = enabled;
	}

	public void debug(String msg, Object... args) {
		if (debug)
			android.util.Log.d(name, format(msg, args));
	}

	public void debug(Throwable thrown) {
		if (debug)
			android.util.Log.d(name, "", thrown);
	}

	public void debug(String msg, Throwable thrown) {
		if (debug)
			android.util.Log.d(name, msg, thrown);
	}

	public void ignore(Throwable ignored) {
	}
}
