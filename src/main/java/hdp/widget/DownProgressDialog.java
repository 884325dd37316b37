package hdp.widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Downloads one file with a progress bar and a cancel button.
 */
public class DownProgressDialog extends ProgressDialog {

	public interface OnDownloadListening {
		void DownloadListening(int progress);
	}

	public DownProgressDialog(Context context) {
		super(context);
	}
}
