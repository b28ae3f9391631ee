/*
 * Builds the XML body for a 1341 batch: one Item per entry, with order, id and payment numbers,
 * amount, remark, bank-account details and a notification URL, all under one client system number.
 * getMsgContentDocument validates the client system number and every item first, then renders the
 * Data element. The demo main shows the signing sequence: take the Data element's text, hash it
 * together with an MD5 of the key, and append a Signature element after the document. The static
 * md5 helper does the hashing, and within this class only main calls it.
 */
package com.lanmenia.payment.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class Tx1341Batch {
    protected String clientSysNo = "";

    /**
     * The accessors named getTx1343Items and setTx1343Items read and write this field. The setter
     * keeps the caller's list without copying it.
     */
    private List<Tx1341Item> tx1341Items;

    protected XmlDocument msgContentDocument;

    protected void buildMsgContentDocument() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<Data>");
        sBuilder.append("<ClientSysNo>").append(XmlDocument.escapeXml(clientSysNo))
                .append("</ClientSysNo>");

        sBuilder.append("<Items>");
        // Each Item holds 13 elements in this fixed order. Remark and NotificationURL are written
        // here even though the check does not validate them.
        for (Tx1341Item entry : tx1341Items) {

            sBuilder.append("<Item>");
            
            sBuilder.append("<OrderNo>").append(XmlDocument.escapeXml(entry.getOrderNo()))
            		.append("</OrderNo>");
            sBuilder.append("<Id>").append(XmlDocument.escapeXml(entry.getId()))
            		.append("</Id>");
            sBuilder.append("<PaymentNo>").append(XmlDocument.escapeXml(entry.getPaymentNo()))
            		.append("</PaymentNo>");
            sBuilder.append("<Amount>").append(XmlDocument.escapeXml(entry.getAmount()))
            		.append("</Amount>");
            sBuilder.append("<Remark>").append(XmlDocument.escapeXml(entry.getRemark()))
            		.append("</Remark>");
            sBuilder.append("<AccountType>").append(XmlDocument.escapeXml(entry.getAccountType()))
            		.append("</AccountType>");
            sBuilder.append("<BankID>").append(XmlDocument.escapeXml(entry.getBankId()))
        			.append("</BankID>");
            sBuilder.append("<AccountName>").append(XmlDocument.escapeXml(entry.getAccountName()))
        			.append("</AccountName>");
            sBuilder.append("<AccountNumber>").append(XmlDocument.escapeXml(entry.getAccountNumber()))
        			.append("</AccountNumber>");
            sBuilder.append("<BranchName>").append(XmlDocument.escapeXml(entry.getBranchName()))
        			.append("</BranchName>");
            sBuilder.append("<Province>").append(XmlDocument.escapeXml(entry.getProvince()))
        			.append("</Province>");
            sBuilder.append("<City>").append(XmlDocument.escapeXml(entry.getCity()))
        			.append("</City>");
            sBuilder.append("<NotificationURL>").append(XmlDocument.escapeXml(entry.getNotificationURL()))
            		.append("</NotificationURL>");

            sBuilder.append("</Item>");
            
        }
        
        sBuilder.append("</Items>");
        sBuilder.append("</Data>");

        this.msgContentDocument = new XmlDocument(sBuilder.toString());
    }
    
    /**
     * Checks run before the build, so a null or empty list throws MesException before the loop
     * below could iterate it.
     */
    public XmlDocument getMsgContentDocument() throws MesException {
        checkDataBodyDocument();
        buildMsgContentDocument();
        return this.msgContentDocument;
    }

    /**
     * Every item field except Remark and NotificationURL is passed to DataValidateUtil. The limits
     * range from 2 for the account type up to 96 for the account name and branch name.
     */
    protected void checkDataBodyDocument() throws MesException {

        DataValidateUtil.checkString(this.clientSysNo, "商户号", true, 50);

        if (tx1341Items == null || tx1341Items.isEmpty()) {
            throw new MesException("item为必填项! ");
        }
        
        for(Tx1341Item entry : tx1341Items){
            DataValidateUtil.checkString(entry.getOrderNo(), "记录流水号", true, 32);
            DataValidateUtil.checkString(entry.getId(), "主键", true, 32);
            DataValidateUtil.checkString(entry.getPaymentNo(), "支付交易流水号", true, 32);
            DataValidateUtil.checkString(entry.getAmount(), "交易金额", true, 40);
            DataValidateUtil.checkString(entry.getBankId(), "银行 ID", true, 32);
            DataValidateUtil.checkString(entry.getAccountType(), "账户类型", true, 2);
            DataValidateUtil.checkString(entry.getAccountName(), "账户名称", true, 96);
            DataValidateUtil.checkString(entry.getAccountNumber(), "账户号码", true, 32);
            DataValidateUtil.checkString(entry.getBranchName(), "分支行", true, 96);
            DataValidateUtil.checkString(entry.getProvince(), "省份", true, 32);
            DataValidateUtil.checkString(entry.getCity(), "城市", true, 32);
        }
    }

	public List<Tx1341Item> getTx1343Items() {
		return tx1341Items;
	}

	public void setTx1343Items(List<Tx1341Item> tx1341Items) {
		this.tx1341Items = tx1341Items;
	}

	public String getClientSysNo() {
		return clientSysNo;
	}

	public void setClientSysNo(String clientSysNo) {
		this.clientSysNo = clientSysNo;
	}
    
	/**
	 * Demo: builds a batch with one item, prints the body, then signs it. The second
	 * getMsgContentDocument call rebuilds and rechecks from the same fields, so both documents
	 * carry the same content.
	 */
	public static void main(String[] arg) throws MesException{
		Tx1341Batch message = new Tx1341Batch();
		message.setClientSysNo("dr");
		
		
		Tx1341Item item = new Tx1341Item();
		item.setAccountName("abc");
		item.setAccountNumber("123456");
		item.setAccountType("11");
		item.setAmount("3000");
		item.setBankId("700");
		item.setBranchName("wuxizhihang");
		item.setCity("wuxi");
		item.setOrderNo("156ehasd");
		item.setId("1");
		item.setPaymentNo("201612160001");
		item.setProvince("jiangsu");
		item.setRemark("tuikuan");
		
		List<Tx1341Item> items = new ArrayList<Tx1341Item>();
		items.add(item);
		
		message.setTx1343Items(items);
		
		System.out.println(message.getMsgContentDocument().toString());
		XmlDocument document = message.getMsgContentDocument();
		// Only the text that getXmlDocument("Data") serializes to is signed, so a verifier must
		// hash exactly that string to get the same digest.
		XmlDocument data = document.getXmlDocument("Data");
		String originalData = data.toString();
		// signature = md5(data + md5(key))
		String encryptData = md5(originalData + md5("SIGN_KEY_PLACEHOLDER"));
		// The Signature element is appended after the full document text, outside Data, so adding
		// it leaves the signed text unchanged.
		StringBuffer buffer = new StringBuffer();
		buffer.append(document.toString());
		buffer.append("<Signature>").append(encryptData).append("</Signature>");
		document = new XmlDocument(buffer.toString());
		System.out.println(document.toString());
	}
	/**
	 * Lowercase hex MD5 of the UTF-8 bytes; returns the input unchanged if hashing is unavailable.
	 * @param text
	 * @return
	 */
	public static String md5(String text){
		// A null input returns null before any hashing is attempted.
		if(text == null)
			return null;
		
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");

			messageDigest.reset();

			messageDigest.update(text.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			// On either failure the plain input comes back instead of a digest. Every Java
			// platform is required to provide MD5 and UTF-8, so these branches are not expected to
			// run.
			return text;
		} catch (UnsupportedEncodingException e) {
			return text;
		}
		// MD5 always yields 16 bytes, so the result is 32 lowercase hex characters.
		byte[] byteArray = messageDigest.digest();
		StringBuffer md5StrBuff = new StringBuffer();

		for (int i = 0; i < byteArray.length; i++) {
			// Masking with 0xFF turns the signed byte into 0..255, so -1 becomes 255 and prints as
			// "ff" rather than a sign-extended "ffffffff". Values below 16 print as one digit, for
			// example 0x0A as "a", which is padded to "0a" to keep two characters per byte.
			if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
				md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
			else
				md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
		}
		return md5StrBuff.toString();
	}
}
