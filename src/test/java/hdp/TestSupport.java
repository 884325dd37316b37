package hdp;

import org.robolectric.shadows.ShadowMediaPlayer;

import backend.BackendServer;

/**
 * What every test and the start command's driver share: the backend stand-in on api_url's port,
 * and media info for every address the players open.
 */
public class TestSupport {

	public static void startBackend() {
		try {
			BackendServer.start();
		} catch (java.io.IOException e) {
			throw new AssertionError("backend stand-in: " + e, e);
		}
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(org.robolectric.shadows.util.DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(600000, 0);
			}
		});
	}
}
