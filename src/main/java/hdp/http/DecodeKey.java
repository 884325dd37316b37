/*
 * Declares three native methods provided by the hello-jni library, which is loaded when the class
 * initializes.
 */
package hdp.http;

public class DecodeKey {
	public static native String StringFromJni(String key, String data);

	public static native String GetKey();

	public static native String GetList();

	static {
		System.loadLibrary("hello-jni");
	}
}
