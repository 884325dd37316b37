package com.ali;

/**
 * Stand-in for the protector's runtime, which put the method bodies back at class load. The bodies
 * now stand in Java, so there is nothing left to restore.
 */
public class fixHelper {

	public static void fixfunc(int[] ids) {
	}
}
