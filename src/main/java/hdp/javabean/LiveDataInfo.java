/*
 * Gson's target for live.json: the list of types and the flat list of all channels.
 */
package hdp.javabean;

import java.util.ArrayList;

/**
 * What live.json holds: the types and the channels.
 */
public class LiveDataInfo {
	public ArrayList<LiveTypeInfo> type;
	public ArrayList<LiveChannelInfo> live;
}
