/*
 * Runs the soft-decoder player LivePlayerS over the same seeded channels, using LivePlayerTest's
 * helpers. It starts on the channel passed in the intent. It then checks a source key, a channel
 * key, and that a source whose open throws is skipped. The address is read from SoftVideoView's
 * path instead of a VideoView shadow.
 */
package hdp.player;

import static hdp.player.LivePlayerTest.STREAM;
import static hdp.player.LivePlayerTest.idle;
import static hdp.player.LivePlayerTest.key;
import static hdp.player.LivePlayerTest.plays;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;

import hdp.javabean.LiveChannelInfo;
import hdp.util.LiveDataHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/**
 * The soft-decoder player: the same screen through SoftVideoView and the Vitamio stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerSTest {

	@Before
	public void setUp() throws Exception {
		LivePlayerTest.seed();
	}

	@Test
	public void playsChangesChannelAndSourceAndMovesOnFromAFailingSource() throws Exception {
		// Channel 13's first source throws when opened. So when DOWN brings channel 13 up,
		// playback must end on its second source.
		ShadowMediaPlayer.addException(DataSource.toDataSource(STREAM + "13&s=1"), new IOException());
		// opened by the menu's decoder switch, on the channel playing
		LiveChannelInfo playing = LiveDataHelper.getInstance(RuntimeEnvironment.getApplication()).getChannelInfoByNum(12);
		BaseActivity player = Robolectric.buildActivity(LivePlayerS.class, new Intent().putExtra("channel", playing)).setup().get();
		assertEquals(STREAM + "12&s=1", plays(player, 12, 1));
		idle(15000); // prepared: sourcetimeout does not move on
		assertEquals(STREAM + "12&s=1", player.LiveUrl);
		key(player, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(STREAM + "12&s=2", plays(player, 12, 2));
		key(player, KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals(STREAM + "13&s=2", plays(player, 13, 2));
	}
}
