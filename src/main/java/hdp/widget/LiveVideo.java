/*
 * Lets a player play, stop and rescale either video view through one type.
 */
package hdp.widget;

/**
 * What the live players ask of their video view: VideoView (hard decoder) or SoftVideoView.
 */
public interface LiveVideo {
	void play(String path);

	void stopPlayback();

	/** 0 fit the picture, 1 fill, 2 16:9, 3 4:3 (the scale setting). */
	void setScale(int scale);
}
