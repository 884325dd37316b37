/*
 * Holds a uid plus lists of category entries and live channel entries; each channel carries a
 * number, a category item id and a URL list.
 */
package hdp.javabean;

import java.util.ArrayList;

public class BangDataInfo {
	private String Uid;
	public ArrayList<Typeinfo_B> type;
	public ArrayList<ChannelInfo_B> live;
	
	public String getUid() {
		return Uid;
	}
	public void setUid(String uid) {
		Uid = uid;
	}

	public static class Typeinfo_B{
		public String id;
		public String name;
	}
	
	public static class ChannelInfo_B{
		public String name;
		public int num;
		public String itemid;
		public String urllist;
	}
	
}
