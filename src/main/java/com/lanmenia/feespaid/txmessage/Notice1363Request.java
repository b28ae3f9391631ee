/*
 * Reads a 1363 notice from a parsed DOM document, setting every field in the constructor; the
 * getters only return what was read.
 */
package com.lanmenia.feespaid.txmessage;

import com.lanmenia.feespaid.utils.XmlUtil;

import org.w3c.dom.Document;

/**
 * 1363 通知报文解析
 */
public class Notice1363Request {

    private String institutionID;
    private String txSN;
    private String orderNo;
    private long amount;
    private int status;
    private String bankTxTime;
    private String responseCode;
    private String responseMessage;

    public Notice1363Request(Document doc) throws Exception{

        institutionID = XmlUtil.getNodeText(doc, "InstitutionID");
        txSN = XmlUtil.getNodeText(doc, "TxSN");
        orderNo = XmlUtil.getNodeText(doc, "OrderNo");
        // Amount is parsed as a long and Status as an int, so a value like "3000000000" fits
        // Amount but overflows Status and makes parseInt throw NumberFormatException; either
        // failure stops the constructor before BankTxTime and the response fields are read.
        amount = Long.parseLong(XmlUtil.getNodeText(doc,"Amount"));
        status = Integer.parseInt(XmlUtil.getNodeText(doc,"Status"));
        bankTxTime = XmlUtil.getNodeText(doc, "BankTxTime");
        responseCode =XmlUtil.getNodeText(doc,"ResponseCode");
        responseMessage = XmlUtil.getNodeText(doc,"ResponseMessage");
    }

    public String getInstitutionID() {
        return institutionID;
    }

    public long getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getTxSN() {
        return txSN;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getBankTxTime() {
        return bankTxTime;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
