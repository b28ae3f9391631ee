/*
 * Hostname check that forwards every call to the platform default verifier.
 */
package com.lanmenia.feespaid.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class IgnoreHostnameVerifier implements HostnameVerifier {
	/**
	 * The default is captured when the class loads. Installing this class as the default later
	 * does not make it call itself.
	 */
	private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

	@Override
	public boolean verify(String host, SSLSession session) {
		return platformVerifier.verify(host, session);
	}
}
