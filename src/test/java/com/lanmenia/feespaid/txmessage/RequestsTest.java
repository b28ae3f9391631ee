/*
 * Builds the fees-paid requests with test values, calls process, and checks the XML plain text
 * piece by piece in document order. Tx1311 is signed by the signer PaymentEnvironment registers
 * from conf, and every request is also signed through getSignature with the raw merchant key file.
 * Every signature is checked against the merchant certificate, so both signing paths must come
 * from the same key pair. Optional fields are checked both unset and set.
 */
package com.lanmenia.feespaid.txmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmenia.feespaid.utils.CertificateVerifier;
import com.lanmenia.feespaid.utils.PaymentEnvironment;
import com.lanmenia.feespaid.vo.BankAccount;

import java.util.Base64;

import org.junit.Test;

public class RequestsTest {
	/**
	 * Raw private key file that getSignature reads through RSASignVerify, resolved against the
	 * working directory like "conf".
	 */
	private static final String MERCHANT_KEY = "conf/merchant.key";

	@Test
	public void tx1311IsBuiltAndSignedByTheRegisteredSigner() throws Exception {
		// process signs with the signer registered under "signer", so initialize must run before
		// process.
		PaymentEnvironment.initialize("conf");
		Tx1311Request request = new Tx1311Request();
		request.setInstitutionID("000001");
		request.setOrderNo("O1");
		request.setPaymentNo("P1");
		request.setAmount(100);
		request.setRemark("备注");
		request.setNotificationURL("http://localhost/n");
		request.setBankID("700");
		request.setAccountType(11);
		request.addPayee("a");
		request.addPayee("b");
		request.process();

		String xml = request.getRequestPlainText();
		assertInOrder(xml, "<Request version=\"2.1\"><Head><TxCode>1311</TxCode></Head><Body>",
				"<InstitutionID>000001</InstitutionID><OrderNo>O1</OrderNo><PaymentNo>P1</PaymentNo><Amount>100</Amount>",
				"<Remark>备注</Remark><NotificationURL>http://localhost/n</NotificationURL>",
				"<PayeeList><Payee>a</Payee><Payee>b</Payee></PayeeList><BankID>700</BankID><AccountType>11</AccountType>");
		// TransDT, Fee and PayerID are still unset here and must produce no element at all.
		assertFalse(xml, xml.contains("<TransDT>") || xml.contains("<Fee>") || xml.contains("<PayerID"));
		// The message must be exactly the Base64 of the plain text's UTF-8 bytes.
		assertEquals(xml, new String(Base64.getDecoder().decode(request.getRequestMessage()), "UTF-8"));
		assertSignedByMerchant(xml, request.getRequestSignature());

		request.setTransDT("20261216101010");
		request.setFee(5);
		// An empty PayerID counts as set and is written as an empty element, as the next check
		// shows.
		request.setPayerID("");
		request.process();
		assertInOrder(request.getRequestPlainText(), "<PaymentNo>P1</PaymentNo><TransDT>20261216101010</TransDT>",
				"<Amount>100</Amount><Fee>5</Fee><PayerID/><Remark>");

		// Re-signs the first plain text, not the rebuilt one, so the check below is against xml
		// from before the optional fields were set.
		request.getSignature(xml, MERCHANT_KEY);
		assertSignedByMerchant(xml, request.getRequestSignature());
	}

	@Test
	public void tx1341WritesThePaymentAccountOrTheBankAccount() throws Exception {
		Tx1341Request request = new Tx1341Request();
		request.setInstitutionID("000001");
		request.setSerialNumber("S1");
		request.setTransDT("20261216");
		request.setOrderNo("O1");
		request.setAmount(300);
		request.setRemark("r");
		request.setPaymentAccountName("张三");
		request.setPaymentAccountNumber("622");
		request.process();
		String xml = request.getRequestPlainText();
		// AccountType was never set yet 20 appears, and an unset NotificationURL is written as an
		// empty element.
		assertInOrder(xml, "<Head><TxCode>1341</TxCode></Head><Body><InstitutionID>000001</InstitutionID>",
				"<SerialNumber>S1</SerialNumber><TransDT>20261216</TransDT><OrderNo>O1</OrderNo><Amount>300</Amount>",
				"<NotificationURL/><Remark>r</Remark><AccountType>20</AccountType>",
				"<PaymentAccountName>张三</PaymentAccountName><PaymentAccountNumber>622</PaymentAccountNumber></Body>");
		assertFalse(xml.contains("<BankAccount>"));
		request.getSignature(xml, MERCHANT_KEY);
		assertSignedByMerchant(xml, request.getRequestSignature());

		BankAccount account = new BankAccount();
		account.setBankID("102");
		account.setAccountName("李四");
		account.setAccountNumber("623");
		account.setBranchName("b");
		account.setProvince("p");
		account.setCity("c");
		// After switching to a bank account, the payment account fields are still set but are no
		// longer written.
		request.setAccountType(11);
		request.setBankAccount(account);
		request.setSubPayID("SUB");
		// An empty Reserved1 is left out entirely, unlike the empty PayerID in 1311.
		request.setReserved1("");
		request.setReserved3("R3");
		request.process();
		xml = request.getRequestPlainText();
		assertInOrder(xml, "<AccountType>11</AccountType><BankAccount><BankID>102</BankID><AccountName>李四</AccountName>",
				"<AccountNumber>623</AccountNumber><BranchName>b</BranchName><Province>p</Province><City>c</City></BankAccount>",
				"<SubPayID>SUB</SubPayID><Reserved3>R3</Reserved3></Body>");
		assertFalse(xml.contains("PaymentAccount") || xml.contains("Reserved1"));
	}

	@Test
	public void tx1361PutsOptionalFieldsAfterTheRequiredOnes() throws Exception {
		Tx1361Request request = new Tx1361Request();
		request.setInstitutionID("000001");
		request.setOrderNo("O1");
		request.setTxSN("SN1");
		request.setAmount(200);
		request.setBankID("105");
		request.setAccountName("王五");
		request.setAccountNumber("624");
		request.setIdentificationType("0");
		request.setIdentificationNumber("110");
		request.setNotificationURL("http://localhost/n");
		request.setBranchName("b");
		request.setEmail("a@localhost");
		request.addPayee("p1");
		request.process();
		String xml = request.getRequestPlainText();
		// In 1361 the head carries the identifying fields beside TxCode; unset fields in the
		// middle of the body become empty elements, while Note, PhoneNumber and ContractUserID are
		// left out.
		assertInOrder(xml, "<Head><InstitutionID>000001</InstitutionID><OrderNo>O1</OrderNo><TxCode>1361</TxCode><TxSN>SN1</TxSN></Head>",
				"<Body><Amount>200</Amount><BankID>105</BankID><AccountType>20</AccountType><ValidDate/><CVN2/>",
				"<AccountName>王五</AccountName><AccountNumber>624</AccountNumber><Province/><City/>",
				"<IdentificationType>0</IdentificationType><IdentificationNumber>110</IdentificationNumber>",
				"<NotificationURL>http://localhost/n</NotificationURL><BranchName>b</BranchName><Email>a@localhost</Email>",
				"<PayeeList><Payee>p1</Payee></PayeeList></Body>");
		assertFalse(xml.contains("<Note") || xml.contains("<PhoneNumber") || xml.contains("<ContractUserID"));
		request.getSignature(xml, MERCHANT_KEY);
		assertSignedByMerchant(xml, request.getRequestSignature());
	}

	@Test
	public void tx1362HasOnlyAHead() throws Exception {
		Tx1362Request request = new Tx1362Request();
		request.setInstitutionID("000001");
		request.setTxSN("SN1");
		request.process();
		String xml = request.getRequestPlainText();
		// endsWith rather than equals, because the plain text begins with an XML declaration
		// before the Request element.
		assertTrue(xml, xml.endsWith("<Request version=\"2.1\"><Head><InstitutionID>000001</InstitutionID>"
				+ "<TxCode>1362</TxCode><TxSN>SN1</TxSN></Head></Request>"));
		request.getSignature(xml, MERCHANT_KEY);
		assertSignedByMerchant(xml, request.getRequestSignature());
	}

	/**
	 * Each part is searched for after the end of the previous one, so parts must appear in the
	 * given order with any text between them; e.g. "<A>" then "<B>" passes for "<A>x<B>" and fails
	 * for "<B><A>".
	 */
	private static void assertInOrder(String xml, String... parts) {
		int from = 0;
		for (String part : parts) {
			int at = xml.indexOf(part, from);
			assertTrue("missing or out of order: " + part + " in " + xml, at >= 0);
			from = at + part.length();
		}
	}

	private static void assertSignedByMerchant(String plainText, String signature) throws Exception {
		assertTrue(new CertificateVerifier("src/test/resources/merchant.cer").verify(plainText, signature));
	}
}
