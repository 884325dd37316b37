/*
 * Settings screen for two timings kept in the epgpref preferences, sourcetimeout and bardelay,
 * both in seconds. The arrow images and the left/right keys on each row change a value by 5, write
 * it back and redraw both texts. onResume redraws from the stored values each time the screen
 * appears.
 */
package hdp.player;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.hdp.R;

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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.time_activity);
		pleft = (ImageView) findViewById(R.id.pleft);
		pright = (ImageView) findViewById(R.id.pright);
		playout = (LinearLayout) findViewById(R.id.playout);
		ptv = (TextView) findViewById(R.id.ptv);
		deleft = (ImageView) findViewById(R.id.deleft);
		deright = (ImageView) findViewById(R.id.deright);
		delayout = (LinearLayout) findViewById(R.id.delayout);
		detv = (TextView) findViewById(R.id.detv);
		// The arrow images take clicks; the row layouts take keys, which onKey turns into the same
		// clicks.
		for (View v : new View[] { pleft, pright, deleft, deright })
			v.setOnClickListener(this);
		playout.setOnKeyListener(this);
		delayout.setOnKeyListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		show();
	}

	/** Shows both settings: sourcetimeout (default 15 s) and bardelay (20 s). */
	private void show() {
		SharedPreferences pref = getSharedPreferences("epgpref", MODE_PRIVATE);
		ptv.setText(getString(R.string.time_source, pref.getInt("sourcetimeout", 15)));
		detv.setText(getString(R.string.time_bar, pref.getInt("bardelay", 20)));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/** An arrow moves its setting by 5 s, within 5..60 s, and keeps it. */
	@Override
	public void onClick(View view) {
		boolean source = view == pleft || view == pright;
		String key = source ? "sourcetimeout" : "bardelay";
		SharedPreferences pref = getSharedPreferences("epgpref", MODE_PRIVATE);
		// When a key is unset the default is 15 for source and 20 for bar, and left arrows
		// subtract. Example: bardelay 58 plus 5 is 63, clamped to 60; sourcetimeout 5 minus 5 is
		// 0, raised to 5.
		int value = pref.getInt(key, source ? 15 : 20) + (view == pleft || view == deleft ? -5 : 5);
		pref.edit().putInt(key, Math.max(5, Math.min(60, value))).commit();
		show();
	}

	/**
	 * Returning true from onKey consumes the key event, so the view's default handling does not
	 * run. LEFT/RIGHT on a row act as its arrows.
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Only key-down of left or right is handled; other keys and key-up return false, so normal
		// focus handling still applies.
		if (event.getAction() != KeyEvent.ACTION_DOWN
				|| keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT)
			return false;
		boolean left = keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
		// Any view other than playout is treated as delayout, because only those two rows are
		// given this listener.
		onClick(view == playout ? (left ? pleft : pright) : (left ? deleft : deright));
		return true;
	}
}
