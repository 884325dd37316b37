/*
 * Holds one video URL.
 */
package hdp.javabean;

public class BuDingData {
	public String video_url;

}
