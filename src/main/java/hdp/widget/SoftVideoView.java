/*
 * Drives a Vitamio MediaPlayer on this view's surface. Each play releases the previous player and
 * builds a new one. The surface may exist before or after that, so both play and surfaceCreated
 * attach it. Once prepared, playback starts, a layout pass is requested so onMeasure uses the
 * video's now-known size, and the owner's prepared listener runs, so it must be set before play.
 */
package hdp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;

/**
 * A SurfaceView that plays an address with the Vitamio MediaPlayer: prepares it, starts it once
 * prepared, and scales the picture as VideoView does. An address that can't be opened completes.
 */
public class SoftVideoView extends SurfaceView implements LiveVideo, SurfaceHolder.Callback,
		MediaPlayer.OnPreparedListener {
	private MediaPlayer player;
	private String path;
	private int scale;
	// the surface, while it exists
	private SurfaceHolder surface;
	private MediaPlayer.OnPreparedListener onPrepared;
	private MediaPlayer.OnCompletionListener onCompletion;

	public SoftVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getHolder().addCallback(this);
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
		onPrepared = listener;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
		onCompletion = listener;
	}

	public void play(String path) {
		stopPlayback();
		this.path = path;
		player = new MediaPlayer(getContext());
		player.setOnPreparedListener(this);
		// The completion listener is read here, so it must be set before play; a later
		// setOnCompletionListener affects only the next play.
		player.setOnCompletionListener(onCompletion);
		try {
			player.setDataSource(path);
			if (surface != null)
				player.setDisplay(surface);
			player.prepareAsync();
		} catch (IOException e) {
			// An address the player can't take is reported as a completion of the new player, so
			// the owner reacts as it would to a stream that ended.
			onCompletion.onCompletion(player);
		}
	}

	/** The address playing. */
	public String getPath() {
		return path;
	}

	public void stopPlayback() {
		if (player != null)
			player.release();
		player = null;
	}

	public void onPrepared(MediaPlayer mp) {
		mp.start();
		requestLayout();
		onPrepared.onPrepared(mp);
	}

	public void setScale(int scale) {
		this.scale = scale;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int[] size = VideoView.measure(scale, widthMeasureSpec, heightMeasureSpec, player == null ? 0 : player.getVideoWidth(),
				player == null ? 0 : player.getVideoHeight());
		setMeasuredDimension(size[0], size[1]);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		surface = holder;
		if (player != null)
			player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		surface = null;
	}
}
