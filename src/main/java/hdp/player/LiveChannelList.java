package hdp.player;

/**
 * The channel list over the player: types and their channels.
 */
public class LiveChannelList {
}
