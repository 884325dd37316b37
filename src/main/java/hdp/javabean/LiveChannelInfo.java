/*
 * One channel's fields as Gson reads them from live.json and as the tables store them; it is
 * Serializable with a fixed serialVersionUID.
 */
package hdp.javabean;

import java.io.Serializable;

/**
 * One channel as live.json and the tables hold it.
 */
public class LiveChannelInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The channel's number, also its cid in the tables. */
	public int num;
	public String name;
	public String tid;
	public String tname;
	public String epgid;
	/** 1 when the channel has replays. */
	public int huibo;
	/** The province of a channel that the 省内频道 type lists. */
	public String area;
	/** The source addresses, '#'-joined. */
	public String urllist;
	/**
	 * ManListAdapter treats hide == 1 as hidden.
	 */
	public int hide;
	public int favorit;
	/** Index of the source played last. */
	public int lastsource;
}
