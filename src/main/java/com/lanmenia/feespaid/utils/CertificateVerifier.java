/*
 * Checks RSA signatures against the public key taken from an X.509 certificate file read once at
 * construction. Signatures can be given as hex text over a UTF-8 string, or as raw bytes.
 */
package com.lanmenia.feespaid.utils;

import java.io.FileInputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class CertificateVerifier implements Verifier {
	/**
	 * Each verify call reads this value. A setAlgorithm call changes every later verification.
	 */
	private String algorithm = "SHA1withRSA";
	private PublicKey publicKey;

	public CertificateVerifier(String certificateFilename) throws Exception {
		FileInputStream file = new FileInputStream(certificateFilename);
		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		Certificate cert = cf.generateCertificate(file);
		publicKey = cert.getPublicKey();
	}

	/**
	 * Decodes the hex signature, then verifies it over the UTF-8 bytes of src. A new Signature
	 * object per call keeps calls independent of each other.
	 */
	public boolean verify(String src, String encode) throws Exception {
		byte[] baEncode = StringUtil.hex2bytes(encode);
		Signature signVerify = Signature.getInstance(algorithm);
		signVerify.initVerify(publicKey);
		signVerify.update(src.getBytes("UTF-8"));
		return signVerify.verify(baEncode);
	}

	public boolean verify(byte[] src, byte[] encode) throws Exception {
		Signature signVerify = Signature.getInstance(algorithm);
		signVerify.initVerify(publicKey);
		signVerify.update(src);
		return signVerify.verify(encode);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}
}
