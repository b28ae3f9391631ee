/*
 * Holds named Signer and Verifier objects in two static Hashtables shared by the whole JVM.
 * Registering a name again replaces the earlier object, and looking up an unregistered name
 * returns null.
 */
package com.lanmenia.feespaid.utils;

import java.util.Hashtable;
import java.util.Map;

/**
 * 签名/验签对象注册表: signers and verifiers by name, as PaymentEnvironment registers them.
 */
public class SignatureFactory {
	private static final Map<String, Signer> signers = new Hashtable<String, Signer>();
	private static final Map<String, Verifier> verifiers = new Hashtable<String, Verifier>();

	public static void addSigner(String name, Signer signer) {
		signers.put(name, signer);
	}

	public static Signer getSigner(String name) {
		return signers.get(name);
	}

	public static void addVerifier(String name, Verifier verifier) {
		verifiers.put(name, verifier);
	}

	public static Verifier getVerifier(String name) {
		return verifiers.get(name);
	}
}
