/*
 * A horizontal dialog on a 0..100 scale that back can't dismiss, plus a worker thread that copies
 * one HTTP response into a file. The thread reports through tell, which posts to the main looper.
 * stopDownload's volatile flag ends the copy loop and also silences reports that are already
 * queued.
 */
package hdp.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file with a progress bar and a cancel button. The owner adds the button
 * (setButton), the listener, then calls download(url, file). The listener hears, on the main
 * thread, 0..99 while the file comes, 100 once it is complete, or DOWNLOAD_ERROR / NO_FILE; it
 * moves the bar (setProgress) and dismisses the dialog.
 */
public class DownProgressDialog extends ProgressDialog {

	/** The download failed (network, disk, a status other than 200 or 404); the part is deleted. */
	public static final int DOWNLOAD_ERROR = -1;
	/** The server has no such file (404). */
	public static final int NO_FILE = -2;

	public interface OnDownloadListening {
		void DownloadListening(int progress);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnDownloadListening listener;
	private volatile boolean stopped;

	public DownProgressDialog(Context context) {
		super(context);
		setProgressStyle(STYLE_HORIZONTAL);
		setMax(100);
		setCancelable(false);
	}

	public void setOnDownloadListening(OnDownloadListening listener) {
		this.listener = listener;
	}

	/** Shows the dialog and downloads url into saveFile on a thread of its own. */
	public void download(final String url, final File saveFile) {
		show();
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// A 404 is reported before the file is opened, so nothing is written or
					// deleted.
					if (conn.getResponseCode() == 404) {
						tell(NO_FILE);
						return;
					}
					if (conn.getResponseCode() != 200)
						throw new IOException("HTTP " + conn.getResponseCode());
					long length = conn.getContentLength(), done = 0;
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(saveFile);
					byte[] buffer = new byte[8192];
					int n, told = -1;
					while (!stopped && (n = in.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						done += n;
						// The bar stops at 99 until the stream ends, so 100 only comes from
						// completion: 5 MB of 20 MB gives 5 * 99 / 20 = 24. An unknown length (-1)
						// keeps it at 0.
						int progress = length > 0 ? (int) (done * 99 / length) : 0;
						// Only changed values are posted, so the main thread gets at most 100
						// reports, not one per 8 KB read.
						if (progress != told)
							tell(told = progress);
					}
					out.close();
					in.close();
					if (stopped)
						saveFile.delete();
					else
						tell(100);
				} catch (IOException e) {
					saveFile.delete();
					tell(DOWNLOAD_ERROR);
				}
			}
		}.start();
	}

	/** Cancels the download: the part written is deleted and the listener hears nothing more. */
	public void stopDownload() {
		stopped = true;
	}

	private void tell(final int progress) {
		handler.post(new Runnable() {
			public void run() {
				// Checked on the main thread when the message runs, so a report queued before
				// stopDownload is dropped.
				if (!stopped)
					listener.DownloadListening(progress);
			}
		});
	}
}
