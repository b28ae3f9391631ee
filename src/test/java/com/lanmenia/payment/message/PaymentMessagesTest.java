/*
 * Checks how the message classes build their XML bodies. Each message class writes its fields as
 * child elements of one Data element, in a fixed order, and lists go inside Items as one Item per
 * entry. Values are XML-escaped. Missing required fields, empty item lists and values over a
 * GB2312 byte limit throw MesException with an exact message. Tx1341Batch.main prints a body and
 * then the same body followed by an MD5 Signature element.
 */
package com.lanmenia.payment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PaymentMessagesTest {

	@Test
	public void tx1311BuildsItsBody() throws Exception {
		Tx1311Message message = new Tx1311Message();
		message.setClientSysNo("dr");
		message.setOrderNo("O1");
		message.setAmount("100");
		message.setPayerID("P1");
		message.setPayerName("张三");
		message.setUsage("fee");
		message.setNotificationURL("http://localhost/n");
		// Element order follows the builder, not the order the setters were called in.
		assertEquals("<Data><ClientSysNo>dr</ClientSysNo><OrderNo>O1</OrderNo><Amount>100</Amount>"
				+ "<PayerID>P1</PayerID><PayerName>张三</PayerName><Usage>fee</Usage>"
				+ "<NotificationURL>http://localhost/n</NotificationURL></Data>",
				message.getMsgContentDocument().toString());
	}

	@Test
	public void tx1333BuildsItsItems() throws Exception {
		Tx1333Message message = new Tx1333Message();
		message.setClientSysNo("dr");
		message.setTx1333Items(Arrays.asList(item1333("A"), item1333("B")));
		assertEquals("<Data><ClientSysNo>dr</ClientSysNo><Items>"
				+ "<Item><OrderNo>A</OrderNo><Amount>10</Amount><Remark>r</Remark><PaymentNo>PA</PaymentNo></Item>"
				+ "<Item><OrderNo>B</OrderNo><Amount>10</Amount><Remark>r</Remark><PaymentNo>PB</PaymentNo></Item>"
				+ "</Items></Data>", message.getMsgContentDocument().toString());
	}

	@Test
	public void tx1341BatchBuildsItsItems() throws Exception {
		Tx1341Batch batch = new Tx1341Batch();
		batch.setClientSysNo("dr");
		batch.setTx1343Items(Arrays.asList(item1341("A"), item1341("B")));
		String body = batch.getMsgContentDocument().toString();
		// Unset fields such as Remark and NotificationURL are written as empty elements, not left
		// out. Only the start and end are compared because the second item repeats the first's
		// layout.
		assertTrue(body, body.startsWith("<Data><ClientSysNo>dr</ClientSysNo><Items><Item><OrderNo>A</OrderNo>"
				+ "<Id>idA</Id><PaymentNo>PA</PaymentNo><Amount>10</Amount><Remark></Remark>"
				+ "<AccountType>11</AccountType><BankID>700</BankID><AccountName>名A</AccountName>"
				+ "<AccountNumber>123</AccountNumber><BranchName>br</BranchName><Province>js</Province>"
				+ "<City>wx</City><NotificationURL></NotificationURL></Item><Item><OrderNo>B</OrderNo>"));
		assertTrue(body, body.endsWith("</Item></Items></Data>"));
	}

	@Test
	public void tx1341BatchMainPrintsBodyThenSignedBody() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured as UTF-8 so the Chinese account names come back intact. The
		// original stream is restored in finally.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Tx1341Batch.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \R splits on any line break, so the check holds whatever separator println uses.
		String[] lines = printed.toString("UTF-8").split("\\R");
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].startsWith("<Data>") && lines[0].endsWith("</Data>"));
		// The signature is recomputed here as md5(body + md5(key)) and must match the one main
		// printed.
		String signature = Tx1341Batch.md5(lines[0] + Tx1341Batch.md5("SIGN_KEY_PLACEHOLDER"));
		assertEquals(lines[0] + "<Signature>" + signature + "</Signature>", lines[1]);
		// A receiver takes the Data element back out of the signed text to check the signature.
		assertEquals(lines[0], new XmlDocument(lines[1]).getXmlDocument("Data").toString());
	}

	@Test
	public void tx1510BuildsItsItems() throws Exception {
		Tx1510Message message = new Tx1510Message();
		message.setTx1510Items(Arrays.asList(item1510("1"), item1510("2")));
		// ClientSysNo is never set, yet it is written as an empty element and not rejected.
		assertEquals("<Data><ClientSysNo></ClientSysNo><Items>"
				+ "<Item><ItemNo>1</ItemNo><Amount>5</Amount><BankID>102</BankID><AccountType>12</AccountType>"
				+ "<AccountName>n</AccountName><AccountNumber>62</AccountNumber><BranchName>b</BranchName></Item>"
				+ "<Item><ItemNo>2</ItemNo><Amount>5</Amount><BankID>102</BankID><AccountType>12</AccountType>"
				+ "<AccountName>n</AccountName><AccountNumber>62</AccountNumber><BranchName>b</BranchName></Item>"
				+ "</Items></Data>", message.getMsgContentDocument().toString());
	}

	@Test
	public void valuesWithMarkupAreEscaped() throws Exception {
		Tx1311Message tx1311 = new Tx1311Message();
		tx1311.setClientSysNo("dr");
		tx1311.setOrderNo("O1");
		tx1311.setAmount("1");
		tx1311.setPayerName("A&B<C>");
		String body = tx1311.getMsgContentDocument().toString();
		// The unset Usage also shows up here, as an empty element.
		assertTrue(body, body.contains("<PayerName>A&amp;B&lt;C&gt;</PayerName><Usage></Usage>"));

		Tx1341Item item = item1341("A");
		item.setAccountName("</AccountName><x>");
		Tx1341Batch batch = new Tx1341Batch();
		batch.setClientSysNo("dr");
		batch.setTx1343Items(Arrays.asList(item));
		body = batch.getMsgContentDocument().toString();
		assertTrue(body, body.contains("<AccountName>&lt;/AccountName&gt;&lt;x&gt;</AccountName>"));

		Tx1510Item item1510 = item1510("1");
		item1510.setBranchName("'a\"&");
		Tx1510Message tx1510 = new Tx1510Message();
		tx1510.setTx1510Items(Arrays.asList(item1510));
		body = tx1510.getMsgContentDocument().toString();
		assertTrue(body, body.contains("<BranchName>&apos;a&quot;&amp;</BranchName>"));
	}

	@Test
	public void checksRejectMissingFieldsEmptyItemsAndOverlongValues() throws Exception {
		Tx1311Message noOrder = new Tx1311Message();
		noOrder.setClientSysNo("dr");
		noOrder.setAmount("1");
		// The expected message is compared exactly, including its trailing space.
		assertRejected("记录流水号为必填项! ", noOrder::getMsgContentDocument);

		Tx1333Message noItems = new Tx1333Message();
		noItems.setClientSysNo("dr");
		noItems.setTx1333Items(new ArrayList<Tx1333Item>());
		assertRejected("item为必填项! ", noItems::getMsgContentDocument);

		// 16 Chinese characters take 32 GB2312 bytes, the limit; 17 take 34.
		Tx1311Message longOrder = new Tx1311Message();
		longOrder.setClientSysNo("dr");
		longOrder.setAmount("1");
		longOrder.setOrderNo("号号号号号号号号号号号号号号号号");
		// At 32 bytes no exception is thrown.
		longOrder.getMsgContentDocument();
		longOrder.setOrderNo("号号号号号号号号号号号号号号号号号");
		assertRejected("记录流水号内容超长! ", longOrder::getMsgContentDocument);

		Tx1341Item badType = item1341("A");
		// "中1" is 3 GB2312 bytes while "11" (2 bytes) passes. It sits in the second item, so the
		// check must reach items after the first.
		badType.setAccountType("中1");
		Tx1341Batch batch = new Tx1341Batch();
		batch.setClientSysNo("dr");
		List<Tx1341Item> items = Arrays.asList(item1341("B"), badType);
		batch.setTx1343Items(items);
		assertRejected("账户类型内容超长! ", batch::getMsgContentDocument);

		Tx1510Item noBank = item1510("1");
		// An empty string counts as missing, the same as an unset field.
		noBank.setBankId("");
		Tx1510Message tx1510 = new Tx1510Message();
		tx1510.setTx1510Items(Arrays.asList(noBank));
		assertRejected("银行 ID为必填项! ", tx1510::getMsgContentDocument);
	}

	/**
	 * A functional interface whose method may throw the checked MesException, so that method
	 * references to getMsgContentDocument can be passed to assertRejected.
	 */
	interface Body {
		Object get() throws MesException;
	}

	/**
	 * Fails if no exception is thrown. Exceptions other than MesException propagate and fail the
	 * test.
	 */
	static void assertRejected(String expected, Body body) {
		try {
			body.get();
			fail("expected " + expected);
		} catch (MesException e) {
			assertEquals(expected, e.getMessage());
		}
	}

	private static Tx1333Item item1333(String orderNo) {
		Tx1333Item item = new Tx1333Item();
		item.setOrderNo(orderNo);
		item.setAmount("10");
		item.setRemark("r");
		// The payment number is derived from the order number, so "A" gives "PA" as the expected
		// XML shows.
		item.setPaymentNo("P" + orderNo);
		return item;
	}

	/**
	 * Remark and NotificationURL are deliberately left unset.
	 */
	private static Tx1341Item item1341(String orderNo) {
		Tx1341Item item = new Tx1341Item();
		item.setOrderNo(orderNo);
		item.setId("id" + orderNo);
		item.setPaymentNo("P" + orderNo);
		item.setAmount("10");
		item.setAccountType("11");
		item.setBankId("700");
		item.setAccountName("名" + orderNo);
		item.setAccountNumber("123");
		item.setBranchName("br");
		item.setProvince("js");
		item.setCity("wx");
		return item;
	}

	private static Tx1510Item item1510(String itemNo) {
		Tx1510Item item = new Tx1510Item();
		item.setItemNo(itemNo);
		item.setAmount("5");
		item.setBankId("102");
		item.setAccountType("12");
		item.setAccountName("n");
		item.setAccountNumber("62");
		item.setBranchName("b");
		return item;
	}
}
