/*
 * Wraps raw key bytes in DER-style structures. Each step writes a tag byte and a length prefix
 * from addpkgLen, then the content. The inner block is then placed after a fixed header inside an
 * outer block tagged 48.
 */
package com.lanmenia.feespaid.utils;

/**
 * 密钥格式转换
 * 将SW格式的公钥/私钥 转换成JCE可识别的X509/PKCS8编码格式的密钥
 */
public class RSAKeyTransform {
	private static final byte[] pubKeyHeader = new byte[] { 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0 };
	private static final byte[] priKeyHeader = new byte[] { 2, 1, 0, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0 };

	/**
	 * The content length is bs.length + 1 because a zero byte is written just before the key. For
	 * a 270-byte key the inner block is 4 + 271 = 275 bytes.
	 */
	public byte[] pubKeySW2JCE(byte[] bs) {
		byte[] bitstring = addpkgLen(bs.length + 1);
		int offset; // 重定位后的偏移量
		bitstring[0] = 3;
		offset = bs.length <= 255 ? 3 : 4; // 由于公钥长度改变了， 这里的偏移量也改变了
		bitstring[offset] = 0;
		System.arraycopy(bs, 0, bitstring, offset + 1, bs.length);

		byte[] sequence = addpkgLen(bitstring.length + pubKeyHeader.length);
		sequence[0] = 48; // ASN Sequence Tag
		offset = bitstring.length + pubKeyHeader.length <= 255 ? 3 : 4; // 由于公钥长度改变了， 这里的偏移量也改变了
		System.arraycopy(pubKeyHeader, 0, sequence, offset, pubKeyHeader.length);
		System.arraycopy(bitstring, 0, sequence, offset + pubKeyHeader.length, bitstring.length);
		return sequence;
	}

	/**
	 * The key bytes follow the length prefix directly, with no extra leading byte.
	 */
	public byte[] priKeySW2JCE(byte[] bs) {
		byte[] octetstring = addpkgLen(bs.length);
		octetstring[0] = 4;
		int offset = bs.length <= 255 ? 3 : 4;
		System.arraycopy(bs, 0, octetstring, offset, bs.length);

		byte[] sequence = addpkgLen(octetstring.length + priKeyHeader.length);
		sequence[0] = 48;
		offset = octetstring.length + priKeyHeader.length <= 255 ? 3 : 4;
		System.arraycopy(priKeyHeader, 0, sequence, offset, priKeyHeader.length);
		System.arraycopy(octetstring, 0, sequence, offset + priKeyHeader.length, octetstring.length);
		return sequence;
	}

	/**
	 * Returns a zeroed array with room for the prefix and content, and leaves byte 0 for the
	 * caller's tag. For length 200: 203 bytes, with [1]=0x81 and [2]=200. For length 300: 304
	 * bytes, with [1]=0x82, [2]=1 and [3]=44.
	 */
	private byte[] addpkgLen(int length) {
		byte[] encoded;
		if (length <= 255) {
			encoded = new byte[length + 3];
			encoded[1] = (byte) 0x81;
			encoded[2] = (byte) length;
		} else {
			encoded = new byte[length + 4];
			encoded[1] = (byte) 0x82;
			encoded[2] = (byte) (length >> 8);
			encoded[3] = (byte) length;
		}
		return encoded;
	}
}
