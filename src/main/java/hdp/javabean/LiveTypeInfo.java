/*
 * Serializable pair of a type name and a type id.
 */
package hdp.javabean;

import java.io.Serializable;

public class LiveTypeInfo implements Serializable {

	public String tname;
	public String tid;
	/**
	 * A fixed serialVersionUID keeps saved forms readable after compatible class changes.
	 */
	private static final long serialVersionUID = 588748309475447352L;

}
