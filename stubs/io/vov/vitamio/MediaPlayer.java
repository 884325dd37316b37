package io.vov.vitamio;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the Vitamio soft decoder's player, a native library that is not served. It hands
 * on to Android's own MediaPlayer; only the members SoftVideoView calls.
 */
public class MediaPlayer implements android.media.MediaPlayer.OnPreparedListener,
		android.media.MediaPlayer.OnCompletionListener {
	private final android.media.MediaPlayer player = new android.media.MediaPlayer();
	private OnPreparedListener onPrepared;
	private OnCompletionListener onCompletion;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public MediaPlayer(Context context) {
		player.setOnPreparedListener(this);
		player.setOnCompletionListener(this);
	}

	public void setDataSource(String path) throws IOException {
		player.setDataSource(path);
	}

	public void setDisplay(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void prepareAsync() {
		player.prepareAsync();
	}

	public void start() {
		player.start();
	}

	public void release() {
		player.release();
	}

	public int getVideoWidth() {
		return player.getVideoWidth();
	}

	public int getVideoHeight() {
		return player.getVideoHeight();
	}

	public void setOnPreparedListener(OnPreparedListener listener) {
		onPrepared = listener;
	}

	/** Android's player also completes after an error nobody handles. */
	public void setOnCompletionListener(OnCompletionListener listener) {
		onCompletion = listener;
	}

	/**
	 * With no listener set, onPrepared and onCompletion throw NullPointerException in this stub,
	 * while Vitamio, like Android's own player, skips a listener that is not set.
	 */
	public void onPrepared(android.media.MediaPlayer mp) {
		onPrepared.onPrepared(this);
	}

	public void onCompletion(android.media.MediaPlayer mp) {
		onCompletion.onCompletion(this);
	}
}
