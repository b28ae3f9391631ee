/*
 * Exercises payment setup against the sample files in conf and src/test/resources, resolved from
 * the working directory: PaymentEnvironment.initialize reading payment.ini, PFX signing checked
 * against certificates, trust-store and SSLContext construction, and conversion of raw key files
 * into JCE keys. PaymentEnvironment.initialize and the SecurityContext calls change static,
 * JVM-wide state (SecurityContext.sslSocketFactory, sslContext and the default HTTPS hostname
 * verifier), so the tests reset or restore that state themselves. They do not rely on running in
 * any order.
 */
package com.lanmenia.feespaid.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.X509TrustManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FeesPaidSetupTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void initializeOnSampleConfRegistersSignerVerifierAndTrustStore() throws Exception {
		// Cleared first so that the non-null check below proves this initialize call built the
		// factory, not an earlier test.
		SecurityContext.sslSocketFactory = null;
		PaymentEnvironment.initialize("conf");
		assertTrue(SignatureFactory.getSigner("signer") instanceof PfxSigner);
		assertTrue(SignatureFactory.getVerifier("verifier") instanceof CertificateVerifier);
		assertFalse(PaymentEnvironment.useDefaultSSLSocketFactory);
		assertNotNull(SecurityContext.sslSocketFactory);
	}

	@Test
	public void initializeLeavesTlsAloneWithDefaultFactoryAndFailsWithoutTxUrl() throws Exception {
		String settings = new String(Files.readAllBytes(Paths.get("conf/payment.ini")), "UTF-8");
		// Key store and certificate are copied next to the edited ini because initialize is
		// pointed at the temporary folder, not conf.
		for (String name : new String[] { "merchant.pfx", "platform.cer" }) {
			Files.copy(Paths.get("conf", name), new File(folder.getRoot(), name).toPath());
		}
		File ini = new File(folder.getRoot(), "payment.ini");
		// Only the TLS flag changes; every other setting stays as in the sample.
		Files.write(ini.toPath(), settings.replace("useDefaultSSLSocketFactory=no", "useDefaultSSLSocketFactory=yes").getBytes("UTF-8"));
		SecurityContext.sslSocketFactory = null;
		PaymentEnvironment.initialize(folder.getRoot().getPath());
		assertTrue(PaymentEnvironment.useDefaultSSLSocketFactory);
		// With the default factory chosen, initialize leaves sslSocketFactory alone, so it is
		// still the null set just above.
		assertNull(SecurityContext.sslSocketFactory);

		// (?m) makes ^ and $ match at each line, so only the tx.url line is blanked and initialize
		// must fail with exactly that message.
		Files.write(ini.toPath(), settings.replaceAll("(?m)^tx\\.url=.*$", "").getBytes("UTF-8"));
		try {
			PaymentEnvironment.initialize(folder.getRoot().getPath());
			fail();
		} catch (Exception e) {
			assertEquals("Missing the property: tx.url", e.getMessage());
		}
	}

	@Test
	public void pfxSignatureVerifiesWithTheMatchingCertificateOnly() throws Exception {
		PfxSigner signer = new PfxSigner("conf/merchant.pfx", "merchant123");
		CertificateVerifier verifier = new CertificateVerifier("src/test/resources/merchant.cer");
		String signature = signer.sign("报文 1311");
		// 512 hex digits are 256 bytes, the signature length of a 2048-bit RSA key.
		assertTrue(signature.matches("[0-9A-Fa-f]{512}"));
		assertTrue(verifier.verify("报文 1311", signature));
		assertFalse(verifier.verify("报文 1312", signature));
		// Same round trip through the byte-array overloads of sign and verify.
		assertTrue(verifier.verify("x".getBytes("UTF-8"), signer.sign("x".getBytes("UTF-8"))));
		// The platform certificate holds a different public key, so the merchant signature must
		// not verify against it.
		assertFalse(new CertificateVerifier("conf/platform.cer").verify("报文 1311", signature));
	}

	@Test
	public void tlsSetUpTrustsThePlatformCertificate() throws Exception {
		X509Certificate platform = certificate("conf/platform.cer");
		X509TrustManager trust = (X509TrustManager) SecurityUtil.getTrustManagers("conf/trust.jks", "JKS", "trust123")[0];
		trust.checkServerTrusted(new X509Certificate[] { platform }, "RSA");
		try {
			// The merchant certificate is not in trust.jks, so the trust manager must throw
			// CertificateException.
			trust.checkServerTrusted(new X509Certificate[] { certificate("src/test/resources/merchant.cer") }, "RSA");
			fail("an untrusted certificate was accepted");
		} catch (CertificateException expected) {
		}

		// The two-argument form reports protocol TLS; the seven-argument form takes a protocol, a
		// client key store and a trust store; the one-argument form takes only the protocol. Each
		// replaces SecurityContext.sslContext.
		SecurityContext.initSSLSocketFactory("conf/trust.jks", "trust123");
		assertEquals("TLS", SecurityContext.sslContext.getProtocol());
		SecurityContext.initSSLSocketFactory("TLSv1.2", "conf/merchant.pfx", "PKCS12", "merchant123",
				"conf/trust.jks", "JKS", "trust123");
		assertEquals("TLSv1.2", SecurityContext.sslContext.getProtocol());
		SecurityContext.initSSLSocketFactory("TLSv1.3");
		assertEquals("TLSv1.3", SecurityContext.sslContext.getProtocol());
		assertNotNull(SecurityContext.sslSocketFactory);

		// The default hostname verifier is JVM-wide, so it is restored in finally to keep other
		// tests unaffected.
		HostnameVerifier original = HttpsURLConnection.getDefaultHostnameVerifier();
		try {
			SecurityContext.setIgnoreHostname(false);
			// Passing false must leave the current default in place.
			assertEquals(original, HttpsURLConnection.getDefaultHostnameVerifier());
			SecurityContext.setIgnoreHostname(true);
			assertTrue(HttpsURLConnection.getDefaultHostnameVerifier() instanceof IgnoreHostnameVerifier);
		} finally {
			HttpsURLConnection.setDefaultHostnameVerifier(original);
		}
	}

	@Test
	public void rawKeysTransformToKeysThatSignAndVerify() throws Exception {
		RSAKeyTransform transform = new RSAKeyTransform();
		KeyFactory factory = KeyFactory.getInstance("RSA");
		// The raw platform.pub bytes are converted to X.509 SubjectPublicKeyInfo encoding;
		// equality with the certificate's key shows both files hold the same key.
		PublicKey platformPublic = factory.generatePublic(new X509EncodedKeySpec(
				transform.pubKeySW2JCE(Files.readAllBytes(Paths.get("conf/platform.pub")))));
		assertEquals(certificate("conf/platform.cer").getPublicKey(), platformPublic);

		// The raw merchant key is converted to PKCS#8. It is checked by signing with it and
		// verifying with the merchant certificate.
		PrivateKey merchantPrivate = factory.generatePrivate(new PKCS8EncodedKeySpec(
				transform.priKeySW2JCE(Files.readAllBytes(Paths.get("conf/merchant.key")))));
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(merchantPrivate);
		signature.update("data".getBytes("UTF-8"));
		byte[] signed = signature.sign();
		signature.initVerify(certificate("src/test/resources/merchant.cer").getPublicKey());
		signature.update("data".getBytes("UTF-8"));
		assertTrue(signature.verify(signed));
	}

	/**
	 * Reads one DER or PEM X.509 certificate from a file and closes the stream.
	 */
	private static X509Certificate certificate(String file) throws Exception {
		try (FileInputStream in = new FileInputStream(file)) {
			return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
		}
	}
}
