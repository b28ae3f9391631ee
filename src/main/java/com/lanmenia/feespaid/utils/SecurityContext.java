/*
 * Holds one shared SSLContext and its socket factory for the whole process. Each
 * initSSLSocketFactory overload replaces both, so the last call wins. setIgnoreHostname changes
 * the default HostnameVerifier for every HttpsURLConnection.
 */
package com.lanmenia.feespaid.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class SecurityContext {
	public static SSLContext sslContext;
	public static SSLSocketFactory sslSocketFactory;

	/**
	 * Uses both a client key store and a trust store, with caller-chosen protocol and store types.
	 */
	public static void initSSLSocketFactory(String protocol, String keyStore, String keyStoreType, String keyStorePassword, String trustStore,
			String trustStoreType, String trustStorePassword) throws Exception {
		try {
			KeyManager[] keyManagers = SecurityUtil.getKeyManagers(keyStore, keyStoreType, keyStorePassword);
			TrustManager[] trustManagers = SecurityUtil.getTrustManagers(trustStore, trustStoreType, trustStorePassword);

			sslContext = SSLContext.getInstance(protocol);
			sslContext.init(keyManagers, trustManagers, null);

			sslSocketFactory = sslContext.getSocketFactory();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Trust-only TLS with a JKS store. Passing null key managers means no client certificate comes
	 * from here.
	 */
	public static void initSSLSocketFactory(String trustStore, String trustStorePassword) throws Exception {
		try {
			TrustManager[] trustManagers = SecurityUtil.getTrustManagers(trustStore, "JKS", trustStorePassword);

			sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, trustManagers, null);

			sslSocketFactory = sslContext.getSocketFactory();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Null managers make SSLContext use the platform default key and trust managers.
	 */
	public static void initSSLSocketFactory(String protocol) throws Exception {
		try {
			sslContext = SSLContext.getInstance(protocol);
			sslContext.init(null, null, null);

			sslSocketFactory = sslContext.getSocketFactory();
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Passing false does nothing and does not restore an earlier verifier.
	 */
	public static void setIgnoreHostname(boolean ignoreHostname) throws Exception {
		if (ignoreHostname) {
			HostnameVerifier hostnameVerifier = new IgnoreHostnameVerifier();
			HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		}
	}
}
