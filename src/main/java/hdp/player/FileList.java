package hdp.player;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ali.fixHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * File browser screen. files holds the entries shown for currentpath.
 */
public class FileList extends Activity {
	
	private ListView filelist;
	private SimpleAdapter simple;
	private File[] files;
	private String currentpath;
	private int[] img;
	private int index;
	private String CustomTid, folder, Getid;
	private int psi;
	private int ChannelNum;
	Handler handler;
	private native void CustomPass();
	private native void MyTv(File current);
	public native void init(File Filespath);
	/**
	 * Holds the EditText so its text can be read when the button is pressed.
	 */
	private static class InputDialogListener implements android.content.DialogInterface.OnClickListener{
		
		private EditText inputServer;
		FileList this$0;

		static {
			fixHelper.fixfunc(new int[]{6337, 6338});
		}

		InputDialogListener(FileList fileList, EditText inputServer) {
			this$0 = fileList;
		    this.inputServer = inputServer;
		}
		@Override
		public native void onClick(DialogInterface dialog, int which);
	}
	
	/**
	 * Holds only the activity. The dialog closes without reading input.
	 */
	private static class CancelDialogListener implements android.content.DialogInterface.OnClickListener{
		
		FileList this$0;

		static {
			fixHelper.fixfunc(new int[]{5971, 5972});
		}

		CancelDialogListener(FileList fileList) {
			this$0 = fileList;
		}

		@Override
		public native void onClick(DialogInterface dialog, int which);
	}
	static class ItemClickListener implements AdapterView.OnItemClickListener {
		FileList this$0;

		static {
			fixHelper.fixfunc(new int[]{7573, 7574});
		}

		/**
		 * Keeps the file that was tapped, so the dialog acts on that file even if the list changes
		 * later.
		 */
		static class FileChoiceListener implements android.content.DialogInterface.OnClickListener{

			private File filef;
			ItemClickListener this$1;

			static {
				fixHelper.fixfunc(new int[]{9545, 9546});
			}

			FileChoiceListener(ItemClickListener itemClickListener, File filef) {
			    this$1 = itemClickListener;
				this.filef = filef;
			}

			@Override
			public native void onClick(DialogInterface dialog, int which);
		}

		ItemClickListener(FileList fileList) {
			this$0 = fileList;
		}

		public native void onItemClick(AdapterView<?> parent, View view,
				int position, long arg3);
	}
	/**
	 * The channel list is taken when this is built. The runnable works on that list, not on later
	 * changes.
	 */
	static class ChannelRunnable implements Runnable {

		private ArrayList channels;
		FileList this$0;

		static {
			fixHelper.fixfunc(new int[]{6131, 6132});
		}

		ChannelRunnable(FileList fileList, ArrayList channels) {
			this$0 = fileList;
			this.channels = channels;
		}

		public native void run();
	}
	/**
	 * Holds the activity strongly. Queued messages keep it reachable until they are handled.
	 */
	static class FileHandler extends Handler {
		FileList this$0;

		static {
			fixHelper.fixfunc(new int[]{7837, 7838});
		}
	    
		FileHandler(FileList fileList) {
			this$0 = fileList;
		}

		public native void handleMessage(Message msg);
	}
	protected native void onCreate(Bundle savedInstanceState);
	protected native void onPause();
	protected native void onResume();
	public native void onBackPressed();
	static {
		fixHelper.fixfunc(new int[]{5028, 5029, 5030, 5031, 5032, 5033, 5034, 5035});
	}

}
