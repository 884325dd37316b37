package hdp.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.ali.fixHelper;

public class VitamioSoDownloadDialog {
  private static String TAG;
  private int DOWNLOAD_COMPLETED;
  private boolean Isok;
  private String local_path;
  private Dialog dialog;
  private CustomDialogBuilder dialogBuilder;
  private String down_url;
  private boolean StopDownload;
  private int progess;
  private int SendProgess;
  private int UN_ZIP_COMPLETED;
  OnProgressListener onProgressListener;
  Handler handler;
  Runnable runnable;

  // Method bodies are supplied natively through fixHelper.
  static
  {
    // This call must stay first in the static block so the listed ids are registered before TAG is
    // set and before any native method can run.
    fixHelper.fixfunc(new int[] { 5467, 5468, 5469, 5470, 5471, 5472, 5473, 5474, 5475, 5476, 5477 });
    __clinit__();
  }

  static void __clinit__()
  {
    TAG = "VitamioSoDownloadDialog";
  }

  /**
   * Static bridges that let the nested classes $1 and $2 reach private fields and methods; each
   * throws NullPointerException when the dialog argument is null.
   */
  static int access$1(VitamioSoDownloadDialog dialog)
  {
    return dialog.progess;
  }

  static String access$2(VitamioSoDownloadDialog dialog)
  {
    return dialog.down_url;
  }

  static void access$0(VitamioSoDownloadDialog dialog, int paramInt1, int paramInt2)
  {
    dialog.setProgress(paramInt1, paramInt2);
  }

  static void access$3(VitamioSoDownloadDialog dialog, String paramString)
  {
    dialog.download(paramString);
  }

  public VitamioSoDownloadDialog(Context paramContext, String paramString, String local_path)
  {
  }

  private native void download(String paramString);

  private native void init(Context paramContext);

  private native void setProgress(int paramInt1, int paramInt2);

  public native void StopDownload();

  public native void dismiss();

  public native void hideButton();

  public native boolean isShowing();

  public native void setOnDialogListener(OnDialogListener paramOnDialogListener);

  public native void setOnProgressListener(OnProgressListener paramOnProgressListener);

  public native void show();

  /**
   * Receives one int per progress change from the dialog.
   */
  public static abstract interface OnProgressListener
  {
    public abstract void onProgressChange(int paramInt);
  }
}
