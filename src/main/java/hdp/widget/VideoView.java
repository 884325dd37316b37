package hdp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Android's video view with the player's scale modes.
 */
public class VideoView extends android.widget.VideoView {

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
