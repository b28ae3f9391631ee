/*
 * Produces RSA signatures with a private key loaded from a PFX file at construction. String input
 * is signed as UTF-8 and returned as hex. Byte input is returned as raw signature bytes.
 */
package com.lanmenia.feespaid.utils;

import java.security.PrivateKey;
import java.security.Signature;

public class PfxSigner implements Signer {
	/**
	 * Read on every sign call, so setAlgorithm affects all later signatures.
	 */
	private String algorithm = "SHA1withRSA";
	private PrivateKey privateKey;

	public PfxSigner(String pfxFilename, String password) throws Exception {
		privateKey = SecurityUtil.getPrivateKeyFromPFX(pfxFilename, password);
	}

	public String sign(String src) throws Exception {
		Signature signEncode = Signature.getInstance(algorithm);
		signEncode.initSign(privateKey);
		signEncode.update(src.getBytes("UTF-8"));
		return StringUtil.bytes2hex(signEncode.sign());
	}

	public byte[] sign(byte[] src) throws Exception {
		Signature signEncode = Signature.getInstance(algorithm);
		signEncode.initSign(privateKey);
		signEncode.update(src);
		return signEncode.sign();
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}
}
