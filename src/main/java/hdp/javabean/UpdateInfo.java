/*
 * Holds update metadata: app version and APK URL, picture and exit-picture addresses with their
 * MD5 values, a recommended app and a list of plugins.
 */
package hdp.javabean;

import java.util.ArrayList;

public class UpdateInfo {
	public String picaddr;
	public String appname;
	public int verCode;
	public String verName;
	public String apkurl;
	public String txt;
	public String exitpicurl;
	public String picmd5;
	public String exitpicaddr;
	public String exitpicmd5;
	public int txtime;
	public int channelpush;
	public AppInfo.NetApp recommendapp;
	public ArrayList<Plugin> plugin_new;

	
	public static class ShareUid{
		public String shareid;
		public String sharename;
	}
	public static class Plugin{
		public String name;
		public String url;
		public String time;
		@Override
		public String toString() {
			return "Plugin [name=" + name + ", url=" + url + ", time=" + time
					+ "]";
		}
		
		
	}
}
