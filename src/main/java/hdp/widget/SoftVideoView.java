package hdp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that plays an address with the Vitamio MediaPlayer.
 */
public class SoftVideoView extends SurfaceView {

	public SoftVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
