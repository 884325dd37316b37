/*
 * Walks FileList, a browser over external storage: into a folder, back up with the back key, into
 * it again, then onto a .txt channel list. A dialog then asks which custom list receives the
 * channels. The import finishes off the click, so the test polls until the activity finishes. It
 * then checks the toast, the OK result and the channels stored under CUSTOM_TID02.
 */
package hdp.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.widget.ListView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import hdp.util.DBHelper;
import hdp.util.LiveDataHelper;

@RunWith(RobolectricTestRunner.class)
public class FileListTest {

	private String name(ListView list, int position) {
		// Each row is a map, and its "name" entry is the label shown.
		return ((Map<?, ?>) list.getItemAtPosition(position)).get("name").toString();
	}

	@Test
	public void aTxtFileInAFolderComesInUnderTheChosenCustomList() throws Exception {
		LiveDataHelper data = LiveDataHelper.getInstance(RuntimeEnvironment.getApplication());
		// An empty database means CUSTOM_TID02 holds only what this import adds.
		data.DropDB();
		File folder = new File(Environment.getExternalStorageDirectory(), "lists");
		folder.mkdirs();
		Files.copy(Paths.get("stubs/server/list.txt"), new File(folder, "my.txt").toPath());
		FileList activity = Robolectric.buildActivity(FileList.class).setup().get();
		ListView list = activity.findViewById(com.hdp.R.id.filelist);
		assertEquals("lists", name(list, 1));

		list.performItemClick(null, 1, 1);
		assertEquals("my.txt", name(list, 1));
		// Back inside a folder goes up one level instead of finishing.
		activity.onBackPressed();
		assertEquals("lists", name(list, 1));
		list.performItemClick(null, 1, 1);

		list.performItemClick(null, 1, 1);
		// Item 1 of the dialog picks the custom list that the channels are later read from under
		// CUSTOM_TID02.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		// Waits up to 100 × 50 ms for the import to end and the activity to finish.
		for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("导入了 2 个频道", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("30001 凤凰卫视;30002 东方卫视;",
				ManChannelTest.channels(data.getChannelListByTid(DBHelper.CUSTOM_TID02)));
		activity.onBackPressed();
		// At the top level, back finishes the activity.
		assertTrue(activity.isFinishing());
	}
}
