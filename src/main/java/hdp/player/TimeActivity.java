package hdp.player;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Handles both clicks and key events for its views.
 */
public class TimeActivity extends Activity implements View.OnClickListener,View.OnKeyListener{
	ImageView pleft,pright;
	LinearLayout playout;
	TextView ptv;
	ImageView deleft,deright;
	LinearLayout delayout;
	TextView detv;

	static {
		fixHelper.fixfunc(new int[]{4075, 4076, 4077, 4078, 4079, 4080});
	}

	public TimeActivity() {
	}

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onResume();

	@Override
	protected native void onPause();

	@Override
	public native void onClick(View view);

	/**
	 * Returning true from onKey consumes the key event, so the view's default handling does not
	 * run.
	 */
	@Override
	public native boolean onKey(View view, int keyCode, KeyEvent event);
}
