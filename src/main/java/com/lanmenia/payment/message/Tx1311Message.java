/*
 * Builds the XML message body for transaction 1311 from a single order's fields. Callers fill the
 * fields through the setters and then call getMsgContentDocument, which renders a Data element and
 * runs the required-field checks. Each call rebuilds the document from the current field values,
 * so values set afterwards appear in the next call's document rather than in one already returned.
 */
package com.lanmenia.payment.message;

import com.lanmenia.payment.utils.DataValidateUtil;
import com.lanmenia.payment.utils.MesException;
import com.lanmenia.payment.utils.XmlDocument;

/**
 * Message body for transaction 1311.
 */
public class Tx1311Message {

    /**
     * Starts as an empty string rather than null, unlike the other string fields, which stay null
     * until their setters run.
     */
    protected String clientSysNo = "";

    protected XmlDocument msgContentDocument;

    protected String orderNo;

    protected String amount;

    protected String usage;

    protected String payerID;

    protected String payerName;

    protected String notificationURL;

    /**
     * Writes the elements in a fixed order (ClientSysNo, OrderNo, Amount, PayerID, PayerName,
     * Usage, NotificationURL), which differs from the field order, passing every value through
     * escapeXml before it goes between the tags.
     */
    protected void buildMsgContentDocument() {
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<Data>");
        sBuilder.append("<ClientSysNo>").append(XmlDocument.escapeXml(clientSysNo))
        .append("</ClientSysNo>");
        sBuilder.append("<OrderNo>").append(XmlDocument.escapeXml(orderNo)).append("</OrderNo>");
        sBuilder.append("<Amount>").append(XmlDocument.escapeXml(amount)).append("</Amount>");
        sBuilder.append("<PayerID>").append(XmlDocument.escapeXml(payerID)).append("</PayerID>");
        sBuilder.append("<PayerName>").append(XmlDocument.escapeXml(payerName)).append("</PayerName>");
        sBuilder.append("<Usage>").append(XmlDocument.escapeXml(usage)).append("</Usage>");
        sBuilder.append("<NotificationURL>").append(XmlDocument.escapeXml(notificationURL))
        .append("</NotificationURL>");
        sBuilder.append("</Data>");

        this.msgContentDocument = new XmlDocument(sBuilder.toString());
    }

    /**
     * Builds before checking, unlike the sibling message classes; if a check throws,
     * msgContentDocument has already been replaced by the new, unchecked document.
     */
    public XmlDocument getMsgContentDocument() throws MesException {
        buildMsgContentDocument();
        checkDataBodyDocument();
        return this.msgContentDocument;
    }

    /**
     * Only order number, amount and client system number go to DataValidateUtil; payer ID, payer
     * name, usage and notification URL reach the document without a check here. The numbers 32, 40
     * and 50 are the limits each call hands to the validator.
     */
    protected void checkDataBodyDocument() throws MesException {
        DataValidateUtil.checkString(getOrderNo(), "记录流水号", true, 32);
        DataValidateUtil.checkString(getAmount(), "交易金额", true, 40);
        DataValidateUtil.checkString(this.clientSysNo, "商户号", true, 50);
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

	public String getClientSysNo() {
		return clientSysNo;
	}

	public void setClientSysNo(String clientSysNo) {
		this.clientSysNo = clientSysNo;
	}

	public String getUsage() {
		return usage;
	}

	public void setUsage(String usage) {
		this.usage = usage;
	}

	public String getPayerID() {
		return payerID;
	}

	public void setPayerID(String payerID) {
		this.payerID = payerID;
	}

	public String getPayerName() {
		return payerName;
	}

	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	public String getNotificationURL() {
		return notificationURL;
	}

	public void setNotificationURL(String notificationURL) {
		this.notificationURL = notificationURL;
	}
	
	

}
