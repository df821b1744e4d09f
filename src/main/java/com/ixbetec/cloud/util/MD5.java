/*
 * Computes the MD5 digest of a string's bytes and returns it as lowercase hex.
 */
package com.ixbetec.cloud.util;

import java.security.NoSuchAlgorithmException;

public class MD5 {

	public String str;

	public String getMD5ofStr(String plainText) {
		return md5s(plainText);
	}

	public static String md5s(String plainText) {
		String re_md5 = "";
		try {
			java.security.MessageDigest md = java.security.MessageDigest
					.getInstance("MD5");
			md.update(plainText.getBytes());
			byte b[] = md.digest();
			int i;
			StringBuffer buf = new StringBuffer("");
			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				// Java bytes are signed, so this maps -1 to 255 before formatting.
				if (i < 0)
					i += 256;
				// Padding keeps two digits per byte, so 10 becomes "0a".
				if (i < 16)
					buf.append("0");
				buf.append(Integer.toHexString(i));
			}
			re_md5 = buf.toString();
		} catch (NoSuchAlgorithmException ex) {
			ex.printStackTrace();
		} finally {
			// Returning from finally discards any exception, so a null plainText yields "" instead
			// of throwing.
			return re_md5;
		}
	}
}
