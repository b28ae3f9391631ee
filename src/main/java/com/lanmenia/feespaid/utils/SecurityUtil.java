/*
 * Loads key stores from files and turns them into a private key or into JSSE key and trust
 * managers. Every public method goes through loadKeyStore, which opens the file, loads it with the
 * password and closes it again. For the PFX key and for key managers, the same password unlocks
 * both the store and its key entries.
 */
package com.lanmenia.feespaid.utils;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class SecurityUtil {

	/**
	 * 从PFX文件读取私钥: the private key of the first key entry.
	 */
	public static PrivateKey getPrivateKeyFromPFX(String pfxFilename, String password) throws Exception {
		KeyStore keyStore = loadKeyStore(pfxFilename, "PKCS12", password);
		Enumeration<String> aliases = keyStore.aliases();
		// Aliases are taken in the store's enumeration order and the first key entry wins, so
		// certificate-only entries are skipped, and a PFX with several keys yields whichever the
		// store lists first.
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			if (keyStore.isKeyEntry(alias)) {
				return (PrivateKey) keyStore.getKey(alias, password.toCharArray());
			}
		}
		throw new KeyStoreException("No private key in " + pfxFilename);
	}

	public static KeyManager[] getKeyManagers(String keyStore, String keyStoreType, String password) throws Exception {
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(loadKeyStore(keyStore, keyStoreType, password), password.toCharArray());
		return factory.getKeyManagers();
	}

	public static TrustManager[] getTrustManagers(String trustStore, String trustStoreType, String password) throws Exception {
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Here the password only opens the store; trust entries have no key to unlock.
		factory.init(loadKeyStore(trustStore, trustStoreType, password));
		return factory.getTrustManagers();
	}

	private static KeyStore loadKeyStore(String filename, String type, String password) throws Exception {
		KeyStore keyStore = KeyStore.getInstance(type);
		try (FileInputStream in = new FileInputStream(filename)) {
			keyStore.load(in, password.toCharArray());
		}
		return keyStore;
	}
}
