/*
 * Plays the platform's side. signedByPlatform signs UTF-8 XML with a PKCS#8 key and returns the
 * MIME Base64 message with its hex signature, and the tests pass these pairs to the response and
 * notice constructors, which verify, parse and expose the fields. Notices go through
 * NoticeRequest, whose parsed document is then handed to the matching per-code notice class. A
 * final test swaps in another message's signature and expects both a response and a notice to
 * refuse it.
 */
package com.lanmenia.feespaid.txmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.lanmenia.feespaid.utils.StringUtil;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import org.junit.Test;

/**
 * Messages as the platform sends them: signed with the platform's private key (a test key), Base64
 * carried, and read with the platform's raw public key from conf/.
 */
public class ResponsesAndNoticesTest {
	/**
	 * A raw key read through RSASignVerify; it must match the PKCS#8 private key in
	 * src/test/resources/platform.pk8, or every constructor here fails verification.
	 */
	private static final String PLATFORM_PUBLIC_KEY = "conf/platform.pub";

	@Test
	public void tx1311ResponseReadsCodeAndMessage() throws Exception {
		String[] signed = signedByPlatform(response("2000", "OK.", ""));
		Tx1311Response response = new Tx1311Response(signed[0], signed[1], PLATFORM_PUBLIC_KEY);
		assertEquals("2000", response.getCode());
		assertEquals("OK.", response.getMessage());
		// The plain text is the decoded text character for character, declaration included, not a
		// reserialized document.
		assertEquals(response("2000", "OK.", ""), response.getResponsePlainText());
	}

	@Test
	public void tx134xResponseReadsCodeAndMessage() throws Exception {
		String[] signed = signedByPlatform(response("2001", "参数错误", ""));
		Tx134xResponse response = new Tx134xResponse(signed[0], signed[1], PLATFORM_PUBLIC_KEY);
		assertEquals("2001", response.getCode());
		assertEquals("参数错误", response.getMessage());
	}

	@Test
	public void tx1361ResponseReadsItsBodyOnlyForCode2000() throws Exception {
		String body = "<InstitutionID>000001</InstitutionID><TxSN>SN1</TxSN><Amount>200</Amount><Status>30</Status>"
				+ "<OrderNo>O1</OrderNo><BankTxTime>20261216101010</BankTxTime><ResponseCode>00</ResponseCode>"
				+ "<ResponseMessage>成功</ResponseMessage>";
		// Code 2000, so the body fields are read.
		String[] signed = signedByPlatform(response("2000", "OK.", body));
		Tx1361Response response = new Tx1361Response(signed[0], signed[1], PLATFORM_PUBLIC_KEY);
		assertEquals("000001", response.getInstitutionID());
		assertEquals("SN1", response.getTxSN());
		// Amount and Status come back as numbers parsed from the element text.
		assertEquals(200, response.getAmount());
		assertEquals(30, response.getStatus());
		assertEquals("O1", response.getOrderNo());
		assertEquals("20261216101010", response.getBankTxTime());
		assertEquals("00", response.getResponseCode());
		assertEquals("成功", response.getResponseMessage());

		// Same body, other code: the message is still read from the head, but the body fields keep
		// their defaults, null for text and 0 for numbers.
		signed = signedByPlatform(response("2002", "失败", body));
		response = new Tx1361Response(signed[0], signed[1], PLATFORM_PUBLIC_KEY);
		assertEquals("失败", response.getMessage());
		assertNull(response.getInstitutionID());
		assertEquals(0, response.getAmount());
	}

	@Test
	public void tx1362ResponseReadsItsBody() throws Exception {
		String body = "<InstitutionID>000001</InstitutionID><OrderNo>O1</OrderNo><Amount>200</Amount><Status>30</Status>"
				+ "<TxSN>SN1</TxSN><BankTxTime>T</BankTxTime><ResponseCode>00</ResponseCode><ResponseMessage>RM</ResponseMessage>"
				+ "<BankID>105</BankID><AccountType>11</AccountType><ValidDate>1230</ValidDate><CVN2>123</CVN2>"
				+ "<AccountName>王五</AccountName><AccountNumber>624</AccountNumber><BranchName>b</BranchName>"
				+ "<Province>p</Province><City>c</City><Note>n</Note><ContractUserID>u</ContractUserID>"
				+ "<PhoneNumber>139</PhoneNumber><Email>e</Email><IdentificationType>0</IdentificationType>"
				+ "<IdentificationNumber>110</IdentificationNumber>";
		String[] signed = signedByPlatform(response("2000", "OK.", body));
		Tx1362Response r = new Tx1362Response(signed[0], signed[1], PLATFORM_PUBLIC_KEY);
		// Joining every getter checks all 23 fields at once; the numbers are turned into text with
		// "" + so join can take them.
		assertEquals("000001|O1|200|30|SN1|T|00|RM|105|11|1230|123|王五|624|b|p|c|n|u|139|e|0|110",
				String.join("|", r.getInstitutionID(), r.getOrderNo(), "" + r.getAmount(), "" + r.getStatus(),
						r.getTxSN(), r.getBankTxTime(), r.getResponseCode(), r.getResponseMessage(), r.getBankID(),
						"" + r.getAccountType(), r.getValidDate(), r.getCvn2(), r.getAccountName(), r.getAccountNumber(),
						r.getBranchName(), r.getProvince(), r.getCity(), r.getNote(), r.getContractUserID(),
						r.getPhoneNumber(), r.getEmail(), r.getIdentificationType(), r.getIdentificationNumber()));
	}

	@Test
	public void noticesGiveTheirTxCodeAndFields() throws Exception {
		NoticeRequest notice = notice("1318", "<InstitutionID>000001</InstitutionID><PaymentNo>P1</PaymentNo>"
				+ "<OrderNo>O1</OrderNo><Amount>100</Amount><Status>20</Status><BankNotificationTime>T1</BankNotificationTime>");
		// The notice gives its TxCode from the head before any per-code class reads the body.
		assertEquals("1318", notice.getTxCode());
		// The per-code class reads the document the notice has already verified and parsed.
		Notice1318Request n1318 = new Notice1318Request(notice.getDocument());
		assertEquals("000001|P1|O1|100|20|T1", String.join("|", n1318.getInstitutionID(), n1318.getPaymentNo(),
				n1318.getOrderNo(), "" + n1318.getAmount(), "" + n1318.getStatus(), n1318.getBankNotificationTime()));

		notice = notice("1348", "<InstitutionID>000001</InstitutionID><SerialNumber>S1</SerialNumber><OrderNo>O1</OrderNo>"
				+ "<Amount>300</Amount><Status>40</Status><TransferTime>T2</TransferTime><ErrorMessage>无</ErrorMessage>"
				+ "<Reserved1>r1</Reserved1><Reserved2>r2</Reserved2>");
		assertEquals("1348", notice.getTxCode());
		Notice1348Request n1348 = new Notice1348Request(notice.getDocument());
		// Reserved3 is absent from the body, and String.join writes its null getter result as
		// "null".
		assertEquals("000001|S1|O1|300|40|T2|无|r1|r2|null", String.join("|", n1348.getInstitutionID(),
				n1348.getSerialNumber(), n1348.getOrderNo(), "" + n1348.getAmount(), "" + n1348.getStatus(),
				n1348.getTransferTime(), n1348.getErrorMessage(), n1348.getReserved1(), n1348.getReserved2(),
				n1348.getReserved3()));

		notice = notice("1363", "<InstitutionID>000001</InstitutionID><TxSN>SN1</TxSN><OrderNo>O1</OrderNo>"
				+ "<Amount>200</Amount><Status>30</Status><BankTxTime>T3</BankTxTime><ResponseCode>0001</ResponseCode>"
				+ "<ResponseMessage>成功</ResponseMessage>");
		assertEquals("1363", notice.getTxCode());
		Notice1363Request n1363 = new Notice1363Request(notice.getDocument());
		assertEquals("000001|SN1|O1|200|30|T3|0001|成功", String.join("|", n1363.getInstitutionID(), n1363.getTxSN(),
				n1363.getOrderNo(), "" + n1363.getAmount(), "" + n1363.getStatus(), n1363.getBankTxTime(),
				n1363.getResponseCode(), n1363.getResponseMessage()));
	}

	@Test
	public void aWrongSignatureIsRefused() throws Exception {
		String[] signed = signedByPlatform(response("2000", "OK.", ""));
		// Only the code differs, so the two texts are nearly the same, yet their signatures must
		// not be interchangeable.
		String[] other = signedByPlatform(response("2001", "OK.", ""));
		try {
			// One response's message with the other's signature: verification comes before
			// parsing, so the constructor fails on the signature.
			new Tx134xResponse(signed[0], other[1], PLATFORM_PUBLIC_KEY);
			fail("a response with another message's signature was accepted");
		} catch (Exception e) {
			assertEquals("验证签名失败。", e.getMessage());
		}
		try {
			// The same text from NoticeRequest shows it also checks the signature over the decoded
			// bytes.
			new NoticeRequest(signed[0], other[1], PLATFORM_PUBLIC_KEY);
			fail("a notice with another message's signature was accepted");
		} catch (Exception e) {
			assertEquals("验证签名失败。", e.getMessage());
		}
	}

	private static String response(String code, String message, String body) {
		// The head holds Code and Message; the body is inserted as it is, so callers must pass
		// well-formed XML fragments.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response version=\"2.1\"><Head><Code>" + code
				+ "</Code><Message>" + message + "</Message></Head><Body>" + body + "</Body></Response>";
	}

	private static NoticeRequest notice(String txCode, String body) throws Exception {
		// Notices arrive as Request documents whose head holds only TxCode.
		String[] signed = signedByPlatform("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Request version=\"2.1\"><Head><TxCode>"
				+ txCode + "</TxCode></Head><Body>" + body + "</Body></Request>");
		return new NoticeRequest(signed[0], signed[1], PLATFORM_PUBLIC_KEY);
	}

	/** The Base64 message (MIME, with line breaks) and hex signature of the UTF-8 text. */
	private static String[] signedByPlatform(String xml) throws Exception {
		// The signature covers these exact UTF-8 bytes, which is what the readers verify after
		// decoding.
		byte[] bytes = xml.getBytes("UTF-8");
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Files.readAllBytes(Paths.get("src/test/resources/platform.pk8")))));
		signature.update(bytes);
		// The MIME encoder breaks lines every 76 characters, so the readers need a decoder that
		// skips line breaks, as TxBaseResponse's MIME decoder does.
		return new String[] { Base64.getMimeEncoder().encodeToString(bytes), StringUtil.bytes2hex(signature.sign()) };
	}
}
