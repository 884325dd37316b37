/*
 * Test helpers. startBackend runs BackendServer, turning an IOException into a test failure, and
 * has Robolectric's MediaPlayer shadow treat every data source as 600000 ms long and ready with no
 * delay. awaitWorkers joins the app's threads.
 */
package hdp;

import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;

/**
 * What every test and the start command's driver share: the backend stand-in on api_url's port,
 * media info for every address the players open, and the wait for the app's own threads.
 */
public class TestSupport {

	public static void startBackend() {
		try {
			BackendServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError("backend stand-in: " + e, e);
		}
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(600000, 0);
			}
		});
	}

	/** Waits for the threads running the app's code, so that none outlives the test's database. */
	public static void awaitWorkers() throws InterruptedException {
		// A thread counts as the app's if any frame on its stack is in an hdp. class; each such
		// thread is joined for at most 20 seconds.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			for (StackTraceElement frame : thread.getStackTrace())
				if (thread != Thread.currentThread() && frame.getClassName().startsWith("hdp.")) {
					thread.join(20000);
					break;
				}
	}
}
