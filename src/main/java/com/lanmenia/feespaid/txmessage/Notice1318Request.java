/*
 * Reads the fields of a 1318 notice from a parsed DOM document; every value is taken once in the
 * constructor and is then only returned by the getters.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.XmlUtil;

import org.w3c.dom.Document;

/**
 * 1318 通知报文解析
 */
public class Notice1318Request {

    private String institutionID;
    private String paymentNo;
    private String orderNo;
    private long amount;
    private int status;
    private String bankNotificationTime;

    public Notice1318Request(Document doc) throws Exception{

        institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
        paymentNo = XmlUtil.getNodeText(doc, "PaymentNo");
        // Amount and Status must hold decimal integers; otherwise parseLong or parseInt throws
        // NumberFormatException, the constructor fails, and BankNotificationTime and OrderNo are
        // never read.
        amount = Long.parseLong(XmlUtil.getNodeText(doc,"Amount"));
        status = Integer.parseInt(XmlUtil.getNodeText(doc,"Status"));
        bankNotificationTime = XmlUtil.getNodeText(doc,"BankNotificationTime");
        orderNo = XmlUtil.getNodeText(doc, "OrderNo");

    }

    public String getInstitutionID() {
        return institutionID;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

    public long getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getBankNotificationTime() {
        return bankNotificationTime;
    }

    public String getOrderNo() {return orderNo;}
}
