/*
 * Hashes text, encoded as UTF-8, or raw bytes with MD5 and writes the 16-byte digest as 32
 * lowercase hex digits.
 */
package hdp.http;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/** The MD5 of the text's UTF-8 bytes, as 32 lowercase hex chars. */
	public static String getMD5String(String s) {
		return getMD5String(s.getBytes(StandardCharsets.UTF_8));
	}

	/** The MD5 of bytes (a file's, say), as 32 lowercase hex chars. */
	public static String getMD5String(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			StringBuilder hex = new StringBuilder();
			// Masking with 0xff turns a negative byte such as -1 into 255, so it prints as "ff".
			for (byte b : digest)
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide MD5, so this branch is not expected to
			// run.
			throw new AssertionError(e);
		}
	}
}
