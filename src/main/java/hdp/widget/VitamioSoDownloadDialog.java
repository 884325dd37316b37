/*
 * Shows a dialog with a horizontal progress bar while a background thread downloads a zip of
 * libraries and unpacks it into a folder. The constructor builds the dialog, bar, handler and
 * thread body, and show() displays the dialog and starts the thread. The thread reports through
 * handler messages whose what field is a percent below 100, 101, 102 or -1. setProgress turns each
 * message into bar, text and listener updates on the handler's thread.
 */
package hdp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ali.fixHelper;
import com.hdp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

public class VitamioSoDownloadDialog implements OnDialogListener {
  private static String TAG;
  private int DOWNLOAD_COMPLETED;
  /**
   * Set by every message except DOWNLOAD_COMPLETED, so it is true only right after
   * UN_ZIP_COMPLETED.
   */
  private boolean Isok;
  private String local_path;
  private Dialog dialog;
  private CustomDialogBuilder dialogBuilder;
  private String down_url;
  /**
   * Written by StopDownload and checked before each read in the download loop, so a cancel takes
   * effect after the current buffer is written.
   */
  private boolean stopped;
  private int progress;
  /**
   * Last percent posted to the handler, starting at 0, so one percent is not posted twice in a row
   * and 0 is never posted.
   */
  private int sentProgress;
  private int UN_ZIP_COMPLETED;
  OnProgressListener onProgressListener;
  Handler handler;
  Runnable runnable;
  private ProgressBar bar;

  // Method bodies were once supplied natively through fixHelper.
  static
  {
    fixHelper.fixfunc(new int[] { 5467, 5468, 5469, 5470, 5471, 5472, 5473, 5474, 5475, 5476, 5477 });
    initStatics();
  }

  static void initStatics()
  {
    TAG = "VitamioSoDownloadDialog";
  }

  /**
   * These static accessors let the callback and runnable classes reach private members.
   */
  static int getProgress(VitamioSoDownloadDialog dialog)
  {
    return dialog.progress;
  }

  static String getDown_url(VitamioSoDownloadDialog dialog)
  {
    return dialog.down_url;
  }

  static void setProgress(VitamioSoDownloadDialog dialog, int what, int percent)
  {
    dialog.setProgress(what, percent);
  }

  static void download(VitamioSoDownloadDialog dialog, String url)
  {
    dialog.download(url);
  }

  /**
   * url: the zip of the decoder's libraries (the plugin table names its address);
   * local_path: the folder they are unpacked into.
   */
  public VitamioSoDownloadDialog(Context context, String url, String local_path)
  {
    this.local_path = local_path;
    down_url = url;
    // Both codes sit above every percent message, which stays below 100, so setProgress can tell
    // them apart.
    DOWNLOAD_COMPLETED = 101;
    UN_ZIP_COMPLETED = 102;
    init(context);
  }

  // On runnable's thread: the zip into local_path, unpacked there; the handler hears the percent
  // as it changes (below 100), DOWNLOAD_COMPLETED, UN_ZIP_COMPLETED, or -1 on failure
  private void download(String url)
  {
    File zip = new File(local_path, "vitamio.zip");
    try
    {
      URLConnection conn = new URL(url).openConnection();
      // The length is -1 when the server sends none; progress then stays 0 and no percent message
      // is posted.
      int length = conn.getContentLength();
      InputStream in = conn.getInputStream();
      OutputStream out = FileUtils.openOutputStream(zip);
      byte[] buffer = new byte[8192];
      int done = 0;
      for (int n; !stopped && (n = in.read(buffer)) > 0;)
      {
        out.write(buffer, 0, n);
        done += n;
        // For example, 3,000,000 of 12,000,000 bytes gives 300,000,000 / 12,000,000 = 25; integer
        // division rounds down, and 100 is left to the completion step.
        progress = length > 0 ? done * 100 / length : 0;
        if (progress != sentProgress && progress < 100)
          handler.sendEmptyMessage(sentProgress = progress);
      }
      in.close();
      out.close();
      // A cancelled download deletes the partial zip and posts nothing, so neither the bar nor the
      // listener hears of it.
      if (stopped)
      {
        zip.delete();
        return;
      }
      progress = 100;
      handler.sendEmptyMessage(DOWNLOAD_COMPLETED);
      // Entries are written under local_path by their stored names. copyToFile leaves zin open, so
      // the loop can go on to the next entry, and directory entries are skipped because opening
      // each output file creates its parent folders.
      ZipInputStream zin = new ZipInputStream(new FileInputStream(zip));
      for (ZipEntry entry; (entry = zin.getNextEntry()) != null;)
        if (!entry.isDirectory())
          FileUtils.copyToFile(zin, new File(local_path, entry.getName()));
      zin.close();
      zip.delete();
      handler.sendEmptyMessage(UN_ZIP_COMPLETED);
    }
    catch (IOException e)
    {
      // Any connection, read, write or unzip failure lands here; -1 makes setProgress show the
      // failure text and report -1.
      Log.e(TAG, url + ": " + e);
      handler.sendEmptyMessage(-1);
    }
  }

  private void init(Context context)
  {
    dialogBuilder = new CustomDialogBuilder().setStyle(R.style.Dialog).setTitle(context.getString(R.string.vitamio_title))
        .setContent(context.getString(R.string.vitamio_down)).setTextBtn1(context.getString(R.string.vitamio_hide))
        .setTextBtn2(context.getString(R.string.live_cancel)).setDialogListener(this);
    dialog = dialogBuilder.create(context);
    bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    ((ViewGroup) dialog.findViewById(R.id.dialog_content).getParent()).addView(bar, 2);
    // The handler binds to the looper of the thread running the constructor, so that thread must
    // have one.
    handler = new Handler(new VitamioSoDownloadDialog$1(this));
    runnable = new VitamioSoDownloadDialog$2(this);
  }

  // On the main thread: what: what the download says, percent: its percent
  private void setProgress(int what, int percent)
  {
    // The percent is the progress field read when the message is handled, not the message's what
    // code, so the bar shows the latest value.
    bar.setProgress(percent);
    if (what == DOWNLOAD_COMPLETED)
    {
      hideButton();
      return;
    }
    Isok = what == UN_ZIP_COMPLETED;
    if (Isok || what < 0)
      ((TextView) dialog.findViewById(R.id.dialog_content)).setText(Isok ? R.string.vitamio_ok : R.string.vitamio_fail);
    if (onProgressListener != null)
      onProgressListener.onProgressChange(what < 0 ? -1 : percent);
  }

  // the buttons while no caller hears them: 1 hides the dialog (the download goes on), 2 cancels
  public void onClick(Dialog clicked, int which)
  {
    if (which == 2)
      StopDownload();
    // Either button closes the dialog; only button 2 also stops the thread.
    dismiss();
  }

  public void StopDownload()
  {
    stopped = true;
  }

  public void dismiss()
  {
    dialog.dismiss();
  }

  // the buttons go once the zip is in: unpacking is not stopped
  public void hideButton()
  {
    dialog.findViewById(R.id.dialog_btn1).setVisibility(View.GONE);
    dialog.findViewById(R.id.dialog_btn2).setVisibility(View.GONE);
  }

  public boolean isShowing()
  {
    return dialog.isShowing();
  }

  // 1: hide the dialog (the download goes on), 2: cancel
  public void setOnDialogListener(OnDialogListener listener)
  {
    dialogBuilder.setDialogListener(listener);
  }

  // the percent downloaded, 100 once unpacked (Isok), -1 on failure
  public void setOnProgressListener(OnProgressListener listener)
  {
    onProgressListener = listener;
  }

  public void show()
  {
    dialog.show();
    // Each call starts a new thread running download on down_url.
    new Thread(runnable).start();
  }

  public static abstract interface OnProgressListener
  {
    public abstract void onProgressChange(int percent);
  }
}
