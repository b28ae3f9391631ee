/*
 * Null-or-empty checks and hex conversion, with bytes2hex writing two uppercase digits per byte
 * and hex2bytes reading pairs back.
 */
package com.lanmenia.feespaid.utils;

public class StringUtil {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static String bytes2hex(byte[] bytes) {
		char[] hex = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// The mask clears sign-extended bits, so byte -1 (0xFF) indexes 15 twice and gives
			// "FF".
			hex[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
			hex[2 * i + 1] = HEX[bytes[i] & 0x0F];
		}
		return new String(hex);
	}

	public static byte[] hex2bytes(String hex) {
		// The length is halved, so an odd-length string loses its last digit, e.g. "ABC" gives one
		// byte.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
