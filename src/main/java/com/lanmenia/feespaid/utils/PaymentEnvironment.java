/*
 * Loads payment.ini from the given directory into shared static settings. It prints every entry,
 * masking any key that contains "password". It requires payment.url and tx.url and sets the HTTPS
 * client flags. Depending on those flags it also sets up a proxy or a custom trust store. Finally
 * it registers a "signer" and a "verifier" with SignatureFactory. Other code reads these statics,
 * so initialize must complete first. Any failure is printed and rethrown.
 */
package com.lanmenia.feespaid.utils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Properties;

public class PaymentEnvironment {
	public final static String SUCCESS_CODE = "0000";
	public final static String SYS_CONFIG_FILE = "payment.ini";

	// for AcctType
	public final static int PERSONAL_ACCOUNT = 11;
	public final static int BUSINESS_ACCOUNT = 12;
	public final static int PAYMENT_ACCOUNT = 20;

	/**
	 * These defaults apply only until initialize runs with an https tx.url, which assigns all four
	 * flags.
	 */
	public static boolean useHttpClient = false; // 是否使用HttpClient
	public static boolean useDefaultSSLSocketFactory = true; // 是否使用默认SSLSocketFactory，默认为true

	public static boolean ignoreHostname = false;
	public static boolean useHttpProxy = false;

	public static String paymentURL;
	public static String txURL;
	public static String newPaymentPrivateKey;
	public static String newPaymentPublicKey;
	public static String institutionID;

	public static String proxyHostname;
	public static int proxyPort;
	public static String proxyUserName;
	public static String proxyPassword;

	public static void initialize(String path) throws Exception {
		head();
		try {
			String file = path + File.separatorChar + SYS_CONFIG_FILE;
			System.out.println(file);

			Properties pr = new Properties();
			try (FileInputStream in = new FileInputStream(file)) {
				pr.load(in);
			}
			Enumeration propertyNames = pr.propertyNames();
			while (propertyNames.hasMoreElements()) {
				String key = (String) propertyNames.nextElement();
				// 密码类配置不输出明文
				Object value = key.toLowerCase().contains("password") ? "******" : pr.get(key);
				System.out.println("key=" + key + ";value=" + value);
			}
			// paymentURL, 付款URL
			paymentURL = pr.getProperty("payment.url");
			// substring(1) drops the first character of the joined path. For example, "/cfg" and
			// "a.pfx" become "cfg/a.pfx".
			PaymentEnvironment.newPaymentPrivateKey = (path + File.separatorChar + pr
					.getProperty("newPayment.certificate.filename")).substring(1);
			
			PaymentEnvironment.newPaymentPublicKey = (path + File.separatorChar + pr
					.getProperty("newtrust.keystore.filename")).substring(1);
			System.out.println(paymentURL);
			// This check comes after both key paths have already been built.
			if (paymentURL == null) {
				throw new Exception("Missing the property: payment.url");
			}
			// A non-https payment URL only prints a warning and does not stop initialization.
			if (!paymentURL.startsWith("https://")) {
				System.out.println("Property payment.url should starts with https://");
			}
			// txURL, 快捷交易URL
			txURL = pr.getProperty("tx.url");
			if (txURL == null) {
				throw new Exception("Missing the property: tx.url");
			}
			// Without https the flags below are neither read nor changed. They keep their defaults
			// or values from an earlier call.
			if (txURL.startsWith("https://")) {
				String useDefaultSSLSocketFactoryDefine = pr.getProperty("useDefaultSSLSocketFactory");
				String useHttpClientDefine = pr.getProperty("useHttpClient");
				String ignoreHostnameDefine = pr.getProperty("ignoreHostname");

				// Only "yes", in any case, enables a flag. A missing or different value counts as
				// no.
				if ("yes".equalsIgnoreCase(useHttpClientDefine)) {
					useHttpClient = true;

					String useHttpProxyDefine = pr.getProperty("useHttpProxy");
					if ("yes".equalsIgnoreCase(useHttpProxyDefine)) {
						useHttpProxy = true;
						initHttpProxy(pr);
					} else {
						useHttpProxy = false;
					}
				} else {
					useHttpClient = false;
				}

				if ("yes".equalsIgnoreCase(ignoreHostnameDefine)) {
					ignoreHostname = true;
				} else {
					ignoreHostname = false;
				}

				// A missing useDefaultSSLSocketFactory property counts as no. It therefore
				// switches the default true to false and requires the trust.keystore properties.
				if ("yes".equalsIgnoreCase(useDefaultSSLSocketFactoryDefine)) {
					useDefaultSSLSocketFactory = true;
				} else {
					useDefaultSSLSocketFactory = false;

					initSecurityContext(pr, path);
				}
			} else {
				System.out.println("Property tx.url should starts with https://");
			}

			// Runs whatever the URL scheme, so the signing key and certificate are always
			// required.
			initCertificates(pr, path);

		} 
		catch (Exception e) {
			System.out.println("Failed to initialize the payment environment.");
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Builds a TLS context that trusts only the JKS trust store in the config directory. No client
	 * key is presented.
	 */
	private static void initSecurityContext(Properties pr, String path) throws Exception {
		String trustStore = pr.getProperty("trust.keystore.filename");
		if (trustStore == null) {
			throw new Exception("Missing the property: trust.keystore.filename");
		}

		String fileTrust = path + File.separatorChar + pr.getProperty("trust.keystore.filename");
		System.out.println(fileTrust);
		String passwordTrust = pr.getProperty("trust.keystore.password");
		if (passwordTrust == null) {
			throw new Exception("Missing the property: trust.keystore.password");
		}

		SecurityContext.initSSLSocketFactory(fileTrust, passwordTrust);
	}

	/**
	 * Registers the merchant PFX key under "signer" and the certificate under "verifier".
	 * keyPassword is not checked for null and is passed on as is.
	 */
	private static void initCertificates(Properties pr, String path) throws Exception {
		String keyFile = pr.getProperty("my.keystore.filename");
		String keyPassword = pr.getProperty("my.keystore.password");
		if (keyFile == null) {
			throw new Exception("Missing the property: my.keystore.filename");
		}
		String file = path + File.separatorChar + keyFile;
		System.out.println(file);
		// 商户私钥
		PfxSigner pfxsigner = new PfxSigner(file, keyPassword);
		SignatureFactory.addSigner("signer", pfxsigner);

		String cert = pr.getProperty("payment.certificate.filename");
		if (cert == null) {
			throw new Exception("Missing the property: payment.certificate.filename");
		}

		System.out.println(cert);
		String certificate = path + File.separatorChar + pr.getProperty("payment.certificate.filename");
		System.out.println(certificate);
		// 支付平台公钥
		CertificateVerifier certverifier = new CertificateVerifier(certificate);
		System.out.println(certverifier);
		SignatureFactory.addVerifier("verifier", certverifier);
	}

	/**
	 * proxy.hostname and proxy.port are required. A non-numeric port throws NumberFormatException.
	 * The username and password may be absent and stay null.
	 */
	private static void initHttpProxy(Properties pr) throws Exception {
		proxyHostname = pr.getProperty("proxy.hostname");
		if (proxyHostname == null) {
			throw new Exception("Missing the property: proxy.hostname");
		}

		String portProperty = pr.getProperty("proxy.port");
		if (portProperty == null) {
			throw new Exception("Missing the property: proxy.port");
		}

		proxyPort = Integer.parseInt(portProperty);
		proxyUserName = pr.getProperty("proxy.username");
		proxyPassword = pr.getProperty("proxy.password");
	}

	private static void head() {
		System.out.println("========================================");
		System.out.println("China Financial Certification Authority");
		System.out.println("Payment and Settlement System");
		System.out.println("API v1.7.3");
		System.out.println("========================================");
	}
}
