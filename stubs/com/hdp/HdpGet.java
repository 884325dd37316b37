package com.hdp;

/**
 * Stand-in for the entry class of the address-parsing plugin hdp.jar that the server hands out.
 * The plugin's site parsing can't be had: an address comes back as it is given. SoMain calls these
 * members by reflection.
 */
public class HdpGet {

	public String getUrl(String url) {
		return url;
	}

	/** Stops a parse in progress; the stand-in has none. */
	public void stop() {
	}
}
