/*
 * Holds an installed package's name and version name as public fields, set by the constructor.
 */
package hdp.adapter;

/**
 * An app installed on the box.
 */
public class LocalAppInfo {
	public String packagename;
	public String versionName;

	public LocalAppInfo(String packagename, String versionName) {
		this.packagename = packagename;
		this.versionName = versionName;
	}
}
