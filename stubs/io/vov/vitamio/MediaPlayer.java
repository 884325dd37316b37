package io.vov.vitamio;

/**
 * Stand-in for the Vitamio soft decoder's player, a native library that is not served. It hands
 * on to Android's own MediaPlayer.
 */
public class MediaPlayer {

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}
}
