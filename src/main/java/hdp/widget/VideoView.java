/*
 * Extends the platform VideoView so that play sets the path and starts at once, and adds a scale
 * mode that onMeasure applies. Mode 0 keeps the platform's own measuring; the other modes go
 * through measure, which SoftVideoView also uses.
 */
package hdp.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Android's video view with the player's scale modes.
 */
public class VideoView extends android.widget.VideoView implements LiveVideo {
	private int scale;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void play(String path) {
		setVideoPath(path);
		start();
	}

	public void setScale(int scale) {
		this.scale = scale;
		requestLayout();
	}

	public int getScale() {
		return scale;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (scale == 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int[] size = measure(scale, widthMeasureSpec, heightMeasureSpec, 0, 0);
		setMeasuredDimension(size[0], size[1]);
	}

	/**
	 * The size in the given room for a scale mode: 0 the video's own shape (videoWidth x
	 * videoHeight; none known: all the room), 1 all the room, 2 16:9, 3 4:3.
	 */
	static int[] measure(int scale, int widthMeasureSpec, int heightMeasureSpec, int videoWidth, int videoHeight) {
		int width = getDefaultSize(0, widthMeasureSpec), height = getDefaultSize(0, heightMeasureSpec);
		int[] shape = { videoWidth, videoHeight, 0, 0, 16, 9, 4, 3 };
		int w = shape[scale * 2], h = shape[scale * 2 + 1];
		// Fits the shape inside the room: in 1920x1080 with 4:3, 1920*3 > 1080*4, so width becomes
		// 1080*4/3 = 1440 and height stays 1080. A zero side, as in mode 1 or an unknown video
		// size, leaves the whole room.
		if (w > 0 && h > 0) {
			if (width * h > height * w)
				width = height * w / h;
			else
				height = width * h / w;
		}
		return new int[] { width, height };
	}
}
