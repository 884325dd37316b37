/*
 * Tests VitamioSoDownloadDialog against the local backend. The test class is the dialog's progress
 * listener and collects every percent reported. download() builds the dialog for a zip address and
 * a target directory, shows it, and polls up to 300 × 10 ms for 100 (done) or -1 (failed). A good
 * zip leaves libffmpeg.so unpacked and the zip deleted. A missing zip reports only -1, and the
 * failure dialog's second button closes it.
 */
package hdp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.hdp.R;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import hdp.TestSupport;

import java.io.File;
import java.util.ArrayList;

/**
 * The decoder's libraries: the zip from the stand-in, unpacked into local_path.
 */
@RunWith(RobolectricTestRunner.class)
public class VitamioSoDownloadDialogTest implements VitamioSoDownloadDialog.OnProgressListener {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ArrayList<Integer> progress = new ArrayList<Integer>();

	public void onProgressChange(int percent) {
		progress.add(percent);
	}

	private VitamioSoDownloadDialog download(String zip, File dir) throws InterruptedException {
		VitamioSoDownloadDialog dialog = new VitamioSoDownloadDialog(activity, activity.getString(R.string.api_url) + zip, dir.getPath());
		dialog.setOnProgressListener(this);
		dialog.show();
		// Clearing drops the values from an earlier download, so the loop and the assertions see
		// only this one.
		progress.clear();
		for (int i = 0; i < 300 && !progress.contains(100) && !progress.contains(-1); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		return dialog;
	}

	@Test
	public void downloadsAndUnpacksTheZipAndAMissingOneFailsAndIsCancelled() throws Exception {
		TestSupport.startBackend();
		File dir = new File(activity.getFilesDir(), "libs");
		download("vitamio.zip", dir);
		// The last percent reported for a finished download is 100.
		assertEquals(100, (int) progress.get(progress.size() - 1));
		assertEquals("stand-in for the Vitamio decoder library\n", FileUtils.readFileToString(new File(dir, "libffmpeg.so"), "UTF-8"));
		assertFalse(new File(dir, "vitamio.zip").exists());
		VitamioSoDownloadDialog failed = download("none.zip", dir);
		// A missing zip reports -1 alone, with no partial percent before it.
		assertEquals("[-1]", progress.toString());
		// The second button of the failure dialog cancels it, so the download dialog is no longer
		// showing.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn2).performClick();
		assertFalse(failed.isShowing());
	}
}
