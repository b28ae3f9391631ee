/*
 * Checks the CLMS message beans. Each test fills every String setter with "1" by reflection, puts
 * a value full of XML special characters into one field, builds the body with
 * getMsgContentDocument, and checks the DataBody text for escaping, for its first and last
 * elements, and for the absence of "null". A further test drives the field checks and expects a
 * MesException with the exact message for a missing required value or an overlong one.
 */
package com.lanmenia.clms.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanmenia.payment.utils.MesException;

import java.lang.reflect.Method;

import org.junit.Test;

public class ClmsMessagesTest {
	/**
	 * ESCAPED is RAW with & < ' " > replaced in that order, so a body containing it shows each
	 * character was escaped exactly once.
	 */
	private static final String RAW = "A&B<'\">";
	private static final String ESCAPED = "A&amp;B&lt;&apos;&quot;&gt;";

	@Test
	public void rq001() throws Exception {
		Rq001Message message = filled(new Rq001Message());
		message.setCompanyName(RAW);
		// The last argument is the body's final element, so assertBody also checks where the field
		// order ends.
		assertBody(message.getMsgContentDocument().toString(), "CompanyName", "ConfirmType");
	}

	@Test
	public void rq002() throws Exception {
		Rq002Message message = filled(new Rq002Message());
		message.setPaymentNo(RAW);
		assertBody(message.getMsgContentDocument().toString(), "PaymentNo", "TransNumber");
	}

	@Test
	public void rq003() throws Exception {
		Rq003Message message = filled(new Rq003Message());
		message.setTransferTime(RAW);
		assertBody(message.getMsgContentDocument().toString(), "TransferTime", "SerialNumber");
	}

	@Test
	public void rq005() throws Exception {
		Rq005Message message = filled(new Rq005Message());
		message.setTransferNotification(RAW);
		assertBody(message.getMsgContentDocument().toString(), "TransferNotification", "DetailId");
	}

	@Test
	public void rq009() throws Exception {
		Rq009Message message = filled(new Rq009Message());
		message.setDkNumber(RAW);
		assertBody(message.getMsgContentDocument().toString(), "DkNumber", "LoanReturnFlag");
	}

	@Test
	public void rq010() throws Exception {
		Rq010Message message = filled(new Rq010Message());
		message.setMesNo(RAW);
		assertBody(message.getMsgContentDocument().toString(), "MesNo", "TransferTime");
	}

	@Test
	public void rs001() throws Exception {
		Rs001Message message = filled(new Rs001Message());
		message.setAgentCompanyName(RAW);
		assertBody(message.getMsgContentDocument().toString(), "Agent_CompanyName", "ResMessage");
	}

	@Test
	public void rs002() throws Exception {
		Rs002Message message = filled(new Rs002Message());
		message.setMesDealDesc(RAW);
		assertBody(message.getMsgContentDocument().toString(), "MesDealDesc", "Str3");
		// Str1 is optional: left unset, its element is empty.
		message.setStr1(null);
		// A null field still yields its element, empty, while its neighbour Str2 keeps the "1"
		// from filled.
		assertTrue(message.getMsgContentDocument().toString().contains("<Str1></Str1><Str2>1</Str2>"));
	}

	@Test
	public void checksRejectMissingAndOverlongValues() throws Exception {
		Rq002Message noPayment = filled(new Rq002Message());
		noPayment.setPaymentNo(null);
		assertRejected("交易流水号为必填项! ", noPayment);

		// Built without filled, so every field but ResMessage is null; the check that fails first
		// is the one the expected message names.
		Rs001Message noStatus = new Rs001Message();
		noStatus.setResMessage("ok");
		assertRejected("验证信息为必填项! ", noStatus);

		// One Chinese character takes two GB2312 bytes, over LoanReturnFlag's limit of 1.
		Rq009Message flag = filled(new Rq009Message());
		flag.setLoanReturnFlag("是");
		assertRejected("贷款模式内容超长! ", flag);

		// Limits count the raw value: 25 characters fit TenderProjectType even when escaping lengthens them.
		Rq001Message type = filled(new Rq001Message());
		type.setTenderProjectType("&&&&&&&&&&&&&&&&&&&&&&&&&");
		type.getMsgContentDocument();
		// 26 characters, one more than the 25 that just fitted.
		type.setTenderProjectType("&&&&&&&&&&&&&&&&&&&&&&&&&&");
		assertRejected("标段的项目类型内容超长! ", type);
	}

	/** Sets every String property through its setter, as a caller fills the bean. */
	private static <T> T filled(T message) throws Exception {
		for (Method method : message.getClass().getMethods()) {
			// Only single-String setters are called; setters taking other types keep their
			// defaults.
			if (method.getName().startsWith("set") && method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0] == String.class) {
				method.invoke(message, "1");
			}
		}
		return message;
	}

	private static void assertBody(String body, String escapedTag, String lastTag) {
		// MesType opens every body checked here, and its "1" comes from filled.
		assertTrue(body, body.startsWith("<DataBody><MesType>1</MesType>"));
		assertTrue(body, body.contains("<" + escapedTag + ">" + ESCAPED + "</" + escapedTag + ">"));
		assertTrue(body, body.endsWith("<" + lastTag + ">1</" + lastTag + "></DataBody>"));
		// Any unset value turned into the text null would fail here.
		assertTrue(body, !body.contains("null"));
	}

	private static void assertRejected(String expected, Object message) throws Exception {
		try {
			message.getClass().getMethod("getMsgContentDocument").invoke(message);
			fail("expected " + expected);
		} catch (java.lang.reflect.InvocationTargetException e) {
			assertTrue(e.getCause() instanceof MesException);
			assertEquals(expected, e.getCause().getMessage());
		}
	}
}
