/*
 * Signs bytes and checks hex signatures with SHA1withRSA. Each call reads the key file again,
 * converts it through RSAKeyTransform into the PKCS#8 or X.509 encoding that KeyFactory accepts,
 * and builds a new Signature, so nothing is cached between calls.
 */
package com.lanmenia.feespaid.utils;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 用SW格式(PKCS#1 DER)的RSA密钥文件签名、验签: SHA1withRSA, hex signatures.
 */
public class RSASignVerify {
	private String algorithm = "SHA1withRSA";
	private RSAKeyTransform keyTransform = new RSAKeyTransform();

	public String sign(byte[] data, String privateKeyFile) throws Exception {
		// Because the file is read on every call, a replaced key file takes effect at the next
		// signature.
		byte[] key = keyTransform.priKeySW2JCE(Files.readAllBytes(Paths.get(privateKeyFile)));
		PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
		Signature signature = Signature.getInstance(algorithm);
		signature.initSign(privateKey);
		signature.update(data);
		return StringUtil.bytes2hex(signature.sign());
	}

	public boolean verify(byte[] data, String hexSignature, String publicKeyFile) throws Exception {
		byte[] key = keyTransform.pubKeySW2JCE(Files.readAllBytes(Paths.get(publicKeyFile)));
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(key));
		Signature signature = Signature.getInstance(algorithm);
		signature.initVerify(publicKey);
		signature.update(data);
		// hex2bytes takes digit pairs, so upper and lower case hex both decode.
		return signature.verify(StringUtil.hex2bytes(hexSignature));
	}
}
