package hdp.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.ali.fixHelper;
import com.hdp.R;

import hdp.javabean.LiveChannelInfo;
import hdp.util.LiveDataHelper;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.io.IOUtils;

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
	private String CustomTid, listUrl, Getid;
	private int customIndex;
	private int ChannelNum;
	Handler handler;

	/**
	 * Reads the channel list at url (a file: or http: address), a line "name,address" each ("name,address#address"
	 * for more sources; blank and malformed lines are skipped), into channels and stores them in the custom list tid.
	 * Runs on a worker thread.
	 */
	static void ImportTv(Context context, String url, String tid, ArrayList<LiveChannelInfo> channels) {
		String text = "";
		try {
			text = IOUtils.toString(new URL(url), "UTF-8");
		} catch (IOException e) {
		}
		parseTv(text, tid, channels);
		LiveDataHelper.getInstance(context).insertCustomForUp(channels);
	}

	/** Adds the channels of text's lines "name,address[#address]" (blank and malformed ones skipped) under tid. */
	static void parseTv(String text, String tid, ArrayList<LiveChannelInfo> channels) {
		for (String line : text.split("\n")) {
			String[] part = line.trim().split("\\s*,\\s*");
			if (part.length == 2 && part[0].length() > 0 && part[1].length() > 0) {
				LiveChannelInfo info = new LiveChannelInfo();
				info.name = part[0];
				info.urllist = part[1];
				info.tid = info.tname = tid;
				channels.add(info);
			}
		}
	}

	/** Asks for the address of a list to import into CustomTid. */
	private void CustomPass() {
		EditText input = new EditText(this);
		new AlertDialog.Builder(this).setTitle(R.string.manage_address).setView(input)
				.setPositiveButton(android.R.string.ok, new InputDialogListener(this, input))
				.setNegativeButton(android.R.string.cancel, new CancelDialogListener(this)).show();
	}

	/** Imports the .txt file current (or, when null, the list at the address in listUrl) into CustomTid. */
	private void MyTv(File current) {
		if (current != null)
			listUrl = current.toURI().toString();
		new Thread(new ChannelRunnable(this, new ArrayList<LiveChannelInfo>())).start();
	}

	/** Lists the folder dir: first the row that asks for an address, then its entries by name. */
	public void init(File dir) {
		currentpath = dir.getPath();
		files = dir.listFiles();
		Arrays.sort(files);
		ArrayList<HashMap<String, Object>> rows = new ArrayList<HashMap<String, Object>>();
		rows.add(row(0, getString(R.string.manage_address_row)));
		for (File f : files)
			rows.add(row(img[f.isDirectory() ? 0 : 1], f.getName()));
		simple = new SimpleAdapter(this, rows, R.layout.manage_file_item, new String[] { "img", "name" },
				new int[] { R.id.img, R.id.name });
		filelist.setAdapter(simple);
	}

	private static HashMap<String, Object> row(int icon, String name) {
		HashMap<String, Object> row = new HashMap<String, Object>();
		row.put("img", icon);
		row.put("name", name);
		return row;
	}
	/**
	 * Holds the EditText so its text can be read when the button is pressed.
	 */
	private static class InputDialogListener implements android.content.DialogInterface.OnClickListener{
		
		private EditText inputServer;
		FileList fileList;

		static {
			fixHelper.fixfunc(new int[]{6337, 6338});
		}

		InputDialogListener(FileList fileList, EditText inputServer) {
			this.fileList = fileList;
		    this.inputServer = inputServer;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			fileList.listUrl = inputServer.getText().toString().trim();
			fileList.MyTv(null);
		}
	}
	
	/**
	 * Holds only the activity. The dialog closes without reading input.
	 */
	private static class CancelDialogListener implements android.content.DialogInterface.OnClickListener{
		
		FileList fileList;

		static {
			fixHelper.fixfunc(new int[]{5971, 5972});
		}

		CancelDialogListener(FileList fileList) {
			this.fileList = fileList;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
	static class ItemClickListener implements AdapterView.OnItemClickListener {
		FileList fileList;

		static {
			fixHelper.fixfunc(new int[]{7573, 7574});
		}

		/**
		 * Keeps the file that was tapped, so the dialog acts on that file even if the list changes
		 * later.
		 */
		static class FileChoiceListener implements android.content.DialogInterface.OnClickListener{

			private File file;
			ItemClickListener itemClickListener;

			static {
				fixHelper.fixfunc(new int[]{9545, 9546});
			}

			FileChoiceListener(ItemClickListener itemClickListener, File file) {
			    this.itemClickListener = itemClickListener;
				this.file = file;
			}

			/** which is the custom list chosen: the file (or, when none, a typed address) goes into it. */
			@Override
			public void onClick(DialogInterface dialog, int which) {
				FileList list = itemClickListener.fileList;
				list.customIndex = which;
				list.CustomTid = LiveDataHelper.CUSTOM_TIDS[which];
				if (file == null)
					list.CustomPass();
				else
					list.MyTv(file);
			}
		}

		ItemClickListener(FileList fileList) {
			this.fileList = fileList;
		}

		/** Opens a folder; a .txt file or the address row (0) asks which custom list to import into. */
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			File file = position == 0 ? null : fileList.files[position - 1];
			if (file != null && file.isDirectory())
				fileList.init(file);
			else if (file == null || file.getName().endsWith(".txt"))
				new AlertDialog.Builder(fileList).setTitle(R.string.manage_choose)
						.setItems(LiveDataHelper.CUSTOM_TNAMES, new FileChoiceListener(this, file)).show();
		}
	}
	/**
	 * The channel list is taken when this is built. The runnable works on that list, not on later
	 * changes.
	 */
	static class ChannelRunnable implements Runnable {

		private ArrayList channels;
		FileList fileList;

		static {
			fixHelper.fixfunc(new int[]{6131, 6132});
		}

		ChannelRunnable(FileList fileList, ArrayList channels) {
			this.fileList = fileList;
			this.channels = channels;
		}

		public void run() {
			ImportTv(fileList, fileList.listUrl, fileList.CustomTid, channels);
			fileList.ChannelNum = channels.size();
			fileList.handler.sendEmptyMessage(0);
		}
	}
	/**
	 * Holds the activity strongly. Queued messages keep it reachable until they are handled.
	 */
	static class FileHandler extends Handler {
		FileList fileList;

		static {
			fixHelper.fixfunc(new int[]{7837, 7838});
		}
	    
		FileHandler(FileList fileList) {
			this.fileList = fileList;
		}

		/** An import is done: says how many channels came in and returns. */
		public void handleMessage(Message msg) {
			Toast.makeText(fileList, fileList.getString(R.string.manage_imported, fileList.ChannelNum), Toast.LENGTH_SHORT).show();
			fileList.setResult(RESULT_OK);
			fileList.finish();
		}
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_file_list);
		filelist = (ListView) findViewById(R.id.filelist);
		img = new int[] { R.drawable.manage_folder, R.drawable.manage_file };
		handler = new FileHandler(this);
		filelist.setOnItemClickListener(new ItemClickListener(this));
		init(Environment.getExternalStorageDirectory());
	}
	protected void onPause() {
		super.onPause();
	}
	protected void onResume() {
		super.onResume();
	}
	/** Goes up a folder; at the external storage it returns. */
	public void onBackPressed() {
		if (currentpath.equals(Environment.getExternalStorageDirectory().getPath()))
			super.onBackPressed();
		else
			init(new File(currentpath).getParentFile());
	}
	static {
		fixHelper.fixfunc(new int[]{5028, 5029, 5030, 5031, 5032, 5033, 5034, 5035});
	}

}
