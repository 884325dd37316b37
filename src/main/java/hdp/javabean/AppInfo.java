/*
 * Holds an app catalogue: an info string and groups of items, each group listing downloadable apps
 * with their icon, URL, version and package name.
 */
package hdp.javabean;

import java.util.ArrayList;

public class AppInfo {

	public String info;
	public ArrayList<AppItem> apps;
	
	public static class NetApp{
		public String name;
		public String icon;
		public String downloadurl;
		public String version;
		public String packagename;
		public String description;
	}
	
	public static class AppItem{
		public String item;
		public ArrayList<NetApp> itemapps;
	}
	
}
