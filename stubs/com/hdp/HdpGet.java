package com.hdp;

/**
 * Stand-in for the entry class of the address-parsing plugin hdp.jar that the server hands out.
 * The plugin's site parsing can't be had.
 */
public class HdpGet {
}
